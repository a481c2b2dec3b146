// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the span of one stack
// segment of a stacked bar, from its bottom to its top value.
package com.github.mikephil.charting.highlight;

public final class Range {
    public float from;
    public float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public boolean contains(float value) {
        return value > from && value <= to;
    }
}
