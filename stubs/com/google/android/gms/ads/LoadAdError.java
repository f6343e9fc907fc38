/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves a blank ad at
 * once and shows nothing.
 */
package com.google.android.gms.ads;

/** Never given: a load of this stand-in always succeeds. */
public final class LoadAdError {
}
