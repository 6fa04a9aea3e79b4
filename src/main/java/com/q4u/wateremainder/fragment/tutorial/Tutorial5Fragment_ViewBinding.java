/*
 * Wires the letGo view of Tutorial5Fragment to setmLetgo when ButterKnife.bind runs. No field is
 * assigned and unbind does nothing.
 */
package com.q4u.wateremainder.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class Tutorial5Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tutorial5Fragment_ViewBinding(Tutorial5Fragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.letGo, "field 'mLetgo' and method 'setmLetgo'");
    // castView throws if letGo is not a RelativeLayout.
    RelativeLayout layout = Utils.castView(view, R.id.letGo, "field 'mLetgo'", RelativeLayout.class);
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setmLetgo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
