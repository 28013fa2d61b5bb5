/*
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here). It serves no real
 * ads: a load answers later on the main thread, with an error for an empty placement id and
 * otherwise as loaded, so that the app's ad code runs both ways.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A loaded ad is used up: it reports displayed, then dismissed. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialDisplayed(InterstitialAd.this);
                    interstitialListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
