// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): helpers for
// density conversion, text measuring and the "nice number" rounding of axis intervals.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** Rounds to one significant digit: 0.0234 gives 0.02, 7.6 gives 8, 340 gives 300. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        final float digits = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int power = 1 - (int) digits;
        final float magnitude = (float) Math.pow(10, power);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** The next double above d, so a floor()ed axis end is not lost to rounding. */
    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        }
        d += 0.0d;
        return Double.longBitsToDouble(Double.doubleToRawLongBits(d) + ((d >= 0.0d) ? +1L : -1L));
    }
}
