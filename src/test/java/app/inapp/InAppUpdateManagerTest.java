package app.inapp;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

public class InAppUpdateManagerTest extends AppTestCase {

    /** Play Core finds no Play Store in the host and fails the check (install error -9). */
    @Test
    public void withoutThePlayStoreTheDashboardHearsUpdateFailedAndAsksForTheInterstitial() {
        onboarded();
        start(DashboardActivity.class);

        assertTrue(ShadowLog.getLogsForTag("AHandler").stream().anyMatch(log -> log.msg.equals("no interstitial to show")));
    }
}
