/*
 * Wraps one AdMob interstitial load in a listener interface. load reads the ad-free flag and the
 * unit id from preferences. It attaches a dismiss callback to the loaded ad and then hands the ad
 * over, so the caller shows it and hears onAdClosed when the user closes it.
 */
package infotech.game.tensecondchallenge.adsUtils

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import infotech.game.tensecondchallenge.constant.SharedPrefer

/**
 * Loads interstitials for the unit id in preferences; each loaded ad tells the listener of its
 * own load when it is closed.
 */
class InterstitialAdHelper {

    interface InterstitialAdListener {
        fun onAdLoaded(interstitialAd: InterstitialAd)
        fun onAdFailedToLoad()
        fun onAdClosed()
    }

    /** Loads nothing for an ad-free user. */
    fun load(activity: Activity, listener: InterstitialAdListener) {
        val sharedPrefer = SharedPrefer(activity)
        // For an ad-free user no listener method is called at all, so the caller must go on
        // without any callback.
        if (sharedPrefer.isPrefAdFree) {
            return
        }
        val adUnitId = sharedPrefer.getStringPreference(activity, SharedPrefer.PREF_interstitial_id)
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // Set before the ad is handed over, so a caller that shows it at once still gets
                // the close.
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        listener.onAdClosed()
                    }
                })
                listener.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                listener.onAdFailedToLoad()
            }
        })
    }

    companion object {
        val instance by lazy { InterstitialAdHelper() }
    }
}
