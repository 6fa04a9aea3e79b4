/*
 * Looks up the two NumberPickers of WeightFragment by id when ButterKnife.bind runs and assigns
 * them to its public fields. unbind leaves them assigned.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class WeightFragment_ViewBinding implements Unbinder {
  @UiThread
  public WeightFragment_ViewBinding(WeightFragment target, View source) {
    // Throws if the id is missing or the view is not a NumberPicker, and the quoted field name
    // appears in that error.
    target.weightPicker = Utils.findRequiredViewAsType(source, R.id.weight_number, "field 'weightPicker'", NumberPicker.class);
    target.mSelectUnits = Utils.findRequiredViewAsType(source, R.id.select_units, "field 'mSelectUnits'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
