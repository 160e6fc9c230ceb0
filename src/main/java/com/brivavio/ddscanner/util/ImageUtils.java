/*
 * Converts Android bitmaps to and from luma-plus-chroma byte arrays and writes images to external
 * storage. getYUVByBitmap reads packed ARGB pixels, and rgb2YCbCr420 turns them into a full Y
 * plane followed by an interleaved U/V plane. The two cut methods copy a rectangle of the Y plane
 * into a buffer pre-filled with 0x80. CreateGreyscaleBitmap rebuilds an opaque grey bitmap from
 * the Y plane through ExtractPixelData, and the save methods compress that or a given bitmap to
 * PNG or JPEG, or write raw bytes. Failures are logged and reported as null or false.
 */
package com.brivavio.ddscanner.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class ImageUtils {
	/**
	 * 将一个bitmap转化成byte[] yuv数组
	 * @param bitmap 原位图
	 * @return byte[] YUV数组
	 */
	public static byte[] getYUVByBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		int [] pixels = new int[width * height];

		// getPixels yields one 0xAARRGGBB int per pixel, row after row with a stride of width.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		byte [] yuv = rgb2YCbCr420(pixels, width, height);
		return yuv;
	}

	/**
	* RGB转 YCbCr420
	*/  
	static byte [] rgb2YCbCr420(int[] pixels, int width, int height) {
		// len is the size of the Y plane. The chroma plane adds one row of width bytes for each
		// pair of image rows, with odd heights rounding up; for example, a 4x3 image needs 12 +
		// 2*4 = 20 bytes.
		int len = width * height;
		// yuv格式数组大小，y亮度占len长度，u,v各占len/4长度
		byte[] yuv = new byte[len + ((height + 1) >> 1) * width];  
		int y, u, v;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// 屏蔽ARGB的透明度值   
				int rgb = pixels[i * width + j] & 0x00FFFFFF;
				// 像素的颜色顺序为rgb，移位运算。  
				int r = (rgb >> 16) & 0xFF;
				int g = (rgb >> 8) & 0xFF;
				int b = rgb & 0xFF;
				// 套用公式 
				y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;   
				u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;   
				v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;   
				// These are the integer BT.601 studio-range coefficients. White (255,255,255)
				// gives y = (56228>>8)+16 = 235 and u = v = 128. The clamps keep Y in 16..255 and
				// U, V in 0..255 before the byte cast.
				y = y < 16 ? 16 : (y > 255 ? 255 : y);   
				u = u < 0 ? 0 : (u > 255 ? 255 : u);   
				v = v < 0 ? 0 : (v > 255 ? 255 : v);   
				// 赋值 (RGB转YUV420)
				yuv[i * width + j] = (byte) y;
				// Each pixel of a 2x2 block writes its U,V pair at the block's even and odd column
				// offsets, so the last pixel visited in the block decides the stored chroma. For
				// example, row i=2 of a width-4 image writes at len + 4.
				yuv[len + (i >> 1) * width + (j & ~1) + 0] = (byte) u;
				yuv[len + (i >> 1) * width + (j & ~1) + 1] = (byte) v;
			}
		}
		return yuv;
	}
	

	/**
	 * Returns a buffer the size of the input in which only the rectangle's luma bytes are kept at
	 * their original offsets; everything else, chroma included, is 0x80. cutWidth and cutHeigh act
	 * as exclusive right and bottom edges, not as sizes: with width 640, x 100, y 50, cutWidth 300
	 * and cutHeigh 150, it copies 100 rows of 200 bytes starting at offset 32100. Out-of-range
	 * bounds end in a logged exception and null.
	 */
	public static byte[] cutYuv420(byte[] yuv, int x, int y, int cutWidth, int cutHeigh, int width, int height) {
		try {
			byte[] rect = new byte[yuv.length];
			Arrays.fill(rect, (byte)-128);

			int srcPtr = width * y + x;
			int cpySize = (cutWidth - x);
			int count = (cutHeigh - y);
			for (int i = 0; i < count; ++i) {
				System.arraycopy(yuv, srcPtr, rect, srcPtr, cpySize);
				srcPtr += width;
			}

			return rect;
		}
		catch (Exception ex) {
			LogUtils.e(ex);
			return null;
		}
	}
	
	/**
	 * Packs the same rectangle tightly into a new frame of (cutWidth-x)*(cutHeigh-y)*3/2 bytes,
	 * with source row i going to offset i*(cutWidth-x). A 200x100 cut yields 30000 bytes, of which
	 * the last 10000 stay 0x80. The source stride is still the full width.
	 */
	public static byte[] cutYUV(byte[] yuv, int x, int y, int cutWidth, int cutHeigh, int width, int height) {
		int srcPtr = width * y + x, tobCutWidth = cutWidth - x;
		try {
			byte[] rect = new byte[(cutWidth - x) * (cutHeigh - y) * 3/2];
			Arrays.fill(rect, (byte)-128);

			for (int i = 0; i < cutHeigh - y; i++) {
				System.arraycopy(yuv, srcPtr, rect, i * tobCutWidth, tobCutWidth);
				srcPtr += width;
			}

			return rect;
		}
		catch (Exception ex) {
			LogUtils.e(ex);
			return null;
		}
	}
	
	/**
	 * 生成Bitmap
	 * @param baYuvData：YUV数据
	 * @param fullwidth：原始宽度
	 * @param fullheight：原始高度
	 */
	public static Bitmap CreateGreyscaleBitmap(byte[] baYuvData, int fullwidth, int fullheight){
		try {
			// Only the first fullwidth*fullheight bytes, the Y plane, are read, so chroma has no
			// effect and the bitmap is grey.
			int[] pixels = ExtractPixelData(baYuvData, fullwidth, 0, 0, fullwidth, fullheight);
			Bitmap oBMP = Bitmap.createBitmap(fullwidth, fullheight, Bitmap.Config.ARGB_8888);
			oBMP.setPixels(pixels, 0, fullwidth, 0, 0, fullwidth, fullheight);
			return oBMP;
		}
		catch (Exception ex) {
			LogUtils.e(ex);
		}
		return null;
	}
	
	/**
	 * Files go directly under the external storage root, and an existing file is deleted first. If
	 * the greyscale bitmap cannot be built, compress is called on null, and the caught exception
	 * makes the result false.
	 */
	public static Boolean SaveImageAsPNG(String sFileName, byte[] baImage, int iWidth, int iHeight){
		try {
			File file = new File(Environment.getExternalStorageDirectory(), sFileName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			
			Bitmap oBMP = CreateGreyscaleBitmap(baImage, iWidth, iHeight);
			FileOutputStream outStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value does not change the output.
			oBMP.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			
			return true;
		} 
		catch(Exception ex) {
			LogUtils.e(ex);
			return false;
		}
	}
	
	public static Boolean SaveImageAsJPG(String sFileName, byte[] baImage, int iWidth, int iHeight, int jpgQuality) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), sFileName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();

			Bitmap oBMP = CreateGreyscaleBitmap(baImage, iWidth, iHeight);
			FileOutputStream outStream = new FileOutputStream(file);
			// jpgQuality is passed straight to Bitmap.compress, which takes a value from 0 to 100.
			oBMP.compress(Bitmap.CompressFormat.JPEG, jpgQuality, outStream);
			outStream.flush();
			outStream.close();

			return true;
		} 
		catch(Exception ex) {
			LogUtils.e(ex);
			return false;
		}
	}

	public static Boolean SaveImageAsPNG(String sFileName, Bitmap image) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), sFileName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			
			FileOutputStream outStream = new FileOutputStream(file);
			
			image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			
			return true;
		} 
		catch (Exception ex) {
			LogUtils.e(ex);
			return false;
		}
	}
	
	public static Boolean SaveImageAsJPG(String sFileName, Bitmap image) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), sFileName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			
			FileOutputStream outStream = new FileOutputStream(file);

			// This bitmap overload always uses JPEG quality 100.
			image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();

			return true;
		} 
		catch (Exception ex) {
			LogUtils.e(ex);
			return false;
		}
	}
	
	/**
	 * Writes the bytes unchanged, so the file has no header, and a reader must know the dimensions
	 * and layout.
	 */
	public static Boolean SaveRawImage(String sFileName, byte[] baImage){
		try {
			File file = new File(Environment.getExternalStorageDirectory(), sFileName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			
			FileOutputStream outStream = new FileOutputStream(file);
			
			outStream.write(baImage);
			outStream.flush();
			outStream.close();
			
			return true;
		}
		catch(Exception ex) {
			LogUtils.e(ex);
			return false;
		}
	}
	
	/**
	 * Copies an iCropWidth by iCropHeight window of luma bytes starting at row iCropTop, column
	 * iCropLeft. The source pointer steps by fullwidth per row, while output rows are packed
	 * tightly.
	 */
	private static int[] ExtractPixelData(byte[] baYuvData, int fullwidth, int iCropTop, int iCropLeft, int iCropWidth, int iCropHeight){
		int[] result;
		result = new int[iCropWidth * iCropHeight]; 
		int iSource = (iCropTop * fullwidth) + iCropLeft; 
		for (int y = 0; y < iCropHeight; ++y) { 
			int iTarget = y * iCropWidth; 
			for (int x = 0; x < iCropWidth; ++x) { 

				// The 0xFF mask turns the signed byte into 0..255; for example, byte -56 becomes
				// 200 and yields the pixel 0xFFC8C8C8. The three shifted copies never overlap, so
				// adding them acts as an OR.
				int iCurrentPixel = baYuvData[iSource + x]&0xFF; 

				result[iTarget + x] = 0xFF000000 | (iCurrentPixel + (iCurrentPixel << 8) + (iCurrentPixel << 16));      

			} 
			iSource += fullwidth; 
		}

		return result; 
	}
}
