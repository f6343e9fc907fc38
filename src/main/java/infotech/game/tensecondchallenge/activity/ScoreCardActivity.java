/*
 * Shows the stored player list in a vertical list and hands control back to the caller. Back, Next
 * and the system back key all go through onBackPressed, which waits 100 ms, sets RESULT_OK and
 * finishes with a slide-down. onClick plays click sound 0 for every click it receives, and the
 * sound pool made at creation is released in onDestroy.
 */
package infotech.game.tensecondchallenge.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.adapter.AdapterScoreCard;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

/**
 * The players' scores between two challenges. Next and back both return RESULT_OK, so the round
 * goes on.
 */
public class ScoreCardActivity extends AppCompatActivity implements View.OnClickListener {

    private PlaySound playSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_card);
        changeStatusBarColor();
        findViewById();
    }

    /**
     * setStatusBarColor exists only from API 21, hence the check; the flag lets the window paint
     * the status bar background so the color shows.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    /**
     * Named like the framework method but takes no arguments, so it overloads it rather than
     * overrides it. The adapter gets the player list read here, at creation only.
     */
    private void findViewById() {
        playSound = new PlaySound(this);
        SharedPrefer sharedPrefer = new SharedPrefer(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdapterScoreCard(this, sharedPrefer.getPlayerList()));
    }

    @Override
    public void onClick(View view) {
        // Any other id skips navigation but still plays the sound below.
        switch (view.getId()) {
            case R.id.btnBack:
            case R.id.btnNext:
                onBackPressed();
                break;
        }
        playSound.playSound(0);
    }

    /** Returns RESULT_OK after a short delay, so the click sound can start. */
    @Override
    public void onBackPressed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result is set before finish so that the caller receives RESULT_OK rather
                // than RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                Animatoo.animateSlideDown(ScoreCardActivity.this);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        playSound.releaseSoundPool();
        super.onDestroy();
    }
}
