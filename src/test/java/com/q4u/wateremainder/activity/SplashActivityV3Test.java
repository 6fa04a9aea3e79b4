/*
 * Robolectric tests of the splash screen's two launch paths. On a first launch the screen waits on
 * the start button with the terms shown. On a later launch it shows the logo and opens the
 * launch-ad screen on a timer. The later-launch cases clear the first-launch flag before building
 * the activity. Timing is checked just before and just after the six-second mark, and once after
 * the screen is destroyed early.
 */
package com.q4u.wateremainder.activity;

import android.os.SystemClock;
import android.view.View;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.engine.TransLaunchFullAdsActivity;

import app.fcm.GCMPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashActivityV3Test extends AppTestCase {

    @Test
    public void firstLaunchWaitsForStartThenRoutes() {
        SplashActivityV3 splash = start(SplashActivityV3.class);
        idleFor(2000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layoutStart).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_tnc).getVisibility());

        splash.findViewById(R.id.layoutStart).performClick();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsTheLogoAndMovesOnAfterSixSecondsWithoutACachedAd() {
        new GCMPreferences(app).setFirstLaunch(false);
        // The launch time is taken before start so that clock time used by the logo animation
        // counts toward the six seconds. Idling to 5900 ms after that point lands 100 ms short of
        // the mark, and the next 200 ms crosses it.
        long launched = SystemClock.uptimeMillis();
        SplashActivityV3 splash = start(SplashActivityV3.class); // the logo's fade-in plays to its end
        assertEquals(View.VISIBLE, splash.findViewById(R.id.Logo).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.layoutStart).getVisibility());

        idleFor(launched + 5900 - SystemClock.uptimeMillis());
        assertNull(nextStarted());
        idleFor(200);
        assertEquals("Launch", startedNext(TransLaunchFullAdsActivity.class).getStringExtra("full_ads_type"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterLaunchLeftBeforeSixSecondsOpensNothing() {
        new GCMPreferences(app).setFirstLaunch(false);
        // The screen goes through pause, stop and destroy before its timer runs out. Idling past
        // seven seconds then shows that the pending move was dropped.
        Robolectric.buildActivity(SplashActivityV3.class).setup().pause().stop().destroy();
        idleFor(7000);
        assertNull(nextStarted());
    }
}
