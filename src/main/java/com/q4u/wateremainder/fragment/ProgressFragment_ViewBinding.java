/*
 * Checks that the progress layout contains a ProgressBar under water_tracker_meter, throwing
 * during binding if it is missing or of another type; the result is not kept on the fragment.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class ProgressFragment_ViewBinding implements Unbinder {
  @UiThread
  public ProgressFragment_ViewBinding(ProgressFragment target, View source) {
    ProgressBar waterTrackerMeter = Utils.findRequiredViewAsType(source, R.id.water_tracker_meter, "field 'mWaterTrackerMeter'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
