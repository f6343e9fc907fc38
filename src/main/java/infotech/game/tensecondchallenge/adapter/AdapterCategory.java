/*
 * Shows one row per Category with its name, icon and a lock icon. The lock is hidden when the user
 * is ad-free or SharedPrefer.isFree reports the category by name. Tapping the name routes by
 * category id: ids 1 and 2 go straight to CategoryActivity.itemClicked. Ids 3 to 5 are gated: an
 * unlocked one opens a confirmation dialog, a locked one asks CategoryActivity to offer an ad when
 * online, and otherwise shows a toast. Confirming stores the category's normalized name in
 * preferences and starts AddPlayerActivity.
 */
package infotech.game.tensecondchallenge.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.activity.AddPlayerActivity;
import infotech.game.tensecondchallenge.activity.CategoryActivity;
import infotech.game.tensecondchallenge.constant.ConstantMethod;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Category;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import java.util.ArrayList;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.MyViewHolder> {
    private String TAG = AdapterCategory.class.getName();
    private Context context;
    private ArrayList<Category> categoryArrayList;
    private SharedPrefer sharedPrefer;
    private PlaySound playSound;

    public AdapterCategory(Context ctx, ArrayList<Category> categoryArrayList, PlaySound playSound) {
        this.context = ctx;
        this.categoryArrayList = categoryArrayList;
        sharedPrefer = new SharedPrefer(ctx);
        this.playSound = playSound;
    }

    @Override
    public AdapterCategory.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_category, parent, false);
        return new AdapterCategory.MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView row_item_txt_name;
        ImageView row_item_cat_image, row_item_image_lock;

        MyViewHolder(View view) {
            super(view);
            row_item_image_lock = view.findViewById(R.id.row_item_image_lock);
            row_item_cat_image = view.findViewById(R.id.row_item_cat_image);
            row_item_txt_name = view.findViewById(R.id.row_item_txt_name);
            // Only the name text receives taps; the icon and lock image do not.
            row_item_txt_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Category category = categoryArrayList.get(getAdapterPosition());
            // Ids other than 1 to 5 match no case, so tapping them does nothing.
            switch (category.getId()) {
                case 1:
                case 2:
                    if (context instanceof CategoryActivity) {
                        ((CategoryActivity) context).itemClicked(category);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                    // The click sound is played here only for the gated ids, before the lock
                    // decision.
                    playSound.playSound(0);
                    // This is the same test onBindViewHolder uses to hide the lock, so a row that
                    // shows no lock always opens the dialog.
                    if (sharedPrefer.isPrefAdFree() || sharedPrefer.isFree(category.getName(), false)) {
                        showAdultDialog(category);
                    } else {
                        if (ConstantMethod.isConnected(context)) {
                            ((CategoryActivity) context).showAdAlertDialog(category.getName());
                        } else {
                            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

            }
        }
    }

    @Override
    public void onBindViewHolder(AdapterCategory.MyViewHolder holder, final int i) {
        Category category = categoryArrayList.get(i);
        holder.row_item_txt_name.setText(category.getName());
        holder.row_item_cat_image.setImageResource(category.getIcon());
        // The lock state is recomputed on every bind, so rows rebound after an unlock reflect the
        // new preference.
        if (sharedPrefer.isPrefAdFree() || sharedPrefer.isFree(category.getName(), false)) {
            holder.row_item_image_lock.setVisibility(View.GONE);
        } else {
            holder.row_item_image_lock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    private void showAdultDialog(Category category) {
        final Dialog dialog = new Dialog(context, R.style.InvitationDialog);
        dialog.setContentView(R.layout.row_layout_dialog_adult_alert);

        LinearLayout layoutMain = dialog.findViewById(R.id.layoutMain);
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);

        txtMessage.setText(category.getName() + " " + context.getString(R.string.lbl_adult_confirmation));

        Rect rect = new Rect();
        Window window = dialog.getWindow();

        // The window is sized to 80% of the visible display width with height wrapping the
        // content; a visible frame 1080 px wide gives 864 px.
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        window.setLayout((int) (rect.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);

        // ConstantMethod.setCornerRadius is given the dialog's root layout and white.
        ConstantMethod.setCornerRadius(layoutMain, Color.WHITE);

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                playSound.playSound(0);
            }
        });

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                playSound.playSound(0);
                // The name is lowercased and every "/" removed before it is handed to
                // setStringPreference with "pref_selected_category"; a name "A/B" becomes "ab".
                String name = category.getName().toLowerCase().replace("/", "");
                sharedPrefer.setStringPreference(context, name, "pref_selected_category");
                Intent intent = new Intent(context, AddPlayerActivity.class);
                context.startActivity(intent);
                Animatoo.animateSlideLeft(context);
            }
        });

        dialog.show();
    }
}
