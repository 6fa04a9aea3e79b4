/*
 * Persists app settings in the context's default SharedPreferences through typed getter and setter
 * pairs, one fixed key per setting. The constructor opens the preferences and a single Editor, and
 * every setter reuses that Editor: it puts its value and calls commit, so the write is done when
 * the call returns. Getters read straight from the preferences and return a hard-coded default
 * when the key is absent. Two list setters spread a list over indexed string keys and store its
 * length under a separate key. saveString, saveInt and getInt take caller-supplied keys that share
 * the same key namespace.
 */
package com.q4u.wateremainder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppPreference {

    private static final String AUTO_PERMISSION = "auto_permission";
    private static final String SLAVE_ETC = "slave_etc";
    /**
     * Public, so other code can read it directly; every getter here reads from it.
     */
    public SharedPreferences preferences;
    /**
     * Created once and shared by all setters. Anything put on it, here or by outside code through
     * this public field, stays pending until the next commit from any setter.
     */
    public SharedPreferences.Editor editor;



    public AppPreference(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.preferences.edit();
    }

    public void setAutoPermission(boolean status) {
        editor.putBoolean(AUTO_PERMISSION, status);
        // commit writes to storage on the calling thread and returns a success flag, which is
        // dropped here; apply would queue the write instead.
        editor.commit();
    }

    public boolean getAutoPermission() {
        return preferences.getBoolean(AUTO_PERMISSION, false);
    }

    public void setLetGoFirstTime(boolean status) {
        // IS_LET_GO_FIRST_TIME is declared further down; a static final field can be used in a
        // method body wherever it is declared.
        editor.putBoolean(IS_LET_GO_FIRST_TIME, status);
        editor.commit();
    }

    public boolean getLetGoFirstTime() {
        // Reads false until setLetGoFirstTime has stored a value.
        return preferences.getBoolean(IS_LET_GO_FIRST_TIME, false);
    }

    public void setSplashFirstTime(boolean status) {
        editor.putBoolean(IS_SPLASH_FIRST_TIME, status);
        editor.commit();
    }

    public boolean getSplashFirstTime() {
        return preferences.getBoolean(IS_SPLASH_FIRST_TIME, false);
    }

    public void setSlaveEtc(String etc) {
        editor.putString(SLAVE_ETC, etc);
        editor.commit();
    }

    public String getSlaveEtc() {
        // Returns an empty string, not null, when nothing was stored.
        return preferences.getString(SLAVE_ETC, "");
    }


    /**
     * The key is used as given, so passing a key that a fixed constant uses, such as
     * "set_ringtone", overwrites that setting.
     */
    public void saveString(String key, String data) {
        editor.putString(key, data);
        editor.commit();
    }

    private static final String SLEEPING_TIME = "set_sleeping_time";
    private static final String SET_SILENT_STATUS = "set_silent_status";
    private static final String IS_SPLASH_FIRST_TIME = "is_splash_first_time";
    private static final String IS_LET_GO_FIRST_TIME = "is_let_go_first_time";


    public void saveInt(String key, int data) {
        editor.putInt(key, data);
        editor.commit();
    }

    public int getInt(String key) {
        // The default of 14 applies to any absent key. A key that holds a non-int value makes
        // SharedPreferences throw ClassCastException.
        return preferences.getInt(key, 14);
    }


    public String getRepeatMode(String key) {
        // Reads any caller key with the default "Everyday"; saveString is the writer in this class
        // that takes a matching key.
        return preferences.getString(key, "Everyday");
    }

    public String getSleepingTime() {
        // Time strings are stored as given, with no parsing. The default uses the 24-hour "HH:mm"
        // shape, like AppUtils.getCurrentTime.
        return preferences.getString(SLEEPING_TIME, "22:00");
    }

    public void setSleepingTime(String time) {
        editor.putString(SLEEPING_TIME, time);
        editor.commit();
    }

    public boolean getSilentStatus() {
        // Defaults to true, as do the further-remind, remind, ringing and vibration flags below,
        // so these read true until explicitly set false.
        return preferences.getBoolean(SET_SILENT_STATUS, true);
    }

    public void setSilentStatus(boolean status) {
        editor.putBoolean(SET_SILENT_STATUS, status);
        editor.commit();
    }

    private static final String SET_DEVICE_STATUS = "set_device_status";

    public boolean isDeviceStatus() {
        return preferences.getBoolean(SET_DEVICE_STATUS, false);
    }

    private static final String SET_PERCENTAGE = "set_percentage";
    public void setPercentage(int percentage) {
        editor.putInt(SET_PERCENTAGE, percentage);
        editor.commit();
    }

    public int getPercentage() {
        return preferences.getInt(SET_PERCENTAGE, 0);
    }
    private static final String NOTIFY_STATUS = "notify_status";
    private static final String SET_UNITS = "set_units";
    public void setNotifyStatus(boolean status) {
        editor.putBoolean(NOTIFY_STATUS, status);
        editor.commit();
    }

    public boolean getNotifyStatus() {
        // Defaults to false, unlike the remind flags, which default to true.
        return preferences.getBoolean(NOTIFY_STATUS, false);
    }

    public void setUnits(int units) {
        editor.putInt(SET_UNITS , units);
        editor.commit();
    }

    public int getUnits() {
        return preferences.getInt(SET_UNITS, 0);
    }
    private static final String IS_FURTHER_REMIND = "set_further_remind_status";
    private static final String SET_REMIND_STATUS = "set_remind_status";

    public void setFurtherRemindStatus(boolean status) {
        editor.putBoolean(IS_FURTHER_REMIND, status);
        editor.commit();
    }

    public boolean isFurtherRemindStatus() {
        return preferences.getBoolean(IS_FURTHER_REMIND, true);
    }

    public void setRemindStatus(boolean status) {
        editor.putBoolean(SET_REMIND_STATUS, status);
        editor.commit();
    }

    public boolean getRemindStatus() {
        return preferences.getBoolean(SET_REMIND_STATUS, true);
    }
    private static final String SET_TONE_STATUS = "set_tone_status";
    private static final String SET_VIBRATION_STATUS = "set_vibration_status";
    private static final String SET_RINGTONE = "set_ringtone";

    public void setToneStatus(String status) {
        editor.putString(SET_TONE_STATUS, status);
        editor.commit();
    }

    public String getRingtone() {
        // Returns an empty string when no ringtone has been stored, so callers must handle ""
        // rather than null.
        return preferences.getString(SET_RINGTONE, "");
    }

    public void setRingtone(String ringtone) {
        editor.putString(SET_RINGTONE, ringtone);
        editor.commit();
    }

    private static final String SET_RINGING_STATUS = "set_ringing_status";
    public void setRingingStatus(boolean status) {
        editor.putBoolean(SET_RINGING_STATUS, status);
        editor.commit();
    }

    public boolean getRingingStatus() {
        return preferences.getBoolean(SET_RINGING_STATUS, true);
    }

    public boolean getVibrationStatus() {
        return preferences.getBoolean(SET_VIBRATION_STATUS, true);
    }

    public void setVibrationStatus(boolean status) {
        editor.putBoolean(SET_VIBRATION_STATUS, status);
        editor.commit();
    }
    private static final String SET_WAKE_UP_TIME = "set_wake_up_time";
    public String getWakeUpTime() {
        // Reads "08:00" until setWakeUpTime stores a value.
        return preferences.getString(SET_WAKE_UP_TIME, "08:00");
    }

    public void setWakeUpTime(String wakeUpTime) {
        editor.putString(SET_WAKE_UP_TIME, wakeUpTime);
        editor.commit();
    }
    /**
     * These keys are instance fields rather than static ones. Being final strings with constant
     * values, they still act as compile-time constants.
     */
    private final String AGE_WATER_NEED = "set_age_water_need";
    private final String WATER_TANK_SELECTED = "set_water_tank_selected";
    private final String CURRENT_TIME_LIST = "set_current_time_list";
    private final String CURRENT_WATER_LIST = "set_current_water_list";
    private final String CURRENT_WATER_VALUE = "set_current_water_Value";

    public void setSelectedWeight(int selectedWeight) {
        // SELECTED_WEIGHT is declared below; inside a method body that order does not matter.
        editor.putInt(SELECTED_WEIGHT, selectedWeight);
        editor.commit();
    }

    public boolean getWaterLetGoFirstTime() {
        // Defaults to true, the opposite of getLetGoFirstTime, and uses its own separate key.
        return preferences.getBoolean(WATER_LET_GO_FIRST_TIME, true);
    }

    private final String WATER_LET_GO_FIRST_TIME = "water_let_go_first_time";

    public void setWaterLetGoFirstTime(boolean status) {
        editor.putBoolean(WATER_LET_GO_FIRST_TIME, status);
        editor.commit();
    }

    private final String SELECTED_WEIGHT = "selected_weight";

    public int getSelectedWeight() {
        // Returns 20 when no weight has been saved.
        return preferences.getInt(SELECTED_WEIGHT, 20);
    }
    public int getLangPos() {
        // LANG_POS is declared just below; this returns 0 until setLangPos runs.
        return preferences.getInt(LANG_POS, 0);
    }

    private final String LANG_POS = "lang_pos";

    public void setLangPos(int langPos) {
        editor.putInt(LANG_POS, langPos);
        editor.commit();
    }

    public void setCurrentWaterValue(int currentWaterValue) {
        editor.putInt(CURRENT_WATER_VALUE, currentWaterValue);
        editor.commit();
    }


    public int getCurrentWaterValue() {
        return preferences.getInt(CURRENT_WATER_VALUE, 0);
    }

    public void setCurrentWaterList(ArrayList<String> list) {
        // Element i goes under "val5" followed by i; for example, ["250","300"] writes
        // "val50"="250" and "val51"="300".
        for(int i = 0; i< list.size(); i++) {
            editor.putString("val5"+i, list.get(i));
        }
        // Only the count marks where the list ends. A shorter list leaves entries at higher
        // indexes from an earlier, longer list in place. An empty list stores 0, and a null list
        // throws before anything is put.
        editor.putInt(CURRENT_WATER_LIST, list.size());
        editor.commit();
    }

    public void setCurrentTimeList(ArrayList<String> list) {
        // Uses the same layout with the prefix "val6", so time entries and water entries never
        // share a key.
        for(int i = 0; i< list.size(); i++) {
            editor.putString("val6"+i, list.get(i));
        }
        editor.putInt(CURRENT_TIME_LIST, list.size());
        editor.commit();
    }

    private final String TIME_KEY = "time_key";

    public long getTimeKey() {
        // 86400000 equals 24 × 60 × 60 × 1000, so read as milliseconds it is 24 hours.
        return preferences.getLong(TIME_KEY, 86400000);
    }

    private final String TIME_ONE_MINUTE_KEY = "time_one_minute_key";

    public long getTimeOneMinuteKey() {
        // 60000 equals 60 × 1000, one minute when read as milliseconds.
        return preferences.getLong(TIME_ONE_MINUTE_KEY, 60000);
    }

    public void setNotificationKey(long notificationKey) {
        editor.putLong(NOTIFICATION_KEY, notificationKey);
        editor.commit();
    }

    public long getNotificationKey() {
        return preferences.getLong(NOTIFICATION_KEY, 0);
    }

    private final String NOTIFICATION_KEY = "notification_key";
    private final String TOTAL_USAGE_NOTIFICATION = "total_usage_notification";

    public long getTotalUsageNotification() {
        return preferences.getLong(TOTAL_USAGE_NOTIFICATION, 0);
    }

    public void setTotalUsageNotification(long total_usage_notification) {
        editor.putLong(TOTAL_USAGE_NOTIFICATION, total_usage_notification);
        editor.commit();
    }

    public void setWaterNeed(int need) {
        editor.putInt(WATER_NEED, need);
        editor.commit();
    }

    private final String WATER_NEED = "water_need";

    public int getWaterNeed() {
        // Returns 3068 until setWaterNeed runs.
        return preferences.getInt(WATER_NEED , 3068);
    }

    public void setWaterTankSelected(String wTSelected) {
        editor.putString(WATER_TANK_SELECTED, wTSelected);
        editor.commit();
    }

    public String getWaterTankSelected() {
        // The tank size is kept as a string, "200" by default, so numeric use needs parsing by the
        // caller.
        return preferences.getString(WATER_TANK_SELECTED, "200");
    }

    public String getAgeWaterNeed() {
        // Also a string, "1180" by default.
        return preferences.getString(AGE_WATER_NEED, "1180");
    }

    private final String SET_AGE = "set_age";
    private final String SELECTED_GENDER = "selected_gender";

    public String getAge() {
        // The age is a string, so a label such as the default "19+" fits.
        return preferences.getString(SET_AGE, "19+");
    }

    public void setAge(String age) {
        editor.putString(SET_AGE, age);
        editor.commit();
    }

    public void setGender(int gender) {
        editor.putInt(SELECTED_GENDER, gender);
        editor.commit();
    }

    public int getGender() {
        return preferences.getInt(SELECTED_GENDER, 0);
    }


    /**
     * Builds a new list of seven "true" strings on every call, so a caller can change its copy
     * without affecting other callers.
     */
    public ArrayList<String> getDefaultTrueList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("true");
        arrayList.add("true");
        arrayList.add("true");
        arrayList.add("true");
        arrayList.add("true");
        arrayList.add("true");
        arrayList.add("true");
        return arrayList;
    }

    /**
     * The day flags a new reminder starts from: seven "true"/"false" strings, Sunday first, in a
     * new list the caller may change.
     */
    public ArrayList<String> getDayList() {
        return getDefaultTrueList();
    }

    /**
     * A named TypeToken subclass keeps HashMap<String,List<String>> available at runtime, so Gson
     * can read the generic type through getType().
     */
    public static class StringListMapType extends TypeToken<HashMap<String,List<String>>> {}

}
