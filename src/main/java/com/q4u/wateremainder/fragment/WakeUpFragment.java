/*
 * Lets the user pick a wake-up time on a 12-hour TimePicker that starts at 8:00 AM, and saves
 * every change to AppPreference as a 24-hour "HH:mm" string. ButterKnife fills mWakeupTime inside
 * onViewCreated, so the field is null until bind has run and the picker is configured only after
 * that.
 */
package com.q4u.wateremainder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.AppPreference;

public class
WakeUpFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wakeup_fragment, container, false);
    }

    public AppPreference preferences;
    public TimePicker mWakeupTime;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        preferences = new AppPreference(getActivity());
        mWakeupTime.setIs24HourView(false);
        mWakeupTime.setCurrentHour(8);
        mWakeupTime.setCurrentMinute(0);
        mWakeupTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                if (hourOfDay < 12) {
                } else {
                }

                System.out.println("WakeUpFragment.onTimeChanged" + hourOfDay + " " + minute);
                // Example: 7:05 PM arrives as hourOfDay 19 and minute 5 and is saved as "19:05".
                // Nothing is saved unless the user changes the picker.
                preferences.setWakeUpTime(String.format("%02d:%02d", hourOfDay, minute));
                System.out.println("WakeUpFragment.onTimeChanged here "+ preferences.getWakeUpTime());
            }
        });
    }
}
