/*
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here). It serves no real
 * ads: a load answers later on the main thread, with an error for an empty placement id and
 * otherwise as loaded, so that the app's ad code runs both ways.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's ads share: loading by placement id, and destroy stopping callbacks. */
abstract class StandInAd implements Ad {

    final String placementId;
    volatile AdListener listener;
    volatile boolean loaded, destroyed;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    if (listener != null) {
                        listener.onError(StandInAd.this, new AdError("No fill: empty placement id"));
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded(StandInAd.this);
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Runs the callback on the main thread unless the ad is destroyed by then. */
    void post(final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.run();
                }
            }
        });
    }
}
