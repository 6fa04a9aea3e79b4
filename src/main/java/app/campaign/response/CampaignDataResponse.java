package app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the campaign answer: data holds the CampaignResponse JSON encrypted with MCrypt.
 */
public class CampaignDataResponse {

    @Expose
    @SerializedName("data")
    public String data;
}
