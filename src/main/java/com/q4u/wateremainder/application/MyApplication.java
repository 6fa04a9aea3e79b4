/*
 * Sets up the app process. Multidex support is installed when the base context attaches. On
 * creation, the Audience Network ads SDK is initialized and a NotificationReminderReciever is
 * registered for the once-a-minute time tick broadcast on the application context.
 */
package com.q4u.wateremainder.application;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.q4u.wateremainder.reciever.NotificationReminderReciever;

public class MyApplication extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // ACTION_TIME_TICK reaches only receivers registered in code.
        registerReceiver(new NotificationReminderReciever(), new IntentFilter(Intent.ACTION_TIME_TICK));
    }
}
