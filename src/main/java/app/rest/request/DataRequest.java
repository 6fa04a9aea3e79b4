package app.rest.request;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the notification data request. EngineApiController sets data from the id given to
 * setNotificationId just before sending.
 */
public class DataRequest {

    @SerializedName("data")
    public NotificationIDData data;
}//end DataRequest
