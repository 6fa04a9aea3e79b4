/*
 * Shows two NumberPickers, one for a weight and one for its unit (Kg or lb), and keeps both in
 * step with AppPreference. After ButterKnife binds the pickers in onViewCreated, setupPickers
 * reads the stored unit and age group, sets the weight range and an age default, and installs
 * listeners that write each picked weight and unit back to the preferences. While the fragment is
 * started it is registered on the default EventBus, and an "updateViews" event rebuilds the
 * pickers through refreshPickers half a second later.
 */
package com.q4u.wateremainder.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.AppPreference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeightFragment extends BaseFragment {


    /**
     * Created in onViewCreated before setupPickers runs, because setupPickers, its listeners and
     * onResume all read and write the weight, unit, age and gender through it.
     */
    public AppPreference mAppPreference;

    /**
     * Bound in onViewCreated. Its value is a weight in whichever unit mSelectUnits shows.
     */
    @BindView(R.id.weight_number)
    public NumberPicker weightPicker;
    /**
     * Its value is an index into the displayed units, 0 for Kg and 1 for lb, and that index is
     * stored as the units preference.
     */
    @BindView(R.id.select_units)
    public NumberPicker mSelectUnits;


    /**
     * Called by the delayed runnable in onEvent. It only calls setupPickers on the given fragment,
     * which resets the range, the age default and both listeners.
     */
    public static void refreshPickers(WeightFragment weightFragment) {
        weightFragment.setupPickers();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.weight_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills weightPicker and mSelectUnits, so it has to run before setupPickers touches them.
        ButterKnife.bind(this, view);
        mAppPreference = new AppPreference(getActivity());
        setupPickers();


    }

    // Rebuilds the pickers shortly after an "updateViews" event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ViewEvent event) {
        // Any other message is ignored. The subscriber runs on the main thread, so the Handler
        // created here uses the main looper and the refresh also runs there.
        if (event.getMessage().equals("updateViews")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPickers(WeightFragment.this);
                }
            }, 500);

        }

    }


    /**
     * Sets the unit picker to the saved unit and the weight range to 1..200 (Kg) or 1..400 (lb).
     * It then applies the default weight for the age group and installs a weight listener.
     */
    public final void setupPickers() {


        // The unit picker range 0..1 comes from the array length, and the stored unit index
        // selects the entry shown.
        String[] mUnits = {"Kg", "lb"};
        mSelectUnits.setDisplayedValues(mUnits);
        mSelectUnits.setMinValue(0);
        mSelectUnits.setMaxValue(mUnits.length - 1);
        mSelectUnits.setValue(mAppPreference.getUnits());


        weightPicker.setMinValue(1);
        // Example: a stored unit of 1 (lb) gives 1..400, and any other value gives 1..200. The
        // range is set before the age default below, so the default falls inside it.
        weightPicker.setMaxValue(mAppPreference.getUnits() == 1 ? 400 : 200);


        // Each known age group shows its default and also stores it, overwriting any weight picked
        // earlier. The numbers are the same whichever unit is active, for example 70 for "19+". An
        // age outside these four leaves the picker value and the stored weight unchanged.
        if (mAppPreference.getAge().equals("4-8")) {
            weightPicker.setValue(25);
            mAppPreference.setSelectedWeight(25);
        } else if (mAppPreference.getAge().equals("9-13")) {
            weightPicker.setValue(30);
            mAppPreference.setSelectedWeight(30);
        } else if (mAppPreference.getAge().equals("14-18")) {
            weightPicker.setValue(45);
            mAppPreference.setSelectedWeight(45);
        } else if (mAppPreference.getAge().equals("19+")) {
            weightPicker.setValue(70);
            mAppPreference.setSelectedWeight(70);
        }



        // Both branches install listeners that behave alike. Each change stores newVal as the
        // selected weight, and the gender checks store that same value again, so the stored weight
        // is newVal for every gender.
        if (mAppPreference.getUnits() == 1) {
            System.out.println("WeightFragment.weightPicker" + mAppPreference.getUnits());
            weightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mAppPreference.setSelectedWeight(newVal);
                    if (mAppPreference.getGender() == 0) {
                        mAppPreference.setSelectedWeight(newVal);
                    } else if (mAppPreference.getGender() == 1) {
                        mAppPreference.setSelectedWeight(newVal);
                        mAppPreference.setSelectedWeight(newVal);
                    }

                }
            });

        } else {
            System.out.println("WeightFragment.weightPicker" + mAppPreference.getUnits());
            weightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    mAppPreference.setSelectedWeight(newVal);
                    if (mAppPreference.getGender() == 0) {
                        mAppPreference.setSelectedWeight(newVal);
                    } else if (mAppPreference.getGender() == 1) {
                        mAppPreference.setSelectedWeight(newVal);
                    }
                }
            });
        }

        // Changing the unit does not convert the current weight. It resets the range, shows and
        // stores a fixed default for the new unit, and installs a fresh weight listener that
        // stores each picked value.
        mSelectUnits.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // The unit is stored first, so the check below reads the newly chosen index back
                // from the preferences.
                mAppPreference.setUnits(newVal);
                System.out.println("WeightFragment.onValueChange" + newVal);
                // Example: moving from Kg to lb sets the range to 1..400 and stores 132, and
                // moving back sets 1..200 and stores 50.
                if (mAppPreference.getUnits() == 1) {
                    System.out.println("WeightFragment.onValueChange" + mAppPreference.getUnits());
                    weightPicker.setMinValue(1);
                    weightPicker.setMaxValue(400);
                    // NumberPicker.setValue does not call the change listener, so the default is
                    // stored here as well.
                    weightPicker.setValue(132);
                    mAppPreference.setSelectedWeight(132);
                    weightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            mAppPreference.setSelectedWeight(newVal);
                            if (mAppPreference.getGender() == 0) {
                                mAppPreference.setSelectedWeight(newVal);
                            } else if (mAppPreference.getGender() == 1) {
                                mAppPreference.setSelectedWeight(newVal);
                                mAppPreference.setSelectedWeight(newVal);
                            }

                        }
                    });
                } else {
                    System.out.println("WeightFragment.onValueChange" + mAppPreference.getUnits());
                    weightPicker.setMinValue(1);
                    weightPicker.setMaxValue(200);
                    weightPicker.setValue(50);
                    mAppPreference.setSelectedWeight(50);
                    weightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            mAppPreference.setSelectedWeight(newVal);
                            if (mAppPreference.getGender() == 0) {
                                mAppPreference.setSelectedWeight(newVal);
                            } else if (mAppPreference.getGender() == 1) {
                                mAppPreference.setSelectedWeight(newVal);
                            }
                        }
                    });
                }


            }

        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // The picker shows the stored weight: the age default that setupPickers stored, or the
        // weight picked since.
        weightPicker.setValue(mAppPreference.getSelectedWeight());


    }


    @Override
    public void onStart() {
        super.onStart();
        // Events reach onEvent only while the fragment is started. EventBus rejects registering
        // the same subscriber twice, so each registration here is paired with the unregister in
        // onStop.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
