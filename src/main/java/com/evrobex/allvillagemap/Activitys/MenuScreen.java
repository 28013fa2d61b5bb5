/*
 * Reads the bundled state list into customDataItems and shows it through a grid adapter wired to
 * one shared click listener. On a connected network it also creates three ads from placement IDs
 * kept in PreferenceUtils. The list must be filled before the adapter is built, because the
 * listener later turns each tapped card's integer tag back into an index into that same list. The
 * interstitial, native and banner objects are kept in fields so that checkFull and onDestroy can
 * release them, and each stays null offline.
 */
package com.evrobex.allvillagemap.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.allvillagemap.Adapters.CountryListAdapter;
import com.evrobex.allvillagemap.MyApplication;
import com.evrobex.allvillagemap.PreferenceUtils;
import com.evrobex.allvillagemap.R;
import com.evrobex.allvillagemap.model.CustomDataItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state list: a two-column grid of the bundled states, read from the asset states.json.
 * Tapping a state opens StateListScreen with its name. Interstitial (Full1), native (Native2) and
 * banner (banner2) ads are requested only when the network is available.
 */
public class MenuScreen extends AppCompatActivity {

    /**
     * Filled once by getData and indexed by position from the click listener. A malformed asset
     * leaves only the entries parsed before the failure.
     */
    List<CustomDataItem> customDataItems = new ArrayList<>();
    RecyclerView menu_list;
    PreferenceUtils preferenceUtils;
    /**
     * This screen's own interstitial. It stays null offline or when NextScreen's shared
     * interstitial was shown instead.
     */
    InterstitialAd interstitialAd;
    /**
     * Created only by showFullAds, so it is null offline or when the shared interstitial was
     * shown; onDestroy checks for that.
     */
    ProgressDialog progressDialog;
    /**
     * Compared with the ad passed to onAdLoaded, so that a callback for any other ad object is
     * ignored.
     */
    @Nullable
    private NativeAd nativeAd;
    /**
     * The inflated native card; the load callback returns early while it is null.
     */
    @Nullable
    private CardView adView;
    private AdView bannerAds;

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
        // The list does not depend on the network, so it is built even offline, as the offline ad
        // test expects.
        getData();
        // Must be created before the ad loaders, which read their placement IDs from it.
        preferenceUtils = new PreferenceUtils(getApplicationContext());
        // isNetworkAvailable reads the static instance that MyApplication.onCreate stores, so it
        // relies on that having run first.
        if (MyApplication.isNetworkAvailable()) {
            loadInterstital();
            loadNative();
            loadBanner();
        }
    }

    /**
     * The asset's root object holds an array "states" of entries with "stateName" and "stateCode".
     */
    void getData() {
        ((TextView) findViewById(R.id.tvTitle)).setText("Select State");
        try {
            InputStream is = getAssets().open("states.json");
            // The buffer is sized from available() and filled by a single read, then decoded below
            // as UTF-8 text.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            JSONArray states = new JSONObject(new String(buffer, "UTF-8")).getJSONArray("states");
            for (int i = 0; i < states.length(); i++) {
                JSONObject state = states.getJSONObject(i);
                // Entries are added in array order, which is the order the grid shows, for example
                // Bihar before Maharashtra in the tests.
                customDataItems.add(new CustomDataItem(state.getString("stateName"), state.getString("stateCode")));
            }
        } catch (IOException | JSONException e) {
            // A failure only prints the trace; the grid below is still built, possibly with no
            // items.
            e.printStackTrace();
        }
        menu_list = findViewById(R.id.state_list);
        menu_list.setHasFixedSize(true);
        // Two columns; setHasFixedSize tells RecyclerView that item changes do not resize the list
        // view itself.
        menu_list.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets this same list object and the shared listener defined below.
        menu_list.setAdapter(new CountryListAdapter(this, customDataItems, onClickListener));
    }

    /**
     * Every card shares this listener. It expects the tapped view's tag to be an Integer holding
     * the card's position, and the cast throws otherwise.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            Intent intent = new Intent(getApplicationContext(), StateListScreen.class);
            // Only the state's name is passed on, under StateListScreen's key sName.
            intent.putExtra(StateListScreen.sName, customDataItems.get(pos).getP_Name());
            startActivity(intent);
            // Runs after startActivity, so this screen's own interstitial, if any, is released as
            // the next screen opens.
            checkFull();
        }
    };

    /**
     * Releases only this screen's interstitial; NextScreen's shared ones are left untouched.
     */
    void checkFull() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Shows NextScreen's shared interstitial when it is loaded. Otherwise this screen loads its
     * own and asks the shared one to load for a later visit; ad failures are only logged.
     */
    void loadInterstital() {
        // The shared ad is used only if NextScreen created it and it has finished loading. In that
        // case no Please Wait dialog appears and interstitialAd stays null.
        if (NextScreen.interstitialAd1 != null && NextScreen.interstitialAd1.isAdLoaded()) {
            NextScreen.interstitialAd1.show();
        } else {
            try {
                showFullAds();
                // The shared ad is reloaded only when it exists but is not loaded; a null one, as
                // when home was never opened, stays null.
                if (NextScreen.interstitialAd1 != null && !NextScreen.interstitialAd1.isAdLoaded()) {
                    NextScreen.interstitialAd1.loadAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads an interstitial behind a progress dialog and shows it as soon as it arrives. Every
     * outcome but the impression closes the dialog.
     */
    public void showFullAds() {
        // Each call makes a new dialog and stores it in the field, which onDestroy dismisses if it
        // is still showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("loading");
        progressDialog.show();
        interstitialAd = new InterstitialAd(this, preferenceUtils.getFb_Full1());
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
                // Closing the dialog right after show() means the wait ends as soon as the ad
                // appears.
                onInterstitialDismissed(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errror", " full 1:" + adError.getErrorMessage());
                onInterstitialDismissed(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                onInterstitialDismissed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Several callbacks route here, so the dialog may already be closed when this
                // runs.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                onInterstitialDismissed(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * The card is inflated into native_ad_container right away and bound by NextScreen.LoadIcons
     * once the ad arrives.
     */
    public void loadNative() {
        NativeAdLayout nativeAds = findViewById(R.id.native_ad_container);
        // Inflated without attaching and then added by hand, so the empty card is in place before
        // any ad arrives.
        adView = (CardView) getLayoutInflater().inflate(R.layout.native_ad_unit, nativeAds, false);
        nativeAds.addView(adView);
        nativeAd = new NativeAd(getApplicationContext(), preferenceUtils.getFb_Native2());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for a different ad object, or one that arrives after either
                // field is null.
                if (nativeAd == null || nativeAd != ad || adView == null) {
                    return;
                }
                // Drops any earlier view binding before NextScreen binds the card again.
                nativeAd.unregisterView();
                try {
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // The AdChoices view goes first in its container. A failure here is printed,
                    // and the card is still bound below.
                    adChoicesContainer.addView(new AdChoicesView(getApplicationContext(), nativeAd, true), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NextScreen.LoadIcons(nativeAd, adView, getApplicationContext());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is set before loadAd, so the load callback always finds a handler.
        nativeAd.loadAd();
    }

    private void loadBanner() {
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        // A fixed 320x50 banner is added to bannerAdContainer before it starts loading.
        bannerAds = new AdView(this, preferenceUtils.getFb_banner2(), AdSize.BANNER_320_50);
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
        // The ads exist only when the network was available in onCreate.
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
}
