package com.elmelix.unite.feedback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid dividers of a set size and colour between the rows of a list (below each row, or right of
 * it in a horizontal list), optionally also before the first row.
 */
public class AnswerListAdapterDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize = 1;
    private boolean mDividerHead;

    public AnswerListAdapterDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDividerHead(boolean dividerHead) {
        mDividerHead = dividerHead;
    }

    private boolean vertical() {
        return mOrientation == DividerItemDecoration.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        int head = mDividerHead && first ? mSize : 0;
        if (vertical()) {
            outRect.set(0, head, 0, mSize);
        } else {
            outRect.set(head, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean first = parent.getChildAdapterPosition(child) == 0;
            if (vertical()) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                canvas.drawRect(left, child.getBottom(), right, child.getBottom() + mSize, mPaint);
                if (mDividerHead && first) {
                    canvas.drawRect(left, child.getTop() - mSize, right, child.getTop(), mPaint);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                canvas.drawRect(child.getRight(), top, child.getRight() + mSize, bottom, mPaint);
                if (mDividerHead && first) {
                    canvas.drawRect(child.getLeft() - mSize, top, child.getLeft(), bottom, mPaint);
                }
            }
        }
    }
}
