/*
 * Checks that the add-alarm screen stores a reminder with the picked time and chosen days, then
 * finishes. It also checks that the screen refuses a time an existing reminder already has and
 * leaves the store unchanged. The add helper drives the picker, the day chips and the save button
 * in the order a user would.
 */
package com.q4u.wateremainder.activity;

import android.view.ViewGroup;
import android.widget.TimePicker;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddAlarmActivityTest extends AppTestCase {

    /**
     * The stored day list of a reminder with all seven days on.
     */
    private static final String ALL_DAYS = "[\"true\",\"true\",\"true\",\"true\",\"true\",\"true\",\"true\"]";

    /** Opens the add screen, sets the picker (unless hour is negative), taps the day chips and saves. */
    private AddAlarmActivity add(int hour, int minute, int... dayChips) {
        // A negative hour leaves the picker at its default time.
        AddAlarmActivity add = start(AddAlarmActivity.class);
        if (hour >= 0) {
            TimePicker picker = add.findViewById(R.id.time_picker);
            picker.setHour(hour);
            picker.setMinute(minute);
        }
        tap(add.findViewById(R.id.manage));
        for (int chip : dayChips) {
            tap(((ViewGroup) add.findViewById(R.id.chip_cloud)).getChildAt(chip));
        }
        tap(add.findViewById(R.id.save));
        return add;
    }

    @Test
    public void savesThePickedTimeWithTheChosenDays() {
        // Tapping chips 1 and 6 turns those days off. The stored list shows false at positions 1
        // and 6, so each chip index matches a position in the list.
        AddAlarmActivity add = add(21, 45, 1, 6);
        assertEquals(Arrays.asList("21:45 true [\"true\",\"false\",\"true\",\"true\",\"true\",\"true\",\"false\"]"), storedReminders());
        assertTrue(add.isFinishing());
    }

    @Test
    public void refusesATimeThatAlreadyHasAReminder() {
        storeReminder("08:00", "true", "true", "true", "true", "true", "true", "true");
        storeReminder("21:45", "true", "true", "true", "true", "true", "true", "true");

        // The untouched picker saves its 08:00.
        add(-1, 0, 1);
        assertEquals("Reminder for 08:00 already exists.", ShadowToast.getTextOfLatestToast());
        add(21, 45, 1);
        assertEquals("Reminder for 21:45 already exists.", ShadowToast.getTextOfLatestToast());

        // Both refused saves left the two stored reminders exactly as they were.
        assertEquals(Arrays.asList("08:00 true " + ALL_DAYS, "21:45 true " + ALL_DAYS), storedReminders());
    }
}
