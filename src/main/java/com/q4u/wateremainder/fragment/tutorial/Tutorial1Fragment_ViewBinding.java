/*
 * Assigns the finger ImageView of Tutorial1Fragment by id during ButterKnife.bind. unbind does
 * nothing, so the field keeps its view.
 */
package com.q4u.wateremainder.fragment.tutorial;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class Tutorial1Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tutorial1Fragment_ViewBinding(Tutorial1Fragment target, View source) {
    // Throws if the layout lacks finger_image or that view is not an ImageView.
    target.mFingerImage = Utils.findRequiredViewAsType(source, R.id.finger_image, "field 'mFingerImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
