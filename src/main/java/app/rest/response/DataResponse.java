package app.rest.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the notification data answer: data holds the NotificationUIResponse JSON encrypted
 * with MCrypt.
 */
public class DataResponse {

    @Expose
    @SerializedName("data")
    public String data;
}//end DataResponse
