// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart, not served): one value of a chart.
package com.github.mikephil.charting.data;

/**
 * Holds a y value, plus an x position and an attached object when given.
 */
public class Entry {
    private float y;
    private float x;
    private Object data;

    public Entry(float y) {
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public Object getData() {
        return data;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
