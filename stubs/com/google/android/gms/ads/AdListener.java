/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves a blank ad at
 * once and shows nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }
}
