/*
 * Links a WaterIntakeGoalActivity to its layout. It looks up the save button, seek bar and label
 * into the activity's fields, then attaches click handlers that call setmCancel for the cancel
 * button and setReset for the reset button. The lookups are required lookups, so a layout without
 * one of these ids fails here instead of leaving a field null.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class WaterIntakeGoalActivity_ViewBinding implements Unbinder {


    /**
     * Runs on the UI thread with the activity's root view as source. It must run before onCreate
     * touches mBtnSave or seekBar.
     */
    @UiThread
    public WaterIntakeGoalActivity_ViewBinding(final WaterIntakeGoalActivity target, View source) {

        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'mBtnSave'", Button.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.mSetUsagetext = Utils.findRequiredViewAsType(source, R.id.setUsageText, "field 'mSetUsagetext'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancel' and method 'setmCancel'");
        // The cancel view is cast to Button only as a type check; the button is never stored.
        Button cancelButton = Utils.castView(view, R.id.cancel_btn, "field 'mCancel'", Button.class);
        // The debouncing listener ignores extra taps that arrive right after the first one, so a
        // double tap cannot call finish() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.setmCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'setReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.setReset();
            }
        });
    }

    /**
     * Leaves the fields and click listeners in place; nothing is released.
     */
    @Override
    public void unbind() {
    }


}
