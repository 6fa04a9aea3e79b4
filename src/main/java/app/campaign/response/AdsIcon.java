/*
 * Holds one entry of a campaign response's icons array, with fields mapped to JSON keys.
 * CampaignHandler sorts these by priority before handing them to ICampaignLoad.onIcons.
 */
package app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsIcon {

    @Expose
    @SerializedName("page_id")
    public String pageId;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("src")
    public String src;

    @Expose
    @SerializedName("headertext")
    public String headerText;

    @Expose
    @SerializedName("bgcolor")
    public String bgColor;
    @Expose
    @SerializedName("textcolor")
    public String textColor;

    /**
     * Stored as text but parsed as an integer when sorting; a non-numeric value makes the whole
     * response fall back.
     */
    @Expose
    @SerializedName("priority")
    public String priority;
    @Expose
    @SerializedName("clickurl")
    public String clickUrl;


    @Expose
    @SerializedName("subtype")
    public String subtype;


    @Expose
    @SerializedName("srctext")
    public String srcText;

    @Expose
    @SerializedName("description")
    public String description;
}
