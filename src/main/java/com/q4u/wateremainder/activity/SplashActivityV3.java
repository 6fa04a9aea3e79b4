/*
 * Shows the launch splash, then opens TransLaunchFullAdsActivity and finishes. On a first launch
 * the main image fades in and a start layout appears when the fade ends; the user's tap launches
 * and clears the first-launch flag. On later launches the logo animates, and the launch fires on
 * whichever comes first: a full ad finishing caching, or a 6-second Handler delay. The launched
 * flag makes any later trigger do nothing. Click extras on the starting intent are forwarded to
 * the next screen.
 */
package com.q4u.wateremainder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.adshandler.AHandler;
import app.campaign.CampaignHandler;
import app.fcm.GCMPreferences;
import app.listener.OnCacheFullAdLoaded;
import app.serviceprovider.Utils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.engine.TransLaunchFullAdsActivity;
import com.q4u.wateremainder.util.FirebaseUtils;

public class SplashActivityV3 extends BaseActivity {
    public ImageView imageView;
    public GCMPreferences gcmPreferences;
    public RelativeLayout layoutStart;
    /**
     * Created only on a non-first launch and stays null otherwise, which is why each use checks
     * for null first.
     */
    public Handler handler;
    /**
     * Posted with a 6000 ms delay and runs the same single-shot launch as the ad callback and the
     * start tap.
     */
    public Runnable delayedLaunch =
            new Runnable() {
                @Override
                public void run() {
                    launchNextScreen();
                }
            };

    /**
     * Guard that lets launchNextScreen act at most once per activity instance, whichever of the
     * timer, ad callback or start tap calls it first.
     */
    public boolean launched = false;

    /**
     * Reads click_type and click_value from the starting intent. With both present they go through
     * launchWithClick; otherwise the next screen is opened with only full_ads_type set to Launch.
     */
    public final void launchNextScreen() {
        System.out.println("1241 app launch logs " + launched);
        if (!launched) {
            launched = true;
            Intent intent = getIntent();
            String type, value;
            type = intent.getStringExtra("click_type");
            value = intent.getStringExtra("click_value");

            try {
                // Both click extras are present when the splash is reopened with them, as
                // TransparentNotifyActivity does. They are forwarded to the next screen, once.
                if (type != null && value != null) {
                    // Matching ignores case, so a value of "App_History" is forwarded as
                    // "app_history". Any other value, such as "app_dashboard" from
                    // TransparentNotifyActivity, is forwarded unchanged.
                    if (value.equalsIgnoreCase("app_history")) {
                        launchWithClick(TransLaunchFullAdsActivity.class, type, "app_history");
                    } else if (value.equalsIgnoreCase("app_setting")) {
                        launchWithClick(TransLaunchFullAdsActivity.class, type, "app_setting");
                    } else {
                        launchWithClick(TransLaunchFullAdsActivity.class, type, value);
                    }
                } else {
                    Intent mainIntent = new Intent(SplashActivityV3.this, TransLaunchFullAdsActivity.class);
                    mainIntent.putExtra("full_ads_type", "Launch");
                    startActivity(mainIntent);
                }
            } catch (Exception err) {

            }
            // Runs even when starting the next activity threw, because the catch above swallows
            // the error, so the splash never stays open.
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_firebase;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceManager.getDefaultSharedPreferences(this).edit();
        launched = false;
        FirebaseAnalytics.getInstance(this);
        imageView = findViewById(R.id.imageView);

        // On a returning launch, a cached full ad opens the next screen at once and removes the
        // pending 6-second launch. On a first launch the callback does nothing and the user's tap
        // decides.
        AHandler.getInstance().cacheFullAd(this, new OnCacheFullAdLoaded() {
            @Override
            public void onAdCached() {
                if (!gcmPreferences.isFirstLaunch()) {
                    launchNextScreen();
                    try {
                        if (handler != null) {
                            handler.removeCallbacks(delayedLaunch);
                        }
                    } catch (Exception e) {
                        System.out.println("exception splash 1 " + e);
                    }

                }

            }
        });

        FirebaseUtils.logEvent(SplashActivityV3.this, "AN_Launch_Splash");

        CampaignHandler.getInstance().initialize(this, null);

        gcmPreferences = new GCMPreferences(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_splash);
        layoutStart = findViewById(R.id.layoutStart);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The start layout appears only once the fade finishes, so a first-time user
                // cannot continue before the animation ends.
                if (gcmPreferences.isFirstLaunch()) {
                    layoutStart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Tapping start launches, then clears the first-launch flag, so later starts take the
        // timed path instead of waiting for a tap.
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchNextScreen();
                FirebaseUtils.logEvent(SplashActivityV3.this, "AN_Launch_Splash");
                gcmPreferences.setFirstLaunch(false);
            }
        });
        // A first launch animates the main image and sets no timer. Later launches hide that
        // image, animate the logo, hide the start layout and schedule the launch for 6000 ms.
        if (gcmPreferences.isFirstLaunch()) {
            imageView.setAnimation(animation);
        } else {
            findViewById(R.id.imageView).setVisibility(View.GONE);
            ImageView logo = findViewById(R.id.Logo);
            logo.setVisibility(View.VISIBLE);
            logo.setAnimation(animation);
            layoutStart.setVisibility(View.GONE);
            handler = new Handler();
            handler.postDelayed(delayedLaunch, 6000);
        }
        LinearLayout linearLayout = findViewById(R.id.layout_tnc);
        // The terms layout is set up with the same first-launch state that decided which branch
        // ran above.
        new Utils().setupTncLayout(this, linearLayout, gcmPreferences.isFirstLaunch());

        LinearLayout adsBannerLayout = findViewById(R.id.adsbanner);
        adsBannerLayout.addView(AHandler.getInstance().getBannerView(this));
        startReminderService();

    }

    /**
     * Sends the click pair along with full_ads_type Launch, the same extra the plain path sets, so
     * the next screen sees both.
     */
    public final void launchWithClick(Class<?> cls, String type, String value) {
        Intent mainIntent = new Intent(SplashActivityV3.this, cls);
        mainIntent.putExtra("click_type", type);
        mainIntent.putExtra("click_value", value);
        mainIntent.putExtra("full_ads_type", "Launch");
        startActivity(mainIntent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before the 6 seconds pass opens nothing later.
        if (handler != null) {
            handler.removeCallbacks(delayedLaunch);
        }
    }
}
