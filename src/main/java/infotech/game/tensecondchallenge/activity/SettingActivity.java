/*
 * Mirrors two boolean preferences, vibration and timer, in two switches and writes each switch
 * back when it is clicked. onCreate reads the stored values, falling back to true when nothing is
 * stored yet. onClick stores the switch's current state, opens the privacy policy screen or closes
 * through onBackPressed, then plays click sound 0. Closing waits 100 ms and slides right, the
 * reverse of the slide-left used to open the privacy screen.
 */
package infotech.game.tensecondchallenge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

/**
 * Settings: vibration and timer switches, both on until turned off, and the privacy policy.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept as a field because onClick writes through it after creation.
     */
    private SharedPrefer sharedPrefer;
    private PlaySound playSound;
    private SwitchCompat switchVibrate, switchTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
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
        playSound = new PlaySound(this);
        sharedPrefer = new SharedPrefer(this);
        switchVibrate = findViewById(R.id.switchVibrate);
        switchTimer = findViewById(R.id.switchTimer);
        // On a first run both keys are absent, so both switches show as on.
        switchVibrate.setChecked(sharedPrefer.getBooleanPreferenceWithDefaultVal(SharedPrefer.PREF_IS_VIBRATE, true));
        switchTimer.setChecked(sharedPrefer.getBooleanPreferenceWithDefaultVal(SharedPrefer.PREF_IS_TIMER, true));
    }

    /**
     * A switch has already changed its state when its click arrives, so the new state is stored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.switchVibrate:
                // The argument order is context, value, key. The value is the state the click just
                // produced: turning vibration off stores false.
                sharedPrefer.setBooleanPreference(this, switchVibrate.isChecked(), SharedPrefer.PREF_IS_VIBRATE);
                break;
            case R.id.switchTimer:
                sharedPrefer.setBooleanPreference(this, switchTimer.isChecked(), SharedPrefer.PREF_IS_TIMER);
                break;
            case R.id.layoutPrivacy:
                // Opens on top of this screen, which stays in the back stack.
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                Animatoo.animateSlideLeft(this);
                break;
        }
        playSound.playSound(0);
    }

    /** Closes the screen after a short delay, so the click sound can start. */
    @Override
    public void onBackPressed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike the score card, no result is set; the caller only sees this screen close.
                finish();
                Animatoo.animateSlideRight(SettingActivity.this);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        playSound.releaseSoundPool();
        super.onDestroy();
    }
}
