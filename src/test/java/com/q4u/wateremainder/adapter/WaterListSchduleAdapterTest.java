/*
 * Tests the edit and delete popup on rows of today's drink list in the dashboard, starting from
 * two stored drinks of 100 and 200 ml at 08:00 and 09:00. pick opens a row's popup and fires the
 * matching menu item through the shadow's listener. typeTime fills the edit dialog's hour and
 * minute fields and saves. Results are read from the database through stored and storedTimes, and
 * from the dashboard's totals and row text.
 */
package com.q4u.wateremainder.adapter;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a tall phone screen, so that today's list has room below the cup panel. */
@Config(qualifiers = "w411dp-h891dp")
public class WaterListSchduleAdapterTest extends AppTestCase {

    private final DrinkWaterDatabase database = new DrinkWaterDatabase(app);
    private DashboardActivity home;

    @Before
    public void twoDrinksToday() {
        onboarded();
        storeDrinks(Calendar.getInstance(), "100", "200");
        home = dashboard();
    }

    /**
     * Rows are taken by child index of the list, so position 0 is the first row laid out.
     */
    private View row(int position) {
        return ((RecyclerView) home.findViewById(R.id.water_list)).getChildAt(position);
    }

    /** Opens the row's popup menu and picks the item with that title. */
    private void pick(int position, String title) {
        tap(row(position).findViewById(R.id.pop_Up));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Every item whose title matches is clicked. A title that is not in the menu clicks
        // nothing, and the test's later checks then fail.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
        idle();
    }

    private void typeTime(AlertDialog edit, String hour, String minute) {
        ((EditText) edit.findViewById(R.id.time1)).setText(hour);
        ((EditText) edit.findViewById(R.id.time2)).setText(minute);
        tap(edit.findViewById(R.id.save));
    }

    private String stored() {
        // The first element of today's list holds the stored amounts as a JSON array string.
        return database.getListItems(AppUtils.getTodayDate()).get(0);
    }

    private String storedTimes() {
        // The second element of today's times list holds the stored drink times as a JSON array
        // string.
        return database.getCurrentTimes(AppUtils.getTodayDate()).get(1);
    }

    @Test
    public void editsThenDeletesALoggedDrink() {
        pick(0, "Edit");
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // Only the last size tapped counts: ten would be 300 ml, while seventeen sets 500 ml.
        tap(edit.findViewById(R.id.ten_layout)); // a change of mind before the last pick
        tap(edit.findViewById(R.id.seventeen_layout));
        typeTime(edit, "9", "15");
        // The first drink's 100 ml is replaced by 500 and its time by the typed one; the second
        // drink is untouched.
        assertEquals("[\"500\",\"200\"]", stored());
        assertEquals("[\"915\",\"09:00\"]", storedTimes());
        idleFor(500);
        // Half a second of idling lets the list and totals refresh: 500 plus 200 gives 700 of
        // 2124.
        assertEquals("500", ((TextView) row(0).findViewById(R.id.current_water)).getText().toString());
        assertEquals("700/2124 ml", ((TextView) home.findViewById(R.id.waterTrackText)).getText().toString());

        pick(1, "Delete");
        // Deleting the second row removes its amount and time together. 500 of 2124 is 23.5%,
        // shown as 23%.
        assertEquals("[\"500\"]", stored());
        assertEquals("[\"915\"]", storedTimes());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("23%", ((TextView) home.findViewById(R.id.water_percentage)).getText().toString());
    }

    @Test
    public void editRefusesATimeOutOfRange() {
        pick(0, "Edit");
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // An hour of 25 is refused before anything is stored, so the stored times remain those set
        // up in @Before.
        typeTime(edit, "25", "00");
        assertEquals("Please Enter the Correct Time", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) edit.findViewById(R.id.time1)).getText().toString());
        assertTrue(edit.isShowing());
        assertEquals("[\"08:00\",\"09:00\"]", storedTimes());
    }
}
