/*
 * One redirection entry of a campaign response, with fields mapped to JSON keys. CampaignHandler
 * sorts these entries by priority, splits them by isLarge, and the click listeners act on them.
 */
package app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redirection {

    /**
     * Matched ignoring case: "URL" opens clickUrl and "DEEPLINK" opens pageId; any other value
     * makes a click do nothing.
     */
    @Expose
    @SerializedName("type")
    public String type;

    /**
     * Parsed as an integer for sorting; a null or non-numeric value makes the whole response fall
     * back.
     */
    @Expose
    @SerializedName("priority")
    public String priority;

    /**
     * A missing key reads as false, so the entry goes to the small list.
     */
    @Expose
    @SerializedName("is_large")
    public boolean isLarge;

    @Expose
    @SerializedName("header_text")
    public String headerText;

    @Expose
    @SerializedName("header_text_color")
    public String headerTextColor;

    @Expose
    @SerializedName("footer_text")
    public String footerText;

    @Expose
    @SerializedName("footer_text_color")
    public String footerTextColor;


    @Expose
    @SerializedName("btton_text_color")
    public String buttonTextColor;

    @Expose
    @SerializedName("button_text")
    public String buttonText;

    @Expose
    @SerializedName("btton_color")
    public String buttonColor;

    @Expose
    @SerializedName("layout_bgcolor")
    public String layoutBgColor;

    @Expose
    @SerializedName("clickurl")
    public String clickUrl;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("addId")
    public String addId;

    @Expose
    @SerializedName("pageId")
    public String pageId;

    @Expose
    @SerializedName("format")
    public String format;
}
