/*
 * Shows a water-drinking history screen: a bar chart of each day's intake as a percentage of the
 * daily goal for one month, plus labels for that month's total, the total divided by 30, a 7-day
 * average, a 30-day average and drinks per day so far this month. onViewCreated binds the views,
 * opens the database and calls loadMonthlyBarGraph. That method sets the shared calendar, format
 * and preferences fields, toggles the month arrows and starts a FetchGraphDataTask for the current
 * month, then computes the averages on the calling thread. The task reads one month's records in
 * the background, filling goalValues and a day-to-JSON map, then on the main thread fills the
 * month labels and hands the map to setDataForBarGraph. The arrow handlers move calendar by a
 * month and start a new task, so loadMonthlyBarGraph must have run first; an "updateViews" event
 * received while the fragment is started reloads everything after a one-second delay.
 */
package com.q4u.wateremainder.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.DrinkWaterModel;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseFragment, whose setContainer receives the ad banner view in onViewCreated. State
 * lives in public fields shared by loadMonthlyBarGraph, the month arrows and FetchGraphDataTask.
 */
public class HistoryFragment extends BaseFragment {

    /**
     * Reused across months: setDataForBarGraph builds its data set once and afterwards only
     * replaces that set's values.
     */
    @BindView(R.id.chart)
    public BarChart chart;


    /**
     * Hidden by loadMonthlyBarGraph when the previous month has no records; a click moves calendar
     * back one month.
     */
    @BindView(R.id.last_month)
    public ImageButton last_month;
    /**
     * Hidden by loadMonthlyBarGraph when the next month has no records; setPreviousMonth makes it
     * visible again.
     */
    @BindView(R.id.next_month)
    public ImageButton next_month;
    /**
     * Total for the month shown, written by FetchGraphDataTask in ml or fl oz depending on
     * preferences.getUnits().
     */
    @BindView(R.id.monthly_water)
    public TextView monthly_water;

    /**
     * Number of logged amounts from the first of the month through today, divided by the day of
     * month.
     */
    @BindView(R.id.drink_frequency)
    public TextView mDrinkFrequency;
    @BindView(R.id.monthly_text)
    public TextView mMonthText;
    @BindView(R.id.horizontel_text)
    public TextView mHorizontalText;
    /**
     * Sum of the amounts for the seven dates from getDateDaysAgo(0) to getDateDaysAgo(6), divided
     * by 7.
     */
    @BindView(R.id.weekly_average)
    public TextView mWeekAverage;
    /**
     * Sum of the amounts for the thirty dates from getDateDaysAgo(0) to getDateDaysAgo(29),
     * divided by 30.
     */
    @BindView(R.id.monthly_average)
    public TextView mMonthlyAverage;
    /**
     * The shown month's total divided by 30, written by FetchGraphDataTask.
     */
    @BindView(R.id.monthly_water_average)
    public TextView mMonthlyWaterAverage;

    /**
     * Parsed from the last entry of goalValues in setDataForBarGraph and kept between calls, so a
     * call with goalValues empty reuses the previous goal.
     */
    public int dailyGoal;
    /**
     * Reset to 0 and summed over the 30-day window in loadMonthlyBarGraph.
     */
    public int monthlyTotal;
    /**
     * Month currently shown: set to now by loadMonthlyBarGraph, moved by the arrows, and read by
     * setDataForBarGraph for the x axis length.
     */
    public Calendar calendar;
    /**
     * Pattern "M-yyyy" has no leading zero, so March gives month "3"; every month string passed to
     * getMonthData has that form.
     */
    public SimpleDateFormat format;
    public String currentYear;
    /**
     * Created in loadMonthlyBarGraph before the task starts, and read by the task's onPostExecute.
     */
    public AppPreference preferences;
    /**
     * Overwritten by setDataForBarGraph with each day's parsed amounts; FetchGraphDataTask has its
     * own field of the same name.
     */
    public ArrayList<String> drinkAmounts;
    /**
     * Reset on each load and filled with every amount since the first of the month; its size is
     * the drink count.
     */
    public ArrayList<String> monthlyAmounts;

    /**
     * Holds waterNeeded of each record read by FetchGraphDataTask, appended from its background
     * thread; only loadMonthlyBarGraph replaces it with an empty list, so arrow navigation keeps
     * appending and setDataForBarGraph uses whichever entry is last.
     */
    public ArrayList<String> goalValues;
    /**
     * Holds the result of the latest getMonthData call in loadMonthlyBarGraph or setPreviousMonth.
     */
    public ArrayList<DrinkWaterModel> monthRecords;
    /**
     * Created in onViewCreated, before loadMonthlyBarGraph queries it.
     */
    public DrinkWaterDatabase database;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * monthYear, month and year are set by loadMonthlyBarGraph to the current month; the arrow
     * handlers use locals of the same names for month and year.
     */
    public String monthYear;
    public String month;
    public String year;

    /**
     * Loads one month's records off the main thread and applies them on it. Inside this class
     * month, year and drinkAmounts are the task's own fields, while goalValues, preferences and
     * the views are the fragment's.
     */
    private class FetchGraphDataTask extends AsyncTask<Integer, Integer, HashMap<Integer, String>> {

        public String month;
        public String year;
        public FragmentActivity mContext;
        public ArrayList<String> drinkAmounts;

        /**
         * Takes the year before the month; each caller passes (activity, year, month).
         */
        public FetchGraphDataTask(FragmentActivity mContext, String yr, String mn) {
            this.mContext = mContext;
            this.month = mn;
            this.year = yr;
        }

        @Override
        public HashMap<Integer, String> doInBackground(Integer... params) {
            // Keyed by day number; being a HashMap, its iteration order later is not by day.
            HashMap<Integer, String> graphDataMap = new HashMap<>();

            // Opened from the activity passed in, separate from the fragment's database field.
            DrinkWaterDatabase database = new DrinkWaterDatabase(mContext);

            ArrayList<DrinkWaterModel> modelList = database.getMonthData(month, year);
            System.out.println("FetchGraphDataTask.doInBackground" + modelList + month + year);
            for (int i = 0; i < modelList.size(); i++) {

                System.out.println("HistoryFragment.setNextMonth getList" + modelList.get(i).day + " " + modelList.get(i).listItems);
                // Appends to the fragment's goalValues from the background thread, one entry per
                // record; setDataForBarGraph later reads the last one.
                goalValues.add(modelList.get(i).waterNeeded);
                // The key is day parsed as an int, and a non-numeric value throws
                // NumberFormatException. A later record with the same key replaces the earlier
                // one.
                graphDataMap.put(Integer.parseInt(modelList.get(i).day), modelList.get(i).listItems);


            }
            return graphDataMap;
        }

        @Override
        public void onPostExecute(HashMap<Integer, String> graphData) {
            // Built from the task's month string, so the label names the month this task loaded.
            String monthName = AppUtils.getMonthAbbreviation(month);
            System.out.println("FetchGraphDataTask.onPostExecuterrr" + monthName + " " + month + " " + year);
            mMonthText.setText(monthName + " " + year);
            System.out.println("FetchGraphDataTask.onPostExecutefhfhdjdsls" + graphData);
            if (graphData != null) {
                // Drawn once before the loop so that an empty map still refreshes the chart,
                // leaving it with no bars.
                setDataForBarGraph(graphData);
                int drinkAmount = 0;
                // A month without records shows zero; otherwise the loop below sets the labels.
                monthly_water.setText(preferences.getUnits() == 1 ? "0fl oz" : "0ml");
                mMonthlyWaterAverage.setText(preferences.getUnits() == 1 ? "0fl oz" : "0ml");
                // drinkAmount is declared outside this loop, so it accumulates across days and the
                // labels written on the last pass show the whole month.
                for (Integer key : graphData.keySet()) {

                    String amounts = graphData.get(key);
                    Gson gson = new Gson();
                    // Each day's listItems is a JSON array of amount strings; this assigns the
                    // task's own drinkAmounts field.
                    drinkAmounts = gson.fromJson(amounts, new TypeToken<List<String>>() {
                    }.getType());
                    System.out.println("FetchGraphDataTask.onPostExecute" + drinkAmounts);
                    for (int j = 0; j < drinkAmounts.size(); j++) {

                        // Each amount must be an integer string, or parseInt throws
                        // NumberFormatException.
                        drinkAmount += (Integer.parseInt(drinkAmounts.get(j)));
                        System.out.println("HistoryFragment.setNextMonthggggggggghhhhh" + drinkAmount);
                    }
                    // Divides by 30 whatever the month's length, with truncation: a running total
                    // of 4500 gives 150, and 4529 also gives 150.
                    int avg = drinkAmount / 30;
                    System.out.println("FetchGraphDataTask.onPostExecute" + avg + drinkAmount);
                    // Units 1 converts the ml sums with mlToOunces; any other value shows ml.
                    if (preferences.getUnits() == 1) {
                        int drinkTotal = AppUtils.mlToOunces(drinkAmount);
                        int drinkAvg = AppUtils.mlToOunces(avg);
                        monthly_water.setText(drinkTotal + "fl oz");
                        mMonthlyWaterAverage.setText(drinkAvg + "fl oz");
                    } else {
                        monthly_water.setText(String.valueOf(drinkAmount) + "ml");
                        mMonthlyWaterAverage.setText(String.valueOf(avg) + "ml");

                    }


                    System.out.println("HistoryFragment.monthlyBarGraphddddd" + avg + " " + drinkAmount);
                    // The chart is rebuilt again on every key from the same map, so each pass
                    // gives the same bars.
                    setDataForBarGraph(graphData);
                }

            }
            super.onPostExecute(graphData);
        }
    }

    /**
     * Needs the views bound and database created, as onViewCreated does before calling it. It
     * resets the current-month state, sets the arrows and starts the chart task, then makes
     * several database reads on the calling thread for the weekly, 30-day and frequency labels.
     */
    public final void loadMonthlyBarGraph() {
        goalValues = new ArrayList<>();

        calendar = Calendar.getInstance();
        format = new SimpleDateFormat("M-yyyy");

        monthYear = format.format(calendar.getTime());
        System.out.println("HistoryFragment.monthlyBarGraph" + monthYear + 1);
        // Splitting "M-yyyy" output on the dash gives the month number without padding and the
        // four-digit year.
        String[] split = monthYear.split("-");
        month = split[0];

        year = split[1];
        String monthName = AppUtils.getMonthAbbreviation(month);
        System.out.println("HistoryFragment.monthlyBarGraph month" + monthName);
        mMonthText.setText(monthName + " " + year);

        System.out.println("HistoryFragment.monthlyBarGraph" + monthName + " " + year);
        System.out.println("HistoryFragment.monthlyBarGraph CurrentYear" + currentYear);
        Calendar monthStart = Calendar.getInstance();
        Calendar monthEnd = Calendar.getInstance();
        // Created here rather than in onViewCreated; the task started below reads it in
        // onPostExecute.
        preferences = new AppPreference(getActivity());
        monthlyAmounts = new ArrayList<>();

        monthStart.set(Calendar.DATE, monthStart.getActualMinimum(Calendar.DATE));
        // monthEnd takes its day count from monthStart, which lies in the same month.
        monthEnd.set(Calendar.DATE, monthStart.getActualMaximum(Calendar.DATE));
        Calendar previousMonthDate = Calendar.getInstance();
        // Calendar.add rolls the year, so in January this gives month 12 of the previous year.
        previousMonthDate.add(Calendar.MONTH, -1);
        SimpleDateFormat sdf1 = new SimpleDateFormat("M-yyyy");

        String previousMonthYear = sdf1.format(previousMonthDate.getTime());
        System.out.println("HistoryFragment.monthlyBarGraph" + previousMonthYear);
        String[] previousParts = previousMonthYear.split("-");


        String previousMonth = previousParts[0];
        String previousYear = previousParts[1];


        monthRecords = database.getMonthData(previousMonth, previousYear);

        System.out.println("HistoryFragment.monthlyBarGraphprurirrir" + previousMonth + previousYear);
        // The back arrow is hidden when the previous month has no records.
        if (monthRecords.size() == 0) {
            last_month.setVisibility(View.INVISIBLE);
        } else {
            last_month.setVisibility(View.VISIBLE);
        }

        Calendar nextMonthDate = Calendar.getInstance();
        // December rolls into month 1 of the next year; the forward arrow is hidden below when
        // that month has no records.
        nextMonthDate.add(Calendar.MONTH, 1);


        SimpleDateFormat sdf = new SimpleDateFormat("M-yyyy");

        String nextMonthYear = sdf.format(nextMonthDate.getTime());
        String[] nextParts = nextMonthYear.split("-");


        String nextMonth = nextParts[0];
        String nextYear = nextParts[1];
        System.out.println("HistoryFragment.monthlyBarGraph" + "dkdkkdkdkd" + nextMonth + " " + nextYear + " " + nextMonthYear);
        monthRecords = database.getMonthData(nextMonth, nextYear);
        System.out.println("HistoryFragment.monthlyBarGraphmonthsize" + monthRecords.size());
        if (monthRecords.size() == 0) {
            next_month.setVisibility(View.INVISIBLE);
        } else {
            next_month.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdf12 = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        String firstDate = sdf12.format(monthStart.getTime());
        System.out.println("HistoryFragment.onViewCreated" + firstDate);
        String monthLastDate = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(monthEnd.getTime());

        System.out.println("HistoryFragment.onViewCreated firstDate" + firstDate + " " + monthLastDate);
        drinkAmounts = new ArrayList<>();

        mHorizontalText.setText("Days");
        // Runs asynchronously: the bars and month total appear after the lines below have already
        // set the averages.
        new FetchGraphDataTask(getActivity(), year, month).execute();

        ArrayList<String> weeklyList = new ArrayList<>();
        ArrayList<String> fullweekList = new ArrayList<>();

        Calendar weekStart = Calendar.getInstance();
        Calendar weekEnd = Calendar.getInstance();

        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getActualMinimum(Calendar.DAY_OF_WEEK));
        weekEnd.set(Calendar.DAY_OF_WEEK, weekEnd.getActualMaximum(Calendar.DAY_OF_WEEK));

        String firstdate = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(weekStart.getTime());
        String lastdate = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(weekEnd.getTime());

        System.out.println("HistoryFragment.weeklyData weekDate" + firstdate + " " + lastdate);
        // Each date's listItems strings are JSON arrays, parsed and merged into one flat list of
        // amounts.
        for (int j = 0; j < 7; j++) {
            String daysAgo = AppUtils.getDateDaysAgo(j);
            System.out.println("HistoryFragment.weeklyData weekDate" + firstdate + " " + lastdate + " " + daysAgo);
            weeklyList = database.getListItems(daysAgo);
            System.out.println("HistoryFragment.weeklyData weeklyList" + weeklyList);
            for (int k = 0; k < weeklyList.size(); k++) {

                ArrayList<String> fetchedList = AppUtils.fromJsonList(weeklyList.get(k));
                System.out.println("HistoryFragment.weeklyData nennene" + fetchedList);
                fullweekList.addAll(fetchedList);
            }

        }
        int total = 0;
        for (int k = 0; k < fullweekList.size(); k++) {
            total = total + Integer.parseInt(fullweekList.get(k));
            System.out.println("HistoryFragment.weeklyData totalfffff" + fullweekList.get(k) + " " + total);
        }
        System.out.println("HistoryFragment.weeklyData shshshshssssss" + total);
        // Divides by 7 even when fewer days have records, with truncation: a total of 3499 gives
        // 499.
        int weeklyAvg = total / 7;
        if (preferences.getUnits() == 1) {
            int avg = AppUtils.mlToOunces(weeklyAvg);
            mWeekAverage.setText(String.valueOf(avg) + "fl oz/day");
        } else {
            mWeekAverage.setText(String.valueOf(weeklyAvg) + "ml/day");
        }
        System.out.println("HistoryFragment.weeklyData" + weeklyAvg);


        ArrayList<String> monthlyList = new ArrayList<>();
        ArrayList<String> fullMonthList = new ArrayList<>();

        Calendar weekStartDay = Calendar.getInstance();
        Calendar weekEndDay = Calendar.getInstance();

        weekStartDay.set(Calendar.DAY_OF_WEEK, weekStartDay.getActualMinimum(Calendar.DAY_OF_WEEK));
        weekEndDay.set(Calendar.DAY_OF_WEEK, weekEndDay.getActualMaximum(Calendar.DAY_OF_WEEK));

        String firstDateDay = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(weekStartDay.getTime());
        String lastDateDay = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(weekEndDay.getTime());

        System.out.println("HistoryFragment.weeklyData weekDate" + firstDateDay + " " + lastDateDay);
        // Today and the 29 days before, 30 days in all, as the total below is divided by 30.
        for (int l = 0; l < 30; l++) {
            String daysAgo = AppUtils.getDateDaysAgo(l);
            System.out.println("HistoryFragment.weeklyData weekDate" + firstDateDay + " " + lastDateDay + " " + daysAgo);
            monthlyList = database.getListItems(daysAgo);
            System.out.println("HistoryFragment.weeklyData weeklyList" + monthlyList);
            // Dates without rows add nothing but still count in the divisor of 30.
            if (monthlyList.size() == 0) {
                continue;
            }
            for (int m = 0; m < monthlyList.size(); m++) {
                ArrayList<String> monthList = AppUtils.fromJsonList(monthlyList.get(m));
                System.out.println("HistoryFragment.weeklyData nennene" + monthList);
                fullMonthList.addAll(monthList);
                System.out.println("HistoryFragment.monthlyData" + fullMonthList.size() + fullMonthList);

            }
        }
        System.out.println("HistoryFragment.weeklyData shshshsh" + fullMonthList);
        // monthlyTotal is a field, so it is reset before summing.
        monthlyTotal = 0;
        for (int n = 0; n < fullMonthList.size(); n++) {
            monthlyTotal = monthlyTotal + Integer.parseInt(fullMonthList.get(n));
            System.out.println("HistoryFragment.weeklyData total" + fullMonthList.get(n) + " " + monthlyTotal);
        }
        // A total of 60000 gives 2000; totals under 30 give 0.
        int monthlyAvg = monthlyTotal / 30;
        if (preferences.getUnits() == 1) {
            int avg = AppUtils.mlToOunces(monthlyAvg);
            mMonthlyAverage.setText(String.valueOf(avg) + "fl oz/day");
        } else {
            mMonthlyAverage.setText(String.valueOf(monthlyAvg) + "ml/day");
        }
        System.out.println("HistoryFragment.weeklyData" + monthlyAvg);


        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("d");

        String formattedDate = df.format(c.getTime());
        System.out.println("HistoryFragment.monthlyDatacurent" + formattedDate);

        // Today's day of month, for example 10 on the tenth; the loop covers that many dates
        // ending today, back to the first of the month.
        int dayOfMonth = Integer.parseInt(formattedDate);
        for (int n = 0; n < dayOfMonth; n++) {
            String daysAgo = AppUtils.getDateDaysAgo(n);
            System.out.println("HistoryFragment.weeklyData currentststsDate" + firstDateDay + " " + lastDateDay + " " + daysAgo);
            monthlyList = database.getListItems(daysAgo);
            System.out.println("HistoryFragment.weeklyData weeklyList" + monthlyList);
            for (int m = 0; m < monthlyList.size(); m++) {

                ArrayList<String> fetchedList = AppUtils.fromJsonList(monthlyList.get(m));
                System.out.println("HistoryFragment.weeklyData nennene" + fetchedList);
                monthlyAmounts.addAll(fetchedList);
                System.out.println("HistoryFragment.monthlyDatajdjjdjdd" + fullMonthList.size() + fullMonthList);
            }

        }
        // When monthlyAmounts is empty this body never runs, and mDrinkFrequency keeps whatever
        // text it had.
        for (int p = 0; p < monthlyAmounts.size(); p++) {

            System.out.println("HistoryFragment.getTotalValuelsjdjfjfjfjf" + monthlyAmounts.size() + " " + monthlyAmounts);
            int drinkCount = monthlyAmounts.size();
            System.out.println("HistoryFragment.getTotalValue drinkFreqaurcysss" + drinkCount + Integer.parseInt(formattedDate));
            // Integer division: 25 amounts on day 10 gives 2.
            int drinkFreq = drinkCount / Integer.parseInt(formattedDate);
            // On the first of the month the label reads 0 whatever the count.
            if (Integer.parseInt(formattedDate) == 1) {
                mDrinkFrequency.setText("0" + " " + "times/day");
            } else {

                mDrinkFrequency.setText(drinkFreq + " time/day");
            }

            System.out.println("HistoryFragment.getTotalValue totalValue" + drinkFreq);
        }


    }


    /**
     * Reads calendar, goalValues and dailyGoal, so calendar must have been set by
     * loadMonthlyBarGraph and goalValues filled by a task. Each day with non-null JSON becomes one
     * bar at x equal to the day, its height being the day's total as a percentage of the goal.
     */
    public final void setDataForBarGraph(HashMap<Integer, String> graphData) {
        // The length of the month shown, which the month arrows move calendar to.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("HistoryFragment.getMonthlyChart" + maxDays);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);
        chart.animateX(500);
        chart.animateY(500);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);

        chart.setDrawGridBackground(false);

        XAxis xLabels = chart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole days; the axis ends at maxDays and five labels are
        // forced across it.
        xLabels.setGranularity(1f);

        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        xLabels.setAxisMaximum(maxDays);
        xLabels.setLabelCount(5, true);
        xLabels.setAvoidFirstLastClipping(false);
        xLabels.setCenterAxisLabels(false);


        chart.setHorizontalScrollBarEnabled(true);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();


        leftAxis.setLabelCount(6, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);

        // Fixed at 0 to 100 because bar values are percentages capped at 100.
        leftAxis.setAxisMaximum(100f);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        Legend legend1 = chart.getLegend();
        legend1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend1.setDrawInside(false);
        legend1.setForm(Legend.LegendForm.SQUARE);
        legend1.setFormSize(9f);
        legend1.setTextSize(11f);
        legend1.setTextColor(Color.BLACK);
        legend1.setXEntrySpace(4f);
        YAxis rightAxis1 = chart.getAxisRight();

        rightAxis1.setDrawAxisLine(true);
        rightAxis1.setDrawGridLines(false);
        rightAxis1.setGranularity(1f);

        ArrayList<BarEntry> values = new ArrayList<>();

        for (Map.Entry<Integer, String> data : graphData.entrySet()) {
            System.out.println("HistoryFragment.setDataForBarGraph" + data.getKey() + " " + data.getValue());

            // Days whose JSON is null get no bar.
            if (data.getValue() != null) {
                float day = data.getKey();

                int totalValue = 0;

                // Assigns the fragment's drinkAmounts field, not the task's.
                drinkAmounts = AppUtils.fromJsonList(data.getValue());
                System.out.println("HistoryFragment.getTotalValue" + drinkAmounts.size());
                for (int j = 0; j < drinkAmounts.size(); j++) {

                    totalValue += (Integer.parseInt(drinkAmounts.get(j)));
                    System.out.println("HistoryFragment.getTotalValuehfhfhf" + totalValue);
                }
                // The loop leaves dailyGoal at the last entry's value, overwriting earlier
                // entries.
                for (int k = 0; k < goalValues.size(); k++) {
                    dailyGoal = Integer.parseInt(goalValues.get(k));
                    System.out.println("HistoryFragment.getTotalValuefffff" + dailyGoal);
                }
                System.out.println("HistoryFragment.getTotalValueddddd" + totalValue);
                System.out.println("HistoryFragment.getTotalValuewterneedVlaue" + dailyGoal);

                // Share of the daily goal in percent, capped at 100
                int avg = totalValue * 100 / dailyGoal;


                // Example: 2500 drunk against a 2000 goal gives 125, capped to 100; 500 gives 25.
                if (avg > 100) {
                    avg = 100;
                }
                values.add(new BarEntry(day, avg));
            }


        }


        // After the first build only the values of data set 0 are replaced, so bar width and value
        // text settings from that build are kept.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            ((BarDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setLabel("");


            // First build: one unlabeled set, with bars 0.9 wide so neighbouring days keep a gap.
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            data.setBarWidth(0.9f);

            chart.setData(data);
            chart.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.CENTER);


            // 0 is a fully transparent ARGB colour, so the values drawn above the bars do not
            // show.
            data.setValueTextColor(0);
            chart.invalidate();


        }

        chart.invalidate();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    /**
     * Delivered on the main thread; any message other than "updateViews" is ignored, and the
     * reload runs one second later through a Handler on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewEvent event) {
        if (event.getMessage().equals("updateViews")) {
            new Handler().postDelayed(() -> loadMonthlyBarGraph(), 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first because loadMonthlyBarGraph writes to the bound views.
        ButterKnife.bind(this, view);
        // Must exist before loadMonthlyBarGraph queries it.
        database = new DrinkWaterDatabase(getActivity());
        setContainer(( ViewGroup ) view.findViewById(R.id.adsbanner));
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        firebaseAnalytics.setCurrentScreen(getActivity(), "History_Fragment", "History_Fragment");
        loadMonthlyBarGraph();

    }

    @OnClick(R.id.next_month)
    public void setNextMonth() {
        // Moves the shared calendar, which setDataForBarGraph reads for the axis length, then
        // loads that month; arrow visibility is not recomputed here.
        calendar.add(Calendar.MONTH, 1);

        monthYear = format.format(calendar.getTime());
        String[] split = monthYear.split("-");
        // These locals shadow the month and year fields, which keep the current month.
        String month = split[0];

        String year = split[1];

        System.out.println("HistoryFragment.setPreviousMonth Year4     " + month + " " + year);

        new FetchGraphDataTask(getActivity(), year, month).execute();

    }

    @OnClick(R.id.last_month)
    public void setPreviousMonth() {


        // Moves the shared calendar back a month; the task then loads that month and
        // setDataForBarGraph reads calendar for the axis length.
        calendar.add(Calendar.MONTH, -1);

        String[] split = format.format(calendar.getTime()).split("-");
        String month = split[0];

        String year = split[1];


        System.out.println("HistoryFragment.setPreviousMonth" + year + month);
        new FetchGraphDataTask(getActivity(), year, month).execute();

        // Queries the month now shown; next_month becomes visible because a later month was just
        // left.
        monthRecords = database.getMonthData(month, year);
        next_month.setVisibility(View.VISIBLE);


    }

}
