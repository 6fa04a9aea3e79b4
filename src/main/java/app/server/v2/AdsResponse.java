/*
 * Holds one entry of the server's ads configuration as Gson maps it: each field binds to the JSON
 * key in its @SerializedName, and @Expose keeps it in play for a Gson built to use only exposed
 * fields. Nearly every value is a string that callers must parse, ids, flags and counts included.
 * DataHubResponse collects these entries in its adsresponse list. The four list fields start
 * empty, so an absent key leaves an empty list instead of null.
 */
package app.server.v2;

import app.server.v4.AdsProviders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdsResponse {

    /**
     * The exit, removeads, full and rate keys also appear inside NonRepeatCount, and their launch_
     * forms inside LaunchNonRepeatCount, so the same settings can arrive both here and in the
     * counts lists.
     */
    @Expose
    @SerializedName("exit")
    public String exit;
    @Expose
    @SerializedName("removeads")
    public String removeAds;
    @Expose
    @SerializedName("full")
    public String full;
    @Expose
    @SerializedName("launch_full")
    public String launchFull;
    @Expose
    @SerializedName("launch_removeads")
    public String launchRemoveAds;
    @Expose
    @SerializedName("rate")
    public String rate;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("src")
    public String src;
    @Expose
    @SerializedName("version")
    public String version;
    /**
     * Gson builds this object through its implicit no-argument constructor, so this initializer
     * runs first and its empty list survives when the billing key is missing.
     */
    @Expose
    @SerializedName("billing")
    public ArrayList<Billing> billings = new ArrayList<>();

    @Expose
    @SerializedName("launch_exit")
    public String launchExit;

    @Expose
    @SerializedName("twitter")
    public String twitterLink;
    @Expose
    @SerializedName("instagram")
    public String instagramLink;
    @Expose
    @SerializedName("facebook")
    public String facebookLink;
    @Expose
    @SerializedName("tandc")
    public String termsAndConditions;
    @Expose
    @SerializedName("ppolicy")
    public String privacyPolicy;
    @Expose
    @SerializedName("websitelink")
    public String websiteLink;
    /**
     * Gson matches the annotation string exactly, so this field reads the key as the server spells
     * it. Renaming the Java field changes nothing, but editing the string changes which key is
     * read.
     */
    @Expose
    @SerializedName("nevigation")
    public String navigation;
    @Expose
    @SerializedName("ourapp")
    public String ourApp;
    /**
     * Each admob_ key carries one identifier as a plain string with no check on its form, and a
     * missing key leaves the field null.
     */
    @Expose
    @SerializedName("admob_bannerlarge_id")
    public String admobBannerLargeId;
    @Expose
    @SerializedName("call_native")
    public String callNative;
    @Expose
    @SerializedName("sharetext")
    public String shareText;
    @Expose
    @SerializedName("shareurl")
    public String shareUrl;
    @Expose
    @SerializedName("admob_bannerrect_id")
    public String admobBannerRectId;
    @Expose
    @SerializedName("admob_banner_id")
    public String admobBannerId;
    @Expose
    @SerializedName("admob_native_medium_id")
    public String admobNativeMediumId;
    @Expose
    @SerializedName("admob_native_large_id")
    public String admobNativeLargeId;
    @Expose
    @SerializedName("admob_full_id")
    public String admobFullId;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * The five etc slots are declared from etc5 down to etc1. Declaration order does not affect
     * Gson, which matches by key.
     */
    @Expose
    @SerializedName("etc5")
    public String extraText5;
    @Expose
    @SerializedName("etc4")
    public String extraText4;
    @Expose
    @SerializedName("etc3")
    public String extraText3;
    @Expose
    @SerializedName("etc2")
    public String extraText2;
    @Expose
    @SerializedName("etc1")
    public String extraText1;
    @Expose
    @SerializedName("moreurl")
    public String moreUrl;
    @Expose
    @SerializedName("prompttext")
    public String promptText;
    @Expose
    @SerializedName("appurl")
    public String appUrl;
    @Expose
    @SerializedName("updatetype")
    public String updateType;
    @Expose
    @SerializedName("rateurl")
    public String rateUrl;
    @Expose
    @SerializedName("rateapptext")
    public String rateAppText;
    @Expose
    @SerializedName("ad_id")
    public String adId;
    @Expose
    @SerializedName("start_date")
    public String startDate;
    @Expose
    @SerializedName("clicklink")
    public String clickLink;
    @Expose
    @SerializedName("provider_id")
    public String providerId;
    @Expose
    @SerializedName("bgcolor")
    public String bgColor;
    @Expose
    @SerializedName("textcolor")
    public String textColor;
    @Expose
    @SerializedName("headertext")
    public String headerText;
    /**
     * Elements deserialize as AdsProviders from the v4 package, so changes to that class change
     * how this list is read.
     */
    @Expose
    @SerializedName("providers")
    public List<AdsProviders> providers = new ArrayList<>();
    @Expose
    @SerializedName("show_native_ad_on_exit_prompt")
    public String showNativeAdOnExitPrompt;
    @Expose
    @SerializedName("show_ad_on_exit_prompt")
    public String showAdOnExitPrompt;
    @Expose
    @SerializedName("app_id")
    public String appId;
    @Expose
    @SerializedName("counts")
    public ArrayList<NonRepeatCount> nonRepeatCounts = new ArrayList<>();
    @Expose
    @SerializedName("launch_counts")
    public ArrayList<LaunchNonRepeatCount> launchNonRepeatCounts = new ArrayList<>();
    @Expose
    @SerializedName("launch_rate")
    public String launchRate;


    @Expose
    @SerializedName("faq")
    public String faq;

}
