/*
 * Shows one village, whose name comes from the launching intent, and offers two actions that pass
 * that name to Google Maps as a search query or as a navigation target and then close the screen.
 * When MyApplication reports a network, onCreate also loads three kinds of Audience Network ads:
 * an interstitial, a native ad drawn into an inflated card, and a 320x50 banner. The interstitial
 * path first reuses the static NextScreen.interstitialAd5 if it is already loaded, and otherwise
 * loads its own ad behind a progress dialog. The ad objects are kept in fields so that checkFull
 * and onDestroy can release them.
 */
package com.evrobex.allvillagemap.Activitys;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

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

public class LastActivity extends AppCompatActivity {

    /**
     * Filled from the intent extra and stays null if the extra is missing. It is used for the
     * title text and for both map queries.
     */
    String VillageName;
    /**
     * Key of the intent extra that holds the village name. Callers must put the name under this
     * key or the screen gets null.
     */
    public static String villageNAME = "name";
    protected static final String TAG = MenuScreen.class.getSimpleName();
    NativeAdLayout nativeAds;
    AdChoicesView adChoicesView;
    @Nullable
    private LinearLayout adChoicesContainer;
    @Nullable
    private NativeAd nativeAd;
    @Nullable
    private CardView adView;
    /**
     * Assigned only in showFullAds. It stays null when the shared NextScreen ad was shown instead,
     * which is why checkFull and onDestroy check for null.
     */
    InterstitialAd interstitialAd;
    /**
     * Created in showFullAds. It is dismissed by whichever interstitial callback fires first, or
     * by onDestroy.
     */
    ProgressDialog progressDialog;

    PreferenceUtils preferenceUtils;

    private AdView bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);

        Intent intent = getIntent();
        // If the intent or its extra is missing, the title reads "Village-> null".
        if (intent != null) {
            VillageName = intent.getStringExtra(villageNAME);
        }

        // The order matters: the activity's own interstitial is destroyed, then Maps is launched,
        // then finish removes this screen, so going back from Maps does not return here.
        findViewById(R.id.area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFull();
                showArea();
                finish();
            }
        });

        findViewById(R.id.direction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFull();
                showDirection();
                finish();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView textView = findViewById(R.id.tvTitle);
        textView.setText("Village-> " + VillageName);

        // Must come before the ad loaders below, because each of them reads its placement ID from
        // preferenceUtils.
        preferenceUtils = new PreferenceUtils(getApplicationContext());


        //****************cheking internet avaialable or not and show ads**
        if (MyApplication.isNetworkAvailable()) {
            // Without a network none of the loaders run, so interstitialAd, nativeAd and bannerAds
            // stay null.
            loadInterstital();
            loadNative();
            loadBanner();
        }
    }

    void showArea() {
        // If Maps is not installed, the method does nothing and shows no message. The toast below
        // appears only when the launch itself fails.
        if (isGoogleMapsInstalled()) {
            String url = "http://maps.google.co.in/maps?q=";
            // The name is percent-encoded before it is appended, so a value like "Rampur Kalan"
            // becomes "...maps?q=Rampur%20Kalan".
            String saddr = VillageName;

            Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(url + Uri.encode(saddr)));
            // Naming an exact component skips the app chooser. If that activity is not present,
            // startActivity throws ActivityNotFoundException, which the catch turns into a toast.
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                Toast.makeText(getApplicationContext(), "Please install Google Maps to continue", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isGoogleMapsInstalled() {
        try {
            // Flags 0 only checks that the package exists. A NameNotFoundException means it does
            // not, and the method returns false.
            getApplicationContext().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void showDirection() {

        // Unlike showArea, no component is set here, so the system resolves the google.navigation
        // scheme itself. Any failure is only logged and the user sees nothing.
        if (isGoogleMapsInstalled()) {
            // The village name is encoded into the URI. A null name becomes the text "null" in
            // the query.
            String strUri = "google.navigation:q=" + Uri.encode(VillageName);
            try {
                Intent iLaunch = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                startActivity(iLaunch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Only the interstitial this activity created is destroyed. The shared NextScreen ad is left
     * alone, so it can be shown again later.
     */
    void checkFull() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    void loadInterstital() {

        // There are three cases. If the shared ad is loaded, it is shown and no own ad is
        // requested. If it exists but is not loaded, an own ad is shown now and the shared one is
        // asked to load for a later screen. If it is null, only the own ad is used.
        if (NextScreen.interstitialAd5 != null && NextScreen.interstitialAd5.isAdLoaded()) {

            NextScreen.interstitialAd5.show();
        } else {
            try {
                showFullAds();
                if (NextScreen.interstitialAd5 != null && !NextScreen.interstitialAd5.isAdLoaded()) {
                    NextScreen.interstitialAd5.loadAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The dialog is shown before the request, and every callback except onLoggingImpression
     * dismisses it. onAdLoaded shows the interstitial as soon as it arrives.
     */
    public void showFullAds() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("loading");
        progressDialog.show();
        // The placement ID comes from preferenceUtils, so the field must already be set, as it is
        // in onCreate.
        interstitialAd = new InterstitialAd(this, preferenceUtils.getFb_Full4());
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errror", " full 4:" + adError.getErrorMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
                interstitialAd.show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("loggin", ":" + ad.toString());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        });
    }

    public void loadNative() {

        // The card is inflated without attaching it, then added by hand. It sits in the container
        // at once, and its fields are filled only when onAdLoaded runs.
        nativeAds = findViewById(R.id.native_ad_container);
        adView = (CardView) getLayoutInflater().inflate(R.layout.native_ad_unit, nativeAds, false);
        nativeAds.addView(adView);


        // The ad uses the application context rather than the activity, while its views still
        // belong to this activity's layout.
        nativeAd = new NativeAd(getApplicationContext(), preferenceUtils.getFb_Native7());
        Log.e("Native ", "7 " + preferenceUtils.getFb_Native7());

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                if (adView == null) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                try {
                    // Add the Ad Choices icon
                    adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Setting the Text
                LoadIcons(nativeAd, adView, getApplicationContext());

                // The listener only logs which part was pressed. It returns false so the touch is
                // not consumed and the SDK's own click handling still runs.
                View.OnTouchListener handleTouch =
                        new View.OnTouchListener() {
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
                                return false;
                            }
                        };
                nativeAd.setOnTouchListener(handleTouch);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();

    }

    /**
     * Expects the inflated view to contain every native_ad_* id it looks up. A missing id gives a
     * null view and fails when that view is used.
     */
    public static void LoadIcons(NativeAd nativeAd, View inflated, Context context) {

        AdIconView nativeAdIconView = inflated.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = inflated.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = inflated.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = inflated.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = inflated.findViewById(R.id.native_ad_sponsored_label);

        // Each media callback only writes a log line and does not change the ad.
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

        TextView nativeAdSocialContext = inflated.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = inflated.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the card layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the icon, media and call-to-action button are clickable. The title, body and social
        // text are shown but do not trigger the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

// Register the icon, media and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                inflated, nativeAdMedia, nativeAdIconView, clickableViews);

        // Tags each view with the ad component it shows, matching the fields filled above.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIconView, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    private void loadBanner() {
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);


        // Uses a fixed 320x50 size. The banner is added to bannerAdContainer before loading, so it
        // appears in place once it is filled.
        bannerAds = new AdView(this, preferenceUtils.getFb_banner7(), AdSize.BANNER_320_50);
        Log.e("Banner ", "7 " + preferenceUtils.getFb_banner7());
        adContainer.addView(bannerAds);

        bannerAds.loadAd();

    }

    @Override
    protected void onDestroy() {
        // super runs first, and the ad objects are released afterwards. Each is checked for null
        // because the loaders may never have run.
        super.onDestroy();
        // A dialog still waiting on the interstitial destroyed below gets no callback.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The own interstitial may already have been destroyed by checkFull, and it is destroyed
        // again here.
        if (interstitialAd != null) {
            interstitialAd.destroy();

        }
        if (bannerAds != null) {
            bannerAds.destroy();
        }
        // Destroying the native ad ends its registration with the card's views.
        if (nativeAd != null) {
            nativeAd.destroy();
        }


    }
}//end of class
