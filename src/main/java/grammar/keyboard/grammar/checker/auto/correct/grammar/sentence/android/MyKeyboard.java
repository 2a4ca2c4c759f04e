/*
 * A Keyboard built from an XML layout resource with nothing added; SoftKeyboard loads its qwerty
 * layout through it.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.android;

import android.content.Context;
import android.inputmethodservice.Keyboard;

public class MyKeyboard extends Keyboard {
    public MyKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
