package app.adshandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.enginev4.AdsEnum;
import app.listener.AppAdsListener;
import app.listener.AppFullAdsCloseListner;
import app.listener.OnCacheFullAdLoaded;
import app.server.v2.Slave;
import app.serviceprovider.AdMobAdaptive;

import com.q4u.wateremainder.DashboardActivity;

/**
 * The engine's ad manager. Banners are loaded by AdMobAdaptive into a slot view. No full-ad
 * provider is configured, so a full ad is never cached or shown: a close listener is told at once,
 * so the caller's flow goes on.
 */
public class AHandler {
    /**
     * AdMob's public test banner unit, used until the engine's ad settings give a banner id.
     */
    public static final String TEST_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String TAG = "AHandler";
    private static AHandler instance;

    public static synchronized AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    public View getBanner(DashboardActivity activity) {
        return getBannerView(activity);
    }

    /**
     * Returns a slot that holds the banner once it loads; a failed load leaves it empty.
     */
    public View getBannerView(Activity activity) {
        final LinearLayout slot = new LinearLayout(activity);
        slot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        String bannerId = Slave.bannerId.equals("") ? TEST_BANNER_ID : Slave.bannerId;
        AdMobAdaptive.getInstance(activity).loadBanner(activity, bannerId, new AppAdsListener() {
            @Override
            public void onAdLoaded(View view) {
                slot.removeAllViews();
                slot.addView(view);
            }

            @Override
            public void onAdError(AdsEnum adType, String errorMessage) {
                Log.d(TAG, "banner " + adType + " failed: " + errorMessage);
            }
        });
        return slot;
    }

    public View getFallbackBannerView(Activity activity) {
        return getBannerView(activity);
    }

    public void initActivity(Activity activity) {
        AdMobAdaptive.getInstance(activity);
    }

    public void prepareAds(Activity activity) {
        AdMobAdaptive.getInstance(activity);
    }

    public void loadAds(Activity activity) {
        Log.d(TAG, "no full-ad provider to load");
    }

    /**
     * Never calls back: there is no full ad to cache.
     */
    public void cacheFullAd(Activity activity, OnCacheFullAdLoaded listener) {
        Log.d(TAG, "no full ad cached");
    }

    public void showInterstitialAd(Activity activity) {
        Log.d(TAG, "no interstitial to show");
    }

    public void showInterstitial(Activity activity, boolean force) {
        Log.d(TAG, "no interstitial to show");
    }

    public void showFullAds(Activity activity, boolean force) {
        Log.d(TAG, "no full ad to show");
    }

    public void showExitAd(Activity activity) {
        Log.d(TAG, "no exit ad to show");
    }

    /**
     * The launch full ad: closes at once.
     */
    public void showLaunchFullAds(Context context, AppFullAdsCloseListner listener) {
        listener.onAdClosed();
    }

    /**
     * The exit full ad: closes at once.
     */
    public void showExitFullAds(Context context, AppFullAdsCloseListner listener) {
        listener.onAdClosed();
    }

    /**
     * The navigation full ad: closes at once.
     */
    public void showFullAds(Activity activity, boolean force, AppFullAdsCloseListner listener) {
        listener.onAdClosed();
    }

    /**
     * Starts the exit flow: the screen that asked to exit closes.
     */
    public void onAppExit(Activity activity) {
        activity.finish();
    }

    public void launchFullAds(Activity activity, Class<?> cls, String key, String value) {
        activity.startActivity(new Intent(activity, cls).putExtra(key, value));
    }

    /**
     * Ends the app after the exit flow: every screen of the task closes.
     */
    public void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
