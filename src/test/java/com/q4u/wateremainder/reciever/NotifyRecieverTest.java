package com.q4u.wateremainder.reciever;

import android.content.Intent;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NotifyRecieverTest extends AppTestCase {

    @Test
    public void runsTheReminderAndIntakeChecksWhenCalled() throws Exception {
        onboarded();
        preferences.setSlaveEtc("1");
        storeReminder(0, true, true);
        new NotifyReciever().onReceive(app, new Intent());
        assertDrinkReminder();

        preferences.setCurrentWaterValue(2500);
        new NotifyReciever().onReceive(app, new Intent());
        assertEquals(R.layout.custom_small_intake_complete, posted(100).contentView.getLayoutId());
    }
}
