// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the view drawn at a
// highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called with the highlighted entry before each draw, to update the content. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the highlighted value at the given pixel position. */
    void draw(Canvas canvas, float posX, float posY);
}
