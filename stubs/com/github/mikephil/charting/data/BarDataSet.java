/*
 * Stand-in for MPAndroidChart's BarDataSet (the library is not served here): a labelled list of
 * bars drawn in one colour. HistoryFragment never sets a colour, so every set is drawn in the
 * default one. setDrawIcons is only stored (entries carry no icons here).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    /** The library's usual light blue. */
    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private List<BarEntry> values;
    private String label;
    private boolean drawIcons = true;

    /** A null list counts as an empty one. */
    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values != null ? values : new ArrayList<BarEntry>();
        this.label = label;
    }

    /**
     * Replaces the bars. The owning BarData and the chart see the new range after
     * BarData.notifyDataChanged and BarChart.notifyDataSetChanged.
     */
    public void setValues(List<BarEntry> values) {
        this.values = values != null ? values : new ArrayList<BarEntry>();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public int getEntryCount() {
        return values.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public int getColor() {
        return DEFAULT_COLOR;
    }
}
