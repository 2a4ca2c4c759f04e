/*
 * A single test that starts the grammar service at GrammarCheckActivity's address, then launches
 * whatever activity the manifest marks as launcher and prints its two button labels and the
 * service address.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import grammarservice.GrammarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): the host's part only. It brings up the
 * grammar service's stand-in and starts the manifest's launcher activity in Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GrammarService.start(GrammarCheckActivity.API_URL());
        Context context = RuntimeEnvironment.getApplication();
        // The launcher comes from the package manager rather than a fixed class, so the manifest
        // must declare one or launch is null.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the layout is inflated before the buttons are
        // read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Up: " + activity.getLocalClassName() + " shows \"" + activity.<android.widget.Button>findViewById(R.id.btnCheck).getText()
                + "\" and \"" + activity.<android.widget.Button>findViewById(R.id.btnSaved).getText() + "\"; grammar service at " + GrammarCheckActivity.API_URL());
    }
}
