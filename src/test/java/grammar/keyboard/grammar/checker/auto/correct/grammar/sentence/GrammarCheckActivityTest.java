/*
 * Robolectric tests of GrammarCheckActivity against a running grammar service. Each check types a
 * sentence, taps the check button and waits on the main looper until the progress dialog closes.
 * The tests cover the error cards in the item_picker scroll view, the dots in rvIndicator, and the
 * selection of the current error in the text field. They also cover applying or ignoring a
 * suggestion, saving, and an error status.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SavedGrammarModel;
import grammarservice.GrammarService;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared service, per-test activity: open builds a fresh activity, and check opens one only when
 * none exists, so a test may change the activity before its first check.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarCheckActivityTest {
    /**
     * Holds two errors, go and days, so the tests see two cards and two dots.
     */
    private static final String TEXT = "He go to school every days.";
    private GrammarCheckActivity activity;
    private DiscreteScrollView picker;

    @BeforeClass
    public static void startGrammarService() throws Exception {
        GrammarService.start(GrammarCheckActivity.API_URL());
    }

    @Test
    public void checkScreenOpensWithItsViewsAndTheConfiguredAddress() {
        GrammarCheckActivity activity = Robolectric.setupActivity(GrammarCheckActivity.class);
        int[] ids = {R.id.toolbar, R.id.edSentence, R.id.btnCheckGrammar, R.id.btnSave, R.id.item_picker, R.id.rvIndicator};
        for (int id : ids) {
            assertTrue(activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
        assertTrue(activity.getSupportActionBar() != null);
        // The address comes from the grammar.api.url system property.
        assertEquals(System.getProperty("grammar.api.url"), GrammarCheckActivity.API_URL());
    }

    private void open() {
        activity = Robolectric.setupActivity(GrammarCheckActivity.class);
        picker = activity.findViewById(R.id.item_picker);
    }

    private void check(String text) throws InterruptedException {
        if (activity == null) {
            open();
        }
        activity.edSentence.setText(text);
        activity.btnCheckGrammar.performClick();
        await();
    }

    private void await() throws InterruptedException {
        // Polls at most 400 times with 50 ms sleeps, about 20 seconds, while the progress dialog
        // shows; each idle lets the main looper run the posted response handling.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    private View card(int position) {
        // Returns the row for an adapter position; the holder is null, and this throws, if that
        // card has not been laid out.
        return picker.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void checkShowsACardAndDotPerErrorAndSelectsTheFirst() throws Exception {
        open();
        activity.edSentence.setText("  ");
        // A blank entry is rejected before any request: a toast appears and the picker gets no
        // adapter.
        activity.btnCheckGrammar.performClick();
        assertEquals("Enter sentence", ShadowToast.getTextOfLatestToast());
        assertNull(picker.getAdapter());

        check(TEXT);
        assertEquals(2, picker.getAdapter().getItemCount());
        // One dot per card; only the current card's dot is true.
        assertEquals(Arrays.asList(true, false), activity.indicatorList);
        assertEquals(2, activity.rvIndicator.getAdapter().getItemCount());
        assertEquals("go", selected());
        RecyclerView suggestions = card(0).findViewById(R.id.rvSuggestion);
        assertEquals("goes", ((TextView) suggestions.getChildAt(0)).getText().toString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The cards on show keep their errors until the next check's result replaces them.
        activity.edSentence.setText("He goes to school.");
        // The count is read right after the tap, before await, so it still reflects the previous
        // result.
        activity.btnCheckGrammar.performClick();
        assertEquals(2, picker.getAdapter().getItemCount());
        await();
        assertEquals(0, picker.getAdapter().getItemCount());
    }

    private String selected() {
        EditText field = activity.edSentence;
        return field.getText().subSequence(field.getSelectionStart(), field.getSelectionEnd()).toString();
    }

    @Test
    public void makingTheSecondCardCurrentSelectsItsErrorAndMovesTheDot() throws Exception {
        check(TEXT);
        // Making card 1 current selects days in the field and moves the true dot to index 1.
        picker.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("days", selected());
        assertEquals(Arrays.asList(false, true), activity.indicatorList);

        // Text shortened after the check: the error past its end selects nothing.
        activity.edSentence.setText("He go");
        picker.scrollToPosition(0);
        // Scrolling away and back makes card 1 current again, so its selection runs against the
        // shortened text.
        picker.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        // days starts at offset 22 in TEXT, beyond the five characters of He go, so the selection
        // is empty.
        assertEquals("", selected());
    }

    @Test
    public void applyingASuggestionFixesTheTextAndShowsTheNextError() throws Exception {
        check(TEXT);
        // A tap in the field collapses the selection.
        activity.edSentence.setSelection(0);
        ((RecyclerView) card(0).findViewById(R.id.rvSuggestion)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        // Tapping the first suggestion replaces go with goes and removes that card and its dot.
        assertEquals("He goes to school every days.", activity.edSentence.getText().toString());
        assertEquals(1, picker.getAdapter().getItemCount());
        assertEquals(Arrays.asList(true), activity.indicatorList);
        // Selecting days shows that the remaining error moved from offset 22 to 24, since goes is
        // two characters longer than go.
        assertEquals("days", selected());
    }

    @Test
    public void ignoreDropsTheCardAndItsDot() throws Exception {
        check(TEXT);
        // Ignore removes the go card; the days card becomes current and its error is selected.
        card(0).findViewById(R.id.btnIgnore).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, picker.getAdapter().getItemCount());
        assertEquals(1, activity.indicatorList.size());
        assertEquals("days", selected());
    }

    @Test
    public void saveStoresTitleAndTextOnOkAndNothingOnCancel() throws Exception {
        check(TEXT);
        activity.btnSave.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // Cancel stores nothing; the count of 0 relies on each test starting with an empty
        // database.
        assertEquals(0, activity.dbHelper.getAllGrammarSentence().size());

        activity.btnSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edTitle)).setText("School");
        dialog.findViewById(R.id.btnOk).performClick();
        List<SavedGrammarModel> rows = activity.dbHelper.getAllGrammarSentence();
        assertEquals(1, rows.size());
        assertEquals("School", rows.get(0).getTitle());
        assertEquals(TEXT, rows.get(0).getGrammarSentence());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anErrorStatusShowsNoCards() throws Exception {
        open();
        // Renaming the text parameter in this activity's request address makes the service answer
        // with an error status, which must leave no cards and no dots.
        activity.API_URLS = activity.API_URLS.replace("text=", "q=");
        check(TEXT);
        assertEquals(0, picker.getAdapter().getItemCount());
        assertEquals(0, activity.indicatorList.size());
    }
}
