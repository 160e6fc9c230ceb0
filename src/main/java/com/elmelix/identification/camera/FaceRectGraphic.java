/*
 * Draws one face box, with an optional text label, onto an overlay over the camera preview.
 * Callers pass preview-space coordinates to either setFaceRect overload, which stores them and
 * asks for a redraw. draw then maps preview space onto the overlay using the camera's rotation and
 * facing, strokes the box, and places the label at the box's top right. The label is turned back
 * upright and kept inside the frame. The SenseCamera given at construction supplies the rotation,
 * facing and preview size that draw reads on every frame.
 */
package com.elmelix.identification.camera;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Size;
import android.util.TypedValue;

/**
 * 功能：描绘人脸框实体类
 */
public class FaceRectGraphic extends GraphicOverlay.AbstractGraphic {
    /**
     * Stroke paint for the box outline; its colour is replaced on every setFaceRect call.
     */
    private final Paint mPaint;
    /**
     * Box in preview coordinates, reused and overwritten in place by setFaceRect.
     */
    private final Rect mRect;
    private Paint mTextPaint;
    private int mTextSize;
    /**
     * Label background colour; the first setFaceRect overload leaves it as it was, so it keeps the
     * last value set or the initTextPaint default.
     */
    private int mTextBackgroundColor;
    /**
     * Label text; when null or empty, draw renders the box only.
     */
    private String mTextInfo;
    private SenseCamera mSenseCamera;

    public FaceRectGraphic(SenseCamera senseCamera, GraphicOverlay overlay) {
        super(overlay);
        mSenseCamera = senseCamera;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);

        mRect = new Rect();
        // Converts 14sp to pixels with the display metrics, so the label keeps one physical size
        // across screen densities.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, mContext.getResources().getDisplayMetrics());
        initTextPaint();

    }

    /**
     * 功能：设置人脸框的位置和颜色，不显示文本信息
     * <p>
     * 参数：left：人脸框左坐标
     * top：人脸框上坐标
     * right：人脸框右坐标
     * bottom：人脸框下坐标
     * color：人脸框颜色
     */
    public void setFaceRect(int left, int top, int right, int bottom, int color) {
        mRect.set(left, top, right, bottom);
        mPaint.setColor(color);
        // Clearing the label makes draw skip the whole text branch for this box.
        mTextInfo = null;
        // Requests a redraw rather than drawing here; the new box shows on the next draw pass.
        postInvalidate();
    }

    /**
     * 功能：设置人脸框的位置、颜色及文本信息
     * <p>
     * 参数：left：人脸框左坐标
     * top：人脸框上坐标
     * right：人脸框右坐标
     * bottom：人脸框下坐标
     * color：人脸框颜色
     * textInfo：文本信息
     * textBackgroundColor：文本背景色
     */
    public void setFaceRect(int left, int top, int right, int bottom, int color, String textInfo, int textBackgroundColor) {
        mRect.set(left, top, right, bottom);
        mPaint.setColor(color);
        mTextInfo = textInfo;
        mTextBackgroundColor = textBackgroundColor;
        postInvalidate();
    }


    /**
     * 功能：初始化文本画笔
     */
    private void initTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(2);
        // Sets a default so the first overload of setFaceRect still has a usable label colour if a
        // label is added later.
        mTextBackgroundColor = Color.parseColor("#009900");
    }

    /**
     * 功能：绘制人脸框
     */
    @Override
    public void draw(Canvas canvas) {
        // Paired with restore at the end so the scale, rotation and mirroring below do not carry
        // over to other graphics on the same canvas.
        canvas.save();
        // A facing value of 1 is treated as a mirrored camera, which adds a flip on top of the
        // rotation.
        boolean isCameraFlipped = (mSenseCamera.getCameraFacing() == 1);

        canvas.scale(scaleX(1.0f), scaleY(1.0f));
        Size previewSize = mSenseCamera.getPreviewSize();
        // Example with a 640x480 preview at 90 degrees: translate(480,0) then rotate(90) sends a
        // point (x,y) to (480-y, x), so (0,0) lands at (480,0) and (640,480) at (0,640), filling a
        // 480-wide, 640-tall area.
        switch (mSenseCamera.getRotationDegrees()) {
            case 90:
                canvas.translate(previewSize.getHeight(), 0);
                canvas.rotate(mSenseCamera.getRotationDegrees());
                if (isCameraFlipped) {
                    canvas.scale(1, -1, previewSize.getWidth() / 2.0f, previewSize.getHeight() / 2.0f);
                }
                break;
            case 180:
                canvas.translate(previewSize.getWidth(), previewSize.getHeight());
                canvas.rotate(mSenseCamera.getRotationDegrees());
                if (isCameraFlipped) {
                    canvas.scale(-1, 1, previewSize.getWidth() / 2.0f, previewSize.getHeight() / 2.0f);
                }
                break;
            case 270:
                canvas.translate(0, previewSize.getWidth());
                canvas.rotate(mSenseCamera.getRotationDegrees());
                if (isCameraFlipped) {
                    canvas.scale(1, -1, previewSize.getWidth() / 2.0f, previewSize.getHeight() / 2.0f);
                }
                break;
            default:
                if (isCameraFlipped){
                    canvas.scale(-1, 1,  previewSize.getWidth() / 2.0f, previewSize.getHeight() / 2.0f);
                }
                break;
        }
        canvas.drawRect(mRect, mPaint);
        if (!TextUtils.isEmpty(mTextInfo)) {
            int rectWidth = mRect.right - mRect.left;
            int rectHeight = mRect.bottom - mRect.top;
            Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
            // Dividing by the canvas scale applied above cancels it, so the label is drawn at
            // mTextSize pixels on screen.
            mTextPaint.setTextSize(mTextSize / scaleX(1.0f));
            mTextPaint.getFontMetrics(fontMetrics);


            /**图形方向**/
            Rect rect;
            // Frame bounds used only to decide whether the label fits to the right of the box;
            // their width and height order depends on both rotation and facing.
            if(mSenseCamera.getRotationDegrees()==90 || mSenseCamera.getRotationDegrees()==270){
                if (!isCameraFlipped) {
                    rect = new Rect(0, 0, previewSize.getWidth(), previewSize.getHeight());
                }else{
                    rect = new Rect(0, 0, previewSize.getHeight(), previewSize.getWidth());
                }
            }else{
                if (!isCameraFlipped) {
                    rect = new Rect(0, 0, previewSize.getHeight(), previewSize.getWidth());
                }else{
                    rect = new Rect(0, 0, previewSize.getWidth(), previewSize.getHeight());
                }
            }

            //文本背景区域，位于人脸框右上方
            int TOP_PADDING=(int) (scaleX(1.0f) * 4);//纵向方框外边距
            // Label background starts at the box's top-right corner and is as wide as the text;
            // fontMetrics.top is negative, so subtracting it adds the ascent, and the padding is
            // added twice.
            final Rect rect2 = new Rect(mRect.right, mRect.top, (int) (mRect.right + mTextPaint.measureText(mTextInfo)), (int) (mRect.top - fontMetrics.top+TOP_PADDING*2));

            if (!isCameraFlipped) {
                // Rotates back by the camera rotation around the box centre so the label reads
                // upright on screen.
                canvas.rotate(-mSenseCamera.getRotationDegrees() , mRect.left+rectWidth/2, mRect.top+rectHeight/2);
                if (rect.contains(rect2)) {
                    mTextPaint.setColor(mTextBackgroundColor);
                    canvas.drawRect(rect2, mTextPaint);
                    mTextPaint.setColor(Color.WHITE);
                    canvas.drawText(mTextInfo, mRect.right, mRect.top - fontMetrics.top, mTextPaint);
                } else {
                    mTextPaint.setColor(mTextBackgroundColor);
                    // When the label would leave the frame, it is shifted left so its right edge
                    // lines up with the box's right edge, inside the box.
                    canvas.drawRect(mRect.right - mTextPaint.measureText(mTextInfo), rect2.top, mRect.right, rect2.bottom, mTextPaint);
                    mTextPaint.setColor(Color.WHITE);
                    canvas.drawText(mTextInfo, mRect.right - mTextPaint.measureText(mTextInfo), mRect.top - fontMetrics.top, mTextPaint);
                }
            } else {
                canvas.rotate(-mSenseCamera.getRotationDegrees(), mRect.left + rectWidth / 2, mRect.top + rectHeight / 2);
                // Mirrors around the box centre to undo the front-camera flip, which would
                // otherwise show the text reversed.
                canvas.scale(-1, 1, mRect.left + rectWidth / 2, mRect.top + rectHeight / 2);
                if (rect.contains(rect2)) {
                    mTextPaint.setColor(mTextBackgroundColor);
                    canvas.drawRect(rect2, mTextPaint);
                    mTextPaint.setColor(Color.WHITE);
                    canvas.drawText(mTextInfo, rect2.left, rect2.top - fontMetrics.top, mTextPaint);
                } else {
                    mTextPaint.setColor(mTextBackgroundColor);
                    canvas.drawRect(mRect.right - mTextPaint.measureText(mTextInfo), rect2.top, mRect.right, rect2.bottom, mTextPaint);
                    mTextPaint.setColor(Color.WHITE);
                    canvas.drawText(mTextInfo, mRect.right - mTextPaint.measureText(mTextInfo), mRect.top - fontMetrics.top, mTextPaint);
                }
            }
        }
        // Undoes every transform made since save, including the label's rotation and mirroring.
        canvas.restore();
    }
}
