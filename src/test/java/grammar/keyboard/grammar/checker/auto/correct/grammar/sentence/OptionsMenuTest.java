/*
 * Robolectric tests of GrammarCheckActivity's options menu. They cover the consent and privacy
 * screens, the contact mail chooser, the store page and the share chooser. They also check the
 * toast given instead of rate or share when no network is active.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.commons.ChangeConsent_Activity;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.commons.PrivacyPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private GrammarCheckActivity activity;

    @Before
    public void open() {
        MainActivity start = Robolectric.setupActivity(MainActivity.class);
        start.btnCheck.performClick();
        // The check screen is built from the intent the start screen's button produced, as in real
        // navigation.
        activity = Robolectric.buildActivity(GrammarCheckActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    private Intent pick(int id) {
        shadowOf(activity).clickMenuItem(id);
        // Null when the item started nothing, as the offline test expects.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent pickScreen(int id, Class<?> screen) {
        Intent intent = pick(id);
        // Resolved through the package manager, so the check passes whether the intent names its
        // class or only an action.
        assertEquals(screen.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    private String consentAfter(Intent intent, int button) {
        ChangeConsent_Activity consent = Robolectric.buildActivity(ChangeConsent_Activity.class, intent).setup().get();
        // A button of 0 means reading the label without tapping anything.
        if (button != 0) {
            consent.findViewById(button).performClick();
            // A second instance is built after the tap, so the label read reflects the stored
            // choice rather than the tapped screen's own redraw.
            consent = Robolectric.buildActivity(ChangeConsent_Activity.class, intent).setup().get();
        }
        return ((TextView) consent.findViewById(R.id.tvConsent)).getText().toString();
    }

    @Test
    public void changeConsentKeepsTheChoiceWhenTheScreenOpensAgain() {
        Intent intent = pickScreen(R.id.change_consent, ChangeConsent_Activity.class);
        // Order matters: the first read happens before any choice is stored, then give is stored,
        // then withdraw over it.
        assertEquals("No choice made yet", consentAfter(intent, 0));
        assertEquals("Consent given", consentAfter(intent, R.id.btnGive));
        assertEquals("Consent withdrawn", consentAfter(intent, R.id.btnWithdraw));
    }

    @Test
    public void privacyShowsThePolicy() {
        Intent intent = pickScreen(R.id.privacy, PrivacyPolicy.class);
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        String text = ((TextView) policy.findViewById(R.id.tvPrivacy)).getText().toString();
        assertEquals(policy.getString(R.string.privacy_policy), text);
        // The policy text must mention the grammar service.
        assertTrue(text.contains("grammar service"));
    }

    @Test
    public void contactOpensAMailChooser() {
        Intent chooser = pick(R.id.contact);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The message/rfc822 type limits the chooser to mail apps.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent view = pick(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The store link ends with this app's package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), view.getDataString());
    }

    @Test
    public void shareOpensAShareChooser() {
        Intent chooser = pick(R.id.share);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void offlineRateAndShareOnlyToast() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, rate and share must start nothing and only show a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.rate, R.id.share}) {
            assertNull(pick(id));
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
            // Reset clears the recorded toast, so the second item must show its own.
            ShadowToast.reset();
        }
    }
}
