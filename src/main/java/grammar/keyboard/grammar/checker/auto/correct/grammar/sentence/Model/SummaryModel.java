/*
 * Immutable holder of one line of text, fixed when built and read back by getDetail.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model;

/**
 * One line of a summary list.
 */
public class SummaryModel {
    private final String detail;

    public SummaryModel(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
