/*
 * Acts as the app's home screen: its buttons open the menu, share a recommendation or open store
 * pages, and a back press hands off to ExitActivity. On creation it shows a non-cancelable welcome
 * dialog for 2.5 seconds and, only when MyApplication reports a network, starts loading five
 * interstitials, one native ad and one banner. Every ad takes its unit ID from PreferenceUtils,
 * whose getters pair with the setters SplashScreen calls after reading Firebase. The native ad is
 * drawn into an inflated card by LoadIcons once its load callback confirms it is the current ad.
 */
package com.evrobex.allvillagemap.Activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NextScreen extends AppCompatActivity {
    /**
     * Log tag for the native ad's touch listener; the other logs here use their own literal tags.
     */
    protected static final String TAG = "NextScreen";

    /**
     * These are public and static, so the loaded instances outlive this activity and are reached
     * through the class; they hold the application context, not this activity. Each one reloads
     * itself after it is dismissed, so a fresh ad is ready for the next show.
     */
    public static InterstitialAd interstitialAd1, interstitialAd2,
            interstitialAd3,
            interstitialAd4, interstitialAd5;
    /**
     * Container from the layout that receives the inflated native ad card; it is set in
     * loadNative, so it stays null when offline.
     */
    NativeAdLayout nativeAds;
    @Nullable
    private LinearLayout adChoicesContainer;
    /**
     * The native ad this screen is loading; onAdLoaded compares the loaded ad against it to ignore
     * any other ad, and onDestroy destroys it.
     */
    @Nullable
    private NativeAd nativeAd;
    AdChoicesView adChoicesView;
    /**
     * Card inflated from native_ad_unit that holds the native ad's title, body, icon, media,
     * button and AdChoices views.
     */
    @Nullable
    private CardView adView;
    /**
     * Banner created in loadBanner; it stays null when offline, which the null check in onDestroy
     * allows for.
     */
    private AdView bannerAds;

    /**
     * Source of every ad unit ID used here; it is created in onCreate before any load reads from
     * it.
     */
    PreferenceUtils preferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The menu opens on top without finishing this screen, so this screen stays on the back
        // stack under it.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NextScreen.this, MenuScreen.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The store link is built from getPackageName(), so the shared text always points
                // at the installed package's listing.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                startActivity(Intent.createChooser(intent, "choose one"));
            }
        });

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store listing through ACTION_VIEW and lets the system pick the app; if
                // no app can handle the URL, startActivity throws.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a developer listing page through ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            }
        });

        // Built before the ad loads below, since each of them reads its unit ID from it.
        preferenceUtils = new PreferenceUtils(getApplicationContext());
        // The user cannot cancel this dialog, so only the delayed runnable closes it, 2500 ms
        // later on the main thread's looper; the isShowing check skips dismissing a dialog that is
        // no longer shown.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Welcome");
        progressDialog.setMessage("Loading Data Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 2500);


        // Offline, no ad is created at all, so the ad fields keep their null or earlier values.
        if (MyApplication.isNetworkAvailable()) {
            // execute() runs onPreExecute synchronously on this thread, so the five interstitial
            // loads start before the native ad and the banner are requested.
            new LongOperation().execute();
            loadNative ();
            loadBanner();
        }

    }


    /**
     * This runs loadInterstitial from onPreExecute, on the main thread where the ad SDK's objects
     * belong. execute() is called with no arguments, so params is empty, and the result is always
     * "Executed".
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread and touches no ad objects; it only logs.
            Log.e("doInBackground", "true" + params);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("onPostExecute", "true" + result);
        }

        @Override
        protected void onPreExecute() {
            loadInterstitial();
            Log.e("onPreExecute", "true");
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.e("onProgressUpdate", "true" + values);
        }


    }

    /**
     * Builds all five interstitials the same way with unit IDs Full1 to Full5, replacing whatever
     * instances the static fields held from an earlier call.
     */
    private void loadInterstitial() {

        interstitialAd1 = new InterstitialAd(getApplicationContext(), preferenceUtils.getFb_Full1());
        Log.e("Full ", "1 " + preferenceUtils.getFb_Full1());
        interstitialAd1.loadAd();

        // Only the dismissal callback acts; errors, loads and impressions are logged and the other
        // callbacks are empty, so a failed load is not retried here.
        interstitialAd1.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("errror", "1:" + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("loggin", ":" + ad.toString());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reads the static field when the callback fires, so if loadInterstitial has run
                // again since, the newer instance is the one reloaded.
                interstitialAd1.loadAd();

            }
        });

        // The remaining four blocks repeat the first with their own unit ID, field and error
        // prefix; each dismissal callback reloads only its own field.
        interstitialAd2 = new InterstitialAd(getApplicationContext(), preferenceUtils.getFb_Full2());
        Log.e("Full ", "2 " + preferenceUtils.getFb_Full2());
        interstitialAd2.loadAd();

        interstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("errror", "2:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("loggin", ":" + ad.toString());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd2.loadAd();

            }
        });

        interstitialAd3 = new InterstitialAd(getApplicationContext(), preferenceUtils.getFb_Full3());
        Log.e("Full ", "3 " + preferenceUtils.getFb_Full3());
        interstitialAd3.loadAd();

        interstitialAd3.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("errror", "3:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("loggin", ":" + ad.toString());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd3.loadAd();

            }
        });

        interstitialAd4 = new InterstitialAd(getApplicationContext(), preferenceUtils.getFb_Full4());
        Log.e("Full ", "4 " + preferenceUtils.getFb_Full4());
        interstitialAd4.loadAd();

        interstitialAd4.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("errror", "4:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.e("loggin", ":" + ad.toString());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd4.loadAd();
            }
        });

        interstitialAd5 = new InterstitialAd(getApplicationContext(), preferenceUtils.getFb_Full5());
        Log.e("Full ", "5 " + preferenceUtils.getFb_Full5());
        interstitialAd5.loadAd();

        interstitialAd5.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errror", "5:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("loggin", ":" + ad.toString());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd5.loadAd();
            }
        });
    }

    /**
     * Inflates an empty ad card into the container at once, then loads the native ad with unit ID
     * Native1; the card is filled only when onAdLoaded accepts the result.
     */
    public void loadNative() {
        nativeAds = findViewById(R.id.native_ad_container);



        // attachToRoot is false, so the container supplies layout params without adding the card,
        // and the next line adds it exactly once.
        adView = (CardView) getLayoutInflater().inflate(R.layout.native_ad_unit, nativeAds, false);
        nativeAds.addView(adView);
        nativeAd = new NativeAd(getApplicationContext(), preferenceUtils.getFb_Native1());
        Log.e("Native ", "1 " + preferenceUtils.getFb_Native1());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {


            }

            // Load errors are ignored, leaving the card as inflated and unfilled.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Skips any ad other than the current nativeAd, and the case where nativeAd is
                // null; only a match fills the card.
                if (nativeAd == null || nativeAd != ad) {

                } else {
                    if (adView == null) {

                    } else {
                          // Drops any earlier registration of this ad before LoadIcons registers
                          // the card's views again.
                          nativeAd.unregisterView();

                        // The AdChoices view goes in at index 0, so it sits before the container's
                        // other children; any exception here is printed and the card is still
                        // filled below.
                        try {
                            adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

                            adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                            adChoicesContainer.addView(adChoicesView, 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        LoadIcons(nativeAd, adView, getApplicationContext());
                        // Only logs which part was pressed, by view ID, on ACTION_DOWN.
                        nativeAd.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    switch (view.getId()) {
                                        case R.id.native_ad_call_to_action:
                                            Log.d(TAG, "Call to action button clicked");
                                            break;
                                        case R.id.native_ad_media:
                                            Log.d(TAG, "Main image clicked");
                                            break;
                                        default:
                                            Log.d(TAG, "Other ad component clicked");
                                    }

                                }
                                // Returning false does not consume the touch, so it continues to
                                // the view's other handlers.
                                return false;
                            }
                        });
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };
        // The listener is set before loadAd, so the load callback cannot be missed.
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();

    }

    /**
     * Fills a native ad card by looking up views by fixed IDs inside view, so the layout passed
     * must contain all of them or a call below throws on null. Text is copied from the ad, then
     * the icon, media and button are registered as clickable, and each view is tagged with its
     * component role.
     */
    public static void LoadIcons(NativeAd ad, View view, Context context) {
        AdIconView adIconView = view.findViewById(R.id.native_ad_icon);
        TextView adTitle = view.findViewById(R.id.native_ad_title);
        TextView adBody = view.findViewById(R.id.native_ad_body);
        MediaView adMedia = view.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);

        // The media listener only logs playback and fullscreen events, tagged with the class name.
        adMedia.setListener(new MediaViewListener() {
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

        // Setting the Text.
        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the card's layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(ad.getAdvertiserName());
        adBody.setText(ad.getAdBodyText());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adIconView);
        clickableViews.add(adMedia);
        clickableViews.add(nativeAdCallToAction);
        // The whole card is registered, with the media and icon views for the SDK to render into;
        // only the three listed views respond to clicks, so the title and body do not.
        ad.registerViewForInteraction(view, adMedia, adIconView, clickableViews);

        // Tag views
        NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON);
        // Tagging tells the SDK which role each view plays; the media view and the sponsored label
        // get no tag here.
        NativeAdBase.NativeComponentTag.tagView(adTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(adBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }


    /**
     * Builds a 320x50 banner with the activity context, unlike the other ads here, adds it to the
     * layout's container and only then starts loading.
     */
    private void loadBanner() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        bannerAds = new AdView(this, preferenceUtils.getFb_banner1(), AdSize.BANNER_320_50);
        Log.e("Banner ", "1 " + preferenceUtils.getFb_banner1());
        bannerAdContainer.addView(bannerAds);
        bannerAds.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared interstitials stay for the other screens; this screen's own ads go.
        if (bannerAds != null) {
            bannerAds.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * ExitActivity is started and this screen is finished, so it does not stay on the back stack
     * beneath ExitActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ExitActivity.class));
        finish();
    }

}
