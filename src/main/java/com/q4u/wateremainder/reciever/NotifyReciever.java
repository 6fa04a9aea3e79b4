/*
 * Decides, on each broadcast, whether and how to remind about drinking water. onReceive compares
 * the current water value with the water need from AppPreference. Above the need, it may post
 * showIntakeNotification, gated by ringer mode, a per-mode switch and a minimum gap since the last
 * post. Otherwise it runs checkReminders, which matches enabled reminders from DrinkWaterDatabase
 * against today's weekday and the current time, then posts addNewNotification or opens
 * TransparentNotifyActivity. Both notifications use channel "drink_water" and id 100, so each
 * replaces the other. Sound and vibration follow keys in the default SharedPreferences.
 */
package com.q4u.wateremainder.reciever;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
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

import androidx.core.app.NotificationCompat;

import app.server.v2.Slave;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.SplashActivityV3;
import com.q4u.wateremainder.activity.TransparentNotifyActivity;
import com.q4u.wateremainder.database.DrinkWaterDatabase;
import com.q4u.wateremainder.model.ReminderModel;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receiver to monitor broadcast
 */
public class NotifyReciever extends BroadcastReceiver {

    public String time;
    /**
     * Today's Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday; checkReminders sets it
     * before using it to index each reminder's week flags.
     */
    public int day;
    public String lastLabel;
    /**
     * Fetched again from FirebaseAnalytics each time a notification is built; addNewNotification
     * logs its events through it.
     */
    public FirebaseAnalytics analytics;

    @Override
    public void onReceive(final Context context, Intent intent) {
        System.out.println("NotifyReciever.onReceive");

        /*check phone is on Ringer mode or at silent Mode*/
        AppPreference appPreference = new AppPreference(context);
        System.out.println("NotifyReciever.setNotificationsAlarm Ringer" + appPreference.isDeviceStatus());

        int currentVlu = appPreference.getCurrentWaterValue();
        int wNeeded = appPreference.getWaterNeed();
        System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + currentVlu + " " + wNeeded);

        // Milliseconds since the last intake notification. The stored value is refreshed after
        // each post, so it gates the next one. Example: stored 1,000,000 and now 1,600,000 gives
        // 600,000, which passes a time key of 600,000 but not one of 600,001.
        long lastNotificationTime = appPreference.getTotalUsageNotification();
        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - lastNotificationTime;
        // The comparison is strict: with value 3,068 and need 3,068, the call goes to
        // checkReminders rather than the intake notification.
        if (currentVlu > wNeeded) {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
            System.out.println("NotifyReciever.onReceive Audio Manager" + mAudioManager);
            // Every mode also needs the further-remind switch. The three branches differ only in
            // which per-mode switch they read, and ringer modes other than these three post
            // nothing.
            switch (mAudioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    if (appPreference.isFurtherRemindStatus()) {
                        if (appPreference.getSilentStatus()) {

                            // The gap must reach getTimeKey(), compared in the same milliseconds
                            // as System.currentTimeMillis().
                            if (timeTaken >= appPreference.getTimeKey()) {

                                showIntakeNotification(context, AppUtils.getCurrentTime());
                                // The time is stamped only after posting, so if
                                // showIntakeNotification throws, the old time stays and the next
                                // broadcast tries again.
                                appPreference.setTotalUsageNotification(System.currentTimeMillis());

                            } else {
                                System.out.println("MessageService.handleMessage not 24 hours ");
                            }
                        }
                    }
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    if (appPreference.isFurtherRemindStatus()) {
                        // Vibrate mode is gated by the vibration switch, not the ringing one.
                        if (appPreference.getVibrationStatus()) {

                            if (timeTaken >= appPreference.getTimeKey()) {
                                showIntakeNotification(context, AppUtils.getCurrentTime());
                                appPreference.setTotalUsageNotification(System.currentTimeMillis());

                            } else {
                                System.out.println("MessageService.handleMessage not 24 hours ");
                            }
                        }
                    }
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    if (appPreference.isFurtherRemindStatus()) {
                        // Normal mode is gated by the ringing switch.
                        if (appPreference.getRingingStatus()) {

                            if (timeTaken >= appPreference.getTimeKey()) {

                                showIntakeNotification(context, AppUtils.getCurrentTime());
                                appPreference.setTotalUsageNotification(System.currentTimeMillis());

                            } else {
                                System.out.println("MessageService.handleMessage not 24 hours ");
                            }
                        }
                    }
                    break;
            }


        } else {
            System.out.println("NotifyReciever.onReceive ETC_1 " + Slave.clickLink);


            // Reached whenever the need is not exceeded, whatever action the broadcast carried.
            checkReminders(context);

        }
    }

    /**
     * Posts the intake notification, with the given time text in both its collapsed and expanded
     * custom layouts. Throttling and ringer checks are left to the caller.
     */
    public final void showIntakeNotification(Context context, String time) {

        // The analytics instance is refreshed here but no event is logged in this method.
        analytics = FirebaseAnalytics.getInstance(context);


        // The tap target is DashboardActivity. NEW_TASK is needed because a receiver context has
        // no activity task of its own.
        Intent resultIntent = new Intent(context, DashboardActivity.class);
        resultIntent.addCategory(context.getPackageName());
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appPreference.edit();

        resultIntent.putExtra("isNotification", true);
        // Request code 1 keeps this PendingIntent apart from addNewNotification's, which uses code
        // 4. With flags 0, an existing matching PendingIntent is reused as it is, which makes no
        // difference because these extras never change.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, resultIntent, 0);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent cancelIntent = new Intent(context, SplashActivityV3.class);
        cancelIntent.addCategory(context.getPackageName());
        cancelIntent.putExtra("missed_notification", true);
        cancelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingCancelIntent = PendingIntent.getActivity(context, 2, cancelIntent, 0);

        // The small layout is the collapsed view, and the larger one shows when the notification
        // is expanded; both get the same time text.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_intake_complete);
        RemoteViews remoteViewsSmall = new RemoteViews(context.getPackageName(), R.layout.custom_small_intake_complete);
        remoteViews.setTextViewText(R.id.currentTime, time);
        remoteViewsSmall.setTextViewText(R.id.currentTime, time);

        // The channel id passed here is ignored below O; from O on it must match the channel
        // created further down.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "drink_water").
                setSmallIcon(R.mipmap.ic_notification).
                setContentText("Its time To Drink Water").
                setCustomContentView(remoteViewsSmall)
                .setCustomBigContentView(remoteViews);
        // A tap opens the dashboard.
        builder.setContentIntent(pendingIntent);


        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);

        // Below O, the LED flashes green, 300 ms on and 100 ms off.
        builder.setLights(Color.GREEN, 300, 100);

        // Ringing counts as on when the key was never written. An empty ringtone string falls back
        // to the system default notification sound.
        if (appPreference.getBoolean("set_ringing_status", true)) {
            if (!appPreference.getString("set_ringtone", "").isEmpty()) {

                builder.setSound(Uri.parse(appPreference.getString("set_ringtone", "")));
            } else {
                builder.setSound(defaultSoundUri);

            }
        }
        if (appPreference.getBoolean("set_vibration_status", true)) {

            // The pattern waits 1 s, vibrates 1 s, pauses 1 s, vibrates 1 s, then pauses 1 s.
            builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance;

        // From O on, lights, sound, vibration and importance come from the channel, so the same
        // settings are applied to it here; the builder values above serve older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel is named with the app_name string, and high importance lets the
            // notification make sound and pop up on screen.
            NotificationChannel notificationChannel = new NotificationChannel("drink_water", context.getResources().getString(R.string.app_name), importance);
            notificationChannel.enableLights(true);
            // From O on, this red channel light takes the place of the builder's green one.
            notificationChannel.setLightColor(Color.RED);

            //for ringtone
            if (appPreference.getBoolean("set_ringing_status", true)) {
                if (!appPreference.getString("set_ringtone", "").isEmpty()) {

                    builder.setSound(Uri.parse(appPreference.getString("set_ringtone", "")));
                    // From O the channel plays the sound; it is set when the channel is first made.
                    notificationChannel.setSound(Uri.parse(appPreference.getString("set_ringtone", "")), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    builder.setSound(defaultSoundUri);

                }
            }
            if (appPreference.getBoolean("set_vibration_status", true)) {
                // From O on, the channel decides vibration, not the builder pattern set above.
                notificationChannel.enableVibration(true);
            }

            builder.setAutoCancel(true);
            builder.setChannelId("drink_water");
            // Creating a channel with an id that already exists does not fail, so this call runs
            // on every post.
            notificationManager.createNotificationChannel(notificationChannel);

        }
        // With a fixed id of 100, a new intake notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(100, builder.build());

    }


    /**
     * Sent as the type_id extra of the dismiss broadcast, and used as that broadcast
     * PendingIntent's request code.
     */
    public int notificationId = 5;


    /**
     * Posts the reminder notification: one custom layout with a drink button and a later button,
     * plus the given time text.
     */
    public final void addNewNotification(Context context, String time) {
        System.out.println("NotifyReciever.addNewNotification");

        analytics = FirebaseAnalytics.getInstance(context);


        // Used both to create the channel and to post the notification.
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(context, SplashActivityV3.class);
        resultIntent.addCategory(context.getPackageName());

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appPreference.edit();

        resultIntent.putExtra("click_type", "notification");
        // The drink action goes through SplashActivityV3 with click_type "notification" and
        // click_value "app_dashboard", the pair that MapperActivity-style routing expects.
        resultIntent.putExtra("click_value", "app_dashboard");
        // setFlags replaces the flag added above, leaving NEW_TASK plus CLEAR_TOP, so a running
        // splash instance comes forward with the activities above it cleared.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 4 separates this PendingIntent from the intake one, which uses code 1.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 4, resultIntent, 0);


        // The later button sends a broadcast to CancelNotifyReciever with action "cancel_btn",
        // which that receiver requires before it clears the app's notifications.
        Intent cancelIntent = new Intent(context, CancelNotifyReciever.class);
        cancelIntent.setAction("cancel_btn");
        cancelIntent.putExtra("type_id", notificationId);

        cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 5, from notificationId, keeps this broadcast PendingIntent distinct from
        // the activity ones.
        PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(context, notificationId, cancelIntent, 0);


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_nottification);

        // Button taps are wired on the RemoteViews; the content intent below gives the rest of the
        // notification the same drink action.
        remoteViews.setOnClickPendingIntent(R.id.text_drink, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.text_later, pendingCancelIntent);
        remoteViews.setTextViewText(R.id.currentTime, time);


        // Both events are logged each time the notification is built, not when a button is
        // pressed. Their values, 4 and 5, are the drink request code and notificationId.
        Bundle bundle = new Bundle();
        bundle.putInt("small_drink_water", 4);
        analytics.logEvent("SMALL_DRINK_WATER_NOTIFY", bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("small_drink_water", 5);
        analytics.logEvent("SMALL_CANCEL_WATER_NOTIFY", bundle1);

        System.out.println("NotifyReciever.addNewNotification"
                + R.id.text_drink + " " + R.id.text_later);
        // The same layout serves as both the collapsed and the expanded view.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "drink_water").
                setSmallIcon(R.mipmap.ic_notification).
                setContentText("Its time To Drink Water").
                setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews);
        builder.setContentIntent(pendingIntent);

        builder.setAutoCancel(true);
        // This early build holds the flags and defaults gathered below. The notification actually
        // posted is built again from the builder at the end, and only the defaults are carried
        // over.
        Notification notification = builder.build();

        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

        // Lights and sound set after the early build still reach the posted notification, because
        // that one is built from the builder afterwards.
        builder.setLights(Color.GREEN, 300, 100);
        if (appPreference.getBoolean("set_ringing_status", true)) {
            if (!appPreference.getString("set_ringtone", "").isEmpty()) {

                builder.setSound(Uri.parse(appPreference.getString("set_ringtone", "")));
            } else {
                // Without a custom ringtone, the system default sound is requested through the
                // defaults bits rather than a URI.
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
        }


        // Default lights are requested whatever the user's settings.
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        if (appPreference.getBoolean("set_vibration_status", true)) {

            // Vibration uses the system default pattern here, unlike the fixed pattern in
            // showIntakeNotification.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }


        int importance;
        // Same channel id and settings as showIntakeNotification, so both methods share one
        // channel, and the first of them to run fixes its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("drink_water", context.getResources().getString(R.string.app_name), importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            //for ringtone
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

            // Same ringtone choice as below O: a custom URI goes on both builder and channel,
            // otherwise the default sound bit is used.
            if (appPreference.getBoolean("set_ringing_status", true)) {
                if (!appPreference.getString("set_ringtone", "").isEmpty()) {

                    builder.setSound(Uri.parse(appPreference.getString("set_ringtone", "")));
                    // From O the channel plays the sound; it is set when the channel is first made.
                    notificationChannel.setSound(Uri.parse(appPreference.getString("set_ringtone", "")), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
            }
            if (appPreference.getBoolean("set_vibration_status", true)) {

                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }

            notification.defaults |= Notification.DEFAULT_LIGHTS;
            builder.setAutoCancel(true);
            builder.setChannelId("drink_water");
            // Repeated creation with the same id does not fail, so this call runs on every post.
            mNotifyManager.createNotificationChannel(notificationChannel);

        }
        // Id 100 is the same one showIntakeNotification uses, so this replaces an intake
        // notification that is already showing. The defaults gathered above go on the one posted.
        builder.setDefaults(notification.defaults);
        mNotifyManager.notify(100, builder.build());

    }

    /**
     * Posts a reminder for each enabled reminder whose flag for today is set and whose time text
     * equals the current time, choosing between a notification and a full-screen activity.
     */
    public void checkReminders(Context context) {

        DrinkWaterDatabase drinkWaterDatabase = new DrinkWaterDatabase(context);
        // Every stored reminder is loaded on each call and filtered in the loop below.
        ArrayList<ReminderModel> reminderModelArrayList = drinkWaterDatabase.getReminders();

        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appPreference.edit();

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());


        // Every case assigns the same DAY_OF_WEEK value, so day is simply today's number, for
        // example 4 on Wednesday.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                break;
            case Calendar.MONDAY:
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                break;
            case Calendar.TUESDAY:
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                break;
            case Calendar.WEDNESDAY:
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                break;
            case Calendar.THURSDAY:
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                break;
            case Calendar.FRIDAY:
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                break;
            case Calendar.SATURDAY:
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                break;
        }
        System.out.println("MyAlarmNotification.setNotificationsAlarm" + day);

        ArrayList<String> realist = new ArrayList<>();
        ArrayList<String> tempList = new ArrayList<>();


        // Reminders are handled one by one. Several matching at once each post, and since the
        // notifications share id 100, only the last one stays visible.
        for (int i = 0; i < reminderModelArrayList.size(); i++) {
            System.out.println("MyAlarmNotification.setNotificationsAlarmhdhsjskalaldkkslssl" + reminderModelArrayList.get(i).switchStatus + " " + reminderModelArrayList.get(i).time + " " + reminderModelArrayList.get(i).weekFlags + " " + realist);

            // The enabled state is stored as text and compared case-sensitively, so only exactly
            // "true" passes.
            if (reminderModelArrayList.get(i).switchStatus.equals("true")) {
                String weekFlags = reminderModelArrayList.get(i).weekFlags;
                System.out.println("NotifyReciever.setNotificationsAlarm sjsskslsls" + weekFlags);
                // weekFlags is a JSON list parsed by AppUtils, with entry 0 for Sunday; on
                // Wednesday (day 4), entry 3 is read. A list with fewer than day entries makes get
                // throw IndexOutOfBoundsException.
                ArrayList<String> dayFlags = AppUtils.fromJsonList(weekFlags);
                System.out.println("NotifyReciever.setNotificationsAlarmkkdkdkdkd" + dayFlags.get(day - 1) + " " + dayFlags.size());

                if (dayFlags.get(day - 1).equals("true")) {
                    String reminderTime = reminderModelArrayList.get(i).time;
                    System.out.println("NotifyReciever.setNotificationsAlarmjdhydyfjfkf" + AppUtils.getCurrentTime() + " " + reminderTime);

                    // This is plain string equality with AppUtils.getCurrentTime(), so a reminder
                    // fires only when a call happens while the formatted current time equals the
                    // stored text, and both must use the same format.
                    if (AppUtils.getCurrentTime().equals(reminderTime)) {
                        System.out.println("MyAlarmNotification.setNotificationsAlarm currentTime" + AppUtils.getCurrentTime());
                        int currentVlu = appPreference.getInt("set_current_water_Value", 0);
                        int wNeeded = appPreference.getInt("water_need", 3068);
                        AudioManager mAudioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
                        // Same three ringer modes as onReceive, but each switch is read straight
                        // from its preference key and counts as on when unset; other modes post
                        // nothing.
                        switch (mAudioManager.getRingerMode()) {
                            case AudioManager.RINGER_MODE_SILENT:

                                System.out.println("MyAlarmNotification.setFurtherNotificationAlarm" + currentVlu + " " + wNeeded);
                                if (appPreference.getBoolean("set_silent_status", true)) {
                                    // slave_etc equal to "1", ignoring case, selects the
                                    // notification. Any other value, including an unset key, opens
                                    // TransparentNotifyActivity instead.
                                    if (appPreference.getString("slave_etc", "").equalsIgnoreCase("1")) {
                                        System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd " + " lockscreen RInger");
                                        addNewNotification(context, AppUtils.getCurrentTime());
                                    } else {
                                        System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");

                                        // Started from the receiver context, so NEW_TASK is
                                        // required; with it, CLEAR_TASK clears the task the
                                        // activity lands in before it starts.
                                        Intent intent = new Intent(context
                                                , TransparentNotifyActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                                .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                                break;
                            case AudioManager.RINGER_MODE_VIBRATE:

                                // Vibrate mode checks the vibration switch, with the same
                                // notification-or-activity choice as silent mode.
                                if (appPreference.getBoolean("set_vibration_status", true)) {

                                    if (appPreference.getString("slave_etc", "").equalsIgnoreCase("1")) {
                                        System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd " + "Vibrate small");
                                        addNewNotification(context, AppUtils.getCurrentTime());
                                    } else {
                                        System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");

                                        Intent intent = new Intent(context
                                                , TransparentNotifyActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                                .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:

                                // Normal mode checks the ringing switch before making the same
                                // choice.
                                if (appPreference.getBoolean("set_ringing_status", true)) {
                                    if (appPreference.getString("slave_etc", "").equalsIgnoreCase("1")) {
                                        System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd  " + "lockscreen RInger");

                                        addNewNotification(context, AppUtils.getCurrentTime());
                                    } else {
                                        System.out.println("NotifyReciever.setNotificationsAlarmddjjdjd");
                                        Intent intent = new Intent(context
                                                , TransparentNotifyActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                                .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                                System.out.println("SettingFragment.setmSelectToneRinging Mode");
                                break;


                        }


                    }


                }
            }

            System.out.println("NotifyReciever.setNotificationsAlarmjfhhfh" + lastLabel + " " + time);
        }


    }


}
