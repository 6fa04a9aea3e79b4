/*
 * Stand-in for MPAndroidChart's XAxisRenderer (the library is not served here): it owns the paint
 * BarChart draws the x axis labels with, so a caller can change their alignment. BarChart sets the
 * paint's size and colour from the XAxis on each draw and keeps the alignment the caller chose.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

public class XAxisRenderer {

    private final Paint paintAxisLabels = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer() {
        paintAxisLabels.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getPaintAxisLabels() {
        return paintAxisLabels;
    }
}
