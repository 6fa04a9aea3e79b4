/*
 * Runs the home screen of a water-intake tracker. It shows today's logged drinks as a list, the
 * total against the daily need as a progress bar, a total text and a capped percentage, and it
 * lets the user choose a serving size and log one drink. setupViews rebuilds all of this from
 * AppPreference and from the DrinkWaterDatabase rows for today's date key. It runs from
 * onViewCreated, and again 500 ms after an "updateViews" ViewEvent, which setmWaterTankSelected
 * posts after each log. Serving sizes are stored as millilitre strings; when the units preference
 * is 1, amounts are converted with AppUtils.mlToOunces for display only.
 */
package com.q4u.wateremainder.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.adapter.WaterListSchduleAdapter;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;
import com.q4u.wateremainder.util.FirebaseUtils;
import com.q4u.wateremainder.util.ProgressBarAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives list callbacks as the adapter's WaterClickListerner. It also posts and receives
 * ViewEvent messages on the default EventBus, but only while it is registered between onStart and
 * onStop.
 */
public class HomeFragment extends BaseFragment implements WaterListSchduleAdapter.WaterClickListerner {

    /**
     * Ends each setupViews call holding the first reminder time still ahead of the current time,
     * or empty text when none is ahead.
     */
    public TextView mAlarmTime;
    public TextView waterTrackText;
    /**
     * Its max and secondary progress hold the daily need in the current unit; its progress is
     * animated to the consumed amount in that same unit.
     */
    public ProgressBar waterTrackerMeter;
    /**
     * Today's amounts parsed from the database JSON, as millilitre strings with the newest at
     * index 0. setupViews resets it to an empty list before loading.
     */
    public ArrayList<String> savedAmounts;
    /**
     * Today's consumed amount converted to fl oz. The delayed animation Runnable reads it when it
     * runs, not when it is posted.
     */
    public int currentFlOz;
    public TextView mWaterQuantity;
    public int goalFlOz;
    public TextView water_percentage;
    /**
     * Running total for today in millilitres. setupViews sets it from the stored rows only when
     * that total is non-zero. setmWaterTankSelected adds one serving to it, and the serving
     * pickers use it to count the remaining servings.
     */
    public int consumedMl;
    /**
     * Open/closed state of the serving panel while in millilitre mode; ozPanelShown below tracks
     * the same panel separately for fl oz mode.
     */
    public boolean mlPanelShown;
    public boolean ozPanelShown;
    public RecyclerView waterRecycler;
    public WaterListSchduleAdapter mAdapter;
    /**
     * Amount list handed to the adapter and written to the database. After setupViews it is the
     * same list object as savedAmounts, so inserts here change both.
     */
    public ArrayList<String> waterAmounts;
    public DrinkWaterDatabase database;
    /**
     * Today's date as two-digit day, two-digit month and four-digit year with no separators. This
     * key selects the database rows for the day.
     */
    public String dateKey;
    public ArrayList<String> savedTimes;
    /**
     * Times in "HH:mm" kept parallel to waterAmounts: index i of each list describes the same
     * drink.
     */
    public ArrayList<String> drinkTimes;
    public String currentTimeText;
    /**
     * Copy of the notify-status preference. When true, setupViews logs one serving itself and then
     * clears the preference.
     */
    public boolean notificationEnabled;
    /**
     * Fresh lists filled in the notification path. The adapter and insertData receive these
     * instead of the lists they were copied from.
     */
    public ArrayList<String> allTimes;
    public ArrayList<String> allAmounts;
    public RelativeLayout noRecordFound;
    /**
     * The serving-size picker panel that setmTankImageSelected slides in and out.
     */
    public RelativeLayout relativeLayout;
    public ImageView mThreeImage;
    public LinearLayout mThreeLayout;
    public TextView threeText;
    public LinearLayout mSevenLayout;
    public TextView sevenText;
    public LinearLayout mTenLayout;
    public TextView ten_text;
    public LinearLayout mSeventeenLayout;
    public TextView seventeenText;
    public ImageView mSevenImage;
    public ImageView mTenImage;
    public ImageView mSeventeenImage;
    public AppPreference preferences;
    /**
     * Remaining servings of the chosen size needed to reach the daily need, computed when a
     * serving option is clicked.
     */
    public int entryCount;
    /**
     * Today in "d-M-yyyy" form. It is split into day, month and year, which are passed to
     * insertData along with dateKey.
     */
    public String dateText;
    public String month;
    public String year;
    public String day;
    public String alarmCheckTime;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment() {
        new Handler();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewEvent event) {

        if (event.getMessage().equals("updateViews")) {


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupViews();

                }
            }, 500);
        }
    }

    @Override
    public void onResume() {


        // Units value 1 means fl oz. The need is stored in millilitres, so it is converted before
        // it is used as the bar's max.
        if (preferences.getUnits() == 1) {

            int waterNeedsOunces = AppUtils.mlToOunces(preferences.getWaterNeed());
            System.out.println("HomeFragment.initialDatasssaaa" + waterNeedsOunces);
            waterTrackerMeter.setMax(waterNeedsOunces);
            waterTrackerMeter.setSecondaryProgress(waterNeedsOunces);
        } else {
            System.out.println("HomeFragment.initialDatassssdf" + preferences.getWaterNeed());
            waterTrackerMeter.setMax(preferences.getWaterNeed());
            waterTrackerMeter.setSecondaryProgress(preferences.getWaterNeed());
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop. Events posted while the
        // fragment is stopped never reach onEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // First build of the screen once the view exists; later rebuilds arrive through onEvent.
        setupViews();
    }


    /**
     * Rebuilds the whole screen for today, in this order: highlight the saved serving, set the bar
     * limits and serving label, load today's amounts and times from the database, sum them, and
     * show the list and totals. If the notify flag is set, it then logs one serving, and finally
     * it picks the next reminder. The lists are replaced at the start, so repeated calls do not
     * stack entries from earlier runs.
     */
    public final void setupViews() {
        preferences = new AppPreference(getActivity());
        savedTimes = new ArrayList<>();
        waterAmounts = new ArrayList<>();
        allTimes = new ArrayList<>();
        allAmounts = new ArrayList<>();
        drinkTimes = new ArrayList<>();
        savedAmounts = new ArrayList<>();


        // The four stored serving values "100", "200", "300" and "500" match the options set in
        // setmTankImageSelected. Any other value leaves every option as the layout draws it.
        if (preferences.getWaterTankSelected().equals("100")) {
            mThreeImage.setImageResource(R.drawable.rec_cup);
            threeText.setTextColor(getResources().getColor(R.color.redColor));
        } else if (preferences.getWaterTankSelected().equals("200")) {
            sevenText.setTextColor(getResources().getColor(R.color.redColor));
            mSevenImage.setImageResource(R.drawable.red_glass);
        } else if (preferences.getWaterTankSelected().equals("300")) {
            ten_text.setTextColor(getResources().getColor(R.color.redColor));
            mTenImage.setImageResource(R.drawable.red_bottle);
        } else if (preferences.getWaterTankSelected().equals("500")) {
            seventeenText.setTextColor(getResources().getColor(R.color.redColor));
            mSeventeenImage.setImageResource(R.drawable.red_tank);
        }


        // Both colour stops are white, so the shader paints the percentage text white; the shadow
        // layers give both texts a white glow.
        Shader textShader = new LinearGradient(0, 80, 0, 20,
                new int[]{Color.WHITE, Color.WHITE},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        water_percentage.getPaint().setShader(textShader);
        water_percentage.setShadowLayer(1f, 0, 0, Color.WHITE);
        waterTrackText.setShadowLayer(1f, 0, 0, Color.WHITE);


        if (preferences.getUnits() == 1) {

            int waterNeedsOunces = AppUtils.mlToOunces(preferences.getWaterNeed());
            System.out.println("HomeFragment.initialDatasssaaa" + waterNeedsOunces);
            waterTrackerMeter.setMax(waterNeedsOunces);
            waterTrackerMeter.setSecondaryProgress(waterNeedsOunces);
        } else {
            System.out.println("HomeFragment.initialDatassssdf" + preferences.getWaterNeed());
            waterTrackerMeter.setMax(preferences.getWaterNeed());
            waterTrackerMeter.setSecondaryProgress(preferences.getWaterNeed());
        }


        // The stored serving is in millilitres. In fl oz mode it is converted for the label, and
        // Integer.parseInt throws here if the preference does not hold a plain integer.
        if (preferences.getUnits() == 1) {
            double d = Integer.parseInt(preferences.getWaterTankSelected());
            int waterTankOunces = AppUtils.mlToOunces(Integer.parseInt(preferences.getWaterTankSelected()));
            mWaterQuantity.setText(Math.round(waterTankOunces) + "fl oz");
            System.out.println("HomeFragment.initialDataffff" + waterTankOunces + " " + Integer.parseInt(preferences.getWaterTankSelected()) + " " + d);

        } else {

            mWaterQuantity.setText(preferences.getWaterTankSelected() + "ml");
            System.out.println("HomeFragment.initialDataWaterTank" + preferences.getWaterTankSelected());

        }


        // Current time in 24-hour "HH:mm" form using the default locale. It becomes the time of a
        // notification-driven entry and the reference point for choosing the next reminder.
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        currentTimeText = formatter.format(now);


        database = new DrinkWaterDatabase(getActivity());

        // dateKey pads day and month to two digits. dateText does not pad them, so the split gives
        // one- or two-digit day and month strings.
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        dateKey = format.format(Calendar.getInstance().getTime());
        SimpleDateFormat dateLongFormat = new SimpleDateFormat("d-M-yyyy", Locale.getDefault());
        dateText = dateLongFormat.format(Calendar.getInstance().getTime());
        String[] splitValues = dateText.split("-");
        day = splitValues[0];
        month = splitValues[1];
        year = splitValues[2];


        // Each map value is a JSON array of millilitre strings. If the map holds several rows,
        // each one overwrites savedAmounts, so only the last one visited is kept, and HashMap
        // visit order is not insertion order. With a null or empty map, savedAmounts stays the
        // empty list created above.
        HashMap<Integer, String> amountRows = database.getListItemsAndTimes(dateKey);
        if (amountRows != null) {

            for (Integer key : amountRows.keySet()) {


                String amounts = amountRows.get(key);

                savedAmounts = new Gson().fromJson(amounts, new TypeToken<List<String>>() {
                }.getType());


            }
        }

        // Sums today's millilitres, for example ["200", "100"] gives 300. A non-numeric entry
        // makes Integer.parseInt throw.
        int newAddedValue = 0;
        for (int i = 0; i < savedAmounts.size(); i++) {

            System.out.println("HomeFragment.onViewCreated" + " hdhdhhdhd" + savedAmounts.get(i));
            newAddedValue = newAddedValue + Integer.parseInt(savedAmounts.get(i));
            System.out.println("HomeFragment.onViewCreated" + " newAddedValue" + newAddedValue);
        }


        // Same overwrite rule as for amounts: with several rows, the last key visited sets
        // savedTimes.
        if (database.getCurrentTimes(dateKey) != null) {
            HashMap<Integer, String> timeRows = database.getCurrentTimes(dateKey);

            for (Integer key : timeRows.keySet()) {


                String amounts = timeRows.get(key);


                savedTimes = AppUtils.fromJsonList(amounts);


            }
        }


        if (savedAmounts != null && savedTimes != null) {

            // These are the same list objects, not copies, so later inserts into waterAmounts or
            // drinkTimes also change savedAmounts and savedTimes.
            waterAmounts = savedAmounts;
            drinkTimes = savedTimes;

            // The list appears only when both amounts and times are non-empty; otherwise the
            // empty-state layout is shown instead.
            if (waterAmounts.size() != 0 && drinkTimes.size() != 0) {

                mAdapter = new WaterListSchduleAdapter(getActivity(), waterAmounts, drinkTimes, this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                waterRecycler.setLayoutManager(layoutManager);
                waterRecycler.setAdapter(mAdapter);
                noRecordFound.setVisibility(View.GONE);

            } else {

                noRecordFound.setVisibility(View.VISIBLE);
            }
        }

        // A zero total leaves consumedMl untouched and shows "0/" followed by the need in the
        // current unit.
        if (newAddedValue != 0) {
            consumedMl = newAddedValue;
            if (consumedMl != 0) {


                // Stores today's millilitre total in preferences.
                preferences.setCurrentWaterValue(consumedMl);


                if (preferences.getUnits() == 1) {

                    // The percentage uses the converted fl oz values with integer division, so it
                    // truncates. For example, 15 fl oz of 68 gives 1500 / 68 = 22, shown as "22%".
                    // Values above 100 are shown as 100%, and a goal of 0 would throw
                    // ArithmeticException.
                    currentFlOz = AppUtils.mlToOunces(consumedMl);
                    goalFlOz = AppUtils.mlToOunces(preferences.getWaterNeed());

                    System.out.println("HomeFragment.initialDataxxxx" + currentFlOz);
                    // The animation to the consumed amount starts 500 ms later and takes 3000, the
                    // value passed to ProgressBarAnimation.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {


                            ProgressBarAnimation anim = new ProgressBarAnimation(waterTrackerMeter, 3000);
                            anim.setProgress(currentFlOz);

                        }
                    }, 500);
                    int percentage = (currentFlOz * 100) / (goalFlOz);

                    if (percentage != 0) {
                        if (percentage <= 100) {
                            water_percentage.setText(percentage + "%");
                        } else {
                            water_percentage.setText(100 + "%");
                        }


                    } else {
                        water_percentage.setText("0" + "%");

                    }
                    System.out.println("HomeFragment.initialData" + percentage);
                    System.out.println("HomeFragment.initialData" + currentFlOz + goalFlOz);
                    waterTrackText.setText(currentFlOz + "/" + goalFlOz + " fl oz");
                } else {

                    System.out.println("HomeFragment.initialDatassss" + consumedMl);
                    waterTrackerMeter.setMax(preferences.getWaterNeed());

                    new Handler().postDelayed(new Runnable() {
                        public void run() {


                            ProgressBarAnimation anim = new ProgressBarAnimation(waterTrackerMeter, 3000);
                            anim.setProgress(consumedMl);

                        }
                    }, 500);
                    // Millilitre percentage with integer division. For example, 750 of 2000 gives
                    // 75000 / 2000 = 37, shown as "37%". It is capped at 100% for display, and a
                    // need of 0 would throw ArithmeticException.
                    int percentage = (consumedMl * 100) / (preferences.getWaterNeed());

                    if (percentage != 0) {
                        if (percentage <= 100) {
                            water_percentage.setText(percentage + "%");
                        } else {
                            water_percentage.setText(100 + "%");
                        }


                    } else {
                        water_percentage.setText("0" + "%");

                    }
                    waterTrackText.setText(consumedMl + "/" + preferences.getWaterNeed() + " ml");

                }

                System.out.println("HomeFragment.onViewCreated" + " currentValue" + consumedMl);


            } else {
                if (preferences.getUnits() == 1) {

                    int waterNeedOunces = AppUtils.mlToOunces(preferences.getWaterNeed());
                    waterTrackText.setText("0/" + waterNeedOunces + " fl oz");


                } else {

                    waterTrackText.setText("0/" + preferences.getWaterNeed() + " ml");

                }

            }


        } else {
            if (preferences.getUnits() == 1) {

                int waterNeedOunces = AppUtils.mlToOunces(preferences.getWaterNeed());
                waterTrackText.setText("0/" + waterNeedOunces + " fl oz");


            } else {

                waterTrackText.setText("0/" + preferences.getWaterNeed() + " ml");

            }

        }

        // When the flag is set, this block adds one serving of the selected size at the current
        // time, writes the day to the database, updates the totals and clears the flag at the end.
        // Each time the flag is set therefore yields one entry.
        notificationEnabled = preferences.getNotifyStatus();


        System.out.println("HomeFragment.initialDatastatsususus" + notificationEnabled);
        if (notificationEnabled) {

            int newValue = 0;

            if (savedAmounts != null && savedTimes != null) {

                // The lists are aliased again, so the inserts below also change savedAmounts and
                // savedTimes. The copies into allAmounts and allTimes are taken after the insert,
                // so they include the new entry.
                drinkTimes = savedTimes;
                waterAmounts = savedAmounts;


                // The new amount and its time both go to index 0. This keeps the lists parallel
                // and newest first, the same order setmWaterTankSelected uses.
                waterAmounts.add(0, preferences.getWaterTankSelected());
                System.out.println("HomeFragment.notificationData" + " curentWaterList" + waterAmounts);
                allAmounts.addAll(waterAmounts);
                System.out.println("HomeFragment.notificationData" + " new WAterList" + allAmounts);


                drinkTimes.add(0, currentTimeText);
                allTimes.addAll(drinkTimes);


                // After the insert above, both copies hold at least one entry, so the list is
                // shown here.
                if (allAmounts.size() != 0 && allTimes.size() != 0) {

                    mAdapter = new WaterListSchduleAdapter(getActivity(), allAmounts, allTimes, this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    waterRecycler.setLayoutManager(layoutManager);
                    waterRecycler.setAdapter(mAdapter);
                    noRecordFound.setVisibility(View.GONE);

                } else {

                    noRecordFound.setVisibility(View.VISIBLE);
                }

                // Passes the whole day's lists, not just the new entry, together with today's need
                // and the date parts.
                database.insertData(allAmounts, dateKey, allTimes, String.valueOf(preferences.getWaterNeed()), day, month, year);


                // Total including the new serving; for example, saved 300 plus a 200 serving gives
                // 500.
                for (int i = 0; i < allAmounts.size(); i++) {
                    newValue = newValue + Integer.parseInt(allAmounts.get(i));


                }

            }

            if (newValue != 0) {
                consumedMl = newValue;
                if (consumedMl != 0) {

                    // Unlike the earlier display, this path starts the animation immediately and
                    // stores the capped percentage in preferences, which the hydration dialog
                    // below reads.
                    if (preferences.getUnits() == 1) {

                        int water_ounces = AppUtils.mlToOunces(consumedMl);
                        int neetToDrinkOunces = AppUtils.mlToOunces(preferences.getWaterNeed());
                        waterTrackText.setText(water_ounces + "/" + neetToDrinkOunces + "fl oz");
                        ProgressBarAnimation anim = new ProgressBarAnimation(waterTrackerMeter, 3000);
                        anim.setProgress(water_ounces);

                        // fl oz percentage with integer division, capped at 100 before it is
                        // stored and shown.
                        int percentage = (water_ounces * 100) / (neetToDrinkOunces);
                        
                        if (percentage != 0) {
                            if (percentage <= 100) {
                                preferences.setPercentage(percentage);
                                water_percentage.setText(percentage + "%");
                            } else {
                                preferences.setPercentage(100);
                                water_percentage.setText(100 + "%");
                            }


                        } else {
                            preferences.setPercentage(0);
                            water_percentage.setText("0" + "%");


                        }

                    } else {
                        waterTrackText.setText(consumedMl + "/" + preferences.getWaterNeed() + " ml");
                        ProgressBarAnimation anim = new ProgressBarAnimation(waterTrackerMeter, 3000);
                        anim.setProgress(consumedMl);

                        int percentage = (consumedMl * 100) / (preferences.getWaterNeed());

                        if (percentage != 0) {
                            if (percentage <= 100) {
                                preferences.setPercentage(percentage);
                                water_percentage.setText(percentage + "%");
                            } else {
                                preferences.setPercentage(100);
                                water_percentage.setText(100 + "%");
                            }


                        } else {
                            preferences.setPercentage(0);
                            water_percentage.setText("0" + "%");


                        }

                    }
                    System.out.println("HomeFragment.onViewCreated" + " clickable");
                    // After 500 ms, reduces today's stored count by one and passes the new count
                    // and the stored percentage to showHydrationDialog. The count was set by a
                    // serving-option click as remaining servings plus one.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            int storedCount = preferences.getInt(AppUtils.getTodayDate());
                            preferences.saveInt(AppUtils.getTodayDate(), storedCount - 1);
                            System.out.println("HomeFragment.run" + storedCount);
                            System.out.println("HomeFragment.run" + preferences.getInt(AppUtils.getTodayDate()));
                            AppUtils.showHydrationDialog(getActivity(), preferences.getInt(AppUtils.getTodayDate()), preferences.getPercentage());
                        }
                    }, 500);

                } else {

                    waterTrackText.setText("0/" + preferences.getWaterNeed() + " ml");
                    ProgressBarAnimation anim = new ProgressBarAnimation(waterTrackerMeter, 3000);
                    anim.setProgress(consumedMl);

                    int percentage = (0 * 100) / (preferences.getWaterNeed());

                    if (percentage != 0) {
                        if (percentage <= 100) {
                            preferences.setPercentage(percentage);
                            water_percentage.setText(percentage + "%");
                        } else {
                            preferences.setPercentage(100);
                            water_percentage.setText(100 + "%");
                        }


                    } else {
                        preferences.setPercentage(0);
                        water_percentage.setText("0" + "%");


                    }
                }


            } else {

                // Nothing to total, because savedAmounts or savedTimes was null or every amount
                // summed to 0. The text shows zero against the need in the current unit.
                if (preferences.getUnits() == 1) {

                    int waterNeedOunces = AppUtils.mlToOunces(preferences.getWaterNeed());
                    waterTrackText.setText("0/" + waterNeedOunces + "fl oz");


                } else {

                    waterTrackText.setText("0/" + preferences.getWaterNeed() + " ml");

                }
            }


            // Cleared after handling, so the next setupViews run does not log another serving.
            preferences.setNotifyStatus(false);
        } else {

            System.out.println("HomeFragment.initialDatasskkdkdkdkdf" + "false");

        }


        // Finds the next reminder. A reminder is taken when its hour is at least the current hour
        // and its minute is greater, or when its hour is strictly greater. For example, at 14:20,
        // 14:45 is taken (45 > 20), 15:05 is taken (15 > 14) and 13:50 is skipped. The first match
        // in getReminders order wins.
        SimpleDateFormat reminderTimeFormat = new SimpleDateFormat("HH:mm");
        alarmCheckTime = reminderTimeFormat.format(now);
        ArrayList<ReminderModel> reminders = database.getReminders();
        String alarmTime = null;

        // Pick the first reminder that is still ahead of the current time
        for (int i = 0; i < reminders.size(); i++) {
            System.out.println("HomeFragment.initialData" + " fetchTime" + reminders.size() + " " + reminders.get(i).time);
            // Each reminder's time is written during the loop, but the setText after the loop
            // replaces it with the chosen time.
            mAlarmTime.setText(reminders.get(i).time);
            String[] alarmParts = reminders.get(i).time.split(":");
            String alarmHours = alarmParts[0];
            String alarmMins = alarmParts[1];
            String[] nowParts = currentTimeText.split(":");
            String hours = nowParts[0];
            String mins = nowParts[1];

            System.out.println("HomeFragment.alarmTime" + alarmHours + " " + alarmCheckTime + " " + alarmMins + " " + hours + " " + mins);

            if (Integer.parseInt(alarmHours) >= Integer.parseInt(hours)) {

                // Only the text before the first space of the minute part is compared, so a suffix
                // after the minutes does not break Integer.parseInt.
                String[] alarmMinArray = alarmMins.split(" ");
                String alarmMinmain = alarmMinArray[0];

                System.out.println("HomeFragment.alarmTime" + " maisndndnd" + alarmMinmain + mins);


                if (Integer.parseInt(alarmMinmain) > Integer.parseInt(mins)) {

                    alarmTime = reminders.get(i).time;
                    System.out.println("HomeFragment.alarmTime" + " inside11222" + alarmTime);

                    break;
                } else {
                    if (Integer.parseInt(alarmHours) > Integer.parseInt(hours)) {


                        alarmTime = reminders.get(i).time;
                        System.out.println("HomeFragment.alarmTime" + " inside11222" + alarmTime);
                        break;
                    }
                }

            }

        }
        // With no reminder ahead, alarmTime is still null, and TextView shows empty text for null.
        mAlarmTime.setText(alarmTime);


    }

    @Override
    public void showTotal(int currentValue) {

        waterTrackerMeter.setProgress(currentValue);
    }

    @Override
    public void showGoalProgress(String value) {


        waterTrackText.setText(value);

    }

    @Override
    public void showPercentage(String percent) {
        water_percentage.setText(percent);

    }

    /**
     * Toggles the serving picker. It logs an analytics event, then hides the panel with
     * bottom_down if it is open, or opens it with bottom_up. On opening, it sets unit-specific
     * labels and installs click listeners on the four options. Each listener replaces the one from
     * the previous opening, so the options follow the unit in force when the panel was last
     * opened.
     */
    public void setmTankImageSelected(View view) {


        FirebaseUtils.logEvent(getActivity(), "AN_Water_Selection");

        System.out.println("HomeFragment.setmTankImageSelected" + "onClick");


        if (preferences.getUnits() == 1) {
            // In fl oz mode, the four options are labelled 3, 7, 10 and 17 fl oz but store 100,
            // 200, 300 and 500 ml as the serving.
            if (ozPanelShown) {
                ozPanelShown = false;
                final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.bottom_down);
                relativeLayout.setVisibility(View.INVISIBLE);
                relativeLayout.startAnimation(animFadeIn);

            } else {

                final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.bottom_up);
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout.startAnimation(animFadeIn);


                threeText.setText("3fl oz");
                sevenText.setText("7fl oz");
                ten_text.setText("10fl oz");
                seventeenText.setText("17fl oz");
                mThreeLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        AppUtils.ouncesToMl(3);
                        mWaterQuantity.setText("3fl oz");
                        // The serving is saved in millilitres whatever the display unit;
                        // setupViews and setmWaterTankSelected parse it as millilitres.
                        preferences.setWaterTankSelected(String.valueOf(100));
                        threeText.setTextColor(getResources().getColor(R.color.redColor));
                        sevenText.setTextColor(getResources().getColor(R.color.colorblack));
                        ten_text.setTextColor(getResources().getColor(R.color.colorblack));
                        seventeenText.setTextColor(getResources().getColor(R.color.colorblack));
                        mThreeImage.setImageResource(R.drawable.rec_cup);
                        mSevenImage.setImageResource(R.mipmap.ic_glass);
                        mTenImage.setImageResource(R.mipmap.ic_bottle);
                        mSeventeenImage.setImageResource(R.mipmap.ic_tank);


                        // Remaining servings with integer division. For example, need 2000 and
                        // consumed 800 give 1200 / 100 = 12, saved as 13. When over the goal, 2000
                        // - 2300 = -300 gives -3, saved as -2.
                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        entryCount = needTodrink / 100;
                        System.out.println("HomeFragment.onClick" + " 100" + entryCount);


                        // One count is kept per day under AppUtils.getTodayDate(); each logged
                        // drink later subtracts one from it.
                        preferences.saveInt(AppUtils.getTodayDate(), entryCount + 1);


                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);
                        // Clearing the flag makes the next toggle tap open the panel instead of
                        // trying to close it.
                        ozPanelShown = false;


                    }
                });
                mSevenLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        AppUtils.ouncesToMl(7);
                        mWaterQuantity.setText("7fl oz");
                        // Stores 200 ml as the serving behind the 7 fl oz label.
                        preferences.setWaterTankSelected(String.valueOf(200));
                        sevenText.setTextColor(getResources().getColor(R.color.redColor));
                        ten_text.setTextColor(getResources().getColor(R.color.colorblack));
                        seventeenText.setTextColor(getResources().getColor(R.color.colorblack));
                        threeText.setTextColor(getResources().getColor(R.color.colorblack));
                        mSevenImage.setImageResource(R.drawable.red_glass);
                        mTenImage.setImageResource(R.mipmap.ic_bottle);
                        mSeventeenImage.setImageResource(R.mipmap.ic_tank);
                        mThreeImage.setImageResource(R.mipmap.ic_cup);


                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        // Same rule with 200 ml servings; for example, 1200 ml remaining gives 6,
                        // saved as 7.
                        entryCount = needTodrink / 200;
                        System.out.println("HomeFragment.onClick" + " 100" + entryCount + 1);
                        preferences.saveInt(AppUtils.getTodayDate(), entryCount + 1);


                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);
                        ozPanelShown = false;


                    }
                });
                mTenLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        AppUtils.ouncesToMl(10);
                        mWaterQuantity.setText("10fl oz");
                        // Stores 300 ml as the serving behind the 10 fl oz label.
                        preferences.setWaterTankSelected(String.valueOf(300));
                        ten_text.setTextColor(getResources().getColor(R.color.redColor));
                        seventeenText.setTextColor(getResources().getColor(R.color.colorblack));
                        threeText.setTextColor(getResources().getColor(R.color.colorblack));
                        sevenText.setTextColor(getResources().getColor(R.color.colorblack));
                        mTenImage.setImageResource(R.drawable.red_bottle);
                        mSeventeenImage.setImageResource(R.mipmap.ic_tank);
                        mThreeImage.setImageResource(R.mipmap.ic_cup);
                        mSevenImage.setImageResource(R.mipmap.ic_glass);


                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        // Same rule with 300 ml servings; for example, 1200 ml remaining gives 4,
                        // saved as 5.
                        entryCount = needTodrink / 300;
                        System.out.println("HomeFragment.onClick" + " 100" + entryCount + needTodrink);


                        preferences.saveInt(AppUtils.getTodayDate(), entryCount + 1);


                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);
                        ozPanelShown = false;


                    }
                });
                mSeventeenLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        AppUtils.ouncesToMl(17);
                        mWaterQuantity.setText("17fl oz");
                        // Stores 500 ml as the serving behind the 17 fl oz label.
                        preferences.setWaterTankSelected(String.valueOf(500));
                        seventeenText.setTextColor(getResources().getColor(R.color.redColor));
                        threeText.setTextColor(getResources().getColor(R.color.colorblack));
                        sevenText.setTextColor(getResources().getColor(R.color.colorblack));
                        ten_text.setTextColor(getResources().getColor(R.color.colorblack));
                        mSeventeenImage.setImageResource(R.drawable.red_tank);
                        mThreeImage.setImageResource(R.mipmap.ic_cup);
                        mTenImage.setImageResource(R.mipmap.ic_bottle);
                        mSevenImage.setImageResource(R.mipmap.ic_glass);


                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        // Same rule with 500 ml servings; 1200 ml remaining truncates to 2, saved
                        // as 3.
                        entryCount = needTodrink / 500;
                        System.out.println("HomeFragment.onClick" + " 100" + entryCount + needTodrink);


                        preferences.saveInt(AppUtils.getTodayDate(), entryCount + 1);


                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);
                        ozPanelShown = false;


                    }
                });
                // Set only when the panel has been opened, so the next tap closes it.
                ozPanelShown = true;


            }
        } else {


            // In millilitre mode, the panel and its listeners mirror the fl oz branch but use
            // their own open flag and millilitre labels.
            if (mlPanelShown) {
                mlPanelShown = false;
                final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.bottom_down);
                relativeLayout.setVisibility(View.INVISIBLE);
                relativeLayout.startAnimation(animFadeIn);


            } else {

                final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.bottom_up);

                relativeLayout.startAnimation(animFadeIn);
                relativeLayout.setVisibility(View.VISIBLE);

                threeText.setText("100ml");
                sevenText.setText("200ml");
                ten_text.setText("300ml");
                seventeenText.setText("500ml");
                mThreeLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        mWaterQuantity.setText("100ml");
                        preferences.setWaterTankSelected(String.valueOf(100));
                        threeText.setTextColor(getResources().getColor(R.color.redColor));
                        sevenText.setTextColor(getResources().getColor(R.color.colorblack));
                        ten_text.setTextColor(getResources().getColor(R.color.colorblack));
                        seventeenText.setTextColor(getResources().getColor(R.color.colorblack));
                        mThreeImage.setImageResource(R.drawable.rec_cup);
                        mSevenImage.setImageResource(R.mipmap.ic_glass);
                        mTenImage.setImageResource(R.mipmap.ic_bottle);
                        mSeventeenImage.setImageResource(R.mipmap.ic_tank);

                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);

                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        // Remaining 100 ml servings plus one, stored under today's key; for
                        // example, 500 ml remaining gives 5, saved as 6.
                        entryCount = needTodrink / 100;
                        preferences.saveInt(AppUtils.getTodayDate(), entryCount + 1);
                        System.out.println("HomeFragment.onClick" + " 100" + entryCount + needTodrink);


                        mlPanelShown = false;


                    }
                });
                mSevenLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mWaterQuantity.setText("200ml");
                        preferences.setWaterTankSelected(String.valueOf(200));
                        sevenText.setTextColor(getResources().getColor(R.color.redColor));
                        ten_text.setTextColor(getResources().getColor(R.color.colorblack));
                        seventeenText.setTextColor(getResources().getColor(R.color.colorblack));
                        threeText.setTextColor(getResources().getColor(R.color.colorblack));
                        mSevenImage.setImageResource(R.drawable.red_glass);
                        mTenImage.setImageResource(R.mipmap.ic_bottle);
                        mSeventeenImage.setImageResource(R.mipmap.ic_tank);
                        mThreeImage.setImageResource(R.mipmap.ic_cup);


                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        // For example, need 2000 and consumed 1000 give 1000 / 200 = 5, saved as
                        // 6.
                        entryCount = needTodrink / 200;
                        System.out.println("HomeFragment.onClick" + " 200" + entryCount);

                        preferences.saveInt(AppUtils.getTodayDate(), entryCount + 1);

                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);

                        mlPanelShown = false;


                    }
                });
                mTenLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mWaterQuantity.setText("300ml");
                        preferences.setWaterTankSelected(String.valueOf(300));
                        ten_text.setTextColor(getResources().getColor(R.color.redColor));
                        seventeenText.setTextColor(getResources().getColor(R.color.colorblack));
                        threeText.setTextColor(getResources().getColor(R.color.colorblack));
                        sevenText.setTextColor(getResources().getColor(R.color.colorblack));
                        mTenImage.setImageResource(R.drawable.red_bottle);
                        mSeventeenImage.setImageResource(R.mipmap.ic_tank);
                        mThreeImage.setImageResource(R.mipmap.ic_cup);
                        mSevenImage.setImageResource(R.mipmap.ic_glass);


                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        // This option keeps the count in a local variable, so entryCount keeps
                        // whatever value it had before.
                        int entries = needTodrink / 300;
                        System.out.println("HomeFragment." + " 300" + entries + " " + needTodrink);

                        preferences.saveInt(AppUtils.getTodayDate(), entries + 1);

                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);

                        mlPanelShown = false;


                    }
                });
                mSeventeenLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mWaterQuantity.setText("500ml");
                        preferences.setWaterTankSelected(String.valueOf(500));
                        seventeenText.setTextColor(getResources().getColor(R.color.redColor));
                        threeText.setTextColor(getResources().getColor(R.color.colorblack));
                        sevenText.setTextColor(getResources().getColor(R.color.colorblack));
                        ten_text.setTextColor(getResources().getColor(R.color.colorblack));
                        mSeventeenImage.setImageResource(R.drawable.red_tank);
                        mThreeImage.setImageResource(R.mipmap.ic_cup);
                        mTenImage.setImageResource(R.mipmap.ic_bottle);
                        mSevenImage.setImageResource(R.mipmap.ic_glass);


                        int needTodrink = preferences.getWaterNeed() - consumedMl;
                        // For example, 1200 ml remaining gives 2, saved as 3.
                        entryCount = needTodrink / 500;

                        System.out.println("HomeFragment.onClick" + " 500" + entryCount + needTodrink);

                        preferences.saveInt(AppUtils.getTodayDate(), entryCount + 1);

                        final Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.bottom_down);
                        relativeLayout.setVisibility(View.INVISIBLE);
                        relativeLayout.startAnimation(animFadeIn);

                        mlPanelShown = false;


                    }
                });
                // Set only when the panel has been opened, so the next tap closes it.
                mlPanelShown = true;


            }
        }
    }

    /**
     * Logs one drink of the selected serving. It adds the serving to consumedMl, updates the bar
     * and texts and the stored percentage, and prepends the amount and the current time to the
     * lists. It then writes the day to the database and rebuilds the adapter. After 500 ms it
     * reduces today's count and shows the hydration dialog. Finally it posts "updateViews", so
     * setupViews reloads everything from the database.
     */
    public void setmWaterTankSelected(View view) {


        noRecordFound.setVisibility(View.GONE);

        FirebaseUtils.logEvent(getActivity(), "AN_ADD_WATER");


        try {

            // Integer.parseInt runs before the addition, so a non-numeric serving throws here and
            // leaves consumedMl unchanged.
            consumedMl = consumedMl + Integer.parseInt(preferences.getWaterTankSelected());

            if (preferences.getUnits() == 1) {


                System.out.println("HomeFragment.setmWaterTankSelected" + " currentValue" + consumedMl);

                // Both values are converted from millilitres, and the bar's max was set in fl oz
                // by setupViews and onResume, so progress and max share a unit.
                currentFlOz = AppUtils.mlToOunces(consumedMl);
                int waterNeedOunces = AppUtils.mlToOunces(preferences.getWaterNeed());

                System.out.println("HomeFragment.setmWaterTankSelected" + " water floz" + currentFlOz + " " + waterNeedOunces);

                ProgressBarAnimation anim = new ProgressBarAnimation(waterTrackerMeter, 3000);
                anim.setProgress(currentFlOz);

                waterTrackText.setText(currentFlOz + "/" + waterNeedOunces + "fl oz");

                // Integer division; for example, 20 of 68 fl oz gives 29%. A need that converts to
                // 0 throws ArithmeticException, which the catch below handles after consumedMl has
                // already grown.
                int percentage = (currentFlOz * 100) / (waterNeedOunces);


                if (percentage != 0) {
                    if (percentage <= 100) {
                        preferences.setPercentage(percentage);
                        water_percentage.setText(String.valueOf(percentage) + "%");
                    } else {
                        preferences.setPercentage(100);
                        water_percentage.setText(String.valueOf(100) + "%");
                    }


                } else {
                    preferences.setPercentage(0);
                    water_percentage.setText(String.valueOf(0) + "%");


                }


                System.out.println("HomeFragment.setmWaterTankSelected" + " percentage" + percentage);


            } else {

                ProgressBarAnimation anim = new ProgressBarAnimation(waterTrackerMeter, 3000);
                anim.setProgress(consumedMl);

                // For example, 1100 of 2000 ml gives 55%. The stored and shown value is capped at
                // 100, and a need of 0 throws into the catch below.
                int percentage = (consumedMl * 100) / (preferences.getWaterNeed());

                if (percentage != 0) {
                    if (percentage <= 100) {
                        preferences.setPercentage(percentage);
                        water_percentage.setText(String.valueOf(percentage) + "%");
                    } else {
                        preferences.setPercentage(100);
                        water_percentage.setText(String.valueOf(100) + "%");
                    }


                } else {
                    preferences.setPercentage(0);
                    water_percentage.setText(String.valueOf(0) + "%");


                }


                waterTrackText.setText(consumedMl + "/" + preferences.getWaterNeed() + " ml");

            }

            // The newest amount goes first, and the matching time is inserted at index 0 below, so
            // both lists stay aligned.
            waterAmounts.add(0, preferences.getWaterTankSelected());


            preferences.setCurrentWaterList(waterAmounts);
            preferences.setCurrentTimeList(drinkTimes);
            // The time is taken again because the currentTimeText from the last setupViews run may
            // be older than this drink.
            Date now = Calendar.getInstance().getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            currentTimeText = formatter.format(now);
            drinkTimes.add(0, currentTimeText);

            // dateKey and the date parts come from the last setupViews run, so the write goes to
            // the day that was current then.
            database.insertData(waterAmounts, dateKey, drinkTimes, String.valueOf(preferences.getWaterNeed()), day, month, year);
            System.out.println("HomeFragment.setmWaterTankSelected" + waterAmounts + " " + dateKey + " " + drinkTimes);
            // A new adapter is built over the updated lists so the new entry shows at the top at
            // once.
            mAdapter = new WaterListSchduleAdapter(getActivity(), waterAmounts, drinkTimes, HomeFragment.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            waterRecycler.setLayoutManager(layoutManager);
            waterRecycler.setAdapter(mAdapter);

            // Same delayed step as in the notification path: subtract one from today's count, then
            // show the dialog with the new count and the stored percentage.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    int storedCount = preferences.getInt(AppUtils.getTodayDate());


                    preferences.saveInt(AppUtils.getTodayDate(), storedCount - 1);
                    System.out.println("HomeFragment.run" + preferences.getInt(AppUtils.getTodayDate()));
                    AppUtils.showHydrationDialog(getActivity(), preferences.getInt(AppUtils.getTodayDate()), preferences.getPercentage());

                }
            }, 500);


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Some error :(" + e, Toast.LENGTH_SHORT).show();
        }

        int currentWatervalue = preferences.getCurrentWaterValue();
        int waterNeedvalue = preferences.getWaterNeed();
        System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + currentWatervalue + " " + waterNeedvalue);

        // Posted even after a failure. While registered, onEvent receives it on the main thread
        // and reruns setupViews 500 ms later, which rebuilds the lists and totals from the
        // database rows just written.
        EventBus.getDefault().post(new ViewEvent("updateViews"));

    }

}
