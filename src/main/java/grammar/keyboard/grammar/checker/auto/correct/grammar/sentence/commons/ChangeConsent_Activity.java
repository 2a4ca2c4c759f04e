/*
 * Screen with two buttons that store consent as true or false under the key Consent in the
 * MySharedPref preferences, and a label that shows the stored state. The label tells three states
 * apart: no key yet, true, and false.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.commons;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

/**
 * Lets the user give or withdraw consent; the choice is kept in the app's preferences.
 */
public class ChangeConsent_Activity extends AppCompatActivity {

    TextView tvConsent;
    Button btnGive, btnWithdraw;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_consent);
        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        tvConsent = findViewById(R.id.tvConsent);
        btnGive = findViewById(R.id.btnGive);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        btnGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConsent(true);
            }
        });
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConsent(false);
            }
        });
        showConsent();
    }

    /**
     * commit writes synchronously, so the choice is already stored when this screen is opened
     * again; the label is then redrawn from the preferences.
     */
    void setConsent(boolean given) {
        sharedPreferences.edit().putBoolean("Consent", given).commit();
        showConsent();
    }

    void showConsent() {
        // Presence is checked first, because getBoolean's default of false would make a choice
        // never made read as withdrawn.
        if (!sharedPreferences.contains("Consent")) {
            tvConsent.setText("No choice made yet");
        } else if (sharedPreferences.getBoolean("Consent", false)) {
            tvConsent.setText("Consent given");
        } else {
            tvConsent.setText("Consent withdrawn");
        }
    }
}
