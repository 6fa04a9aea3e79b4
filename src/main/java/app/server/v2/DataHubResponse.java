/*
 * Top-level shape of the data hub reply: a list of AdsResponse entries, the status strings, and
 * the gameservice, cp and more_feature sections. Every nested field starts as an empty object or
 * list, so an absent key yields an empty value instead of null.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataHubResponse {
    @Expose
    @SerializedName("adsresponse")
    public List<AdsResponse> adsResponses = new ArrayList<>();
    @Expose
    @SerializedName("update_key")
    public String updateKey;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("gameservice")
    public DataHubGame gameService = new DataHubGame();
    @Expose
    @SerializedName("cp")
    public DataHubCP cpData = new DataHubCP();
    @Expose
    @SerializedName("more_feature")
    public List<MoreFeature> moreFeatures = new ArrayList<>();
}
