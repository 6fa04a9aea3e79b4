/*
 * Gson body carrying one request id, serialized as {"reqid": value}.
 */
package app.rest.request;

import com.google.gson.annotations.SerializedName;

public class NotificationIDData {

    @SerializedName("reqid")
    public String reqid;

    public NotificationIDData(String reqid) {
        this.reqid = reqid;
    }//END constructor()
}//END NotificationIDData
