/*
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here). It serves no real
 * ads: a load answers later on the main thread, with an error for an empty placement id and
 * otherwise as loaded, so that the app's ad code runs both ways.
 */
package com.facebook.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A loaded native ad carries its placement id as its advertiser name and no other text. */
public abstract class NativeAdBase extends StandInAd {

    private final List<View> registeredViews = new ArrayList<>();
    private View.OnTouchListener touchListener;

    NativeAdBase(String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdvertiserName() {
        return loaded ? placementId : null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /** Taps on the registered views report a click, after the touch listener has seen them. */
    void register(List<View> clickableViews) {
        unregisterView();
        registeredViews.addAll(clickableViews);
        for (View view : registeredViews) {
            view.setOnTouchListener(touchListener);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !destroyed) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnTouchListener(null);
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        for (View view : registeredViews) {
            view.setOnTouchListener(touchListener);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterView();
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }
}
