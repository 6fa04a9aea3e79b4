/*
 * Gives every screen a common setup and shared helpers: onCreate inflates the layout the subclass
 * returns from getLayoutId, then fetches the AHandler singleton and a Utils instance. The ad,
 * share, update and exit helpers all go through those two fields, so they work only after
 * super.onCreate has run. Subclasses also use setupToolbar for a titled toolbar that closes the
 * screen, and startReminderService to launch ReminderService.
 */
package com.q4u.wateremainder.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adshandler.AHandler;
import app.adshandler.PromptHander;
import app.serviceprovider.Utils;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.engine.TransLaunchFullAdsActivity;
import com.q4u.wateremainder.service.ReminderService;

public abstract class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public AHandler adsHandler;
    /**
     * Called from onCreate just before setContentView, so a subclass may do window setup here that
     * must come before the layout, as requestWindowFeature does.
     */
    public abstract int getLayoutId();
    public Utils serviceUtils;
    /**
     * Holds the intent built by startReminderService.
     */
    public Intent reminderIntent;


    public void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showInterstitialAd()
    {
        adsHandler.showInterstitialAd(this);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void showPrompt()
    {
        new PromptHander().showPrompt(this);
    }
    public void showAppUpdate()
    {
        serviceUtils.showAppUpdate(this);
    }

    /**
     * Looks for ReminderService among the running services by class name and starts it if absent;
     * afterwards, whatever that check found, it starts the service again, through
     * startForegroundService from API 26 and startService below.
     */
    public void startReminderService() {
        new ReminderService();
        reminderIntent = new Intent(this, ReminderService.class);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        // Integer.MAX_VALUE asks for the whole list; the loop stops at the first class-name match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ReminderService.class.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                serviceRunning = true;
                break;
            }
        }
        if (!serviceRunning) {
            Log.i("Service status", "Not running");
            this.startService(reminderIntent);
        }
        // Start as a foreground service on API 26 and above
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(new Intent(this, ReminderService.class));
        }
        else{
            startService(new Intent(this, ReminderService.class));

        }
    }
    public  void shareApp()
    {
        serviceUtils.shareApp(this);
    }

    public void showExitAd()
    {
        adsHandler.showExitAd(this);
    }
    /**
     * Clears any earlier children first, so repeated calls show a single banner; a null layout is
     * ignored.
     */
    public void addBannerAd(ViewGroup layout_thumb) {
        if (layout_thumb != null && layout_thumb.getChildCount() > 0) {
            layout_thumb.removeAllViews();
        }
        if (layout_thumb != null) {
            layout_thumb.addView(adsHandler.getBannerView(this));
        }
    }
    /**
     * Works like addBannerAd, but with the handler's fallback banner view.
     */
    public void addFallbackBanner(ViewGroup layout_thumb) {
        if (layout_thumb != null && layout_thumb.getChildCount() > 0) {
            layout_thumb.removeAllViews();
        }
        if (layout_thumb != null) {
            layout_thumb.addView(adsHandler.getFallbackBannerView(this));
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        adsHandler=AHandler.getInstance();
        serviceUtils = new Utils();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    public void showInterstitial() {
        adsHandler.showInterstitial(this,false);
    }

    /**
     * Tells the ads handler the app is exiting, then launches TransLaunchFullAdsActivity with the
     * key "full_ads_type" and the value "Exit".
     */
    public void exitApp()
    {
            adsHandler.onAppExit(this);
            adsHandler.launchFullAds(this, TransLaunchFullAdsActivity.class, "full_ads_type", "Exit");

    }


    /**
     * Needs a view with id toolbar in the current layout, so it must run after onCreate sets the
     * content view; the navigation icon finishes the activity.
     */
    public void setupToolbar(final String title, boolean isDisplayHomeAsUpEnabled) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);

        if(isDisplayHomeAsUpEnabled) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Once setSupportActionBar has run and the up arrow is enabled, the finish listener is
            // attached again so tapping the arrow closes the screen.
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTitleMarginStart(0);
    }
}
