/*
 * Drives the reminder prompt end to end: a stored reminder run through the reminder service starts
 * the transparent prompt. That same prompt intent then builds two separate screens, one answered
 * with drink-now and one with cancel. Drink-now must reopen the splash, tagged as a notification
 * click to the dashboard, and finish. Cancel must only finish.
 */
package com.q4u.wateremainder.activity;

import android.content.Intent;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TransparentNotifyActivityTest extends AppTestCase {

    @Test
    public void reminderOpensPromptWhoseDrinkNowReopensSplashAndCancelCloses() throws Exception {
        onboarded();
        storeReminder(0, true, true);
        runReminderService();
        Intent prompt = nextStarted();
        assertEquals(TransparentNotifyActivity.class.getName(), prompt.getComponent().getClassName());

        TransparentNotifyActivity drinking = start(TransparentNotifyActivity.class, prompt);
        drinking.findViewById(R.id.drink_now).performClick();
        idle();
        Intent splash = nextStarted();
        assertEquals(SplashActivityV3.class.getName(), splash.getComponent().getClassName());
        assertEquals("notification", splash.getStringExtra("click_type"));
        assertEquals("app_dashboard", splash.getStringExtra("click_value"));
        assertTrue(drinking.isFinishing());

        // A second screen is built from the same intent so that the cancel path starts from an
        // identical, unfinished prompt rather than the one that drink-now already closed.
        TransparentNotifyActivity cancelling = start(TransparentNotifyActivity.class, prompt);
        cancelling.findViewById(R.id.cancel).performClick();
        idle();
        assertNull(nextStarted());
        assertTrue(cancelling.isFinishing());
    }
}
