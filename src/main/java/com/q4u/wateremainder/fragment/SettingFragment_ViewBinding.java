/*
 * Connects SettingFragment to its layout. It stores the text views and two switches that display
 * the current settings, and attaches a debounced click listener to each settings row so that a tap
 * calls the matching fragment method. Most handlers receive the tapped view; setFaqQuestions and
 * setLanguage take no argument. Every id must exist in the layout or construction throws, so
 * renaming a layout id or a fragment handler means changing this class too.
 */
package com.q4u.wateremainder.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class SettingFragment_ViewBinding implements Unbinder {
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.reminder_schdule, "field 'mReminderSchedule' and method 'setmReminderSchedule'");
    // The cast checks that the row is a RelativeLayout, but the result stays local, so the
    // fragment sees the row only through the click argument.
    RelativeLayout reminderSchedule = Utils.castView(view, R.id.reminder_schdule, "field 'mReminderSchedule'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setmReminderSchedule(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'setGender'");
    RelativeLayout gender = Utils.castView(view, R.id.gender, "field 'gender'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setGender(clicked);
      }
    });
    target.mIntakeGoalText = Utils.findRequiredViewAsType(source, R.id.intake_goal_text, "field 'mIntakeGoalText'", TextView.class);
    target.mGenderText = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'mGenderText'", TextView.class);
    target.mWeightText = Utils.findRequiredViewAsType(source, R.id.weight_text, "field 'mWeightText'", TextView.class);
    target.mWakeUpText = Utils.findRequiredViewAsType(source, R.id.wakeup_text, "field 'mWakeUpText'", TextView.class);
    target.mBedTime = Utils.findRequiredViewAsType(source, R.id.bedTime_text, "field 'mBedTime'", TextView.class);
    target.mLanguageText = Utils.findRequiredViewAsType(source, R.id.language_text, "field 'mLanguageText'", TextView.class);
    // Both switches are stored with no listener attached here, so any handling of toggles has to
    // be set up by the fragment itself.
    target.switchFurtherRemind = Utils.findRequiredViewAsType(source, R.id.switchFurtherRemind, "field 'switchFurtherRemind'", SwitchCompat.class);
    target.mReminderAlert = Utils.findRequiredViewAsType(source, R.id.reminderAlertSwitch, "field 'mReminderAlert'", SwitchCompat.class);
    target.mUnitSelection = Utils.findRequiredViewAsType(source, R.id.unit_selected, "field 'mUnitSelection'", TextView.class);
    // mSelectTone is the only view in this class that one lookup both stores in a field and gives
    // a click handler.
    view = Utils.findRequiredView(source, R.id.select_tone, "field 'mSelectTone' and method 'setmSelectTone'");
    target.mSelectTone = Utils.castView(view, R.id.select_tone, "field 'mSelectTone'", TextView.class);
    // Debouncing stops a quick double tap from calling setmSelectTone twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setmSelectTone(clicked);
      }
    });
    target.mAgeText = Utils.findRequiredViewAsType(source, R.id.age_text, "field 'mAgeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.age_layout, "field 'mAgeLayout' and method 'setAgeLayout'");
    RelativeLayout ageLayout = Utils.castView(view, R.id.age_layout, "field 'mAgeLayout'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setAgeLayout(clicked);
      }
    });
    // From here on, rows are fetched with plain findRequiredView and no cast because only their
    // click behaviour is needed, so any View type in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.faq_layout, "method 'setFaqQuestions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // setFaqQuestions is called without the clicked view, unlike most handlers here.
        target.setFaqQuestions();
      }
    });
    view = Utils.findRequiredView(source, R.id.intake_goal, "method 'setIntakeGoal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIntakeGoal(clicked);
      }
    });
    // WakeUpFragment_ViewBinding uses the same id constant, where it must be a TimePicker. Here
    // any view type is accepted, and each lookup searches only the given source view.
    view = Utils.findRequiredView(source, R.id.wakeup_time, "method 'setWakeUpTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setWakeUpTime(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bedTime, "method 'setBedTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBedTime(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_sound, "method 'setReminderSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setReminderSound(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_layout, "method 'setWeightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setWeightLayout(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_layout, "method 'setLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // setLanguage, like setFaqQuestions, is called with no argument.
        target.setLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.units, "method 'setUnitSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUnitSelection(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
