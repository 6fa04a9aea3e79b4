/*
 * Stand-in for MPAndroidChart's Description (the library is not served here): HistoryFragment only
 * switches it off, and since no description text is ever set, BarChart never draws one.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
