/*
 * Stand-in for MPAndroidChart's BarChart (the library is not served here): a View, inflated from
 * XML, that draws one bar per BarEntry of its BarData. A bar stands at its entry's x and is as
 * tall as its y on the left axis, whose range is the minimum and maximum the caller set (else the
 * data's range, from zero). The x labels go under the bars, the left axis labels to their left,
 * and the value text over each bar unless its colour is fully transparent. There is no touch,
 * zoom, drag or animation: those setters only store their value and animateX/animateY redraw.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.XAxisRenderer;

public class BarChart extends View {

    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int AXIS_LINE_COLOR = Color.GRAY;
    private static final int SHADOW_COLOR = Color.rgb(215, 215, 215);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxisRenderer rendererXAxis = new XAxisRenderer();

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF bar = new RectF();

    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        valuePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxisRenderer getRendererXAxis() {
        return rendererXAxis;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** The range is read from the data on each draw, so this only redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** No animation here: the chart is redrawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** No animation here: the chart is redrawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Draws a full-height grey shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** True puts the value text above the bar, false inside its top. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    /** Fills the area behind the bars with light grey. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        float margin = 6 * dp;
        float[] xRange = xRange();
        float[] leftRange = yRange(axisLeft);
        float[] rightRange = yRange(axisRight);
        float[] leftValues = axisValues(axisLeft, leftRange[0], leftRange[1]);
        float[] rightValues = axisValues(axisRight, rightRange[0], rightRange[1]);
        float[] xValues = axisValues(xAxis, xRange[0], xRange[1]);

        // Room for the labels around the bar area.
        yLabelPaint.setTextSize(axisLeft.getTextSize() * dp);
        float leftWidth = axisLeft.isEnabled() ? maxLabelWidth(yLabelPaint, leftValues) + 4 * dp : 0;
        yLabelPaint.setTextSize(axisRight.getTextSize() * dp);
        float rightWidth = axisRight.isEnabled() ? maxLabelWidth(yLabelPaint, rightValues) + 4 * dp : 0;
        Paint xLabelPaint = rendererXAxis.getPaintAxisLabels();
        xLabelPaint.setTextSize(xAxis.getTextSize() * dp);
        xLabelPaint.setColor(xAxis.getTextColor());
        float xLabelHeight = xAxis.isEnabled() ? xLabelPaint.getFontSpacing() + 4 * dp : 0;
        valuePaint.setTextSize(data.getValueTextSize() * dp);
        valuePaint.setColor(data.getValueTextColor());
        boolean drawValues = Color.alpha(data.getValueTextColor()) != 0;
        float valueHeight = drawValues && drawValueAboveBar ? valuePaint.getFontSpacing() : 0;

        content.set(getPaddingLeft() + Math.max(leftWidth, margin),
                getPaddingTop() + margin + valueHeight,
                getWidth() - getPaddingRight() - Math.max(rightWidth, margin),
                getHeight() - getPaddingBottom() - Math.max(xLabelHeight, margin));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            barPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, barPaint);
        }

        // Grid lines and labels of both value axes.
        drawYAxis(canvas, axisLeft, leftValues, leftRange, dp, true);
        drawYAxis(canvas, axisRight, rightValues, rightRange, dp, false);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            linePaint.setColor(GRID_COLOR);
            linePaint.setStrokeWidth(dp);
            for (float v : xValues) {
                float x = xPixel(v, xRange, content);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
        }

        // The bars, cut at the edges of the bar area.
        float halfWidth = data.getBarWidth() / 2f;
        float base = clamp(0f, leftRange[0], leftRange[1]);
        canvas.save();
        canvas.clipRect(content);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xPixel(e.getX() - halfWidth, xRange, content);
                float right = xPixel(e.getX() + halfWidth, xRange, content);
                if (drawBarShadow) {
                    bar.set(left, content.top, right, content.bottom);
                    int color = barPaint.getColor();
                    barPaint.setColor(SHADOW_COLOR);
                    canvas.drawRect(bar, barPaint);
                    barPaint.setColor(color);
                }
                float y = clamp(e.getY(), leftRange[0], leftRange[1]);
                bar.set(left, yPixel(Math.max(y, base), leftRange, content),
                        right, yPixel(Math.min(y, base), leftRange, content));
                canvas.drawRect(bar, barPaint);
            }
        }
        canvas.restore();

        // The value text over each bar (under it for a negative value).
        if (drawValues) {
            Paint.FontMetrics fm = valuePaint.getFontMetrics();
            for (int s = 0; s < data.getDataSetCount(); s++) {
                BarDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    float x = xPixel(e.getX(), xRange, content);
                    if (x < content.left || x > content.right) {
                        continue;
                    }
                    float top = yPixel(clamp(e.getY(), leftRange[0], leftRange[1]), leftRange, content);
                    boolean up = e.getY() >= base;
                    float baseline;
                    if (drawValueAboveBar) {
                        baseline = up ? top - 2 * dp - fm.descent : top + 2 * dp - fm.ascent;
                    } else {
                        baseline = up ? top + 2 * dp - fm.ascent : top - 2 * dp - fm.descent;
                    }
                    canvas.drawText(formatValue(e.getY()), x, baseline, valuePaint);
                }
            }
        }

        // Axis lines.
        linePaint.setColor(AXIS_LINE_COLOR);
        linePaint.setStrokeWidth(dp);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }

        // The x labels under the bars, skipping any that would overlap the one before.
        if (xAxis.isEnabled()) {
            float baseline = content.bottom + 4 * dp - xLabelPaint.getFontMetrics().ascent;
            float lastRight = -Float.MAX_VALUE;
            for (float v : xValues) {
                String text = formatValue(v);
                float width = xLabelPaint.measureText(text);
                float x = xPixel(v, xRange, content);
                float left = labelLeft(x, width, xLabelPaint.getTextAlign());
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    float shift = 0;
                    if (left < 0) {
                        shift = -left;
                    } else if (left + width > getWidth()) {
                        shift = getWidth() - left - width;
                    }
                    x += shift;
                    left += shift;
                }
                if (left < lastRight + 2 * dp) {
                    continue;
                }
                canvas.drawText(text, x, baseline, xLabelPaint);
                lastRight = left + width;
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, float[] range, float dp, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        yLabelPaint.setTextSize(axis.getTextSize() * dp);
        yLabelPaint.setColor(axis.getTextColor());
        yLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = yLabelPaint.getFontMetrics();
        linePaint.setColor(GRID_COLOR);
        linePaint.setStrokeWidth(dp);
        for (float v : values) {
            float y = yPixel(v, range, content);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            float x = left ? content.left - 4 * dp : content.right + 4 * dp;
            canvas.drawText(formatValue(v), x, y - (fm.ascent + fm.descent) / 2f, yLabelPaint);
        }
    }

    /** The x range to show: the axis minimum and maximum if set, else the data's. */
    private float[] xRange() {
        float lo = xAxis.isAxisMinimumSet() ? xAxis.getAxisMinimum() : data.getXMin();
        float hi = xAxis.isAxisMaximumSet() ? xAxis.getAxisMaximum() : data.getXMax();
        return new float[]{lo, Math.max(lo, hi)};
    }

    /** The value range of an axis: its minimum and maximum if set, else the data's, from zero. */
    private float[] yRange(YAxis axis) {
        float lo = axis.isAxisMinimumSet() ? axis.getAxisMinimum() : Math.min(0f, data.getYMin());
        float hi = axis.isAxisMaximumSet() ? axis.getAxisMaximum() : Math.max(0f, data.getYMax());
        if (hi <= lo) {
            hi = lo + 1f;
        }
        return new float[]{lo, hi};
    }

    /**
     * Pixel column of an x value. The range is widened by half a bar width at each end, so the
     * bars at the first and last x are drawn whole.
     */
    private float xPixel(float x, float[] range, RectF area) {
        float half = data.getBarWidth() / 2f;
        float lo = range[0] - half;
        float hi = range[1] + half;
        if (hi <= lo) {
            return area.centerX();
        }
        return area.left + (x - lo) / (hi - lo) * area.width();
    }

    private static float yPixel(float y, float[] range, RectF area) {
        return area.bottom - (y - range[0]) / (range[1] - range[0]) * area.height();
    }

    /**
     * The label values of an axis over lo..hi. Forced: exactly the label count, evenly spread.
     * Otherwise about that many at a round step (1, 2 or 5 times a power of ten). With a
     * granularity, values are rounded to its multiples and the step is at least one granule.
     */
    static float[] axisValues(AxisBase axis, float lo, float hi) {
        float granularity = axis.getGranularity();
        int count = Math.max(2, axis.getLabelCount());
        if (hi <= lo) {
            return new float[]{lo};
        }
        float[] values;
        if (axis.isForceLabelsEnabled()) {
            values = new float[count];
            for (int i = 0; i < count; i++) {
                float v = lo + (hi - lo) * i / (count - 1);
                values[i] = granularity > 0 ? Math.round(v / granularity) * granularity : v;
            }
        } else {
            float step = niceStep((hi - lo) / (count - 1));
            if (granularity > 0 && step < granularity) {
                step = granularity;
            }
            double first = Math.ceil(lo / step) * step;
            int n = (int) Math.floor((hi - first) / step + 1e-4) + 1;
            values = new float[Math.max(n, 0)];
            for (int i = 0; i < values.length; i++) {
                values[i] = (float) (first + i * step);
            }
        }
        // Rounding may make two neighbours equal: keep one of each.
        int kept = 0;
        for (int i = 0; i < values.length; i++) {
            if (kept == 0 || values[i] != values[kept - 1]) {
                values[kept++] = values[i];
            }
        }
        float[] result = new float[kept];
        System.arraycopy(values, 0, result, 0, kept);
        return result;
    }

    /** The round step (1, 2 or 5 times a power of ten) not below raw. */
    static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        // The small allowance keeps float noise (0.2f is a bit over 0.2) from picking a coarser step.
        double r = raw / magnitude - 1e-6;
        double nice = r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    /** Whole numbers without a decimal point ("75"), others with one decimal ("7.5"). */
    static String formatValue(float v) {
        float rounded = Math.round(v * 10f) / 10f;
        if (rounded == (long) rounded) {
            return String.valueOf((long) rounded);
        }
        return String.valueOf(rounded);
    }

    private static float maxLabelWidth(Paint paint, float[] values) {
        float max = 0;
        for (float v : values) {
            max = Math.max(max, paint.measureText(formatValue(v)));
        }
        return max;
    }

    private static float labelLeft(float x, float width, Paint.Align align) {
        if (align == Paint.Align.CENTER) {
            return x - width / 2f;
        }
        return align == Paint.Align.RIGHT ? x - width : x;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
