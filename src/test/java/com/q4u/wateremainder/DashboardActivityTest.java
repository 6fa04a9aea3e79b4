package com.q4u.wateremainder;

import android.content.Intent;

import com.q4u.wateremainder.engine.TransLaunchFullAdsActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DashboardActivityTest extends AppTestCase {

    @Before
    public void setUp() {
        onboarded();
    }

    @Test
    public void backOnTheHomeTabRunsTheExitFlowAndEndsTheApp() {
        DashboardActivity dashboard = start(DashboardActivity.class);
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
        idleFor(200);
        assertEquals(2, dashboard.viewPager.getCurrentItem());
    }
}
