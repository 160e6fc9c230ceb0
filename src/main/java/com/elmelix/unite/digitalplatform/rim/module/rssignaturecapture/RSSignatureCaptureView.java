/*
 * A signature pad view that turns finger strokes into smoothed paths and commits each finished
 * stroke to an offscreen RGB_565 bitmap, which onSizeChanged creates and onDraw paints with the
 * live path on top. While a background bitmap is set, touches are swallowed and that bitmap is
 * scaled into the offscreen canvas whenever the canvas is rebuilt. drawWaybillNo stamps rotated
 * header text onto the same canvas, so it and touch_up need onSizeChanged to have run first.
 * clear() wipes the canvas and drops the background, and SignatureCallback hears when a dragged
 * stroke ends.
 */
package com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture.utils.ListUtils;

import java.util.List;

public class RSSignatureCaptureView extends View {

    /**
     * Set true when a background is painted in or a released stroke spans more than 10 px on
     * either axis; only clear() sets it back to false.
     */
    private boolean onSizeChanged = false;
    float x1 = 0;//手指按下x坐标点
    float x2 = 0;//手指松开x坐标点
    float y1 = 0;//手指按下y坐标点
    float y2 = 0;//手指松开y坐标点
    /**
     * Every touch action sets this, and nothing in this class sets it back to false, not even
     * clear().
     */
    private boolean isModify = false;//自定义变量，用于判断签名区域是否被编辑了
    /**
     * Set on any ACTION_MOVE and reset after ACTION_UP or clear(); it gates sendDragEventToReact.
     */
    private boolean dragged = false;//是否正在移动轨迹

    /**
     * Minimum move in pixels on either axis before touch_move extends the path, so small jitter
     * adds no segments.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path mPath = new Path();
    private Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    private Paint mPaint = new Paint();
    private Bitmap mBgBitmap;
    /**
     * Last accepted touch point, used as the control point of the next quadratic segment.
     */
    private float mX, mY;
    private boolean mIsEmpty;
    private OnSignedListener mOnSignedListener;
    private Resources res;
    /**
     * Height of the white band drawn by drawWaybillNo; the constructor reads it from a dimension
     * resource and the setter overrides it.
     */
    private int TITLE_HEIGHT;
    private int TITLE_PADDING;
    private SignatureCallback callback;


    public int getTITLE_HEIGHT() {
        return TITLE_HEIGHT;
    }

    public void setTITLE_HEIGHT(int TITLE_HEIGHT) {
        this.TITLE_HEIGHT = TITLE_HEIGHT;
    }

    public int getTITLE_PADDING() {
        return TITLE_PADDING;
    }

    public void setTITLE_PADDING(int TITLE_PADDING) {
        this.TITLE_PADDING = TITLE_PADDING;
    }

    //通知监听者手绘结束
    public void sendDragEventToReact() {
        // Fires only if the finished touch included at least one move, so a plain tap notifies
        // nobody.
        if (callback != null && dragged) {
            callback.onDragged();
        }
    }

    //清空当前的签名
    public void clearSignature() {
        clear();
    }

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }

    public interface SignatureCallback {
        public void onDragged();
    }

    public RSSignatureCaptureView(Context context) {
        this(context, null, 0);
    }

    public RSSignatureCaptureView(Context context, SignatureCallback callback) {
        this(context, null, 0);
        // Assigned after delegation, so the other constructors leave the callback null.
        this.callback = callback;
    }

    public RSSignatureCaptureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RSSignatureCaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        res = context.getResources();
        // Stroke width and title metrics come from dimension resources, so they scale with screen
        // density.
        mPaint.setStrokeWidth(res.getDimensionPixelSize(R.dimen.x9));
        TITLE_HEIGHT = res.getDimensionPixelSize(R.dimen.y128);
        TITLE_PADDING = res.getDimensionPixelSize(R.dimen.x75);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is 2 px smaller than the view on each axis; onDraw places it at (1,1),
        // leaving a one-pixel frame of the outline rectangle visible.
        int measuredWidth = w - 2;
        int measuredHeight = h - 2;
        // A view under 2 px on either side keeps whatever bitmap it had, possibly none.
        if (measuredWidth < 0 || measuredHeight < 0) {
            return;
        }

        // 画布不存在或尺寸变化超过200像素时才创建画布
        if (mBitmap == null || Math.abs(w - oldw) > 200 || Math.abs(h - oldh) > 200) {
            mBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);

            // The background is stretched from its full size to the whole bitmap, so its aspect
            // ratio is not kept.
            if (!N.isEmpty(mBgBitmap)) {
                setOnSizeChanged(true);
                Rect bgRect = new Rect(0, 0, mBgBitmap.getWidth(), mBgBitmap.getHeight());
                Rect rect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mCanvas.drawBitmap(mBgBitmap, bgRect, rect, mBitmapPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (!N.isEmpty(mBitmap) && !mBitmap.isRecycled()) {
            // The outline uses the stroke paint; the bitmap drawn next covers all but its outer
            // pixel.
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);

            canvas.drawBitmap(mBitmap, 1, 1, mBitmapPaint);
            // The in-progress stroke is drawn live here, as it is only committed to the bitmap on
            // release.
            canvas.drawPath(mPath, mPaint);
        }
    }

    private void touch_start(float x, float y) {
        // Each touch starts a fresh path, since earlier strokes already live in the bitmap.
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The last point is the control point and the midpoint is the end, smoothing the
            // curve; from (0,0) to (10,4) the segment ends at (5,2).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {

        // Compares only the down and up positions: down (100,100) and up (105,115) differ by 15 in
        // y and set the flag, but a long stroke ending near its start does not.
        if ((y1 - y2 > 10) || (y2 - y1 > 10)) {
            //当前手指一直ACTION_MOVE，以下是手指松开的动作
            setOnSizeChanged(true);
        } else if ((x1 - x2) > 10 || (x2 - x1) > 10) {
            //当前手指一直ACTION_MOVE，以下是手指松开的动作
            setOnSizeChanged(true);
        }

        // Closes the curve from the last midpoint to the last accepted point before the path is
        // copied into the bitmap.
        mPath.lineTo(mX, mY);
        // commit the path to our offscreen
        mCanvas.drawPath(mPath, mPaint);
        // kill this so we don't double draw
        mPath.reset();
    }

    public void setStrokeColor(int color) {
    }

    public void setMinStrokeWidth(int minStrokeWidth) {
    }

    public void setMaxStrokeWidth(int maxStrokeWidth) {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a background bitmap is set, touches are consumed without drawing; clear() removes
        // it.
        if (mBgBitmap != null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                // Stops parent views from intercepting later moves, so a scrolling parent cannot
                // steal the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                touch_start(x, y);
                invalidate();
                isModify = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                isModify = true;
                dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();
                touch_up();
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(true);
                // Must run before dragged is reset, or the callback could never fire.
                sendDragEventToReact();//通知监听者手绘停止
                dragged = false;
                isModify = true;
                break;
        }
        return true;
    }

    /**
     * Returns the live backing bitmap, so later strokes or clear() change what the caller holds.
     */
    public Bitmap getBitmap() {

        return mBitmap;
    }

    public boolean getOnSizeChanged() {
        return onSizeChanged;
    }

    public void setOnSizeChanged(boolean sizeChanged) {
        this.onSizeChanged = sizeChanged;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.mBgBitmap = bitmap;
    }

    public boolean isModify() {
        return isModify;
    }

    /**
     * Renders the whole view through draw() into an ARGB_4444 bitmap of the view size, so the
     * white fill and outline frame are included.
     */
    public Bitmap getSignature() {
        Bitmap signatureBitmap = null;
        if (signatureBitmap == null) {
            signatureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(signatureBitmap);
        draw(canvas);
        return signatureBitmap;
    }

    public void drawWaybillNo(List<String> waybillNoList, String exceptionName) {
        // An empty list leaves the canvas untouched.
        if (waybillNoList.isEmpty()) {
            return;
        }
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        Paint paint = new Paint();

        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.x50));
        paint.setColor(Color.BLACK);
        mCanvas.save();
        mCanvas.translate(0, 0);
        // After rotate(90), a point (X, Y) lands at screen (-Y, X): X runs down the bitmap and a
        // negative Y moves right.
        mCanvas.rotate(90);
        paint.setColor(Color.WHITE);
        mCanvas.drawRect(0, 0, h, TITLE_HEIGHT, paint);
        paint.setColor(Color.BLUE);
        paint.setTextAlign(Paint.Align.LEFT);

        // Three numbers per row, rounded up: 7 numbers give 2 rows plus a remainder, so 3 rows
        // covering indices 0–2, 3–5 and 6.
        int row = waybillNoList.size() / 3;
        if (waybillNoList.size() % 3 > 0) {
            row++;
        }
        for (int i = 0; i < row; i++) {
            List<String> subWaybillList;
            if (i == row - 1) {
                subWaybillList = waybillNoList.subList(i * 3, waybillNoList.size());
            } else {
                subWaybillList = waybillNoList.subList(i * 3, ((i + 1) * 3));
            }
            String groupText = ListUtils.list2Str(subWaybillList);
            // Row i lands (i+1) text sizes in from the left edge, starting TITLE_PADDING from the
            // top.
            mCanvas.drawText(groupText, TITLE_PADDING, -(i + 1) * getResources().getDimensionPixelSize(R.dimen.x50), paint);
        }

        paint.setTextAlign(Paint.Align.RIGHT);
        // The date sits on the line TITLE_PADDING in from the right edge, right-aligned to end
        // TITLE_PADDING above the bottom.
        mCanvas.drawText(DateUtil.getDateTime(), h - TITLE_PADDING, -w + TITLE_PADDING, paint);

        if (!TextUtils.isEmpty(exceptionName)) {
            paint.setTextAlign(Paint.Align.LEFT);
            // The exception name shares the date's line, starting TITLE_PADDING from the top.
            mCanvas.drawText(exceptionName, TITLE_PADDING, -w + TITLE_PADDING, paint);
        }

        // Dashes are x20 long with x10 gaps, at phase 1.
        PathEffect pe = new DashPathEffect(new float[]{res.getDimensionPixelSize(R.dimen.x20), res.getDimensionPixelSize(R.dimen.x10)}, 1F);
        paint.setPathEffect(pe);
        paint.setARGB(100, 180, 180, 180);
        paint.setStrokeWidth(1);
        // A translucent grey dashed line runs the full height, 100 px in from the right edge.
        mCanvas.drawLines(new float[]{0, -w + 100, h, -w + 100}, paint);
        mCanvas.restore();


    }

    public void clear() {
        dragged = false;
        setOnSizeChanged(false);
        setBackgroundBitmap(null);
        // Only the offscreen bitmap is whitened; isModify keeps its value.
        mCanvas.drawColor(Color.WHITE);
        setIsEmpty(true);
        invalidate();
    }

    /**
     * Stores the flag and tells the listener, if one is set, whether the pad is now empty or
     * signed.
     */
    private void setIsEmpty(boolean newValue) {
        mIsEmpty = newValue;
        if (mOnSignedListener != null) {
            if (mIsEmpty) {
                mOnSignedListener.onClear();
            } else {
                mOnSignedListener.onSigned();
            }
        }
    }


}
