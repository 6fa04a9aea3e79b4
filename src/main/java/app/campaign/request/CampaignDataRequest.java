package app.campaign.request;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the campaign request. It is built without a Context, so CampaignClient fills data
 * with a CampaignData of its own Context when the request is sent (unless data is already set).
 */
public class CampaignDataRequest {

    @SerializedName("data")
    public CampaignData data;
}
