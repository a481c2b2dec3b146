// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a pie chart view.
// It draws its PieData as slices clockwise from 3 o'clock (each value / sum of the circle, in the
// data set's colours), a hole of holeRadius % with a translucent ring of transparentCircleRadius %
// around it, the slice values (as percentages when usePercentValues is set) through the data's
// formatter, description and legend, or the no-data text without data. animateY grows the slices
// in; touch is only recorded, as the chart offers no highlight here.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieChart extends View {
    private PieData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private boolean mUsePercentValues = false;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleAlpha = 100;
    private int mHoleColor = Color.WHITE;
    private boolean mDrawHole = true;
    private boolean mTouchEnabled = true;
    private float mRotationAngle = 270f;
    private float mPhaseY = 1f;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setData(PieData data) {
        mData = data;
        if (data != null && data.getDataSet() != null) {
            data.getDataSet().calcMinMax();
        }
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setTouchEnabled(boolean enabled) {
        // The flag is only stored; nothing in this stub reads it, so touches never rotate the
        // chart or highlight a slice as they can in MPAndroidChart.
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Grows the slices from nothing to their full angle over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null || set.getEntryCount() == 0 || set.getYValueSum() <= 0f) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, cx, cy, mTextPaint);
            }
            return;
        }
        float radius = Math.min(width, height) / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = set.getYValueSum();
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f * mPhaseY;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(mCircleBox, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent && mTransparentCircleAlpha > 0) {
                mHolePaint.setColor(mHoleColor);
                mHolePaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mHolePaint);
            }
            mHolePaint.setColor(mHoleColor);
            mHolePaint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        // Only the slice values are drawn here; the entry labels that MPAndroidChart draws on the
        // slices by default are never drawn in this stub.
        if (mData.isDrawValuesEnabled()) {
            drawValues(canvas, set, cx, cy, radius, sum);
        }
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - mTextPaint.measureText(mDescription.getText()) / 2f,
                    getHeight() - getPaddingBottom() - mDescription.getYOffset(), mTextPaint);
        }
        if (mLegend.isEnabled()) {
            float x = getPaddingLeft() + mLegend.getFormSize();
            float y = getHeight() - getPaddingBottom() - mLegend.getFormSize();
            for (int i = 0; i < set.getEntryCount(); i++) {
                mSlicePaint.setColor(set.getColor(i));
                // Only the coloured form squares are drawn. Space is left for each entry's label
                // text, but the text itself is never drawn, unlike MPAndroidChart's legend, which
                // writes each label beside its form.
                canvas.drawRect(x, y - mLegend.getFormSize(), x + mLegend.getFormSize(), y, mSlicePaint);
                String label = set.getEntryForIndex(i).getLabel();
                x += mLegend.getFormSize() * 2f + (label == null ? 0f : mTextPaint.measureText(label));
            }
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float sum) {
        ValueFormatter formatter = mData.getValueFormatter();
        mValuePaint.setColor(mData.getValueTextColor());
        mValuePaint.setTextSize(mData.getValueTextSize() * getResources().getDisplayMetrics().density);
        float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        float labelRadius = (radius + inner) / 2f;
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / sum * 360f * mPhaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float value = mUsePercentValues ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
            String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
            canvas.drawText(text, cx + (float) (labelRadius * Math.cos(middle)),
                    cy + (float) (labelRadius * Math.sin(middle)), mValuePaint);
            angle += sweep;
        }
    }
}
