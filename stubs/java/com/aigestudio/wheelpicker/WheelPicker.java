// Stand-in for WheelPicker (com.aigestudio.wheelpicker, not served here): a vertical wheel of
// items. It draws the items around the selected one, follows a finger drag, snaps to the nearest
// item on release and reports a selection made by touch to its OnItemSelectedListener; setting
// the data or the position from code reports nothing, as in the library.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEM_COUNT = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;

    private List data = new ArrayList<>();
    private int selectedItemPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;
    private float scrollOffsetY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(Color.BLACK);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (textSize * 2);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public List getData() {
        return data;
    }

    /** Keeps the current position when it is still inside the new data, else takes the last item. */
    public void setData(List data) {
        if (data == null) {
            throw new NullPointerException("WheelPicker's data can not be null!");
        }
        this.data = data;
        if (selectedItemPosition > data.size() - 1) {
            selectedItemPosition = data.size() - 1;
        }
        scrollOffsetY = 0;
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public int getCurrentItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** The position is clamped into the data; the wheel jumps there (no animation is run). */
    public void setSelectedItemPosition(int position, boolean animated) {
        position = Math.min(position, data.size() - 1);
        position = Math.max(position, 0);
        selectedItemPosition = position;
        scrollOffsetY = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, selectedTextPaint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            int position = selectedItemPosition + offset;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = centerY + offset * itemHeight + scrollOffsetY - baseline;
            Paint paint = offset == 0 && scrollOffsetY == 0 ? selectedTextPaint : textPaint;
            canvas.drawText(String.valueOf(data.get(position)), centerX, y, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, textPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffsetY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getActionMasked() == MotionEvent.ACTION_UP ? event.getY() - downY : 0;
                int target = selectedItemPosition - Math.round(moved / itemHeight);
                target = Math.max(0, Math.min(target, data.size() - 1));
                scrollOffsetY = 0;
                boolean changed = target != selectedItemPosition;
                selectedItemPosition = target;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (!changed) {
                        performClick();
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, data.get(target), target);
                    }
                }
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
