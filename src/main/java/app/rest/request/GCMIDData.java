/*
 * Gson request body that registers the device's push token along with app and device details. The
 * constructor fills every field in one pass. The country comes from the SIM, the screen, launch
 * count and app, OS and device versions come from RestUtils, and two ids are read from default
 * shared preferences, with "NA" as the fallback. app_id is set from DataHubConstant when the field
 * is initialised.
 */
package app.rest.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import app.rest.rest_utils.RestUtils;
import app.server.v2.DataHubConstant;

import com.google.gson.annotations.SerializedName;

public class GCMIDData {
    @SerializedName("app_id")
    public String app_id = DataHubConstant.APP_ID;

    @SerializedName("country")
    public String country;

    @SerializedName("screen")
    public String screen;

    @SerializedName("launchcount")
    public String launchcount;

    @SerializedName("version")
    public String version;

    @SerializedName("osversion")
    public String osversion;

    @SerializedName("dversion")
    public String dversion;

    @SerializedName("gcmid")
    public String gcmid;

    @SerializedName("unique_id")
    public String unique_id;

    @SerializedName("virtual_id")
    public String virtual_id;

    /**
     * The context must be able to supply TELEPHONY_SERVICE and default shared preferences; the
     * token is stored exactly as given.
     */
    public GCMIDData(Context context, String devicetoken) {
        System.out.println("here is the gcm id " + devicetoken);
        this.gcmid = devicetoken;
        // getSimCountryIso gives a lowercase ISO code such as "us", or an empty string when no SIM
        // country is available.
        this.country =((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();//country support
        this.screen = RestUtils.getScreen(context);//device configuration support
        this.launchcount = RestUtils.getLaunchCount();//session support
        this.version = RestUtils.getVersion(context);//app version support
        this.osversion = RestUtils.getOsVersion();//os version support
        this.dversion = RestUtils.getDeviceVersion();//device version support

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The value stored under "token_3" is sent here as virtual_id; VersionData sends the same
        // value as identity.
        this.virtual_id = sharedPreferences.getString("token_3", "NA");//virtual id support

        this.unique_id = sharedPreferences.getString("key_unique_id", "NA");//unique id support

    }//end GCMIDData()

}//end GCMIDData
