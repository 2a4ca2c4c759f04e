/*
 * Robolectric tests of SoftKeyboard with a real MyKeyboardView. bind checks the manifest's input
 * method declaration, starts the service on an EditText's input connection and creates its view.
 * Key presses are then sent as touches at key centres, and the field's text is checked.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
    /** The service with each code that reaches its onKey kept. */
    public static class Recording extends SoftKeyboard {
        int lastCode;

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // The code is recorded before super, so it is kept even if handling it throws.
            lastCode = primaryCode;
            super.onKey(primaryCode, keyCodes);
        }
    }

    private Recording service;
    private EditText field;

    /** Resolves the input method from the manifest, starts it and binds it to a field. */
    @Before
    public void bind() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        InputMethodInfo declared = new InputMethodInfo(activity, activity.getPackageManager()
                .resolveService(new Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA));
        assertEquals(SoftKeyboard.class.getName(), declared.getServiceName());
        assertEquals(Manifest.permission.BIND_INPUT_METHOD, declared.getServiceInfo().permission);
        // The first subtype declared in the input method's meta-data must be en_US.
        assertEquals("en_US", declared.getSubtypeAt(0).getLocale());

        service = Robolectric.buildService(Recording.class).create().get();
        field = new EditText(activity);
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        // The view is created and set before onStartInputView, which reads mInputView.
        service.setInputView(service.onCreateInputView());
        service.onStartInputView(info, false);
        // The view is never added to a window here, so attachment is simulated before any touch is
        // sent.
        shadowOf(service.mInputView).callOnAttachedToWindow();
    }

    private void touch(int action, Keyboard.Key key) {
        // Down time is 0 and there is no meta state; x and y are the key's centre.
        service.mInputView.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                key.x + key.width / 2f, key.y + key.height / 2f, 0));
    }

    private void press(int code, long holdMillis) {
        // Takes the first key whose primary code matches. holdMillis advances the main looper
        // clock between down and up: 10 for a tap and 1000 for a long press.
        for (Keyboard.Key key : service.mQwertyKeyboard.getKeys()) {
            if (key.codes[0] != code) continue;
            touch(MotionEvent.ACTION_DOWN, key);
            ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
            touch(MotionEvent.ACTION_UP, key);
            return;
        }
        throw new AssertionError("no key " + code);
    }

    private String longPress(int code) {
        // Cleared first, so the result is only what this press typed.
        field.setText("");
        press(code, 1000);
        return field.getText().toString();
    }

    @Test
    public void pressedKeysTypeIntoTheFieldAndDeleteRemovesTheLast() {
        // Shift sets upper case for the following a only; h and i were typed before it, giving
        // hiA.
        for (int code : new int[] {'h', 'i', Keyboard.KEYCODE_SHIFT, 'a'}) press(code, 10);
        assertEquals("hiA", field.getText().toString());
        press(Keyboard.KEYCODE_DELETE, 10);
        assertEquals("hi", field.getText().toString());
    }

    @Test
    public void longPressesGiveTheirReplacements() {
        assertEquals("1", longPress('q'));
        assertEquals("0", longPress('p'));
        assertEquals("+", longPress('0'));
        // The s replacement depends on mActiveKeyboard, set in onCreateInputView during bind.
        assertEquals(String.valueOf((char) 976), longPress('s'));
        longPress(Keyboard.KEYCODE_CANCEL);
        // A long press on the cancel key reaches onKey as KEYCODE_OPTIONS, not as cancel.
        assertEquals(MyKeyboardView.KEYCODE_OPTIONS, service.lastCode);
    }
}
