/*
 * Wraps one file form field as an OkHttp RequestBody that streams either the whole file or, for
 * chunked upload, the bytes from start up to end. Callers check isAble before building the body;
 * contentLength and writeTo choose the same mode from start and end, so the declared length
 * matches the bytes written.
 */
package com.sf.network.http.multipart;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 带文件的HTTP参数封装
 * 
 *
 */
public class HttpTaskFilePart {
	
	private final static String TAG = "HttpTaskFilePart";
	
	private File file = null;
	private String paramValue = null;
	/**
	 * Both -1 means whole file; range mode needs start >= 0 and end > 0, with end exclusive.
	 */
	private long start;//分块上传使用
	private long end;
	
	public HttpTaskFilePart(String filePath, String paramValue) {
		this.file = new File(filePath);
		this.paramValue = paramValue;
		this.end = -1;
		this.start = -1;
	}
	
	public HttpTaskFilePart(String filePath, String paramValue, long start, long end){
		this.file = new File(filePath);
		this.paramValue = paramValue;
		this.start = start;
		this.end = end;
	}
	
	public boolean isAble() {
		try {
			if (file.isFile() && file.canRead()) {
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, "判断是否有效：" + e);
		}
		return false;
	}
	
	public RequestBody createRequestBody() {
		RequestBody requestBody = new RequestBody() {
			
			@Override
			public MediaType contentType() {
				// No media type is declared, so this body supplies no Content-Type.
				return null;
			}
			
			@Override
			public long contentLength() {
				//判断是否分块上传
				if(start >= 0 && end > 0){
					// E.g. start 4096 and end 6144 give 2048 bytes.
					return end - start;
				}else{
					return file.length();
				}
			}
			
			@Override
			public void writeTo(BufferedSink bufferedSink) throws IOException {
				if(start >= 0 && end > 0){
					RandomAccessFile raf = null;
					try {
						 raf = new RandomAccessFile(file, "r");
						 raf.seek(start);
						 long totalLength = contentLength();
						 byte[] buffer = new byte[2048];
						 // Each read is capped at the bytes still owed, so writing stops exactly
						 // at end; with 2048 owed, one full-buffer read finishes it, and a read
						 // returning -1 at end of file stops early.
						 int len = totalLength > buffer.length ? buffer.length : (int)totalLength;
						 while (totalLength > 0 && (len = raf.read(buffer, 0, len)) != -1) {
							 bufferedSink.write(buffer, 0, len);
							 totalLength -= len;
							 len = totalLength > buffer.length ? buffer.length : (int)totalLength;
						 }
					} finally {
						Util.closeQuietly(raf);
					}
				}else{
					Source source = null;
					try {
						source = Okio.source(file);
						bufferedSink.writeAll(source);
					} finally {
						Util.closeQuietly(source);
					}
				}
				
			}
		};
		return requestBody;
		
	}

	public String getParamValue() {
		return paramValue;
	}
	
}
