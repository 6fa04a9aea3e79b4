/*
 * Stores daily water-intake records and reminder entries in an SQLite database through
 * SQLiteOpenHelper. A day row is keyed by a date string and holds Gson JSON arrays of logged items
 * and their times, the water target, and separate day, month and year text that monthly queries
 * match on. A reminder row is keyed by its time string and holds a JSON day list and a switch
 * status. insertData and insertReminder create or replace whole rows. The update methods first
 * look the key up and change only chosen columns when that row exists. The readers return empty
 * collections when nothing matches.
 */
package com.q4u.wateremainder.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.q4u.wateremainder.model.DrinkWaterModel;
import com.q4u.wateremainder.model.ReminderModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DrinkWaterDatabase extends SQLiteOpenHelper {

    public DrinkWaterDatabase(Context context)
    {
        // Opens the file "drink_water" at schema version 1 with the default cursor factory;
        // onCreate runs only when that file does not exist yet, so an existing file keeps its
        // tables as they are.
        super(context, "drink_water", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key_date is the primary key, so each date holds at most one row; every column is TEXT,
        // including numeric values such as the water target and the day, month and year parts.
        db.execSQL("CREATE TABLE drink_water_app(key_date TEXT PRIMARY KEY,key_listitem TEXT,key_current_time " +
                "TEXT,key_water_needed TEXT,key_day TEXT,key_month TEXT,key_year TEXT)");
        // The reminder time text is the primary key, so two reminders can never share the same
        // time string.
        db.execSQL("CREATE TABLE reminder_table(key_reminder_list TEXT PRIMARY KEY,key_days_list TEXT,switch_status TEXT)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Serializes both lists to JSON arrays with Gson and writes one row. CONFLICT_REPLACE removes
     * any existing row with the same date first, so two calls for one date keep only the second
     * call's values; for example, items ["a"] and then ["b"] leave ["b"]. Thrown exceptions are
     * logged and swallowed, and the database is closed either way.
     */
    public void insertData(ArrayList<String> listItems, String date, ArrayList<String> currentTimes, String waterNeeded, String day, String month, String year)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        Gson gson = new Gson();
        String result = gson.toJson(listItems);
        String currentTime = gson.toJson(currentTimes);
        try
        {
            contentValues.put("key_date", date);
            contentValues.put("key_listitem",result);
            contentValues.put("key_current_time",currentTime);
            contentValues.put("key_water_needed",waterNeeded);
            contentValues.put("key_day",day);
            contentValues.put("key_month",month);
            contentValues.put("key_year",year);
            db.insertWithOnConflict("drink_water_app",null,contentValues,SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception e)
        {
            Log.e("Problem",e+" ");
        }
        db.close();
    }
    /**
     * Returns the raw, unparsed list-item JSON for one date. Because the date is the primary key,
     * the list holds zero or one element. A read error returns null instead of an empty list, so
     * callers must handle both.
     */
    public ArrayList<String> getListItems(String date)
    {
        ArrayList<String> listItemArrayList = new ArrayList<>();
        ArrayList<String> empty = new ArrayList<>();
        String query = "SELECT key_listitem FROM drink_water_app WHERE key_date = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(date)},null);
        if(cursor!=null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        String listData = cursor.getString(0);
                        listItemArrayList.add(listData);
                        System.out.println("DrinkWaterDatabase.getMonthList"+listData);
                    }
                    while (cursor.moveToNext());
                }
                return listItemArrayList;
            }
            catch (Exception e)
            {
                return null;
            }
            finally
            {
                cursor.close();
            }
        }
        return empty;
    }
    /**
     * Each row's list-item JSON is stored under key 0, so the map is empty when the date has no
     * row and otherwise has only key 0; the selected time column is never put in the map. Nested
     * finally blocks close the cursor and then the database even when the query throws.
     */
    public HashMap<Integer,String> getListItemsAndTimes( String date) {
        HashMap<Integer, String> jsonByKey = new HashMap<>();
        Cursor cursor = null;
        String[] columns = new String[]{"key_listitem","key_current_time"};
        SQLiteDatabase db = getReadableDatabase();
        try
        {
            cursor = db.query("drink_water_app", columns, "key_date=?", new String[]{date}, null, null, "key_current_time DESC");
            try
            {
                if (cursor.moveToFirst())
                {
                    do {
                        String listData = cursor.getString(0);
                        jsonByKey.put(0, listData);
                    }
                    while(cursor.moveToNext());
                }
            }
            finally
            {
                if (cursor != null)
                {
                    try {
                        cursor.close();
                    }
                    catch (Exception ignored) {}
                }
            }
        }
        finally
        {
            try {
                db.close();
            }
            catch (Exception ignored) {}
        }
        return jsonByKey;
    }
    /**
     * Works like getListItemsAndTimes but reads key_current_time and stores it under key 1, giving
     * either an empty map or a single entry at key 1.
     */
    public HashMap<Integer,String> getCurrentTimes( String date)
    {
        HashMap<Integer, String> jsonByKey = new HashMap<>();
        Cursor cursor = null;
        String[] columns = new String[]{"key_current_time"};
        SQLiteDatabase db = getReadableDatabase();
        try
        {
            cursor = db.query("drink_water_app", columns, "key_date=?", new String[]{date}, null, null, null);
            try
            {
                if (cursor.moveToFirst())
                {
                    do {
                        String result = cursor.getString(0);
                        jsonByKey.put(1,result);
                    }
                    while(cursor.moveToNext());
                }
            }
            finally
            {
                if (cursor != null)
                {
                    try {
                        cursor.close();
                    }
                    catch (Exception ignored) {}
                }
            }
        }
        finally
        {
            try {
                db.close();
            }
            catch (Exception e) {}
        }
        return jsonByKey;
    }
    /**
     * Replaces only the list-item JSON of an existing date. The SELECT checks that the row exists,
     * and when it does not, nothing is written, so this method never creates a day row; insertData
     * does that. SQLite column names are case-insensitive, so KEY_DATE matches key_date.
     */
    public void updateListItems(String date, ArrayList<String> listItemArrayList)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM drink_water_app WHERE KEY_DATE =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        if (cursor.moveToFirst())
        {
            Gson gson = new Gson();
            String result = gson.toJson(listItemArrayList);
            db.execSQL("UPDATE drink_water_app  SET key_listitem =? WHERE KEY_DATE =?", new Object[]{result, String.valueOf(date)});
        }
        cursor.close();
    }
    /**
     * Works like updateListItems but rewrites only the JSON list of times for an existing date; an
     * unknown date is ignored.
     */
    public void updateCurrentTimes(String date, ArrayList<String> currentTimes)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM drink_water_app WHERE KEY_DATE =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        if (cursor.moveToFirst())
        {
            Gson gson = new Gson();
            String result = gson.toJson(currentTimes);
            db.execSQL("UPDATE drink_water_app  SET key_current_time =? WHERE KEY_DATE =?", new Object[]{result, String.valueOf(date)});
        }
        cursor.close();
    }
    /**
     * Builds one ReminderModel per row, putting the raw day-list JSON from column 1 into
     * weekFlags. Sorting is by text, so a time beginning "10" comes before one beginning "9". Any
     * exception is printed, and the reminders read so far are returned.
     */
    public ArrayList<ReminderModel> getReminders()
    {
        ArrayList<ReminderModel> models = new ArrayList<>();
        try
        {
            String query = "SELECT * FROM reminder_table ORDER BY key_reminder_list ASC";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(query,null,null);
            if (cursor.moveToFirst())
            {
                do
                {
                    ReminderModel reminderModel = new ReminderModel();
                    reminderModel.time = cursor.getString(0);
                    reminderModel.weekFlags = cursor.getString(1);
                    reminderModel.switchStatus = cursor.getString(2);
                    models.add(reminderModel);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            System.out.println("Exception DrinkWater"+e);
        }
        return models;
    }
    /**
     * Returns true only when a reminder row with exactly this time string exists; matching is
     * textual, so the same time written in another format does not match.
     */
    public boolean hasReminder(String time)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM reminder_table WHERE key_reminder_list =?";
        Cursor cursor = db.rawQuery(query, new String[] { time });
        boolean exists = (cursor.moveToFirst());
        cursor.close();
        db.close();
        return exists;
    }
    /**
     * Deletes every reminder row; day records in drink_water_app are left as they are.
     */
    public void removeAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("reminder_table", null, null);
    }
   /**
    * Writes one reminder and serializes dayList to JSON. With CONFLICT_REPLACE, a reminder already
    * stored at the same time is overwritten instead of duplicated.
    */
   public void insertReminder(ReminderModel models)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.clear();
        Gson gson =new Gson();
        String result = gson.toJson(models.dayList);
        try
        {
            contentValues.put("key_reminder_list", models.time);
            contentValues.put("key_days_list",result);
            contentValues.put("switch_status",models.switchStatus);
            db.insertWithOnConflict("reminder_table",null,contentValues,SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception e)
        {
            Log.e("Problem",e+" ");
        }
        db.close();
    }

    /**
     * Rewrites only the day-list JSON of an existing reminder; no row is created for an unknown
     * time.
     */
    public void updateReminderDays(String time, ArrayList<String> days) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM reminder_table WHERE KEY_REMINDER_LIST =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(time)});
        if (cursor.moveToFirst())
        {
            Gson gson = new Gson();
            String result = gson.toJson(days);
            System.out.println("DrinkWaterDatabase.updateData"+result);
            db.execSQL("UPDATE reminder_table  SET KEY_DAYS_LIST =? WHERE KEY_REMINDER_LIST =?", new Object[]{result, String.valueOf(time)});
        }
        cursor.close();
    }
    /**
     * Stores the status text as given for an existing reminder; an unknown time is ignored.
     */
    public void updateSwitchStatus(String time, String status)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM reminder_table WHERE KEY_REMINDER_LIST =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(time)});
        if (cursor.moveToFirst())
        {
            db.execSQL("UPDATE reminder_table  SET switch_status =? WHERE KEY_REMINDER_LIST =?", new Object[]{status, String.valueOf(time)});
        }
        cursor.close();
    }
    /**
     * Changes the water target only for a date that already has a row; an unknown date is ignored.
     */
    public void updateWaterNeeded(String date, String waterNeeded)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM drink_water_app WHERE KEY_DATE =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        if (cursor.moveToFirst())
        {
            db.execSQL("UPDATE drink_water_app  SET key_water_needed =? WHERE KEY_DATE =?", new Object[]{waterNeeded, String.valueOf(date)});
        }
        cursor.close();
    }
    /**
     * Writes both JSON lists in a single UPDATE, so the times and items for a date change
     * together; nothing happens when the date has no row.
     */
    public void updateDayData(String date, ArrayList<String> currentTimeArrayList, ArrayList<String> listItemArrayList)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM drink_water_app WHERE KEY_DATE =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        if (cursor.moveToFirst())
        {
            Gson gson = new Gson();
            String currentTime = gson.toJson(currentTimeArrayList);
            String result = gson.toJson(listItemArrayList);
            db.execSQL("UPDATE drink_water_app SET key_current_time = ? , key_listitem = ? WHERE key_date = ?", new Object[]{currentTime, result, String.valueOf(date)});
        }
        cursor.close();
    }
    /**
     * Deletes by the time key; a time that is not stored deletes nothing and raises no error.
     */
    public void deleteReminder(String time)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM reminder_table WHERE key_reminder_list=?";
        db.execSQL(query, new Object[]{String.valueOf(time)});
        db.close();
    }
    /**
     * Moves a reminder from key previous to key time and keeps its days and status. Nothing
     * happens when previous is not stored or equals time. If another reminder already uses time,
     * the UPDATE breaks primary-key uniqueness and execSQL throws SQLException.
     */
    public void renameReminder(String previous, String time)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM reminder_table WHERE KEY_REMINDER_LIST =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(previous)});
        if (cursor.moveToFirst())
        {
            if (!previous.equals(time))
            {
                db.execSQL("UPDATE reminder_table  SET KEY_REMINDER_LIST =? WHERE KEY_REMINDER_LIST =?", new Object[]{time, previous});
            }
        }
        cursor.close();
    }
    /**
     * Returns every day row whose month and year text equal the arguments exactly, so "3" does not
     * match a stored "03". The result is an empty list when no rows match and null on a read
     * error.
     */
    public ArrayList<DrinkWaterModel> getMonthData(String month, String year)
    {
        ArrayList<DrinkWaterModel> listItemArrayList = new ArrayList<>();
        ArrayList<DrinkWaterModel> empty = new ArrayList<>();
        String query = "SELECT key_day,key_listitem,key_water_needed FROM drink_water_app WHERE key_month = ? AND key_year = ? ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(month), String.valueOf(year)},null);
        if(cursor!=null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        DrinkWaterModel model = new DrinkWaterModel();
                        // Field mapping: day gets key_day, listItems gets the list-item JSON,
                        // and waterNeeded gets key_water_needed.
                        model.day = cursor.getString(0);
                        model.listItems = cursor.getString(1);
                        model.waterNeeded = cursor.getString(2);
                        listItemArrayList.add(model);
                    }
                    while (cursor.moveToNext());
                }
                return listItemArrayList;
            }
            catch (Exception e)
            {
                return null;
            }
            finally
            {
                cursor.close();
            }
        }
        return empty;
    }

}
