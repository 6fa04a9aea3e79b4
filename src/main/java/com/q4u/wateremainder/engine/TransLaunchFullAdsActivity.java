/*
 * Shows a full-screen ad chosen by the "full_ads_type" intent extra and then routes onward. For
 * "Launch", the next screen is chosen from AppPreference flags; "Exit" hands off to
 * AHandler.exitApp; "navigation" calls navigateOnAdsClosed. On the ad paths, routing happens in
 * the AppFullAdsCloseListner callback once the ad closes. When offline or when back is pressed,
 * handleFullAds does the same routing without an ad and then finishes. startTargetActivity carries
 * click_type and click_value from the launching intent to the next screen.
 */
package com.q4u.wateremainder.engine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.adshandler.AHandler;
import app.listener.AppFullAdsCloseListner;
import app.serviceprovider.Utils;

import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.HydrationActivity;
import com.q4u.wateremainder.activity.TutorialsActivity;
import com.q4u.wateremainder.util.AppPreference;

public class TransLaunchFullAdsActivity extends AppCompatActivity
{


    public AppMapperConstant mapperConstant;
    public String fullAdsType;
    /**
     * Read from the intent only for the "navigation" type, defaulting to false, and passed to
     * AHandler.showFullAds.
     */
    public boolean isForce;
    /**
     * Supplies the first-run flags, weight and wake and sleep times that decide the "Launch"
     * destination.
     */
    public AppPreference appPreference;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_full_ads_activity);
        mapperConstant = AppMapperConstant.getInstance();
        appPreference = new AppPreference(this);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        Intent intent = getIntent();
        if (intent != null)
        {
            fullAdsType = intent.getStringExtra("full_ads_type");
            // Type comparisons ignore case, so "NAVIGATION" or "launch" also match.
            if (fullAdsType.equalsIgnoreCase("navigation"))
            {
                intent.getStringExtra("activity_after_fullads");
                isForce = intent.getBooleanExtra("is_Force", false);
            }
        }

        // When Utils.isNetworkAvailable returns false, AHandler is skipped and routing runs at once in
        // handleFullAds.
        if (!Utils.isNetworkAvailable(this))
        {
            handleFullAds();
        }
        else
        {
            System.out.println("TransLaunchFullAdsActivity.onCreate..." + fullAdsType);
            // Only "Launch", "Exit" and "navigation" show an ad; any other type shows nothing and
            // leaves this activity open.
            if (fullAdsType.equalsIgnoreCase("Launch"))
            {
                AHandler.getInstance().showLaunchFullAds(this, new AppFullAdsCloseListner() {
                    @Override
                    public void onAdClosed() {
                        // finish() only marks the activity to close, so the next screen can still
                        // be started afterwards.
                        finish();
                        try
                        {
                            System.out.println("SplashActivityV3.appLaunch..." + appPreference.getLetGoFirstTime() + "   " + appPreference.getSplashFirstTime());
                            // For example, LetGo false starts TutorialsActivity. LetGo true with
                            // Splash false starts HydrationActivity. Both true with weight 70 and
                            // both times set starts DashboardActivity. With weight 0, nothing
                            // starts and the activity ends through the earlier finish().
                            if (appPreference.getLetGoFirstTime())
                            {
                                if (!appPreference.getSplashFirstTime())
                                {
                                    startTargetActivity(HydrationActivity.class);
                                    finish();
                                }
                                else
                                {
                                    if (appPreference.getSelectedWeight() != 0 && appPreference.getWakeUpTime() != null && appPreference.getSleepingTime() != null)
                                    {
                                        startTargetActivity(DashboardActivity.class);
                                        finish();
                                    }
                                }
                            }
                            else
                            {
                                startTargetActivity(TutorialsActivity.class);
                                finish();
                            }
                        }
                        catch (Exception exception)
                        {
                        }
                    }
                });
            }
            else if (fullAdsType.equalsIgnoreCase("Exit"))
            {
                AHandler.getInstance().showExitFullAds(this, new AppFullAdsCloseListner() {
                    @Override
                    public void onAdClosed() {
                        Log.d("AHandler", "TransLaunchFullAdsActivity onClosedFullAds adclosed on exit >>>>>> 00223..");
                        finish();
                        // exitApp gets this activity as its argument after finish() has been
                        // requested.
                        AHandler.getInstance().exitApp(TransLaunchFullAdsActivity.this);
                    }
                });
            }
            else if (fullAdsType.equalsIgnoreCase("navigation"))
            {
                AHandler.getInstance().showFullAds(this, isForce, new AppFullAdsCloseListner() {
                    @Override
                    public void onAdClosed() {
                        finish();
                        navigateOnAdsClosed();
                    }
                });
            }
        }
    }

    public final void navigateOnAdsClosed()
    {

    }

    /**
     * Forwards click_type and click_value only when both are non-null; if either is missing,
     * neither is passed. Any exception from startActivity is swallowed, and no screen is started.
     */
    public final void startTargetActivity(Class<?> cls) {
        Intent intentDl = this.getIntent();
        String clickType = intentDl.getStringExtra("click_type");
        String clickValue = intentDl.getStringExtra("click_value");
        try {
            if (clickType!=null && clickValue !=null) {
                Intent intent = new Intent(this, cls).putExtra("click_type", clickType).putExtra("click_value", clickValue);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, cls);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("TransLaunchFullAdsActivityOn Destroy called");
    }

    /**
     * Routes by type without showing an ad. The final finish() closes the activity for every type,
     * including "Launch" when no destination matched.
     */
    public final void handleFullAds()
    {
        System.out.println("TransLaunchFullAdsActivity.isNetworkConnected.." + fullAdsType + "  ");
        if (fullAdsType.equalsIgnoreCase("Launch"))
        {
            try
            {
                System.out.println("SplashActivityV3.appLaunch..." + appPreference.getLetGoFirstTime() + "   " + appPreference.getSplashFirstTime());
                if (appPreference.getLetGoFirstTime())
                {
                    if (!appPreference.getSplashFirstTime())
                    {
                        startTargetActivity(HydrationActivity.class);
                        finish();
                    }
                    else
                    {
                        if (appPreference.getSelectedWeight() != 0 && appPreference.getWakeUpTime() !=null && appPreference.getSleepingTime() !=null)
                        {
                            startTargetActivity(DashboardActivity.class);
                            finish();
                        }
                    }
                }
                else
                {
                    startTargetActivity(TutorialsActivity.class);
                    finish();
                }
            }
            catch (Exception e)
            {
            }
        }
        else if (fullAdsType.equalsIgnoreCase("Exit"))
        {
            AHandler.getInstance().exitApp(this);
        }
        else if (fullAdsType.equalsIgnoreCase("navigation"))
        {
            navigateOnAdsClosed();
        }
        finish();
    }

    /**
     * Does not call super, so back runs the no-ad routing and finish() in place of the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        handleFullAds();
    }
}
