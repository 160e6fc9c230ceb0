/*
 * Encodes a log message as gzip-compressed UTF-8 bytes and supplies a fixed four-byte marker
 * through seperate(). getDefault hands out the library GzipEncrypter built by create(), not this
 * class.
 */
package com.elmelix.basestore.sflog.log.security;

import android.text.TextUtils;

import com.sf.andlib.log.security.GzipEncrypter;
import com.sf.andlib.log.security.IEncrypter;
import com.sf.andlib.log.util.Singleton;
import com.sf.network.http.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class FYGzipEncrypter implements IEncrypter {

  private static final Singleton<GzipEncrypter> gDefault = new Singleton<GzipEncrypter>() {
    @Override
    protected GzipEncrypter create() {
      return new GzipEncrypter();
    }
  };

  public static GzipEncrypter getDefault() {
    return gDefault.get();
  }

  private byte[] seperate = new byte[]{32, 32, 32, 32};

  @Override
  public byte[] seperate() {
    return seperate;
  }

  @Override
  public byte[] encrypted(String msg) {
    // Null or empty input yields null rather than an empty gzip stream.
    if (TextUtils.isEmpty(msg)) return null;
    ByteArrayOutputStream os = null;
    GZIPOutputStream gzip = null;
    try {
      os = new ByteArrayOutputStream();
      gzip = new GZIPOutputStream(os);
      gzip.write(msg.getBytes(UTF8));
      // Closing first writes the gzip trailer into os; bytes read before this would be an
      // incomplete stream.
      gzip.close();
      return os.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
    }finally {
      IoUtils.close(os);
      IoUtils.close(gzip);
    }
    return null;
  }
}
