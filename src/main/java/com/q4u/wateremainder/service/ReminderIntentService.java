/*
 * Decides, for each intent it receives, whether to alert the user about drinking water. When the
 * stored intake already exceeds the daily need, it posts an intake-complete notification. That
 * happens only if the current ringer mode's preference allows it and enough time has passed since
 * the last such notice, whose timestamp it then saves. Otherwise checkReminders walks the saved
 * reminders. For each one switched on for today whose time equals the current time, it either
 * posts a custom reminder notification or opens a transparent activity, again gated by ringer
 * mode. Both notification methods use the drink_water channel and post under id 100, so a newer
 * notice replaces the older one.
 */
package com.q4u.wateremainder.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Calendar;

/**
 * IntentService runs onHandleIntent on its worker thread one intent at a time, so the saved
 * timestamp is read and written in order.
 */
public class ReminderIntentService extends IntentService {
    /**
     * Calendar day of week, 1 for Sunday through 7 for Saturday; set on each checkReminders call
     * and used there to pick today's flag.
     */
    public int day;
    /**
     * Serves both as the request code of the later-button broadcast and as the type_id extra that
     * broadcast carries.
     */
    public int notificationId = 5;

    public ReminderIntentService() {
        super("");
    }

    /**
     * Builds the reminder from the custom_nottification layout: its drink text opens the splash
     * screen and its later text sends a broadcast to CancelNotifyReciever. Sound, vibration and
     * lights are gathered as default bits and copied onto the builder just before posting under id
     * 100.
     */
    public final void showCustomNotification(Context context, String currentTime) {
        System.out.println("NotifyReciever.addNewNotification");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, SplashActivityV3.class);
        intent.addCategory(context.getPackageName());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mPrefsEdit = mPrefs.edit();
        intent.putExtra("click_type", "notification");
        intent.putExtra("click_value", "app_dashboard");
        // setFlags overwrites the flag added by addFlags above, leaving NEW_TASK together with
        // CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 4 keeps this PendingIntent apart from those made with codes 1, 2 and 5 in
        // this class; with flags 0 an existing matching PendingIntent is reused with its old
        // extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 4, intent, 0);

        ////////////// remind Intent /////////////////////////////
        Intent cancelIntent = new Intent(context, CancelNotifyReciever.class);
        cancelIntent.setAction("cancel_btn");
        cancelIntent.putExtra("type_id", notificationId);
        cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, notificationId, cancelIntent, 0);
        ////////////////////////////////////////////////////////////////////////////
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_nottification);

        contentView.setOnClickPendingIntent(R.id.text_drink, contentIntent);
        contentView.setOnClickPendingIntent(R.id.text_later, pendingIntentCancel);
        // The layout shows the time string passed in by the caller.
        contentView.setTextViewText(R.id.currentTime, currentTime);

        Bundle remindmelater = new Bundle();
        remindmelater.putInt("small_drink_water", 4);
        Bundle cancel = new Bundle();
        cancel.putInt("small_drink_water", 5);
        System.out.println("NotifyReciever.addNewNotification" + R.id.text_later + " " + R.id.text_drink);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, "drink_water")
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentText("Its time To Drink Water")
                .setCustomContentView(contentView)
                .setCustomBigContentView(contentView);
        mNotifyBuilder.setContentIntent(contentIntent);
        mNotifyBuilder.setAutoCancel(true);
        // This Notification is never posted; it only collects bits in its defaults field, which
        // setDefaults copies to the builder before the final build.
        Notification notification = mNotifyBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Lights set after the build above still reach the posted notification, because the
        // builder is built again at the end.
        mNotifyBuilder.setLights(Color.GREEN, 300, 100);

        // Sound is added only when the ringing preference is on, which is the default when unset;
        // a stored ringtone string is parsed as a URI, and an empty one falls back to the system
        // default sound.
        if (mPrefs.getBoolean("set_ringing_status", true)) {

            if (!mPrefs.getString("set_ringtone", "").isEmpty()) {

                mNotifyBuilder.setSound(Uri.parse(mPrefs.getString("set_ringtone", "")));
            } else {

                // Use the defalut ringtone
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
        }
        // Default lights are always requested, whatever the preferences say.
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        if (mPrefs.getBoolean("set_vibration_status", true)) {

            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // On O and later the same sound and vibration choices are repeated, because from O the
        // channel rather than the builder decides them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            // Configure the notification channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // The channel id must match the builder's channel id; both methods in this class use
            // the same id, so both notices share one channel.
            NotificationChannel channel = new NotificationChannel("drink_water",
                    context.getResources().getString(R.string.app_name), importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);


            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (mPrefs.getBoolean("set_ringing_status", true)) {
                if (!mPrefs.getString("set_ringtone", "").isEmpty()) {

                    mNotifyBuilder.setSound(Uri.parse(mPrefs.getString("set_ringtone", "")));
                    // From O the channel plays the sound; it is set when the channel is first made.
                    channel.setSound(Uri.parse(mPrefs.getString("set_ringtone", "")), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {

                    // Use the defalut ringtone
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
            }

            if (mPrefs.getBoolean("set_vibration_status", true)) {

                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            notification.defaults |= Notification.DEFAULT_LIGHTS;

            // send notification code
            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setChannelId("drink_water");
            // The channel is registered only after it is configured; changes made to the object
            // after registering would not reach the created channel.
            notificationManager.createNotificationChannel(channel);
        }

        // The defaults gathered above go on the notification posted.
        mNotifyBuilder.setDefaults(notification.defaults);
        // Id 100 is shared with showIntakeCompleteNotification, so either notice replaces the
        // other.
        notificationManager.notify(100, mNotifyBuilder.build());
    }

    /**
     * Posts the notice shown once today's intake exceeds the need, using a small and a big custom
     * layout that both show currentTime; a tap opens DashboardActivity with isNotification set.
     * Unlike showCustomNotification, it sets sound and vibration on the builder directly.
     */
    public final void showIntakeCompleteNotification(Context context, String currentTime) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.addCategory(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mPrefsEdit = mPrefs.edit();
        intent.putExtra("isNotification", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1/* Request code */, intent,
                0);

        // System default notification sound, used when ringing is on but no ringtone is stored.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent1 = new Intent(context, SplashActivityV3.class);
        intent1.addCategory(context.getPackageName());
        intent1.putExtra("missed_notification", true);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 2, intent1, 0);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_intake_complete);
        RemoteViews smlRemoteView = new RemoteViews(context.getPackageName(), R.layout.custom_small_intake_complete);
        contentView.setTextViewText(R.id.currentTime, currentTime);
        smlRemoteView.setTextViewText(R.id.currentTime, currentTime);

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, "drink_water")
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentText("Its time To Drink Water")
                .setCustomContentView(smlRemoteView)
                .setCustomBigContentView(contentView);

        // A tap opens the dashboard.
        mNotifyBuilder.setContentIntent(pendingIntent);
        mNotifyBuilder.setAutoCancel(true);
        mNotifyBuilder.setLights(Color.GREEN, 300, 100);

        if (mPrefs.getBoolean("set_ringing_status", true)) {

            if (!mPrefs.getString("set_ringtone", "").isEmpty()) {

                mNotifyBuilder.setSound(Uri.parse(mPrefs.getString("set_ringtone", "")));
            } else {

                mNotifyBuilder.setSound(sound);
            }
        }
        if (mPrefs.getBoolean("set_vibration_status", true)) {
            // The first value is the wait before vibrating, then values alternate on and off: wait
            // 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
            mNotifyBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }


        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name = context.getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("drink_water",
                    name,
                    importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);


            if (mPrefs.getBoolean("set_ringing_status", true)) {

                if (!mPrefs.getString("set_ringtone", "").isEmpty()) {

                    mNotifyBuilder.setSound(Uri.parse(mPrefs.getString("set_ringtone", "")));
                    // From O the channel plays the sound; it is set when the channel is first made.
                    mChannel.setSound(Uri.parse(mPrefs.getString("set_ringtone", "")), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {

                    mNotifyBuilder.setSound(sound);
                }
            }
            if (mPrefs.getBoolean("set_vibration_status", true)) {

                // On O and later vibration comes from the channel, so it is switched on here as
                // well as on the builder.
                mChannel.enableVibration(true);
            }

            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setChannelId("drink_water");
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Same id 100 as the reminder notice.
        mNotificationManager.notify(100, mNotifyBuilder.build());


    }

    /**
     * Ignores the intent's contents. Only a strict excess of intake over need takes the
     * intake-complete path, so with a need of 3068 an intake of exactly 3068 still goes to
     * checkReminders.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        System.out.println("ReminderService.onCreate");
        AppPreference appPreference = new AppPreference(getApplicationContext());
        System.out.println("ReminderSercice.setNotificationsAlarm Ringer" + appPreference.isDeviceStatus());
        int currentWater = appPreference.getCurrentWaterValue();
        int mPrefWaterNeed = appPreference.getWaterNeed();
        System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + currentWater + " " + mPrefWaterNeed);

        long totalusage = appPreference.getTotalUsageNotification();

        // Milliseconds since the last intake-complete notice, taken from the timestamp saved after
        // each post; a post 40 minutes ago gives 2,400,000.
        long elapsedMillis = System.currentTimeMillis() - totalusage;


        if (currentWater > mPrefWaterNeed) {

            AudioManager audiomanager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            System.out.println("NotifyReciever.onReceive Audio Manager" + audiomanager);

            // Each ringer mode is gated by its own preference plus the further-remind switch; any
            // other mode value posts nothing.
            switch (audiomanager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:

                    if (appPreference.isFurtherRemindStatus()

                            &&
                            appPreference.getSilentStatus()
                            ) {

                        // If getTimeKey returned 3,600,000, the 2,400,000 example above would skip
                        // posting until an hour had passed.
                        if (elapsedMillis >=
                                appPreference.getTimeKey()
                        ) {

                            showIntakeCompleteNotification(getApplicationContext(), AppUtils.getCurrentTime());
                            // Saving the current time restarts the wait; it is saved only after a
                            // post, so skipped checks do not push the next notice back.
                            appPreference.setTotalUsageNotification(System.currentTimeMillis());
                        } else {

                            System.out.println("MessageService.handleMessage not 24 hours ");
                        }


                    }
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    if (appPreference.isFurtherRemindStatus() && appPreference.getRingingStatus()) {
                        if (elapsedMillis >=
                                appPreference.getTimeKey()
                        ) {

                            showIntakeCompleteNotification(getApplicationContext(), AppUtils.getCurrentTime());
                            appPreference.setTotalUsageNotification(System.currentTimeMillis());
                        } else {

                            System.out.println("MessageService.handleMessage not 24 hours ");
                        }


                    }

                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    if (appPreference.isFurtherRemindStatus()

                            && appPreference.getVibrationStatus()
                    ) {


                        if (elapsedMillis >= appPreference.getTimeKey()) {

                            showIntakeCompleteNotification(getApplicationContext(), AppUtils.getCurrentTime());
                            appPreference.setTotalUsageNotification(System.currentTimeMillis());
                        } else {

                            System.out.println("MessageService.handleMessage not 24 hours ");
                        }


                    }

                    break;
            }
        } else {

            System.out.println("NotifyReciever.onReceive ETC_1 " + Slave.clickLink);
            // Intake is not above the need, so the scheduled reminders decide whether to alert.
            checkReminders(getApplicationContext());

        }

    }

    /**
     * Reads every reminder from DrinkWaterDatabase and alerts for each one that is switched on,
     * enabled for today and whose stored time string equals AppUtils.getCurrentTime() exactly. A
     * reminder therefore fires only if this runs while the two strings match. The kind of alert
     * depends on the ringer mode, that mode's preference and the slave_etc value.
     */
    public void checkReminders(Context context) {

        DrinkWaterDatabase db = new DrinkWaterDatabase(context);
        ArrayList<ReminderModel> arrayList = db.getReminders();
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mPrefsEdit = mPrefs.edit();
        Calendar now = Calendar.getInstance();
        System.out.println("Current time => " + now.getTime());

        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1, so subtracting 1 gives a 0-based index into the week flags:
        // Wednesday is 4 and reads index 3.
        int sourceDay = day - 1;
        System.out.println("MyAlarmNotification.setNotificationsAlarm" + day + "");

        ArrayList<String> targetDaysList = new ArrayList<>();
        ArrayList<String> daysList = new ArrayList<>();

        // check every reminder enabled for today against the current time
        for (int i = 0; i < arrayList.size(); i++) {

            System.out.println("MyAlarmNotification.setNotificationsAlarmhdhsjskalaldkkslssl" +
                    arrayList.get(i).switchStatus + " " + arrayList.get(i).time + " " +
                    arrayList.get(i).weekFlags + " " + targetDaysList);

            // switchStatus is compared as a string; anything but exactly "true", including "True",
            // skips the reminder.
            if (!arrayList.get(i).switchStatus.equals("true")) {
                continue;
            }

            String weekFlags = arrayList.get(i).weekFlags;
            System.out.println("NotifyReciever.setNotificationsAlarm sjsskslsls" + weekFlags);
            // The week flags JSON becomes a list of strings, which must hold at least sourceDay +
            // 1 entries or get throws.
            ArrayList<String> daylists = AppUtils.fromJsonList(weekFlags);
            System.out.println("NotifyReciever.setNotificationsAlarmkkdkdkdkd" + daylists.get(sourceDay) + " " +
                    daylists.size());


            // Only the string "true" at today's index enables the reminder today.
            if (daylists.get(sourceDay).equals("true")) {

                String time = arrayList.get(i).time;
                System.out.println("NotifyReciever.setNotificationsAlarmjdhydyfjfkf" + AppUtils.getCurrentTime() + " " + time);

                if (AppUtils.getCurrentTime().equals(time)) {

                    System.out.println("MyAlarmNotification.setNotificationsAlarm currentTime" + AppUtils.getCurrentTime());

                    // Read here only for the silent-mode log line; the need defaults to 3068 when
                    // unset.
                    int currentWater = mPrefs.getInt("set_current_water_Value", 0);

                    int mPrefWaterNeed = mPrefs.getInt("water_need",
                            3068);

                    AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                    // Same gating by ringer mode as onHandleIntent, but through raw preference
                    // keys that each default to true when unset.
                    switch (audiomanager.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + currentWater + " " + mPrefWaterNeed);

                            if (mPrefs.getBoolean("set_silent_status", true)) {

                                // A slave_etc value of 1, in any letter case, posts the custom
                                // notification; any other value, including the empty default,
                                // starts TransparentNotifyActivity instead.
                                if (mPrefs.getString("slave_etc", "").equalsIgnoreCase("1")) {
                                    System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd " + " lockscreen RInger");
                                    showCustomNotification(context, AppUtils.getCurrentTime());
                                } else {
                                    System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");
                                    Intent intent = new Intent(context, TransparentNotifyActivity.class);
                                    // NEW_TASK is required to start an activity from a
                                    // non-activity context; with CLEAR_TASK, the activity's
                                    // existing task is cleared before it launches.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                }

                            }
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:

                            if (mPrefs.getBoolean("set_ringing_status", true)) {
                                if (mPrefs.getString("slave_etc", "").equalsIgnoreCase("1")) {
                                    System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd " + " lockscreen RInger");
                                    showCustomNotification(context, AppUtils.getCurrentTime());

                                } else {

                                    System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");
                                    Intent intent = new Intent(context, TransparentNotifyActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                }
                            }
                            // Logged in normal mode whether or not the ringing preference allowed
                            // an alert.
                            System.out.println("SettingFragment.setmSelectToneRinging Mode");
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            // Vibrate mode takes the same two paths, gated by the vibration
                            // preference.
                            if (mPrefs.getBoolean("set_vibration_status", true)) {

                                if (mPrefs.getString("slave_etc", "").equalsIgnoreCase("1")) {

                                    System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd Vibrate small");
                                    showCustomNotification(context, AppUtils.getCurrentTime());
                                } else {

                                    System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");
                                    Intent intent = new Intent(context, TransparentNotifyActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                }

                            }

                            break;
                    }
                }
            }


        }
    }


}
