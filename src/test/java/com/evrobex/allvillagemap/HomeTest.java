/*
 * One Robolectric walk through the home screen offline. Its loading dialog shows at start and is
 * gone after 2.5 seconds of main-looper time. Each button is then clicked, and the intent it fires
 * is read from the shadow's queue. Start opens MenuScreen, Share wraps a send intent carrying the
 * store link in a chooser, Rate views the store page and More views the developer page. Back
 * starts ExitActivity and finishes home.
 */
package com.evrobex.allvillagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.evrobex.allvillagemap.Activitys.ExitActivity;
import com.evrobex.allvillagemap.Activitys.MenuScreen;
import com.evrobex.allvillagemap.Activitys.NextScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeButtonsStartTheirScreensAndBackLeavesForExit() {
        // With the network cleared, no ad dialog is requested, so the latest dialog must be the
        // home screen's loading dialog.
        Screens.offline();
        NextScreen home = Screens.start(NextScreen.class, null);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Screens.wait(2500);
        assertFalse(loading.isShowing());

        Screens.click(home, R.id.start);
        assertEquals(MenuScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Screens.click(home, R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must carry this app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.evrobex.allvillagemap"));

        Screens.click(home, R.id.rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.evrobex.allvillagemap", rate.getDataString());

        Screens.click(home, R.id.more);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("store/apps/developer?id="));

        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
