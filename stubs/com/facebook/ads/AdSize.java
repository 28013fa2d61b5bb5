/*
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here). It serves no real
 * ads: a load answers later on the main thread, with an error for an empty placement id and
 * otherwise as loaded, so that the app's ad code runs both ways.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
