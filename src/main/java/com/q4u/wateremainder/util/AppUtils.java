/*
 * Provides static helpers: parsing a JSON string array with Gson, turning a month number into a
 * short name, and showing a hydration-progress dialog. It also formats today or an earlier day as
 * "ddMMyyyy" and the current time as "HH:mm", and converts between ounces and milliliters. The two
 * conversion methods also store their latest result in the public static fields milliliters and
 * ounces, which each call overwrites.
 */
package com.q4u.wateremainder.util;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q4u.wateremainder.R;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {


    /**
     * Holds the last value returned by ouncesToMl; overwritten on every call.
     */
    public static int milliliters;

    /**
     * Holds the last value returned by mlToOunces; overwritten on every call.
     */
    public static int ounces;

    public static int waterOzCache;

    public static int waterMlCache;

    public static ArrayList<String> fromJsonList(String data) {
        ArrayList<String> list = new ArrayList<>();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<String> visible at runtime so Gson knows the
        // element type. Gson builds an ArrayList for it, which is why the result fits the
        // ArrayList variable.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // A null or empty string gives null rather than an empty list, and malformed JSON throws
        // JsonSyntaxException.
        list = gson.fromJson(data, type);
        return list;
    }
    /**
     * Matches only the exact strings "1" to "12"; "01", " 1" or "13" return null, and a null
     * argument throws NullPointerException. The names are not all three letters: "9" gives "Sept"
     * and "6" gives "June".
     */
    public static String getMonthAbbreviation(String month) {
        if (month.equals("1")) {
            return "Jan";

        } else if (month.equals("2")) {
            return "Feb";
        } else if (month.equals("3")) {
            return "Mar";
        } else if (month.equals("4")) {
            return "Apr";
        } else if (month.equals("5")) {
            return "May";
        } else if (month.equals("6")) {
            return "June";
        } else if (month.equals("7")) {
            return "July";
        } else if (month.equals("8")) {
            return "Aug";
        } else if (month.equals("9")) {
            return "Sept";
        } else if (month.equals("10")) {
            return "Oct";
        } else if (month.equals("11")) {
            return "Nov";
        } else if (month.equals("12")) {
            return "Dec";
        } else {
            return null;
        }
    }



    /**
     * Picks the dialog text from percentage first, then cupsAway. For example, percentage 80 with
     * cupsAway 3 shows the well-done text, then "3" and the cups string in colorPrimary, then the
     * cups-away text in black. Percentage 100 or more shows the stay-hydrated message instead.
     */
    public static void showHydrationDialog(final Activity activity, int cupsAway, int percentage) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.custom_hydrated_alert);

        Button gotIt_btn = dialog.findViewById(R.id.gotIt_btn);

        PreferenceManager.getDefaultSharedPreferences(activity).edit();
        ImageView thumb = dialog.findViewById(R.id.thumb);
        TextView wellDone = dialog.findViewById(R.id.wellDone);
        TextView drink = dialog.findViewById(R.id.drink);

        if (percentage < 100 ){

            // A negative cupsAway falls to the branch below, which shows 0, so the displayed count
            // never goes below zero.
            if (cupsAway >= 0) {
                wellDone.setText(Html.fromHtml("<font color=" + activity.getResources().getColor(R.color.black) + " >" +
                        activity.getResources().getString(R.string.wellDone) +"</font>"+" "+
                        "<font color=" + activity.getResources().getColor(R.color.colorPrimary) + " >" + String.valueOf(cupsAway) + " " + activity.getResources().getString(R.string.cups) + "</font>"
                        + " " + "<font color=" + activity.getResources().getColor(R.color.black) + ">" + activity.getResources().getString(R.string.cups_away) + "</font>"));
                drink.setText(activity.getResources().getString(R.string.hydration_goal));
            } else {
                wellDone.setText(Html.fromHtml("<font color=" + activity.getResources().getColor(R.color.black) + " >" +
                        activity.getResources().getString(R.string.wellDone) + "</font>" + " " +
                        "<font color=" + activity.getResources().getColor(R.color.colorPrimary) + " >" + String.valueOf(0) + " " + activity.getResources().getString(R.string.cups) + "</font>"
                        + " " + "<font color=" + activity.getResources().getColor(R.color.black) + ">" + activity.getResources().getString(R.string.cups_away) + "</font>"));
                drink.setText(activity.getResources().getString(R.string.hydration_goal));
            }
        }else {
            // At 100 percent or more, the cups count is dropped in favour of the stay-hydrated
            // pair of strings.
            wellDone.setText(Html.fromHtml("<font color="+activity.getResources().getColor(R.color.colorPrimary)+" >"+
                    activity.getResources().getString(R.string.wellDone_stay)+"</font>"+" "+
                    "<font color="+activity.getResources().getColor(R.color.colorblack)+" >"+activity.getResources().getString(R.string.stay_hydated)+"</font>"
            ));
            // Hides the drink line so only the stay-hydrated message remains.
            drink.setVisibility(View.GONE);
        }
        // Runs the zoom animation on the thumb image each time the dialog is built.
        thumb.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom));
        // The button only dismisses the dialog; nothing is saved.
        gotIt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Calendar.add rolls the month and year over as needed, and a negative days value gives a
     * future date. The "ddMMyyyy" strings have no separators and do not sort by date as text.
     */
    public static String getDateDaysAgo(int days){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE,-days);
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }


    /**
     * Gives the same "ddMMyyyy" shape as getDateDaysAgo(0), so the two can be compared as strings.
     */
    public static String getTodayDate(){
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        return dateFormat.format(cal.getTime());

    }


    public static int ouncesToMl(int ounces) {
        // Truncates toward zero: 8 ounces is 236.588, which becomes 236.
        milliliters = (int) (ounces * 29.5735);
        return milliliters;
    }

    public static int mlToOunces(int milliliters) {
        // Rounds instead of truncating: 236 ml is 7.98, which becomes 8, so 8 ounces survives a
        // round trip.
        ounces = (int) Math.round(milliliters * 0.033814);
        return ounces;
    }

    public static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        Date currentLocalTime = calendar.getTime();
        // Uses the default locale and the 24-hour "HH" hour field.
        DateFormat date = new SimpleDateFormat("HH:mm");
        return date.format(currentLocalTime);
    }
}
