package infotech.game.tensecondchallenge.adsUtils

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import infotech.game.tensecondchallenge.constant.SharedPrefer

/**
 * Keeps one rewarded interstitial ready for the unit id in preferences and the callbacks of the
 * screen that shows it.
 */
object InterstitialRewardHelper {

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var onAdShowing: () -> Unit = {}
    private var onAdDismissed: (isRewarded: Boolean) -> Unit = {}
    private var onAdNotReady: () -> Unit = {}

    /** Loads nothing for an ad-free user, or while an ad is ready. */
    fun loadRewardedInterstitialAd(activity: Activity) {
        val sharedPrefer = SharedPrefer(activity)
        if (sharedPrefer.isPrefAdFree || rewardedInterstitialAd != null) {
            return
        }
        val adUnitId = sharedPrefer.getStringPreference(activity, SharedPrefer.PREF_rewarded_interstitial_id)
        RewardedInterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    rewardedInterstitialAd = null
                }
            })
    }

    /**
     * Keeps the callbacks for the next show: onAdShowing as the ad opens, onAdDismissed with
     * whether the reward was earned once it closes, onAdNotReady when no ad is loaded.
     */
    fun isShowRewardedInterstitialAd(
        activity: Activity,
        onAdShowing: () -> Unit,
        onAdDismissed: (isRewarded: Boolean) -> Unit,
        onAdNotReady: () -> Unit
    ) {
        this.onAdShowing = onAdShowing
        this.onAdDismissed = onAdDismissed
        this.onAdNotReady = onAdNotReady
    }

    /** Shows the ready ad, if any, and loads the next one once this one is used. */
    fun showRewardedInterstitialAd(activity: Activity) {
        val ad = rewardedInterstitialAd
        if (ad == null) {
            onAdNotReady()
            loadRewardedInterstitialAd(activity)
            return
        }
        rewardedInterstitialAd = null
        var isRewarded = false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                onAdShowing()
            }

            override fun onAdDismissedFullScreenContent() {
                onAdDismissed(isRewarded)
                loadRewardedInterstitialAd(activity)
            }
        })
        ad.show(activity) { isRewarded = true }
    }
}
