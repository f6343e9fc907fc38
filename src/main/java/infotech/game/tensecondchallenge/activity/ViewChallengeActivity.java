/*
 * Shows the saved custom challenges (Option items read through
 * SharedPrefer.getChallengeQuestionList) in a RecyclerView backed by AdapterQuestion, and lets the
 * user open the add-challenge screen or go on to CategoryActivity. When the adapter deletes a row,
 * it calls updateList, which writes the adapter's list back through SharedPrefer. After a
 * RESULT_OK return, the list is read again and a new adapter is attached. Unless the user is
 * ad-free, an interstitial is requested through InterstitialAdHelper, and this activity receives
 * the load, failure and close callbacks; a held ad is shown before the add screen opens.
 */
package infotech.game.tensecondchallenge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.adapter.AdapterQuestion;
import infotech.game.tensecondchallenge.adsUtils.InterstitialAdHelper;
import infotech.game.tensecondchallenge.constant.ConstantMethod;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Option;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import java.util.ArrayList;
import java.util.List;

public class ViewChallengeActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdHelper.InterstitialAdListener {
    private static final String TAG = ViewChallengeActivity.class.getName();

    private TextView txtTitle;

    private SharedPrefer sharedPrefer;
    private PlaySound playSound;
    public static String TYPE = "type";
    public static int type = 0;

    private List<Option> challengeArrayList;
    private AdapterQuestion adapterQuestion;
    private RecyclerView recyclerView;

    /**
     * Null means no interstitial is ready, so the add button opens AddChallengeActivity directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_challenge);
        // The version check is needed because setStatusBarColor exists only from API 21, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to take effect.
        changeStatusBarColor();

        getIntentData();

        // findViewById creates sharedPrefer before anything reads it, so it must run before
        // loadFullscreenAd, which calls sharedPrefer.isPrefAdFree.
        findViewById();
        loadFullscreenAd();
    }


    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    private void getIntentData() {
        playSound = new PlaySound(this);
    }

    private void findViewById() {
        challengeArrayList = new ArrayList<>();

        sharedPrefer = new SharedPrefer(this);
        // The adapter is later given this same list instance, so its row deletions change the list
        // this field holds.
        challengeArrayList = sharedPrefer.getChallengeQuestionList();

        loadFullscreenAd();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setAdapter();
    }

    private void setAdapter() {
        // A fresh adapter is built on every call, so onActivityResult can swap in a newly loaded
        // list without mutating the old one.
        adapterQuestion = new AdapterQuestion(this, challengeArrayList);
        recyclerView.setAdapter(adapterQuestion);
    }

    /**
     * Called by AdapterQuestion after it removes a row; it persists the adapter's current list so
     * a deletion survives leaving the screen.
     */
    public void updateList() {
        challengeArrayList = adapterQuestion.getOptionArrayList();
        sharedPrefer.setChallengeQuestionList(challengeArrayList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtAdd:
                // AddChallengeActivity is opened by the three else paths: ad-free, no connection,
                // or no ad loaded. Only when an ad is held is it shown instead, and onAdClosed
                // then opens the add screen.
                if (!sharedPrefer.isPrefAdFree()) {
                    if (ConstantMethod.isConnected(this)) {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(this);
                        } else {
                            Intent intent = new Intent(ViewChallengeActivity.this, AddChallengeActivity.class);
                            startActivityForResult(intent, 200);
                            Animatoo.animateSlideUp(ViewChallengeActivity.this);
                        }
                    } else {
                        Intent intent = new Intent(ViewChallengeActivity.this, AddChallengeActivity.class);
                        startActivityForResult(intent, 200);
                        Animatoo.animateSlideUp(ViewChallengeActivity.this);
                    }
                } else {
                    Intent intent = new Intent(ViewChallengeActivity.this, AddChallengeActivity.class);
                    startActivityForResult(intent, 200);
                    Animatoo.animateSlideUp(ViewChallengeActivity.this);
                }
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            // This launch uses the same request code 200 as the add screen, so a RESULT_OK from
            // CategoryActivity also reloads the list.
            case R.id.btnLetStart:
                Intent intent = new Intent(ViewChallengeActivity.this, CategoryActivity.class);
                startActivityForResult(intent, 200);
                Animatoo.animateSlideLeft(ViewChallengeActivity.this);
                break;
        }
        // Runs after every click, including ids matched by no case.
        playSound.playSound(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, because both launches share request code 200.
        if (resultCode == RESULT_OK) {
            challengeArrayList = sharedPrefer.getChallengeQuestionList();
            setAdapter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playSound.releaseSoundPool();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called; finish and the slide-right transition run 100
        // ms later on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
                Animatoo.animateSlideRight(ViewChallengeActivity.this);
            }
        }, 100);
    }

    // Load interstitial ad
    private void loadFullscreenAd() {
        // The ad is requested only when the user is not ad-free and ConstantMethod.isConnected
        // reports a connection.
        if (!sharedPrefer.isPrefAdFree()) {
            if (ConstantMethod.isConnected(this)) {
                InterstitialAdHelper.Companion.getInstance().load(this, this);
            }
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d(TAG, "onAdFailedToLoad: ");
        mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad() {
        Log.d(TAG, "onAdFailedToLoad: ");
        mInterstitialAd = null;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(ViewChallengeActivity.this, AddChallengeActivity.class);
        startActivityForResult(intent, 200);
        Animatoo.animateSlideUp(ViewChallengeActivity.this);
        // An interstitial can be shown once, so the used one is dropped and the next is requested
        // for a later tap.
        mInterstitialAd = null;
        InterstitialAdHelper.Companion.getInstance().load(this, this);
    }
}
