/*
 * Bridges AdMob AdView callbacks to an AppAdsListener, passing the loaded view on success and the
 * numeric error code as text on failure; other events are ignored.
 */
package app.serviceprovider;

import app.enginev4.AdsEnum;
import app.listener.AppAdsListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdMobAdsListener extends AdListener {

    public final AdView mAdView;
	public final AppAdsListener adsListener;

	public AdMobAdsListener(AdView view, AppAdsListener listener) throws Exception {
		this.mAdView = view;
		this.adsListener = listener;

		// Because of this check, a null argument fails construction instead of failing later in a
		// callback.
		if (mAdView == null || adsListener == null) {
			throw new Exception("AdView and AppAdsListener cannot be null ");
		}
	}

	@Override
	public void onAdLoaded() {
		adsListener.onAdLoaded(mAdView);
	}

	@Override
	public void onAdFailedToLoad(int error) {
		adsListener.onAdError(AdsEnum.ADS_ADMOB, String.valueOf(error));
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdClicked() {
	}
}
