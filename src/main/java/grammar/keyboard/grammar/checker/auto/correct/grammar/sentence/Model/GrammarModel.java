/*
 * Plain holder for one error found in a checked text: offset and length mark the span to replace,
 * betterWord holds the candidate replacements, and description and type describe the error.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model;

import java.util.List;

/**
 * One error reported by the grammar service: where it stands in the checked text and the words
 * that may replace it.
 */
public class GrammarModel {
    private String id, description, badWord, type;
    /**
     * Offset counts characters from the start of the checked text; for He go to school every days.
     * an offset of 3 and a length of 2 cover go.
     */
    private int offset, length;
    private List<String> betterWord;

    public void setId(String id) {
        this.id = id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBadWord(String badWord) {
        this.badWord = badWord;
    }

    public List<String> getBetterWord() {
        return betterWord;
    }

    public void setBetterWord(List<String> betterWord) {
        this.betterWord = betterWord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
