// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// the View base of the charts: data, description, legend, the entry animation and the
// "no data" text. Subclasses draw the data itself.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Animation progress of the x and y directions, 0..1. */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    /** Recomputes ranges after the data object was changed in place. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void setDescription(Description desc) {
        mDescription = desc;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface tf) {
        mInfoPaint.setTypeface(tf);
    }

    public void animateX(int durationMillis) {
        animateXY(durationMillis, 0);
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis);
    }

    /** Grows the drawing from 0 to full over the given times in ms. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animatorX != null) animatorX.cancel();
        if (animatorY != null) animatorY.cancel();
        if (durationMillisX > 0) {
            // ValueAnimator keeps its default accelerate-decelerate easing here; the library's
            // animateX and animateY without an easing run linearly.
            animatorX = ValueAnimator.ofFloat(0f, 1f);
            animatorX.setDuration(durationMillisX);
            animatorX.addUpdateListener(a -> {
                mPhaseX = (float) a.getAnimatedValue();
                invalidate();
            });
            animatorX.start();
        }
        if (durationMillisY > 0) {
            animatorY = ValueAnimator.ofFloat(0f, 1f);
            animatorY.setDuration(durationMillisY);
            animatorY.addUpdateListener(a -> {
                mPhaseY = (float) a.getAnimatedValue();
                invalidate();
            });
            animatorY.start();
        }
    }

    /** One colour key of the legend. */
    protected static final class LegendEntry {
        final String label;
        final int color;

        LegendEntry(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /** The legend keys of the current data. */
    protected abstract List<LegendEntry> getLegendEntries();

    /** Draws the data inside the given content rectangle. */
    protected abstract void drawData(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float legendHeight = drawLegend(canvas, content);
        // The legend always takes a band at the bottom; its vertical alignment and orientation are
        // not read here, unlike in the library.
        content.bottom -= legendHeight;
        float descHeight = 0f;
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null
                && !mDescription.getText().isEmpty()) {
            descHeight = dp(mDescription.getTextSize()) + dp(4f);
        }
        // The description's height is cut from the plot area here; the library draws the
        // description over the chart without shrinking it.
        content.bottom -= descHeight;
        drawData(canvas, content);
        if (descHeight > 0f) drawDescription(canvas);
    }

    private void drawDescription(Canvas canvas) {
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(dp(mDescription.getTextSize()));
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4f),
                getHeight() - getPaddingBottom() - dp(4f), mDescPaint);
    }

    /** Draws the legend below the content and returns the height it took. */
    private float drawLegend(Canvas canvas, RectF content) {
        if (mLegend == null || !mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) return 0f;
        List<LegendEntry> entries = new ArrayList<>();
        for (LegendEntry e : getLegendEntries()) {
            if (e.label != null && !e.label.isEmpty()) entries.add(e);
        }
        if (entries.isEmpty()) return 0f;
        mLegendPaint.setTypeface(mLegend.getTypeface());
        mLegendPaint.setTextSize(dp(mLegend.getTextSize()));
        mLegendPaint.setColor(mLegend.getTextColor());
        float formSize = dp(mLegend.getFormSize());
        float gap = dp(6f);
        float lineHeight = Math.max(formSize, mLegendPaint.getTextSize()) + dp(4f);
        boolean rtl = mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        float width = content.width();

        // split the keys into lines (one line unless word wrap is on)
        List<List<LegendEntry>> lines = new ArrayList<>();
        List<Float> lineWidths = new ArrayList<>();
        List<LegendEntry> line = new ArrayList<>();
        float lineWidth = 0f;
        for (LegendEntry e : entries) {
            float w = formSize + gap / 2 + mLegendPaint.measureText(e.label) + gap;
            if (mLegend.isWordWrapEnabled() && !line.isEmpty() && lineWidth + w > width) {
                lines.add(line);
                lineWidths.add(lineWidth);
                line = new ArrayList<>();
                lineWidth = 0f;
            }
            line.add(e);
            lineWidth += w;
        }
        lines.add(line);
        lineWidths.add(lineWidth);

        float top = content.bottom - lines.size() * lineHeight;
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int l = 0; l < lines.size(); l++) {
            float lw = lineWidths.get(l);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case RIGHT:
                    x = content.right - lw;
                    break;
                case CENTER:
                    x = content.left + (width - lw) / 2f;
                    break;
                default:
                    x = content.left;
            }
            float cy = top + l * lineHeight + lineHeight / 2f;
            List<LegendEntry> items = new ArrayList<>(lines.get(l));
            if (rtl) java.util.Collections.reverse(items);
            for (LegendEntry e : items) {
                float textWidth = mLegendPaint.measureText(e.label);
                float formX = rtl ? x + textWidth + gap / 2 : x;
                formPaint.setColor(e.color);
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(formX + formSize / 2, cy, formSize / 2, formPaint);
                } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    formPaint.setStrokeWidth(dp(3f));
                    canvas.drawLine(formX, cy, formX + formSize, cy, formPaint);
                } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(formX, cy - formSize / 2, formX + formSize, cy + formSize / 2, formPaint);
                }
                float textX = rtl ? x : x + formSize + gap / 2;
                mLegendPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(e.label, textX, cy + mLegendPaint.getTextSize() / 3f, mLegendPaint);
                x += formSize + gap / 2 + textWidth + gap;
            }
        }
        return lines.size() * lineHeight;
    }

    /** Formats a value for display with at most one decimal. */
    protected static String formatValue(float value) {
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(java.util.Locale.ENGLISH, "%.1f", value);
    }
}
