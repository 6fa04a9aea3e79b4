/*
 * Holds one element of AdsResponse's launch_counts list. It uses the same four launch_ keys that
 * AdsResponse also carries at top level, all as strings.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LaunchNonRepeatCount {

    @Expose
    @SerializedName("launch_rate")
    public String launchRate;
    @Expose
    @SerializedName("launch_full")
    public String launchFull;
    @Expose
    @SerializedName("launch_exit")
    public String launchExit;
    @Expose
    @SerializedName("launch_removeads")
    public String launchRemoveAds;

}
