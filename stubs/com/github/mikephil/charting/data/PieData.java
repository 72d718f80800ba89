// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// the single data set of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<IPieDataSet> {
    public PieData() {
        super(new ArrayList<>());
    }

    public PieData(IPieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    /**
     * With no data set this stub returns null, where MPAndroidChart throws.
     */
    public IPieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }

    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        IPieDataSet set = getDataSet();
        if (set == null) return 0f;
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        return sum;
    }
}
