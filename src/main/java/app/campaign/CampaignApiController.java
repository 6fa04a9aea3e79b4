/*
 * Sits between a caller and a CampaignClient. It builds the banner endpoint URL, sends banner
 * requests through the client and passes each success or error back to the caller's callback. It
 * registers itself as the client's callback, so every result reaches onSuccess or onError here
 * first, where any attached progress dialog is also dismissed.
 */
package app.campaign;

import android.app.ProgressDialog;
import android.content.Context;

import app.server.v2.DataHubConstant;
import app.socket.EngineApiController;

import java.lang.ref.WeakReference;

public class CampaignApiController implements ICampaignResponseCallback {

    public WeakReference<Context> contextRef;
    public int campaignType;

    public static String httpsBaseUrl = EngineApiController.httpsBaseUrl;
    public static String baseUrl =     EngineApiController.baseUrl;

    public static String engineVersion =EngineApiController.engineVersion;


    public CampaignClient client;
    public ICampaignResponseCallback response;
    /**
     * Static, so each new controller overwrites the URL for all instances.
     */
    public static String bannerUrl = "";

    public boolean enabled = true;
    public ProgressDialog dialog;

    public CampaignApiController(Context context, ICampaignResponseCallback response, int campaignType){
        this.contextRef = new WeakReference<Context>(context);
        this.response = response;
        this.campaignType = campaignType;
        client = new CampaignClient(contextRef.get(), this);

        // For example, with useHttps set the URL is httpsBaseUrl, then
        // "dashboard/newbanners?engv=", then engineVersion.
        if (DataHubConstant.useHttps) {
            bannerUrl = httpsBaseUrl + "dashboard/newbanners?engv=" + engineVersion;
        } else {
            bannerUrl = baseUrl + "dashboard/newbanners?engv=" + engineVersion;
        }
    }

    @Override
    public void onSuccess(Object object, int tag, final boolean isUpdate) {
        response.onSuccess(object, tag, isUpdate);
        // Nulling the dialog after cancelling means a later callback skips it.
        if (dialog != null){
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void onError(String error, int tag) {
        response.onError(error, tag);
        if (dialog != null){
            dialog.cancel();
            dialog = null;
        }
    }

    public void requestBanners(Object object){
        // When disabled, the request is dropped and neither callback fires.
        if (enabled)
            client.request(bannerUrl, object, this.campaignType);
    }
}
