/*
 * Plain holder for one reminder's week flags, switch state, time and days.
 */
package com.q4u.wateremainder.model;

import java.util.ArrayList;

public class ReminderModel {

    public String weekFlags;
    public String switchStatus;
    public String time;
    public ArrayList<String> dayList;
}
