/*
 * Runs the start-up work in one onCreate. It colors the status bar and starts the ad-id fetch. On
 * a rooted device it also starts a busybox check, whose text comes back through setText. A
 * main-looper post then opens the home screen after SPLASH_DELAY and finishes this one, whether or
 * not the other work is done.
 */
package infotech.game.tensecondchallenge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.constant.ConstantMethod;
import infotech.game.tensecondchallenge.root_check.CheckBusyBox;
import infotech.game.tensecondchallenge.utility.retrievedata;

/**
 * The launcher. It fetches the ad unit ids, reports busybox on a rooted device, then opens the
 * home screen after a short delay.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * In milliseconds; the screen tests idle the main looper for the same 2000 ms to reach home.
     */
    private static final long SPLASH_DELAY = 2000;

    private TextView txtBusyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        changeStatusBarColor();
        txtBusyBox = findViewById(R.id.txtBusyBox);

        new retrievedata(this).execute();
        // On a device that is not rooted no check starts, and the text view keeps the text from
        // its layout.
        if (ConstantMethod.isRooted()) {
            new CheckBusyBox(this);
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                Animatoo.animateSlideLeft(SplashActivity.this);
                // Finishing after home is started removes the splash from the back stack, so back
                // from home does not return here.
                finish();
            }
        }, SPLASH_DELAY);
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    /**
     * CheckBusyBox calls this from its worker thread, so the text is set on the UI thread.
     */
    public void setText(final CharSequence text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtBusyBox.setText(text);
            }
        });
    }
}
