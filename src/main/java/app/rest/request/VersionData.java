/*
 * Gson request body describing the installed app and device for a version check. The constructor
 * fills the SIM country and the RestUtils screen, launch count, app, OS and device versions. It
 * reads identity from "token_3" and unique_id from "key_unique_id" in default shared preferences,
 * each falling back to "NA". app_id is preset from DataHubConstant.
 */
package app.rest.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import app.rest.rest_utils.RestUtils;
import app.server.v2.DataHubConstant;

import com.google.gson.annotations.SerializedName;

public class VersionData {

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

    /**
     * Carries the same stored "token_3" value that GCMIDData sends as virtual_id.
     */
    @SerializedName("identity")
    public String identity;

    @SerializedName("unique_id")
    public String unique_id;


    /**
     * Needs a context that can supply TELEPHONY_SERVICE and default shared preferences; all fields
     * are set here.
     */
    public VersionData(Context context) {
        this.country =((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();//country support
        this.screen = RestUtils.getScreen(context);//device configuration support
        this.launchcount = RestUtils.getLaunchCount();//session support
        this.version = RestUtils.getVersion(context);//app version support
        this.osversion = RestUtils.getOsVersion();//os version support
        this.dversion = RestUtils.getDeviceVersion();//device version support

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.identity = sharedPreferences.getString("token_3", "NA");//identity support

        this.unique_id = sharedPreferences.getString("key_unique_id", "NA");//unique id support

    }//end VersionData()

}//end VersionData
