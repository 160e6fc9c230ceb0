/*
 * Stand-in for the map SDK's ScaleBarView, the map's scale bar: a text and a bar width (pixels),
 * drawn as a line with the text above.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScaleBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String scaleText = "";
    private int scaleWidth;
    private int offsetX = 10;
    private int offsetY = 10;

    public ScaleBarView(Context context, MapDelegateImp delegate) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        paint.setStrokeWidth(4);
    }

    public void setScaleText(String text) {
        this.scaleText = text;
    }

    public String getScaleText() {
        return scaleText;
    }

    public void setScaleWidth(int width) {
        this.scaleWidth = width;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = getHeight() - offsetY;
        canvas.drawLine(offsetX, y, offsetX + scaleWidth, y, paint);
        canvas.drawText(scaleText, offsetX, y - 8, paint);
    }

    public void destroy() {
        scaleText = "";
    }
}
