// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// turns an axis position into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
