/*
 * Lists the players passed in, showing each name with a 1-based number. The delete icon removes
 * that row from the same list object the caller handed over, since the constructor stores the
 * reference as given, then calls AddPlayerActivity.updateList. The context must therefore be an
 * AddPlayerActivity. getPlayerArrayList returns that same list, so the activity sees each
 * deletion.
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
import infotech.game.tensecondchallenge.activity.AddPlayerActivity;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Player;

import java.util.ArrayList;

public class AdapterAddPlayer extends RecyclerView.Adapter<AdapterAddPlayer.MyViewHolder> {
    private String TAG = AdapterAddPlayer.class.getName();
    private Context context;
    private ArrayList<Player> playerArrayList;
    private SharedPrefer sharedPrefer;

    public AdapterAddPlayer(Context ctx, ArrayList<Player> playerArrayList) {
        this.context = ctx;
        this.playerArrayList = playerArrayList;
        sharedPrefer = new SharedPrefer(ctx);
    }

    public ArrayList<Player> getPlayerArrayList() {
        return playerArrayList;
    }

    @Override
    public AdapterAddPlayer.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_add_player, parent, false);
        return new AdapterAddPlayer.MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView row_item_txt_name, row_item_txt_no;
        ImageView row_item_img_delete;


        MyViewHolder(View view) {
            super(view);
            row_item_txt_name = view.findViewById(R.id.row_item_txt_name);
            row_item_txt_no = view.findViewById(R.id.row_item_txt_no);
            row_item_img_delete = view.findViewById(R.id.row_item_img_delete);
            // Only the delete icon is clickable; taps elsewhere in the row do nothing.
            row_item_img_delete.setOnClickListener(this);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.row_item_img_delete:
                    // getAdapterPosition() returns NO_POSITION (-1) while a layout is pending;
                    // such a tap, e.g. a fast second one, removes nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        break;
                    playerArrayList.remove(getAdapterPosition());
                    // Rebinding every row, not only the removed one, makes the numbers below
                    // shift: deleting row 2 of 4 turns the old "3." and "4." into "2." and "3.".
                    // The list is changed before the activity is told, so updateList reads the new
                    // state.
                    notifyDataSetChanged();
                    ((AddPlayerActivity) context).updateList();
                    break;
            }
        }

    }

    @Override
    public void onBindViewHolder(AdapterAddPlayer.MyViewHolder holder, final int position) {
        Player player = playerArrayList.get(position);
        holder.row_item_txt_name.setText(player.getName());
        // The number comes from the adapter position, not from Player, so it always runs 1 to n in
        // list order.
        holder.row_item_txt_no.setText((position + 1) + ".");
    }

    @Override
    public int getItemCount() {
        return playerArrayList.size();
    }
}
