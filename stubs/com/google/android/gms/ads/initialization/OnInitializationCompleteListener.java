/*
 * Stand-in for AdMob's OnInitializationCompleteListener (play-services-ads is an ad service and not
 * used here): told by MobileAds.initialize that it is done.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
