// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the legend (a colour
// square and the label of each data set) drawn under the chart while enabled.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {
    private float mFormSize = 8f;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    /** In dp. */
    public float getFormSize() {
        return mFormSize;
    }
}
