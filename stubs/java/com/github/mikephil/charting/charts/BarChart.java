// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a bar chart view.
// It keeps its BarData, takes the axis ranges from the data (x from the first to the last bar, y
// from the stack sums with 10 % room, unless the app fixes them), lets the axis renderers place
// the labels, and draws axes, grid, plain or stacked bars, highlighted segments, limit lines,
// values, description, legend and the marker at each highlighted value. animateXY grows the bars
// in; a tap highlights the touched bar segment while touch is enabled.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;

public class BarChart extends View {
    private BarData mData;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer;
    private YAxisRenderer mAxisRendererLeft;
    private YAxisRenderer mAxisRendererRight;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    private Highlight[] mIndicesToHighlight;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private boolean mFitBars = false;
    private float mMinOffset = 15f;
    private float mExtraTopOffset = 0f;
    private float mExtraRightOffset = 0f;
    private float mExtraBottomOffset = 0f;
    private float mExtraLeftOffset = 0f;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;
    private String mNoDataText = "No chart data available.";
    private final ValueFormatter mDefaultValueFormatter = new ValueFormatter() {
        // This format always gives one decimal with digit grouping: 1234.56 prints as "1,234.6".
        // The library's default formatter takes its number of decimals from the data's value range
        // instead.
        private final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    };

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mBarPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        setWillNotDraw(false);
    }

    // ---- data ----

    public void setData(BarData data) {
        mData = data;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /** Recomputes ranges and labels after the data changed. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.calcMinMax();
        calcMinMax();
        computeAxes();
        calculateOffsets();
    }

    /** Drops the data and the highlights; axes, limit lines and renderers stay. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    private void calcMinMax() {
        if (mData.getEntryCount() == 0) {
            mXAxis.calculate(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
            mAxisRight.calculate(0f, 0f);
            return;
        }
        if (mFitBars) {
            mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
        } else {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
        }
        // Both y axes take the minimum and maximum over all data sets, whichever axis a set
        // depends on. The library gives each axis only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private void computeAxes() {
        if (mAxisLeft.isEnabled()) {
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
        }
        if (mAxisRight.isEnabled()) {
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
        }
        if (mXAxis.isEnabled()) {
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        }
    }

    private void calculateOffsets() {
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        Paint labelPaint = mAxisRendererLeft.getPaintAxisLabels();
        if (mAxisLeft.needsOffset()) {
            offsetLeft += mAxisLeft.getRequiredWidthSpace(labelPaint);
        }
        if (mAxisRight.needsOffset()) {
            offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelSpace = mXAxis.mLabelHeight + mXAxis.getYOffset();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM) {
                offsetBottom += labelSpace;
            } else if (position == XAxis.XAxisPosition.TOP) {
                offsetTop += labelSpace;
            } else if (position == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetBottom += labelSpace;
                offsetTop += labelSpace;
            }
        }
        if (mLegend.isEnabled() && mData != null) {
            offsetBottom += mLegend.getTextSize() + mLegend.getYOffset() * 2f;
        }
        offsetTop += mExtraTopOffset;
        offsetRight += mExtraRightOffset;
        offsetBottom += mExtraBottomOffset;
        offsetLeft += mExtraLeftOffset;
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    // ---- parts and settings ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public XAxisRenderer getXAxisRenderer() {
        return mXAxisRenderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** In dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** In dp. */
    public float getMinOffset() {
        return mMinOffset;
    }

    /** Extra room above the content, set in dp, returned in pixels. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    // ---- highlighting ----

    /** Replaces the highlighted values; null or empty clears them. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Highlights one value, or clears the highlights with null or a value not in the data. */
    public void highlightValue(Highlight high) {
        if (high == null || mData == null || mData.getEntryForHighlight(high) == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        if (dataSetIndex < 0 || mData == null || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex));
        }
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The bar (and stack segment) under a pixel position, or null when there is none. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = mLeftAxisTransformer.pixelToValueX(x);
        float half = mData.getBarWidth() / 2f;
        for (int setIndex = 0; setIndex < mData.getDataSetCount(); setIndex++) {
            BarDataSet set = mData.getDataSetByIndex(setIndex);
            BarEntry e = set.getEntryForXValue(xValue);
            // A touch counts only within half a bar width of a bar's x, and the first data set
            // with such a bar wins. The library takes the closest value within its maximum
            // highlight distance, so a tap between bars there still highlights one.
            if (e == null || Math.abs(e.getX() - xValue) > half) {
                continue;
            }
            if (!e.isStacked()) {
                return new Highlight(e.getX(), e.getY(), setIndex);
            }
            float yValue = getTransformer(YAxis.AxisDependency.LEFT).pixelToValueY(y);
            Range[] ranges = e.getRanges();
            int stackIndex = yValue > 0 ? ranges.length - 1 : 0;
            for (int i = 0; i < ranges.length; i++) {
                if (ranges[i].contains(yValue)) {
                    stackIndex = i;
                    break;
                }
            }
            return new Highlight(e.getX(), setIndex, stackIndex);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Any release counts as a tap here, including the end of a drag. The library highlights
        // only on a single tap up and uses drags for panning, zooming or highlighting per drag.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightPerTap) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean sameAsLast = h != null && valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]);
            highlightValue(sameAsLast ? null : h);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- animation ----

    /** Grows the bars in from the left (durationX) and from the bottom (durationY), in ms. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final int longest = Math.max(Math.max(durationMillisX, durationMillisY), 1);
        final float shareX = durationMillisX / (float) longest;
        final float shareY = durationMillisY / (float) longest;
        mPhaseX = 0f;
        mPhaseY = 0f;
        // One animator runs for the longer duration, and each phase is its fraction divided by
        // that axis's share. With 1000 ms for x and 500 ms for y, shareY is 0.5, so phaseY reaches
        // 1 at fraction 0.5 while phaseX is at 0.5. The animator keeps ValueAnimator's default
        // accelerate-decelerate interpolator, so the bars do not grow at the even rate of the
        // library's default linear easing.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(longest);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                mPhaseX = shareX == 0f ? 1f : Math.min(1f, fraction / shareX);
                mPhaseY = shareY == 0f ? 1f : Math.min(1f, fraction / shareY);
                invalidate();
            }
        });
        mAnimator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        if (mData != null) {
            notifyDataSetChanged();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calcMinMax();
        computeAxes();
        calculateOffsets();

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        int clipRestore = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawBars(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(clipRestore);

        mXAxisRenderer.renderLimitLines(canvas);
        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawValues(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    private int visibleEntryCount(BarDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    /** Sets mBarRect to the pixels of a bar (or segment) from y1 to y2 at x. */
    private void prepareBarRect(float x, float y1, float y2, Transformer trans) {
        float half = mData.getBarWidth() / 2f;
        mBarRect.set(trans.valueToPixelX(x - half), trans.valueToPixelY(y1 * mPhaseY),
                trans.valueToPixelX(x + half), trans.valueToPixelY(y2 * mPhaseY));
        mBarRect.sort();
    }

    private void drawBars(Canvas canvas) {
        // Every data set is drawn through the left-axis transformer. The library uses the
        // transformer of the axis each set depends on, so a set tied to the right axis is scaled
        // differently here.
        Transformer trans = mLeftAxisTransformer;
        for (BarDataSet set : mData.getDataSets()) {
            int count = visibleEntryCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e.isStacked()) {
                    Range[] ranges = e.getRanges();
                    for (int k = 0; k < ranges.length; k++) {
                        prepareBarRect(e.getX(), ranges[k].from, ranges[k].to, trans);
                        mBarPaint.setColor(set.getColor(k));
                        canvas.drawRect(mBarRect, mBarPaint);
                    }
                } else {
                    prepareBarRect(e.getX(), 0f, e.getY(), trans);
                    mBarPaint.setColor(set.getColor(j));
                    canvas.drawRect(mBarRect, mBarPaint);
                }
            }
        }
    }

    /** Shades each highlighted bar or segment and records where its marker goes (its top centre). */
    private void drawHighlighted(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            BarDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            Entry entry = set == null ? null : mData.getEntryForHighlight(high);
            if (set == null || !set.isHighlightEnabled() || !(entry instanceof BarEntry)) {
                continue;
            }
            BarEntry e = (BarEntry) entry;
            float y1;
            float y2;
            if (high.isStacked() && e.isStacked() && high.getStackIndex() < e.getRanges().length) {
                Range range = e.getRanges()[high.getStackIndex()];
                y1 = range.from;
                y2 = range.to;
            } else {
                y1 = e.isStacked() ? -e.getNegativeSum() : 0f;
                y2 = e.isStacked() ? e.getPositiveSum() : e.getY();
            }
            prepareBarRect(e.getX(), y1, y2, mLeftAxisTransformer);
            high.setDraw(mBarRect.centerX(), mBarRect.top);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            canvas.drawRect(mBarRect, mHighlightPaint);
        }
    }

    private void drawValues(Canvas canvas) {
        if (mData.getEntryCount() >= 100) {
            return;
        }
        float offset = Utils.convertDpToPixel(4.5f);
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            int count = visibleEntryCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = mLeftAxisTransformer.valueToPixelX(e.getX());
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                if (e.isStacked()) {
                    float[] values = e.getYVals();
                    Range[] ranges = e.getRanges();
                    for (int k = 0; k < values.length; k++) {
                        float y = mLeftAxisTransformer.valueToPixelY(ranges[k].to * mPhaseY);
                        drawValueText(canvas, formatter.getBarStackedLabel(values[k], e), x, y - offset);
                    }
                } else {
                    float y = mLeftAxisTransformer.valueToPixelY(e.getY() * mPhaseY);
                    drawValueText(canvas, formatter.getBarLabel(e), x, e.getY() >= 0 ? y - offset : y + offset + mValuePaint.getTextSize());
                }
            }
        }
    }

    private void drawValueText(Canvas canvas, String text, float x, float y) {
        if (text != null && !text.isEmpty()) {
            canvas.drawText(text, x, y, mValuePaint);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mInfoPaint.setTextAlign(Paint.Align.RIGHT);
        mInfoPaint.setTextSize(mDescription.getTextSize());
        mInfoPaint.setColor(mDescription.getTextColor());
        canvas.drawText(mDescription.getText(), getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset(),
                getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset(), mInfoPaint);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float x = mViewPortHandler.contentLeft() + mLegend.getXOffset();
        float baseline = getHeight() - mLegend.getYOffset();
        mInfoPaint.setTextAlign(Paint.Align.LEFT);
        mInfoPaint.setTextSize(mLegend.getTextSize());
        for (BarDataSet set : mData.getDataSets()) {
            // Each data set gives one legend entry coloured with its first colour, stacked or not,
            // laid out in one row along the bottom. The library lists a stacked set's segments
            // with their stack labels and places entries by the legend's alignment and
            // orientation.
            mBarPaint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - formSize, x + formSize, baseline, mBarPaint);
            x += formSize + mLegend.getXOffset();
            String label = set.getLabel() == null ? "" : set.getLabel();
            mInfoPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, baseline, mInfoPaint);
            x += Utils.calcTextWidth(mInfoPaint, label) + mLegend.getXOffset() * 2f;
        }
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
    }

    /** Draws the marker at each highlighted value that is shown (inside the content and animation). */
    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            BarDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            Entry e = set == null ? null : mData.getEntryForHighlight(high);
            if (e == null || set.getEntryIndex(e) > set.getEntryCount() * mPhaseX) {
                continue;
            }
            float posX = high.getDrawX();
            float posY = high.getDrawY();
            if (!mViewPortHandler.isInBounds(posX, posY)) {
                continue;
            }
            mMarker.refreshContent(e, high);
            mMarker.draw(canvas, posX, posY);
        }
    }
}
