/*
 * Lists SummaryModel items by showing each one's detail text in a single TextView. There is no
 * click handling, so rows are display only.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SummaryModel;
import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.R;

import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.ViewHolder> {

    private Context context;
    private List<SummaryModel> list;

    public SummaryAdapter(Context context, List<SummaryModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout attributes are not applied, and RecyclerView
        // falls back to default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_summary, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Only getDetail is shown; other fields of the model do not reach the view.
        holder.tvWord.setText(list.get(position).getDetail());

    }


    @Override
    public int getItemCount() {
        // Row count comes from the list at call time; an empty list shows nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWord;

        ViewHolder(View view) {
            super(view);
            tvWord = view.findViewById(R.id.tvWord);

        }
    }
}
