package com.q4u.wateremainder.application;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs after super.attachBaseContext so the context is attached before secondary dex files
        // are loaded.
        MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
