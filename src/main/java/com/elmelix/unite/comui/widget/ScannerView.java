package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：盖在相机预览上，中间留出方形取景区，四周半透明遮罩，取景区画边框
 */
public class ScannerView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#80000000"));
        framePaint.setColor(Color.parseColor("#4CD964"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        canvas.drawRect(0, 0, w, top, maskPaint);
        canvas.drawRect(0, top + side, w, h, maskPaint);
        canvas.drawRect(0, top, left, top + side, maskPaint);
        canvas.drawRect(left + side, top, w, top + side, maskPaint);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
