/*
 * Tests DashboardActivity for an onboarded user: back on the home tab and on other tabs, the
 * settings-tab deep link, the drawer items, the FAQ button, and the one-time auto-start, battery
 * and background-data prompts. Each test follows what the dashboard starts through nextStarted,
 * which hands back started intents one at a time in start order, and follows the dialogs through
 * Robolectric's dialog shadows.
 */
package com.q4u.wateremainder;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.TextView;

import com.q4u.wateremainder.activity.FAQActivity;
import com.q4u.wateremainder.activity.TutorialsActivity;
import com.q4u.wateremainder.engine.TransLaunchFullAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardActivityTest extends AppTestCase {
    /**
     * The store page that both the feedback item and the rate dialog's positive button open.
     */
    private final String storePage = "https://play.google.com/store/apps/details?id=com.q4u.wateremainder";

    /**
     * Each test starts from the preferences a finished onboarding leaves.
     */
    @Before
    public void onboardedUser() {
        onboarded();
    }

    @Test
    public void backOnTheHomeTabRunsTheExitFlowAndEndsTheApp() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Back on the home tab finishes the dashboard and starts the full-ads screen with type
        // "Exit"; started as the host would, that screen finishes at once and starts nothing.
        back(dashboard);
        assertTrue(dashboard.isFinishing());

        Intent exit = startedNext(TransLaunchFullAdsActivity.class);
        assertEquals("Exit", exit.getStringExtra("full_ads_type"));
        assertTrue(start(TransLaunchFullAdsActivity.class, exit).isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void backOnAnotherTabReturnsToTheHomeTab() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Selecting tab 2 also moves the pager; back then returns it to 0 without finishing or
        // starting anything.
        dashboard.tabLayout.getTabAt(2).select();
        assertEquals(2, dashboard.viewPager.getCurrentItem());

        back(dashboard);
        assertEquals(0, dashboard.viewPager.getCurrentItem());
        assertFalse(dashboard.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void clickValueAppSettingOpensTheSettingsTab() {
        DashboardActivity dashboard = start(DashboardActivity.class,
                new Intent(app, DashboardActivity.class).putExtra("click_type", "app_setting").putExtra("click_value", "app_setting"));
        // idleFor advances the main looper's clock by 200 ms, so a delayed post can run before the
        // pager is checked.
        idleFor(200);
        assertEquals(2, dashboard.viewPager.getCurrentItem());
    }

    @Test
    public void drawerItemsShareRateAndOpenTheirPages() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // No dialog exists at start, so the latest dialog after the rate item is that item's.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Menu menu = dashboard.navigationView.getMenu();

        menu.performIdentifierAction(R.id.nav_share_this_app, 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        menu.performIdentifierAction(R.id.nav_more_app, 0);
        Intent moreApps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue((moreApps.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        menu.performIdentifierAction(R.id.nav_feedback, 0);
        assertEquals(Uri.parse(storePage), nextStarted().getData());

        menu.performIdentifierAction(R.id.nav_tutorials, 0);
        assertEquals(TutorialsActivity.class.getName(), nextStarted().getComponent().getClassName());

        menu.performIdentifierAction(R.id.nav_rate_this_app, 0);
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(storePage), store.getData());

        // About us starts nothing and shows no new dialog: the latest is still the rate dialog,
        // and the dashboard keeps running.
        menu.performIdentifierAction(R.id.nav_aboutus, 0);
        idle();
        assertNull(nextStarted());
        assertEquals(rate, ShadowDialog.getLatestDialog());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void faqButtonOpensFaqWithItsNote() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        dashboard.findViewById(R.id.faq).performClick();
        idle();
        Intent faq = nextStarted();
        assertEquals(FAQActivity.class.getName(), faq.getComponent().getClassName());

        TextView note = start(FAQActivity.class, faq).findViewById(R.id.pleaseNote);
        assertTrue(note.getText().toString().startsWith(app.getString(R.string.pleaseNoteContent)));
    }

    @Test
    public void autoStartPromptOpensTheMakersSettingsOnce() {
        // The manufacturer, together with an auto-start activity registered so that it resolves,
        // makes the prompt appear.
        ShadowBuild.setManufacturer("xiaomi");
        ComponentName autoStart = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(autoStart);
        start(DashboardActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.findViewById(R.id.ok).performClick();
        idle();
        assertEquals(autoStart, nextStarted().getComponent());
        // OK opens the auto-start screen, stores the auto-permission flag and closes the prompt.
        assertTrue(preferences.getAutoPermission());
        assertFalse(prompt.isShowing());

        // reset clears the first prompt, so a null latest dialog shows that the second dashboard,
        // with the flag stored, asks nothing.
        ShadowAlertDialog.reset();
        start(DashboardActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void batteryPromptSavesDontAskOpensSettingsThenBackgroundDataPromptAsks() {
        // Both settings intents get a resolving activity and background data is restricted, which
        // brings up the battery prompt first, then the background-data prompt.
        Intent battery = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        Intent backgroundData = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(battery, settingsScreen());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(backgroundData, settingsScreen());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);

        start(DashboardActivity.class);
        AlertDialog doze = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) doze.findViewById(R.id.cbDontAsk)).setChecked(true);
        // With "Don't ask" checked, the positive button stores "nodoze" as true and opens the
        // battery settings.
        doze.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("nodoze", false));
        assertEquals(battery.getAction(), nextStarted().getAction());

        // The next dialog must be a different one still showing; its negative button stores
        // "nodata" as false (the read defaults to true) and starts nothing.
        AlertDialog data = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(data != doze && data.isShowing());
        data.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("nodata", true));
        assertNull(nextStarted());
    }

    /**
     * A settings-app entry, so the package manager resolves the settings intents.
     */
    private static ResolveInfo settingsScreen() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.Settings";
        return info;
    }
}
