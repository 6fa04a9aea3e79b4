/*
 * Holds one element of AdsResponse's counts list, repeating the exit, full, removeads and rate
 * keys as strings.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonRepeatCount {

    @Expose
    @SerializedName("rate")
    public String rate;
    @Expose
    @SerializedName("full")
    public String full;
    @Expose
    @SerializedName("removeads")
    public String removeAds;
    @Expose
    @SerializedName("exit")
    public String exit;

}
