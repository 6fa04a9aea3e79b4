/*
 * Handles the "cancel_btn" broadcast sent by a reminder notification's later button, clearing
 * every notification this app has posted.
 */
package com.q4u.wateremainder.reciever;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelNotifyReciever extends BroadcastReceiver {


    /**
     * Last type_id received, 0 when the extra is absent; it is only logged.
     */
    public int typeId;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null != intent.getAction()) {
            if (intent.getAction().equalsIgnoreCase("cancel_btn")) {
                typeId = intent.getIntExtra("type_id", 0);
                System.out.println("CancelNotifyReciever.onReceive " + typeId);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                // cancelAll removes every notification from this app, not just the one tied to
                // typeId.
                notificationManager.cancelAll();
            }
        }

    }
}
