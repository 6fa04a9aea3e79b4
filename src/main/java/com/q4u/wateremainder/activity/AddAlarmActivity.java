/*
 * Collects a reminder time from a 24-hour picker and an optional set of weekdays, then stores a
 * new ReminderModel in DrinkWaterDatabase unless one already exists for that time. The picker
 * listener keeps selectedTime as a zero-padded "HH:mm" string, the day chips write "true" or
 * "false" into selectedDays, and the save action reads both fields. When the picker was never
 * moved, selectedTime stays null and saving uses 08:00, the value the picker starts at.
 */
package com.q4u.wateremainder.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.util.AppPreference;

import java.util.ArrayList;

public class AddAlarmActivity extends BaseActivity {


    /**
     * Null until the picker changes; setmAddAlarm treats null as the 08:00 start value.
     */
    public String selectedTime;
    /**
     * Holds one "true" or "false" entry per day, indexed like the chips built from R.array.days;
     * the saved reminder receives this same list.
     */
    public ArrayList<String> selectedDays;
    /**
     * True while the day chips are shown; setManage flips it on each call.
     */
    public boolean manageMode;

    public DrinkWaterDatabase database;
    public AppPreference preferences;
    public TimePicker mAddAlarm;
    public ChipCloud chipCloud;
    public TextView manage;
    public RelativeLayout mChipLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_alarm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to follow super.onCreate, which sets the content view that the view lookups
        // search.
        ButterKnife.bind(this);

        database = new DrinkWaterDatabase(this);
        preferences = new AppPreference(this);
        selectedDays = preferences.getDayList();

        setupToolbar("Set New Reminder", true);

        // These calls run before the listener is attached, so they leave selectedTime null;
        // setmAddAlarm falls back to the same 08:00.
        mAddAlarm.setIs24HourView(true);
        mAddAlarm.setCurrentHour(8);
        mAddAlarm.setCurrentMinute(0);
        addFallbackBanner(findViewById(R.id.adsbanner));

        mAddAlarm.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                String period;
                if (hourOfDay < 12) {
                    period = "AM";
                } else if (hourOfDay >= 12) {
                    period = "PM";

                }
                // Zero padding gives a fixed "HH:mm" shape, e.g. hour 7 and minute 5 become
                // "07:05", the same shape as the 08:00 fallback, so hasReminder compares like with
                // like.
                selectedTime = String.format("%02d:%02d", hourOfDay, minute);
            }
        });
    }

    /**
     * Each call toggles the day panel: hiding it keeps selectedDays as edited, while showing it
     * rebuilds the chip cloud and re-selects every chip whose entry reads "true".
     */
    public void setManage() {
        if (manageMode) {

            manageMode = false;

            mChipLayout.setVisibility(View.GONE);
            manage.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {

            mChipLayout.setVisibility(View.VISIBLE);

            manage.setTextColor(getResources().getColor(R.color.redColor));


            new ChipCloud.Configure()
                    .chipCloud(chipCloud)
                    .selectedColor(getResources().getColor(R.color.colorPrimary))
                    .selectedFontColor(getResources().getColor(R.color.white))
                    .deselectedColor(Color.parseColor("#e1e1e1"))
                    .deselectedFontColor(Color.parseColor("#333333"))
                    .selectTransitionMS(500)
                    .deselectTransitionMS(250)
                    .labels(getResources().getStringArray(R.array.days))
                    .mode(ChipCloud.Mode.MULTI)
                    .allCaps(true)
                    .gravity(FlowLayout.Gravity.LEFT)
                    .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                    .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                    .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))

                    .chipListener(new ChipListener() {
                        @Override
                        public void chipSelected(int index) {
                            // The chip index is used directly as a list index, so selectedDays
                            // needs at least as many entries as there are day labels, or set
                            // throws IndexOutOfBoundsException.
                            selectedDays.set(index, "true");
                        }

                        @Override
                        public void chipDeselected(int index) {
                            selectedDays.set(index, "false");
                        }
                    })
                    .build();

            for (int i = 0; i < selectedDays.size(); i++) {
                if (selectedDays.get(i).equals("true")) {
                    System.out.println("AddAlarmActivity.setManage" + selectedDays.get(i));
                    chipCloud.setSelectedChip(i);
                } else {
                    System.out.println("AddAlarmActivity.setManageddddd");

                    chipCloud.setSelected(false);
                }
            }

            manageMode = true;
        }
    }


    /**
     * Saves on the chosen time, or on 08:00 when none was chosen, and closes the screen in both
     * branches, even when a duplicate time means nothing was inserted.
     */
    public void setmAddAlarm() {
        if (selectedTime != null) {

            ReminderModel reminder = new ReminderModel();
            reminder.time = selectedTime;
            reminder.dayList = selectedDays;
            reminder.switchStatus = "true";

            // Duplicates are judged by the time string alone; a reminder for other days at the
            // same time still counts as existing.
            if (database.hasReminder(selectedTime)) {
                Toast.makeText(this, "Reminder for " + selectedTime + " already exists.",
                        Toast.LENGTH_SHORT).show();
            } else {
                database.insertReminder(reminder);
            }
            finish();

        } else {
            ReminderModel reminder = new ReminderModel();
            reminder.time = String.format("%02d:%02d", 8, 0);
            reminder.dayList = selectedDays;
            reminder.switchStatus = "true";
            if (!database.hasReminder(String.format("%02d:%02d", 8, 0))) {
                database.insertReminder(reminder);
            } else {
                Toast.makeText(this, "Reminder for " + String.format("%02d:%02d", 8, 0) + " already exists.",
                        Toast.LENGTH_SHORT).show();
            }
            finish();
        }

    }
}
