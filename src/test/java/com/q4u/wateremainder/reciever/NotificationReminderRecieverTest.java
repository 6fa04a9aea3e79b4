/*
 * Checks that the system minute-tick broadcast leads the app to start ReminderService.
 */
package com.q4u.wateremainder.reciever;

import android.content.Intent;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.service.ReminderService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationReminderRecieverTest extends AppTestCase {

    @Test
    public void minuteTickRestartsReminderService() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Lets the looper deliver the broadcast, so the receiver runs before the started service
        // is read.
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
    }
}
