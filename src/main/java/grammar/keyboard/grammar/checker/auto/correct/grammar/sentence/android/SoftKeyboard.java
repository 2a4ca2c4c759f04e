/*
 * Input method service that shows one qwerty keyboard in a MyKeyboardView and turns its key codes
 * into edits on the current input connection. The framework calls onCreateInputView first, which
 * builds the view and keyboard. It then calls onStartInputView for each field, and that method
 * relies on the view already existing. The view reports keys back through onKey and onText, with
 * this service set as its listener.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.android;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /** Names the active keyboard; MyKeyboardView's long press on s reads it. */
    static String mActiveKeyboard;
    MyKeyboardView mInputView;
    MyKeyboard mQwertyKeyboard;

    @Override
    public View onCreateInputView() {
        mQwertyKeyboard = new MyKeyboard(this, R.xml.qwerty);
        mActiveKeyboard = "en_US";
        mInputView = (MyKeyboardView) getLayoutInflater().inflate(R.layout.keyboard_view, null);
        mInputView.setOnKeyboardActionListener(this);
        mInputView.setKeyboard(mQwertyKeyboard);
        return mInputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Shows the subtype in effect when this field started; onCurrentInputMethodSubtypeChanged
        // keeps it current after a switch.
        mInputView.setSubtypeOnSpaceKey(imm.getCurrentInputMethodSubtype());
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        mInputView.setSubtypeOnSpaceKey(subtype);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes one character before the cursor and nothing after it.
            getCurrentInputConnection().deleteSurroundingText(1, 0);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // Shift only toggles; nothing in this method turns it off after a letter.
            mInputView.setShifted(!mInputView.isShifted());
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            // Hides the keyboard; a long press on this key arrives as
            // MyKeyboardView.KEYCODE_OPTIONS instead, which opens the input method picker.
            requestHideSelf(0);
        } else if (primaryCode == MyKeyboardView.KEYCODE_OPTIONS) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        } else if (primaryCode == '\n') {
            // sendKeyChar delivers a newline as an Enter key event rather than as text.
            sendKeyChar('\n');
        } else {
            char code = (char) primaryCode;
            // Character.toUpperCase leaves digits and symbols unchanged, so Shift only affects
            // letters: a becomes A.
            if (mInputView.isShifted()) code = Character.toUpperCase(code);
            getCurrentInputConnection().commitText(String.valueOf(code), 1);
        }
    }

    @Override
    public void onText(CharSequence text) {
        // Commits a whole string from a key that carries text instead of a code, with the cursor
        // placed after it.
        getCurrentInputConnection().commitText(text, 1);
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
