/*
 * Shows the villages of one city, read from a bundled JSON asset, as a one-column list, and
 * surrounds it with interstitial, native and banner ads. onCreate reads the city from the intent,
 * records it in the "villageMap" preferences and fills villageName, which the adapter and the
 * click listener share by index. Ads are requested only when the network check passes, and each
 * uses a placement id read through PreferenceUtils, so preferenceUtils must exist before any
 * loader runs. A tap on a village destroys the current interstitial and opens LastActivity with
 * that village's name. onDestroy releases the dialog and the ads this screen created.
 */
package com.evrobex.allvillagemap.Activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.evrobex.allvillagemap.Adapters.VillageListAdapter;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListScreen extends AppCompatActivity {
    /**
     * Intent extra key that getData reads to get the city name.
     */
    public static String CityName = "cityName";
    protected static final String TAG = MenuScreen.class.getSimpleName();

    @Nullable
    private LinearLayout adChoicesContainer;
    private AdView bannerAds;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    RecyclerView city_list;
    @Nullable
    private CardView adView;
    @Nullable
    private NativeAd nativeAd;
    AdChoicesView adChoicesView;
    NativeAdLayout nativeAds;
    PreferenceUtils preferenceUtils;
    /**
     * Set once getData has built the list, even when reading the asset failed; this class never
     * reads it.
     */
    boolean dataLoaded = false;
    /**
     * Village names in asset order; the adapter shows them and the click listener looks them up by
     * position.
     */
    List<String> villageName = new ArrayList<>();
    /**
     * Handles a tap on a village row.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkFull();
            // Expects the row's tag to be an Integer position into villageName; a tag of any other
            // type fails the cast.
            int pos = (int) v.getTag();
            Intent intent = new Intent(getApplicationContext(), LastActivity.class);
            intent.putExtra(LastActivity.villageNAME, villageName.get(pos));
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getData needs no preferences, so it can run before preferenceUtils exists; the ad
        // loaders below read their ids from it and must run after it is created.
        getData();
        preferenceUtils = new PreferenceUtils(getApplicationContext());
        if (MyApplication.isNetworkAvailable()) {
            loadInterstital();
            loadNative();
            loadBanner();
        }
    }

    /**
     * Reads the city from the intent, loads its villages from the district asset and attaches the
     * adapter; with a null or empty city nothing is loaded and no adapter is set.
     */
    void getData() {
        String cityName = getIntent().getStringExtra(CityName);
        ((TextView) findViewById(R.id.tvTitle)).setText("City-> " + cityName);
        if (cityName != null && !cityName.equals("")) {
            SharedPreferences preferences = getSharedPreferences("villageMap", MODE_PRIVATE);
            // apply() saves in the background; the list built below does not depend on it.
            preferences.edit().putString("city", cityName).apply();
            // Falls back to the empty string when the key was never saved.
            String distList = preferences.getString("districList", "");
            String distName;
            // For a stored value "A-B", split gives ["A", "B"] and the key becomes "A"; a value
            // with no dash is used whole.
            if (distList.contains("-")) {
                String[] dist = distList.split("-");
                distName = dist[0];
            } else {
                distName = distList;
            }
            try {
                // the asset file is named after the full list value, the array key after its first part
                InputStream is = getAssets().open("district/" + distList + ".json");
                // The whole asset is read into one buffer sized by available() and decoded as
                // UTF-8.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                String distData = new String(buffer, "UTF-8");
                JSONObject fulljson = new JSONObject(distData);
                JSONArray jArray = fulljson.getJSONArray(distName);
                // Expected shape: the district key maps to an array of objects, each with a
                // "cityName" string and an array stored under that same city name.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject cityInfo = (JSONObject) jArray.get(i);
                    String cityOfState = cityInfo.getString("cityName");
                    // Every matching entry is appended, so a city listed twice adds its villages
                    // twice.
                    if (cityOfState.equals(cityName)) {
                        JSONArray city = cityInfo.getJSONArray(cityName);
                        for (int j = 0; j < city.length(); j++) {
                            String name = (String) city.get(j);
                            villageName.add(name);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataLoaded = true;
            city_list = findViewById(R.id.state_list);
            city_list.setHasFixedSize(true);
            // A grid with one column lays the rows out like a vertical list.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            city_list.setLayoutManager(mLayoutManager);
            city_list.setAdapter(new VillageListAdapter(villageName, onClickListener));
        }
    }

    /**
     * Called on each village tap before LastActivity starts; it destroys this screen's own
     * interstitial, not the shared NextScreen one.
     */
    void checkFull() {
       if(interstitialAd != null) {
           interstitialAd.destroy();
       }
    }

    /**
     * A loaded shared ad is shown at once. Otherwise a new one is requested through showFullAds.
     * If interstitialAd4 is null, only the new ad loads.
     */
    void loadInterstital() {
        if (NextScreen.interstitialAd4 == null || !NextScreen.interstitialAd4.isAdLoaded()) {
            try {
                showFullAds();
                // When the shared ad exists but is not ready, it is also asked to load, so both
                // requests can be in flight at once.
                if (NextScreen.interstitialAd4 != null && !NextScreen.interstitialAd4.isAdLoaded()) {
                    NextScreen.interstitialAd4.loadAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NextScreen.interstitialAd4.show();
        }
    }

    public void showFullAds() {
        // The dialog closes on error, display, click or dismissal. If no callback arrives, it
        // stays up until onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("loading");
        progressDialog.show();
        // The placement id comes from fb_Full4; an id that was never stored reads as the empty
        // string.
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
                // The ad is shown as soon as it loads, so it appears over this screen without any
                // user action.
                interstitialAd.show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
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

    /**
     * Adds an empty native ad card to its container and requests an ad; the card is filled only in
     * onAdLoaded.
     */
    public void loadNative() {
        nativeAds = findViewById(R.id.native_ad_container);
        // Inflated without attaching and then added explicitly, so adView holds the card itself
        // rather than the container.
        adView = (CardView) getLayoutInflater().inflate(R.layout.native_ad_unit, nativeAds, false);
        nativeAds.addView(adView);
        nativeAd = new NativeAd(getApplicationContext(), preferenceUtils.getFb_Native5());
        Log.e("Native ", "5 " + preferenceUtils.getFb_Native5());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the current nativeAd, and does nothing
                // if the card was never inflated.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                if (adView == null) {
                    return;
                }
                // Clears any earlier view registration before LoadIcons registers the card again.
                nativeAd.unregisterView();
                try {
                    adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    // Index 0 puts the AdChoices view first in its container; a failure here is
                    // caught so the remaining fields still get bound.
                    adChoicesContainer.addView(adChoicesView, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadIcons(nativeAd, adView, getApplicationContext());
                nativeAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent touchEvent) {
                        // Every branch returns false so the touch still reaches the SDK's own click
                        // handling.
                        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            int viewId = view.getId();
                            switch (viewId) {
                                case R.id.native_ad_call_to_action:
                                    Log.d(TAG, "Call to action button clicked");
                                    return false;
                                case R.id.native_ad_media:
                                    Log.d(TAG, "Main image clicked");
                                    return false;
                                default:
                                    Log.d(TAG, "Other ad component clicked");
                                    return false;
                            }
                        }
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
     * Fills the card's views from the loaded ad, registers the icon, media and call-to-action as
     * clickable, and tags each component for the SDK. It is static, so it touches only the ad and
     * view passed in; each id looked up must exist in that view, or the first use throws
     * NullPointerException.
     */
    public static void LoadIcons(NativeAd nativeAd, View adView, Context applicationContext) {
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        // The media listener only logs playback and fullscreen events under NextScreen's class
        // name.
        nativeAdMedia.setListener(new MediaViewListener() {
            public void onVolumeChange(MediaView mediaView, final float volume) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Volume " + volume);
            }

            public void onPause(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Paused");
            }

            public void onPlay(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Play");
            }

            public void onFullscreenBackground(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: FullscreenBackground");
            }

            public void onFullscreenForeground(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: FullscreenForeground");
            }

            public void onExitFullscreen(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: ExitFullscreen");
            }

            public void onEnterFullscreen(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: EnterFullscreen");
            }

            public void onComplete(MediaView mediaView) {
                Log.i(NextScreen.class.toString(), "MediaViewEvent: Completed");
            }
        });
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the card layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // The title and body are not in the clickable list, so only the icon, media and button
        // respond to taps.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Tags mark each view's role for the SDK; the media view is not tagged here.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    /**
     * Adds a 320x50 banner, whose placement id comes from fb_banner5, to the banner container and
     * starts loading it.
     */
    private void loadBanner() {
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        bannerAds = new AdView(this, preferenceUtils.getFb_banner5(), AdSize.BANNER_320_50);
        Log.e("Banner ", "5 " + preferenceUtils.getFb_banner5());
        adContainer.addView(bannerAds);
        bannerAds.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still waiting on the interstitial destroyed below gets no callback.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // ads are only created when the network was available
        if (bannerAds != null) {
            bannerAds.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
