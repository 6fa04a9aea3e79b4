/*
 * Stand-in for AdMob's AdSize (play-services-ads is an ad service and not used here): a banner size
 * in dp. The adaptive size is simply the given width and the standard 50 dp banner height.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
