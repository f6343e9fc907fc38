package infotech.game.tensecondchallenge.adsUtils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import infotech.game.tensecondchallenge.R
import infotech.game.tensecondchallenge.constant.SharedPrefer

/**
 * Loads a native ad for the unit id in preferences and shows it in a frame of the screen.
 */
class NativeAdvancedModelHelper(private val activity: Activity) {

    private var nativeAd: NativeAd? = null

    /**
     * Loads nothing for an ad-free user. isNeedLayoutShow shows the frame once the ad is in it,
     * isHideOnFail hides it when the load fails; onAdLoaded tells whether an ad was shown.
     */
    fun loadNativeAdvancedAd(
        adsSize: NativeAdsSize,
        layout: FrameLayout,
        isNeedLayoutShow: Boolean,
        isHideOnFail: Boolean,
        onAdLoaded: (isLoaded: Boolean) -> Unit,
        onNativeAdClosed: () -> Unit
    ) {
        val sharedPrefer = SharedPrefer(activity)
        if (sharedPrefer.isPrefAdFree) {
            return
        }
        val adUnitId = sharedPrefer.getStringPreference(activity, SharedPrefer.PREF_nativeAdvanced_id)
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad ->
                nativeAd?.destroy()
                nativeAd = ad
                val adView = activity.layoutInflater.inflate(adsSize.layoutRes, layout, false) as NativeAdView
                val headline = adView.findViewById<TextView>(R.id.ad_headline)
                headline.text = ad.headline
                adView.setHeadlineView(headline)
                adView.setNativeAd(ad)
                layout.removeAllViews()
                layout.addView(adView)
                if (isNeedLayoutShow) {
                    layout.visibility = View.VISIBLE
                }
                onAdLoaded(true)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (isHideOnFail) {
                        layout.visibility = View.GONE
                    }
                    onAdLoaded(false)
                }

                override fun onAdClosed() {
                    onNativeAdClosed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
