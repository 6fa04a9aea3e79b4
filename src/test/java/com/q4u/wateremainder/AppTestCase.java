package com.q4u.wateremainder;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.q4u.wateremainder.activity.SplashActivityV3;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.service.ReminderService;
import com.q4u.wateremainder.util.AppPreference;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: the app under Robolectric, its preferences, and the host's part
 * of following what the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final AppPreference preferences = new AppPreference(app);

    /** Stores what a finished onboarding leaves: a 70 kg woman of 19+, awake 08:00 to 22:00. */
    protected void onboarded() {
        preferences.setLetGoFirstTime(true);
        preferences.setSplashFirstTime(true);
        preferences.setGender(1);
        preferences.setSelectedWeight(70);
        preferences.setWakeUpTime("08:00");
        preferences.setSleepingTime("22:00");
        preferences.setWaterNeed(2124);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view, then lets the main looper run (which also re-enables debounced clicks). */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the host does. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    /** Asserts that the next activity the app started is cls, and returns its intent. */
    protected Intent startedNext(Class<? extends Activity> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Presses back as the host does: key down and up through the activity. */
    protected static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Starts the dashboard on its home tab; the history tab's AsyncTasks run on the main looper. */
    protected DashboardActivity dashboard() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DashboardActivity dashboard = start(DashboardActivity.class);
        idle();
        return dashboard;
    }

    /**
     * Stores the drinks of a day as the home tab does: under the day's "ddMMyyyy" key with its
     * day/month/year parts and the current goal, drunk at 08:00, 09:00 and so on.
     */
    protected void storeDrinks(Calendar day, String... amounts) {
        ArrayList<String> times = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) {
            times.add(String.format(Locale.US, "%02d:00", 8 + i));
        }
        String key = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(day.getTime());
        new DrinkWaterDatabase(app).insertData(new ArrayList<>(Arrays.asList(amounts)), key, times,
                String.valueOf(preferences.getWaterNeed()), String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(day.get(Calendar.MONTH) + 1), String.valueOf(day.get(Calendar.YEAR)));
    }

    /** Stores a switched-on reminder at the time ("HH:mm") with its seven day flags, Sunday first. */
    protected void storeReminder(String time, String... days) {
        storeReminder(time, true, days);
    }

    private void storeReminder(String time, boolean switchedOn, String... days) {
        ReminderModel reminder = new ReminderModel();
        reminder.time = time;
        reminder.dayList = new ArrayList<>(Arrays.asList(days));
        reminder.switchStatus = String.valueOf(switchedOn);
        new DrinkWaterDatabase(app).insertReminder(reminder);
    }

    /** The stored reminders as "time switch [day flags]", in time order. */
    protected List<String> storedReminders() {
        List<String> stored = new ArrayList<>();
        for (ReminderModel reminder : new DrinkWaterDatabase(app).getReminders()) {
            stored.add(reminder.time + " " + reminder.switchStatus + " " + reminder.weekFlags);
        }
        return stored;
    }

    /**
     * Stores a reminder at the current minute plus minutesFromNow, switched on or off, whose day
     * flag is onToday for today and the opposite for every other day. Late in a minute it first
     * waits for the next one, so a check made right after falls in the same minute.
     */
    protected void storeReminder(int minutesFromNow, boolean switchedOn, boolean onToday) throws InterruptedException {
        long intoMinute = System.currentTimeMillis() % 60000;
        if (intoMinute > 50000) {
            Thread.sleep(60100 - intoMinute);
        }
        Calendar now = Calendar.getInstance();
        String[] days = new String[7];
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            days[day - Calendar.SUNDAY] = String.valueOf((day == now.get(Calendar.DAY_OF_WEEK)) == onToday);
        }
        now.add(Calendar.MINUTE, minutesFromNow);
        storeReminder(new SimpleDateFormat("HH:mm").format(now.getTime()), switchedOn, days);
    }

    /**
     * Starts ReminderService as the host does, waits for its timer's first check (posted to the
     * main looper) and runs it, then stops the service.
     */
    protected ReminderService runReminderService() throws InterruptedException {
        ServiceController<ReminderService> service = Robolectric.buildService(ReminderService.class).create();
        service.get().onStartCommand(new Intent(app, ReminderService.class), 0, 1);
        for (int waited = 0; shadowOf(Looper.getMainLooper()).isIdle() && waited < 10000; waited += 10) {
            Thread.sleep(10);
        }
        idle();
        return service.destroy().get();
    }

    /** The notification posted under the id, or null. */
    protected Notification posted(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Checks the drink reminder posted under id 100: its "drink" opens the splash bound for the
     * dashboard, its "later" cancels it.
     */
    protected void assertDrinkReminder() {
        Notification reminder = posted(100);
        assertEquals(R.layout.custom_nottification, reminder.contentView.getLayoutId());
        reminder.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.text_drink).performClick();
        Intent drink = nextStarted();
        assertEquals(SplashActivityV3.class.getName(), drink.getComponent().getClassName());
        assertEquals("app_dashboard", drink.getStringExtra("click_value"));

        reminder.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.text_later).performClick();
        idle();
        assertNull(posted(100));
    }

    /** Checks the intake-complete notification posted under id 100: a tap opens the dashboard. */
    protected void assertIntakeNotification() {
        Notification intake = posted(100);
        assertEquals(R.layout.custom_small_intake_complete, intake.contentView.getLayoutId());
        assertEquals(DashboardActivity.class.getName(), shadowOf(intake.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
