/*
 * Compresses a log message's UTF-8 bytes with gzip and returns the compressed bytes. It also
 * supplies a fixed four-byte separator, and a shared instance comes from getDefault.
 */
package com.sf.andlib.log.security;

import android.text.TextUtils;

import com.sf.andlib.log.util.Singleton;
import com.sf.network.http.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipEncrypter implements IEncrypter {

	private static final Singleton<GzipEncrypter> gDefault = new Singleton<GzipEncrypter>() {

		protected GzipEncrypter create() {
			return new GzipEncrypter();
		}

	};

	/**
	 * Four 0x20 bytes; seperate returns this same array instance on every call.
	 */
	private byte[] seperate = {0x20, 0x20, 0x20, 0x20};

	public static GzipEncrypter getDefault() {
		return gDefault.get();
	}

	@Override
	public byte[] seperate() {
		return seperate;
	}

	@Override
	public byte[] encrypted(String msg) {
		// A null or empty message yields null rather than an empty gzip stream.
		if (TextUtils.isEmpty(msg)) {
			return null;
		}
		GZIPOutputStream gzip = null;
		ByteArrayOutputStream os = null;
		try {
			os = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(os);
			gzip.write(msg.getBytes("UTF-8"));
			// Closing the gzip stream first writes the remaining deflated data and the gzip
			// trailer, so reading the buffer before this would give a truncated stream.
			gzip.close();
			return os.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			IoUtils.close(os);
			IoUtils.close(gzip);
		}

	}

}
