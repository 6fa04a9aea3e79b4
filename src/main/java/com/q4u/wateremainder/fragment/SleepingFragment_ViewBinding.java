/*
 * Binds the fragment's TimePicker into mSleepingTime and routes taps on next_sleeping to setNext
 * through a debounced listener, so a rapid double tap calls setNext only once. A missing id throws
 * during construction.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class SleepingFragment_ViewBinding implements Unbinder {
  @UiThread
  public SleepingFragment_ViewBinding(final SleepingFragment target, View source) {
    target.mSleepingTime = Utils.findRequiredViewAsType(source, R.id.sleeping_time, "field 'mSleepingTime'", TimePicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_sleeping, "method 'setNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
