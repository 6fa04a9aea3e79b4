/*
 * Connects DashboardActivity to its layout: it assigns the drawer layout and navigation view to
 * the activity's public fields and routes clicks on R.id.drawer and R.id.faq to setDrawer and
 * setmFaq.
 */
package com.q4u.wateremainder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class DashboardActivity_ViewBinding implements Unbinder {
  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    // Required lookups raise an error naming the quoted field or method when the view is absent.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navigationView'", NavigationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.drawer, "field 'mDrawer' and method 'setDrawer'");
    ImageButton mDrawer = Utils.castView(view, R.id.drawer, "field 'mDrawer'", ImageButton.class);
    // The debouncing listener ignores rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "field 'mFaq' and method 'setmFaq'");
    ImageView mFaq = Utils.castView(view, R.id.faq, "field 'mFaq'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmFaq();
      }
    });
  }

  /**
   * Empty, so the activity's fields and click listeners stay in place after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
