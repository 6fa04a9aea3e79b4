/*
 * Runs ReminderService once per check. It posts the drink reminder only for a reminder that is
 * switched on, set for today and due this minute. It posts the intake notification only when
 * intake is over the goal, the ringer-mode toggle for the current mode allows it, and more than a
 * day has passed since the last one. After posting, it stores the time it posted.
 */
package com.q4u.wateremainder.service;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import com.q4u.wateremainder.AppTestCase;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderServiceTest extends AppTestCase {

    /**
     * Runs before each test, so every run starts onboarded with slave etc set to "1".
     */
    @Before
    public void remindByNotification() {
        onboarded();
        preferences.setSlaveEtc("1");
    }

    @Test
    public void reminderAtThisMinutePostsDrinkReminder() throws Exception {
        storeReminder(0, true, true);
        ReminderService service = runReminderService();

        // The service goes to the foreground under id 2, apart from id 100, which the posted
        // checks read.
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        assertDrinkReminder();
    }

    @Test
    public void reminderPostsOnlyWhenSwitchedOnForTodayAtThisMinute() throws Exception {
        storeReminder(0, true, false); // every day but today
        runReminderService();
        storeReminder(0, false, true); // switched off
        runReminderService();
        storeReminder(-1, true, true); // a minute ago
        runReminderService();
        // Each of the three reminders above misses one condition, and none of the three runs
        // posted under id 100.
        assertNull(posted(100));

        storeReminder(0, true, true); // today only
        runReminderService();
        assertNotNull(posted(100));
    }

    @Test
    public void ringerModeTogglesGateTheIntakeNotificationAndItsVibration() throws Exception {
        preferences.setCurrentWaterValue(2500);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        // Ringer off while the silent toggle is false: the notification is held back.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        preferences.setSilentStatus(false);
        runReminderService();
        assertNull(posted(100));

        // Normal ringer while the ringing toggle is false: held back as well.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        preferences.setRingingStatus(false);
        runReminderService();
        assertNull(posted(100));

        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        runReminderService();
        assertNotNull(posted(100));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(manager.getNotificationChannel("drink_water").shouldVibrate());
    }

    @Test
    public void intakeCompleteNotificationOnlyOverTheGoalAndADayApart() throws Exception {
        // The goal boundary sits between these values: 2124 posts nothing and 2125 is over it.
        preferences.setCurrentWaterValue(2124);
        runReminderService();
        assertNull(posted(100));

        preferences.setCurrentWaterValue(2125);
        // 3600000 ms is one hour, well under the one-day gap.
        long anHourAgo = System.currentTimeMillis() - 3600000;
        preferences.setTotalUsageNotification(anHourAgo);
        runReminderService();
        assertNull(posted(100));
        // A skipped run leaves the stored time unchanged.
        assertEquals(anHourAgo, preferences.getTotalUsageNotification());

        // 86401000 ms is one day and one second, just past the gap.
        preferences.setTotalUsageNotification(System.currentTimeMillis() - 86401000);
        runReminderService();
        assertIntakeNotification();
        // Posting sets the stored time to now, so it is less than a minute old.
        assertTrue(System.currentTimeMillis() - preferences.getTotalUsageNotification() < 60000);
    }
}
