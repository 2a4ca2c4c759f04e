/*
 * Stores the keyboard theme as an int in a private shared-preferences file, through one editor
 * created in the constructor and reused by every write.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobalPref  {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;


    public GlobalPref(Context ctx) {
        sharedPreferences = ctx.getSharedPreferences("MySharedPref",
                ctx.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
    }

    public void setKeyboardTheme(int value) {
        myEdit.putInt("KeyboardTheme", value);
        // commit() writes synchronously, so a getKeyboardTheme call right after returns the new
        // value; before any save, reads return 0.
        myEdit.commit();
    }

    public int getKeyboardTheme() {
        return sharedPreferences.getInt("KeyboardTheme", 0);
    }

}
