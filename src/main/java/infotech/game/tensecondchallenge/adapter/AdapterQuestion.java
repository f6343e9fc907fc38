/*
 * Lists Option challenges with 1-based numbers and lets each row be deleted. The list is kept by
 * reference, so it is the same object ViewChallengeActivity passed in. After a removal,
 * ViewChallengeActivity.updateList persists it, so the context must be that activity.
 * getOptionArrayList hands back that same list for saving.
 */
package infotech.game.tensecondchallenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.activity.ViewChallengeActivity;
import infotech.game.tensecondchallenge.model.Option;

import java.util.List;

public class AdapterQuestion extends RecyclerView.Adapter<AdapterQuestion.MyViewHolder> {
    private String TAG = AdapterQuestion.class.getName();
    private Context context;
    private List<Option> optionArrayList;

    public AdapterQuestion(Context ctx, List<Option> list) {
        this.context = ctx;
        this.optionArrayList = list;
    }

    /**
     * Returns the live list, so callers see deletions made through the delete icon.
     */
    public List<Option> getOptionArrayList() {
        return optionArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_add_questions, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView row_item_txt_name, row_item_txt_no;
        ImageView row_item_img_delete;

        MyViewHolder(View view) {
            super(view);
            row_item_txt_name = view.findViewById(R.id.row_item_txt_name);
            row_item_txt_no = view.findViewById(R.id.row_item_txt_no);
            row_item_img_delete = view.findViewById(R.id.row_item_img_delete);
            // Only the delete icon has a listener; the text views are display-only.
            row_item_img_delete.setOnClickListener(this);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.row_item_img_delete:
                    // getAdapterPosition() can be NO_POSITION (-1) during a pending layout; such
                    // a tap, e.g. a fast second one, removes nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        break;
                    optionArrayList.remove(getAdapterPosition());
                    // All rows are rebound so the numbers after a removed row move up by one.
                    // Removal happens first, so updateList reads the shortened list.
                    notifyDataSetChanged();
                    ((ViewChallengeActivity) context).updateList();
                    break;
            }
        }

    }

    @Override
    public void onBindViewHolder(AdapterQuestion.MyViewHolder holder, final int position) {
        Option option = optionArrayList.get(position);
        // Numbers come from the adapter position, so they always run 1 to n in list order
        // regardless of the Option's content.
        holder.row_item_txt_no.setText((position + 1) + ".");
        holder.row_item_txt_name.setText(option.getChallenge());
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing, so an empty or missing saved list yields
        // an empty screen.
        return optionArrayList != null ? optionArrayList.size() : 0;
    }
}
