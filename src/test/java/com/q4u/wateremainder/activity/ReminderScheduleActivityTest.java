/*
 * Exercises the reminder list with two stored reminders: 08:00 with the last day off, and 12:30
 * with every day on. It covers switching a reminder off, long-press selection and deletion through
 * the action mode, changing a time in a TimePickerDialog, and toggling day chips. Rows are read by
 * position from the RecyclerView. Results are checked as storedReminders strings of time, status
 * and day list.
 */
package com.q4u.wateremainder.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ReminderScheduleActivityTest extends AppTestCase {

    private static final String T = "true";
    private static final String F = "false";

    private ReminderScheduleActivity schedule;

    @Before
    public void twoReminders() {
        // Stored in this order, so 08:00 is row 0 and 12:30 is row 1.
        storeReminder("08:00", T, T, T, T, T, T, F);
        storeReminder("12:30", T, T, T, T, T, T, T);
        schedule = start(ReminderScheduleActivity.class);
        // Lets the list lay out its rows before row() reads them. getChildAt only sees rows on
        // screen, which covers both rows here.
        idle();
    }

    private View row(int position) {
        return ((RecyclerView) schedule.findViewById(R.id.recycler_time)).getChildAt(position);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void pickTime(int position, int hour, int minute) {
        // Tapping the time opens the dialog, which is then the latest alert dialog. Its time is
        // set and confirmed with the positive button, and the short idle lets the change reach the
        // row and the store.
        tap(row(position).findViewById(R.id.time_text));
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idleFor(100);
    }

    @Test
    public void switchesOffThenSelectsAndDeletesAReminder() {
        assertEquals("08:00", rowText(0, R.id.time_text));
        assertEquals("12:30", rowText(1, R.id.time_text));

        // Switches 08:00 off, then long-presses 12:30 to open the action mode with that row
        // selected and deletes it. Only 08:00 remains, with status false.
        tap(row(0).findViewById(R.id.switchStatus));
        row(1).findViewById(R.id.linear_main).performLongClick();
        idle();
        schedule.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();

        assertEquals(Arrays.asList("08:00 false [\"true\",\"true\",\"true\",\"true\",\"true\",\"true\",\"false\"]"), storedReminders());
        assertEquals(1, ((ViewGroup) schedule.findViewById(R.id.recycler_time)).getChildCount());
        // After the deletion the list still has exactly one item decoration.
        assertEquals(1, ((RecyclerView) schedule.findViewById(R.id.recycler_time)).getItemDecorationCount());
    }

    @Test
    public void deletesOnlyTheRowsSelectedAtDeleteAndKeepsTheOthersSwitches() {
        // Row 1 is switched off and then selected twice: once cancelled by finishing the action
        // mode, once undone by tapping it again. Only row 0 is selected at delete, so 08:00 goes
        // and 12:30 stays with status false.
        tap(row(1).findViewById(R.id.switchStatus));
        row(1).findViewById(R.id.linear_main).performLongClick();
        idle();
        schedule.actionMode.finish(); // cancelled
        row(1).findViewById(R.id.linear_main).performLongClick();
        idle();
        tap(row(1).findViewById(R.id.linear_main)); // deselected again

        row(0).findViewById(R.id.linear_main).performLongClick();
        idle();
        schedule.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        assertEquals(Arrays.asList("12:30 false [\"true\",\"true\",\"true\",\"true\",\"true\",\"true\",\"true\"]"), storedReminders());
    }

    @Test
    public void changesATimeUnlessAnotherReminderHasIt() {
        pickTime(0, 9, 15);
        assertEquals("09:15", rowText(0, R.id.time_text));
        List<String> renamed = storedReminders();
        // Renaming to 09:15 keeps the reminder's status and days.
        assertEquals("09:15 true [\"true\",\"true\",\"true\",\"true\",\"true\",\"true\",\"false\"]", renamed.get(0));

        // 12:30 belongs to row 1, so the change is refused with a toast and the store is
        // unchanged.
        pickTime(0, 12, 30);
        assertEquals("Reminder for 12:30 already exists.", ShadowToast.getTextOfLatestToast());
        assertEquals(renamed, storedReminders());
    }

    @Test
    public void dayChipsStoreTheDaysAndTheRepeatMode() {
        tap(row(0).findViewById(R.id.manage));
        // manage shows the row's chip layout. Chip 1 then toggles day position 1 off, and the next
        // tap turns it back on.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.chip_layout).getVisibility());
        tap(((ViewGroup) row(0).findViewById(R.id.chip_cloud)).getChildAt(1));
        assertEquals("08:00 true [\"true\",\"false\",\"true\",\"true\",\"true\",\"true\",\"false\"]", storedReminders().get(0));
        tap(((ViewGroup) row(0).findViewById(R.id.chip_cloud)).getChildAt(1)); // Saturday stays off
        assertEquals("08:00 true [\"true\",\"true\",\"true\",\"true\",\"true\",\"true\",\"false\"]", storedReminders().get(0));

        tap(row(0).findViewById(R.id.ok));
        idleFor(100);
        // After ok, the row's repeat label reads "Custom", since not every day is on.
        assertEquals("Custom", rowText(0, R.id.everyday));
    }
}
