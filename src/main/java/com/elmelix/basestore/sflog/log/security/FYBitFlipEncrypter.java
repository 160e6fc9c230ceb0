/*
 * Encodes a log message by turning it into UTF-8 bytes and inverting every bit, and it sends no
 * separator marker. getDefault hands out the library BitFlipEncrypter built by create(), not this
 * class.
 */
package com.elmelix.basestore.sflog.log.security;

import com.sf.andlib.log.security.BitFlipEncrypter;
import com.sf.andlib.log.security.IEncrypter;
import com.sf.andlib.log.util.Singleton;

import java.io.UnsupportedEncodingException;

public class FYBitFlipEncrypter implements IEncrypter {

  private static final Singleton<BitFlipEncrypter> gDefault = new Singleton<BitFlipEncrypter>() {
    @Override
    protected BitFlipEncrypter create() {
      return new BitFlipEncrypter();
    }
  };

  public static BitFlipEncrypter getDefault() {
    return gDefault.get();
  }

  @Override
  public byte[] encrypted(String msg) {
    try {
      byte[] bs = msg.getBytes(UTF8);
      for (int i = 0; i < bs.length; i++) {
        // Bitwise NOT: for example, 0x41 becomes 0xBE, and flipping it again restores 0x41.
        bs[i] = (byte) (~bs[i]);
      }
      return bs;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public byte[] seperate() {
    return null;
  }


}
