/*
 * Binds HomeFragment to its layout. It stores the quantity text, list, tracker meter, percentage
 * text, alarm time, the four numbered text/layout/image groups and the no-record placeholder in
 * the fragment's fields. Taps on the two tank image views are routed to the fragment along with
 * the tapped view. Every id is required, and a missing id or a wrong widget type throws during
 * construction, so layout ids and fragment fields have to change together. It runs on the UI
 * thread once per view.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class HomeFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    View view;
    // Fetching the view untyped lets one lookup serve both the type check and the listener. The
    // cast result stays local, so the fragment receives this view only through the click argument.
    view = Utils.findRequiredView(source, R.id.selected_water_tank, "field 'mTankImageSelected' and method 'setmTankImageSelected'");
    ImageView tankImageSelected = Utils.castView(view, R.id.selected_water_tank, "field 'mTankImageSelected'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the fragment's handler must keep accepting a View
        // parameter; changing its name or signature breaks this call.
        target.setmTankImageSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_tankSelected, "field 'mWaterTankSelected' and method 'setmWaterTankSelected'");
    ImageView waterTankSelected = Utils.castView(view, R.id.water_tankSelected, "field 'mWaterTankSelected'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setmWaterTankSelected(clicked);
      }
    });
    target.mWaterQuantity = Utils.findRequiredViewAsType(source, R.id.water_tank_quantity, "field 'mWaterQuantity'", TextView.class);
    // The RecyclerView is only located here; its adapter and layout manager are left to the
    // fragment.
    target.waterRecycler = Utils.findRequiredViewAsType(source, R.id.water_list, "field 'waterRecycler'", RecyclerView.class);
    target.waterTrackText = Utils.findRequiredViewAsType(source, R.id.waterTrackText, "field 'waterTrackText'", TextView.class);
    target.waterTrackerMeter = Utils.findRequiredViewAsType(source, R.id.water_meter, "field 'waterTrackerMeter'", ProgressBar.class);
    target.water_percentage = Utils.findRequiredViewAsType(source, R.id.water_percentage, "field 'water_percentage'", TextView.class);
    target.mAlarmTime = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mAlarmTime'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_list, "field 'relativeLayout'", RelativeLayout.class);
    // The threeText, sevenText, seventeenText and ten_text views are matched below with layouts
    // and images that share the same numeric word in their id, one group per number.
    target.threeText = Utils.findRequiredViewAsType(source, R.id.threeText, "field 'threeText'", TextView.class);
    target.sevenText = Utils.findRequiredViewAsType(source, R.id.sevenText, "field 'sevenText'", TextView.class);
    target.seventeenText = Utils.findRequiredViewAsType(source, R.id.seventeenText, "field 'seventeenText'", TextView.class);
    target.ten_text = Utils.findRequiredViewAsType(source, R.id.ten_text, "field 'ten_text'", TextView.class);
    target.mThreeLayout = Utils.findRequiredViewAsType(source, R.id.three_layout, "field 'mThreeLayout'", LinearLayout.class);
    target.mSevenLayout = Utils.findRequiredViewAsType(source, R.id.seven_layout, "field 'mSevenLayout'", LinearLayout.class);
    target.mTenLayout = Utils.findRequiredViewAsType(source, R.id.ten_layout, "field 'mTenLayout'", LinearLayout.class);
    target.mSeventeenLayout = Utils.findRequiredViewAsType(source, R.id.seventeen_layout, "field 'mSeventeenLayout'", LinearLayout.class);
    target.mThreeImage = Utils.findRequiredViewAsType(source, R.id.three_image, "field 'mThreeImage'", ImageView.class);
    target.mSevenImage = Utils.findRequiredViewAsType(source, R.id.seven_image, "field 'mSevenImage'", ImageView.class);
    target.mTenImage = Utils.findRequiredViewAsType(source, R.id.ten_image, "field 'mTenImage'", ImageView.class);
    target.mSeventeenImage = Utils.findRequiredViewAsType(source, R.id.seventeen_image, "field 'mSeventeenImage'", ImageView.class);
    // This view is only checked for presence and type as a RelativeLayout; the result is not
    // assigned to the fragment.
    RelativeLayout relativeTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'realtiveTop'", RelativeLayout.class);
    // noRecordFound is cast to RelativeLayout, so the fragment's field must be declared as that
    // type or a supertype.
    target.noRecordFound = Utils.findRequiredViewAsType(source, R.id.noRecordFound, "field 'noRecordFound'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
