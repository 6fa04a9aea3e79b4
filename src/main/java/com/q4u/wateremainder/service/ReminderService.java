/*
 * Runs as a sticky foreground service that checks the user's water intake and reminder schedule
 * once a minute and shows drink-water alerts. onCreate sets the context and Timer, and
 * onStartCommand posts the foreground notification and schedules TimerForWaterRemind, whose ticks
 * move to the main thread and read AppPreference. When consumption goes above the water need, the
 * intake-complete notification is shown at most once per getTimeKey() interval. Otherwise
 * checkReminders matches enabled reminders from DrinkWaterDatabase against today's day flag and
 * the current time, then shows the drink-water notification or opens TransparentNotifyActivity.
 * onDestroy sends a restart broadcast and cancels the timer.
 */
package com.q4u.wateremainder.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.server.v2.Slave;

import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.SplashActivityV3;
import com.q4u.wateremainder.activity.TransparentNotifyActivity;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.reciever.CancelNotifyReciever;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;
import com.q4u.wateremainder.util.FirebaseUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ReminderService extends Service {

    /**
     * Created in onCreate and set to null by stopTimer. onStartCommand schedules only while it is
     * non-null, because a cancelled Timer takes no new tasks. Each onStartCommand call adds one
     * more TimerForWaterRemind to this same timer.
     */
    public Timer timer;
    /**
     * A Handler built without a Looper argument binds to the thread that constructs the service,
     * which for an Android service is the main thread. It handles the messages mainTask sends
     * through getMainHandler and ignores what they carry. Its body makes the same decision as
     * TimerForWaterRemind.run, so a change to one has to be repeated in the other.
     */
    public final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            AppPreference pref = new AppPreference(getServiceContext(ReminderService.this));
            System.out.println("ReminderSercice.setNotificationsAlarm Ringer" + pref.isDeviceStatus());
            // The comparison below is a strict greater-than, so consumption equal to the need (for
            // example 2000 of 2000) still goes to checkReminders. Only a value above the need
            // switches to the intake-complete path.
            int consumption = pref.getCurrentWaterValue();
            int waterNeed = pref.getWaterNeed();
            System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + consumption + " " + waterNeed);
            long furtherTotalUsage = pref.getTotalUsageNotification();
            // mills is the time since the last intake-complete notification, whose timestamp
            // setTotalUsageNotification stores. Example: stored at 10:00:00 with the time now
            // 10:30:00 gives 1,800,000 ms, and the notification goes out only if that is at least
            // getTimeKey().
            long mills = System.currentTimeMillis() - furtherTotalUsage;
            // Daily goal exceeded: show the intake-complete notification, otherwise check the scheduled reminders
            if (consumption > waterNeed) {
                AudioManager audioManager = (AudioManager) getServiceContext(ReminderService.this).getSystemService(Context.AUDIO_SERVICE);
                System.out.println("NotifyReciever.onReceive Audio Manager" + audioManager);
                // The ringer mode picks which preference gates the notification: normal uses
                // getRingingStatus, silent uses getSilentStatus and vibrate uses
                // getVibrationStatus, and each also needs isFurtherRemindStatus. A ringer value
                // matching none of the three cases shows nothing.
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_NORMAL:
                        if (pref.isFurtherRemindStatus()) {
                            if (pref.getRingingStatus()) {
                                if (mills >= pref.getTimeKey()) {
                                    dispatchIntakeNotification(ReminderService.this, getServiceContext(ReminderService.this), AppUtils.getCurrentTime());
                                    // The timestamp is written only after a notification is shown,
                                    // which restarts the interval measured by mills. Ticks that
                                    // show nothing leave it unchanged, so the elapsed time keeps
                                    // growing.
                                    pref.setTotalUsageNotification(System.currentTimeMillis());
                                } else {
                                    System.out.println("MessageService.handleMessage not 24 hours ");
                                }
                            }
                        }
                        break;
                    case AudioManager.RINGER_MODE_SILENT:
                        if (pref.isFurtherRemindStatus()) {
                            if (pref.getSilentStatus()) {
                                if (mills >= pref.getTimeKey()) {
                                    dispatchIntakeNotification(ReminderService.this, getServiceContext(ReminderService.this), AppUtils.getCurrentTime());
                                    pref.setTotalUsageNotification(System.currentTimeMillis());
                                } else {
                                    System.out.println("MessageService.handleMessage not 24 hours ");
                                }
                            }
                        }
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        if (pref.isFurtherRemindStatus()) {
                            if (pref.getVibrationStatus()) {
                                if (mills >= pref.getTimeKey()) {
                                    dispatchIntakeNotification(ReminderService.this, getServiceContext(ReminderService.this), AppUtils.getCurrentTime());
                                    pref.setTotalUsageNotification(System.currentTimeMillis());
                                } else {
                                    System.out.println("MessageService.handleMessage not 24 hours ");
                                }
                            }
                        }
                        break;
                }


            } else {
                System.out.println("NotifyReciever.onReceive ETC_1 " + Slave.clickLink);
                // Reminders are checked only while the goal has not been passed. Once consumption
                // exceeds the need, scheduled reminders stop firing and only the intake-complete
                // path runs.
                checkReminders(getServiceContext(ReminderService.this));
            }

        }
    };
    /**
     * Serves as the request code of the "later" PendingIntent and as the "type_id" extra handed to
     * CancelNotifyReciever in showDrinkWaterNotification.
     */
    public int typeId = 5;
    /**
     * Set to the service itself in onCreate and read by every tick through getServiceContext. It
     * is null until onCreate has run.
     */
    public Context context;
    /**
     * Timer calls run() on its own background thread. Posting to the handler moves the preference
     * reads, database query, notifications and startActivity onto the thread that built the task,
     * which is the main thread when the task is built in onStartCommand. The body repeats
     * mainHandler.handleMessage step for step.
     */
    private class TimerForWaterRemind extends TimerTask {
        // Created on the thread that schedules the task so the work runs there
        public final Handler handler = new Handler();

        @Override
        public void run() {
            handler.post(() -> {
                System.out.println("ReminderService TimerForWaterRemind.running.....");
                AppPreference pref = new AppPreference(getServiceContext(ReminderService.this));
                System.out.println("ReminderSercice.setNotificationsAlarm Ringer" + pref.isDeviceStatus());
                int consumption = pref.getCurrentWaterValue();
                int waterNeed = pref.getWaterNeed();
                System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + consumption + " " + waterNeed);
                long furtherTotalUsage = pref.getTotalUsageNotification();
                // This is the same elapsed-time gate as in mainHandler: milliseconds since the
                // last intake-complete notification, compared with getTimeKey() below.
                long mills = System.currentTimeMillis() - furtherTotalUsage;
                // Only a value strictly above the need takes the intake-complete path; an equal or
                // lower value falls through to checkReminders.
                if (consumption > waterNeed) {
                    AudioManager audioManager = (AudioManager) getServiceContext(ReminderService.this).getSystemService(Context.AUDIO_SERVICE);
                    System.out.println("NotifyReciever.onReceive Audio Manager" + audioManager);
                    // The ringer mode selects the per-mode preference, as in mainHandler, and an
                    // unmatched mode does nothing.
                    switch (audioManager.getRingerMode()) {
                        case AudioManager.RINGER_MODE_NORMAL:
                            if (pref.isFurtherRemindStatus()) {
                                if (pref.getRingingStatus()) {
                                    if (mills >= pref.getTimeKey()) {
                                        dispatchIntakeNotification(ReminderService.this, getServiceContext(ReminderService.this), AppUtils.getCurrentTime());
                                        // Recording the current time restarts the interval, so the
                                        // next intake-complete notification waits another full
                                        // getTimeKey().
                                        pref.setTotalUsageNotification(System.currentTimeMillis());
                                    } else {
                                        System.out.println("MessageService.handleMessage not 24 hours ");
                                    }
                                }
                            }
                            break;
                        case AudioManager.RINGER_MODE_SILENT:
                            if (pref.isFurtherRemindStatus()) {
                                if (pref.getSilentStatus()) {
                                    if (mills >= pref.getTimeKey()) {
                                        dispatchIntakeNotification(ReminderService.this, getServiceContext(ReminderService.this), AppUtils.getCurrentTime());
                                        pref.setTotalUsageNotification(System.currentTimeMillis());
                                    } else {
                                        System.out.println("MessageService.handleMessage not 24 hours ");
                                    }
                                }
                            }
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            if (pref.isFurtherRemindStatus()) {
                                if (pref.getVibrationStatus()) {
                                    if (mills >= pref.getTimeKey()) {
                                        dispatchIntakeNotification(ReminderService.this, getServiceContext(ReminderService.this), AppUtils.getCurrentTime());
                                        pref.setTotalUsageNotification(System.currentTimeMillis());
                                    } else {
                                        System.out.println("MessageService.handleMessage not 24 hours ");
                                    }
                                }
                            }
                            break;
                    }


                } else {
                    System.out.println("NotifyReciever.onReceive ETC_1 " + Slave.clickLink);
                    checkReminders(getServiceContext(ReminderService.this));
                }

            });
        }
    }



    /**
     * Returning null means clients cannot bind, so the service runs only when started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets context and timer before any onStartCommand. The scheduling in onStartCommand and every
     * tick rely on both.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("ReminderService.onCreate");
        context = this;
        timer = new Timer();
    }

    /**
     * Sends the restart action broadcast. stopTimer then cancels the Timer so no further ticks run
     * for this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("ReminderService.onDestroy");
        sendBroadcast(new Intent("ac.in.ActivityRecognition.RestartSensor"));
        stopTimer();
    }

    /**
     * On O and later it creates an "AppServices" channel and shows a custom-layout foreground
     * notification with id 2. Older versions use a blank Notification with id 1. START_STICKY asks
     * the system to recreate the service after killing it, which calls onStartCommand again,
     * possibly with a null intent; this method never reads the intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "AppServices";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "App Services Activated",
                    NotificationManager.IMPORTANCE_DEFAULT);

            channel.setLightColor(Color.BLUE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this on every start leaves one "AppServices" channel.
            notificationManager.createNotificationChannel(channel);

            RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.custom_notification);

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.status_app_icon)
                    .setContent(notificationLayout)
                    .setAutoCancel(false)
                    .build();
            startForeground(2, notification);
        } else {
            Notification notification = new Notification();
            startForeground(1, notification);
        }
        // Check the reminders once a minute
        if (timer != null) {
            // The first run happens with no delay and later runs every 60,000 ms. With
            // scheduleAtFixedRate, runs missed while the process was held up execute back to back
            // to catch up, so several ticks can land close together. The elapsed-time checks in
            // both paths decide whether such extra ticks show anything.
            timer.scheduleAtFixedRate(new TimerForWaterRemind(), 0, 60000);
        }
        return START_STICKY;
    }

    /**
     * When run, it only sends an empty message 0 to mainHandler. That moves the check onto the
     * main looper in the same way TimerForWaterRemind's handler does.
     */
    private class mainTask extends TimerTask {
        @Override
        public void run() {
            getMainHandler(ReminderService.this).sendEmptyMessage(0);
        }
    }

    /**
     * Loads every reminder and handles each one whose switchStatus is "true" in any letter case.
     * For these it looks up today's flag in weekFlags and compares the reminder time with
     * AppUtils.getCurrentTime(). A match is shown subject to the ringer-mode preference and the
     * getNotificationKey timestamp, which is one key shared by all reminders. consumption and
     * waterNeed are read here but only logged.
     */
    public void checkReminders(Context context){
        DrinkWaterDatabase db = new DrinkWaterDatabase(context);
        ArrayList<ReminderModel> reminderModels = db.getReminders();
        AppPreference pref = new AppPreference(context);
        Calendar now = Calendar.getInstance();
        System.out.println("Current time => "+now.getTime());
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so day is a 0-based index starting at
        // Sunday: on a Wednesday, 4 becomes 3 and dayFlags.get(3) decides. Each weekFlags list
        // therefore needs at least seven entries, or get throws IndexOutOfBoundsException.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int day = dayOfWeek - 1;
        System.out.println("MyAlarmNotification.setNotificationsAlarm"+dayOfWeek);
        ArrayList<String> dayFlags = new ArrayList<>();
        ArrayList<String> daysCustom = new ArrayList<String>();
        for (int i =0 ; i<reminderModels.size(); i++) {
            System.out.println("MyAlarmNotification.setNotificationsAlarmhdhsjskalaldkkslssl" + reminderModels.get(i).switchStatus + " " + reminderModels.get(i).time + " "
                    + reminderModels.get(i).weekFlags + " " + daysCustom);
            System.out.println("ReminderService.setNotificationsAlarm switch stataus"+reminderModels.get(i).switchStatus);
            // switchStatus must be non-null, since equalsIgnoreCase is called on it.
            if(reminderModels.get(i).switchStatus.equalsIgnoreCase("true")){
                String weekFlags = reminderModels.get(i).weekFlags;
                System.out.println("NotifyReciever.setNotificationsAlarm sjsskslsls" + weekFlags);
                // AppUtils.fromJsonList turns the stored weekFlags string into a list. Each entry
                // is compared with "true" by exact equals, so unlike switchStatus, "TRUE" there
                // does not count.
                dayFlags = AppUtils.fromJsonList(weekFlags);
                System.out.println("NotifyReciever.setNotificationsAlarmkkdkdkdkd"+dayFlags.get(day)+" "+ dayFlags.size());
                if(dayFlags.get(day).equals("true")) {
                    String reminderTime = reminderModels.get(i).time;
                    System.out.println("NotifyReciever.setNotificationsAlarmjdhydyfjfkf"+AppUtils.getCurrentTime()+" "+reminderTime);
                    // The strings must be exactly equal, so a reminder fires only on ticks where
                    // getCurrentTime returns the same text as the stored time. Stored times must
                    // therefore use the same format that getCurrentTime produces.
                    if (AppUtils.getCurrentTime().equals(reminderTime)) {
                        System.out.println("MyAlarmNotification.setNotificationsAlarm currentTime" + AppUtils.getCurrentTime());

                        int consumption = pref.getCurrentWaterValue();
                        int waterNeed = pref.getWaterNeed();
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        // This is the elapsed time since the last reminder display, kept under
                        // getNotificationKey separately from the intake-complete timestamp.
                        // Because one key serves all reminders, when two reminders match on the
                        // same tick, the first one shown sets the key. The second is then checked
                        // against that fresh timestamp.
                        long mills = System.currentTimeMillis() - pref.getNotificationKey();
                            switch (audioManager.getRingerMode()) {
                                case AudioManager.RINGER_MODE_NORMAL:

                                    if (pref.getRingingStatus()) {
                                        if (mills >= pref.getTimeOneMinuteKey()) {
                                            // A getSlaveEtc() value of "1", in any letter case,
                                            // posts the drink-water notification; any other value
                                            // opens TransparentNotifyActivity instead. NEW_TASK is
                                            // needed to start an activity from the service
                                            // context. CLEAR_TASK clears any existing task of that
                                            // activity before it starts.
                                            if(pref.getSlaveEtc().equalsIgnoreCase("1")){
                                                System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd"+" "+" lockscreen RInger");
                                                showDrinkWaterNotification(context, AppUtils.getCurrentTime());
                                            }
                                            else{
                                                System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");
                                                Intent intent3 = new Intent(context, TransparentNotifyActivity.class);
                                                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                context.startActivity(intent3);
                                            }

                                            // The timestamp is written after either kind of
                                            // display, so the notification and the activity share
                                            // one gate.
                                            pref.setNotificationKey(System.currentTimeMillis());
                                        } else {
                                            System.out.println("ReminderService.setNotificationsAlarm");
                                        }
                                    }
                                    System.out.println("SettingFragment.setmSelectToneRinging " + "Mode");
                                    break;
                                case AudioManager.RINGER_MODE_SILENT:
                                    System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + consumption + " " + waterNeed);
                                    if (pref.getSilentStatus()) {
                                        if (mills >= pref.getTimeOneMinuteKey()) {
                                            if(pref.getSlaveEtc().equalsIgnoreCase("1")){
                                                System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd"+" "+" lockscreen RInger");
                                                showDrinkWaterNotification(context, AppUtils.getCurrentTime());
                                            }
                                            else{
                                                System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");
                                                Intent intent3 = new Intent(context, TransparentNotifyActivity.class);
                                                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                context.startActivity(intent3);
                                            }

                                            pref.setNotificationKey(System.currentTimeMillis());
                                        } else {
                                            System.out.println("ReminderService.setNotificationsAlarm");
                                        }
                                    }
                                    break;
                                case AudioManager.RINGER_MODE_VIBRATE:

                                    if (pref.getVibrationStatus()) {
                                        if (mills >= pref.getTimeOneMinuteKey()) {
                                            if(pref.getSlaveEtc().equalsIgnoreCase("1")){
                                                System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd"+" "+" lockscreen RInger");
                                                showDrinkWaterNotification(context, AppUtils.getCurrentTime());
                                            }
                                            else{
                                                System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");
                                                Intent intent3 = new Intent(context, TransparentNotifyActivity.class);
                                                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                context.startActivity(intent3);
                                            }

                                            pref.setNotificationKey(System.currentTimeMillis());
                                        } else {
                                            System.out.println("ReminderService.setNotificationsAlarm");
                                        }
                                    }


                                    break;
                            }


                    }
                }
            }
        }
    }


    /**
     * Timer.cancel drops scheduled runs and lets a run already in progress finish. Setting the
     * field to null matters because scheduling on a cancelled Timer throws IllegalStateException,
     * and the null check in onStartCommand avoids that.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Builds and posts the reminder notification from a custom layout. Tapping text_drink opens
     * SplashActivityV3 with click_type "notification" and click_value "app_dashboard", text_later
     * broadcasts "cancel_btn" with typeId to CancelNotifyReciever, and currentTime shows ct_time.
     * Sound and vibration follow the default shared preferences, not AppPreference.
     */
    public final void showDrinkWaterNotification(Context context, String ct_time) {
        System.out.println("NotifyReciever.addNewNotification");
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        Intent intent  = new Intent(context, SplashActivityV3.class);
        intent.addCategory(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        intent.putExtra("click_type", "notification");
        intent.putExtra("click_value", "app_dashboard");

        // setFlags replaces the flags added earlier, leaving only CLEAR_TOP and NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 4 with flags 0: without FLAG_UPDATE_CURRENT, an existing PendingIntent
        // matching this intent is reused with its old extras.
        PendingIntent dashboardIntent = PendingIntent.getActivity(context, 4, intent, 0);
        Intent cancelIntent = new Intent(context, CancelNotifyReciever.class);
        cancelIntent.setAction("cancel_btn");
        cancelIntent.putExtra("type_id", typeId);
        cancelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent cancelPedingIntent = PendingIntent.getBroadcast(context, typeId, cancelIntent, 0);
        RemoteViews reminderRemoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_nottification);
        reminderRemoteViews.setOnClickPendingIntent(R.id.text_drink, dashboardIntent);
        reminderRemoteViews.setOnClickPendingIntent(R.id.text_later, cancelPedingIntent);
        reminderRemoteViews.setTextViewText(R.id.currentTime, ct_time);
        FirebaseUtils.logEvent(context, "AN_Small_drink_water_notification");
        System.out.println("NotifyReciever.addNewNotification2131296986 2131296989");
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "drink_water")
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentText("Its time To Drink Water")
                .setCustomContentView(reminderRemoteViews)
                .setCustomBigContentView(reminderRemoteViews);

        // mNotification is built early and serves only to collect bits in its defaults field. The
        // notification actually posted is built again from the builder at the end. Flags set on
        // mNotification, such as FLAG_AUTO_CANCEL, therefore do not carry over, while
        // setAutoCancel on the builder does.
        Notification mNotification = notification.build();
        notification.setContentIntent(dashboardIntent);
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.setAutoCancel(true);

        // Sets a green light, 300 ms on and 100 ms off. On O and later the channel's light
        // settings apply instead.
        int colorInd = Color.rgb(0, 255, 0);
        notification.setLights(colorInd, 300, 100);
        // "set_ringing_status" defaults to true when missing. A non-empty "set_ringtone" is parsed
        // as the sound Uri, and an empty or missing one adds DEFAULT_SOUND instead.
        if (preferences.getBoolean("set_ringing_status", true)) {
            if (!preferences.getString("set_ringtone", "").isEmpty()) {
                notification.setSound(Uri.parse(preferences.getString("set_ringtone", "")));

            } else {
                mNotification.defaults |= Notification.DEFAULT_SOUND;
            }
        }
        mNotification.defaults |= Notification.DEFAULT_LIGHTS;
        if (preferences.getBoolean("set_vibration_status", true))
            mNotification.defaults |= Notification.DEFAULT_VIBRATE;

        // On O and later the "drink_water" channel decides importance, lights and sound.
        // showIntakeCompleteNotification creates the same channel, so whichever method runs first
        // fixes those settings for both notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("drink_water",
                    context.getResources().getString(R.string.app_name), importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            if (preferences.getBoolean("set_ringing_status", true)) {
                if (!preferences.getString("set_ringtone", "").isEmpty()) {
                    notification.setSound(Uri.parse(preferences.getString("set_ringtone", "")));
                    // From O the channel plays the sound; it is set when the channel is first made.
                    channel.setSound(Uri.parse(preferences.getString("set_ringtone", "")), Notification.AUDIO_ATTRIBUTES_DEFAULT);

                } else {
                    mNotification.defaults |= Notification.DEFAULT_SOUND;
                }
            }
            if (preferences.getBoolean("set_vibration_status", true))
                mNotification.defaults |= Notification.DEFAULT_VIBRATE;
            mNotification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.setAutoCancel(true);
            notification.setChannelId("drink_water");
            manager.createNotificationChannel(channel);
        }
        // Both notification methods post under id 100, so a newer reminder or intake-complete
        // notification replaces the one shown. The defaults gathered above go on the one posted.
        notification.setDefaults(mNotification.defaults);
        manager.notify(100, notification.build());
    }
    /**
     * Builds and posts the intake-complete notification under the same id 100 and "drink_water"
     * channel as the reminder, so it replaces a reminder still on screen. The collapsed view uses
     * custom_small_intake_complete and the expanded view custom_intake_complete, and both show
     * ct_time. Unlike showDrinkWaterNotification, it sets sound and vibration directly on the
     * builder rather than through defaults bits.
     */
    public final void showIntakeCompleteNotification(Context context, String ct_time) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.addCategory(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        intent.putExtra("isNotification", true);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
        // This is the fallback sound when no custom ringtone is stored: the system's default
        // notification sound.
        Uri ringtoneSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent alertIntent = new Intent(context, SplashActivityV3.class);
        alertIntent.addCategory(context.getPackageName());
        alertIntent.putExtra("missed_notification", true);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent appIntent = PendingIntent.getActivity(context, 2, alertIntent, 0);
        FirebaseUtils.logEvent(context, "AN_Intake_complete_notification");
        RemoteViews reminderRemoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_intake_complete);
        RemoteViews reminderRemoteViewsOne = new RemoteViews(context.getPackageName(), R.layout.custom_small_intake_complete);
        reminderRemoteViews.setTextViewText(R.id.currentTime, ct_time);
        reminderRemoteViewsOne.setTextViewText(R.id.currentTime, ct_time);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "drink_water")
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentText("Its time To Drink Water")
                .setCustomContentView(reminderRemoteViewsOne)
                .setCustomBigContentView(reminderRemoteViews);
        // A tap opens the dashboard.
        notification.setContentIntent(resultPendingIntent);
        notification.setAutoCancel(true);
        int colorInd = Color.rgb(0, 255, 0);
        notification.setLights(colorInd, 300, 100);
        if (preferences.getBoolean("set_ringing_status", true)) {
            if (!preferences.getString("set_ringtone", "").isEmpty()) {
                notification.setSound(Uri.parse(preferences.getString("set_ringtone", "")));

            } else {
                notification.setSound(ringtoneSound);
            }
        }
        // The pattern alternates wait and vibrate times, starting with a wait: 1 s pause, 1 s
        // buzz, 1 s pause, 1 s buzz, then 1 s pause, giving two buzzes. On O and later the
        // channel's vibration setting governs instead.
        if (preferences.getBoolean("set_vibration_status", true))
            notification.setVibrate(new long[] {
                    1000, 1000, 1000, 1000, 1000
            });
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("drink_water",
                    context.getResources().getString(R.string.app_name), importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            if (preferences.getBoolean("set_ringing_status", true)) {
                if (!preferences.getString("set_ringtone", "").isEmpty()) {
                    notification.setSound(Uri.parse(preferences.getString("set_ringtone", "")));
                    // From O the channel plays the sound; it is set when the channel is first made.
                    channel.setSound(Uri.parse(preferences.getString("set_ringtone", "")), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    notification.setSound(ringtoneSound);
                }

            }
            // Vibration is enabled on the channel only when the preference is on. It takes effect
            // only if this call creates the channel.
            if (preferences.getBoolean("set_vibration_status", true)) {
                channel.enableVibration(true);
            }
            notification.setAutoCancel(true);
            notification.setChannelId("drink_water");
            manager.createNotificationChannel(channel);


        }
        manager.notify(100, notification.build());
    }

    /**
     * Static wrapper that calls showIntakeCompleteNotification on the given service with the given
     * context. The handler and timer paths pass the service and its stored context.
     */
    public static void dispatchIntakeNotification(ReminderService reminderService, Context context, String currentTime) {
        reminderService.showIntakeCompleteNotification(context, currentTime);
    }
    /**
     * Returns the context field, which is null before onCreate.
     */
    public static Context getServiceContext(ReminderService reminderService) {
        return reminderService.context;
    }
    /**
     * mainTask uses this to reach mainHandler from the Timer thread.
     */
    public static Handler getMainHandler(ReminderService reminderService) {
        return reminderService.mainHandler;
    }

}
