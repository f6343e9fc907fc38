/*
 * Collects the players for a game: typed names become Player entries in a list saved through
 * SharedPrefer and shown in a RecyclerView through AdapterAddPlayer. Each add saves the list and
 * rebuilds the adapter, and updateList takes the adapter's list back and saves it. Starting needs
 * at least two players; ids are then renumbered from 1, an integer preference per player position
 * is set to 0, and MainActivity is launched.
 */
package infotech.game.tensecondchallenge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.AdView;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.adapter.AdapterAddPlayer;
import infotech.game.tensecondchallenge.adsUtils.NativeAdsSize;
import infotech.game.tensecondchallenge.adsUtils.NativeAdvancedModelHelper;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Player;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import java.util.ArrayList;

public class AddPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = AddPlayerActivity.class.getName();
    private EditText edtPlayer;
    private AdapterAddPlayer adapterAddPlayer;
    private RecyclerView recyclerView;

    private ArrayList<Player> playerArrayList;
    private SharedPrefer sharedPrefer;

    private PlaySound playSound;

    /*---Ads---*/
    private LinearLayout adContainer;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_player);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
        findViewById();

    }

    /**
     * sharedPrefer has to be created before showBannerAd checks the ad-free setting and before the
     * player list is loaded below.
     */
    private void findViewById() {
        playSound = new PlaySound(this);
        sharedPrefer = new SharedPrefer(this);
        /*Show Banner Ad */
        showBannerAd();

        edtPlayer = findViewById(R.id.edtPlayer);
        edtPlayer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        playerArrayList = new ArrayList<>();
        // The empty list made on the line above is replaced at once by the saved list; later code
        // calls size() on it without a null check.
        playerArrayList = sharedPrefer.getPlayerList();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setAdapter();
    }

    public void setAdapter(){
        // A new adapter is built on each call instead of notifying the old one, so the
        // RecyclerView always shows the current playerArrayList.
        adapterAddPlayer = new AdapterAddPlayer(this, playerArrayList);
        recyclerView.setAdapter(adapterAddPlayer);
    }

    /**
     * Takes the adapter's list as the activity's list and saves it, so later adds and the start
     * check see changes made through the adapter.
     */
    public void updateList(){
        playerArrayList=adapterAddPlayer.getPlayerArrayList();
        sharedPrefer.setPlayerList(playerArrayList);
    }

    @Override
    public void onClick(View view) {
        playSound.playSound(0);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnAddPlayer:
                if (!edtPlayer.getText().toString().isEmpty()) {

                    int size=playerArrayList.size();
                    // The new id is the list size plus one, and an empty list also gives 1; with
                    // two players saved the new one gets id 3.
                    Player p = new Player(size!=0?size+1:1, edtPlayer.getText().toString().trim());

                    playerArrayList.add(p);
                    sharedPrefer.setPlayerList(playerArrayList);
                    setAdapter();
                    edtPlayer.setText("");
                } else {
                    Toast.makeText(this, getString(R.string.error_enter_player_name), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnLetStart:
                // At least two players are needed; with one or none a toast is shown and nothing
                // starts.
                if (playerArrayList.size()>1) {
                    for (int i = 0; i < playerArrayList.size(); i++) {
                        // For every index the id is i + 1, since index 0 also gives 1; three
                        // players get ids 1, 2 and 3.
                        int id = i == 0 ? 1 : i + 1;
                        playerArrayList.get(i).setId(id);
                        // The key uses the zero-based index, so the player with id 1 has the key
                        // "player0", and each value is set to 0.
                        sharedPrefer.setIntegerPreference(AddPlayerActivity.this, 0, "player" + i);
                    }
                    // The renumbered list is saved before MainActivity starts; this activity is
                    // not finished, so going back from MainActivity returns here.
                    sharedPrefer.setPlayerList(playerArrayList);
                    startActivity(new Intent(this, MainActivity.class));
                    Animatoo.animateSlideLeft(this);
                }else {
                    Toast.makeText(this, getString(R.string.error_minimum_2_plaer_required), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /** Closes the screen after a short delay. */
    @Override
    public void onBackPressed() {
        // No result is set; the activity finishes 100 ms after the press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                Animatoo.animateSlideRight(AddPlayerActivity.this);

            }
        }, 100);
    }

    /*--Load the native ad unless ads are disabled--*/
    private void showBannerAd() {
        if (sharedPrefer.isPrefAdFree()) {
            return;
        }
        // Loads a medium native ad into the placeholder layout; both callbacks only return null,
        // so the load outcome is not acted on.
        new NativeAdvancedModelHelper(this).loadNativeAdvancedAd(NativeAdsSize.Medium, findViewById(R.id.fl_native_ad_place_holder_big), true, false, aBoolean -> null, () -> null);
    }

    @Override
    public void onPause() {
        // adView is checked for null in pause, resume and destroy, so these lifecycle calls run
        // safely while no banner view is set.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // On Destroy release the Sound Pool.
        playSound.releaseSoundPool();
        super.onDestroy();
    }
}
