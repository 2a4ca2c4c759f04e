package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.commons;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeConsent_Activity extends AppCompatActivity {
}
