/*
 * Callback contract for ads that deliver a view: the loaded View on success, or the ad type and a
 * message on failure.
 */
package app.listener;

import android.view.View;

import app.enginev4.AdsEnum;

public interface AppAdsListener {

    void onAdLoaded(View view);
    void onAdError(AdsEnum adType, String errorMessage);

}
