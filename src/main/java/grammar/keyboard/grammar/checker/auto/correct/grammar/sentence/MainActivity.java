/*
 * Start screen with two buttons, each starting another screen by an explicit intent with no
 * extras: one opens GrammarCheckActivity, the other SavedGrammarActivity. This activity never
 * finishes itself, so Back from either screen returns here.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start: opens the check screen or the saved sentences.
 */
public class MainActivity extends AppCompatActivity {

    Button btnCheck, btnSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both lookups need these ids in activity_main; a missing one leaves the field null, and
        // the setOnClickListener call below then throws.
        btnCheck = findViewById(R.id.btnCheck);
        btnSaved = findViewById(R.id.btnSaved);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, GrammarCheckActivity.class));
            }
        });
        btnSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SavedGrammarActivity.class));
            }
        });
    }
}
