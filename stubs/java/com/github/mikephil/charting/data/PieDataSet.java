// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the slices of a pie
// chart with their colours (one per slice, reused in turn) and the sum of their values.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> mValues;
    private String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private float mYValueSum;

    public PieDataSet(List<PieEntry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        mYValueSum = 0f;
        for (PieEntry e : mValues) {
            mYValueSum += Math.abs(e.getValue());
        }
    }

    public List<PieEntry> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** Sum of the absolute slice values: each slice takes value / sum of the circle. */
    public float getYValueSum() {
        return mYValueSum;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setColors(List<Integer> colors) {
        mColors.clear();
        mColors.addAll(colors);
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
