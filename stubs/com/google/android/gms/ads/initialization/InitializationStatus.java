/*
 * Stand-in for AdMob's InitializationStatus (play-services-ads is an ad service and not used here):
 * what MobileAds.initialize hands its listener. The caller reads nothing from it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
