/*
 * Tests where the launch-ad screen sends the user. After onboarding it opens the dashboard and
 * passes the click extras through. Otherwise it opens the tutorial, or the hydration intro once
 * the intro flag is set. With no active network the ad is skipped and the same routing still runs.
 */
package com.q4u.wateremainder.engine;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.activity.HydrationActivity;
import com.q4u.wateremainder.activity.TutorialsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransLaunchFullAdsActivityTest extends AppTestCase {

    private Intent launch() {
        // Every case starts from this intent, carrying the "Launch" value of full_ads_type that
        // the splash screen sends.
        return new Intent(app, TransLaunchFullAdsActivity.class).putExtra("full_ads_type", "Launch");
    }

    @Test
    public void launchOpensTheDashboardOnceOnboardedAndForwardsTheClick() {
        onboarded();
        TransLaunchFullAdsActivity screen = start(TransLaunchFullAdsActivity.class,
                launch().putExtra("click_type", "deeplink").putExtra("click_value", "app_history"));

        Intent next = startedNext(DashboardActivity.class);
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("app_history", next.getStringExtra("click_value"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void launchOpensTheTutorialFirstThenTheHydrationIntro() {
        // With neither onboarding flag set, the tutorial opens first.
        start(TransLaunchFullAdsActivity.class, launch());
        startedNext(TutorialsActivity.class);

        preferences.setLetGoFirstTime(true);
        start(TransLaunchFullAdsActivity.class, launch());
        startedNext(HydrationActivity.class);
    }

    @Test
    public void withoutANetworkTheAdIsSkippedAndTheSameRoutingRuns() {
        onboarded();
        // Setting the active network info to null makes the connectivity service report no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TransLaunchFullAdsActivity screen = start(TransLaunchFullAdsActivity.class, launch());

        startedNext(DashboardActivity.class);
        assertTrue(screen.isFinishing());
    }
}
