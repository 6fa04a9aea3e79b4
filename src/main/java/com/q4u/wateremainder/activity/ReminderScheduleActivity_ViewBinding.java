/*
 * Wires the reminder schedule screen's views to its activity: the constructor stores the time list
 * in target.recycler and gives the add icon a debounced click listener that calls
 * target.setAdd_button. unbind has an empty body, so nothing is cleared when binding ends.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class ReminderScheduleActivity_ViewBinding implements Unbinder {
    @UiThread
    public ReminderScheduleActivity_ViewBinding(final ReminderScheduleActivity target, View source) {
        // findRequiredViewAsType throws if recycler_time is missing from the layout or is not a
        // RecyclerView, so a layout change fails at bind time rather than later.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recycler'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.alarm_add, "field 'alarmAdd' and method 'setAdd_button'");
        ImageView alarmAdd = Utils.castView(view, R.id.alarm_add, "field 'alarmAdd'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterDebounce) {
                target.setAdd_button();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
