/*
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here). It serves no real
 * ads: a load answers later on the main thread, with an error for an empty placement id and
 * otherwise as loaded, so that the app's ad code runs both ways.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
