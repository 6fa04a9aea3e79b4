package app.rest.rest_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device details sent in the engine request bodies, each as a String.
 */
public class RestUtils {

    private static final String PREF_NAME = "rest_utils";
    private static final String KEY_LAUNCH_COUNT = "key_launch_count";

    /**
     * Launches of the app so far, counted once per process the first time a Context reaches this
     * class (every request body calls getScreen before getLaunchCount).
     */
    private static String launchCount;

    /**
     * The screen size in pixels, as width x height.
     */
    public static String getScreen(Context context) {
        countLaunch(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }//end getScreen()

    public static String getLaunchCount() {
        return launchCount != null ? launchCount : "0";
    }//end getLaunchCount()

    /**
     * The app's versionName from its package info.
     */
    public static String getVersion(Context context) {
        countLaunch(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "NA";
        } catch (Exception e) {
            return "NA";
        }
    }//end getVersion()

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }//end getOsVersion()

    public static String getDeviceVersion() {
        return Build.MODEL;
    }//end getDeviceVersion()

    private static synchronized void countLaunch(Context context) {
        if (launchCount != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int count = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCH_COUNT, count).apply();
        launchCount = String.valueOf(count);
    }//end countLaunch()
}//end RestUtils
