/*
 * Gson data holder for one ad provider entry; only @Expose fields are mapped to their snake_case
 * JSON keys.
 */
package app.server.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsProviders {

    @Expose
    @SerializedName("provider_id")
    public String providerId;

    @Expose
    @SerializedName("src")
    public String src;

    @Expose
    @SerializedName("ad_id")
    public String adId;

    /**
     * The JSON key is all lowercase, unlike the field name.
     */
    @Expose
    @SerializedName("clicklink")
    public String clickLink;

}
