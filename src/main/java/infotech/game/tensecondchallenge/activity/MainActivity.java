/*
 * Plays rounds of the challenge game: it loads the selected category's questions from a JSON
 * asset, mixes in the user's own challenges, assigns each question to a player in turn and shows
 * them one by one. Each round goes from the ready overlay through an optional 10-second countdown
 * to Done or Forfeit, and both open the score card; an OK result from it advances to the next
 * question. When ads are on and an interstitial is loaded it is shown first, and onAdClosed
 * finishes the pending action using the isExit and isDoneButtonClicked flags. Questions are
 * rebuilt and reshuffled whenever the list runs out.
 */
package infotech.game.tensecondchallenge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.adsUtils.InterstitialAdHelper;
import infotech.game.tensecondchallenge.constant.ConstantMethod;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Option;
import infotech.game.tensecondchallenge.model.Player;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        InterstitialAdHelper.InterstitialAdListener {
    private static final String TAG = MainActivity.class.getName();

    /**
     * Set in onAdLoaded and cleared when the ad fails or closes, so each loaded ad is shown at
     * most once.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBarCircle;
    private TextView textViewTime, txtTurns;
    private CountDownTimer countDownTimer;
    private long timeCountInMilliSeconds;
    private LinearLayout layoutButton;
    private ArrayList<Player> playerList;
    /**
     * position is the index of the shown question in optionList (-1 before the first);
     * currentPlayer is the last assigned player index; playerSize is the last valid index in
     * playerList, not the count.
     */
    private int position = -1, currentPlayer = 1, playerSize;
    /**
     * The user's own challenges, shuffled once on start and consumed from the front as question
     * lists are built; once used they do not return while this activity lives.
     */
    private List<Option> userChallengeList;
    private boolean isLoading = false;
    private List<Option> optionList=new ArrayList<>();
    private TextView txtChallenge;
    private SharedPrefer sharedPrefer;
    private RelativeLayout layoutProgressBar, layoutReady;
    private PlaySound playSound;
    private Option option;
    private boolean isFbAdsLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        changeStatusBarColor();
        findViewById();
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    private void findViewById() {
        progressBarCircle = findViewById(R.id.progressBarCircle);
        textViewTime = findViewById(R.id.textViewTime);
        txtChallenge = findViewById(R.id.txtChallenge);
        layoutReady = findViewById(R.id.layoutReady);
        layoutButton = findViewById(R.id.layoutButton);
        layoutProgressBar = findViewById(R.id.layoutProgressBar);
        playSound = new PlaySound(this);
        sharedPrefer = new SharedPrefer(this);
        txtTurns = findViewById(R.id.txtTurns);
        playerList = sharedPrefer.getPlayerList();
        // Last valid index: with 3 players it is 2.
        playerSize = playerList.size() - 1;
        userChallengeList = sharedPrefer.getChallengeQuestionList();

        // The stored list may be absent; an empty list keeps the later shuffle and size checks
        // from failing.
        if (userChallengeList == null) {
            userChallengeList = new ArrayList<>();
        }

        // Starts loading an interstitial; onAdLoaded stores it in mInterstitialAd.
        InterstitialAdHelper.Companion.getInstance().load(MainActivity.this, this);

        Collections.shuffle(userChallengeList);
        setUiData();
        // Builds the first question list and shows its first question through nextQuestion.
        getQuestionList();
        loadFullscreenAd();

    }

    private void setUiData() {
    }

    /**
     * Restarts from 10 seconds, cancelling any running timer so two never tick at once; the bar
     * counts 10 down in one-second ticks.
     */
    private void startCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timeCountInMilliSeconds = 10 * 1000;
        progressBarCircle.setMax(10);
        progressBarCircle.setProgress(10);
        layoutProgressBar.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                playSound.playSound(3);
                // Integer division floors: 9,950 ms left shows 9.
                int secondsLeft = (int) (millisUntilFinished / 1000);
                progressBarCircle.setProgress(secondsLeft);
                Log.e(TAG, "onTick: " + secondsLeft);
                textViewTime.setText("" + secondsLeft);
                // onFinish does the same switch, so the buttons appear whether or not a tick with
                // 0 seconds arrives.
                if (secondsLeft == 0) {
                    layoutProgressBar.setVisibility(View.GONE);
                    layoutButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Stops the tick sound (id 3) that each onTick started.
                playSound.cancelSound(3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("UI thread", "I am the UI thread");
                        layoutProgressBar.setVisibility(View.GONE);
                        layoutButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                playSound.playSound(0);
                onBackPressed();
                break;
            case R.id.layoutReady:
                playSound.playSound(0);
                layoutReady.setVisibility(View.GONE);
                // The timer defaults to on when the preference is unset; with it off the Done and
                // Forfeit buttons show at once.
                if (sharedPrefer.getBooleanPreferenceWithDefaultVal("pref_is_timer", true)) {
                    startCountDownTimer();
                } else {
                    layoutReady.setVisibility(View.GONE);
                    layoutButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layoutDone:
                // Recorded before any ad so onAdClosed knows to score this round.
                isDoneButtonClicked = true;
                // The ad is shown only when ads are on, the device is online and an ad is loaded;
                // otherwise the result is applied here, the same way onAdClosed applies it after
                // an ad.
                if (!sharedPrefer.isPrefAdFree() && ConstantMethod.isConnected(this) && mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    playSound.cancelSound(3);
                    playSound.playSound(1);
                    // Credits the player assigned to the current question.
                    sharedPrefer.addScoreResult(option.getPlayerIndex());
                    showScoreCard();
                }
                break;
            case R.id.layoutForfeit:
                // Forfeit scores nothing and plays sound 2 instead of 1.
                isDoneButtonClicked = false;
                if (!sharedPrefer.isPrefAdFree() && ConstantMethod.isConnected(MainActivity.this) && mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    playSound.cancelSound(3);
                    playSound.playSound(2);
                    showScoreCard();
                }

                break;
        }
    }

    private void showScoreCard() {
        Intent intent = new Intent(this, ScoreCardActivity.class);
        // Request code 200; onActivityResult does not check it and advances on any OK result.
        startActivityForResult(intent, 200);
        Animatoo.animateSlideUp(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the pool is released so no tick plays on a released pool.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        playSound.releaseSoundPool();
        super.onDestroy();
    }


    /**
     * Gson returns null for a null string, which getQuestionList treats as a load failure.
     */
    public Option[] parseJSON(String jsonString) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonString, Option[].class);
    }

    /**
     * Reads the whole asset named after the category plus ".json" as UTF-8 text; returns null on
     * any IO error, including a missing file.
     */
    private String loadJSONFromAsset(String mCategoryName) {
        String mCategoryStr = null;
        try {
            Log.e(TAG, "loadJSONFromAsset: " + mCategoryName);
            InputStream is = getAssets().open(mCategoryName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            mCategoryStr = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return mCategoryStr;
    }

    /**
     * Builds a fresh shuffled list and assigns players round-robin, continuing from the previous
     * list. With 3 players (playerSize 2) and currentPlayer 1 on entry, the first question gets 2,
     * the counter wraps to -1, and the next ones get 0, 1, 2, and so on.
     */
    private void getQuestionList() {
        try {
            optionList = new ArrayList<>();
            isLoading = true;
            position = -1;
            // Wraps a counter already at the last index; with one player (playerSize 0) it resets
            // to -1 so the next assignment is 0.
            if (currentPlayer >= playerSize) {
                currentPlayer = -1;
            }
            String categoryName = sharedPrefer.getStringPreference(this, "pref_selected_category");

            String data = loadJSONFromAsset(categoryName);
            Option[] optionArray = parseJSON(data);

            if (optionArray != null) {
                optionList = new ArrayList<>(Arrays.asList(optionArray));
                Collections.shuffle(optionList);
                int maxSize = optionList.size() - 1;
                for (int i = 0; i <= maxSize; i++) {
                    Option option = optionList.get(i);
                    currentPlayer += 1;
                    option.setPlayerIndex(currentPlayer);
                    optionList.set(i, option);
                    try {
                        // Even indices (0, 2, 4, ...) take the next user challenge in place of the
                        // category text until the user list is empty, spreading custom challenges
                        // between category ones.
                        if (i % 2 == 0 && userChallengeList.size() != 0) {
                            option.setChallenge(userChallengeList.get(0).getChallenge());
                            userChallengeList.remove(0);
                            optionList.set(i, option);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "getUserQuestionList: " + e);
                    }
                    if (currentPlayer >= playerSize) {
                        currentPlayer = -1;
                    }
                }
                isLoading = false;
                // position was reset to -1 above, so this shows index 0.
                nextQuestion();
            } else {
                Toast.makeText(this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                finish();
            }

        } catch (Exception e) {
            isLoading = false;
            Log.e(TAG, "getQuestionList: " + e);
        }
    }


    /**
     * Advances position and shows that question with the ready overlay up and the buttons hidden;
     * past the end it rebuilds the list, which calls back into this method.
     */
    public void nextQuestion() {
        position = position + 1;
        if (optionList != null && optionList.size() > position) {
            option = optionList.get(position);
            layoutReady.setVisibility(View.VISIBLE);
            layoutButton.setVisibility(View.GONE);
            txtChallenge.setText(option.getChallenge());
            // Looks up the assigned player's name by index; getQuestionList keeps indices within 0
            // to playerSize.
            txtTurns.setText(String.format("%s %s", getString(R.string.lbl_round_of), playerList.get(option.getPlayerIndex()).getName()));
        } else {
            getQuestionList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the score card advances; any other result leaves the current
        // question on screen.
        if (resultCode == RESULT_OK) {
            nextQuestion();
        }
    }


    /**
     * Back never leaves directly; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showEditDialog();
    }

    private void showEditDialog() {
        final Dialog dialog = new Dialog(this, R.style.InvitationDialog);
        dialog.setContentView(R.layout.row_layout_dialog_exit);
        LinearLayout layoutMain = dialog.findViewById(R.id.layoutMain);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Runs 100 ms after the dismiss, then stops the timer and either shows the ad or
                // finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Set before the ad so onAdClosed finishes instead of scoring; unlike Done
                        // and Forfeit, no connectivity check is made here.
                        isExit = true;
                        if (!sharedPrefer.isPrefAdFree() && mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            finish();
                            Animatoo.animateSlideRight(MainActivity.this);
                        }
                    }
                }, 100);
            }
        });

        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Same sizing as the home rating dialog: 80% of the visible frame width, wrapped height.
        window.setLayout((int) (displayRectangle.width() * 0.8f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        ConstantMethod.setCornerRadius(layoutMain, Color.WHITE);
        dialog.show();
    }

    /**
     * Pending-action flags read by onAdClosed; isExit is checked first, so it takes priority over
     * isDoneButtonClicked.
     */
    boolean isDoneButtonClicked = false;
    boolean isExit = false;


    private void loadFullscreenAd() {
        if (sharedPrefer.isPrefAdFree())
            return;
        Log.e(TAG, "loadFullscreenAd: New Request");

    }


    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "onAdFailedToLoad: ");
        // Keeps the loaded ad for the next Done, Forfeit or exit.
        mInterstitialAd = interstitialAd;

    }

    @Override
    public void onAdFailedToLoad() {
        Log.d(TAG, "onAdFailedToLoad: ");
        // With no ad, the click handlers take their direct path.
        mInterstitialAd = null;

    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdFailedToLoad: ");

        // Cleared so the used ad is not shown again; the load calls below refill it.
        mInterstitialAd = null;

        if (isExit) {
            finish();
            Animatoo.animateSlideRight(MainActivity.this);
        } else if (isDoneButtonClicked) {
            playSound.cancelSound(3);
            playSound.playSound(1);
            sharedPrefer.addScoreResult(option.getPlayerIndex());
            showScoreCard();
            InterstitialAdHelper.Companion.getInstance().load(MainActivity.this, this);
        } else {
            playSound.cancelSound(3);
            playSound.playSound(2);
            showScoreCard();
            InterstitialAdHelper.Companion.getInstance().load(MainActivity.this, this);

        }

    }
}
