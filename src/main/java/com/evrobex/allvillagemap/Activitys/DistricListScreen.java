/*
 * Shows the city entries of one district in a two-column grid, read from a bundled JSON asset, and
 * opens CityListScreen for the tapped entry. onCreate calls getData, which takes the district name
 * from the launching intent, builds the asset file name with help of the stateName stored in the
 * "villageMap" preferences, and fills customDataItems; the shared click listener later indexes
 * that list by each view's tag. When the network is available it also requests an interstitial, a
 * native and a banner ad, whose ids come from PreferenceUtils. onDestroy dismisses the wait dialog
 * and releases whichever ads were created.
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

public class DistricListScreen extends AppCompatActivity {
    RecyclerView dis_list;
    /**
     * Intent extra key under which the caller passes the district name; getData reads it back with
     * getIntent().getStringExtra.
     */
    public static String DistricName = "disName";
    // District names that exist in several states; their asset files carry the state name as suffix.
    String[] name = {"Aurangabad", "Bilaspur", "East", "Hamirpur", "North", "Raigarh", "South", "West"};
    /**
     * Filled once by getData in JSON array order; onClickListener looks entries up by the int tag
     * of the tapped view, so positions here must match the grid's.
     */
    List<CustomDataItem> customDataItems = new ArrayList<>();
    boolean dataLoaded = false;
    /**
     * Created in showFullAds and released by both checkFull and onDestroy; stays null when
     * showFullAds never ran.
     */
    InterstitialAd interstitialAd;
    /**
     * Shown while the interstitial loads and dismissed by every callback of its listener except
     * onLoggingImpression.
     */
    ProgressDialog progressDialog;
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
        setContentView(R.layout.activity_state);

        // getData uses only the intent, preferences and assets, so it may run before
        // preferenceUtils is set up below.
        getData();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must be created before the three ad loaders, since each reads its placement id from it.
        preferenceUtils=new PreferenceUtils(getApplicationContext());
        // Without network no ad objects are built, leaving interstitialAd, nativeAd and bannerAds
        // null, which is why onDestroy checks each for null.
        if (MyApplication.isNetworkAvailable()) {

            loadInterstital();
            loadNative();
            loadBanner();
        }
    }

    void getData() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String disName = getIntent().getStringExtra(DistricName);
        TextView tvTitle = findViewById(R.id.tvTitle);
        // The title is set before the null check, so a missing extra shows the text "District->
        // null" and leaves the grid without an adapter.
        tvTitle.setText("District-> " + disName);
        if (disName != null && !disName.equals("")) {

            // Falls back to an empty string when no state name was stored.
            String stateName = getSharedPreferences("villageMap", MODE_PRIVATE).getString("stateName", "");
            String text = disName;
            // Exact, case-sensitive match against the shared names; e.g. disName "Bilaspur" with
            // stateName "Chhattisgarh" gives text "Bilaspur-Chhattisgarh" and the asset
            // "district/Bilaspur-Chhattisgarh.json", while a name not in the array keeps text
            // unchanged.
            for (String cName : name) {
                if (text.equals(cName)) {
                    text += "-" + stateName;
                }
            }

            // Stores the resolved file name, suffix included, under "districList" in the same
            // preferences file.
            getSharedPreferences("villageMap", MODE_PRIVATE).edit().putString("districList", text).apply();
            try {
                InputStream is = getAssets().open("district/" + text + ".json");
                // The whole asset is read into one buffer sized by available() and decoded as
                // UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");
                JSONObject object = new JSONObject(json);

                // The array key is the plain district name, not the suffixed file name, so
                // "Bilaspur-Chhattisgarh.json" must hold a "Bilaspur" key; a missing key throws
                // JSONException.
                JSONArray districtArray = object.getJSONArray(disName);
                for (int i = 0; i < districtArray.length(); i++) {
                    JSONObject ob = (JSONObject) districtArray.get(i);

                    // Each element needs both "cityName" and "cityCode"; if one is missing the
                    // JSONException ends the loop, keeping the items added before it.
                    CustomDataItem item = new CustomDataItem(ob.getString("cityName"), ob.getString("cityCode"));
                    customDataItems.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dataLoaded = true;

            dis_list = findViewById(R.id.state_list);
            dis_list.setHasFixedSize(true);
            dis_list.setLayoutManager(new GridLayoutManager(this, 2));
            // The adapter gets the same list instance and the shared listener, so the tags it
            // hands to onClickListener index into customDataItems.
            dis_list.setAdapter(new StateListAdapter(customDataItems, onClickListener));


        }
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is cast straight to int, so a view without an Integer tag would throw here.
            int index = (int) v.getTag();
            Intent intent = new Intent(getApplicationContext(), CityListScreen.class);
            intent.putExtra(CityListScreen.CityName, customDataItems.get(index).getP_Name());
            startActivity(intent);
            // Runs after the next screen has been started and releases this screen's own
            // interstitial, if one was created.
            checkFull();

        }
    };

    void checkFull() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    /**
     * If NextScreen.interstitialAd3 exists and is already loaded, it is shown and no ad of this
     * screen is created. Otherwise showFullAds builds and shows this screen's own interstitial,
     * and interstitialAd3, when present, is asked to load so it may be ready later; any exception
     * is printed and swallowed.
     */
    void loadInterstital() {
        if (NextScreen.interstitialAd3 != null) {
            if (NextScreen.interstitialAd3.isAdLoaded()) {
                NextScreen.interstitialAd3.show();
            } else {
                try {
                    showFullAds();
                    if (!NextScreen.interstitialAd3.isAdLoaded())
                        NextScreen.interstitialAd3.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                showFullAds();
                if (NextScreen.interstitialAd3 != null && !NextScreen.interstitialAd3.isAdLoaded())
                    NextScreen.interstitialAd3.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Shows a wait dialog at once, then requests a new interstitial with the id from getFb_Full3;
     * the listener shows the ad as soon as it arrives and closes the dialog on error, load, click,
     * display or dismissal.
     */
    public void showFullAds() {
        progressDialog = new ProgressDialog(DistricListScreen.this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("loading");
        progressDialog.show();
        interstitialAd = new InterstitialAd(DistricListScreen.this,
                preferenceUtils.getFb_Full3());
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errror", " full 3:" + adError.getErrorMessage());
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("load", ":" + ad.toString());
                // The ad is shown directly on load, so the user sees it over this screen without a
                // further call.
                interstitialAd.show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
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

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * The ad card is inflated from native_ad_unit and added to native_ad_container before the
     * request, so it sits in the layout even while no ad has arrived; onError does nothing,
     * leaving it unfilled.
     */
    public void loadNative() {
        nativeAds = findViewById(R.id.native_ad_container);
        adView = (CardView) this.getLayoutInflater().inflate(R.layout.native_ad_unit, nativeAds, false);
        nativeAds.addView(adView);
        nativeAd = new NativeAd(getApplicationContext(),preferenceUtils.getFb_Native4());

        Log.e("Native ", "4 " + preferenceUtils.getFb_Native4());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the current nativeAd, or after it was
                // cleared.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                if (adView == null) {
                    return;
                }
                // Drops any earlier view registration before LoadIcons registers the card again.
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

                        // Returning false leaves the touch unconsumed, so the ad's own click
                        // handling still runs after the logging.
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
     * Fills the card's views from the ad's fields and registers icon, media and call-to-action as
     * clickable. The given view must contain every id looked up here, since a missing one yields
     * null and the first call on it throws.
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
        // INVISIBLE rather than GONE keeps the button's space in the card when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        sponsoredLabel.setText(ad.getSponsoredTranslation());


        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Binds the container, media and icon to the ad so taps on the listed views are handled by
        // the ad.
        ad.registerViewForInteraction(view, nativeAdMedia, nativeAdIcon, clickableViews);


        // Tags each view with its ad component role; none of the calls here changes the view's
        // content.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    /**
     * Requests a 320x50 banner with the id from getFb_banner4 and adds it to bannerAdContainer
     * before the request, so it shows once filled.
     */
    private void loadBanner() {
        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        bannerAds = new AdView(DistricListScreen.this, preferenceUtils.getFb_banner4(), AdSize.BANNER_320_50);
        Log.e("Banner ", "4 " + preferenceUtils.getFb_banner4());
        // Add the ad view to the layout
        adContainer.addView(bannerAds);
        // Request an ad
        bannerAds.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still waiting on the interstitial destroyed below gets no callback.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The same interstitial may already have been released by checkFull.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAds != null) {
            bannerAds.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Used only by the native ad touch logging in loadNative.
     */
    protected static final String TAG = MenuScreen.class.getSimpleName();
}
