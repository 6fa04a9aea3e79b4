/*
 * Fills AddAlarmActivity's view fields from its layout and routes taps on the manage and save
 * views to setManage and setmAddAlarm. Each lookup is required, so a missing id or a view of
 * another type fails while binding; the quoted strings name the field or method for that error.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.q4u.wateremainder.R;

public class AddAlarmActivity_ViewBinding implements Unbinder {
    @UiThread
    public AddAlarmActivity_ViewBinding(final AddAlarmActivity target, View source) {
        target.mAddAlarm = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mAddAlarm'", TimePicker.class);
        target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
        View view;
        // The manage view is both a field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'setManage'");
        target.manage = Utils.castView(view, R.id.manage, "field 'manage'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setManage();
            }
        });
        target.mChipLayout = Utils.findRequiredViewAsType(source, R.id.chip_layout, "field 'mChipLayout'", RelativeLayout.class);
        // The save view is only a click target; the debouncing listener filters rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.save, "method 'setmAddAlarm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setmAddAlarm();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
