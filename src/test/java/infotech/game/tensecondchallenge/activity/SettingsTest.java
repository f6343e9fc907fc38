/*
 * Robolectric tests of the settings screen's timer and vibration switches and its privacy row.
 * Each switch test opens settings from home, flips the switch, then opens settings again to show
 * the stored choice, not just the first screen's view. The timer choice is then observed in a new
 * round. The vibration choice is observed through Robolectric's vibrator shadow when the home
 * volume icon is clicked.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opens settings through the home screen's setting row and returns the SettingActivity that
     * row starts; each call starts a new one.
     */
    private static SettingActivity settings(HomeActivity home) {
        Screens.click(home, R.id.layoutSetting);
        return Screens.next(home, SettingActivity.class);
    }

    /**
     * Length in milliseconds of the last vibration that the vibrator shadow recorded.
     */
    private static long lastVibration() {
        return shadowOf((Vibrator) Screens.context().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void timerOffShowsDoneAndForfeitAtOnceAndStaysOff() {
        HomeActivity home = Screens.home();
        Screens.click(settings(home), R.id.switchTimer);
        assertFalse(((SwitchCompat) settings(home).findViewById(R.id.switchTimer)).isChecked());

        MainActivity round = Screens.round();
        Screens.click(round, R.id.layoutReady);

        // With the timer off, done and forfeit show straight after ready with no idle time in
        // between, and the progress bar is hidden.
        assertEquals(View.VISIBLE, round.findViewById(R.id.layoutButton).getVisibility());
        assertEquals(View.GONE, round.findViewById(R.id.layoutProgressBar).getVisibility());
    }

    @Test
    public void vibrationOffStopsClicksVibratingAndStaysOff() {
        HomeActivity home = Screens.home();
        Screens.click(home, R.id.imgVolume);
        // With vibration on, a click vibrates for 70 ms.
        assertEquals(70, lastVibration());

        Screens.click(settings(home), R.id.switchVibrate);
        // Clears the recorded vibration, so the check below sees only the click made after the
        // switch.
        ShadowVibrator.reset();
        Screens.click(home, R.id.imgVolume);

        assertEquals(0, lastVibration());
        assertFalse(((SwitchCompat) settings(home).findViewById(R.id.switchVibrate)).isChecked());
    }

    @Test
    public void privacyRowOpensThePolicyPage() throws Exception {
        SettingActivity settings = settings(Screens.home());
        Screens.click(settings, R.id.layoutPrivacy);

        PrivacyPolicyActivity policy = Screens.next(settings, PrivacyPolicyActivity.class);
        WebView webView = policy.findViewById(R.id.webView);
        // The policy page is loaded from the bundled asset, not from the network.
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = policy.getAssets().open("policy.html")) {
            // read() returns -1 on an empty stream, so a positive value shows the asset has
            // content.
            assertTrue(page.read() > 0);
        }
    }
}
