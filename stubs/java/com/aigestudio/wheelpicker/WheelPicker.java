// Stand-in for WheelPicker (com.aigestudio.wheelpicker, not served here): a drum-roll list picker.
// It draws its data as rows around the selected one (the selected row in the selected text colour,
// the others fading out), a drag moves the selection row by row, and each change of selection made
// by touch is reported to the OnItemSelectedListener with the item and its position.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> mData = new ArrayList<>();
    private int mSelectedItemPosition = 0;
    private int mVisibleItemCount = 7;
    private OnItemSelectedListener mOnItemSelectedListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mItemTextColor = Color.GRAY;
    private int mSelectedItemTextColor = Color.BLACK;
    private float mDownY;
    private int mDownPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18f * getResources().getDisplayMetrics().scaledDensity);
    }

    public List getData() {
        return mData;
    }

    /** Replaces the rows; the selection is kept when it is still inside the new list. */
    public void setData(List data) {
        mData = data == null ? new ArrayList<>() : data;
        if (mSelectedItemPosition > mData.size() - 1 || mSelectedItemPosition < 0) {
            mSelectedItemPosition = 0;
        }
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Selects the row, clamped to the list; no listener call, as in the library. */
    public void setSelectedItemPosition(int position, boolean animated) {
        // The animated flag is ignored and the selection jumps at once, unlike the library, which
        // scrolls the wheel to the row when the flag is true.
        mSelectedItemPosition = Math.min(Math.max(position, 0), Math.max(mData.size() - 1, 0));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = Math.max(1, count);
        invalidate();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    private float itemHeight() {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h / mVisibleItemCount : mPaint.getTextSize() * 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int half = mVisibleItemCount / 2;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedItemPosition + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? mSelectedItemTextColor : mItemTextColor);
            mPaint.setAlpha(i == 0 ? 255 : Math.max(60, 255 - Math.abs(i) * 255 / (half + 1)));
            float baseline = cy + i * itemHeight - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(index)), cx, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownPosition = mSelectedItemPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = Math.round((mDownY - event.getY()) / itemHeight());
                setSelectedItemPosition(mDownPosition + moved, false);
                return true;
            case MotionEvent.ACTION_UP:
                // The stub reports when the finger lifts, with no fling or settling, and only if
                // the row differs from the one under the touch-down. The library keeps scrolling
                // after a fling and reports once the wheel has stopped.
                if (mSelectedItemPosition != mDownPosition && mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(mSelectedItemPosition), mSelectedItemPosition);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
