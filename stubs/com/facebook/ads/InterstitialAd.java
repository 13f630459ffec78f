// Plain stand-in for the Facebook Audience Network SDK, which is not served here: there is no ad network, so nothing loads.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad that never loads, so it is never shown and its listener is never called. */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
