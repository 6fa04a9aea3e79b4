package app.fcm.fcmlistener;

import app.fcm.NotificationUIResponse;

/**
 * Picks the handler for a notification. Every type is shown the same way, as a plain
 * notification, so there is one handler.
 */
public class FCMFactory {

    public NotificationUIHandler getHandler(NotificationUIResponse response) {
        return new NotificationUIHandler();
    }
}
