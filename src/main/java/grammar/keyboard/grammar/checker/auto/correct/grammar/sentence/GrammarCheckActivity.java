/*
 * A screen that sends typed text to a remote grammar service and shows each reported error in a
 * horizontal picker, with a row of dots marking which error is selected. The user can then apply a
 * suggested word or ignore the error. A background task fills grammarModelList, and its completion
 * step builds a matching indicatorList and new adapters for both views. Selecting an error
 * highlights its span in the text field, and applying a suggestion rewrites sampleText and shifts
 * the offsets of the errors after it. grammarModelList and indicatorList must stay the same
 * length, one entry per error, with the same index order, because every handler indexes both with
 * one position. The current text can also be saved under a title, and the menu links to consent,
 * contact, privacy, rating and sharing.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter.GrammarAdapter;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter.IndicatorAdapter;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.DBHelper.DBHelper;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.GrammarModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SavedGrammarModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.OnItemClickListener.OnItemClickListener;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.commons.ChangeConsent_Activity;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.commons.PrivacyPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for the picker's selected item changing and for button clicks inside picker cards, which
 * GrammarAdapter reports through OnClick with the card position and a suggestion index.
 */
public class GrammarCheckActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener<GrammarAdapter.ViewHolder>, OnItemClickListener {

    EditText edSentence;
    CardView btnCheckGrammar, btnSave;
    /**
     * API_URLS is the service base URL and is set once in onCreate. sampleText is the text last
     * sent for checking, updated each time a suggestion is applied.
     */
    String API_URLS, sampleText;
    OkHttpClient client;
    /**
     * Loading dialog shown for the length of one check; it is created in onPreExecute and
     * dismissed in onPostExecute.
     */
    Dialog dialog;
    /**
     * Created only in onPostExecute, so it exists once the first check has finished.
     */
    IndicatorAdapter indicatorAdapter;
    /**
     * One flag per error, true only at the selected error's index.
     */
    List<Boolean> indicatorList = new ArrayList<>();
    List<GrammarModel> grammarModelList = new ArrayList<>();
    private DiscreteScrollView itemPicker;
    RecyclerView rvIndicator;
    DBHelper dbHelper;
    Toolbar toolbar;


    /**
     * Returns the base URL prefix from the native library; a check URL is this prefix followed by
     * the encoded text.
     */
    public static native String API_URL();

    static {
        // Runs when the class loads, before any onCreate can call API_URL; without it the native
        // call throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_check);
        // Trimmed so stray whitespace around the native string does not end up inside the request
        // URL.
        API_URLS = API_URL().trim();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(GrammarCheckActivity.this, R.drawable.ic_more_black));

        dbHelper = new DBHelper(this);
        edSentence = findViewById(R.id.edSentence);
        btnCheckGrammar = findViewById(R.id.btnCheckGrammar);
        btnSave = findViewById(R.id.btnSave);
        rvIndicator = findViewById(R.id.rvIndicator);
        itemPicker = findViewById(R.id.item_picker);
        itemPicker.addOnItemChangedListener(this);
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        // Cards snap in 150 ms, and cards beside the centred one are drawn at 80% scale.
        itemPicker.setItemTransitionTimeMillis(150);
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        // One client is shared by every check.
        client = new OkHttpClient();
        btnCheckGrammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is only whitespace is rejected, but sampleText keeps the untrimmed
                // text so that the offsets the service returns line up with the field's
                // characters.
                if (!edSentence.getText().toString().trim().equals("")) {
                    sampleText = edSentence.getText().toString();
                    new GrammarAsync(client).execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter sentence", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGrammar();
            }
        });
    }

    @Override
    public void onCurrentItemChanged(GrammarAdapter.ViewHolder viewHolder, int adapterPosition) {
        // The selection runs from offset to offset + length. For example, offset 4 and length 3
        // highlights characters 4 to 6 of the field. Both ends stop at the field's end, in case
        // the text was shortened after the check.
        edSentence.setSelection(Math.min(grammarModelList.get(adapterPosition).getOffset(), edSentence.length()), Math.min(grammarModelList.get(adapterPosition).getOffset() + grammarModelList.get(adapterPosition).getLength(), edSentence.length()));
        // Moves the single true flag to the newly selected card so the dot row follows the picker.
        for (int i = 0; i < indicatorList.size(); i++) {
            if (i == adapterPosition) {
                indicatorList.set(i, true);
            } else {
                indicatorList.set(i, false);
            }
        }
        indicatorAdapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.change_consent:
                Intent consentIntent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                startActivity(consentIntent);
                return true;
            case R.id.contact:
                // message/rfc822 narrows the chooser to mail apps; subject and body start empty.
                final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex1) {
                }
                return true;
            case R.id.privacy:
                Intent privacyIntent = new Intent(getApplicationContext(), PrivacyPolicy.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
                return true;
            case R.id.rate:
                // The store page opens only when a network is connected or connecting; otherwise a
                // centred toast is shown.
                if (isOnline()) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateIntent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using " + "a Grammar Keyboard : Auto Correct Your Grammar " + "application. Check it out:" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reports true when the active network is connected or still connecting, and false when there
     * is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void OnClick(View view, int pos, int index) {
        // Ignoring drops the error at pos from both lists together so they stay aligned, then
        // rebuilds the picker from the shortened list.
        if (view.getId() == R.id.btnIgnore) {
            grammarModelList.remove(pos);
            indicatorList.remove(pos);
            itemPicker.setAdapter(new GrammarAdapter(GrammarCheckActivity.this, grammarModelList, GrammarCheckActivity.this));
            indicatorAdapter.notifyDataSetChanged();
        } else {
            // Replaces the error's span with the chosen suggestion. For example, with "She go
            // home", offset 4, length 2 and suggestion "goes", replace(4, 6, "goes") gives "She
            // goes home".
            StringBuilder sb = new StringBuilder(sampleText);
            sb.replace(grammarModelList.get(pos).getOffset(), (grammarModelList.get(pos).getOffset() + grammarModelList.get(pos).getLength()), grammarModelList.get(pos).getBetterWord().get(index));
            // Shift the offsets of the later errors by the change in length
            for (int i = 0; i < grammarModelList.size(); i++) {
                // Entries before pos keep their offsets.
                if (i > pos) {
                    // The shift is the replacement's length less the replaced error's length. For
                    // example, replacing a 1-character span with "an" moves every later offset by +1.
                    grammarModelList.get(i).setOffset((grammarModelList.get(i).getOffset() + grammarModelList.get(pos).getBetterWord().get(index).length()) - grammarModelList.get(pos).getLength());
                }
            }

            System.out.println(sb.toString());
            // Later replacements index into this updated text, which is why the offsets were
            // shifted first.
            sampleText = sb.toString();
            edSentence.setText(sampleText);
            // Removal comes after the shift loop, which still reads the length and suggestion of
            // the entry at pos.
            grammarModelList.remove(pos);
            indicatorList.remove(pos);
            itemPicker.setAdapter(new GrammarAdapter(GrammarCheckActivity.this, grammarModelList, GrammarCheckActivity.this));

            // When pos equals the new size, the last error was the one replaced, so the one before
            // it is selected. Otherwise the error that moved down into pos is selected.
            if (pos == grammarModelList.size()) {
                itemPicker.scrollToPosition(pos - 1);
                for (int i = 0; i < indicatorList.size(); i++) {
                    if (i == pos - 1) {
                        indicatorList.set(i, true);
                    } else {
                        indicatorList.set(i, false);
                    }
                }
            } else {
                itemPicker.scrollToPosition(pos);
                for (int i = 0; i < indicatorList.size(); i++) {
                    if (i == pos) {
                        indicatorList.set(i, true);
                    } else {
                        indicatorList.set(i, false);
                    }
                }
            }


            // The dot row is refreshed after the flags are reset, so the one true flag matches the
            // picker's new position.
            indicatorAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Saves sampleText, the last checked text with any applied suggestions, rather than whatever
     * the field holds now. The title is stored exactly as typed.
     */
    public void saveGrammar() {
        final Dialog dialog = new Dialog(GrammarCheckActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.saved_grammar_name_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only Ok or Cancel closes it.
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        EditText edTitle = dialog.findViewById(R.id.edTitle);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavedGrammarModel savedGrammarModel = new SavedGrammarModel();
                savedGrammarModel.setTitle(edTitle.getText().toString());
                savedGrammarModel.setGrammarSentence(sampleText);
                dbHelper.insertGrammar(savedGrammarModel);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * AsyncTask runs onPreExecute on the UI thread, then doInBackground on a worker thread, then
     * onPostExecute on the UI thread with doInBackground's return value.
     */
    class GrammarAsync extends AsyncTask<Void, Void, String> {
        final OkHttpClient mClient;
        /**
         * Built when the task is constructed, after the click handler has set sampleText.
         * Uri.encode percent-encodes the text, so "a cat" becomes "a%20cat".
         */
        final String API_URL = API_URLS + Uri.encode(sampleText) + "&language=en-GB";

        public GrammarAsync(OkHttpClient mClient) {
            this.mClient = mClient;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both lists are replaced on the UI thread before doInBackground fills
            // grammarModelList, so results from an earlier check never mix with the new ones, and
            // the adapters on show keep their own lists until onPostExecute sets new adapters.
            grammarModelList = new ArrayList<>();
            indicatorList = new ArrayList<>();
            dialog = new Dialog(GrammarCheckActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.loading_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before results are shown, whether the check succeeded or not.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A non-null value is a failure message. The adapters below are still rebuilt, so a
            // failed check leaves the picker empty or holding only the errors parsed before the
            // failure.
            if (s != null) {
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
            }
            // The first error starts selected, matching the picker's first card.
            for (int i = 0; i < grammarModelList.size(); i++) {
                if (i == 0) {
                    indicatorList.add(true);
                } else {
                    indicatorList.add(false);
                }
            }
            // The indicator adapter is assigned before the picker gets its adapter, since
            // onCurrentItemChanged calls notifyDataSetChanged on indicatorAdapter.
            indicatorAdapter = new IndicatorAdapter(GrammarCheckActivity.this, indicatorList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rvIndicator.setLayoutManager(linearLayoutManager);
            rvIndicator.setItemAnimator(new DefaultItemAnimator());
            rvIndicator.setAdapter(indicatorAdapter);
            itemPicker.setAdapter(new GrammarAdapter(GrammarCheckActivity.this, grammarModelList, GrammarCheckActivity.this));
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // execute() below blocks the worker thread until the response arrives.
                Request request = new Request.Builder()
                        .url(API_URL)
                        .get()
                        .build();
                Response response = mClient.newCall(request).execute();

                Log.e("GrammarAsync", "Code: " + response.code());
                // The body is read once into a string and reused for both printing and parsing.
                String data = response.body().string();
                System.out.println(data);

                // Only a 200 response is parsed, and any other code leaves the list empty. If
                // parsing fails partway, the errors added before the exception stay in the list,
                // and the failure is reported.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Expects an object whose "response" member holds an "errors" array; a
                        // missing key throws JSONException.
                        JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("errors");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject errorObj = jsonArray.getJSONObject(i);
                            GrammarModel grammarModel = new GrammarModel();
                            grammarModel.setId(errorObj.getString("id"));
                            // Offset and length are character positions in sampleText, used both
                            // for highlighting and for replacement.
                            grammarModel.setOffset(errorObj.getInt("offset"));
                            grammarModel.setLength(errorObj.getInt("length"));
                            grammarModel.setDescription(errorObj.getJSONObject("description").getString("en"));
                            grammarModel.setBadWord(errorObj.getString("bad"));

                            List<String> betterNames = new ArrayList<>();
                            // The order of "better" matters, because OnClick's index selects a
                            // suggestion from this list.
                            JSONArray betterArray = errorObj.getJSONArray("better");
                            for (int j = 0; j < betterArray.length(); j++) {
                                betterNames.add(betterArray.getString(j));
                            }
                            grammarModel.setBetterWord(betterNames);
                            grammarModel.setType(errorObj.getString("type"));
                            grammarModelList.add(grammarModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed or unexpected body ends the check with the failure message.
                        return "Check failed";
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Network or I/O errors produce the same failure message, and no errors are
                // parsed.
                return "Check failed";
            }
            // The result is null unless the check failed, when it is the message that
            // onPostExecute shows. Parsed errors reach onPostExecute through
            // grammarModelList, which AsyncTask publishes to the UI thread after this method
            // returns.
            return null;
        }
    }

}
