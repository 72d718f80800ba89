// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// vertical bars at their x positions over a value axis, with x labels from the axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {
    private static final int Y_LABEL_COUNT = 6;

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final XAxis xAxis = new XAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridBackgroundPaint = new Paint();
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean drawGridBackground = false;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        gridPaint.setStrokeWidth(dp(0.75f));
        axisPaint.setStrokeWidth(dp(1f));
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Kept for the caller's settings; this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    /** Kept for the caller's settings; this chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> list = new ArrayList<>();
        if (mData == null) return list;
        for (IBarDataSet set : mData.getDataSets()) list.add(new LegendEntry(set.getLabel(), set.getColor(0)));
        return list;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float half = mData.getBarWidth() / 2f;
        float xMin = mData.getXMin() - half;
        float xMax = mData.getXMax() + half;
        if (xMax <= xMin) xMax = xMin + 1f;

        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, dataMin);
        float yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : Math.max(0f, dataMax);
        float range = yMax - yMin;
        if (range <= 0f) range = 1f;
        if (!axisLeft.isAxisMaxCustom()) yMax += range * axisLeft.getSpaceTop() / 100f;
        range = yMax - yMin;

        // room for the axis labels
        labelPaint.setTextSize(dp(xAxis.getTextSize()));
        labelPaint.setTypeface(xAxis.getTypeface());
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? labelPaint.getTextSize() + dp(6f) : 0f;
        labelPaint.setTextSize(dp(axisLeft.getTextSize()));
        labelPaint.setTypeface(axisLeft.getTypeface());
        float leftLabelWidth = 0f;
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        if (leftLabels) {
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                float v = yMin + range * i / (Y_LABEL_COUNT - 1);
                leftLabelWidth = Math.max(leftLabelWidth, labelPaint.measureText(axisLeft.getFormattedLabel(v)));
            }
            leftLabelWidth += dp(6f);
        }
        RectF plot = new RectF(content.left + leftLabelWidth, content.top + dp(4f), content.right - dp(4f),
                content.bottom - xLabelHeight);
        if (plot.width() <= 0f || plot.height() <= 0f) return;
        if (drawGridBackground) canvas.drawRect(plot, gridBackgroundPaint);

        // y axis labels and grid
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float v = yMin + range * i / (Y_LABEL_COUNT - 1);
            float y = plot.bottom - (v - yMin) / range * plot.height();
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                gridPaint.setColor(axisLeft.getGridColor());
                canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
            }
            if (leftLabels) {
                labelPaint.setColor(axisLeft.getTextColor());
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), plot.left - dp(4f), y + labelPaint.getTextSize() / 3f, labelPaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            axisPaint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, axisPaint);
        }
        // Only the right axis line is drawn here; its labels and grid lines never are, while the
        // library draws right axis labels unless they are disabled.
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            axisPaint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, axisPaint);
        }

        // x axis labels at each step of the granularity
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) {
                axisPaint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, axisPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                labelPaint.setTextSize(dp(xAxis.getTextSize()));
                labelPaint.setTypeface(xAxis.getTypeface());
                labelPaint.setColor(xAxis.getTextColor());
                labelPaint.setTextAlign(Paint.Align.CENTER);
                // Without granularity a label falls on every whole x here; the library spaces x
                // labels by its label count instead.
                float step = xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
                float first = (float) Math.ceil(xMin / step) * step;
                for (float x = first; x <= xMax; x += step) {
                    float px = plot.left + (x - xMin) / (xMax - xMin) * plot.width();
                    String label = xAxis.getFormattedLabel(x);
                    if (label == null) continue;
                    canvas.drawText(label, px, plot.bottom + labelPaint.getTextSize() + dp(2f), labelPaint);
                    if (xAxis.isDrawGridLinesEnabled()) {
                        gridPaint.setColor(xAxis.getGridColor());
                        canvas.drawLine(px, plot.top, px, plot.bottom, gridPaint);
                    }
                }
            }
        }

        // bars, growing with the animation phase
        float zeroY = plot.bottom - (Math.max(yMin, Math.min(0f, yMax)) - yMin) / range * plot.height();
        for (IBarDataSet set : mData.getDataSets()) {
            int visible = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < visible; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = plot.left + (e.getX() - half - xMin) / (xMax - xMin) * plot.width();
                float right = plot.left + (e.getX() + half - xMin) / (xMax - xMin) * plot.width();
                float value = e.getY() * mPhaseY;
                float top = plot.bottom - (value - yMin) / range * plot.height();
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), barPaint);
                if (set.isDrawValuesEnabled()) {
                    mValuePaint.setColor(set.getValueTextColor());
                    mValuePaint.setTextSize(dp(set.getValueTextSize()));
                    mValuePaint.setTypeface(set.getValueTypeface());
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    // A negative bar gets its value above the zero line here; the library draws it
                    // below the end of a negative bar.
                    float vy = drawValueAboveBar ? Math.min(top, zeroY) - dp(3f)
                            : Math.min(top, zeroY) + mValuePaint.getTextSize() + dp(2f);
                    canvas.drawText(formatValue(e.getY()), (left + right) / 2f, vy, mValuePaint);
                }
            }
        }
    }
}
