/*
 * Tests the screen that edits the daily goal with a seek bar. The bar starts at the stored goal
 * and a drag moves the label. Save stores the value and finishes, Reset returns to the stored
 * goal, and Cancel leaves the goal unchanged. Pausing and resuming discards a drag that was not
 * yet saved. In fluid-ounce mode the label shows ounces, while Save converts back to millilitres
 * and also writes the goal onto this month's drink record.
 */
package com.q4u.wateremainder.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WaterIntakeGoalActivityTest extends AppTestCase {

    @Before
    public void storedGoal() {
        preferences.setWaterNeed(2124);
    }

    @Test
    public void theSeekBarSetsTheGoalThatSaveStores() {
        WaterIntakeGoalActivity goal = start(WaterIntakeGoalActivity.class);
        assertEquals("2124ml", label(goal));

        dragToTheEnd(goal.seekBar);
        // Dragging to the end reaches the bar's top value, shown as 5000ml.
        assertEquals("5000ml", label(goal));
        tap(goal, R.id.btnSave);

        assertEquals(5000, preferences.getWaterNeed());
        assertTrue(goal.isFinishing());
    }

    @Test
    public void resetRestoresTheStoredGoalAndCancelLeavesItAlone() {
        WaterIntakeGoalActivity goal = start(WaterIntakeGoalActivity.class);
        dragToTheEnd(goal.seekBar);
        tap(goal, R.id.reset);
        assertEquals(2124, goal.seekBar.getProgress());
        assertEquals("2124ml", label(goal));

        dragToTheEnd(goal.seekBar);
        tap(goal, R.id.cancel_btn);
        assertTrue(goal.isFinishing());
        assertEquals(2124, preferences.getWaterNeed());
    }

    @Test
    public void aDragLeftBehindWhenTheScreenPausesIsNotSaved() {
        ActivityController<WaterIntakeGoalActivity> controller = Robolectric.buildActivity(WaterIntakeGoalActivity.class).setup();
        WaterIntakeGoalActivity goal = controller.get();
        dragToTheEnd(goal.seekBar);
        // After pause and resume the label shows the stored 2124 again. The Save that follows
        // stores 2124, so the drag made before the pause is lost.
        controller.pause().resume();
        assertEquals("2124ml", label(goal));

        tap(goal, R.id.btnSave);
        assertEquals(2124, preferences.getWaterNeed());
    }

    @Test
    public void inFluidOuncesTheBarShowsOuncesAndSaveStoresMillilitres() {
        Calendar today = Calendar.getInstance();
        // A drink today creates a record for this month, which gives Save a row whose goal it
        // rewrites.
        storeDrinks(today, "250");
        preferences.setUnits(1);
        WaterIntakeGoalActivity goal = start(WaterIntakeGoalActivity.class);
        // 2124 ml is about 71.8 fl oz at 29.57 ml per ounce, shown rounded as 72.
        assertEquals("72fl oz", label(goal));

        dragToTheEnd(goal.seekBar);
        // The end of the bar is 169 fl oz. 169 times 29.57 is 4997.3 ml, so Save stores 4997
        // rather than 5000.
        assertEquals("169fl oz", label(goal));
        tap(goal, R.id.btnSave);
        assertEquals(4997, preferences.getWaterNeed());
        String month = String.valueOf(today.get(Calendar.MONTH) + 1), year = String.valueOf(today.get(Calendar.YEAR));
        assertEquals("4997", new DrinkWaterDatabase(app).getMonthData(month, year).get(0).waterNeeded);
    }

    /** A finger's drag from the thumb to the far end of the bar. */
    private static void dragToTheEnd(SeekBar bar) {
        // The finger goes down at the bar's middle, makes one move to the right edge 50 ms later
        // and lifts there, so the thumb lands on the maximum.
        long down = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    private static String label(WaterIntakeGoalActivity goal) {
        return ((TextView) goal.findViewById(R.id.setUsageText)).getText().toString();
    }
}
