/*
 * Lets the user pick a daily water goal on a seek bar and saves it as millilitres. The bar shows
 * fluid ounces when the units preference is 1 and millilitres otherwise. onCreate sets the bar's
 * range for that unit and adds a listener that keeps the label current; waterGoal changes only
 * when a touch ends. onResume loads the stored need into the bar, and onPause clears waterGoal.
 * Save stores the goal in preferences, copies it into today's database row, posts an update event
 * and closes the screen; the reset and cancel buttons reach setReset and setmCancel through the
 * generated binding class.
 */
package com.q4u.wateremainder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import common.app.text.util.TextLog;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.fragment.ViewEvent;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WaterIntakeGoalActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Bar position from the last finished touch or reset, in the shown unit. 0 means no new
     * choice, so Save keeps the stored need; a user who drags the bar to 0 gets the same result.
     */
    public int waterGoal;
    /**
     * These three views are assigned by ButterKnife.bind in onCreate, so they are null until that
     * call.
     */
    public Button mBtnSave;
    public SeekBar seekBar;
    public TextView mSetUsagetext;

    public AppPreference appPreference;
    public DrinkWaterDatabase database;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnSave:
                // In ounce mode the bar value is converted with ouncesToMl, because the preference
                // always holds millilitres.
                if (appPreference.getUnits() == 1) {
                    if (waterGoal != 0) {
                        appPreference.setWaterNeed(AppUtils.ouncesToMl(waterGoal));
                    } else {
                        appPreference.setWaterNeed(appPreference.getWaterNeed());
                    }
                    TextLog.logEvent("updateViews", EventBus.getDefault());

                } else {
                    // In millilitre mode the bar value is stored as it is.
                    if (waterGoal != 0) {
                        appPreference.setWaterNeed(waterGoal);
                    } else {
                        appPreference.setWaterNeed(appPreference.getWaterNeed());
                    }
                    TextLog.logEvent("updateViews", EventBus.getDefault());
                }
                System.out.println(TextLog.newMessage("WaterIntakeGoalActivity.onClick").append(waterGoal).toString());

                // The row key is the current day as day, month and four-digit year with no
                // separators, formatted in the default locale.
                final SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
                final Calendar calendar = Calendar.getInstance();
                final String reportDate = df.format(calendar.getTime());

                // This row receives the millilitre goal just written to preferences.
                database.updateWaterNeeded(reportDate, String.valueOf(appPreference.getWaterNeed()));
                // Subscribers get the event before finish(), so screens listening for
                // "updateViews" can reload the new goal.
                EventBus.getDefault().post(new ViewEvent("updateViews"));
                finish();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_intake_goal);
        ButterKnife.bind(this);

        database = new DrinkWaterDatabase(this);
        appPreference = new AppPreference(this);
        mBtnSave.setOnClickListener(this);

        // The bar runs from 0 to 169 in ounce mode and from 0 to 5000 in millilitre mode. Its
        // progress is always read in the unit shown.
        if (appPreference.getUnits() == 1) {
            seekBar.setMax(169);
        } else {
            seekBar.setMax(5000);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for setProgress calls in onResume and setReset, because fromUser
                // is ignored, so the label always follows the bar.
                if (appPreference.getUnits() == 1) {
                    mSetUsagetext.setText(seekBar.getProgress() + "fl oz");
                } else {

                    mSetUsagetext.setText(String.valueOf(seekBar.getProgress()) + "ml");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                if (appPreference.getUnits() == 1) {
                    mSetUsagetext.setText(String.valueOf(seekBar.getProgress()) + "fl oz");
                } else {
                    mSetUsagetext.setText(String.valueOf(seekBar.getProgress()) + "ml");
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (appPreference.getUnits() == 1) {
                    System.out.println(TextLog.newMessage("WaterIntakeGoalActivity.onStopTrackingTouch").append(seekBar.getProgress()).toString());
                    mSetUsagetext.setText(String.valueOf(seekBar.getProgress()) + "fl oz");

                } else {
                    System.out.println(TextLog.newMessage("WaterIntakeGoalActivity.onStopTrackingTouch").append(seekBar.getProgress()).toString());

                    mSetUsagetext.setText(String.valueOf(seekBar.getProgress()) + "ml");
                }
                // Only an ended touch records a goal, so setting the bar from code never counts as
                // a user choice.
                waterGoal = seekBar.getProgress();
            }
        });
    }

    @Override
    public void onPause() {

        // The stored need is in millilitres. onResume sets the bar again in the shown unit, and
        // a Save after that keeps the stored need the bar then shows.
        seekBar.setProgress(appPreference.getWaterNeed());
        // Clearing the goal makes a Save after returning, with no new drag, keep the stored value
        // instead of an older bar position.
        waterGoal = 0;
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored millilitres are converted with mlToOunces so that the bar and label show
        // ounces.
        if (appPreference.getUnits() == 1) {
            int ounces = AppUtils.mlToOunces(appPreference.getWaterNeed());
            System.out.println("WaterIntakeGoalActivity.onResume" + ounces);
            seekBar.setProgress(ounces);
            TextLog.showValue(ounces,new StringBuilder(),"fl oz",mSetUsagetext);
        } else {
            seekBar.setProgress(appPreference.getWaterNeed());
            mSetUsagetext.setText(String.valueOf(seekBar.getProgress()) + "ml");
        }


    }

    /**
     * Called by the reset button. Puts the bar and label back to the stored need in the current
     * unit and sets waterGoal to it, so a following Save writes that value rather than leaving
     * waterGoal at 0.
     */
    public void setReset() {
        if (appPreference.getUnits() == 1) {
            int ounces = AppUtils.mlToOunces(appPreference.getWaterNeed());

            seekBar.setProgress(ounces);
            TextLog.showValue(ounces,new StringBuilder(),"fl oz",mSetUsagetext);
            waterGoal = ounces;

        } else {
            seekBar.setProgress(appPreference.getWaterNeed());
            mSetUsagetext.setText(String.valueOf(appPreference.getWaterNeed()) + "ml");
            waterGoal = appPreference.getWaterNeed();
        }
    }

    /**
     * Called by the cancel button. Closes the screen without writing anything.
     */
    public void setmCancel() {

        finish();

    }
}
