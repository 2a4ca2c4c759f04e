/*
 * Screen that only shows the activity_privacy_policy layout, whose text view holds the
 * privacy_policy string; there is no logic here.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.commons;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
