/*
 * Robolectric tests of the start screen's two buttons and the check screen's Up item, and of the
 * saved sentences list with its delete and copy icons. They also cover SummaryAdapter binding and
 * the keyboard theme preference in GlobalPref.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter.SummaryAdapter;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.DBHelper.DBHelper;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SavedGrammarModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SummaryModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Util.GlobalPref;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theStartOpensBothScreensAndUpReturnsToIt() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Built with the package's launch intent, as the launcher would start it.
        MainActivity start = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        start.btnCheck.performClick();
        // getNextStartedActivity returns the recorded start and removes it, so the next call sees
        // the following click.
        Intent check = shadowOf(start).getNextStartedActivity();
        assertEquals(GrammarCheckActivity.class.getName(), check.getComponent().getClassName());
        start.btnSaved.performClick();
        assertEquals(SavedGrammarActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        GrammarCheckActivity checkScreen = Robolectric.buildActivity(GrammarCheckActivity.class, check).setup().get();
        // Up is android.R.id.home; the check screen must finish on it.
        shadowOf(checkScreen).clickMenuItem(android.R.id.home);
        assertTrue(checkScreen.isFinishing());
    }

    /**
     * Leaves id at 0; only title and sentence are filled before insert.
     */
    private static SavedGrammarModel row(String title, String sentence) {
        SavedGrammarModel model = new SavedGrammarModel();
        model.setTitle(title);
        model.setGrammarSentence(sentence);
        return model;
    }

    @Test
    public void savedSentencesListsRowsDeletesOneAndCopiesTheOther() {
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertGrammar(row("School", "He goes to school."));
        dbHelper.insertGrammar(row("Cat", "The cat sleeps."));
        SavedGrammarActivity activity = Robolectric.setupActivity(SavedGrammarActivity.class);
        RecyclerView list = activity.rvSavedGrammar;
        // setupActivity lays the list out, so both rows exist as children, the first inserted row
        // first.
        assertEquals(2, list.getChildCount());
        assertEquals("School", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        // Deleting the first row must remove it both from the database and from the adapter.
        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        shadowOf(getMainLooper()).idle();
        List<SavedGrammarModel> rows = dbHelper.getAllGrammarSentence();
        assertEquals(1, rows.size());
        assertEquals("Cat", rows.get(0).getTitle());
        assertEquals(1, list.getAdapter().getItemCount());

        // Found by adapter position rather than child index, since right after a removal the child
        // at index 0 need not be the row now at position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("The cat sleeps.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summaryListShowsEachDetail() {
        RecyclerView parent = new RecyclerView(context);
        SummaryAdapter adapter = new SummaryAdapter(context, Arrays.asList(new SummaryModel("first"), new SummaryModel("second")));
        // The holder is created and bound directly, without attaching it to the parent list; its
        // item view is the TextView itself.
        SummaryAdapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(2, adapter.getItemCount());
        assertEquals("second", ((TextView) holder.itemView).getText().toString());
    }

    @Test
    public void keyboardThemeIsZeroUntilSetAndSurvivesANewInstance() {
        // 0 is the value before any theme is stored; a fresh GlobalPref reading 2 shows the value
        // is stored, not kept in the instance.
        assertEquals(0, new GlobalPref(context).getKeyboardTheme());
        new GlobalPref(context).setKeyboardTheme(2);
        assertEquals(2, new GlobalPref(context).getKeyboardTheme());
    }
}
