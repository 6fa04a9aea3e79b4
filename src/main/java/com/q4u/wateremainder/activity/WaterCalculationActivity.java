/*
 * Builds a daily reminder schedule from the stored wake-up and sleeping times, then shows how much
 * to drink each time. onCreate makes one "HH:mm" slot per hour from wake-up to sleep and replaces
 * the reminder table with one enabled reminder per slot. A background thread then moves a progress
 * bar forward by posting steps to the main thread. The last step shows the amount per drink in ml
 * or fl oz, saves today's drink count, resets the stored daily need from the age band and gender,
 * picks a glass size and reveals the continue button. That button leads to the dashboard through a
 * phone-state permission check.
 */
package com.q4u.wateremainder.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WaterCalculationActivity extends BaseActivity {

    /**
     * Written by the background thread in onCreate and read again inside each posted runnable when
     * it runs on the main thread.
     */
    public int progress = 0;
    /**
     * Created along with the activity, so everything posted to it runs on the main thread, where
     * the views may be touched.
     */
    public Handler handler = new Handler();
    public AppPreference appPreference;
    public DrinkWaterDatabase database;
    public Animation zoomin, zoomout;
    /**
     * Filled in onCreate in time order, from the wake-up hour to the sleeping hour inclusive, each
     * slot keeping the wake-up minute.
     */
    public ArrayList<String> hourList;
    /**
     * Slots minus one, which is the number of hours between wake-up and sleep; 08:30 to 22:00
     * gives 15 slots and 14 times. It is 0 when both times fall in the same hour, and the division
     * steps below skip that case.
     */
    public int timesPerDay;
    public ProgressBar mWaterTrackerMeter;
    public TextView mHygieneText;
    public TextView mPleaseWait;
    public RelativeLayout letGo;
    public TextView mWaterText;
    public TextView mGlass;
    public TextView mLetStart;

    /**
     * Runtime permissions start at API 23 (M); on older versions the permission is granted at
     * install, so the check returns true.
     */
    public boolean hasPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int readPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            return readPhoneState == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_calculation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the binding class and wires the letGo click; every view
        // access below depends on this running first.
        ButterKnife.bind(this);
        database = new DrinkWaterDatabase(this);
        appPreference = new AppPreference(this);
        hourList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        Calendar sleepCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        // The wake-up time is split at ':' and the minute is taken before the first space, so
        // "07:30 AM" gives hour 7 and minute 30 with the suffix dropped. A value without ':' or
        // with non-numeric parts throws here and stops onCreate.
        String wakeTime = appPreference.getWakeUpTime();
        System.out.println("WaterCalculationActivity.displayTimeSlotskfkfkfkfk" + appPreference.getWakeUpTime());
        String hour = wakeTime.split(":")[0];
        String mins = wakeTime.split(":")[1];
        String minute = mins.split(" ")[0];
        System.out.println("ReminderScheduleActivity.displayTimeSlots ahahaha" + minute);
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        cal.set(Calendar.MINUTE, Integer.parseInt(minute));
        cal.set(Calendar.SECOND, 0);
        // Reading the hour back from the formatted time gives the value after the calendar
        // normalises it, so an hour of 25 becomes 1.
        int start_hour = Integer.parseInt(hourFormat.format(cal.getTime()));
        Log.e("startHour", Integer.toString(start_hour));

        System.out.println("ReminderScheduleActivity.displayTimeSlots AM" + wakeTime + " " + hour + " " + mins);
        Log.e("withot format Starttime", cal.getTime().toString());

        // Only the hour of the sleeping time is used; its minutes are forced to 0.
        String sleep = appPreference.getSleepingTime();
        String sleepHour = sleep.split(":")[0];
        String sleepMins = sleep.split(":")[1];
        sleepCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sleepHour));
        sleepCal.set(Calendar.MINUTE, 0);
        sleepCal.set(Calendar.SECOND, 0);
        int end_hour = Integer.parseInt(hourFormat.format(sleepCal.getTime()));
        // A sleeping hour before the wake-up hour is on the next day, e.g. 01:00 after 08:00.
        if (end_hour < start_hour) {
            end_hour += 24;
        }
        Log.e("endHour", Integer.toString(end_hour));

        System.out.println("ReminderScheduleActivity.displayTimeSlots cal" + sleepCal.getTime().toString());
        Log.e("without format End time", sleepCal.getTime().toString());

        Log.e("TEST", sdf.format(cal.getTime()));
        // One reminder slot per hour from wake-up to sleeping time; the lenient calendar turns
        // hour 24 into 00:00.
        while (start_hour <= end_hour) {
            cal.set(Calendar.HOUR_OF_DAY, start_hour);
            String strDate = sdf.format(cal.getTime());
            hourList.add(strDate);
            start_hour++;
        }
        // The table is cleared first, so rerunning (a later run, or the screen made again)
        // replaces the schedule instead of duplicating it.
        database.removeAll();
        // Every stored reminder is switched on and takes the preference's default day list.
        for (int i = 0; i < hourList.size(); i++) {
            ReminderModel reminderModel = new ReminderModel();
            reminderModel.time = hourList.get(i);
            reminderModel.dayList = appPreference.getDefaultTrueList();
            reminderModel.switchStatus = "true";
            database.insertReminder(reminderModel);
        }
        System.out.println("ArrayList hours " + hourList);
        timesPerDay = hourList.size() - 1;
        appPreference = new AppPreference(this);

        //Progress
        mWaterTrackerMeter.setProgress(0);
        mWaterTrackerMeter.setSecondaryProgress(100);
        mWaterTrackerMeter.setMax(100);
        // One step every 30 ms, so the 100 steps take about three seconds before the result
        // appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100) {
                    progress += 1;
                    // Each post keeps its own step, so only the last one completes, however many
                    // are still queued when the count reaches 100.
                    final int step = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (step < 100) {
                                // Shows the shared counter as it is when this runnable runs, which
                                // can be ahead of this post's own step.
                                mWaterTrackerMeter.setProgress(progress);
                                mHygieneText.setText(getApplicationContext().getResources().getString(R.string.hygiene_plan));
                                mPleaseWait.setText(getApplicationContext().getResources().getString(R.string.please_wait));
                                mGlass.setVisibility(View.GONE);
                                mWaterText.setVisibility(View.GONE);
                            }
                            if (step == 100) {
                                mWaterTrackerMeter.setProgress(progress);
                                mGlass.setVisibility(View.VISIBLE);
                                mWaterText.setVisibility(View.VISIBLE);
                                zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                                zoomout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                                // Each setAnimation replaces the view's previous animation, so
                                // zoomin is the one left attached to both views.
                                mGlass.setAnimation(zoomout);
                                mWaterText.setAnimation(zoomout);
                                mGlass.setAnimation(zoomin);
                                mWaterText.setAnimation(zoomin);
                                // Until the screen is destroyed, every 100 seconds this thread
                                // reattaches listeners that restart each animation from its own
                                // end.
                                new Thread(new Zoom()).start();
                                // A units value of 1 takes the ounce path; any other value uses
                                // millilitres.
                                if (appPreference.getUnits() == 1) {
                                    // Imperial display, rounded to whole ounces; 100 oz over 15
                                    // times shows 7 fl oz.
                                    int dailyWaterNeed = AppUtils.mlToOunces(appPreference.getWaterNeed());
                                    if (timesPerDay > 0) {
                                        double waterPerTime = (double) dailyWaterNeed / timesPerDay;
                                        mHygieneText.setText(getApplicationContext().getResources().getString(R.string.stay) + String.valueOf(Math.round(waterPerTime)) + "fl oz" + getApplicationContext().getResources().getString(R.string.ofWater));
                                        mPleaseWait.setText(timesPerDay + " " + getApplicationContext().getResources().getString(R.string.times));
                                        mWaterText.setText(String.valueOf(Math.round(waterPerTime)) + "" + "fl oz");
                                        mGlass.setText(timesPerDay + "X");
                                        appPreference.saveInt(AppUtils.getTodayDate(), timesPerDay);
                                    }
                                    // After the display, the stored need is overwritten in ml by
                                    // age band, and only exact matches of these strings change it.
                                    // Gender 0 gets 3068 and any other value 2124.
                                    if (appPreference.getAge().equals("4-8")) {
                                        appPreference.setWaterNeed(1180);
                                    } else if (appPreference.getAge().equals("9-13")) {
                                        appPreference.setWaterNeed(1888);
                                    } else if (appPreference.getAge().equals("14-18")) {
                                        appPreference.setWaterNeed(2596);
                                    } else if (appPreference.getAge().equals("19+")) {
                                        if (appPreference.getGender() == 0) {
                                            appPreference.setWaterNeed(3068);
                                        } else {
                                            appPreference.setWaterNeed(2124);
                                        }
                                    }
                                    if (timesPerDay > 0) {
                                        // Glass size in this path uses the need just reset, in ml,
                                        // with integer division: 3068 / 14 = 219, which selects
                                        // "200".
                                        int waterPerTime = appPreference.getWaterNeed() / timesPerDay;
                                        selectWaterTank(waterPerTime);
                                    }
                                } else {
                                    if (timesPerDay > 0) {
                                        // Computed before the need is reset below, so the figure
                                        // shown and the glass size both come from the previously
                                        // stored need: 2500 / 14 = 178 ml, glass "200".
                                        int waterPerTime = appPreference.getWaterNeed() / timesPerDay;
                                        mHygieneText.setText(getApplicationContext().getResources().getString(R.string.stay) + " " + String.valueOf(waterPerTime) + "ml " + getApplicationContext().getResources().getString(R.string.ofWater));
                                        mPleaseWait.setText(timesPerDay + " " + getApplicationContext().getResources().getString(R.string.times));
                                        System.out.println("WaterCalculationActivity.onCreate" + waterPerTime);
                                        selectWaterTank(waterPerTime);
                                        mWaterText.setText("" + waterPerTime + "ml");
                                    }
                                    // Unlike the ounce path, the count is shown and saved even
                                    // when timesPerDay is 0.
                                    mGlass.setText(timesPerDay + "X");
                                    // Stored under today's date key, so each day keeps its own
                                    // drink count.
                                    appPreference.saveInt(AppUtils.getTodayDate(), timesPerDay);
                                    System.out.println("WaterCalculationActivity.run" + timesPerDay);
                                    if (appPreference.getAge().equals("4-8")) {
                                        appPreference.setWaterNeed(1180);
                                    } else if (appPreference.getAge().equals("9-13")) {
                                        appPreference.setWaterNeed(1888);
                                    } else if (appPreference.getAge().equals("14-18")) {
                                        appPreference.setWaterNeed(2596);
                                    } else if (appPreference.getAge().equals("19+")) {
                                        if (appPreference.getGender() == 0) {
                                            appPreference.setWaterNeed(3068);
                                        } else {
                                            appPreference.setWaterNeed(2124);
                                        }
                                    }
                                }
                                // The continue button appears only at the final step, so setLetGo
                                // can run only after the result is shown.
                                letGo.setVisibility(View.VISIBLE);
                                if (appPreference.getWaterLetGoFirstTime()) {
                                    mLetStart.setText(getApplicationContext().getResources().getString(R.string.start));

                                } else {
                                    mLetStart.setText(getApplicationContext().getResources().getString(R.string.done));
                                }
                            }
                        }

                        class Zoom implements Runnable {
                            @Override
                            public void run() {
                                // Checked once per cycle, so after the screen is destroyed the
                                // thread can run for up to one more 100-second sleep.
                                while (!isDestroyed()) {
                                    zoomout.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // Restarting from onAnimationEnd keeps both views
                                            // zooming out again every time the zoom-out finishes.
                                            mGlass.startAnimation(zoomout);
                                            mWaterText.startAnimation(zoomout);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });


                                    try {
                                        // An interrupt only prints its stack trace; the loop goes
                                        // on until the activity is destroyed.
                                        Thread.sleep(100000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    zoomin.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            mGlass.startAnimation(zoomin);
                                            mWaterText.startAnimation(zoomin);

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }
                            }
                        }
                    });
                    try {
                        // Sets the step pacing; an interrupt is printed and counting carries on.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        addBannerAd(findViewById(R.id.adsbanner));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 786 is the request code that setLetGo passes. Only a granted first result goes on; a
        // denial or empty result leaves the user on this screen.
        switch (requestCode) {
            case 786:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                    appPreference.setSplashFirstTime(true);
                    finish();
                }
        }
    }

    /**
     * Called from the letGo click. On a first run the dashboard opens with a plain intent;
     * otherwise it gets the "water_let_go" extra. Without the permission it is requested, and the
     * result handler then opens the dashboard without the extra in both cases.
     */
    public void setLetGo() {
        if (appPreference.getWaterLetGoFirstTime()) {
            if (hasPhoneStatePermission()) {
                startActivity(new Intent(WaterCalculationActivity.this, DashboardActivity.class));
                // The splash flag is set before finish so the saved state is in place when the
                // dashboard starts.
                appPreference.setSplashFirstTime(true);
                finish();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String permission[] = {Manifest.permission.READ_PHONE_STATE};
                    requestPermissions(permission, 786);
                }
            }
        } else {
            if (hasPhoneStatePermission()) {

                Intent intent = new Intent(WaterCalculationActivity.this, DashboardActivity.class);
                intent.putExtra("water_let_go", "waterLetGo");
                startActivity(intent);
                appPreference.setSplashFirstTime(true);
                finish();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String permission[] = {Manifest.permission.READ_PHONE_STATE};
                    requestPermissions(permission, 786);
                }
            }
        }
    }

    /**
     * Picks a glass size from the ml per drink, for example 150 gives "200". Anything from 520 up
     * gets the largest, "500".
     */
    private void selectWaterTank(int per) {
        // Bands include their lower bound: 119 gives "100", 120 gives "200", 220 gives "300", and
        // 320 to 519 give "500" as the final branch does.
        if (per < 120) {
            appPreference.setWaterTankSelected("100");
        } else if (per >= 120 && per < 220) {
            appPreference.setWaterTankSelected("200");
        } else if (per >= 220 && per < 320) {
            appPreference.setWaterTankSelected("300");
        } else if (per >= 320 && per < 520) {
            appPreference.setWaterTankSelected("500");
        } else {
            appPreference.setWaterTankSelected("500");
        }
    }
}
