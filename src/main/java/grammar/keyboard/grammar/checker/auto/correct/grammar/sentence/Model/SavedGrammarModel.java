/*
 * Holder for one saved sentence: the title the user typed, the sentence itself, and the table's
 * row id.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model;

/**
 * One row of the saved sentences table.
 */
public class SavedGrammarModel {
    /**
     * Row id used to delete the row; it stays 0 on a model built before insertion.
     */
    private int id;
    private String title, grammarSentence;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGrammarSentence() {
        return grammarSentence;
    }

    public void setGrammarSentence(String grammarSentence) {
        this.grammarSentence = grammarSentence;
    }
}
