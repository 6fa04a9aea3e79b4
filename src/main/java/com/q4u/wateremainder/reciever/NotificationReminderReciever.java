/*
 * On each time-tick broadcast, scans the running services for the class name in the literal below.
 * It starts ReminderService when no running service reports that name.
 */
package com.q4u.wateremainder.reciever;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.q4u.wateremainder.service.ReminderService;

public class NotificationReminderReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("NotificationReminderReciever.onReceive");
        // ACTION_TIME_TICK arrives once a minute; any other action is ignored.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)){

            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean alarmUp = false;

            // Integer.MAX_VALUE asks for the whole list. The flag only ever goes from false to
            // true, so a later entry cannot undo a match.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                System.out.println("NotificationReminderReciever.onReceive" + service.service.getClassName());
                if ("so.xxxx.xxxxService".equals(service.service.getClassName())) {
                    alarmUp = true;
                }
            }
            if (!alarmUp) {
                context.startService(new Intent(context, ReminderService.class));
            }
        }
    }
}
