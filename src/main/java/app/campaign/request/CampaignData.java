/*
 * Collects device and app details into a request body that Gson serialises under the
 * @SerializedName keys. Every value except appId is read once in the constructor, so the object
 * reflects the device state at construction time.
 */
package app.campaign.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import app.rest.rest_utils.RestUtils;
import app.server.v2.DataHubConstant;

import com.google.gson.annotations.SerializedName;

public class CampaignData {
    @SerializedName("app_id")
    public String appId = DataHubConstant.APP_ID;

    @SerializedName("country")
    public String country;

    @SerializedName("screen")
    public String screen;

    @SerializedName("launchcount")
    public String launchCount;

    @SerializedName("version")
    public String version;

    @SerializedName("osversion")
    public String osVersion;

    @SerializedName("dversion")
    public String deviceVersion;

    /**
     * appId is already set by its field initializer before this body runs.
     */
    public CampaignData(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The country is the SIM's ISO code from TelephonyManager.
        country = tm.getSimCountryIso();
        screen = RestUtils.getScreen(context);
        launchCount = RestUtils.getLaunchCount();
        version = RestUtils.getVersion(context);
        osVersion = RestUtils.getOsVersion();
        deviceVersion = RestUtils.getDeviceVersion();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read from the default shared preferences; when no "key_unique_id" entry exists, the
        // field holds "NA".
        uniqueId = preferences.getString("key_unique_id", "NA");
    }

    @SerializedName("unique_id")
    public String uniqueId;
}
