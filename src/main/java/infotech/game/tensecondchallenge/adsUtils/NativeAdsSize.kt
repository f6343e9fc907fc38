package infotech.game.tensecondchallenge.adsUtils

import infotech.game.tensecondchallenge.R

/** The sizes of native ad, each with the layout that shows it. */
enum class NativeAdsSize(val layoutRes: Int) {
    Medium(R.layout.layout_native_ad_medium)
}
