/*
 * Shows a read-only score table with one row per player: a 1-based number, the player's name and
 * an integer score. Each score comes from SharedPrefer, looked up by the row's position, not by
 * anything stored in Player. The list passed in is kept by reference, and no row handles clicks.
 */
package infotech.game.tensecondchallenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Player;

import java.util.ArrayList;

public class AdapterScoreCard extends RecyclerView.Adapter<AdapterScoreCard.MyViewHolder> {
    private String TAG = AdapterScoreCard.class.getName();
    private Context context;
    private ArrayList<Player> playerArrayList;
    private SharedPrefer sharedPrefer;

    public AdapterScoreCard(Context ctx, ArrayList<Player> playerArrayList) {
        this.context = ctx;
        this.playerArrayList = playerArrayList;
        sharedPrefer = new SharedPrefer(ctx);
    }

    @Override
    public AdapterScoreCard.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_score_player, parent, false);
        return new AdapterScoreCard.MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView row_item_txt_name, row_item_txt_no, row_item_txt_score;

        MyViewHolder(View view) {
            super(view);
            row_item_txt_no = view.findViewById(R.id.row_item_txt_no);
            row_item_txt_name = view.findViewById(R.id.row_item_txt_name);
            row_item_txt_score = view.findViewById(R.id.row_item_txt_score);
        }
    }

    @Override
    public void onBindViewHolder(AdapterScoreCard.MyViewHolder holder, final int position) {
        Player player = playerArrayList.get(position);
        holder.row_item_txt_name.setText(player.getName());
        holder.row_item_txt_no.setText((position + 1) + ".");
        // Scores are keyed by list position: the third row, position 2, reads "player2". A
        // player's score therefore depends on their place in the list, and reordering or removing
        // players changes which score each name shows.
        holder.row_item_txt_score.setText(String.valueOf(sharedPrefer.getIntegerPreference(context, "player" + position)));
    }

    @Override
    public int getItemCount() {
        return playerArrayList.size();
    }
}
