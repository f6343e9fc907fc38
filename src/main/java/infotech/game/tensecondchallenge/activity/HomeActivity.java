/*
 * Runs the home screen: it opens the category, settings and challenge-list screens, shares a store
 * link, toggles sound, opens the purchase alert and offers a rating dialog on the first back
 * press. onCreate sets the status bar, then findViewById builds the shared fields (shake
 * animation, billing hookup, sound player, preferences), and only then does showBannerAd read
 * sharedPrefer, so that order must hold. The sound flag lives in the preference "pref_is_sound"
 * (default true). onResume re-reads that flag and the ad-free flag so the volume icon and the
 * ad-unlock button match any change made while away. Billing callbacks return through the
 * OnPurchased methods, where finished setup triggers product loading.
 */
package infotech.game.tensecondchallenge.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import org.jetbrains.annotations.NotNull;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.adsUtils.NativeAdsSize;
import infotech.game.tensecondchallenge.adsUtils.NativeAdvancedModelHelper;
import infotech.game.tensecondchallenge.constant.ConstantMethod;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.inapp.InAppConstantsKt;
import infotech.game.tensecondchallenge.inapp.InAppPurchaseHelper;
import infotech.game.tensecondchallenge.openad.AppOpenManager;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener,
        InAppPurchaseHelper.OnPurchased {

    private final String TAG = HomeActivity.class.getName();
    /**
     * Loaded once in findViewById; showHideRemoveAdsButton starts it on imgViewAdUnloack while ads
     * are on and cancels it once the ad-free flag is set.
     */
    private Animation shake;
    private AppCompatImageView imgVolume;
    private AppCompatImageView imgViewAdUnloack;
    /**
     * Set by showRateUsDialog on the first back press; once true, the next back press finishes the
     * screen normally. Nothing resets it, so the rating dialog appears at most once per activity
     * instance.
     */
    boolean doubleBackToExitPressedOnce = false;
    private SharedPrefer sharedPrefer;
    private PlaySound playSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        changeStatusBarColor();
        // Must run before showBannerAd, which dereferences sharedPrefer created inside
        // findViewById.
        findViewById();
        showBannerAd();
    }

    /**
     * Skips loading entirely when the ad-free preference is set; otherwise loads a medium native
     * ad into the big placeholder frame, with both callbacks doing nothing.
     */
    private void showBannerAd() {
        if (sharedPrefer.isPrefAdFree()) {
            return;
        }
        NativeAdvancedModelHelper nativeAdvancedModelHelper = new NativeAdvancedModelHelper(HomeActivity.this);

        nativeAdvancedModelHelper.loadNativeAdvancedAd(
                NativeAdsSize.Medium,
                findViewById(R.id.fl_native_ad_place_holder_big),

                true,
                false, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }
        );
    }


    private void changeStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep the default bar; the
        // window flag is needed for the color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }


    /**
     * Also sets up state beyond views: billing registration with this activity as the OnPurchased
     * listener, the sound player and the preferences wrapper.
     */
    private void findViewById() {
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Registers this activity for billing callbacks; onBillingSetupFinished later loads the
        // products.
        InAppPurchaseHelper.Companion.getInstance().initBillingClient(this, this);
        playSound = new PlaySound(HomeActivity.this);
        imgVolume = findViewById(R.id.imgVolume);

        imgViewAdUnloack = findViewById(R.id.imgViewAdUnloack);

        sharedPrefer = new SharedPrefer(this);
        // Debug log only; the stored value is read but not used here.
        Log.d("OpenAdID", "onPostExecute: JSON -->" + sharedPrefer.getStringPreference(this, "pref_app_open_id"));

        // Draws the icon for the current sound setting right away; onResume repeats this.
        setVolumeButton();

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layoutStart:
                Intent intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                // Applied right after startActivity so it replaces the default transition.
                Animatoo.animateSlideLeft(this);
                break;
            case R.id.layoutSetting:
                startActivity(new Intent(this, SettingActivity.class));
                Animatoo.animateSlideLeft(this);
                break;
            case R.id.layoutAddTruth:
                startActivity(new Intent(this, ViewChallengeActivity.class));
                Animatoo.animateSlideLeft(this);
                break;
            case R.id.imgShare:
                shareApp();
                break;

            case R.id.imgViewAdUnloack:
                // Sets the internal-call flag on AppOpenManager before the purchase alert opens,
                // as shareApp does before leaving for the chooser.
                AppOpenManager.Companion.setInternalCall(true);
                InAppConstantsKt.showPurchaseAlert(this, "10second", false);
                break;
            case R.id.imgVolume:
                // A missing preference counts as on, so the first tap on a fresh install turns
                // sound off.
                if (sharedPrefer.getBooleanPreferenceWithDefaultVal("pref_is_sound", true)) {
                    sharedPrefer.setBooleanPreference(this, false, "pref_is_sound");
                } else {
                    sharedPrefer.setBooleanPreference(this, true, "pref_is_sound");
                }
                setVolumeButton();
                break;
        }
        playSound.playSound(0);
    }

    /**
     * Called from onResume so a change in the ad-free flag is picked up each time the screen
     * returns; the animation is cleared and cancelled before hiding so it does not keep running on
     * a gone view.
     */
    public void showHideRemoveAdsButton() {
        if (sharedPrefer.isPrefAdFree()) {
            imgViewAdUnloack.clearAnimation();
            if (shake != null) {
                shake.cancel();
            }
            imgViewAdUnloack.setVisibility(View.GONE);
        } else {
            imgViewAdUnloack.setVisibility(View.VISIBLE);

            // Restarting on each resume replays the shake from the start.
            imgViewAdUnloack.startAnimation(shake);
        }
    }

    private void shareApp() {
        AppOpenManager.Companion.setInternalCall(true);
        String appName = getString(R.string.app_share_message);
        // First placeholder takes the share message, second the package id, so the text reads as
        // the message followed by a store details link for the hardcoded package.
        String shareBody = "%s https://play.google.com/store/apps/details?id=%s";
        String shareSub = String.format(shareBody, appName, "infotech.game.tensecondchallenge");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lbl_share_app));
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
        // A chooser makes the user pick a target each time instead of using a remembered default.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.lbl_share_app)));
    }

    /**
     * Uses the same key and default as the toggle in onClick, so both agree when the key is unset.
     */
    private void setVolumeButton() {
        if (sharedPrefer.getBooleanPreferenceWithDefaultVal("pref_is_sound", true)) {
            imgVolume.setImageResource(R.drawable.ic_unmute);
        } else {
            imgVolume.setImageResource(R.drawable.ic_mute);
        }
    }

    @Override
    public void onBackPressed() {
        // Second back press: the rating dialog has already been offered, so exit normally.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        showRateUsDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sound pool created in findViewById; playSound must not be used after this.
        playSound.releaseSoundPool();
    }


    @Override
    protected void onResume() {
        super.onResume();
        setVolumeButton();
        showHideRemoveAdsButton();
    }

    /**
     * The flag is set first, so even dismissing the dialog without rating lets the next back press
     * exit. The dialog width is 80% of the visible display frame, e.g. 864 px on a 1080 px frame,
     * with wrapped height.
     */
    private void showRateUsDialog() {
        this.doubleBackToExitPressedOnce = true;
        final Dialog dialog = new Dialog(this, R.style.InvitationDialog);
        dialog.setContentView(R.layout.row_layout_dialog_rate);
        LinearLayout layoutMain = dialog.findViewById(R.id.layoutMain);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        window.setLayout((int) (displayRectangle.width() * 0.8f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        ConstantMethod.setCornerRadius(layoutMain, Color.WHITE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings of 4 or more open the store and close the dialog; lower ratings open an
                // email chooser and leave the dialog up, so the user can still change the rating.
                if (rating >= 4) {
                    rateUsApp();
                    dialog.dismiss();
                } else {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setType("text/plain");
                    emailIntent.setData(Uri.parse("mailto:feedback@mail.example")); // only email apps should handle this
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.lbl_send_email)));
                }
            }
        });
        dialog.show();

    }

    private void rateUsApp() {
        // Tries the store app's market scheme first.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Open the store in its own task and keep it out of the history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // If no app handles the market scheme, the catch opens the web details page for the same
        // package instead.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onPurchasedSuccess(@NotNull Purchase purchase) {
        Log.d(TAG, "onPurchasedSuccess: ");

    }

    @Override
    public void onProductAlreadyOwn() {

    }

    @Override
    public void onBillingUnavailable() {

    }

    @Override
    public void onBillingSetupFinished(@NotNull BillingResult billingResult) {

        // Loads products once billing setup reports back; initProducts takes a Continuation, as
        // Kotlin suspend functions do when called from Java, so one with an empty context is
        // passed and its result is ignored.
        InAppPurchaseHelper.Companion.getInstance().initProducts(new Continuation<Unit>() {
            @NotNull
            @Override
            public CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NotNull Object o) {

            }
        });
        Log.i(TAG, "IN_APP_BILLING | Done");
    }

    @Override
    public void onBillingKeyNotFound(@NotNull String message) {

    }
}
