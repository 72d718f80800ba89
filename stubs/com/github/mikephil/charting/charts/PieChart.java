// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// a ring chart whose slices follow the entry values, with optional entry labels and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    /** Hole radius in percent of the chart radius. */
    private float holeRadiusPercent = 50f;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.STROKE);
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextSize(dp(13f));
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelPaint.setTextSize(dp(size));
    }

    public void setEntryLabelTypeface(Typeface tf) {
        entryLabelPaint.setTypeface(tf);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface tf) {
        centerTextPaint.setTypeface(tf);
    }

    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(dp(size));
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    @Override
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> list = new ArrayList<>();
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) return list;
        for (int i = 0; i < set.getEntryCount(); i++) {
            list.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return list;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return;
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getValue());
        if (sum <= 0f) return;

        float radius = Math.min(content.width(), content.height()) / 2f - dp(4f);
        if (radius <= 0f) return;
        float cx = content.centerX();
        float cy = content.centerY();
        float innerRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float ringWidth = radius - innerRadius;
        float mid = innerRadius + ringWidth / 2f;
        RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        // Slices are drawn as ring strokes, so there is no hole colour and no translucent circle
        // around the hole, unlike the library.
        slicePaint.setStrokeWidth(ringWidth);

        float total = 360f * mPhaseY;
        float angle = rotationAngle;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / sum * total;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, false, slicePaint);

            double middle = Math.toRadians(angle + sweep / 2f);
            float lx = cx + (float) Math.cos(middle) * mid;
            float ly = cy + (float) Math.sin(middle) * mid;
            boolean hasLabel = drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            if (hasLabel && sweep > 0f) {
                canvas.drawText(e.getLabel(), lx, ly, entryLabelPaint);
            }
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                mValuePaint.setColor(set.getValueTextColor());
                mValuePaint.setTextSize(dp(set.getValueTextSize()));
                mValuePaint.setTypeface(set.getValueTypeface());
                float vy = hasLabel ? ly + entryLabelPaint.getTextSize() : ly + mValuePaint.getTextSize() / 3f;
                canvas.drawText(formatValue(e.getValue()), lx, vy, mValuePaint);
            }
            angle += sweep;
        }
        if (centerText.length() > 0 && drawHole) {
            // Draws one line of plain text here; the library lays out the CharSequence with its
            // line breaks and spans.
            canvas.drawText(centerText.toString(), cx, cy + centerTextPaint.getTextSize() / 3f, centerTextPaint);
        }
    }
}
