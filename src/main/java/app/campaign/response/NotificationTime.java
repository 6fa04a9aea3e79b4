/*
 * Holds the features object of a campaign response, one string per key. A response without
 * features leaves the default instance in place, with every field null.
 */
package app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationTime {

    @Expose
    @SerializedName("KEY_CACHE")
    public String cache;

    @Expose
    @SerializedName("KEY_JUNK")
    public String junk;
    @Expose
    @SerializedName("KEY_STORAGE")
    public String storage;

    @Expose
    @SerializedName("KEY_TEMP")
    public String temperature;

    @Expose
    @SerializedName("KEY_BATTERY")
    public String battery;

    @Expose
    @SerializedName("KEY_RAM")
    public String ram;

    @Expose
    @SerializedName("KEY_IMAGEDUPLICATE")
    public String imageDuplicate;
}
