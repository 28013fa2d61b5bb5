/*
 * Robolectric tests that drive the browsing screens as a user would, starting each next screen
 * from the intent the previous one fired. walk goes from home through states, districts and towns
 * to villages, and checks every title, which joins a level prefix to the tapped name. The other
 * tests cover the village screen's map intents with and without a maps app installed, the list
 * back button, and the exit screen's three choices.
 */
package com.evrobex.allvillagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.evrobex.allvillagemap.Activitys.CityListScreen;
import com.evrobex.allvillagemap.Activitys.ExitActivity;
import com.evrobex.allvillagemap.Activitys.LastActivity;
import com.evrobex.allvillagemap.Activitys.NextScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** From home: Start, then the state, district and town by taps; answers the village list. */
    private static Activity walk(String state, String district, String town) {
        NextScreen home = Screens.start(NextScreen.class, null);
        Screens.click(home, R.id.start);
        Activity states = Screens.follow(home);
        // Every walk sees the same two states, in the asset's order.
        assertEquals(Arrays.asList("Bihar", "Maharashtra"), Screens.names(states));
        Screens.tap(states, state);
        Activity districts = Screens.follow(states);
        // For example, tapping Maharashtra must title the next screen "State-> Maharashtra".
        assertEquals("State-> " + state, title(districts));
        Screens.tap(districts, district);
        Activity towns = Screens.follow(districts);
        assertEquals("District-> " + district, title(towns));
        Screens.tap(towns, town);
        Activity villages = Screens.follow(towns);
        assertEquals("City-> " + town, title(villages));
        return villages;
    }

    /**
     * Registers a package under the maps app's name so that intents aimed at it resolve; without
     * it the village screen starts nothing.
     */
    private static void installMaps() {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
    }

    @Test
    public void tapsWalkFromAStateToAVillageAndOpenItsArea() {
        installMaps();
        Activity villages = walk("Maharashtra", "Pune", "Maval");
        assertEquals(Arrays.asList("Karla", "Bhaje", "Kamshet"), Screens.names(villages));
        Screens.tap(villages, "Bhaje");
        LastActivity village = (LastActivity) Screens.follow(villages);
        assertEquals("Village-> Bhaje", title(village));

        Screens.click(village, R.id.area);
        Intent area = shadowOf(village).getNextStartedActivity();
        // The area button builds a maps search URL from the village name, here q=Bhaje, targets
        // the maps activity by class, and then finishes the screen.
        assertEquals("http://maps.google.co.in/maps?q=Bhaje", area.getDataString());
        assertEquals("com.google.android.maps.MapsActivity", area.getComponent().getClassName());
        assertTrue(village.isFinishing());
    }

    @Test
    public void aSharedDistrictNameOpensTheChosenStatesFile() {
        // Aurangabad exists in both states, so the district's town and village data must come from
        // the state chosen on the way.
        Activity bihar = walk("Bihar", "Aurangabad", "Madanpur");
        assertEquals(Arrays.asList("Umga", "Baniya"), Screens.names(bihar));
        Activity maharashtra = walk("Maharashtra", "Aurangabad", "Paithan");
        assertEquals(Arrays.asList("Pachod", "Bidkin", "Dhorkin"), Screens.names(maharashtra));
        // The stored choice joins district and state with a hyphen, here Aurangabad-Maharashtra.
        assertEquals("Aurangabad-Maharashtra", maharashtra.getSharedPreferences("villageMap", 0).getString("districList", ""));
    }

    @Test
    public void directionNavigatesWithMapsAndDoesNothingWithout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LastActivity.class)
                .putExtra(LastActivity.villageNAME, "Verul");
        // No maps app is installed yet, so direction must start nothing while the screen still
        // finishes.
        LastActivity without = Screens.start(LastActivity.class, intent);
        Screens.click(without, R.id.direction);
        assertNull(shadowOf(without).getNextStartedActivity());
        assertTrue(without.isFinishing());
        Screens.click(Screens.start(LastActivity.class, intent), R.id.area);
        // Checked on the application's queue, so that nothing was started from any context.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        installMaps();
        LastActivity with = Screens.start(LastActivity.class, intent);
        Screens.click(with, R.id.direction);
        Intent direction = shadowOf(with).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, direction.getAction());
        // Navigation uses a google.navigation URI whose q is the village name.
        assertEquals("google.navigation:q=Verul", direction.getDataString());
        assertTrue(with.isFinishing());
    }

    @Test
    public void listBackButtonsCloseTheirScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListScreen.class);
        // Started with no extra at all; the back button must still close the screen.
        Activity villages = Screens.start(CityListScreen.class, intent);
        Screens.click(villages, R.id.ivBack);
        assertTrue(villages.isFinishing());
    }

    @Test
    public void exitAsksYesForTheDeveloperPageNoToCloseAndBackForHome() {
        ExitActivity exit = Screens.start(ExitActivity.class, null);
        Screens.click(exit, R.id.tvYes);
        // Yes opens the developer's store page and keeps the exit screen open; No then finishes
        // it.
        assertTrue(shadowOf(exit).getNextStartedActivity().getDataString().contains("store/apps/developer?id="));
        assertFalse(exit.isFinishing());
        Screens.click(exit, R.id.tvNo);
        assertTrue(exit.isFinishing());

        ExitActivity back = Screens.start(ExitActivity.class, null);
        // Back from exit starts home again rather than leaving the app.
        back.onBackPressed();
        assertEquals(NextScreen.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
