/*
 * Static helpers for streams, cursors and files: closing without throwing, reading a whole stream
 * into bytes or a UTF-8 string, writing a UTF-8 string, copying one stream into another, and
 * deleting a file tree. None of the read, write or copy helpers close the caller's streams, so the
 * caller owns them and must close them. Buffers are 1024 units, but the loops run until end of
 * stream, so input of any length is read in full.
 */
package com.melravan.plugin.util;

import android.database.Cursor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class IOUtil {
	/**
	 * Private so the class cannot be instantiated; every helper is static.
	 */
	private IOUtil() {
	}

	public static void closeQuietly(Closeable c) {
		// Null is allowed, and any Throwable from close, errors included, is swallowed.
		if (c != null) {
			try {
				c.close();
			} catch (Throwable e) {
				// ignore
			}
		}
	}

	public static void closeQuietly(Cursor c) {
		if (c != null) {
			try {
				c.close();
			} catch (Throwable e) {
				// ignore
			}
		}
	}

	/**
	 * 将输入流输入的数据转换为byte数组
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		// The input stream is read to its end but left open.
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			closeQuietly(out);
		}
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns everything
		// written.
		return out.toByteArray();
	}

	/**
	 * 将输入流输入的数据转换为Str
	 */
	public static String readStr(InputStream in) throws IOException {
		// Decodes as UTF-8; the reader is not closed, so the underlying stream stays open.
		Reader reader = new InputStreamReader(in, "utf-8");
		StringBuilder sb = new StringBuilder();
		int len;
		char[] buffer = new char[1024];
		// read returns -1 at end of stream; a read of 0 chars appends nothing and the loop goes
		// on.
		while ((len = reader.read(buffer)) >= 0) {
			sb.append(buffer, 0, len);
		}
		return sb.toString();
	}

	/**
	 * 将str写入流
	 */
	public static void writeStr(OutputStream out, String str) throws IOException {
		Writer writer = new OutputStreamWriter(out, "utf-8");
		writer.write(str);
		// The flush pushes the encoded chars into out; the writer is not closed, so out stays
		// usable.
		writer.flush();
	}

	/**
	 * 将输入流输出到输出流
	 */
	public static void copy(InputStream src, OutputStream dest) throws IOException {
		// Wraps only streams that are not buffered already, so buffering is not doubled.
		if (!(src instanceof BufferedInputStream)) {
			src = new BufferedInputStream(src);
		}
		if (!(dest instanceof BufferedOutputStream)) {
			dest = new BufferedOutputStream(dest);
		}
		int len;
		byte[] buffer = new byte[1024];
		while ((len = src.read(buffer)) != -1) {
			dest.write(buffer, 0, len);
		}
		// Without this flush, the last bytes could stay in a BufferedOutputStream wrapper that is
		// never closed.
		dest.flush();
	}

	/**
	 * 删除文件或目录
	 */
	public static boolean deleteFileOrDir(File file) {
		// A missing path counts as already deleted.
		if (!file.exists())
			return true;
		if (file.isFile()) {
			return file.delete();
		}
		// listFiles returns null on an I/O error; the directory delete is still attempted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Child results are ignored; if any child remains, the directory delete below
				// fails and returns false.
				deleteFileOrDir(child);
			}
		}
		return file.delete();
	}

}
