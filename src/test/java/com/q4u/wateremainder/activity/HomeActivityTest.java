/*
 * Walks HomeActivity's onboarding pager through taps, a back press and picker changes. It checks
 * the page shown and what lands in preferences: gender, age bracket, weight, unit and daily water
 * need. preferences and the start, tap, back and idleFor helpers come from AppTestCase.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.NumberPicker;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.fragment.ViewEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void nextAndBackWalkThePagesAndSleepingsNextOpensTheCalculation() {
        HomeActivity home = start(HomeActivity.class);
        tap(home, R.id.female_btn);
        // After the gender page come the age page and three more next taps, reaching page index 4.
        tap(home, R.id.next_layout);
        tap(home, R.id.eighteen_plus_layout);
        tap(home, R.id.next_layout);
        tap(home, R.id.next_layout);
        tap(home, R.id.next_layout);
        assertEquals(4, home.viewPager.getCurrentItem());
        // The last page hides the next button, so the only way on is next_sleeping.
        assertEquals(View.GONE, home.findViewById(R.id.next_layout).getVisibility());

        // Back goes one page back rather than leaving the activity, and the next button shows
        // again.
        back(home);
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.next_layout).getVisibility());
        tap(home, R.id.next_layout);

        // For female, 18+ and untouched pickers, the stored values are gender 1, need 2124 and
        // weight 70.
        tap(home, R.id.next_sleeping);
        startedNext(WaterCalculationActivity.class);
        assertEquals(1, preferences.getGender());
        assertEquals(2124, preferences.getWaterNeed());
        assertEquals(70, preferences.getSelectedWeight());
    }

    @Test
    public void aChildsAgeBracketSetsItsNeedAndItsDefaultWeight() {
        HomeActivity home = start(HomeActivity.class);
        tap(home, R.id.next_layout);
        tap(home, R.id.four_layout);
        // Lets posted work run before the stored age, need and picker are read.
        idleFor(500);

        assertEquals("4-8", preferences.getAge());
        // The "4-8" bracket stores a need of 1180 and resets the weight picker and the stored
        // weight to 25.
        assertEquals(1180, preferences.getWaterNeed());
        assertEquals(25, ((NumberPicker) home.findViewById(R.id.weight_number)).getValue());
        assertEquals(25, preferences.getSelectedWeight());
    }

    @Test
    public void theWeightPageShowsTheWeightAndUnitItStores() {
        // Built directly rather than through start, so the test holds the controller and can pause
        // and resume it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        tap(home, R.id.next_layout);
        NumberPicker weight = home.findViewById(R.id.weight_number);
        NumberPicker units = home.findViewById(R.id.select_units);
        scroll(weight, 80);
        // Pausing and resuming must keep both the shown weight of 80 and the stored weight.
        controller.pause().resume();
        assertEquals(80, weight.getValue());
        assertEquals(80, preferences.getSelectedWeight());

        scroll(units, 1);
        // Switching the unit picker to 1 changes the shown and stored weight from 80 to 132.
        assertEquals(132, weight.getValue());
        assertEquals(132, preferences.getSelectedWeight());

        // An "updateViews" event redraws the page from what is stored: unit 1, with a weight range
        // up to 400.
        EventBus.getDefault().post(new ViewEvent("updateViews"));
        idleFor(500);
        assertEquals(1, units.getValue());
        assertEquals(400, weight.getMaxValue());
    }

    /** Turns the picker to the value as a finger does, so its listener hears the change. */
    private static void scroll(NumberPicker picker, int value) {
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }
}
