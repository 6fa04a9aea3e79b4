/*
 * Carries the cp block of a DataHubResponse as strings, including day, flag and count values that
 * callers must parse.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataHubCP {
    @Expose
    @SerializedName("camp_click_link")
    public String campClickLink;
    @Expose
    @SerializedName("camp_img")
    public String campImage;
    @SerializedName("package_name")
    public String packageName;
    @Expose
    @SerializedName("startday")
    public String startDay;
    @Expose
    @SerializedName("is_exit")
    public String isExit;
    @Expose
    @SerializedName("is_start")
    public String isStart;
    @Expose
    @SerializedName("navigation_count")
    public String navigationCount;
    @Expose
    @SerializedName("cpname")
    public String cpName;
}
