/*
 * Settings screen that reads the user's stored profile and reminder options from AppPreference,
 * shows them in bound views, and lets each row open a dialog, picker or activity that writes a
 * changed value back. initialize draws the labels from storage. The weight, unit and reminder-mode
 * dialogs post an "updateViews" EventBus message. onEvent receives it while the fragment is
 * started and calls initialize again one second later. Confirming an age also writes the goal into
 * DrinkWaterDatabase under the current date stamp, and the age, gender, bedtime and wake-up
 * editors end in a prompt that can open WaterCalculationActivity. Picking a different language
 * rewrites the resource locale and restarts the app at SplashActivityV3.
 */
package com.q4u.wateremainder.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.adshandler.AHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.text.util.TextLog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.FAQActivity;
import com.q4u.wateremainder.activity.ReminderScheduleActivity;
import com.q4u.wateremainder.activity.SplashActivityV3;
import com.q4u.wateremainder.activity.WaterCalculationActivity;
import com.q4u.wateremainder.activity.WaterIntakeGoalActivity;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.service.ReminderService;
import com.q4u.wateremainder.util.AppConstants;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;
import com.q4u.wateremainder.util.FirebaseUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {
    /*****
     * views
     ****/
    @BindView(R.id.WakeUpText)
    public TextView mWakeUpText;
    /**
     * Whole-number weight followed by " lbs" or " kg". The suffix is chosen by the stored unit
     * flag, both in initialize and in the weight dialog's OK handler.
     */
    @BindView(R.id.weight)
    public TextView mWeightText;
    /**
     * Shows "kg/ml" or "lb/fl oz" after a refresh. The unit dialog writes a comma form here until
     * the next initialize replaces it.
     */
    @BindView(R.id.units)
    public TextView mUnitSelection;
    /**
     * The id says wake-up time, but this label shows the sleeping time. initialize fills it from
     * getSleepingTime, and setBedTime, the click handler for this same id, rewrites it after a
     * pick.
     */
    @BindView(R.id.wakeUpTime)
    public TextView mBedTime;
    @BindView(R.id.gender)
    public TextView mGenderText;
    /**
     * Daily goal. For units 0 it is the stored ml value with " ML". For units 1 it is converted by
     * AppUtils.mlToOunces and shown with " fl oz".
     */
    @BindView(R.id.intakeGoal)
    public TextView mIntakeGoalText;
    @BindView(R.id.AgeText)
    public TextView mAgeText;
    /**
     * Mirrors preferences.getRemindStatus. Each toggle writes the new state straight back, with no
     * dialog or event in between.
     */
    @BindView(R.id.reminderAlert)
    public SwitchCompat mReminderAlert;
    /**
     * Reminder mode label that initialize builds from the ringing, vibration and silent flags, in
     * the fixed order of its if chain.
     */
    @BindView(R.id.selectTone)
    public TextView mSelectTone;
    @BindView(R.id.languageSelection)
    public TextView mLanguageText;

    /**
     * Mirrors preferences.isFurtherRemindStatus. Turning it off can also start ReminderService;
     * see the listener in onViewCreated.
     */
    @BindView(R.id.switchFurtherRemind)
    public SwitchCompat switchFurtherRemind;
    /**
     * Localized name of the last language picked in setLanguage. It is used as the analytics event
     * name for that pick.
     */
    public String languageName;

    /*****
     * variables
     **/

    public DrinkWaterDatabase database;
    /**
     * Created in onViewCreated from mContext. Every setting this fragment reads or writes goes
     * through it, so it must exist before initialize or any click handler runs.
     */
    public AppPreference preferences;
    /**
     * Age range picked in the age dialog: "4-8", "9-13", "14-18" or "19+". null means no range has
     * been tapped since the dialog last opened, which tells OK to keep the stored age.
     */
    public String age;
    /**
     * Written by both time pickers: "AM" for hours 0 to 11 and "PM" for 12 to 23. setBedTime then
     * reads it to choose the value it stores.
     */
    public String amPm;
    /**
     * Daily water goal in ml for the age dialog. It starts at the stored goal when the dialog
     * opens and is replaced by the fixed amount of each tapped range.
     */
    public int goal;
    /**
     * Gender chosen in the gender dialog, 0 for male and 1 for female, using the same coding as
     * preferences.getGender.
     */
    public int gender;
    /**
     * Date formatted as ddMMyyyy in the default locale. It is refreshed by every initialize call
     * and passed to database.updateWaterNeeded when the age dialog is confirmed.
     */
    public String dateStamp;
    /**
     * Set in onAttach before super.onAttach. It is ready when onViewCreated builds the database
     * and preferences, and for every dialog builder and intent below.
     */
    public Context mContext;
    /**
     * Analytics handle. It is fetched in onViewCreated, so setLanguage can only use it after the
     * view exists.
     */
    public FirebaseAnalytics analytics;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first: every @BindView field used below is null until this call fills
        // it from the inflated view.
        ButterKnife.bind(this, view);
        // Hands the layout's ad banner view to BaseFragment.
        setContainer(view.findViewById(R.id.adsbanner));
        // Both helpers are built from mContext, which onAttach set earlier in the lifecycle. They
        // are recreated each time the view is created.
        database = new DrinkWaterDatabase(mContext);
        preferences = new AppPreference(mContext);
        // Runs after binding and after preferences exist, because it reads both.
        initialize();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Records this screen under the name "SettingFragment" for analytics, once per view
        // creation.
        analytics.setCurrentScreen(getActivity(), "SettingFragment", "SettingFragment");
        // The stored value is applied before the listener is attached. That way the initial
        // setChecked does not trigger the listener, rewrite the preference or start the service.
        boolean saveFurtherRemind = preferences.isFurtherRemindStatus();
        switchFurtherRemind.setChecked(saveFurtherRemind);
        System.out.println("ActivitySetting here is preference value " + saveFurtherRemind);
        switchFurtherRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    preferences.setFurtherRemindStatus(true);
                } else {
                    preferences.setFurtherRemindStatus(false);
                    // ReminderService is started only when further reminders are switched off
                    // while today's intake already exceeds the need. For example, a need of 2000
                    // with a current value of 2100 starts it, while 2000 and 2000 does not.
                    // Switching on never starts it.
                    if (preferences.getCurrentWaterValue() > preferences.getWaterNeed()) {
                        // From Android 8 (API 26) the service is started with
                        // startForegroundService, which requires the service to call
                        // startForeground soon after starting. Older versions use plain
                        // startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mContext.startForegroundService(new Intent(mContext, ReminderService.class));
                        } else {
                            mContext.startService(new Intent(mContext, ReminderService.class));
                        }
                    }
                }

            }
        });

        // Same order as the switch above: load the stored reminder flag, then attach the listener,
        // so loading does not write the flag back.
        boolean saveReminderStatus = preferences.getRemindStatus();
        mReminderAlert.setChecked(saveReminderStatus);
        System.out.println("ActivitySetting here is preference value " + saveReminderStatus);
        mReminderAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    preferences.setRemindStatus(true);
                } else {
                    preferences.setRemindStatus(false);
                }
            }
        });
    }
    /**
     * Redraws each label from stored preferences and refreshes dateStamp. It is called from
     * onViewCreated and again one second after each "updateViews" event, so values saved by
     * dialogs show up without rebuilding the view. It needs the bound views, preferences and an
     * attached activity.
     */
    public final void initialize() {
        // Day, month and four-digit year, zero-padded, with no separators. The default locale
        // decides the digits used.
        DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        dateStamp = dateFormat.format(cal.getTime());

        // Only 0 and 1 are mapped. Any other stored gender leaves the label with whatever text it
        // already had.
        if (preferences.getGender() == 0) {
            TextLog.setResourceText(this, R.string.male, mGenderText);
        } else if (preferences.getGender() == 1) {
            TextLog.setResourceText(this, R.string.female, mGenderText);
        }

        // The index order matches the list in setLanguage, from 0 for English to 9 for Indonesian.
        // Values outside 0 to 9 leave the label unchanged.
        int langPos = preferences.getLangPos();
        if (langPos == 0) {
            TextLog.setResourceText(this, R.string.english, mLanguageText);
        } else if (langPos == 1) {
            TextLog.setResourceText(this, R.string.spanish, mLanguageText);
        } else if (langPos == 2) {
            TextLog.setResourceText(this, R.string.arabic, mLanguageText);
        } else if (langPos == 3) {
            TextLog.setResourceText(this, R.string.france, mLanguageText);
        } else if (langPos == 4) {
            TextLog.setResourceText(this, R.string.hindi, mLanguageText);
        } else if (langPos == 5) {
            TextLog.setResourceText(this, R.string.russia, mLanguageText);
        } else if (langPos == 6) {
            TextLog.setResourceText(this, R.string.thai, mLanguageText);
        } else if (langPos == 7) {
            TextLog.setResourceText(this, R.string.german, mLanguageText);
        } else if (langPos == 8) {
            TextLog.setResourceText(this, R.string.persian, mLanguageText);
        } else if(langPos == 9) {
            TextLog.setResourceText(this, R.string.indonesian, mLanguageText);
        }


        // Units 1 means pounds and fluid ounces; every other value falls to the metric branch. The
        // goal is kept in ml and only converted for display. The weight is shown as stored,
        // rounded, with just the suffix changing, because setUnitSelection converts the stored
        // number itself.
        if (preferences.getUnits() == 1) {
            int value = AppUtils.mlToOunces(preferences.getWaterNeed());

            System.out.println(TextLog.begin("SettingFragment.initialize").append(preferences.getWaterNeed()).toString());
            TextLog.setNumberText(value, new StringBuilder(), " fl oz", mIntakeGoalText);
            System.out.println(TextLog.begin("SettingFragment.initialize onCreate ").append(String.valueOf(value)).toString());
            mWeightText.setText(String.valueOf(Math.round(preferences.getSelectedWeight())) + " lbs");
        } else {
            mIntakeGoalText.setText(String.valueOf(preferences.getWaterNeed()) + " ML");
            mWeightText.setText(String.valueOf(Math.round(preferences.getSelectedWeight())) + " kg");
        }
        // Order matters. The three-flag case is tested first, then each pair, then each single
        // flag. With ringing and vibration on and silent off, the first test fails and the second
        // stores "Ringing/Vibration". An English status string is saved through setToneStatus
        // beside the localized label shown.
        if (preferences.getRingingStatus() && preferences.getVibrationStatus()
                && preferences.getSilentStatus()) {
            TextLog.setResourceText(this, R.string.allMode, mSelectTone);
            preferences.setToneStatus("All Mode");
        } else if (preferences.getRingingStatus() && preferences.getVibrationStatus()) {
            mSelectTone.setText(getActivity().getResources().getString(R.string.ringing) + "/" + getActivity().getResources().getString(R.string.vibration));
            preferences.setToneStatus("Ringing/Vibration");
        } else if (preferences.getVibrationStatus() && preferences.getSilentStatus()) {
            mSelectTone.setText(getActivity().getResources().getString(R.string.vibration) + "/" + getActivity().getResources().getString(R.string.silent));
            preferences.setToneStatus("Vibrate/Silent");
        } else if (preferences.getSilentStatus() && preferences.getRingingStatus()) {
            mSelectTone.setText(getActivity().getResources().getString(R.string.ringing) + "/" + getActivity().getResources().getString(R.string.silent));
            preferences.setToneStatus("Ringing/Silent");
        } else if (preferences.getRingingStatus()) {
            TextLog.setResourceText(this, R.string.ringing, mSelectTone);
            preferences.setToneStatus("Ringing");
        } else if (preferences.getSilentStatus()) {
            TextLog.setResourceText(this, R.string.silent, mSelectTone);
            preferences.setToneStatus("Silent");
        } else if (preferences.getVibrationStatus()) {
            TextLog.setResourceText(this, R.string.vibration, mSelectTone);
            preferences.setToneStatus("Vibration");
        } else if (!preferences.getRingingStatus() && !preferences.getVibrationStatus()
                && !preferences.getSilentStatus()) {
            TextLog.setResourceText(this, R.string.none, mSelectTone);
            preferences.setToneStatus("None");
        }
        // Times are shown exactly as stored, for example "07:30" in the pickers' zero-padded
        // 24-hour form.
        mWakeUpText.setText(preferences.getWakeUpTime());
        mBedTime.setText(preferences.getSleepingTime());
        // Units outside 0 and 1 leave the label untouched.
        if (preferences.getUnits() == 0) {
            mUnitSelection.setText("kg/ml");
        } else if (preferences.getUnits() == 1) {
            mUnitSelection.setText("lb/fl oz");
        }

        // Shows the stored range string followed by the localized "years", for example "19+" then
        // that word.
        mAgeText.setText(preferences.getAge() + " " + getActivity().getResources().getString(R.string.years));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the ringtone picker result, started with request code 999 in setReminderSound, is
        // handled. Other codes and non-OK results such as a cancelled picker are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                // When the pick URI is null, the saved ringtone stays unchanged. Otherwise its
                // string form is stored, and setReminderSound later parses it back to preselect
                // the tone.
                if (uri != null) {
                    String ringtone = uri.toString();
                    preferences.setRingtone(ringtone);
                    System.out.println("SSettingFrgament.onActivityResult Ringtone Code" + ringtone);
                } else {
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        // Kept before super.onAttach so mContext is already set by the time the fragment creates
        // its view.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registration is tied to the started state and paired with onStop. updateViews events posted
     * while the fragment is stopped are not delivered here, and register and unregister calls stay
     * matched.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the onStart registration so EventBus stops calling onEvent once the fragment is
        // no longer visible.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only the "updateViews" message is acted on. It is delayed one
     * second and may arrive more than once for a single action (the weight dialog posts it twice),
     * and each arrival triggers a full initialize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewEvent event) {
        if (event.getMessage().equals("updateViews")) {
            // A Handler built with no arguments uses the current thread's Looper, the main one
            // here, so the delayed initialize also runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have left its activity within the second.
                    if (isAdded()) {
                        initialize();
                    }
                }
            }, 1000);
        }
    }

    @OnClick(R.id.faq)
    //function for setting faq questions
    public void setFaqQuestions() {
        // Opens the FAQ screen with no extras and no result expected.
        startActivity(new Intent(mContext, FAQActivity.class));
    }

    @OnClick(R.id.layoutIntakeGoal)
    //function for setting Intake Goal layout
    public void setIntakeGoal(View view) {
        // Logs the selection event before opening the goal screen, which then edits the goal on
        // its own.
        FirebaseUtils.logEvent(getActivity(), "AN_Water_intake_selected");
        startActivity(new Intent(mContext, WaterIntakeGoalActivity.class));
    }

    @OnClick(R.id.layoutSettingTone)
    //function for setting reminder sound
    public void setReminderSound(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_ReminderSound_Selected");
        // The picker lists notification sounds, hides "silent" and shows "default". It opens with
        // the saved tone marked, or the system's current default ringtone before one is saved,
        // and the choice arrives in onActivityResult under code 999.
        String ringtone = preferences.getRingtone();
        // This is the picker's starting point until a saved tone exists, and it is replaced below
        // when one does. The saved string must not be null here, since isEmpty is called on it.
        Uri currentRingtone = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE);
        if (!ringtone.isEmpty()) {
            currentRingtone = Uri.parse(ringtone);
        }
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentRingtone);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        startActivityForResult(intent, 999);

    }

    /**
     * Opens the age range dialog. The stored range is highlighted, and row taps change the age and
     * goal fields. OK saves both, updates the water need in the database for dateStamp, and then
     * shows a follow-up prompt that can open WaterCalculationActivity.
     */
    @OnClick(R.id.age)
    // setting the age layout
    public void setAgeLayout(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_Age_selected");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_age_dialog, null);
        builder.setView(dialogView);
        final Button okButton = (Button) dialogView.findViewById(R.id.ok);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        final RelativeLayout fourLayout = (RelativeLayout) dialogView.findViewById(R.id.four_layout);
        final RelativeLayout eightLayout = (RelativeLayout) dialogView.findViewById(R.id.eight_layout);
        final RelativeLayout thirteenLayout = (RelativeLayout) dialogView.findViewById(R.id.thirteen_layout);
        final RelativeLayout eighteenPlusLayout = (RelativeLayout) dialogView.findViewById(R.id.eighteen_plus_layout);
        final TextView fourText = (TextView) dialogView.findViewById(R.id.four_text);
        final TextView eightText = (TextView) dialogView.findViewById(R.id.eight_text);
        final TextView thirteenText = (TextView) dialogView.findViewById(R.id.thirteen_text);
        final TextView eighteenText = (TextView) dialogView.findViewById(R.id.eighteen_text);
        final ImageView fourImage = (ImageView) dialogView.findViewById(R.id.four_image);
        final ImageView eightImage = (ImageView) dialogView.findViewById(R.id.eight_image);
        final ImageView thirteenImage = (ImageView) dialogView.findViewById(R.id.thirteen_image);
        final ImageView eighteenPlusImage = (ImageView) dialogView.findViewById(R.id.eighteen_plus_image);
        // Until a range is tapped, OK keeps the stored age and goal.
        age = null;
        goal = preferences.getWaterNeed();

        // The stored range is highlighted by coloring its text and showing its check image. A
        // stored age that matches none of the four strings highlights nothing. Only the matching
        // image is made visible here; the others keep whatever visibility the layout gives them.
        if (preferences.getAge().equals("4-8")) {
            TextLog.setTextColor(mContext, R.color.colorPrimary, fourText);
            TextLog.setTextColor(mContext, R.color.colorblack, eightText);
            TextLog.setTextColor(mContext, R.color.colorblack, thirteenText);
            eighteenText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
            fourImage.setVisibility(View.VISIBLE);
        } else if (preferences.getAge().equals("9-13")) {
            eightImage.setVisibility(View.VISIBLE);
            TextLog.setTextColor(mContext, R.color.colorPrimary, eightText);
            TextLog.setTextColor(mContext, R.color.colorblack, thirteenText);
            TextLog.setTextColor(mContext, R.color.colorblack, eighteenText);
            TextLog.setTextColor(mContext, R.color.colorblack, fourText);
        } else if (preferences.getAge().equals("14-18")) {
            thirteenImage.setVisibility(View.VISIBLE);
            TextLog.setTextColor(mContext, R.color.colorblack, fourText);
            TextLog.setTextColor(mContext, R.color.colorblack, eightText);
            TextLog.setTextColor(mContext, R.color.colorPrimary, thirteenText);
            TextLog.setTextColor(mContext, R.color.colorblack, eighteenText);
        } else if (preferences.getAge().equals("19+")) {
            TextLog.setTextColor(mContext, R.color.colorblack, fourText);
            TextLog.setTextColor(mContext, R.color.colorblack, eightText);
            TextLog.setTextColor(mContext, R.color.colorblack, thirteenText);
            eighteenText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            eighteenPlusImage.setVisibility(View.VISIBLE);

        }
        // Each row tap shows only its own check image, colors only its own text, and sets goal in
        // ml for that range. The amounts are 1180 for 4-8, 1888 for 9-13, 2596 for 14-18, and for
        // 19+ either 3068 when the stored gender is 0 or 2124 otherwise.
        fourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourImage.setVisibility(View.VISIBLE);
                eighteenPlusImage.setVisibility(View.GONE);
                thirteenImage.setVisibility(View.GONE);
                eightImage.setVisibility(View.GONE);
                TextLog.setTextColor(mContext, R.color.colorPrimary, fourText);
                TextLog.setTextColor(mContext, R.color.colorblack, eightText);
                TextLog.setTextColor(mContext, R.color.colorblack, thirteenText);
                TextLog.setTextColor(mContext, R.color.colorblack, eighteenText);
                goal = 1180;
                age = "4-8";
            }
        });
        eightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourImage.setVisibility(View.GONE);
                eighteenPlusImage.setVisibility(View.GONE);
                thirteenImage.setVisibility(View.GONE);
                eightImage.setVisibility(View.VISIBLE);
                TextLog.setTextColor(mContext, R.color.colorblack, fourText);
                TextLog.setTextColor(mContext, R.color.colorPrimary, eightText);
                TextLog.setTextColor(mContext, R.color.colorblack, thirteenText);
                TextLog.setTextColor(mContext, R.color.colorblack, eighteenText);
                goal = 1888;
                age = "9-13";
            }
        });
        thirteenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourImage.setVisibility(View.GONE);
                eighteenPlusImage.setVisibility(View.GONE);
                thirteenImage.setVisibility(View.VISIBLE);
                eightImage.setVisibility(View.GONE);
                TextLog.setTextColor(mContext, R.color.colorblack, fourText);
                TextLog.setTextColor(mContext, R.color.colorblack, eightText);
                TextLog.setTextColor(mContext, R.color.colorPrimary, thirteenText);
                TextLog.setTextColor(mContext, R.color.colorblack, eighteenText);
                goal = 2596;
                age = "14-18";
            }


        });
        eighteenPlusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourImage.setVisibility(View.GONE);
                eighteenPlusImage.setVisibility(View.VISIBLE);
                thirteenImage.setVisibility(View.GONE);
                eightImage.setVisibility(View.GONE);
                TextLog.setTextColor(mContext, R.color.colorblack, fourText);
                TextLog.setTextColor(mContext, R.color.colorblack, eightText);
                TextLog.setTextColor(mContext, R.color.colorblack, thirteenText);
                TextLog.setTextColor(mContext, R.color.colorPrimary, eighteenText);
                age = "19+";
                // Reads the stored gender at tap time, so the 19+ goal follows the gender saved
                // before this dialog opened, not one changed later.
                if (preferences.getGender() == 0) {
                    goal = 3068;
                } else {
                    goal = 2124;
                }
            }


        });

        // Created before the OK listener is set so that the listener can dismiss it through this
        // final local.
        final AlertDialog alertDialog = builder.create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(TextLog.begin("SettingFragment.onClickwterneed").append(goal).append(" ").append(age).toString());
                String value;
                // age and goal are set when the dialog opens and when a range is tapped. If no
                // range has been tapped, the stored age and goal are kept.
                if (age != null) {
                    preferences.setAge(age);
                    value = age;
                } else {
                    value = preferences.getAge();
                    preferences.setAge(preferences.getAge());
                }
                // goal is saved even when no range was tapped; it then holds the stored value, so
                // the stored goal stays the same. For example, tapping 14-18 and then OK stores
                // age "14-18" and water need 2596, and writes "2596" to the database.
                preferences.setWaterNeed(goal);
                // Cleared on every OK, whether or not a range was tapped.
                preferences.setWaterLetGoFirstTime(false);
                // dateStamp holds the date worked out by the most recent initialize run.
                database.updateWaterNeeded(dateStamp, String.valueOf(goal));
                // The age dialog closes before the prompt opens. Its values are already saved, so
                // the prompt's Cancel leaves them in place.
                alertDialog.dismiss();
                // These locals share their names with the age dialog's builder, inflater, view and
                // buttons. Inside this handler they refer to the prompt built from
                // custom_age_prompt.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_age_prompt, null);
                builder.setView(dialogView);
                final Button okButton = (Button) dialogView.findViewById(R.id.alert_ok);
                final Button cancelButton = (Button) dialogView.findViewById(R.id.alert_cancel);
                TextView changeAge = (TextView) dialogView.findViewById(R.id.changingYourAge);
                TextView dailyTarget = (TextView) dialogView.findViewById(R.id.daily_drink_target);
                TextView resetDailyTarget = (TextView) dialogView.findViewById(R.id.change_Age);
                resetDailyTarget.setText(getActivity().getResources().getString(R.string.doYouWant));
                // The message is built as three HTML font spans and rendered through
                // Html.fromHtml. The first is the "changing age to" wording, the second is the
                // chosen or kept age with "years" in colorPrimary, and the third is the trailing
                // daily-target text. Colors are the int values from getColor.
                String text = "<font color=" + getResources().getColor(R.color.black) + " >" + mContext.getResources().getString(R.string.changing) + " " + getActivity().getResources().getString(R.string.age) + " "+mContext.getResources().getString(R.string.to)+"</font>";
                String text2 = TextLog.begin("<font color=").append(getResources().getColor(R.color.colorPrimary)).append(">").append(value).append(" ").append(mContext.getResources().getString(R.string.years)).append("</font>").toString();
                String text3 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.afterDailyDrinkTarget)).append("</font>").toString();
                changeAge.setText(Html.fromHtml(text+" "+text2+" "+text3));
                dailyTarget.setText(mContext.getResources().getString(R.string.daily_drinking_target));
                final AlertDialog alertDialog1 = builder.create();
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The prompt's OK opens WaterCalculationActivity and its Cancel only
                        // closes the prompt.
                        startActivity(new Intent(mContext, WaterCalculationActivity.class));
                        alertDialog1.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });

                alertDialog1.show();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens a 24-hour picker for the sleeping time, preset to the stored value. When a time is
     * confirmed, it stores a value, updates the label and shows the same follow-up prompt used
     * after an age change.
     */
    @OnClick(R.id.wakeUpTime)
    //function for setting the bed time
    public void setBedTime(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_BedTime_selected");
        Calendar cal = Calendar.getInstance();
        // The current time is only the constructor's starting value. updateTime below replaces it
        // with the stored sleeping time before the dialog shows.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        boolean is24HourView = true;
        final TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.TimePickerDialogStyle, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                if (hourOfDay < 12) {
                    amPm = "AM";
                } else if (hourOfDay >= 12) {
                    amPm = "PM";
                }
                // amPm was just set to "AM" exactly when hourOfDay is below 12, so the first
                // branch runs for every morning hour. Picking 01:30 stores "23:59", while picking
                // 22:15 stores "22:15".
                if (hourOfDay < 12 && amPm == "AM") {
                    preferences.setSleepingTime("23:59");
                    System.out.println("SleepingFragment.onTimeChangedddhdhdhdh2359");
                } else {
                    // Zero-padded 24-hour form, so 21:05 is stored as "21:05". This is the form
                    // the parsing at the end of this method reads back.
                    preferences.setSleepingTime(String.format("%02d:%02d", hourOfDay, minute));
                    System.out.println("SleepingFragment.onTimeChanged" + hourOfDay + minute);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_age_prompt, null);
                builder.setView(dialogView);
                final Button okButton = (Button) dialogView.findViewById(R.id.alert_ok);
                final Button cancelButton = (Button) dialogView.findViewById(R.id.alert_cancel);
                TextView changeYourAge = (TextView) dialogView.findViewById(R.id.changingYourAge);
                TextView dailyTarget = (TextView) dialogView.findViewById(R.id.daily_drink_target);
                TextView resetDailyTarget = (TextView) dialogView.findViewById(R.id.change_Age);
                resetDailyTarget.setText(mContext.getResources().getString(R.string.changeyourBedTime));
                // The prompt text runs as the "changing" span, then "bedtime to", then the picked
                // time in colorPrimary, then the trailing daily-target text. The time shown is the
                // picked one, not the stored "23:59" of a morning pick.
                String text = "<font color=" + getResources().getColor(R.color.black) + ">" + getActivity().getResources().getString(R.string.bedtime) + " " + getActivity().getResources().getString(R.string.to)+ "</font>";
                String text1 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.changing)).append("</font>").toString();
                String text2 = TextLog.begin("<font color=").append(getResources().getColor(R.color.colorPrimary)).append(">").append(String.format("%02d:%02d", hourOfDay, minute)).append("</font>").toString();
                String text3 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.afterDailyDrinkTarget)).append("</font>").toString();
                changeYourAge.setText(Html.fromHtml(text1 + " " + text + " " + text2 + " " + text3));
                dailyTarget.setText(mContext.getResources().getString(R.string.daily_drinking_target));
                final AlertDialog alertDialog1 = builder.create();
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, WaterCalculationActivity.class));
                        alertDialog1.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });

                alertDialog1.show();
                // The label shows the picked time even when "23:59" was stored. The next
                // initialize run redraws it from storage.
                mBedTime.setText(String.format("%02d:%02d", hourOfDay, minute));

            }
        }, hour, min, is24HourView);
        mTimePicker.setTitle(getActivity().getResources().getString(R.string.selctBedTime));


        // Splits the stored time at ":". "22:30" gives hour 22 and minute 30, and in "10:30 PM"
        // the part after the space is dropped, giving 10 and 30. Text with no colon, or with
        // non-numeric parts, throws here before the picker shows.
        String sleepingTime = preferences.getSleepingTime();
        String[] hourTime = sleepingTime.split(":");
        String hourText = hourTime[0];

        String minuteText = hourTime[1].split(" ")[0];
        int updatedHours = Integer.parseInt(hourText);
        int minute = Integer.parseInt(minuteText);
        // Moves the picker to the stored time, so it opens on the current setting rather than the
        // clock.
        mTimePicker.updateTime(updatedHours, minute);
        mTimePicker.show();

    }

    /**
     * Follows the same picker flow as setBedTime, but for the wake-up time. Any hour is stored
     * exactly as picked, and the label is updated before the prompt opens.
     */
    @OnClick(R.id.wakeUpTimeLayout)
    //function for setting the wakeUp Time
    public void setWakeUpTime(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_WakeUp_time_selected");
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        boolean is24HourView = true;
        TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.TimePickerDialogStyle, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (hourOfDay < 12) {
                    amPm = "AM";
                } else if (hourOfDay >= 12) {
                    amPm = "PM";
                }

                // Saved before the prompt is built, because the prompt's highlighted time reads it
                // back from preferences.
                preferences.setWakeUpTime(String.format("%02d:%02d", hourOfDay, minute));
                mWakeUpText.setText(String.format("%02d:%02d", hourOfDay, minute));
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_age_prompt, null);
                builder.setView(dialogView);
                final Button okButton = (Button) dialogView.findViewById(R.id.alert_ok);
                final Button cancelButton = (Button) dialogView.findViewById(R.id.alert_cancel);
                TextView changeYourAge = (TextView) dialogView.findViewById(R.id.changingYourAge);
                TextView dailyTarget = (TextView) dialogView.findViewById(R.id.daily_drink_target);
                TextView resetDailyTarget = (TextView) dialogView.findViewById(R.id.change_Age);
                // This extra view in the prompt layout is only filled in by this flow, with the
                // localized wake-up wording followed by a question mark.
                TextView changeAge = (TextView) dialogView.findViewById(R.id.change_time);
                resetDailyTarget.setText(mContext.getResources().getString(R.string.changeWakeTime));
                String text2 = "<font color=" + getResources().getColor(R.color.black) + ">" + getActivity().getResources().getString(R.string.wakeUpTime) + " " + getActivity().getResources().getString(R.string.to) + "</font>";
                changeAge.setText(mContext.getResources().getString(R.string.wakeUpTime) + "?");
                String text3 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.changing)).append("</font>").toString();
                // Reads the value saved a few lines above, so it matches the picked time in
                // "HH:mm" form.
                String text4 = TextLog.begin("<font color=").append(getResources().getColor(R.color.colorPrimary)).append(">").append(preferences.getWakeUpTime()).append("</font>").toString();
                String text5 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.afterDailyDrinkTarget)).append("</font>").toString();
                changeYourAge.setText(Html.fromHtml(text3 + " "+ text2 + " " + text4 + " "+ text5));
                dailyTarget.setText(mContext.getResources().getString(R.string.daily_drinking_target));
                final AlertDialog alertDialog1 = builder.create();
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, WaterCalculationActivity.class));
                        alertDialog1.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });

                alertDialog1.show();


            }
        }, hour, min, is24HourView);
        mTimePicker.setTitle(getActivity().getResources().getString(R.string.selectwakeUp));
        // Same parsing as in setBedTime. For example, "06:45" gives 6 and 45, and any text after a
        // space in the minute part is dropped.
        String wakeUpTime = preferences.getWakeUpTime();
        String[] hourTime = wakeUpTime.split(":");
        String hourText = hourTime[0];

        String minuteText = hourTime[1].split(" ")[0];
        int updatedHours = Integer.parseInt(hourText);
        int minute = Integer.parseInt(minuteText);
        mTimePicker.updateTime(updatedHours, minute);
        mTimePicker.show();

    }

    /**
     * Edits the weight in the stored unit. OK branches on gender and units, saves the parsed whole
     * number, and posts "updateViews" so initialize redraws the weight and goal a second later.
     */
    @OnClick(R.id.layoutWeightSelection)
    // Adding weightLayout dialog button
    public void setWeightLayout(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_Weight_selected");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(dialogView);
        final EditText weightEdit = (EditText) dialogView.findViewById(R.id.editweight);
        TextView units = (TextView) dialogView.findViewById(R.id.units);
        final Button okButton = (Button) dialogView.findViewById(R.id.ok);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        // The suffix follows the unit flag: 1 shows "lbs" and any other value shows "kg", the same
        // split initialize uses.
        if (preferences.getUnits() == 1) {
            units.setText("lbs");
        } else {
            units.setText("kg");
        }
        // Prefilled with the stored weight's string form, so the user edits the current value.
        weightEdit.setText(String.valueOf(preferences.getSelectedWeight()));
        final AlertDialog alertDialog = builder.create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Genders other than 0 and 1 take neither branch. In that case nothing is saved,
                // but the event at the end is still posted.
                if (preferences.getGender() == 0) {
                    if (preferences.getUnits() == 1) {
                        alertDialog.dismiss();
                        mWeightText.setText(weightEdit.getText().toString() + " lbs");
                        // Integer.parseInt throws NumberFormatException for empty text or anything
                        // that is not a whole number, such as a decimal. The dialog is already
                        // dismissed when that happens.
                        preferences.setSelectedWeight(Integer.parseInt(weightEdit.getText().toString()));
                        double quantity = Integer.parseInt(weightEdit.getText().toString());
                        // Pounds-based amount: 150 lbs gives 150 × 2.204 / 0.08 = 4132.5, which
                        // the int cast truncates to 4132 before mlToOunces converts it.
                        int waterneed = (int) (quantity * 2.204 / 0.08);
                        int value = AppUtils.mlToOunces(waterneed);
                        System.out.println(TextLog.begin("SettingFragment.initialize intake ").append(String.valueOf(value + 50)).toString());
                        System.out.println(TextLog.begin("SettingFragment.onClick").append(String.valueOf(waterneed + 50)).toString());
                        TextLog.postEvent("updateViews", EventBus.getDefault());
                    } else {
                        alertDialog.dismiss();
                        mWeightText.setText(weightEdit.getText().toString() + " kg");
                        preferences.setSelectedWeight(Integer.parseInt(weightEdit.getText().toString()));
                        int quantity = Integer.parseInt(weightEdit.getText().toString());
                        TextLog.postEvent("updateViews", EventBus.getDefault());
                    }
                } else if (preferences.getGender() == 1) {
                    if (preferences.getUnits() == 1) {
                        alertDialog.dismiss();
                        mWeightText.setText(weightEdit.getText().toString() + " lbs");
                        preferences.setSelectedWeight(Integer.parseInt(weightEdit.getText().toString()));
                        double quantity = Integer.parseInt(weightEdit.getText().toString());
                        // Same arithmetic as the male pound branch. Here the mlToOunces result is
                        // written straight into the intake label.
                        int waterneed = (int) (quantity * 2.204 / 0.08);
                        int value = AppUtils.mlToOunces(waterneed);

                        TextLog.setNumberText(value, new StringBuilder(), " fl oz", mIntakeGoalText);
                        System.out.println(TextLog.begin("SettingFragment.initialize intake water").append(String.valueOf(value + 50)).toString());
                        TextLog.postEvent("updateViews", EventBus.getDefault());
                    } else {
                        alertDialog.dismiss();
                        mWeightText.setText(weightEdit.getText().toString() + " kg");
                        preferences.setSelectedWeight(Integer.parseInt(weightEdit.getText().toString()));
                        double quantity = Integer.parseInt(weightEdit.getText().toString());
                        // Metric amount: 60 kg gives 60 / 0.03 = 2000 ml, shown at once in the
                        // intake label. The stored water need is not written here, so the
                        // initialize that follows the event redraws the label from the stored
                        // goal.
                        int waterneed = (int) (quantity / 0.03);
                        mIntakeGoalText.setText(String.valueOf(waterneed) + " ML");
                        TextLog.postEvent("updateViews", EventBus.getDefault());
                    }
                }
                // Posted whatever the gender. When one of the branches above ran it has already
                // posted too, so initialize runs twice for one OK.
                TextLog.postEvent("updateViews", EventBus.getDefault());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }

    /**
     * Switches between metric (0) and imperial (1). The radio listener converts and saves the
     * stored weight as soon as a button is picked. OK only posts "updateViews" and closes, and
     * Cancel closes without reverting the change.
     */
    @OnClick(R.id.unitLayout)
    //function for unitselection
    public void setUnitSelection(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_Units_selected");
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_unit_select);
        final Button okButton = (Button) dialog.findViewById(R.id.ok);
        final Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        final RadioButton kgButton = (RadioButton) dialog.findViewById(R.id.kg);
        RadioButton lbsButton = (RadioButton) dialog.findViewById(R.id.lbs);
        // The buttons are checked before the group listener is attached, so preloading the current
        // unit does not convert the weight.
        if (preferences.getUnits() == 1) {
            kgButton.setChecked(false);
            lbsButton.setChecked(true);

        } else {
            kgButton.setChecked(true);
            lbsButton.setChecked(false);
        }
        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.myRadioGroup);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Pounds to kilograms: 154 becomes round(154 / 2.2) = 70. The other branch
                // multiplies by 2.2, so rounding can make a round trip drift, for example 155 lbs
                // → 70 kg → 154 lbs.
                if (checkedId == R.id.kg) {
                    preferences.setUnits(0);
                    int kg = (int) Math.round(preferences.getSelectedWeight() / 2.2);
                    // The converted weight is also placed in AppUtils.waterOzCache, beside the
                    // saved weight.
                    AppUtils.waterOzCache = kg;
                    System.out.println("SettingFragment.setUnitSelectionggggg" + kg + preferences.getSelectedWeight());
                    preferences.setSelectedWeight(kg);
                    mUnitSelection.setText("kg,ml");

                } else if (checkedId == R.id.lbs) {
                    // Kilograms to pounds: 70 becomes round(70 × 2.2) = 154. It is saved before
                    // the unit flag changes to 1 a few lines below.
                    int value = (int) Math.round(preferences.getSelectedWeight() * 2.2);
                    // The converted weight is also placed in AppUtils.waterMlCache, beside the
                    // saved weight.
                    AppUtils.waterMlCache = value;
                    System.out.println("SettingFragment.setUnitSelectionhhhh" + value + preferences.getSelectedWeight());
                    preferences.setSelectedWeight(value);
                    mUnitSelection.setText("lbs,fl oz");
                    preferences.setUnits(1);

                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches do the same thing: post the refresh and close. The unit and weight
                // were already saved by the radio listener.
                if (preferences.getUnits() == 1) {
                    TextLog.postEvent("updateViews", EventBus.getDefault());
                    dialog.dismiss();
                } else {
                    TextLog.postEvent("updateViews", EventBus.getDefault());
                    dialog.dismiss();
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Lets the user pick male or female. OK saves the choice, sets the label, and shows the
     * follow-up prompt that can open WaterCalculationActivity. The stored goal is not recalculated
     * in this method.
     */
    @OnClick(R.id.genderLayout)
    //function for gender selection
    public void setGender(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_Gender_Select");
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.custom_gender_alert);
        LinearLayout maleLayout = (LinearLayout) dialog.findViewById(R.id.male_layout);
        final ImageView maleImage = (ImageView) dialog.findViewById(R.id.male_image);
        final ImageView femaleImage = (ImageView) dialog.findViewById(R.id.female_image);
        final Button maleBtn = (Button) dialog.findViewById(R.id.male_btn);
        final Button femaleBtn = (Button) dialog.findViewById(R.id.female_btn);
        Button okButton = (Button) dialog.findViewById(R.id.ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        // Until a gender is tapped, OK keeps the saved one that shows selected.
        gender = preferences.getGender();
        // Any stored value other than 0 opens with female shown as selected.
        if (preferences.getGender() == 0) {
            maleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
            maleBtn.setTextColor(getResources().getColor(R.color.white));
            femaleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
            femaleBtn.setTextColor(getResources().getColor(R.color.white));
            maleImage.setImageResource(R.drawable.ic_color_male);
            femaleImage.setImageResource(R.drawable.ic_gray_female);
        } else {
            femaleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
            femaleBtn.setTextColor(getResources().getColor(R.color.white));
            maleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
            maleBtn.setTextColor(getResources().getColor(R.color.white));
            maleImage.setImageResource(R.drawable.ic_gray_male);
            femaleImage.setImageResource(R.drawable.ic_color_female);
        }
        // The row and its button do the same thing for each gender, so a tap anywhere on either
        // one selects it and restyles both buttons and images.
        maleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gender = 0;
                maleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
                maleBtn.setTextColor(getResources().getColor(R.color.white));
                femaleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
                femaleBtn.setTextColor(getResources().getColor(R.color.white));
                maleImage.setImageResource(R.drawable.ic_color_male);
                femaleImage.setImageResource(R.drawable.ic_gray_female);


            }
        });
        ((LinearLayout) dialog.findViewById(R.id.female_layout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gender = 1;
                femaleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
                femaleBtn.setTextColor(getResources().getColor(R.color.white));
                maleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
                maleBtn.setTextColor(getResources().getColor(R.color.white));
                maleImage.setImageResource(R.drawable.ic_gray_male);
                femaleImage.setImageResource(R.drawable.ic_color_female);

            }
        });
        maleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = 0;
                maleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
                maleBtn.setTextColor(getResources().getColor(R.color.white));
                femaleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
                femaleBtn.setTextColor(getResources().getColor(R.color.white));
                maleImage.setImageResource(R.drawable.ic_color_male);
                femaleImage.setImageResource(R.drawable.ic_gray_female);
            }
        });
        femaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = 1;
                femaleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
                femaleBtn.setTextColor(getResources().getColor(R.color.white));
                maleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
                maleBtn.setTextColor(getResources().getColor(R.color.white));
                maleImage.setImageResource(R.drawable.ic_gray_male);
                femaleImage.setImageResource(R.drawable.ic_color_female);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field starts at the saved gender, so OK without a tap keeps it. Any value
                // other than 0 takes the female branch below.
                preferences.setGender(gender);
                System.out.println(TextLog.begin("SettingFragment.onClick").append(gender).toString());
                if (gender == 0) {
                    dialog.dismiss();
                    // Sets a fixed English label. initialize uses the localized string when it
                    // next runs, since this OK does not post "updateViews".
                    mGenderText.setText("Male");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.custom_age_prompt, null);
                    builder.setView(dialogView);
                    final Button okButton = (Button) dialogView.findViewById(R.id.alert_ok);
                    final Button cancelButton = (Button) dialogView.findViewById(R.id.alert_cancel);
                    TextView changeAge = (TextView) dialogView.findViewById(R.id.changingYourAge);
                    TextView dailyTarget = (TextView) dialogView.findViewById(R.id.daily_drink_target);
                    TextView resetDailyTarget = (TextView) dialogView.findViewById(R.id.change_Age);
                    resetDailyTarget.setText(getResources().getString(R.string.changeYourGender));
                    String text = "<font color=" + getResources().getColor(R.color.black) + ">" + getActivity().getResources().getString(R.string.gender) + " " + getActivity().getResources().getString(R.string.to)+ "</font>";
                    String text2 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.changing)).append("</font>").toString();
                    String text3 = TextLog.begin("<font color=").append(getResources().getColor(R.color.colorPrimary)).append(">").append(getActivity().getResources().getString(R.string.male)).append("</font>").toString();
                    String text4 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.afterDailyDrinkTarget)).append("</font>").toString();
                    // Prompt text order: the "changing" span, then "gender to", then the chosen
                    // gender in colorPrimary, then the trailing daily-target text.
                    changeAge.setText(Html.fromHtml(text2+" "+text+" "+text3+" "+text4));
                    dailyTarget.setText(mContext.getResources().getString(R.string.daily_drinking_target));
                    final AlertDialog alertDialog1 = builder.create();
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(mContext, WaterCalculationActivity.class));
                            alertDialog1.dismiss();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog1.dismiss();
                        }
                    });

                    alertDialog1.show();
                } else {
                    dialog.dismiss();
                    // Same fixed-label rule as the male branch, with English "Female" until the
                    // next initialize.
                    mGenderText.setText("Female");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.custom_age_prompt, null);
                    builder.setView(dialogView);
                    final Button okButton = (Button) dialogView.findViewById(R.id.alert_ok);
                    final Button cancelButton = (Button) dialogView.findViewById(R.id.alert_cancel);
                    TextView changeAge = (TextView) dialogView.findViewById(R.id.changingYourAge);
                    TextView dailyTarget = (TextView) dialogView.findViewById(R.id.daily_drink_target);
                    TextView resetDailyTarget = (TextView) dialogView.findViewById(R.id.change_Age);
                    resetDailyTarget.setText(getResources().getString(R.string.changeYourGender));
                    String text = "<font color=" + getResources().getColor(R.color.black) +">" + getActivity().getResources().getString(R.string.gender) + " " + getActivity().getResources().getString(R.string.to)+ "</font>";
                    String text2 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.changing)).append("</font>").toString();
                    String text3 = TextLog.begin("<font color=").append(getResources().getColor(R.color.colorPrimary)).append(">").append(getActivity().getResources().getString(R.string.female)).append("</font>").toString();
                    String text4 = TextLog.begin("<font color=").append(getResources().getColor(R.color.black)).append(" >").append(mContext.getResources().getString(R.string.afterDailyDrinkTarget)).append("</font>").toString();
                    changeAge.setText(Html.fromHtml(text2+" "+text+" "+text3+" "+text4));
                    dailyTarget.setText(mContext.getResources().getString(R.string.daily_drinking_target));
                    final AlertDialog alertDialog1 = builder.create();
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(mContext, WaterCalculationActivity.class));
                            alertDialog1.dismiss();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog1.dismiss();
                        }
                    });

                    alertDialog1.show();

                }


            }


        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @OnClick(R.id.layoutReminderSchedule1)
    //function for setting reminder schedules
    public void setmReminderSchedule(View view) {
        // Logs the event, starts the schedule screen, and then calls AHandler's showFullAds on the
        // activity with false.
        FirebaseUtils.logEvent(getActivity(), "AN_Reminder_Schedule");
        startActivity(new Intent(mContext, ReminderScheduleActivity.class));
        AHandler.getInstance().showFullAds(getActivity(),false);
    }

    /**
     * Edits the three reminder-mode flags. The switches are loaded before their listeners are
     * attached, and each toggle is saved at once. OK posts "updateViews" so initialize rebuilds
     * the mode label and tone status, and Cancel closes without reverting.
     */
    @OnClick(R.id.layoutSelectTone)
    //function for setting the tone
    public void setmSelectTone(View view) {
        FirebaseUtils.logEvent(getActivity(), "AN_Reminder_mode_select");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_tone_dialog, null);
        builder.setView(dialogView);
        Button okButton = (Button) dialogView.findViewById(R.id.ok);
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        SwitchCompat switchRinging = (SwitchCompat) dialogView.findViewById(R.id.ringing);
        SwitchCompat switchVibration = (SwitchCompat) dialogView.findViewById(R.id.vibration);
        SwitchCompat switchSilent = (SwitchCompat) dialogView.findViewById(R.id.silent);
        boolean saveRining = preferences.getRingingStatus();
        boolean saveVibration = preferences.getVibrationStatus();
        boolean saveSilent = preferences.getSilentStatus();
        // Preloading happens before the listeners below exist, so it does not write the flags
        // back.
        switchRinging.setChecked(saveRining);
        switchVibration.setChecked(saveVibration);
        switchSilent.setChecked(saveSilent);
        System.out.println("ActivitySetting here is preference value saveringing" + saveRining + " " + saveVibration + " " + saveSilent);

        switchRinging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked == true) {
                    preferences.setRingingStatus(true);
                } else {
                    preferences.setRingingStatus(false);
                }

            }
        });
        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked == true) {
                    preferences.setVibrationStatus(true);
                } else {
                    preferences.setVibrationStatus(false);
                }
            }
        });

        switchSilent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked == true) {
                    preferences.setSilentStatus(true);

                } else {
                    preferences.setSilentStatus(false);

                }
            }
        });
        final AlertDialog alertDialog = builder.create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh lets initialize pick the matching mode label and store the matching
                // English tone status.
                TextLog.postEvent("updateViews", EventBus.getDefault());
                alertDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }

    /*function for setting the language*/
    @OnClick(R.id.languageSelection1)
    public void setLanguage() {
        // Lists ten languages in the same order as the langPos mapping in initialize. The chosen
        // index is logged to analytics and saved as langPos after changeLanguage has run.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        builder.setTitle("Change Language");

        // Fixed English labels. Their index order must stay in step with the switch below and with
        // initialize.
        String[] types = {"English(US)", "Spanish", "Arabic", "French", "Hindi", "Russian", "Thai","German","Persian","Indonasian"};
        builder.setItems(types, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                // The bundle carries the chosen index under AppConstants.LANGUAGE, and the event
                // itself is named after the localized language.
                bundle.putInt(AppConstants.LANGUAGE, which);
                // Each case passes a code to changeLanguage, shows a fixed English message, and
                // sets the label and languageName from the localized string.
                switch (which) {
                    case 0: {
                        // Index 0 passes "system" rather than a two-letter code. changeLanguage
                        // handles it like any other value, comparing it with the current language
                        // and building a Locale from it.
                        changeLanguage("system");
                        showMessage("Selected Language is : System");
                        languageName = getActivity().getResources().getString(R.string.english);
                        TextLog.setResourceText(SettingFragment.this, R.string.english, mLanguageText);
                    }
                    break;
                    case 1: {
                        changeLanguage("es");
                        showMessage("Selected Language is : Spanish");
                        mLanguageText.setText(getActivity().getResources().getString(R.string.spanish));
                        languageName = getActivity().getResources().getString(R.string.spanish);

                    }
                    break;
                    case 2: {
                        changeLanguage("ar");
                        showMessage("Selected Language is : Arabic");
                        languageName = getActivity().getResources().getString(R.string.arabic);
                        TextLog.setResourceText(SettingFragment.this, R.string.arabic, mLanguageText);
                    }
                    break;
                    case 3: {
                        changeLanguage("fr");
                        showMessage("Selected Language is : France");
                        languageName = getActivity().getResources().getString(R.string.france);
                        TextLog.setResourceText(SettingFragment.this, R.string.france, mLanguageText);
                    }
                    break;
                    case 4: {
                        changeLanguage("hi");
                        showMessage("Selected Language is : Hindi");
                        languageName = getActivity().getResources().getString(R.string.hindi);
                        TextLog.setResourceText(SettingFragment.this, R.string.hindi, mLanguageText);
                    }
                    break;
                    case 5: {
                        changeLanguage("ru");
                        showMessage("Selected Language is : Russia");
                        languageName = getActivity().getResources().getString(R.string.russia);
                        TextLog.setResourceText(SettingFragment.this, R.string.russia, mLanguageText);
                    }
                    break;
                    case 6: {
                        changeLanguage("th");
                        showMessage("Selected Language is : Thai");
                        mLanguageText.setText(getActivity().getResources().getString(R.string.thai));
                        languageName = getActivity().getResources().getString(R.string.thai);
                    }
                    break;
                    case 7: {
                        changeLanguage("de");
                        showMessage("Selected Language is : German");
                        languageName = getActivity().getResources().getString(R.string.german);
                        TextLog.setResourceText(SettingFragment.this, R.string.german, mLanguageText);
                    }
                    break;

                    case 8: {
                        changeLanguage("fa");
                        showMessage("Selected Language is : Persian");
                        languageName = getActivity().getResources().getString(R.string.persian);
                        TextLog.setResourceText(SettingFragment.this, R.string.persian, mLanguageText);
                    }
                    break;
                    case 9: {
                        changeLanguage("id");
                        showMessage("Selected Language is : Indonasian");
                        languageName = getActivity().getResources().getString(R.string.indonesian);
                        TextLog.setResourceText(SettingFragment.this, R.string.indonesian, mLanguageText);
                    }
                    break;
                }
                // finish() inside changeLanguage does not end this handler early, so the analytics
                // event and the saved index are still written after a restart has been requested.
                analytics.logEvent(languageName, bundle);
                preferences.setLangPos(which);

            }
        });
        builder.create().show();
    }

    //function for changing the languge
    public void changeLanguage(String lang) {
        // Applies lang only when it differs from the current resource locale's language. For
        // example, with the app in "es", picking Spanish does nothing, while picking "fr" rewrites
        // the configuration and restarts.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (!config.locale.getLanguage().equals(lang)) {
            config.locale = new Locale(lang);
            // updateConfiguration changes this Resources object in place, so strings loaded from
            // it afterwards come from the new locale.
            resources.updateConfiguration(config, dm);
            Intent intent = new Intent(mContext, SplashActivityV3.class);
            // CLEAR_TASK together with NEW_TASK removes the existing activities, so
            // SplashActivityV3 starts a fresh task that loads its screens in the new language.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().finish();
            startActivity(intent);
        }
    }
}
