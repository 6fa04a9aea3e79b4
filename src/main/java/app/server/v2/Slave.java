/*
 * Acts as a process-wide store of public static fields that callers assign and read directly. Five
 * of its methods report purchase state from the app's default SharedPreferences, and isSubscribed
 * combines the same keys. String fields start as empty strings and list fields as empty
 * ArrayLists, so reads return those defaults until a caller assigns something else. Every field is
 * static and public, so any assignment is seen by all later readers in the process.
 */
package app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.server.v4.AdsProviders;

import java.util.ArrayList;
import java.util.List;

public class Slave {


    public static String appName = "", appVersion = "", appIcon = "", appLink = "",
            appDescription = "", appEmail = "";

    /**
     * These flags all start false and stay false until a caller sets them.
     */
    public static boolean isExitAdShown=false,isRateShown=false,adsEnabled=false,bannerEnabled=false,interstitialEnabled=false;
    public static List<AdsProviders> exitProviders = new ArrayList<>();
    public static String promoTitle="", promoText="";
    public static List<AdsProviders> fullProviders = new ArrayList<>();
    public static List<AdsProviders> bannerProviders = new ArrayList<>();
    public static String bannerId = "", fullId = "";
    public static List<AdsProviders> nativeProviders = new ArrayList<>();
    public static String nativeId = "";
    public static String rewardId="";
    public static List<AdsProviders> rewardProviders = new ArrayList<>();
    public static String bannerLargeId = "", bannerRectId = "";
    /**
     * The threshold is kept as a string like the server values. The default "3" applies until a
     * caller assigns another value, and readers must parse it.
     */
    public static String rateThreshold = "3";
    public static String exitId = "";
    public static List<AdsProviders> launchProviders = new ArrayList<>();
    public static String launchId = "", launchText = "", launchUrl = "";
    public static List<AdsProviders> openProviders = new ArrayList<>();
    public static String openId="";
    public static String removeAdsId = "", removeAdsText = "";
    public static String shareText = "", shareUrl = "";
    public static List<AdsProviders> interstitialProviders = new ArrayList<>();
    public static String interstitialId = "", interstitialText = "";
    public static List<AdsProviders> nativeAdProviders = new ArrayList<>();
    public static String privacyUrl = "", termsUrl = "", websiteUrl = "";
    public static String  facebookUrl = "", instagramUrl = "", twitterUrl = "";
    public static String feedbackEmail = "", updateUrl = "", updateType = "", updateMessage = "";
    public static String versionCode = "";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    public static String faqUrl = "";
    public static String moreAppsUrl = "";
    public static String clickLink = "", callNumber = "";
    public static String gameTitle = "", gameIcon = "", gameLink = "", gameStatus = "";
    public static String featureTitle = "", featureIcon = "", featureBanner = "",
            featureLink = "", featureType = "", featureSubtext = "", featureIframe = "";
    public static String cpName = "", cpImage = "", cpLink = "";
    /**
     * This list has the same element type as AdsResponse.nonRepeatCounts, and the four count
     * strings on the next line start empty.
     */
    public static ArrayList<NonRepeatCount> nonRepeatCounts = new ArrayList<>();
    public static String exitCount = "", rateCount = "",fullCount="",removeAdsCount="";
    /**
     * This list has the same element type as AdsResponse.launchNonRepeatCounts, with four launch
     * count strings that also start empty.
     */
    public static ArrayList<LaunchNonRepeatCount> launchNonRepeatCounts = new ArrayList<>();
    public static String launchExitCount = "",launchFullCount="",launchRemoveAdsCount="",launchRateCount="";
    public static String billingPrice="",billingDescription="";

    /**
     * Returns true when any of the five purchase keys is stored as true in the default
     * SharedPreferences. A key that was never written reads as false, and || stops at the first
     * true. For example, if only is_yearly is set, four reads return false and the fifth returns
     * true.
     */
    public static boolean isSubscribed(Context context) {
        SharedPreferences preferences = null;

        if (context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit();
        return preferences.getBoolean("is_premium", false) || preferences.getBoolean("is_weekly", false) || preferences.getBoolean("is_monthly", false) || preferences.getBoolean("is_halfyearly", false) || preferences.getBoolean("is_yearly", false);
    }

    /**
     * Reads only is_premium, so a user with just a weekly or yearly flag gets false here but true
     * from isSubscribed.
     */
    public static boolean isPremium(Context context) {
        SharedPreferences preferences = null;

        if (context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit();
        return preferences.getBoolean("is_premium", false);
    }


    /**
     * Each of the four period checks reads one key with default false. Together with isPremium,
     * they cover exactly the keys that isSubscribed combines.
     */
    public static boolean isWeekly(Context context) {
        SharedPreferences preferences = null;

        if (context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit();
        return preferences.getBoolean("is_weekly", false);
    }

    public static boolean isMonthly(Context context) {
        SharedPreferences preferences = null;

        if (context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit();
        return preferences.getBoolean("is_monthly", false);
    }

    public static boolean isHalfYearly(Context context) {
        SharedPreferences preferences = null;

        if (context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit();
        return preferences.getBoolean("is_halfyearly", false);
    }

    public static boolean isYearly(Context context) {
        SharedPreferences preferences = null;

        if (context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit();
        return preferences.getBoolean("is_yearly", false);
    }
}
