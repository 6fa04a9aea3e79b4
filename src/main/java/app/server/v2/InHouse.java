/*
 * Holds one in-house campaign as five Gson-mapped strings. campType and type come from distinct
 * JSON keys and are read independently.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InHouse {
    @Expose
    @SerializedName("clicklink")
    public String clickLink;
    @Expose
    @SerializedName("src")
    public String src;
    @Expose
    @SerializedName("campType")
    public String campType;
    @Expose
    @SerializedName("html")
    public String html;
    @Expose
    @SerializedName("type")
    public String type;
}
