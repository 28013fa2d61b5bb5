/*
 * Robolectric tests of the ad wiring on each screen. They check which stored placement ID each
 * screen's native and banner slots pick up, and how the Please Wait dialog behaves around a
 * screen's own interstitial. They also check that nothing is requested offline and when
 * NextScreen's shared interstitials are used instead. Each ID is stored as its own slot name, and
 * the assertions expect that name back as the native title and banner text, so a screen that reads
 * the wrong slot fails by name.
 */
package com.evrobex.allvillagemap.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.allvillagemap.PreferenceUtils;
import com.evrobex.allvillagemap.R;
import com.evrobex.allvillagemap.Screens;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Built on the test application, which is also the context MenuScreen hands to its own
     * PreferenceUtils.
     */
    private final PreferenceUtils preferences = new PreferenceUtils(RuntimeEnvironment.getApplication());

    @Before
    public void noSharedAdsYet() {
        // NextScreen's interstitials are static, so they are cleared to keep a shared ad created
        // in one test from being found by the next.
        NextScreen.interstitialAd1 = NextScreen.interstitialAd2 = NextScreen.interstitialAd3 = null;
        NextScreen.interstitialAd4 = NextScreen.interstitialAd5 = null;
    }

    /**
     * Nineteen slots: five interstitial, seven native and seven banner. Each value is its own slot
     * name.
     */
    private void storeIds() {
        preferences.setFb_Full1("Full1");
        preferences.setFb_Full2("Full2");
        preferences.setFb_Full3("Full3");
        preferences.setFb_Full4("Full4");
        preferences.setFb_Full5("Full5");
        preferences.setFb_Native1("Native1");
        preferences.setFb_Native2("Native2");
        preferences.setFb_Native3("Native3");
        preferences.setFb_Native4("Native4");
        preferences.setFb_Native5("Native5");
        preferences.setFb_Native6("Native6");
        preferences.setFb_Native7("Native7");
        preferences.setFb_banner1("banner1");
        preferences.setFb_banner2("banner2");
        preferences.setFb_banner3("banner3");
        preferences.setFb_banner4("banner4");
        preferences.setFb_banner5("banner5");
        preferences.setFb_banner6("banner6");
        preferences.setFb_banner7("banner7");
    }

    private static Intent intent(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    private static String nativeTitle(Activity activity) {
        TextView title = activity.findViewById(R.id.native_ad_title);
        // Null when the screen holds no native card, as happens offline.
        return title == null ? null : title.getText().toString();
    }

    private static void assertAds(Activity activity, int bannerContainer, String nativeId, String bannerId) {
        assertEquals(nativeId, nativeTitle(activity));
        // The banner container must hold exactly one visible text, the banner's slot name.
        assertEquals(Arrays.asList(bannerId), Screens.texts(activity.findViewById(bannerContainer)));
    }

    @Test
    public void everyScreenBindsTheSlotsItNames() {
        // Each screen, started with the extra it needs, must bind its own numbered native and
        // banner slot. ExitActivity's banner sits in R.id.bannerAds rather than bannerAdContainer.
        storeIds();
        assertAds(Screens.start(NextScreen.class, null), R.id.bannerAdContainer, "Native1", "banner1");
        assertAds(Screens.start(MenuScreen.class, null), R.id.bannerAdContainer, "Native2", "banner2");
        assertAds(Screens.start(StateListScreen.class, intent(StateListScreen.class, StateListScreen.sName, "Bihar")),
                R.id.bannerAdContainer, "Native3", "banner3");
        assertAds(Screens.start(DistricListScreen.class, intent(DistricListScreen.class, DistricListScreen.DistricName, "Patna")),
                R.id.bannerAdContainer, "Native4", "banner4");
        assertAds(Screens.start(CityListScreen.class, intent(CityListScreen.class, CityListScreen.CityName, "Maner")),
                R.id.bannerAdContainer, "Native5", "banner5");
        assertAds(Screens.start(ExitActivity.class, null), R.id.bannerAds, "Native6", "banner6");
        assertAds(Screens.start(LastActivity.class, intent(LastActivity.class, LastActivity.villageNAME, "Paud")),
                R.id.bannerAdContainer, "Native7", "banner7");
    }

    @Test
    public void aListScreenShowsItsOwnInterstitialBehindPleaseWait() {
        storeIds();
        StateListScreen screen = Screens.start(StateListScreen.class, intent(StateListScreen.class, StateListScreen.sName, "Bihar"));
        // The latest dialog is the Please Wait dialog from showFullAds, and it must already be
        // closed once the interstitial is shown.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertFalse(wait.isShowing());
        assertFalse("shown, so used up", screen.interstitialAd.isAdLoaded());
        // The list is checked as well, so the ad flow cannot have kept it from filling.
        assertEquals(Arrays.asList("Aurangabad", "Patna"), Screens.names(screen));
    }

    @Test
    public void withNothingStoredTheAdErrorsStillClosePleaseWait() {
        // No IDs are stored before this start, yet the dialog must close, the native card must
        // stay untitled and the district list must still fill.
        DistricListScreen screen = Screens.start(DistricListScreen.class, intent(DistricListScreen.class, DistricListScreen.DistricName, "Pune"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.interstitialAd.isAdLoaded());
        assertEquals("", nativeTitle(screen));
        assertEquals(Arrays.asList("Mulshi", "Maval"), Screens.names(screen));
    }

    @Test
    public void offlineNoAdIsRequestedAndTheListStillWorks() {
        storeIds();
        // Clearing the active network makes isNetworkAvailable false, so none of the three ad
        // loaders runs.
        Screens.offline();
        MenuScreen screen = Screens.start(MenuScreen.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(screen.interstitialAd);
        // Both ad containers stay empty, because nothing is inflated or added to them offline.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.bannerAdContainer)).getChildCount());
        assertEquals(Arrays.asList("Bihar", "Maharashtra"), Screens.names(screen));
    }

    @Test
    public void homeMakesTheSharedInterstitialsOnTheMainThread() {
        storeIds();
        // Background tasks are swallowed, so the shared interstitials can be loaded only if
        // NextScreen creates and loads them on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork -> { });
        Screens.start(NextScreen.class, null);
        for (InterstitialAd ad : Arrays.asList(NextScreen.interstitialAd1, NextScreen.interstitialAd2,
                NextScreen.interstitialAd3, NextScreen.interstitialAd4, NextScreen.interstitialAd5)) {
            assertTrue(ad.isAdLoaded());
        }
    }

    @Test
    public void aPreloadedSharedInterstitialIsShownInsteadOfANewOne() {
        storeIds();
        Screens.start(NextScreen.class, null);
        assertTrue(NextScreen.interstitialAd4.isAdLoaded());
        // Counts the dialogs shown so far, so the check below proves the city screen added none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Seeds the stored district that the city screen reads before it builds its list.
        RuntimeEnvironment.getApplication().getSharedPreferences("villageMap", 0).edit().putString("districList", "Patna").commit();
        CityListScreen screen = Screens.start(CityListScreen.class, intent(CityListScreen.class, CityListScreen.CityName, "Maner"));
        // The preloaded interstitialAd4 is shown instead, so the screen creates no interstitial of
        // its own.
        assertNull("no own interstitial", screen.interstitialAd);
        assertEquals("no Please Wait", dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue("reloaded once dismissed", NextScreen.interstitialAd4.isAdLoaded());
        assertEquals(Arrays.asList("Haldi Chhapra", "Sherpur", "Byapur"), Screens.names(screen));
    }
}
