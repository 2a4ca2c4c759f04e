/*
 * Extends the platform KeyboardView so that long-pressing certain keys sends a different key code
 * to the attached OnKeyboardActionListener instead of opening the default popup. Long-pressing
 * cancel sends the options code, the top letter row sends digits, zero sends a plus sign, and s
 * sends another code only in the English layout. Every other key falls back to the platform
 * long-press behaviour, and drawing starts with the platform renderer.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

public class MyKeyboardView extends KeyboardView {
    /**
     * These codes are negative, so they cannot collide with the character codes the letter keys
     * send; KEYCODE_OPTIONS is what a long-pressed cancel key delivers.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_LANGUAGE_SWITCH = -101;
    Paint paint = new Paint();

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKeyboardView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }



    @Override
    public boolean onLongPress(Keyboard.Key popupKey) {
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else if (popupKey.codes[0] == 48) {
            getOnKeyboardActionListener().onKey(43, null);
            return true;
        } else if (popupKey.codes[0] == 113 || popupKey.codes[0] == 81 || popupKey.codes[0] == 1777) {
            getOnKeyboardActionListener().onKey(49, null);
            return true;
        } else if (popupKey.codes[0] == 119 || popupKey.codes[0] == 87 || popupKey.codes[0] == 1778) {
            getOnKeyboardActionListener().onKey(50, null);
            return true;
        } else if (popupKey.codes[0] == 101 || popupKey.codes[0] == 69 || popupKey.codes[0] == 1779) {
            getOnKeyboardActionListener().onKey(51, null);
            return true;
        } else if (popupKey.codes[0] == 114 || popupKey.codes[0] == 82 || popupKey.codes[0] == 1780) {
            getOnKeyboardActionListener().onKey(52, null);
            return true;
        } else if (popupKey.codes[0] == 116 || popupKey.codes[0] == 84 || popupKey.codes[0] == 1781) {
            getOnKeyboardActionListener().onKey(53, null);
            return true;
        } else if (popupKey.codes[0] == 121 || popupKey.codes[0] == 89 || popupKey.codes[0] == 1782) {
            getOnKeyboardActionListener().onKey(54, null);
            return true;
        } else if (popupKey.codes[0] == 117 || popupKey.codes[0] == 85 || popupKey.codes[0] == 1783) {
            getOnKeyboardActionListener().onKey(55, null);
            return true;
        } else if (popupKey.codes[0] == 105 || popupKey.codes[0] == 73 || popupKey.codes[0] == 1784) {
            getOnKeyboardActionListener().onKey(56, null);
            return true;
        } else if (popupKey.codes[0] == 111 || popupKey.codes[0] == 79 || popupKey.codes[0] == 1785) {
            getOnKeyboardActionListener().onKey(57, null);
            return true;
        } else if (popupKey.codes[0] == 112 || popupKey.codes[0] == 80 || popupKey.codes[0] == 1776) {
            getOnKeyboardActionListener().onKey(48, null);
            return true;
        } else if (popupKey.codes[0] == 115 || popupKey.codes[0] == 83) {
            // The s key only has a long-press code when SoftKeyboard.mActiveKeyboard equals en_US;
            // in any other layout it gets the default popup.
            if (SoftKeyboard.mActiveKeyboard.equals("en_US")) {
                getOnKeyboardActionListener().onKey(976, null);
                return true;
            } else {
                return super.onLongPress(popupKey);
            }

        } else {
            return super.onLongPress(popupKey);
        }
    }

    public void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        // Forces every key to redraw.
        invalidateAllKeys();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);

        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.label == null) continue;

        }

    }
}
