/*
 * Stand-in for MPAndroidChart's YAxis (the library is not served here): BarChart draws its labels
 * beside the bars, the left axis on the left and the right axis on the right. Only the
 * OUTSIDE_CHART label position that HistoryFragment uses exists.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
