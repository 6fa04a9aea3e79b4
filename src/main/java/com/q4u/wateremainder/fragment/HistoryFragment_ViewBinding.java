/*
 * Connects a HistoryFragment to its inflated layout: the constructor looks up each required view
 * by id, stores the chart and summary text views in the fragment's fields, and wires the
 * next-month and previous-month buttons to the fragment's month-stepping methods. It must run on
 * the UI thread once the layout exists, because each lookup throws an exception naming the
 * described field when an id is missing.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.q4u.wateremainder.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    // Each findRequiredViewAsType call checks that the view exists and casts it to the given
    // class, so a layout that uses another widget type for an id fails here rather than later
    // inside the fragment.
    target.chart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'chart'", BarChart.class);
    target.mMonthlyAverage = Utils.findRequiredViewAsType(source, R.id.monthly_average, "field 'mMonthlyAverage'", TextView.class);
    target.mWeekAverage = Utils.findRequiredViewAsType(source, R.id.weekly_average, "field 'mWeekAverage'", TextView.class);
    target.mDrinkFrequency = Utils.findRequiredViewAsType(source, R.id.drink_frequency, "field 'mDrinkFrequency'", TextView.class);
    target.mMonthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'mMonthText'", TextView.class);
    // monthLayout, yearLayout and yearText are looked up but kept only as locals, so for them the
    // lookup only requires that the ids exist with the right types.
    LinearLayout monthLayout = Utils.findRequiredViewAsType(source, R.id.month_layout, "field 'monthLayout'", LinearLayout.class);
    LinearLayout yearLayout = Utils.findRequiredViewAsType(source, R.id.year_layout, "field 'yearLayout'", LinearLayout.class);
    target.monthly_water = Utils.findRequiredViewAsType(source, R.id.monthly_water, "field 'monthly_water'", TextView.class);
    View view;
    // The view is fetched untyped first, so one lookup serves both the cast into next_month and
    // the click registration.
    view = Utils.findRequiredView(source, R.id.next_month, "field 'next_month' and method 'setNextMonth'");
    target.next_month = Utils.castView(view, R.id.next_month, "field 'next_month'", ImageButton.class);
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap calls setNextMonth once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setNextMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.last_month, "field 'last_month' and method 'setPreviousMonth'");
    target.last_month = Utils.castView(view, R.id.last_month, "field 'last_month'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setPreviousMonth();
      }
    });
    TextView yearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'mYearText'", TextView.class);
    target.mMonthlyWaterAverage = Utils.findRequiredViewAsType(source, R.id.monthly_water_average, "field 'mMonthlyWaterAverage'", TextView.class);
    target.mHorizontalText = Utils.findRequiredViewAsType(source, R.id.horizontal_text, "field 'mHorizontalText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
