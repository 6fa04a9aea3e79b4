package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.NumberPicker;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void nextAndBackWalkThePagesAndSleepingsNextOpensTheCalculation() {
        HomeActivity home = start(HomeActivity.class);
        tap(home, R.id.female_btn);
        tap(home, R.id.next_layout);
        tap(home, R.id.eighteen_plus_layout);
        tap(home, R.id.next_layout);
        tap(home, R.id.next_layout);
        tap(home, R.id.next_layout);
        assertEquals(4, home.viewPager.getCurrentItem());
        assertEquals(View.GONE, home.findViewById(R.id.next_layout).getVisibility());

        back(home);
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.next_layout).getVisibility());
        tap(home, R.id.next_layout);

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
        idleFor(500);

        assertEquals("4-8", preferences.getAge());
        assertEquals(1180, preferences.getWaterNeed());
        assertEquals(25, ((NumberPicker) home.findViewById(R.id.weight_number)).getValue());
        assertEquals(25, preferences.getSelectedWeight());
    }
}
