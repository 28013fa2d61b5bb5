/*
 * Exit confirmation screen: "Yes" opens a store developer page in an external viewer through an
 * ACTION_VIEW intent, "No" finishes the activity, and the back key starts NextScreen before
 * finishing. When the network is available it requests a native ad and a banner with ids read from
 * PreferenceUtils. The native path inflates a card first, waits for onAdLoaded, adds AdChoices and
 * binds the fields through LoadIcons. onDestroy releases both ads if they were created.
 */
package com.evrobex.allvillagemap.Activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.allvillagemap.MyApplication;
import com.evrobex.allvillagemap.PreferenceUtils;
import com.evrobex.allvillagemap.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ExitActivity extends AppCompatActivity {
    /**
     * Log tag for the native ad touch logging.
     */
    protected static final String TAG = "ExitActivity";
    NativeAdLayout nativeAds;
    @Nullable
    private NativeAd nativeAd;
    @Nullable
    private CardView adView;
    @Nullable
    private LinearLayout adChoicesContainer;
    AdChoicesView adChoicesView;
    PreferenceUtils preferenceUtils;
    private AdView bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Only starts the external page; this activity stays open underneath.
        findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);

            }
        });

        findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Must exist before loadNative and loadBanner, which read their placement ids from it.
        preferenceUtils = new PreferenceUtils(getApplicationContext());
        // Offline, neither ad is created and both fields stay null, which onDestroy allows for.
        if (MyApplication.isNetworkAvailable()) {

            loadNative();
            loadBanner();
        }

    }

    /**
     * Replaces the default back step: a new NextScreen is started and this screen finished,
     * instead of returning to whatever launched it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), NextScreen.class);
        startActivity(i);
        finish();
    }


    /**
     * Adds the inflated card to the nativeAds container before the request, so an unfilled card
     * stays in place when onError fires, since it does nothing.
     */
    public void loadNative() {
        nativeAds = findViewById(R.id.nativeAds);
        adView = (CardView) this.getLayoutInflater().inflate(R.layout.native_ad_unit, nativeAds, false);
        nativeAds.addView(adView);
        nativeAd = new NativeAd(getApplicationContext(), preferenceUtils.getFb_Native6());


        Log.e("Native ", "6 " + preferenceUtils.getFb_Native6());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips callbacks for any ad but the current nativeAd, or once it is null.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                if (adView == null) {
                    return;
                }
                // Clears an earlier registration so LoadIcons can register the card anew.
                nativeAd.unregisterView();

                // Add the AdChoices view into its container.
                try {
                    adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                LoadIcons(nativeAd, adView, getApplicationContext());
                nativeAd.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        int id = view.getId();
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            if (id == R.id.native_ad_call_to_action) {
                                Log.d(TAG, "Call to action button clicked");
                            } else if (id == R.id.native_ad_media) {
                                Log.d(TAG, "Main image clicked");
                            } else {
                                Log.d(TAG, "Other ad component clicked");
                            }
                        }

                        // Not consuming the touch lets the ad's own click handling proceed after
                        // the log.
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();

    }

    /**
     * Copies the ad's text into the card and registers icon, media and call-to-action as its
     * clickable parts; every looked-up id must exist in the given view, or the first call on the
     * missing one throws.
     */
    public static void LoadIcons(NativeAd ad, View view, Context context) {
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = view.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = view.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);

        // Log media playback events
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float v) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Volume " + v);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Play");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Completed");

            }
        });

        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);

        // Set the text.
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE keeps the button's room in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        sponsoredLabel.setText(ad.getSponsoredTranslation());


        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Links the container, media and icon views to the ad so taps on the listed views go to
        // the ad.
        ad.registerViewForInteraction(view, nativeAdMedia, nativeAdIcon, clickableViews);


        // Marks each view with the ad component it displays.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    /**
     * Adds a 320x50 banner with the id from getFb_banner6 into bannerAds, then requests its
     * content.
     */
    private void loadBanner() {
        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.bannerAds);
        bannerAds = new AdView(ExitActivity.this, preferenceUtils.getFb_banner6(), AdSize.BANNER_320_50);
        Log.e("Banner ", "6 " + preferenceUtils.getFb_banner6());
        // Add the ad view to the layout
        adContainer.addView(bannerAds);
        // Request an ad
        bannerAds.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each ad exists only if the network was available in onCreate, hence the null checks.
        if (bannerAds != null) {
            bannerAds.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
