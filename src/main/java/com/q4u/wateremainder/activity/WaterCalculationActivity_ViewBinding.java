/*
 * Connects the activity's view fields to layout views by ID and wires a debounced click on letGo
 * to setLetGo. Each lookup is required, so a missing view or one of the wrong type fails when
 * binding runs, not later when the field is used.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class WaterCalculationActivity_ViewBinding implements Unbinder {
  @UiThread
  public WaterCalculationActivity_ViewBinding(WaterCalculationActivity target, View view) {
    target.mWaterTrackerMeter = Utils.findRequiredViewAsType(view, R.id.water_tracker_meter, "field 'mWaterTrackerMeter'", ProgressBar.class);
    // The hygiene layout is looked up, so it must exist with this type, but it is not stored on
    // the activity.
    RelativeLayout hygieneLayout = Utils.findRequiredViewAsType(view, R.id.hygiene_layout, "field 'hygieneLayout'", RelativeLayout.class);
    target.mHygieneText = Utils.findRequiredViewAsType(view, R.id.hygiene_plan, "field 'mHygieneText'", TextView.class);
    target.mPleaseWait = Utils.findRequiredViewAsType(view, R.id.pleaseWait, "field 'mPleaseWait'", TextView.class);
    View letGoView;
    letGoView = Utils.findRequiredView(view, R.id.letGo, "field 'letGo' and method 'setLetGo'");
    target.letGo = Utils.castView(letGoView, R.id.letGo, "field 'letGo'", RelativeLayout.class);
    // The debouncing listener ignores quick repeat taps, so a double tap does not start the
    // dashboard twice.
    letGoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLetGo();
      }
    });
    target.mWaterText = Utils.findRequiredViewAsType(view, R.id.water_text, "field 'mWaterText'", TextView.class);
    target.mGlass = Utils.findRequiredViewAsType(view, R.id.glass, "field 'mGlass'", TextView.class);
    target.mLetStart = Utils.findRequiredViewAsType(view, R.id.letStart, "field 'mLetStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
