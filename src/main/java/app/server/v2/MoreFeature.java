/*
 * Describes one entry of DataHubResponse's more_feature list with nine Gson-mapped strings. It
 * implements Serializable, so an instance can go through Java serialization.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreFeature implements Serializable {
    @Expose
    @SerializedName("feature_iframe")
    public String featureIframe;
    @Expose
    @SerializedName("feature_clicktype")
    public String featureClickType;
    @Expose
    @SerializedName("feature_subtext")
    public String featureSubtext;
    @Expose
    @SerializedName("feature_type")
    public String featureType;
    @Expose
    @SerializedName("feature_clicklink")
    public String featureClickLink;
    @Expose
    @SerializedName("feature_banner")
    public String featureBanner;
    @Expose
    @SerializedName("feature_icon")
    public String featureIcon;
    /**
     * Unlike the other fields, this one keeps the JSON key's underscore form as its Java name, so
     * code must refer to feature_text.
     */
    @Expose
    @SerializedName("feature_text")
    public String feature_text;
    @Expose
    @SerializedName("feature_id")
    public String featureId;
}
