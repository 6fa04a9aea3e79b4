/*
 * Tests the dashboard's settings tab, which @Before opens after onboarding with 3000 ml already
 * drunk today. Each setting is changed through its dialog and checked in the stored preferences
 * and, after idling, in the labels of this and the other tabs. Changing gender, age, or wake or
 * bed time offers to recompute the goal. confirmRecompute answers that prompt with OK and checks
 * that the calculation screen opens. Other cases cover OK without a pick, the tone and reminder
 * switches, a refresh that arrives after the tab is gone, and a language choice that restarts the
 * app.
 */
package com.q4u.wateremainder.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.SplashActivityV3;
import com.q4u.wateremainder.activity.WaterCalculationActivity;
import com.q4u.wateremainder.service.ReminderService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends AppTestCase {

    private DashboardActivity settings;

    @Before
    public void openSettings() {
        onboarded();
        // 3000 ml puts today's total over the 2124 ml goal, which the further-reminder case relies
        // on.
        preferences.setCurrentWaterValue(3000);
        settings = dashboard();
        // Settings is the third tab, index 2.
        settings.tabLayout.getTabAt(2).select();
        idle();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /** Answers the "change your daily target?" prompt with OK. */
    private void confirmRecompute() {
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_ok));
        // Each confirmation is checked right after its own prompt, so the next started activity
        // belongs to that prompt.
        assertEquals(WaterCalculationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void pickTime(int row, int hour, int minute) {
        tap(settings.findViewById(row));
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The picker is set programmatically and confirmed with its positive button, which
        // triggers the screen's time-set handler.
        picker.updateTime(hour, minute);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void unitsChangeToFluidOuncesAndRefreshTheOtherTabs() {
        tap(settings.findViewById(R.id.units));
        Dialog units = ShadowDialog.getLatestDialog();
        tap(units.findViewById(R.id.lbs));
        tap(units.findViewById(R.id.ok));
        assertEquals(1, preferences.getUnits());
        // Switching to pounds also converts the stored weight: 154 lb is 70 kg at 2.2 lb per kg.
        assertEquals(154, preferences.getSelectedWeight());

        // The other tabs refresh after a delay, so a second of idling is needed before their
        // labels are read.
        idleFor(1000);
        assertEquals("lb/fl oz", text(R.id.unit_selected));
        // The goal of 2124 ml reads as 72 fl oz on both the settings and home tabs.
        assertEquals("72 fl oz", text(R.id.intake_goal_text));
        assertEquals("154 lbs", text(R.id.weight_text));
        assertEquals("0/72 fl oz", text(R.id.waterTrackText));
        assertEquals("0fl oz/day", text(R.id.weekly_average));
    }

    @Test
    public void profileChangesAreStoredAndOfferToRecomputeTheGoal() {
        tap(settings.findViewById(R.id.gender));
        Dialog gender = ShadowDialog.getLatestDialog();
        tap(gender.findViewById(R.id.male_layout));
        tap(gender.findViewById(R.id.ok));
        assertEquals(0, preferences.getGender());
        // Each change is confirmed before the next one, so every prompt gets its own answer.
        confirmRecompute();

        tap(settings.findViewById(R.id.age_layout));
        android.app.AlertDialog age = ShadowAlertDialog.getLatestAlertDialog();
        tap(age.findViewById(R.id.four_layout));
        tap(age.findViewById(R.id.ok));
        assertEquals("4-8", preferences.getAge());
        // Choosing the 4-8 age band sets the goal to 1180 ml right away, before the recompute
        // prompt is answered.
        assertEquals(1180, preferences.getWaterNeed());
        confirmRecompute();

        pickTime(R.id.wakeup_time, 6, 30);
        assertEquals("06:30", preferences.getWakeUpTime());
        confirmRecompute();

        pickTime(R.id.bedTime, 23, 15);
        assertEquals("23:15", preferences.getSleepingTime());
        confirmRecompute();

        tap(settings.findViewById(R.id.weight_layout));
        android.app.AlertDialog weight = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) weight.findViewById(R.id.editweight)).setText("80");
        tap(weight.findViewById(R.id.ok));
        assertEquals(80, preferences.getSelectedWeight());
        assertEquals("80 kg", text(R.id.weight_text));
    }

    @Test
    public void okWithoutATapKeepsTheSavedGenderAgeAndGoal() {
        tap(settings.findViewById(R.id.gender));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // Pressing OK without choosing keeps the stored gender, age and goal, so each dialog
        // starts from the saved values.
        assertEquals(1, preferences.getGender());

        tap(settings.findViewById(R.id.age_layout));
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok));
        assertEquals("19+", preferences.getAge());
        assertEquals(2124, preferences.getWaterNeed());
    }

    @Test
    public void aRefreshDueAfterTheScreenIsGoneIsDropped() {
        // The refresh is posted and the settings fragment is removed straight after. This case has
        // no assertion: it passes if idling past the refresh raises no exception with the fragment
        // gone.
        EventBus.getDefault().post(new ViewEvent("updateViews"));
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                settings.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
        }
        idleFor(1000);
    }

    @Test
    public void toneAndReminderSwitchesAreStored() {
        tap(settings.findViewById(R.id.select_tone));
        android.app.AlertDialog tone = ShadowAlertDialog.getLatestAlertDialog();
        // Turning ringing and vibration off leaves silent as the stored mode, and the tone label
        // reads Silent after the refresh.
        tap(tone.findViewById(R.id.ringing));
        tap(tone.findViewById(R.id.vibration));
        tap(tone.findViewById(R.id.ok));
        assertFalse(preferences.getRingingStatus());
        assertFalse(preferences.getVibrationStatus());
        assertTrue(preferences.getSilentStatus());
        idleFor(1000);
        assertEquals("Silent", text(R.id.select_tone));

        tap(settings.findViewById(R.id.reminderAlertSwitch));
        assertFalse(preferences.getRemindStatus());
        // Over today's goal, turning further reminders off starts the reminder service.
        tap(settings.findViewById(R.id.switchFurtherRemind));
        assertFalse(preferences.isFurtherRemindStatus());
        // The service start is read from the shadow application, which records services started
        // through the context.
        assertEquals(ReminderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void languageChoiceRestartsTheAppInThatLocale() {
        tap(settings.findViewById(R.id.language_layout));
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the second entry of the dialog's list, position 1, which the test expects to be
        // Spanish.
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        idle();

        assertEquals(1, preferences.getLangPos());
        // The new locale is already applied to the activity's configuration when the restart is
        // requested.
        assertEquals("es", settings.getResources().getConfiguration().locale.getLanguage());
        assertTrue(settings.isFinishing());
        Intent restart = nextStarted();
        assertEquals(SplashActivityV3.class.getName(), restart.getComponent().getClassName());
        // The restart opens the splash in a new task that clears the old one, so no screen in the
        // old language stays in the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
    }
}
