/*
 * Plain string holder for a day, its list items and water needed.
 */
package com.q4u.wateremainder.model;

public class DrinkWaterModel {
    public String day;
    public String listItems;
    public String waterNeeded;

    public DrinkWaterModel() {
    }
}
