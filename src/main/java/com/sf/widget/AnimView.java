/*
 * Draws a scanning overlay on a camera preview: in QR mode only a white QR frame, otherwise corner
 * marks for the scan area, a rectangle for the barcode region and a quadrilateral for a detected
 * border. Callers pass geometry in landscape preview coordinates through updateBarPos and
 * showBorder, and the view rotates it into its portrait coordinates. The set style methods only
 * store values, while the update variants also request a redraw. updateBarPos must run before
 * either box can be drawn, since it alone creates them and records the preview size the conversion
 * divides by.
 */
package com.sf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.sf.util.DeviceUtils;

public class AnimView extends View {

	private final static String TAG = "AnimView";


	/**
	 * Eight screen coordinates, four x,y corners, written by showBorder; this is the caller's own
	 * array, not a copy.
	 */
	private int[] mDetectBorder;


	/**
	 * 左开右关，是否显示二维码在左边
	 */
	private int mBarcodeOnLeft = 0;





	private int mBigBoxColor = Color.RED;
	private int mBarBoxColor = Color.RED;
	private int mDetectBoxColor = Color.BLUE;


	private int mBigBoxStrokeWidth = 3;
	private int mBarBoxStrokeWidth = 3;
	private int mDetectBoxStrokeWidth = 3;


	/**
	 * A value of 0 means updateBarPos uses its defaults of 40dp and 20dp.
	 */
	private int mBigBoxMarginHorizontal = 0;
	private int mBigBoxMarginVertical = 0;


	private int mBigBoxLength = 0;


	private boolean mDetectQRMode;


	private Rect mQRRect;


	/**
	 * In QR mode onDraw draws only the QR frame and returns, so the other shapes are hidden but
	 * keep their state.
	 */
	public void setQRMode(boolean detectQR) {
		this.mDetectQRMode = detectQR;
		invalidate();
	}

	public AnimView(Context context) {
		super(context);
		// The shared paint draws antialiased outlines; colour and width are set per shape in
		// onDraw.
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);


	}

	/**
	 * Only the value 1 mirrors the barcode box in onDraw; any other value draws it unmirrored.
	 */
	public void setBarcodeLeft(int onLeft) {
		this.mBarcodeOnLeft = onLeft;
		invalidate();
	}

	/**
	 * Rewrites border in place from landscape preview to portrait screen coordinates and keeps it
	 * for drawing. Example: view 1080x1920 and preview 1920x1080 give both scales 1, so point
	 * (100, 200) becomes (1080-200, 100) = (880, 100). postInvalidate lets this run off the UI
	 * thread.
	 */
	public void showBorder(int[] border, boolean match, int previewWidth, int previewHeight) {
		float scaleH = (float) getHeight() / previewWidth;
		float scaleY = (float) getWidth() / previewHeight;

		// 预览坐标（横屏）转换为屏幕坐标（竖屏）
		for (int i = 0; i < 4; i++) {
			int x = border[i * 2];
			int y = previewHeight - border[i * 2 + 1];
			border[i * 2] = (int) (y * scaleY) ;
			border[i * 2 + 1] = (int) (x * scaleH);
		}

		mDetectBorder = border;
		mMatch = match;
		this.postInvalidate();
	}

	/**
	 * Takes effect on the next redraw only; setMarginHorizontal is the one set method that also
	 * invalidates.
	 */
	public void setBigBoxColor(int bigBoxColor) {
		this.mBigBoxColor = bigBoxColor;
	}

	public void setBarBoxColor(int barBoxColor) {
		this.mBarBoxColor = barBoxColor;
	}

	public void setDetectBoxColor(int detectBoxColor) {
		this.mDetectBoxColor = detectBoxColor;
	}

	public void setBigBoxStrokeWidth(int bigBoxStrokeWidth) {
		this.mBigBoxStrokeWidth = bigBoxStrokeWidth;
	}

	public void setBarBoxStrokeWidth(int barBoxStrokeWidth) {
		this.mBarBoxStrokeWidth = barBoxStrokeWidth;
	}

	public void setDetectBoxStrokeWidth(int detectBoxStrokeWidth) {
		this.mDetectBoxStrokeWidth = detectBoxStrokeWidth;
	}

	public void setMarginHorizontal(int marginHorizontal) {
		this.mBigBoxMarginHorizontal = marginHorizontal;
		invalidate();
	}

	public void setMarginVertical(int marginVertical) {
		this.mBigBoxMarginVertical = marginVertical;
	}

	public void setBigBoxLength(int bigBoxLength) {
		this.mBigBoxLength = bigBoxLength;
	}

	public void updateBigBoxColor(int bigBoxColor) {
		this.mBigBoxColor = bigBoxColor;
		invalidate();
	}

	public void updateBarBoxColor(int barBoxColor) {
		this.mBarBoxColor = barBoxColor;
		invalidate();
	}

	public void updateDetectBoxColor(int detectBoxColor) {
		this.mDetectBoxColor = detectBoxColor;
		invalidate();
	}

	public void updateBigBoxStrokeWidth(int bigBoxStrokeWidth) {
		this.mBigBoxStrokeWidth = bigBoxStrokeWidth;
		invalidate();
	}

	public void updateBarBoxStrokeWidth(int barBoxStrokeWidth) {
		this.mBarBoxStrokeWidth = barBoxStrokeWidth;
		invalidate();
	}

	public void updateDetectBoxStrokeWidth(int detectBoxStrokeWidth) {
		this.mDetectBoxStrokeWidth = detectBoxStrokeWidth;
		invalidate();
	}

	public void updateMarginHorizontal(int marginHorizontal) {
		this.mBigBoxMarginHorizontal = marginHorizontal;
		invalidate();
	}

	public void updateMarginVertical(int marginVertical) {
		this.mBigBoxMarginVertical = marginVertical;
		invalidate();

	}

	public void updateBigBoxLength(int bigBoxLength) {
		this.mBigBoxLength = bigBoxLength;
		invalidate();
	}

	public void updateBarPos(int previewW, int previewH, int[] pos) {
		float scaleY = (float) getHeight() / previewW;
		float scaleX = (float) getWidth() / previewH;

		this.mPreviewW = previewW;
		this.mPreviewH = previewH;


		//init bigbox
		int mBigBoxMarginHorizontal = this.mBigBoxMarginHorizontal;
		// Example: a 120px margin with view height 1920 and previewW 1920 gives scale 1, so left
		// 120 and right 1800 in preview units.
		if (this.mBigBoxMarginHorizontal == 0) {
			mBigBoxMarginHorizontal = DeviceUtils.dp2px(getContext(), 40);
		}
		int mBigBoxMarginVertical = this.mBigBoxMarginVertical;
		if (this.mBigBoxMarginVertical == 0) {
			mBigBoxMarginVertical = DeviceUtils.dp2px(getContext(), 20);
		}
		int left = (int) (mBigBoxMarginHorizontal / scaleY);
		int top = (int) (mBigBoxMarginVertical / scaleX);
		int right = previewW - left;
		int bottom = previewH - top;
		mBigBox = new Rect(left, top, right, bottom);

		//init barbox
		if (this.mBarBox == null) {
			this.mBarBox = new Rect();
		}
		if (pos != null) {
			// pos is x, y, width, height in preview coordinates.
			int x = pos[0];
			int y = pos[1];
			int w = pos[2];
			int h = pos[3];
			mBarBox.set(x, y, x + w, y + h);
		}

		invalidate();
	}

	private Paint paint = new Paint();

	private Rect mBigBox;

	private Rect mBarBox;

    private boolean mMatch;


	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (mDetectQRMode) {
			if (mQRRect == null) {
				// A centred square 3/4 of the view width: 1080x1920 gives (135, 555, 945, 1365).
				// It is cached after the first QR draw, so later size changes do not resize it.
				int bigSide = w * 6 / 8;
				mQRRect = new Rect(w / 8, h / 2 - bigSide / 2, w * 7 / 8, h / 2 + bigSide / 2);
			}
			paint.setStrokeWidth(8);
			paint.setColor(Color.WHITE);
			canvas.drawRect(mQRRect, paint);
			return;
		}
        if (mBigBox != null) {
            paint.setStrokeWidth(mBigBoxStrokeWidth);
			paint.setColor(mBigBoxColor);
			Rect rect = previewRectToScreenRect(mBigBox);
            int mBigBoxLength = this.mBigBoxLength;
			// A corner length of 0 means the 24dp default.
			if (this.mBigBoxLength == 0) {
				mBigBoxLength = DeviceUtils.dp2px(getContext(), 24);
			}
            drawCorner(canvas, rect, mBigBoxLength, paint);
        }
		if (mBarBox != null) {
			paint.setStrokeWidth(mBarBoxStrokeWidth);
			paint.setColor(mBarBoxColor);
			Rect rect = previewRectToScreenRect(mBarBox);
			// Mirrors across the vertical centre: width 1080 and rect 100..300 draws at 780..980.
			if (this.mBarcodeOnLeft == 1) {
				canvas.drawRect(getWidth() - rect.left - rect.width(), rect.top, getWidth() - rect.left, rect.bottom, paint);
			} else {
				canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
			}
		}
        if (mDetectBorder != null) {
            paint.setStrokeWidth(mDetectBoxStrokeWidth);
            paint.setColor(mDetectBoxColor);
            Path path = new Path();
            // Joins the four corners in array order and closes the path, so showBorder must have
            // supplied eight values.
            path.moveTo(mDetectBorder[0], mDetectBorder[1]);
            path.lineTo(mDetectBorder[2], mDetectBorder[3]);
            path.lineTo(mDetectBorder[4], mDetectBorder[5]);
            path.lineTo(mDetectBorder[6], mDetectBorder[7]);
            path.close();
            canvas.drawPath(path, paint);
        }

    }

	/**
	 * Draws an L of length boxZoomLength at each corner; the vertical strokes start half a stroke
	 * width past the edge so they cover the end of the horizontal stroke.
	 */
	private void drawCorner(Canvas canvas, Rect rect, int boxZoomLength, Paint paint) {
		int offset = mBigBoxStrokeWidth >> 1;
		canvas.drawLine(rect.left, rect.top, rect.left + boxZoomLength, rect.top, paint);
		canvas.drawLine(rect.left, rect.top - offset, rect.left, rect.top + boxZoomLength, paint);
		canvas.drawLine(rect.right, rect.top, rect.right - boxZoomLength, rect.top, paint);
		canvas.drawLine(rect.right, rect.top - offset, rect.right, rect.top + boxZoomLength, paint);
		canvas.drawLine(rect.left, rect.bottom, rect.left + boxZoomLength, rect.bottom, paint);
		canvas.drawLine(rect.left, rect.bottom + offset, rect.left, rect.bottom - boxZoomLength, paint);
		canvas.drawLine(rect.right, rect.bottom, rect.right - boxZoomLength, rect.bottom, paint);
		canvas.drawLine(rect.right, rect.bottom + offset, rect.right, rect.bottom - boxZoomLength, paint);
	}

	/**
	 * Rotates a landscape preview rect into the portrait view: preview x, scaled by view height,
	 * becomes screen y; preview y, scaled by view width and flipped, becomes screen x. Example:
	 * preview 1920x1080, view 1080x1920, rect (120,60,1800,1020) becomes (60,120,1020,1800).
	 */
	private Rect previewRectToScreenRect(Rect rect) {
        int w = getHeight();
        int h = getWidth();
        int landscapeLeft = rect.left * w / mPreviewW;
        int landscapeTop = rect.top * h / mPreviewH;
        int landscapeRight = rect.right * w / mPreviewW;
        int landscapeBottom = rect.bottom * h / mPreviewH;
        return new Rect(h - landscapeBottom, landscapeLeft, h - landscapeTop, landscapeRight);
    }

    private int mPreviewW;
    private int mPreviewH;

}
