/*
 * Tests the screen that ends onboarding. From the answers stored in the @Before method, it shows
 * the glass count and size, stores the goal and the cup selection, and its Let's go button asks
 * for permissions. Granting them opens the dashboard, marks onboarding done and finishes the
 * screen; denying leaves the screen open. awaitProgress sleeps in real time while idling the main
 * looper, because the progress counts on its own thread. answerPermissions plays the dialog's
 * answer back into the activity.
 */
package com.q4u.wateremainder.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WaterCalculationActivityTest extends AppTestCase {

    /** What the onboarding pages leave: a woman of 19+, awake 07:30 to 22:00. */
    @Before
    public void answeredPages() {
        preferences.setGender(1);
        preferences.setAge("19+");
        preferences.setWaterNeed(2124);
        preferences.setWakeUpTime("07:30");
        preferences.setSleepingTime("22:00");
    }

    @Test
    public void computesTheNeedAndOpensTheDashboardOncePermissionsAreAllowed() throws Exception {
        WaterCalculationActivity calculation = start(WaterCalculationActivity.class);
        awaitProgress(calculation);

        // 2124 ml over 15 glasses is 141.6 ml, which the screen shows cut to 141ml.
        assertEquals("15X", text(calculation, R.id.glass));
        assertEquals("141ml", text(calculation, R.id.water_text));
        assertEquals(2124, preferences.getWaterNeed());
        assertEquals("200", preferences.getWaterTankSelected());

        tap(calculation, R.id.letGo);
        answerPermissions(calculation, PackageManager.PERMISSION_GRANTED);
        startedNext(DashboardActivity.class);
        assertTrue(preferences.getSplashFirstTime());
        assertTrue(calculation.isFinishing());
        assertTrue(calculation.hasPhoneStatePermission());
    }

    @Test
    public void aSleepAfterMidnightEndsTheSlotsThenAndAScreenMadeAgainKeepsOneSchedule() {
        // Waking at 22:00 and sleeping at 01:00 makes the day cross midnight. The test expects
        // four stored slots, with index 1 at 01:00 and index 3 at 23:00.
        preferences.setWakeUpTime("22:00");
        preferences.setSleepingTime("01:00");
        start(WaterCalculationActivity.class);
        // Building the screen a second time must not add a second set of slots, so the count stays
        // at four rather than eight.
        start(WaterCalculationActivity.class);

        List<String> stored = storedReminders();
        assertEquals(4, stored.size());
        assertTrue(stored.get(1).startsWith("01:00 true"));
        assertTrue(stored.get(3).startsWith("23:00 true"));
    }

    @Test
    public void deniedPermissionsKeepTheCalculationOpen() throws Exception {
        WaterCalculationActivity calculation = start(WaterCalculationActivity.class);
        awaitProgress(calculation);

        tap(calculation, R.id.letGo);
        answerPermissions(calculation, PackageManager.PERMISSION_DENIED);
        assertNull(nextStarted());
        assertFalse(preferences.getSplashFirstTime());
        assertFalse(calculation.isFinishing());
    }

    /** The progress counts in real time on its own thread, about three seconds, as on a phone. */
    private static void awaitProgress(WaterCalculationActivity calculation) throws InterruptedException {
        // Up to 500 rounds of 20 ms give the counter ten seconds. Each round idles the main looper
        // so that updates posted from the counting thread are applied before the button is checked
        // again.
        for (int i = 0; i < 500 && calculation.letGo.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, calculation.letGo.getVisibility());
    }

    /** Answers the host's permission dialog, which the request opened, as a person does. */
    private void answerPermissions(WaterCalculationActivity calculation, int result) {
        // The permission request appears as a started intent carrying the system's request action,
        // and is checked before the request's details are read.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(calculation).getLastRequestedPermission();
        // One result per requested permission, all set to the same answer.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application as well means later permission checks, such as
            // hasPhoneStatePermission, see the grant and not only the callback.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        // The callback is called directly with the request's own code and permission list, as the
        // system would after the dialog closes.
        calculation.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private static String text(WaterCalculationActivity calculation, int id) {
        return ((TextView) calculation.findViewById(id)).getText().toString();
    }
}
