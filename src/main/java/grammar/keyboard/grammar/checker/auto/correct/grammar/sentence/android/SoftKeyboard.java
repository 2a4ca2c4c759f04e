package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.android;

import android.inputmethodservice.InputMethodService;

public class SoftKeyboard extends InputMethodService {
    /** Names the active keyboard; MyKeyboardView's long press on s reads it. */
    static String mActiveKeyboard;
}
