/*
 * Connects AgeFragment to its inflated layout. The constructor looks up each view by id and
 * assigns it to the fragment's public fields. It also makes each of the four option layouts call
 * the matching set…Layout method on click, and it runs once per ButterKnife.bind call, before any
 * handler can fire.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class AgeFragment_ViewBinding implements Unbinder {
  /**
   * Each findRequired… call throws if the id is missing or the view has the wrong type, naming the
   * field or method from its message string. A layout change therefore shows up at bind time
   * rather than as a later null.
   */
  @UiThread
  public AgeFragment_ViewBinding(final AgeFragment target, View source) {
    target.mFourText = Utils.findRequiredViewAsType(source, R.id.four_text, "field 'mFourText'", TextView.class);
    target.mFourImage = Utils.findRequiredViewAsType(source, R.id.four_image, "field 'mFourImage'", ImageView.class);
    target.mEightImage = Utils.findRequiredViewAsType(source, R.id.eight_image, "field 'mEightImage'", ImageView.class);
    target.mEightText = Utils.findRequiredViewAsType(source, R.id.eight_text, "field 'mEightText'", TextView.class);
    target.mThirteenImage = Utils.findRequiredViewAsType(source, R.id.thirteen_image, "field 'mThirteenImage'", ImageView.class);
    target.mThirteenText = Utils.findRequiredViewAsType(source, R.id.thirteen_text, "field 'mThirteenText'", TextView.class);
    target.mEighteenImage = Utils.findRequiredViewAsType(source, R.id.eighteen_plus_image, "field 'mEighteenImage'", ImageView.class);
    target.mEighteenPlusText = Utils.findRequiredViewAsType(source, R.id.eighteen_plus_text, "field 'mEighteenPlusText'", TextView.class);
    target.mEighteenText = Utils.findRequiredViewAsType(source, R.id.eighteen_text, "field 'mEighteenText'", TextView.class);
    // The click targets are the whole option layouts rather than the images or labels.
    // DebouncingOnClickListener ignores a repeat click in quick succession, so a fast double tap
    // runs the handler once.
    Utils.findRequiredView(source, R.id.four_layout, "method 'setFourLayout'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setFourLayout();
          }
        });
    Utils.findRequiredView(source, R.id.eight_layout, "method 'setEightLayout'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setEightLayout();
          }
        });
    Utils.findRequiredView(source, R.id.thirteen_layout, "method 'setThirteenLayout'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setThirteenLayout();
          }
        });
    Utils.findRequiredView(source, R.id.eighteen_plus_layout, "method 'setEighteenPlusLayout'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setEighteenPlusLayout();
          }
        });
  }

  /**
   * Releases nothing and clears no fields, so the fragment keeps its view references and listeners
   * after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
