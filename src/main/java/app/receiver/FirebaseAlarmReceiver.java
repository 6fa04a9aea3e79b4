/*
 * Broadcast receiver that, when fired, fetches a pending notification from the server and shows
 * it. onReceive reads a saved notification id, builds an EngineApiController with an anonymous
 * Response callback, sets the id, then issues the request. The reply is parsed as a DataResponse,
 * its data field is decrypted with MCrypt, and the resulting JSON goes through a local
 * NotificationListener to dispatchNotification. dispatchNotification picks a handler through
 * FCMFactory. Network errors and decrypt or parse failures are only printed, so nothing is shown
 * in those cases.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ecrypt.MCrypt;
import app.fcm.NotificationUIResponse;
import app.fcm.fcmlistener.FCMFactory;
import app.rest.request.DataRequest;
import app.rest.response.DataResponse;
import app.server.v2.DataHubHandler;
import app.socket.EngineApiController;
import app.socket.Response;

import com.google.gson.Gson;

public class FirebaseAlarmReceiver extends BroadcastReceiver {
    public FirebaseAlarmReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("152 get FirebaseAlarmReceiver.onReceive ");
        SharedPreferences sharedProfilePreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset preference gives the empty string, which is still set on the controller below.
        String id = sharedProfilePreferences.getString("key_fcm_noti_id", "");
        DataRequest dataRequest = new DataRequest();
        EngineApiController controller = new EngineApiController(context, new Response() {
            @Override
            public void onResponse(Object object, int requestId, boolean success) {
                Gson gson = new Gson();
                MCrypt mCrypt = new MCrypt();
                // The reply object is treated as JSON text in the shape of DataResponse.
                String response = object.toString();

                DataHubHandler.NotificationListener notificationListener = new DataHubHandler.NotificationListener() {
                    @Override
                    public void onNotification(String response) {
                        if (response != null) {
                            dispatchNotification(context, response);
                        }
                    }
                };

                if (response != null) {
                    DataResponse dataResponse = gson.fromJson(response, DataResponse.class);
                    System.out.println("parsing Notification data encrypt " + dataResponse.data);
                    try {
                        // decrypt yields bytes, which are turned into text with the platform
                        // default charset; any exception here is caught below, so the notification
                        // is dropped without a retry.
                        String decryptedValue = new String(mCrypt.decrypt(dataResponse.data));
                        System.out.println("parsing Notification data decrypt value " + decryptedValue);
                        // The listener runs synchronously, so the decrypted JSON reaches
                        // dispatchNotification on this same receiver within this call.
                        notificationListener.onNotification(decryptedValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(String error, int requestId) {
                System.out.println("response on notification ERROR " + error);
            }
        }, 3);
        // The id is handed to the controller before the request call; the DataRequest passed in
        // has no fields set here.
        controller.setNotificationId(id);
        controller.requestNotificationData(dataRequest);
    }

    /**
     * Parses the decrypted JSON into a NotificationUIResponse and passes it to whichever handler
     * FCMFactory returns for that model, together with the context. The status field is read
     * without a null check, so the payload is expected to carry it.
     */
    public final void dispatchNotification(Context context, String response) {
        Gson gson = new Gson();
        NotificationUIResponse model = gson.fromJson(response, NotificationUIResponse.class);
        // For example, {"status":"0","type":"x"} is dispatched, while status "1", or a missing
        // type, leaves the notification unhandled.
        if (model.status.equalsIgnoreCase("0") && model.type != null) {
            new FCMFactory().getHandler(model).handle(context, model);
        }
    }
}
