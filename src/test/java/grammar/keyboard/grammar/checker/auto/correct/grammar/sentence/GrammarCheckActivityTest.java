package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrammarCheckActivityTest {

    @Test
    public void checkScreenOpensWithItsViewsAndTheConfiguredAddress() {
        GrammarCheckActivity activity = Robolectric.setupActivity(GrammarCheckActivity.class);
        int[] ids = {R.id.toolbar, R.id.edSentence, R.id.btnCheckGrammar, R.id.btnSave, R.id.item_picker, R.id.rvIndicator};
        for (int id : ids) {
            assertTrue(activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
        assertTrue(activity.getSupportActionBar() != null);
        assertEquals(System.getProperty("grammar.api.url"), GrammarCheckActivity.API_URL());
    }
}
