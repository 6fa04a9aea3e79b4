/*
 * Tests how MapperActivity routes a notification click, given as the click_type and click_value
 * extras, by following the chain of activities it starts. A deeplink to app_history passes through
 * SplashActivityV3 and TransLaunchFullAdsActivity and ends on the dashboard's pager page 1. A url
 * is handed to the splash unchanged. A push type, or a deeplink with an unknown value, only
 * finishes the mapper and starts nothing.
 */
package com.q4u.wateremainder.mapper;

import android.content.Intent;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.activity.SplashActivityV3;
import com.q4u.wateremainder.engine.TransLaunchFullAdsActivity;

import app.fcm.GCMPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MapperActivityTest extends AppTestCase {

    /**
     * The mapper reads only these two extras, so each test varies just the type and the value.
     */
    private Intent click(String type, String value) {
        return new Intent(app, MapperActivity.class).putExtra("click_type", type).putExtra("click_value", value);
    }

    @Test
    public void aHistoryDeeplinkGoesThroughTheSplashToTheHistoryTab() {
        onboarded();
        new GCMPreferences(app).setFirstLaunch(false);
        MapperActivity mapper = start(MapperActivity.class, click("deeplink", "app_history"));
        assertTrue(mapper.isFinishing());

        start(SplashActivityV3.class, startedNext(SplashActivityV3.class));
        // Advances the clock 6000 ms so the splash's timed step can run and start the next
        // activity.
        idleFor(6000);
        Intent next = startedNext(TransLaunchFullAdsActivity.class);
        // The deeplink's value, not the word "deeplink", arrives as click_type, and it has been
        // carried through the splash.
        assertEquals("app_history", next.getStringExtra("click_type"));
        assertNull(nextStarted()); // started once
        start(TransLaunchFullAdsActivity.class, next);
        // The dashboard is started from the intent that the ad activity started, so the history
        // choice comes through that whole chain.
        DashboardActivity dashboard = start(DashboardActivity.class, startedNext(DashboardActivity.class));
        idleFor(200);
        // Page 1 of the pager is the tab the test's name calls history.
        assertEquals(1, dashboard.viewPager.getCurrentItem());
    }

    @Test
    public void aUrlGoesToTheSplashAsGivenAndAnUnknownTypeOnlyCloses() {
        start(MapperActivity.class, click("url", "https://example.com/water"));
        Intent splash = startedNext(SplashActivityV3.class);
        assertEquals("url", splash.getStringExtra("click_type"));
        assertEquals("https://example.com/water", splash.getStringExtra("click_value"));

        // A known value is not enough: the type "push" is not routed and only closes the mapper.
        assertTrue(start(MapperActivity.class, click("push", "app_history")).isFinishing());
        assertTrue(start(MapperActivity.class, click("deeplink", "app_unknown")).isFinishing());
        assertNull(nextStarted());
    }
}
