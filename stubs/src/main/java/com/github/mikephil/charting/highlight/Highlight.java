// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart, not served): a highlighted value, given by
// its index in the chart's data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
