/*
 * Stand-in for AdMob's AdListener (play-services-ads is an ad service and not used here): the
 * callbacks AdMobAdsListener overrides, each doing nothing unless overridden. The AdView stand-in
 * only ever calls onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }
}
