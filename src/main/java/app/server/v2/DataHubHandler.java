package app.server.v2;

/**
 * Holds the listener the alarm receivers hand the decrypted notification data to.
 */
public class DataHubHandler {

    public interface NotificationListener {
        void onNotification(String response);
    }
}
