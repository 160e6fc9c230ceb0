/*
 * Loads a bitmap from the app's images asset folder and reduces it to one byte per pixel. It hands
 * that array to the SDScanner instance for decoding and returns the decoder's string, or null once
 * any exception has been logged.
 */
package com.brivavio.ddscanner.test;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivavio.ddscanner.SDScanner;
import com.brivavio.ddscanner.util.LogUtils;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class TestImages {
	public static String imageTest(Context context, String name) {
		try {
			InputStream inputStream = context.getAssets().open("images/"+name, AssetManager.ACCESS_BUFFER);
			Bitmap image = BitmapFactory.decodeStream(inputStream);
			int width = image.getWidth();
			int height = image.getHeight();
			int n = image.getByteCount();
			
			ByteBuffer buffer = ByteBuffer.allocate(n);
			// copyPixelsToBuffer writes the raw pixel bytes, so a four-byte-per-pixel bitmap fills
			// all n bytes, and data keeps only a quarter of them.
			image.copyPixelsToBuffer(buffer);
			inputStream.close();
			
			byte[] rgba = buffer.array();
			byte[] data = new byte[width * height];
			
			// keep the first byte of every 4-byte pixel as the grey value
			int i = 0, j = 0;
			// Bytes 0, 4, 8 and onward are copied: i moves one step in the copy and three more
			// after it, while j moves one.
			while (i + 4 < rgba.length) {
				data[j++] = rgba[i++];
				i += 3;
			}
			
			return SDScanner.getInstance(context).decodeImage(data);
		}
		catch (Exception e) {
			LogUtils.e(e);
		}
		return null;
	}
}
