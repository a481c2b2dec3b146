// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): maps chart values
// to pixels of the content rectangle (and back) for one y axis, from the axis ranges prepared
// before each draw.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xChartMin;
    private float deltaX = 1f;
    private float yChartMin;
    private float deltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        this.xChartMin = xChartMin;
        this.deltaX = deltaX == 0f ? 1f : deltaX;
        this.deltaY = deltaY == 0f ? 1f : deltaY;
        this.yChartMin = yChartMin;
    }

    /** Turns x,y value pairs into pixel positions, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = valueToPixelX(pts[i]);
            pts[i + 1] = valueToPixelY(pts[i + 1]);
        }
    }

    public float valueToPixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - xChartMin) / deltaX * mViewPortHandler.contentWidth();
    }

    public float valueToPixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - yChartMin) / deltaY * mViewPortHandler.contentHeight();
    }

    public float pixelToValueX(float px) {
        return xChartMin + (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * deltaX;
    }

    public float pixelToValueY(float py) {
        return yChartMin + (mViewPortHandler.contentBottom() - py) / mViewPortHandler.contentHeight() * deltaY;
    }
}
