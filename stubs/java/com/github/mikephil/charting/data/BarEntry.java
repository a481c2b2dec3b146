// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a bar, plain or
// stacked. A stacked bar keeps its values, their positive and negative sums (y is the total) and
// the range each segment covers: positive values stack up from 0, negative ones down.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    private float[] mYVals;
    private Range[] mRanges;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        calcPosNegSum();
        calcRanges();
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public void setVals(float[] vals) {
        setY(sum(vals));
        mYVals = vals;
        calcPosNegSum();
        calcRanges();
    }

    public Range[] getRanges() {
        return mRanges;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    private void calcPosNegSum() {
        if (mYVals == null) {
            mNegativeSum = 0;
            mPositiveSum = 0;
            return;
        }
        float negative = 0f;
        float positive = 0f;
        for (float value : mYVals) {
            if (value <= 0f) {
                negative += Math.abs(value);
            } else {
                positive += value;
            }
        }
        mNegativeSum = negative;
        mPositiveSum = positive;
    }

    protected void calcRanges() {
        if (mYVals == null || mYVals.length == 0) {
            return;
        }
        mRanges = new Range[mYVals.length];
        float negRemain = -mNegativeSum;
        float posRemain = 0f;
        for (int i = 0; i < mRanges.length; i++) {
            float value = mYVals[i];
            if (value < 0) {
                mRanges[i] = new Range(negRemain, negRemain - value);
                negRemain -= value;
            } else {
                mRanges[i] = new Range(posRemain, posRemain + value);
                posRemain += value;
            }
        }
    }

    private static float sum(float[] vals) {
        if (vals == null) {
            return 0f;
        }
        float sum = 0f;
        for (float value : vals) {
            sum += value;
        }
        return sum;
    }
}
