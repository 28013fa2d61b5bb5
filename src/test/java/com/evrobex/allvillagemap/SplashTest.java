/*
 * Checks with Robolectric how the splash screen starts up from a database tree that each test
 * writes as JSON to a temporary file. When online, it stores the keys of the child whose appName
 * is VILLAGE and opens NextScreen after a delay. A read that fails, or a start while offline,
 * still opens NextScreen. An Upload value of "1" shows an update dialog instead, whose buttons
 * close the splash.
 */
package com.evrobex.allvillagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evrobex.allvillagemap.Activitys.NextScreen;
import com.evrobex.allvillagemap.Activitys.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Gives each test a fresh folder, so no test reads a file that another test wrote.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The database stub reads this system property when a listener is added, so it must be set
     * before the activity starts. The property is shared by the whole JVM, so each test sets its
     * own.
     */
    private void database(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.database.file", file.getPath());
    }

    /**
     * Builds one Upload child for VILLAGE. A value of "1" brings up the update dialog, "0" does
     * not, and appLink is the address that the update button opens.
     */
    private static String upload(String value) {
        return "\"Upload\": {\"a\": {\"appName\": \"VILLAGE\", \"value\": \"" + value + "\", \"appLink\": \"https://example.org/new\"}}";
    }

    @Test
    public void onlineStartStoresTheVillageKeysThenOpensHome() throws Exception {
        // Child b has a different appName, so the f1 assertion below also shows that its
        // fbFullKey1 is ignored.
        database("{\"Keys\": {"
                + "\"a\": {\"appName\": \"VILLAGE\", \"fbFullKey1\": \"f1\", \"fbNativeKey3\": \"n3\", \"fbBannerKey7\": \"b7\", \"fbFullKey5\": \"f5\"},"
                + "\"b\": {\"appName\": \"other\", \"fbFullKey1\": \"not-ours\"}}, "
                + upload("0") + "}");
        SplashScreen splash = Screens.start(SplashScreen.class, null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());

        PreferenceUtils preferences = new PreferenceUtils(RuntimeEnvironment.getApplication());
        assertEquals("f1", preferences.getFb_Full1());
        assertEquals("n3", preferences.getFb_Native3());
        assertEquals("b7", preferences.getFb_banner7());
        assertEquals("f5", preferences.getFb_Full5());
        // Nothing has started yet, because home opens only after the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Screens.wait(2500);
        assertEquals(NextScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void childrenWithoutAnAppNameAreSkipped() throws Exception {
        // Neither child has an appName, so no keys are stored and the Upload flag is not acted on.
        database("{\"Keys\": {\"a\": {\"fbFullKey1\": \"f1\"}}, \"Upload\": {\"a\": {\"value\": \"1\"}}}");
        SplashScreen splash = Screens.start(SplashScreen.class, null);
        Screens.wait(2500);
        assertEquals(NextScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // An unset key reads back as an empty string, not null.
        assertEquals("", new PreferenceUtils(splash).getFb_Full1());
    }

    @Test
    public void failedReadStillOpensHome() throws Exception {
        // The named file does not exist, so the stub's read throws and it reports through
        // onCancelled.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        SplashScreen splash = Screens.start(SplashScreen.class, null);
        Screens.wait(2500);
        assertEquals(NextScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineStartOpensHomeWithoutReadingTheDatabase() throws Exception {
        database("{\"Keys\": {\"a\": {\"appName\": \"village\", \"fbFullKey1\": \"f1\"}}, " + upload("1") + "}");
        // Set after the file is written, so a result with empty preferences shows that the
        // database was never read.
        Screens.offline();
        SplashScreen splash = Screens.start(SplashScreen.class, null);
        Screens.wait(2500);
        assertEquals(NextScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", new PreferenceUtils(splash).getFb_Full1());
        // No update dialog appears while offline, even though the flag is "1".
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateFlagAsksToUpdateInsteadOfOpeningHome() throws Exception {
        database("{" + upload("1") + "}");
        SplashScreen splash = Screens.start(SplashScreen.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnUpdate).performClick();
        // getNextStartedActivity removes the intent it returns, so the null at the end shows that
        // no second activity followed.
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://example.org/new", update.getDataString());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        Screens.wait(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cancellingTheUpdateClosesTheSplash() throws Exception {
        database("{" + upload("1") + "}");
        SplashScreen splash = Screens.start(SplashScreen.class, null);
        // Cancel finishes the splash without starting anything, and the delayed home screen never
        // opens either.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(splash.isFinishing());
        Screens.wait(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
