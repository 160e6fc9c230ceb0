package com.elmelix.unite.digitalplatform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the cells of a grid list: a vertical line right of each cell but the row's last,
 * a horizontal line below each cell, and below the last row only with showLastLine.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastRow(int position, int count, int spanCount) {
        int rows = (count + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spanCount = spanCount(parent);
        boolean lastColumn = (position + 1) % spanCount == 0;
        boolean lastRow = isLastRow(position, count, spanCount);
        outRect.set(0, 0, lastColumn ? 0 : horizontalSpan, lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            if ((position + 1) % spanCount != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpan,
                        child.getBottom() + verticalSpan, paint);
            }
            if (!isLastRow(position, count, spanCount) || showLastLine) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpan, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int dimen) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int dimen) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            this.color = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
