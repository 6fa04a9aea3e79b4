/*
 * Holds the gameservice block of a DataHubResponse, and all five values, show_status included, are
 * strings.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataHubGame {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("show_status")
    public String showStatus;
    /**
     * The JSON key is capitalized, and Gson matches keys case-sensitively.
     */
    @Expose
    @SerializedName("Link")
    public String link;
    @Expose
    @SerializedName("sub_title")
    public String subTitle;
}
