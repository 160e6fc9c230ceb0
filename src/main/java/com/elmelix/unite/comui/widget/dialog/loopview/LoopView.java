package com.elmelix.unite.comui.widget.dialog.loopview;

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

/**
 * 滚轮选择器：竖向拖动切换选中项，松手时回调选中位置；默认首尾循环
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    private int mSelected;
    private boolean mLoop = true;
    private int mTextColor = Color.BLACK;
    private float mTextSizePx;
    private float mDownY;
    private float mDragOffset;
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        if (mSelected >= mItems.size()) {
            mSelected = Math.max(0, mItems.size() - 1);
        }
        invalidate();
    }

    public void setInitPosition(int position) {
        if (position >= 0 && position < mItems.size()) {
            mSelected = position;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return mSelected;
    }

    public void resetCurrentSelect() {
        mSelected = 0;
        invalidate();
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setTextSize(float sp) {
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSizePx);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    private float itemHeight() {
        return mTextSizePx * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /** 按 offset 移动后的位置；不循环时停在两端 */
    private int move(int from, int offset) {
        int size = mItems.size();
        if (size == 0) {
            return 0;
        }
        int to = from + offset;
        if (mLoop) {
            return ((to % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, to));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f + mDragOffset % h;
        int base = move(mSelected, -(int) (mDragOffset / h));
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = base + i;
            if (mLoop) {
                index = move(base, i);
            } else if (index < 0 || index >= size) {
                continue;
            }
            mPaint.setColor(i == 0 ? mTextColor : Color.GRAY);
            float y = centerY + i * h - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mItems.get(index), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(-(event.getY() - mDownY) / itemHeight());
                mDragOffset = 0;
                mSelected = move(mSelected, steps);
                invalidate();
                if (mListener != null && !mItems.isEmpty()) {
                    mListener.onItemSelected(mSelected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
