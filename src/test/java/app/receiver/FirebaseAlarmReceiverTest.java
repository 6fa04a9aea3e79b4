/*
 * Tests the two alarm receivers, which fetch a notification by the id stored in the default
 * preferences and post it. Each stored id is paired here with a served file named
 * notification-<id>.json. posted reads every notification from the shadow NotificationManager.
 */
package app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.campaign.EngineServerTestCase;

import com.q4u.wateremainder.mapper.MapperActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirebaseAlarmReceiverTest extends EngineServerTestCase {

    List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    void store(String key, String id) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, id).commit();
    }

    @Test
    public void postsTheServedNotificationWhoseTapRoutesThroughMapper() throws Exception {
        serve("notification-7.json", "{\"status\":\"0\",\"type\":\"simple\",\"title\":\"Drink\","
                + "\"message\":\"See your month\",\"click_type\":\"deeplink\",\"click_value\":\"app_history\"}");
        store("key_fcm_noti_id", "7");
        new FirebaseAlarmReceiver().onReceive(app, new Intent());
        await(() -> posted().size() == 1);

        Notification notification = posted().get(0);
        assertEquals("Drink", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent acts as the tap; the next started activity must be
        // MapperActivity with the click type and value from the served JSON.
        notification.contentIntent.send();
        idle();
        Intent tap = nextStarted();
        assertEquals(MapperActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("deeplink", tap.getStringExtra("click_type"));
        assertEquals("app_history", tap.getStringExtra("click_value"));
    }

    @Test
    public void topicReceiverPostsOnlyForStatusZero() throws Exception {
        // Status "1" must be skipped and status "0" posted; both receivers run before anything is
        // awaited.
        serve("notification-8.json", "{\"status\":\"1\",\"type\":\"simple\",\"title\":\"Off\"}");
        serve("notification-9.json", "{\"status\":\"0\",\"type\":\"simple\",\"title\":\"On\"}");
        store("key_onboard_noti_id", "8");
        new TopicAlarmReceiver().onReceive(app, new Intent());
        store("key_onboard_noti_id", "9");
        new TopicAlarmReceiver().onReceive(app, new Intent());
        // After the first post, the sleep and a second idle give the other answer time to arrive,
        // so a post for status 1 would raise the count to two.
        await(() -> posted().size() == 1);
        Thread.sleep(200);
        idle();
        assertEquals(1, posted().size());
        assertTrue(posted().get(0).extras.getString(Notification.EXTRA_TITLE).equals("On"));
    }
}
