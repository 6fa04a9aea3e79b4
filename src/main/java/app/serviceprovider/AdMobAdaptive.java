/*
 * Loads AdMob banners sized to the screen width and reports the outcome to an AppAdsListener.
 * getInstance lazily creates one shared object, whose constructor starts MobileAds initialization
 * with the first Context passed in. loadBanner builds an AdView, gives it an anchored adaptive
 * size from the display metrics, builds a request that lists test devices, and attaches an
 * AdMobAdsListener to forward load success or failure. Errors found before loading starts go
 * straight to onAdError with the ADS_ADMOB tag.
 */
package app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import app.enginev4.AdsEnum;
import app.listener.AppAdsListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobAdaptive {

    /**
     * Shared instance set once by getInstance; it is public, so other code can also read or
     * replace it.
     */
    public static AdMobAdaptive instance;

    public AdMobAdaptive(Context ctx) {
        // The completion callback does nothing, and loadBanner does not wait for initialization to
        // finish.
        MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads from both constructing it. Context arguments after the first are ignored.
     */
    public static AdMobAdaptive getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AdMobAdaptive.class) {
                if (instance == null) {
                    instance = new AdMobAdaptive(ctx);
                }
            }
        }
        return instance;
    }

    public void loadBanner(final Activity activity, final String bannerId, final AppAdsListener adsListener) {

        // A null or empty id is reported as an error and returns before any view is created;
        // adsListener must be non-null here.
        if (bannerId == null || bannerId.equals("")) {
            adsListener.onAdError(AdsEnum.ADS_ADMOB, "Banner Id null");
            return;
        }
        final AdView bannerView = new AdView(activity);
        bannerView.setAdUnitId(bannerId);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Screen width in dp for the adaptive banner size
        float widthPixels = metrics.widthPixels;
        float density = metrics.density;
        // Dividing pixels by density gives dp, for example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        AdSize adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        bannerView.setAdSize(adaptiveAdSize);

        // Each listed id marks a device that should receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("CE333D9FC706D7130A6106EF3BF4888F")
                .addTestDevice("FB9B88921F57CC5759CD99013EFFFE8F")
                .addTestDevice("AFDDD3A72AB0F9E9CF90A481E3694C93")
                .addTestDevice("2ABEA7E5CCD3E9FBA236357D81E0DC0E")
                .addTestDevice("0B69177AE47143B4A2D3C22A190A2BA7")
                .addTestDevice("6011B78345F87073005263E3496B18C8")
                .addTestDevice("81BEDD7E40BB811203CE6C7636B8699B")
                .addTestDevice("6C932CCBD849CA2AECDCBA549370D9B4")
                .addTestDevice("1A3C708AD76282B79311D7CB0E00991B")
                .addTestDevice("D924A53DDF9CCC22344E5AF3CB175237")
                .addTestDevice("F560811D0B028592953ABF9450719C36")
                .addTestDevice("527A1E711A98046CB0F0044A03E6EA20")
                .addTestDevice("3EECFDE4E901F643CFF5448FFBEDD41D")
                .addTestDevice("919E3DB71D30DBE56077A3C77856A476")
                .addTestDevice("515FEFD7EA25E66F407386CDB7FA4092")
                .addTestDevice("3BCF6A3A323960831568B5D68AC672EC")
                .addTestDevice("265106DAF956F1951CBFCE51D0E3C425CB")
                .addTestDevice("77C7821C857CACC051E203096E3C511C")
                .addTestDevice("6A4254CFEE4E34462ED601A2AFA8D2D0")
                .addTestDevice("1A516F3377B9E80C46C11BEC2B46C8F5")
                .addTestDevice("6D2E965015990881680E52A8624D055C")
                .build();

        // The AdMobAdsListener constructor throws if either argument is null, and the catch
        // reports that as an error with the exception message.
        try {
            AdListener adListener = new AdMobAdsListener(bannerView, adsListener);
            bannerView.setAdListener(adListener);
            bannerView.loadAd(adRequest);
        } catch (Exception e) {
            adsListener.onAdError(AdsEnum.ADS_ADMOB, e.getMessage());
            e.printStackTrace();
        }

    }


}
