/*
 * Starts the hydration screen and checks that its banner slot holds one ad container, left empty,
 * and that the ad handler logged the banner failure.
 */
package app.adshandler;

import android.view.ViewGroup;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.HydrationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AHandlerTest extends AppTestCase {

    @Test
    public void aScreensBannerSlotAsksAdMobAndStaysEmptyWithoutFill() {
        // Setup carries the activity through resume so the banner is requested; idle then runs
        // what the request posted to the main looper before the slot is checked.
        ViewGroup banner = start(HydrationActivity.class).findViewById(R.id.adsbanner);
        idle();

        assertEquals(1, banner.getChildCount());
        assertEquals(0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        assertTrue(ShadowLog.getLogsForTag("AHandler").stream().anyMatch(log -> log.msg.equals("banner ADS_ADMOB failed: 3")));
    }
}
