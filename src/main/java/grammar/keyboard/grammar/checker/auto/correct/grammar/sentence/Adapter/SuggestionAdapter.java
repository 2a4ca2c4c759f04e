/*
 * Shows each string of a list as one word button. GrammarAdapter creates one of these per grammar
 * row for its horizontal suggestion strip and attaches tap handling there, so this adapter only
 * binds text.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {

    private Context context;
    private List<String> list;

    public SuggestionAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout attributes are not applied, and RecyclerView
        // supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The button text is the list entry at this index.
        holder.btnCorrectWord.setText(list.get(position));

    }


    @Override
    public int getItemCount() {
        // An empty suggestion list yields no buttons in that row.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnCorrectWord;

        ViewHolder(View view) {
            super(view);
            btnCorrectWord = view.findViewById(R.id.btnCorrectWord);

        }
    }
}
