/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves a blank ad at
 * once and shows nothing.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
