/*
 * Runs ReminderIntentService's work once per call. A reminder that is switched off posts nothing
 * under id 100, the same reminder switched on posts the drink reminder, and intake of 2500 adds
 * the intake notification.
 */
package com.q4u.wateremainder.service;

import android.content.Intent;

import com.q4u.wateremainder.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ReminderIntentServiceTest extends AppTestCase {

    @Test
    public void runsTheReminderAndIntakeChecksSkippingSwitchedOffReminders() throws Exception {
        onboarded();
        preferences.setSlaveEtc("1");
        // Arguments as in ReminderServiceTest: 0 minutes from now, switched off, set for today.
        storeReminder(0, false, true);
        handleIntent();
        assertNull(posted(100));

        storeReminder(0, true, true);
        handleIntent();
        assertDrinkReminder();

        preferences.setCurrentWaterValue(2500);
        handleIntent();
        assertIntakeNotification();
    }

    private void handleIntent() {
        Intent intent = new Intent(app, ReminderIntentService.class);
        // handleIntent runs the service's work on the test thread, so the assertions that follow
        // see its notifications at once.
        Robolectric.buildIntentService(ReminderIntentService.class, intent).create().handleIntent();
    }
}
