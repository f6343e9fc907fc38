/*
 * Shows the game's categories, lets the player unlock locked ones through a rewarded ad, and moves
 * on to the player-setup screen once a category is picked. On creation it seeds five categories,
 * marks the two free ones as unlocked in preferences and binds the list to a RecyclerView. Unless
 * the ad-free preference is set, it also starts loading an interstitial, a rewarded interstitial
 * and a native ad. Picking a category shows a loaded interstitial first and finishes the
 * navigation in onAdClosed. Unlocking a locked category sets selectedCategory, and the reward
 * callback then writes the unlock preference under that key and rebuilds the list. The single
 * dialog field holds whichever dialog is showing, and each show method dismisses the previous
 * dialog before building its own.
 */
package infotech.game.tensecondchallenge.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.adapter.AdapterCategory;
import infotech.game.tensecondchallenge.adsUtils.InterstitialAdHelper;
import infotech.game.tensecondchallenge.adsUtils.InterstitialRewardHelper;
import infotech.game.tensecondchallenge.adsUtils.NativeAdsSize;
import infotech.game.tensecondchallenge.adsUtils.NativeAdvancedModelHelper;
import infotech.game.tensecondchallenge.constant.ConstantMethod;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Category;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdHelper.InterstitialAdListener {

    /**
     * The interstitial handed over by onAdLoaded, or null when none is ready; itemClicked treats
     * null as a reason to navigate at once.
     */
    private InterstitialAd mInterstitialAd;
    private SharedPrefer sharedPrefer;
    private PlaySound playSound;
    private RecyclerView recyclerView;
    private ArrayList<Category> categoryArrayList;
    private String TAG = CategoryActivity.class.getName();
    private AdView adView;
    private LinearLayout adContainer;
    private Dialog dialog;
    /**
     * Set true by the retry button and cleared by the close button, a granted reward, the
     * immediate unlock path and the lucky dialog.
     */
    private boolean flag = false;
    /**
     * Reset to zero by the try-again close button and by the lucky dialog.
     */
    private int noOfTimeFailed = 0;
    Handler handler = new Handler();
    /**
     * Preference key of the category waiting to be unlocked; the reward callback reads it later,
     * so showAdAlertDialog must set it before the rewarded ad is shown.
     */
    private String selectedCategory = "";
    /**
     * The category picked in itemClicked, kept so onAdClosed can finish the navigation once the
     * interstitial is dismissed.
     */
    Category choosedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewById must run before the ad loaders because it creates sharedPrefer, and both
        // loaders read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catgeory);
        changeStatusBarColor();
        findViewById();
        loadFullscreenAd();
        loadRewardedVideoAd();
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // and both calls exist only from API 21, hence the version check.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    /**
     * Besides finding the list view, this creates the sound and preference helpers, the category
     * data and the rewarded-ad callbacks.
     */
    private void findViewById() {
        playSound = new PlaySound(this);
        sharedPrefer = new SharedPrefer(this);

        categoryArrayList = new ArrayList<>();

        // The free categories are written as unlocked on every creation, keyed by their display
        // names; the reward path writes to keys of the same kind through selectedCategory.
        sharedPrefer.setBooleanPreference(this, true, "Kids");
        sharedPrefer.setBooleanPreference(this, true, "Funny");

        categoryArrayList.add(new Category(1, "Kids", R.drawable.ic_kids, true));
        categoryArrayList.add(new Category(2, "Funny", R.drawable.ic_funny, true));

        categoryArrayList.add(new Category(3, "Adult", R.drawable.ic_adult, false));
        categoryArrayList.add(new Category(4, "Love", R.drawable.ic_love, false));
        categoryArrayList.add(new Category(5, "Gf/Bf", R.drawable.ic_gf, false));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loading starts before the callbacks are registered; the second callback receives whether
        // the reward was earned, and the first and third only return null.
        InterstitialRewardHelper.INSTANCE.loadRewardedInterstitialAd(CategoryActivity.this);
        InterstitialRewardHelper.INSTANCE.isShowRewardedInterstitialAd(CategoryActivity.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isRewarded) {

                // Unlock the chosen category once the reward is earned
                if (isRewarded) {
                    // Writes true under the key stored by showAdAlertDialog, then rebuilds the
                    // adapter from the same list.
                    sharedPrefer.setBooleanPreference(CategoryActivity.this, true, selectedCategory);
                    setAdapter();
                    flag = false;
                }
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        setAdapter();
        showBannerAd();
        loadRewardedVideoAd();

    }

    /**
     * Each call builds a new adapter instead of notifying the existing one; it runs at startup and
     * after every unlock.
     */
    private void setAdapter() {
        AdapterCategory adapter = new AdapterCategory(this, categoryArrayList, playSound);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            onBackPressed();
        }
        // The click sound plays for every view routed here, not only for the back button.
        playSound.playSound(0);
    }

    @Override
    public void onBackPressed() {
        // The finish and the slide-right transition run 100 ms later, posted to the main thread's
        // looper; super.onBackPressed is not called, so finish() alone closes the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CategoryActivity.this.finish();
                Animatoo.animateSlideRight(CategoryActivity.this);
            }
        }, 100);
    }

    private void showBannerAd() {
        // With the ad-free preference set, no native ad is requested at all.
        if (sharedPrefer.isPrefAdFree()) {
            return;
        }
        NativeAdvancedModelHelper helper = new NativeAdvancedModelHelper(CategoryActivity.this);
        // Loads a medium native ad into the placeholder; both result callbacks ignore their input.
        helper.loadNativeAdvancedAd(NativeAdsSize.Medium, findViewById(R.id.fl_native_ad_place_holder_big), true, false, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean nativeAd) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
    }

    private void loadFullscreenAd() {
        // The load is attempted only when the app is not ad-free and is online; because this
        // activity is the listener, the result arrives in onAdLoaded or onAdFailedToLoad.
        if (!sharedPrefer.isPrefAdFree()) {
            if (ConstantMethod.isConnected(CategoryActivity.this)) {
                InterstitialAdHelper.Companion.getInstance().load(CategoryActivity.this, CategoryActivity.this);
            }
        }

    }

    @Override
    public void onPause() {
        // The ad view is paused before super.onPause and resumed after super.onResume, matching
        // the activity lifecycle.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Releases the sound pool made in findViewById, so playSound must not be used after this
        // point.
        playSound.releaseSoundPool();
        super.onDestroy();
    }

    public void loadRewardedVideoAd() {
        sharedPrefer.isPrefAdFree();
    }


    /**
     * Close resets flag and the failure count and dismisses the dialog; retry sets flag and swaps
     * this dialog for the loading dialog.
     */
    private void showAdTryAgainDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(this, R.style.InvitationDialog);
        dialog.setContentView(R.layout.layout_ads_try_again);
        dialog.setCanceledOnTouchOutside(false);
        final Rect dialogBounds = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(dialogBounds);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtAgin = dialog.findViewById(R.id.txtAgin);
        RelativeLayout myLayout = dialog.findViewById(R.id.layoutMain);
        ConstantMethod.setCornerRadius(myLayout, Color.WHITE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = false;
                noOfTimeFailed = 0;
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
        });
        txtAgin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = true;
                showAdLoadingDialog();
            }
        });
        dialog.show();

    }

    /**
     * Replaces any dialog through the shared field; its close button only dismisses it, with no
     * change to flag or the failure count.
     */
    private void showAdLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(this, R.style.InvitationDialog);
        dialog.setContentView(R.layout.layout_ads_loading);
        dialog.setCanceledOnTouchOutside(false);
        final Rect dialogBounds = new Rect();
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(dialogBounds);
        loadRewardedVideoAd();
        dialog.show();
        RelativeLayout myLayout = dialog.findViewById(R.id.layoutMain);
        ConstantMethod.setCornerRadius(myLayout, Color.WHITE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    /**
     * Stores the key first, then shows the alert. On watch, ads that are allowed and a working
     * connection lead to the rewarded ad, and the unlock waits for the reward callback. Otherwise
     * the category unlocks at once, so ad-free or offline players get it without an ad.
     */
    public void showAdAlertDialog(String selectedCategory) {
        this.selectedCategory = selectedCategory;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(this, R.style.InvitationDialog);
        dialog.setContentView(R.layout.layout_ads_alert);
        dialog.setCanceledOnTouchOutside(false);
        final Rect dialogBounds = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(dialogBounds);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        ImageView imgView = dialog.findViewById(R.id.imgView);
        TextView txtWatch = dialog.findViewById(R.id.txtWatch);
        RelativeLayout myLayout = dialog.findViewById(R.id.layoutMain);
        ConstantMethod.setCornerRadius(myLayout, Color.WHITE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        txtWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alert is dismissed first, so it is gone before the rewarded ad or the
                // rebuilt list appears.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (!sharedPrefer.isPrefAdFree() && ConstantMethod.isConnected(CategoryActivity.this)) {
                    InterstitialRewardHelper.INSTANCE.showRewardedInterstitialAd(CategoryActivity.this);
                } else {
                    sharedPrefer.setBooleanPreference(CategoryActivity.this, true, selectedCategory);
                    setAdapter();
                    flag = false;
                }
            }
        });

        dialog.show();
    }

    /**
     * Resets flag and the failure count before showing; the dismiss listener set below does
     * nothing.
     */
    private void showAdLuckyDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        flag = false;
        noOfTimeFailed = 0;
        dialog = new Dialog(this, R.style.InvitationDialog);
        dialog.setContentView(R.layout.layout_ads_lucky);
        dialog.setCanceledOnTouchOutside(false);
        final Rect dialogBounds = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(dialogBounds);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        RelativeLayout myLayout = dialog.findViewById(R.id.layoutMain);
        ConstantMethod.setCornerRadius(myLayout, Color.WHITE);
        dialog.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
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
        Log.d(TAG, "onAdFailedToLoad: ");
        if(choosedCategory!=null){
            playSound.playSound(0);
            sharedPrefer.setStringPreference(CategoryActivity.this, choosedCategory.getName().toLowerCase(), "pref_selected_category");
            startActivity(new Intent(CategoryActivity.this, AddPlayerActivity.class));
            Animatoo.animateSlideLeft(CategoryActivity.this);

        }
        mInterstitialAd = null;
        InterstitialAdHelper.Companion.getInstance().load(this, this);
    }

    /**
     * Example: not ad-free, online and with an ad loaded, the ad is shown and navigation waits for
     * onAdClosed. Ad-free, offline or with no ad loaded, it navigates at once. Either way the
     * lowercased name, such as "gf/bf" for "Gf/Bf", is stored under pref_selected_category.
     */
    public void itemClicked(Category choosedCategory) {
        this.choosedCategory = choosedCategory;
        if (!sharedPrefer.isPrefAdFree()) {
            if (ConstantMethod.isConnected(CategoryActivity.this)) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    return;
                }
            }
        }
        playSound.playSound(0);
        sharedPrefer.setStringPreference(CategoryActivity.this, choosedCategory.getName().toLowerCase(), "pref_selected_category");
        startActivity(new Intent(CategoryActivity.this, AddPlayerActivity.class));
        Animatoo.animateSlideLeft(CategoryActivity.this);
    }
}
