package app.socket;

import android.content.Context;

import app.campaign.CampaignClient;
import app.campaign.ICampaignResponseCallback;
import app.rest.request.DataRequest;
import app.rest.request.NotificationIDData;
import app.server.v2.DataHubConstant;

import java.lang.ref.WeakReference;

/**
 * Requests engine data other than the campaign (the notification data for an id), through the
 * same CampaignClient, and answers the Response on the main thread.
 */
public class EngineApiController implements ICampaignResponseCallback {

    /**
     * The engine server's address, a setting: the system property engine.baseUrl (and
     * engine.httpsBaseUrl), by default the engine server stand-in on this machine. Both end with
     * "/". CampaignApiController copies these when it is loaded, so a change made later must be
     * made there too.
     */
    public static String baseUrl = System.getProperty("engine.baseUrl", "http://127.0.0.1:8765/");
    public static String httpsBaseUrl = System.getProperty("engine.httpsBaseUrl", "https://127.0.0.1:8765/");
    public static String engineVersion = "4";

    public static final String NOTIFICATION_PATH = "notification/data";

    public WeakReference<Context> contextRef;
    public Response response;
    public int requestType;
    public String notificationId;
    public CampaignClient client;

    public EngineApiController(Context context, Response response, int requestType) {
        this.contextRef = new WeakReference<Context>(context);
        this.response = response;
        this.requestType = requestType;
        client = new CampaignClient(context, this);
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Posts the request, carrying the id given to setNotificationId, to notification/data.
     */
    public void requestNotificationData(DataRequest request) {
        request.data = new NotificationIDData(notificationId);
        String url = (DataHubConstant.useHttps ? httpsBaseUrl : baseUrl)
                + NOTIFICATION_PATH + "?engv=" + engineVersion;
        client.request(url, request, requestType);
    }

    @Override
    public void onSuccess(Object data, int taskId, boolean fromCache) {
        if (response != null)
            response.onResponse(data, taskId, fromCache);
    }

    @Override
    public void onError(String errorMessage, int taskId) {
        if (response != null)
            response.onError(errorMessage, taskId);
    }
}
