/*
 * Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here). It serves no real
 * ads: a load answers later on the main thread, with an error for an empty placement id and
 * otherwise as loaded, so that the app's ad code runs both ways.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Shows a plain orange square where the advertiser's icon would be. */
public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xFF, 0x8F, 0x00));
    }
}
