/*
 * Assigns the four label TextViews and four ImageViews of Tutorial2Fragment by id when
 * ButterKnife.bind runs. unbind does nothing, so the fields keep their views.
 */
package com.q4u.wateremainder.fragment.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class Tutorial2Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tutorial2Fragment_ViewBinding(Tutorial2Fragment target, View source) {
    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must contain all eight views. The quoted name is used in that error.
    target.threeText = Utils.findRequiredViewAsType(source, R.id.threeText, "field 'threeText'", TextView.class);
    target.sevenText = Utils.findRequiredViewAsType(source, R.id.sevenText, "field 'sevenText'", TextView.class);
    target.seventeenText = Utils.findRequiredViewAsType(source, R.id.seventeenText, "field 'seventeenText'", TextView.class);
    target.ten_text = Utils.findRequiredViewAsType(source, R.id.ten_text, "field 'ten_text'", TextView.class);
    // The images are bound in the same three, seven, ten, seventeen order as the labels above.
    target.mThreeImage = Utils.findRequiredViewAsType(source, R.id.three_image, "field 'mThreeImage'", ImageView.class);
    target.mSevenImage = Utils.findRequiredViewAsType(source, R.id.seven_image, "field 'mSevenImage'", ImageView.class);
    target.mTenImage = Utils.findRequiredViewAsType(source, R.id.ten_image, "field 'mTenImage'", ImageView.class);
    target.mSeventeenImage = Utils.findRequiredViewAsType(source, R.id.seventeen_image, "field 'mSeventeenImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
