package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.OnItemClickListener;

import android.view.View;

/**
 * Callers decide what pos and flag carry; this interface fixes no meaning.
 */
public interface OnItemClickListener {

    /**
     * Invoked when an item is selected
     *
     * @param view item selected
     */
    public void OnClick(View view, int pos,int flag);
}
