/*
 * Reads every saved row once when created, shows them through SavedGrammarAdapter, and receives
 * the adapter's taps itself through OnClick. A delete removes the row from the database, from the
 * activity's list and from the adapter; any other tapped view copies that row's sentence to the
 * clipboard.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter.SavedGrammarAdapter;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.DBHelper.DBHelper;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SavedGrammarModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.OnItemClickListener.OnItemClickListener;

import java.util.List;

/**
 * Lists the saved sentences; each row's icons delete it or copy its sentence.
 */
public class SavedGrammarActivity extends AppCompatActivity implements OnItemClickListener {

    RecyclerView rvSavedGrammar;
    SavedGrammarAdapter savedGrammarAdapter;
    List<SavedGrammarModel> savedGrammarList;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_grammar);
        dbHelper = new DBHelper(this);
        // The list is read only here; rows saved while this screen stays open appear only when it
        // is created again.
        savedGrammarList = dbHelper.getAllGrammarSentence();
        savedGrammarAdapter = new SavedGrammarAdapter(this, savedGrammarList, this);
        rvSavedGrammar = findViewById(R.id.rvSavedGrammar);
        rvSavedGrammar.setLayoutManager(new LinearLayoutManager(this));
        rvSavedGrammar.setAdapter(savedGrammarAdapter);
    }

    @Override
    public void OnClick(View view, int pos, int flag) {
        if (view.getId() == R.id.ivDelete) {
            // The row id is read before the list entry is removed, since remove drops the model
            // that holds it.
            dbHelper.deleteSavedGrammar(savedGrammarList.get(pos).getId());
            savedGrammarList.remove(pos);
            // With three rows and pos 0, this removes row 0, and the call after it rebinds
            // positions 0 to 1, the two rows left.
            savedGrammarAdapter.notifyItemRemoved(pos);
            // The rows below are rebound so their taps report their new positions.
            savedGrammarAdapter.notifyItemRangeChanged(pos, savedGrammarList.size() - pos);
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Saved sentence", savedGrammarList.get(pos).getGrammarSentence()));
            Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
        }
    }
}
