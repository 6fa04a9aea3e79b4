/*
 * Lets the user pick a bedtime on a 12-hour TimePicker that starts at 10:00 PM, saving each change
 * to AppPreference as a 24-hour "HH:mm" string. When setNext finds the age, weight, wake-up and
 * sleeping preferences all set, it moves on to WaterCalculationActivity. onViewCreated must run
 * before setNext, because it creates the preferences object that setNext reads.
 */
package com.q4u.wateremainder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.WaterCalculationActivity;
import com.q4u.wateremainder.util.AppPreference;

public class
SleepingFragment extends BaseFragment {

    /**
     * Reassigned from the hour on every time change, before the value is saved.
     */
    public String amPm = "";
    public AppPreference preferences;

    public TimePicker mSleepingTime;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        preferences = new AppPreference(getActivity());
        mSleepingTime.setIs24HourView(false);
        // Hour 22 shown in the 12-hour view appears as 10:00 PM.
        mSleepingTime.setCurrentHour(22);
        mSleepingTime.setCurrentMinute(0);

        mSleepingTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                mSleepingTime.setIs24HourView(false);
                // Worked example: picking 1:30 AM gives hourOfDay 1, so "23:59" is saved; picking
                // 10:15 PM gives hourOfDay 22, so "22:15" is saved.
                if (hourOfDay < 12) {
                    amPm = "AM";
                } else {
                    amPm = "PM";
                }
                // Morning hours are stored as just before midnight
                if (hourOfDay < 12 && amPm == "AM") {
                    preferences.setSleepingTime("23:59");
                    System.out.println("SleepingFragment.onTimeChangedddhdhdhdh2359");
                } else {
                    // %02d pads to two digits, so 9:05 PM (hourOfDay 21, minute 5) is saved as
                    // "21:05".
                    preferences.setSleepingTime(String.format("%02d:%02d", hourOfDay, minute));
                    System.out.println("SleepingFragment.onTimeChanged"+hourOfDay+minute);
                }
                System.out.println("WakeUpFragment.onTimeChanged" + hourOfDay + " " + minute);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sleeping_fragment, container, false);
    }

    public void setNext() {

        // If the picker is never moved, the listener never runs, and the sleeping time is whatever
        // the preference already held. The weight must be non-zero. When any check fails, the tap
        // does nothing.
        if (preferences.getAgeWaterNeed() != null && preferences.getSelectedWeight() != 0 && preferences.getWakeUpTime() != null && preferences.getSleepingTime() != null) {
            startActivity(new Intent(getActivity(), WaterCalculationActivity.class));
            // Finishing the host activity means pressing back from the calculation screen does not
            // return here.
            getActivity().finish();
        }

    }
}
