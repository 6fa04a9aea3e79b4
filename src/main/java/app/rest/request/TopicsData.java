/*
 * Gson request body that sends a list of topic names together with device and app details. The
 * constructor collects the SIM country, the RestUtils screen, launch count and versions, and the
 * unique id from shared preferences ("NA" if unset). It then wraps each topic string in a
 * TopicsRequest. app_id is fixed from DataHubConstant.
 */
package app.rest.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import app.rest.rest_utils.RestUtils;
import app.server.v2.DataHubConstant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicsData {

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

    @SerializedName("unique_id")
    public String unique_id;

    @Expose
    @SerializedName("app_topics")
    public ArrayList<TopicsRequest> app_topics = new ArrayList<>();

    public TopicsData(Context context, ArrayList<String> topicsvalue) {

        this.country =((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();//country support
        this.screen = RestUtils.getScreen(context);//device configuration support
        this.launchcount = RestUtils.getLaunchCount();//session support
        this.version = RestUtils.getVersion(context);//app version support
        this.osversion = RestUtils.getOsVersion();//os version support
        this.dversion = RestUtils.getDeviceVersion();//device version support
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.unique_id = sharedPreferences.getString("key_unique_id", "NA");//unique id support

        // Each topic is kept in input order, so ["news","sports"] becomes
        // [{"topicName":"news"},{"topicName":"sports"}]; an empty input sends an empty array.
        for(int i =0;i<topicsvalue.size();i++){
            TopicsRequest topics = new TopicsRequest(topicsvalue.get(i));
            app_topics.add(topics);
        }
    }//end TopicsData()

}//end TopicsData
