package app.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Decrypted notification data from the engine server. Only status "0" with a type is shown. The
 * click fields are the extras MapperActivity routes on: click_type "url" or "deeplink", and the
 * link or page id in click_value.
 */
public class NotificationUIResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("click_type")
    public String clickType;

    @Expose
    @SerializedName("click_value")
    public String clickValue;
}
