/*
 * One pageconfig entry, copied by CampaignHandler into its list in server order, unsorted.
 */
package app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageConfig {


    @Expose
    @SerializedName("adConfig")
    public String adConfig;
    @Expose
    @SerializedName("pageId")
    public String pageId;

    @Expose
    @SerializedName("pageName")
    public String pageName;
}
