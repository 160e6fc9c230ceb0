/*
 * Builds a QR code bitmap. The content is encoded to a matrix with error-correction, UTF-8 and
 * margin hints, and each matrix cell becomes an opaque black or white pixel. An optional logo,
 * scaled to twice logoPx on each side, is pasted over a square at the centre.
 */
package com.cyrabex.qtsdk.ui.util;

import a.a.a.b.b_2;
import a.a.a.g_2;
import a.a.a.k;
import a.a.a.u;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Hashtable;

public class QrCodeGenerator2 {


	/**
	 *
	 * @param width
	 *            二维码宽
	 * @param height
	 *            二维码高
	 * @param content
	 *            二维码内容
	 * @param QR_MARGIN
	 *            二维码边框
	 * @param logoBitmap
	 *            二维码中间logo
	 * @param logoPx
	 *            二维码中间logo大小
	 * @return 二维码
	 * @throws u
	 */
	public static Bitmap encodeQrCode(int width, int height,String content,int QR_MARGIN,Bitmap logoBitmap,int logoPx) throws u {
		// With logoPx 0 the logo is not scaled, and the centre test below never matches, so no
		// logo pixels are drawn.
		if (logoBitmap != null && logoPx != 0) {
			logoBitmap = scaleBitmap(logoBitmap, logoPx);
		}

		Hashtable<g_2, Object>  hst = new Hashtable<g_2, Object> ();
		hst.put(g_2.ERROR_CORRECTION,a.a.a.h.a.f.H);
		hst.put(g_2.CHARACTER_SET,"utf-8");
		hst.put(g_2.MARGIN,QR_MARGIN);

		b_2 matrix = new k().a(content, a.a.a.a_2.QR_CODE, width, height,hst);
		// The size read back from the matrix replaces the requested one, so the pixel array and
		// the bitmap follow the encoded matrix.
		width = matrix.f();
		height = matrix.d();

		int halfW = width / 2;
		int halfH = height / 2;

		int[] mPixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (logoBitmap != null) {
					// Covers pixels strictly within logoPx of the centre, e.g. width 200 and
					// logoPx 30 give x 71 to 129, read from logo columns 1 to 59 of its 60-pixel
					// width.
					if (x > halfW - logoPx && x < halfW + logoPx && y > halfH - logoPx
							&& y < halfH + logoPx) {
						mPixels[y * width + x] = logoBitmap.getPixel(x - halfW + logoPx, y - halfH + logoPx);
					} else {
						if (matrix.b(x, y)) {

							mPixels[y * width + x] = 0xff000000;

						} else {
							mPixels[y * width + x] = 0xffffffff;
						}
					}
				} else {
					if (matrix.b(x, y)) {

						mPixels[y * width + x] = 0xff000000;

					} else {
						mPixels[y * width + x] = 0xffffffff;
					}
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(mPixels, 0, width, 0, 0, width, height);

		return bitmap;

	}

	private static Bitmap scaleBitmap(Bitmap origin, int size) {

		Matrix matrix = new Matrix();
		// Scales each side to 2*size, e.g. a 100x50 origin with size 30 gets factors 0.6 and 1.2,
		// giving 60x60.
		matrix.setScale((float)size * 2 / origin.getWidth(), (float)size * 2 / origin.getHeight());
		return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
				origin.getHeight(), matrix, false);

	}

}
