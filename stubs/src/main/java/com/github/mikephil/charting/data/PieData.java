// Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart, not served): the data set of a pie chart; the
// value-label settings made here go to its data set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<PieDataSet> dataSets = new ArrayList<>();

    public PieData(PieDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<PieDataSet> getDataSets() {
        return dataSets;
    }

    public PieDataSet getDataSet() {
        return dataSets.get(0);
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : getDataSet().getValues()) sum += entry.getY();
        return sum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (PieDataSet set : dataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextSize(float size) {
        for (PieDataSet set : dataSets) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (PieDataSet set : dataSets) set.setValueTextColor(color);
    }

    public void setValueTypeface(Typeface typeface) {
        for (PieDataSet set : dataSets) set.setValueTypeface(typeface);
    }
}
