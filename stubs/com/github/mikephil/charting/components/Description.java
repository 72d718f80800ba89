// Stand-in for com.github.PhilJay:MPAndroidChart (served only by JitPack, not by Maven Central):
// the text drawn in the bottom corner of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        // Kept as plain 8 here; MPAndroidChart converts 8 dp to pixels.
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
