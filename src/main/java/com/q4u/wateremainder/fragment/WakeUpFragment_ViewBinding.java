/*
 * Stores the layout's wakeup_time TimePicker in WakeUpFragment.mWakeupTime, throwing during
 * construction if the id is missing or the view is not a TimePicker.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class WakeUpFragment_ViewBinding implements Unbinder {
  @UiThread
  public WakeUpFragment_ViewBinding(WakeUpFragment target, View source) {
    target.mWakeupTime = Utils.findRequiredViewAsType(source, R.id.wakeup_time, "field 'mWakeupTime'", TimePicker.class);
  }

  @Override
  public void unbind() {
  }
}
