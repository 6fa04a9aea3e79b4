/*
 * Tests the five-page tutorial. Next advances one page at a time, the last page hides Next and
 * Skip, and Back steps one page back. Skip routes to the hydration intro, or to the dashboard once
 * onboarding is done. A synthetic swipe checks that dragging alone does not turn a page. The last
 * case checks that the second page's timed highlight stops advancing once the activity is
 * destroyed.
 */
package com.q4u.wateremainder.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.fragment.tutorial.Tutorial2Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TutorialsActivityTest extends AppTestCase {

    @Test
    public void nextWalksTheFivePagesBackStepsBackAndSkipOpensTheIntro() {
        TutorialsActivity tutorial = start(TutorialsActivity.class);
        // Four taps take the pager from index 0 to index 4, the fifth and last page, and each
        // index is checked on the way.
        for (int page = 1; page <= 4; page++) {
            tap(tutorial, R.id.next_layout);
            assertEquals(page, tutorial.viewPager.getCurrentItem());
        }
        assertEquals(View.GONE, tutorial.findViewById(R.id.next_layout).getVisibility());
        assertEquals(View.GONE, tutorial.findViewById(R.id.skip).getVisibility());

        back(tutorial);
        assertEquals(3, tutorial.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.skip).getVisibility());

        tap(tutorial, R.id.skip);
        startedNext(HydrationActivity.class);
        // Skip also sets the intro flag, which the launch routing reads to pick the hydration
        // intro over the tutorial.
        assertTrue(preferences.getLetGoFirstTime());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void aSwipeDoesNotTurnThePage() {
        TutorialsActivity tutorial = start(TutorialsActivity.class);
        View pager = tutorial.viewPager;
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The finger goes down at 90% of the width and moves left in eight 10 ms steps of 10%
        // each, ending at 10%. That is far enough to turn a page in a pager that allows swiping.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int step = 1; step <= 8; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - step * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        // A second of idling lets any settling scroll finish before the index is read.
        idleFor(1000);

        assertEquals(0, tutorial.viewPager.getCurrentItem());
    }

    @Test
    public void skipFromTheDrawerAfterOnboardingReturnsToTheDashboard() {
        // With the splash-first-time flag set, as the calculation screen sets it when onboarding
        // ends, Skip goes to the dashboard instead of the intro.
        preferences.setSplashFirstTime(true);
        tap(start(TutorialsActivity.class), R.id.skip);
        startedNext(DashboardActivity.class);
    }

    @Test
    public void theSecondPagesHighlightStopsWithTheScreen() {
        ActivityController<TutorialsActivity> controller = Robolectric.buildActivity(TutorialsActivity.class).setup();
        Tutorial2Fragment page = null;
        // The page is found by type among the fragments the activity's manager holds. If none
        // matched, page would stay null and the later read of its index would throw.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tutorial2Fragment) {
                page = (Tutorial2Fragment) fragment;
            }
        }
        idleFor(3000);
        controller.pause().stop().destroy();
        // The index is read right after destroy and again 1.5 seconds later; equal values mean
        // that no further highlight step ran.
        int highlighted = page.highlightIndex;
        idleFor(1500);
        assertEquals(highlighted, page.highlightIndex);
    }
}
