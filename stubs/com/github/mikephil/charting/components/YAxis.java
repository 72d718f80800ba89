// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// a vertical axis of a bar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    /** Extra space above the highest value, in percent of the value range. */
    private float spaceTop = 10f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
