/*
 * Tests the dashboard's history tab. Drinks stored for chosen days appear as one bar per day,
 * scaled to the daily goal. Beside the chart are the monthly total and average, last-week and
 * last-month averages, and drinks per day. Month arrows step between months, and the previous
 * arrow shows only when earlier records exist. Helpers build dates in this month or some days
 * back, read label text, and collect the chart's bars into a day-sorted map for a single string
 * compare.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.AppUtils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Collections;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

public class HistoryFragmentTest extends AppTestCase {

    private DashboardActivity history;

    /**
     * History is the second tab, index 1. Idling lets the page change settle before views are
     * read.
     */
    private void openHistory() {
        history = dashboard();
        history.tabLayout.getTabAt(1).select();
        idle();
    }

    private static Calendar dayOfThisMonth(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Going back by days can cross into the previous month or year, and Calendar rolls those
        // fields over.
        calendar.add(Calendar.DATE, -days);
        return calendar;
    }

    /** The month label as the tab shows it, e.g. "Mar 2025". */
    private static String label(Calendar month) {
        return AppUtils.getMonthAbbreviation(String.valueOf(month.get(Calendar.MONTH) + 1)) + " " + month.get(Calendar.YEAR);
    }

    private String text(int id) {
        return ((TextView) history.findViewById(id)).getText().toString();
    }

    /** Each bar's day and height (percent of the daily goal), by day. */
    private String bars() {
        BarDataSet set = ((BarChart) history.findViewById(R.id.barChart)).getData().getDataSetByIndex(0);
        // A TreeMap sorts by day, so the printed form is the same whatever order the chart keeps
        // its entries in. x is the day and y the percent, both cut to ints.
        TreeMap<Integer, Integer> bars = new TreeMap<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry bar = set.getEntryForIndex(i);
            bars.put((int) bar.getX(), (int) bar.getY());
        }
        return bars.toString();
    }

    @Test
    public void chartsEachDayOfTheMonthAgainstTheGoal() {
        onboarded();
        preferences.setWaterNeed(2000);
        storeDrinks(dayOfThisMonth(1), "500", "500");
        storeDrinks(dayOfThisMonth(2), "1500", "1000");
        storeDrinks(dayOfThisMonth(3), "300");
        openHistory();

        // Against a goal of 2000: day 1 has 1000 ml, which is 50%; day 2 has 2500 ml, capped at
        // 100; day 3 has 300 ml, which is 15%.
        assertEquals("{1=50, 2=100, 3=15}", bars());
        assertEquals(label(Calendar.getInstance()), text(R.id.month_text));
        // The total is 1000 + 2500 + 300 = 3800 ml. 3800 over 30 is 126.6, shown as 126ml.
        assertEquals("3800ml", text(R.id.monthly_water));
        assertEquals("126ml", text(R.id.monthly_water_average));
        // Both arrows stay hidden when only this month has records.
        assertEquals(View.INVISIBLE, history.findViewById(R.id.last_month).getVisibility());
        assertEquals(View.INVISIBLE, history.findViewById(R.id.next_month).getVisibility());
    }

    @Test
    public void averagesTheLastWeekAndMonthAndCountsDrinksPerDay() {
        onboarded();
        // 62 drinks of 50 ml today make 3100 ml. One drink of 1600 ml ten days ago falls outside
        // the last week but inside the last month.
        storeDrinks(daysAgo(0), Collections.nCopies(62, "50").toArray(new String[0]));
        storeDrinks(daysAgo(10), "1600");
        openHistory();

        // 3100 over 7 days is 442.9, shown as 442. 3100 plus 1600 is 4700, which over 30 days is
        // 156.7, shown as 156.
        assertEquals("442ml/day", text(R.id.weekly_average));
        assertEquals("156ml/day", text(R.id.monthly_average));
        // Drinks from the 1st to today over the day of the month; the 1st shows 0.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The drink from ten days ago falls in this month only when today is after the 10th.
        int drinks = day > 10 ? 63 : 62;
        // The expected figure is integer division of the drink count by the day of the month; for
        // example, 63 drinks on the 20th gives 3.
        assertEquals(day == 1 ? "0 times/day" : drinks / day + " time/day", text(R.id.drink_frequency));
    }

    @Test
    public void goesToThePreviousMonthWithRecordsAndBack() {
        onboarded();
        preferences.setWaterNeed(2000);
        Calendar lastMonth = dayOfThisMonth(1);
        // The date is moved to the 1st before stepping back a month, so a 31st cannot spill past a
        // short previous month; the 15th is set afterwards.
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        storeDrinks(lastMonth, "1000");
        storeDrinks(dayOfThisMonth(1), "500");
        openHistory();
        assertEquals(View.VISIBLE, history.findViewById(R.id.last_month).getVisibility());

        tap(history.findViewById(R.id.last_month));
        assertEquals(label(lastMonth), text(R.id.month_text));
        // 1000 ml of 2000 puts the 15th at 50%.
        assertEquals("{15=50}", bars());
        assertEquals("1000ml", text(R.id.monthly_water));
        assertEquals(View.VISIBLE, history.findViewById(R.id.next_month).getVisibility());

        tap(history.findViewById(R.id.next_month));
        assertEquals(label(Calendar.getInstance()), text(R.id.month_text));
        assertEquals("{1=25}", bars());
        assertEquals("500ml", text(R.id.monthly_water));

        // Past the current month both totals are expected to read 0ml.
        tap(history.findViewById(R.id.next_month)); // a month without records
        assertEquals("0ml", text(R.id.monthly_water));
        assertEquals("0ml", text(R.id.monthly_water_average));
    }
}
