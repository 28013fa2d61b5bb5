/*
 * Shows a two-column grid of the districts of the state named in the launching intent, parsed from
 * a JSON asset named after that state; tapping a card opens DistricListScreen for that district.
 * When the network is available it also sets up a full-screen ad, a native ad card and a banner,
 * with placement ids read from PreferenceUtils, so preferenceUtils must exist before any ad loader
 * runs. onCreate drives the setup, the card click listener hands off to the next screen and
 * releases the interstitial, and onDestroy dismisses the loading dialog and destroys whichever ad
 * objects were created.
 */
package com.evrobex.allvillagemap.Activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.allvillagemap.Adapters.StateListAdapter;
import com.evrobex.allvillagemap.MyApplication;
import com.evrobex.allvillagemap.PreferenceUtils;
import com.evrobex.allvillagemap.R;
import com.evrobex.allvillagemap.model.CustomDataItem;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateListScreen extends AppCompatActivity {

    /**
     * Key of the intent extra that getData reads to get the state name.
     */
    public static String sName = "name";
    PreferenceUtils preferenceUtils;

    /**
     * The tag takes MenuScreen's simple name, so this activity's log lines appear under that
     * screen's tag.
     */
    protected static final String TAG = MenuScreen.class.getSimpleName();

    /**
     * Filled in order by getData; positions in this list are the positions the adapter shows and
     * the indexes onClickListener looks up.
     */
    List<CustomDataItem> customDataItems = new ArrayList<>();
    boolean dataLoaded;
    RecyclerView state_list;

    /*
      full screen ads
     */
    InterstitialAd interstitialAd;
    /**
     * Created in showFullAds and dismissed by the interstitial callbacks or by onDestroy.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        // getData needs only the intent and views, so it can run before preferenceUtils is
        // created.
        getData();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StateListScreen.this.finish();
            }
        });
        // Must be set before the ad loaders below, since each reads its placement id from it.
        preferenceUtils = new PreferenceUtils(getApplicationContext());

        // With no network no ad is requested, and interstitialAd, nativeAd and bannerAds stay
        // null, which the null checks in checkFull and onDestroy allow for.
        if (MyApplication.isNetworkAvailable()) {
            loadInterstital();
            loadNative();
            loadBanner();
        }
    }

    void getData() {
        // A missing extra gives null, so the title reads "State-> null" and the grid is never set
        // up.
        String stateName = getIntent().getStringExtra(sName);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("State-> " + stateName);
        if (stateName != null && !stateName.equals("")) {
            // Remembers the last opened state under "stateName" in the private "villageMap"
            // preferences.
            getSharedPreferences("villageMap", MODE_PRIVATE).edit().putString("stateName", stateName).apply();
            try {
                // Each state's districts are stored in an asset named after the state
                InputStream is = getAssets().open(stateName + ".json");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");
                JSONObject jsonObject = new JSONObject(json);
                // The root object must hold an array under the same state name, e.g. asset
                // "Goa.json" with {"Goa":[{"disName":…,"disCode":…}]}.
                JSONArray districts = jsonObject.getJSONArray(stateName);
                for (int i = 0; i < districts.length(); i++) {
                    JSONObject districtObj = (JSONObject) districts.get(i);
                    // Each entry needs both disName and disCode; a missing key throws
                    // JSONException, stopping the loop with the earlier districts already added.
                    CustomDataItem customDataItem = new CustomDataItem(districtObj.getString("disName"), districtObj.getString("disCode"));
                    customDataItems.add(customDataItem);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set even when reading or parsing failed.
            dataLoaded = true;
            state_list = findViewById(R.id.state_list);
            state_list.setHasFixedSize(true);
            GridLayoutManager layoutManager
                    = new GridLayoutManager(StateListScreen.this, 2);
            state_list.setLayoutManager(layoutManager);
            // The adapter shares this list and the single click listener, and must tag each card
            // with its Integer position for the cast in onClickListener.
            StateListAdapter adapter = new StateListAdapter(customDataItems, onClickListener);
            state_list.setAdapter(adapter);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The card's tag is its adapter position: tapping the third card gives 2, so
            // customDataItems.get(2).getP_Name() is sent as the district name.
            int pos = (int) v.getTag();
            Intent intent = new Intent(getApplicationContext(), DistricListScreen.class);
            intent.putExtra(DistricListScreen.DistricName, customDataItems.get(pos).getP_Name());
            startActivity(intent);
            // Runs after startActivity, so this screen's own interstitial is released once the
            // next screen is launched.
            checkFull();
        }
    };

    /**
     * Destroys only this activity's interstitial; the shared NextScreen.interstitialAd2 is left as
     * it is.
     */
    void checkFull() {
        if (null != interstitialAd) {

            interstitialAd.destroy();

        }
    }

    /*
    full screen ads
     */
    void loadInterstital() {

        // A shared interstitial that is already loaded is shown at once and no ad of this screen
        // is created.
        if (NextScreen.interstitialAd2 != null && NextScreen.interstitialAd2.isAdLoaded()) {

            NextScreen.interstitialAd2.show();
        } else {

            try {

                // Otherwise this screen requests its own interstitial and also starts loading the
                // shared one, if it exists, so a later screen may find it ready.
                showFullAds();
                if (NextScreen.interstitialAd2 != null && !NextScreen.interstitialAd2.isAdLoaded()) {
                    NextScreen.interstitialAd2.loadAd();
                }

            } catch (Exception e) {
                // Any failure while creating or loading the ads is only printed, leaving the list
                // usable.
                e.printStackTrace();
            }
        }
    }

    /*
        full screen ads
         */
    public void showFullAds() {
        // The dialog covers the screen while the ad loads; every callback below except the
        // impression one dismisses it if it is still showing.
        progressDialog = new ProgressDialog(StateListScreen.this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("loading");
        progressDialog.show();
        // Placement id comes from the stored preferences.
        interstitialAd = new InterstitialAd(this, preferenceUtils.getFb_Full2());

        // Load a new interstitial ad
        interstitialAd.loadAd();

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
                // The ad is shown as soon as it arrives, and the dialog closes after it.
                interstitialAd.show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("errror", " full 2:" + adError.getErrorMessage());
                // On a load failure no ad is shown, so only the dialog needs closing.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (progressDialog.isShowing())

                    progressDialog.dismiss();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("loggin", ":" + ad.toString());
            }
        });
    }

    /*
   native ads
    */

    AdChoicesView adChoicesView;
    NativeAdLayout nativeAds;
    @Nullable
    private NativeAd nativeAd;
    @Nullable
    private CardView adView;
    @Nullable
    private LinearLayout adChoicesContainer;


    public void loadNative() {

        // The card is inflated without attaching, then added by hand so the container holds it
        // before the ad loads.
        nativeAds = findViewById(R.id.native_ad_container);
        adView = (CardView) getLayoutInflater()
                .inflate(R.layout.native_ad_unit, nativeAds, false);
        nativeAds.addView(adView);

        // Uses the application context with the native placement id from preferences.
        nativeAd = new NativeAd(getApplicationContext(), preferenceUtils.getFb_Native3());

        Log.e("Native ", "3 " + preferenceUtils.getFb_Native3());


        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                if (adView == null) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                // Add the AdChoices icon
                try {
                    adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // The AdChoices icon is put first in its container; if this fails the error is
                    // printed and the rest of the card is still filled.
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // Create native UI using the ad metadata.
                LoadIcons(nativeAd, adView, getApplicationContext());

                // Set a custom touch listener.
                nativeAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Only the press-down action is logged, and returning false leaves the
                        // SDK's own click handling in place.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            // Get the view that was touched
                            int viewId = view.getId();
                            if (R.id.native_ad_call_to_action == viewId) {
                                // Handle call to action action
                                Log.d(TAG, "Call to action button clicked");
                            } else if (R.id.native_ad_media == viewId) {
                                // Handle image click action
                                Log.d(TAG, "Main image clicked");
                            } else {
                                // Handle all other clicks related to the native ad
                                Log.d(TAG, "Other ad component clicked");
                            }
                        }
                        return false; // Return false to allow other touch handlers to execute.
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });

        // Load the Native Ad.
        nativeAd.loadAd();
    }


    /**
     * Fills an inflated native card from the ad's metadata and registers the icon, media view and
     * call-to-action button as its clickable parts; the card must contain every id looked up here,
     * or a null view will throw when it is used.
     */
    public static void LoadIcons(NativeAd nativeAd, View adView, Context mContext) {
        // Find the ad views.
        AdIconView adIconView = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        // The media listener only logs playback events, under NextScreen's class name.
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
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adIconView);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // The whole card is the ad view, and the media and icon views are passed so the SDK draws
        // the image or video and the icon into them.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIconView, clickableViews);

        // Optional: Tag views
        NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

/*
    Banner
 */

    private AdView bannerAds;

    /**
     * Builds a 320x50 banner with the id from preferences and adds it to its container before
     * starting the load.
     */
    private void loadBanner() {

        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        bannerAds = new AdView(this, preferenceUtils.getFb_banner3(), AdSize.BANNER_320_50);
        Log.e("Banner ", "3 " + preferenceUtils.getFb_banner3());
        adContainer.addView(bannerAds);
        bannerAds.loadAd();
    }

/*
    on Destroy
 */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still waiting on the interstitial destroyed below gets no callback.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Each ad is destroyed only if it was created, which depends on the network check and on
        // which interstitial path ran in onCreate.
        if (null != interstitialAd) {

            interstitialAd.destroy();

        }
        if (null != bannerAds) {
            bannerAds.destroy();
        }
        if (null != nativeAd) {
            nativeAd.destroy();
        }
    }
}
