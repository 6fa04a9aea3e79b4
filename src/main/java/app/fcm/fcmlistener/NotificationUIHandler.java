/*
 * handle builds one notification from the decrypted response: a tap intent for MapperActivity, a
 * channel on Android O and later, and a title that falls back to the app name. It always posts
 * with NOTIFICATION_ID, so a new engine notification replaces the one before it instead of
 * stacking.
 */
package app.fcm.fcmlistener;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.fcm.NotificationUIResponse;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.mapper.MapperActivity;

/**
 * Posts the engine notification. A tap opens MapperActivity with click_type and click_value, which
 * routes it; without a click target the tap opens the app through the splash.
 */
public class NotificationUIHandler {

    public static final String CHANNEL_ID = "engine_notification";
    public static final int NOTIFICATION_ID = 300;

    public void handle(Context context, NotificationUIResponse response) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app name serves as both the channel name and the default title.
        String appName = context.getResources().getString(R.string.app_name);

        String clickType = response.clickType;
        String clickValue = response.clickValue;
        // If either field is missing, both are replaced; for example type "url" with a null value
        // becomes deeplink "_splash_launch".
        if (clickType == null || clickValue == null) {
            clickType = "deeplink";
            clickValue = "_splash_launch";
        }
        Intent intent = new Intent(context, MapperActivity.class);
        intent.putExtra("click_type", clickType);
        intent.putExtra("click_value", clickValue);
        // NEW_TASK is needed because the context here may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Flags 0 keep the extras of an earlier PendingIntent with the same request code, so the
        // request code follows the click target.
        int requestCode = (clickType + "|" + clickValue).hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, 0);

        // Notification channels exist only from API 26, and creating one again with the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, appName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // Only the title has a fallback; a null message leaves the text empty.
        String title = response.title != null ? response.title : appName;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title)
                .setContentText(response.message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(response.message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
