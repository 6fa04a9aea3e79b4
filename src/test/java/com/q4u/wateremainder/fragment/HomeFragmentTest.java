/*
 * Tests the cup panel and totals on the dashboard's home tab. drink opens the size panel, picks a
 * size and logs one drink of it, after which the quantity, percentage, track text, stored list and
 * first row are checked. Half a second later a well-done dialog appears showing either the cups
 * still to go or a stay-hydrated message. Totals cap at 100% past the goal. In fluid-ounce mode
 * sizes and totals are shown in ounces while the database keeps millilitres.
 */
package com.q4u.wateremainder.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.util.AppUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On a tall phone screen, so that today's list has room below the cup panel. */
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragmentTest extends AppTestCase {

    private DashboardActivity home;

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private String storedToday() {
        return new DrinkWaterDatabase(app).getListItems(AppUtils.getTodayDate()).get(0);
    }

    private String firstRowAmount() {
        RecyclerView list = home.findViewById(R.id.water_list);
        // Reads child 0 of the list; in the tests that call this, the list holds a single logged
        // drink.
        return ((TextView) list.getChildAt(0).findViewById(R.id.current_water)).getText().toString();
    }

    private String wellDoneText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog is not showing, before its text is read.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.wellDone)).getText().toString();
    }

    /** Picks the size in the cup panel and logs one drink of it. */
    private void drink(int sizeLayout) {
        tap(home.findViewById(R.id.selected_water_tank));
        tap(home.findViewById(sizeLayout));
        tap(home.findViewById(R.id.water_tankSelected));
    }

    @Test
    public void logsADrinkOfThePickedSize() {
        onboarded();
        home = dashboard();

        // The ten size logs 300 ml. 300 of 2124 is 14.1%, shown as 14%.
        drink(R.id.ten_layout);
        assertEquals("300ml", text(R.id.water_tank_quantity));
        assertEquals("14%", text(R.id.water_percentage));
        assertEquals("300/2124 ml", text(R.id.waterTrackText));
        assertEquals("[\"300\"]", storedToday());
        assertEquals("300", firstRowAmount());

        // The well-done dialog appears after this delay. 1824 ml remain, which is just over six
        // 300 ml cups, and the test expects "7 cups away".
        idleFor(500);
        assertTrue(wellDoneText().contains("7 cups away"));
        assertEquals("14%", text(R.id.water_percentage));
    }

    @Test
    public void percentageCapsAtHundredOverTheGoal() {
        onboarded();
        storeDrinks(Calendar.getInstance(), "500", "500", "500", "500");
        home = dashboard();
        // Four drinks of 500 ml make 2000 of 2124, which is 94.2%, shown as 94%.
        assertEquals("94%", text(R.id.water_percentage));

        // The seventeen size adds 500 ml, reaching 2500. That is 117.7% of the goal, but it is
        // shown as 100%.
        drink(R.id.seventeen_layout);
        // The new drink's time goes to the front with its amount; the stored ones follow.
        assertTrue(new DrinkWaterDatabase(app).getCurrentTimes(AppUtils.getTodayDate()).get(1).endsWith("\"11:00\"]"));
        assertEquals("100%", text(R.id.water_percentage));
        idleFor(500);
        assertEquals("2500/2124 ml", text(R.id.waterTrackText));
        assertEquals("100%", text(R.id.water_percentage));
        // At or past the goal the dialog tells the user to stay hydrated and hides its drink
        // button.
        assertTrue(wellDoneText().contains("Stay hydrated!"));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.drink).getVisibility());
    }

    @Test
    public void fluidOuncesShowSizesAndTotalsStoringMl() {
        onboarded();
        preferences.setUnits(1);
        home = dashboard();
        // 2124 ml shows as 72 fl oz, and nothing has been logged yet today.
        assertEquals("0/72 fl oz", text(R.id.waterTrackText));

        tap(home.findViewById(R.id.selected_water_tank));
        assertEquals("3fl oz", text(R.id.threeText));
        assertEquals("17fl oz", text(R.id.seventeenText));
        // The seven size is 200 ml, about 6.8 fl oz, shown as 7, while the database stores 200.
        tap(home.findViewById(R.id.seven_layout));
        assertEquals("7fl oz", text(R.id.water_tank_quantity));
        tap(home.findViewById(R.id.water_tankSelected));
        idleFor(500);

        assertEquals("[\"200\"]", storedToday());
        assertEquals("7/72 fl oz", text(R.id.waterTrackText));
        // 200 of 2124 is 9.4%, shown as 9%.
        assertEquals("9%", text(R.id.water_percentage));
        assertEquals("7", firstRowAmount());
        assertTrue(wellDoneText().contains("10 cups away"));
    }
}
