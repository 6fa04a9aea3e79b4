/*
 * Binds GenderFragment's two buttons and two images from its layout and routes clicks on the
 * buttons to setMaleLayout and setFemaleLayout.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class GenderFragment_ViewBinding implements Unbinder {
  @UiThread
  public GenderFragment_ViewBinding(final GenderFragment target, View source) {
    View view;

    // One lookup serves both the field and the listener. castView checks that the found view is a
    // Button, and the debounced listener ignores quick repeat taps.
    view = Utils.findRequiredView(source, R.id.male_btn, "field 'maleButton' and method 'setMaleLayout'");
    target.maleButton = Utils.castView(view, R.id.male_btn, "field 'maleButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMaleLayout();
      }
    });

    view = Utils.findRequiredView(source, R.id.female_btn, "field 'femaleButton' and method 'setFemaleLayout'");
    target.femaleButton = Utils.castView(view, R.id.female_btn, "field 'femaleButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFemaleLayout();
      }
    });

    target.femaleImage = Utils.findRequiredViewAsType(source, R.id.female_image, "field 'femaleImage'", ImageView.class);

    target.maleImage = Utils.findRequiredViewAsType(source, R.id.male_image, "field 'maleImage'", ImageView.class);
  }

  /**
   * Does nothing, so the fragment's fields keep pointing at the old views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
