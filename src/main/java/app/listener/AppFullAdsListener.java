/*
 * Callback for an ad's open, error and close events; because it extends Serializable,
 * implementations can be put into Intent or Bundle extras.
 */
package app.listener;

import app.enginev4.AdsEnum;

import java.io.Serializable;

public interface AppFullAdsListener extends Serializable {
    void onAdOpened();
    void onAdError(AdsEnum adType, String errorMessage);
    void onAdClosed();
}
