/*
 * Adapts Facebook Audience Network banner callbacks to the app's own AppAdsListener. Load errors
 * are passed on tagged as ADS_FACEBOOK, and a loaded AdView is wrapped in a centered vertical
 * layout before being handed over; clicks and impressions go nowhere.
 */
package app.serviceprovider;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.enginev4.AdsEnum;
import app.listener.AppAdsListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class FbAdsListener implements AdListener {

    public final AdView mAdView;
    public final AppAdsListener appListener;

    /**
     * Initialize variable when listener class initialize
     *
     * @param adView   initialize fb AdView
     * @param listener initialize appAdsListener
     */
    public FbAdsListener(AdView adView, AppAdsListener listener) throws Exception {
        mAdView = adView;
        appListener = listener;
        // Both fields are checked only after assignment, so a null argument aborts construction
        // and the callbacks can use them without checks.
        if (mAdView == null || appListener == null)
            throw new Exception("AdView and AppAdsListener cannot be null ");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        appListener.onAdError(AdsEnum.ADS_FACEBOOK, adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Create layout dynamically for pass layout in listener.
        LinearLayout ll = new LinearLayout(mAdView.getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, content height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(params);
        // An Android view may have only one parent, so this throws if mAdView is still attached
        // elsewhere.
        ll.addView(mAdView);
        appListener.onAdLoaded(ll);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
