package com.elmelix.unite.digitalplatform.module.homepage.workbench.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每个item的右侧和底部画一条指定颜色、指定宽度(px)的线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int dividerSize;

    public DividerGridItemDecoration(Context context, int dividerSize, int colorRes) {
        this.dividerSize = dividerSize;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, dividerSize, dividerSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            c.drawRect(child.getLeft() - params.leftMargin, bottom, right + dividerSize, bottom + dividerSize, paint);
            c.drawRect(right, child.getTop() - params.topMargin, right + dividerSize, bottom, paint);
        }
    }
}
