/*
 * Describes one purchasable product, read by Gson from each element of AdsResponse's billing array
 * and kept in BillingResponseHandler's list. It implements Serializable, so an instance can go
 * through Java serialization.
 */
package app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Billing implements Serializable {


    @Expose
    @SerializedName("priority")
    public String priority;
    @Expose
    @SerializedName("details_src")
    public String details_src;
    @Expose
    @SerializedName("details_description")
    public String details_description;
    @Expose
    @SerializedName("button_text")
    public String buttonText;

    @Expose
    @SerializedName("details_page_type")
    public String detailsPageType;

    @Expose
    @SerializedName("feature_src")
    public String featureSrc;
    @Expose
    @SerializedName("button_sub_text")
    public String buttonSubText;
    @Expose
    @SerializedName("product_offer_src")
    public String productOfferSrc;
    @Expose
    @SerializedName("product_offer_sub_text")
    public String productOfferSubText;
    @Expose
    @SerializedName("product_offer_text")
    public String productOfferText;
    /**
     * This is the only non-string field. Gson reads a JSON boolean here and parses a string value
     * with Boolean.parseBoolean, and a missing key leaves it false.
     */
    @Expose
    @SerializedName("product_offer_status")
    public boolean productOfferStatus;
    @Expose
    @SerializedName("product_description")
    public String productDescription;
    @Expose
    @SerializedName("product_price")
    public String productPrice;
    @Expose
    @SerializedName("product_id")
    public String productId;
    @Expose
    @SerializedName("billing_type")
    public String billingType;
}
