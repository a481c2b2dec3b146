// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the data of a pie
// chart (one data set) and how its slice values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    private PieDataSet mDataSet;
    private ValueFormatter mValueFormatter;
    private boolean mDrawValues = true;
    private float mValueTextSize = 13f;
    private int mValueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setDataSet(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public float getYValueSum() {
        return mDataSet == null ? 0f : mDataSet.getYValueSum();
    }

    public int getEntryCount() {
        return mDataSet == null ? 0 : mDataSet.getEntryCount();
    }

    /**
     * These setters keep their value on PieData alone, and PieDataSet here has no matching fields.
     * In MPAndroidChart the same setters on the chart data pass the value on to each data set.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
