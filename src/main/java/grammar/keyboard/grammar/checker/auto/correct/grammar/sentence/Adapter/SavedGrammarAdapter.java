/*
 * Lists saved sentences, showing each one's title and text together with a delete icon and a copy
 * icon. Both icons call the one OnItemClickListener with the row position and 0. The listener can
 * tell delete from copy only by the View it receives. Positions index this data list, so the list
 * must still match what is on screen when a tap arrives.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SavedGrammarModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.OnItemClickListener.OnItemClickListener;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

import java.util.List;

public class SavedGrammarAdapter extends RecyclerView.Adapter<SavedGrammarAdapter.ViewHolder> {

    Context context;
    OnItemClickListener onItemClickListener;
    private List<SavedGrammarModel> data;

    public SavedGrammarAdapter(Context context, List<SavedGrammarModel> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_granmmar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both texts come from the same list entry; position must be within the list's current
        // size.
        holder.tvTitle.setText(data.get(position).getTitle());
        holder.savedGrammar.setText(data.get(position).getGrammarSentence());

        // position is captured at bind time. A row that shifts after a removal keeps its old index
        // until it is rebound, so the list and adapter need updating together.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnClick(view, position, 0);
            }
        });
        // Same arguments as delete; only the view passed in marks this as a copy.
        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnClick(view, position, 0);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count is read from the list at call time; an empty list shows no rows.
        return data.size();
    }


    /**
     * Looks up the title, sentence and both icon views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, savedGrammar;
        ImageView ivDelete, ivCopy;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            savedGrammar = itemView.findViewById(R.id.savedGrammar);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivCopy = itemView.findViewById(R.id.ivCopy);

        }
    }
}
