/*
 * Decrypted campaign payload that handleResponse reads with Gson.
 */
package app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CampaignResponse {
    @Expose
    @SerializedName("status")
    public int status;

    @SerializedName("isStatic")
    public String isStatic;

    /**
     * Must equal "success", ignoring case, for any list to be used.
     */
    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Read from the JSON key "response". The empty default stays when the key is absent, because
     * Gson leaves fields it does not see untouched.
     */
    @Expose
    @SerializedName("response")
    public List<Redirection> redirections = new ArrayList<Redirection>();

    @Expose
    @SerializedName("icons")
    public List<AdsIcon> icons = new ArrayList<AdsIcon>();


    @Expose
    @SerializedName("pageconfig")
    public List<PageConfig> pageConfigs = new ArrayList<PageConfig>();

    @Expose
    @SerializedName("features")
    public NotificationTime features = new NotificationTime();

}
