/*
 * Calls NotifyReciever directly. Its onReceive posts the drink reminder and, once intake is high,
 * the intake notification. A ringtone saved in preferences becomes the sound of the drink_water
 * channel.
 */
package com.q4u.wateremainder.reciever;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.q4u.wateremainder.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NotifyRecieverTest extends AppTestCase {

    @Test
    public void runsTheReminderAndIntakeChecksWhenCalled() throws Exception {
        onboarded();
        preferences.setSlaveEtc("1");
        storeReminder(0, true, true);
        // An empty intent is enough, because the checks it runs use no extra from it.
        new NotifyReciever().onReceive(app, new Intent());
        assertDrinkReminder();

        // 2500 is past the goal; ReminderServiceTest finds the boundary between 2124 and 2125.
        preferences.setCurrentWaterValue(2500);
        new NotifyReciever().onReceive(app, new Intent());
        assertIntakeNotification();
    }

    @Test
    public void aPickedToneIsTheChannelsSound() {
        onboarded();
        preferences.setRingtone("content://media/internal/audio/media/7");
        // The channel is read only after this call, so showing the notification is what creates
        // drink_water with the picked tone.
        new NotifyReciever().showIntakeNotification(app, "10:00");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(Uri.parse("content://media/internal/audio/media/7"), manager.getNotificationChannel("drink_water").getSound());
    }
}
