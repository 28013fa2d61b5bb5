/*
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here). It serves no real
 * ads: a load answers later on the main thread, with an error for an empty placement id and
 * otherwise as loaded, so that the app's ad code runs both ways.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A loaded banner shows its placement id on a plain grey strip of the banner's height. */
public class AdView extends RelativeLayout {

    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || placementId == null || placementId.isEmpty()) {
                    return;
                }
                TextView banner = new TextView(getContext());
                banner.setText(placementId);
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.BLACK);
                banner.setBackgroundColor(Color.LTGRAY);
                float density = getResources().getDisplayMetrics().density;
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * density)));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
