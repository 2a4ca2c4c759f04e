/*
 * Draws one indicator dot per Boolean in the list: true shows the selected drawable and false
 * shows the unselected one. The adapter only mirrors the list. To move the selection, the caller
 * must change the list and then notify the adapter.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.ViewHolder> {

    private Context context;
    private List<Boolean> list;

    public IndicatorAdapter(Context context, List<Boolean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout attributes are not applied, and RecyclerView
        // supplies default layout params instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indicator, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each entry is unboxed here, so a null entry throws a NullPointerException.
        if (list.get(position)) {
            holder.ivIndicator.setImageResource(R.drawable.selected_indicator);
        } else {
            holder.ivIndicator.setImageResource(R.drawable.unselected_indicator);
        }
    }


    @Override
    public int getItemCount() {
        // One dot per list entry; an empty list draws nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIndicator;

        ViewHolder(View view) {
            super(view);
            ivIndicator = view.findViewById(R.id.ivIndicator);

        }
    }
}
