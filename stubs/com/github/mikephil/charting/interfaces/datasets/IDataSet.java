// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// what a chart reads from one data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    /** The colour of the entry at the index; colours repeat when there are fewer than entries. */
    int getColor(int index);

    int getColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    /** Value text size in dp. */
    float getValueTextSize();

    Typeface getValueTypeface();

    void setValueTextSize(float size);

    void setValueTypeface(Typeface typeface);

    void calcMinMax();
}
