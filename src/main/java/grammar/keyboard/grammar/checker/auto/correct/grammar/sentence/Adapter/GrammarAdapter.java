/*
 * Shows one card per GrammarModel with its type and description, plus a nested horizontal list of
 * that item's better words. The nested list gets a new SuggestionAdapter on each bind. All taps go
 * back through the single OnItemClickListener passed in. A tapped suggestion sends the row
 * position and the suggestion's index. The ignore card sends the row position and 0. The third
 * argument alone cannot tell these apart, because tapping the first suggestion also sends 0.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.GrammarModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.OnItemClickListener.ItemClickSupport;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.OnItemClickListener.OnItemClickListener;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

import java.util.List;

public class GrammarAdapter extends RecyclerView.Adapter<GrammarAdapter.ViewHolder> {

    /**
     * Used to build each nested SuggestionAdapter and its LinearLayoutManager; inflation uses the
     * parent's context instead.
     */
    Context context;
    OnItemClickListener onItemClickListener;
    private List<GrammarModel> data;

    public GrammarAdapter(Context context, List<GrammarModel> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item root's layout params apply while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvType.setText(data.get(position).getType());
        holder.tvDescription.setText(data.get(position).getDescription());
        // A new adapter and layout manager are made on every bind, so a recycled holder always
        // shows this row's own getBetterWord list rather than the previous row's.
        SuggestionAdapter adapter = new SuggestionAdapter(context, data.get(position).getBetterWord());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvSuggestion.setLayoutManager(layoutManager);
        holder.rvSuggestion.setItemAnimator(new DefaultItemAnimator());
        holder.rvSuggestion.setAdapter(adapter);

        // suggestionIndex is the index of the tapped word within this row's suggestions. position
        // is the row index fixed when this row was bound.
        ItemClickSupport.addTo(holder.rvSuggestion).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int suggestionIndex, View v) {
                // For example, tapping the third suggestion of the second row calls OnClick(v, 1,
                // 2).
                onItemClickListener.OnClick(v, position, suggestionIndex);
            }
        });

        holder.btnIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore reuses the same callback with 0, the same value as a first-suggestion
                // tap, so the listener has to check which view it received.
                onItemClickListener.OnClick(view, position, 0);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count is read from the list at call time; an empty list shows no cards.
        return data.size();
    }


    /**
     * Finds the four child views once per inflated row so each bind reuses them without searching
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType, tvDescription;
        CardView btnIgnore;
        RecyclerView rvSuggestion;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            rvSuggestion = itemView.findViewById(R.id.rvSuggestion);
            btnIgnore = itemView.findViewById(R.id.btnIgnore);
        }
    }
}
