/*
 * Encodes a log message by turning it into UTF-8 bytes and inverting every bit of each byte in
 * place. A shared instance comes from getDefault, and it supplies no separator.
 */
package com.sf.andlib.log.security;

import com.sf.andlib.log.util.Singleton;

import java.io.UnsupportedEncodingException;

public class BitFlipEncrypter implements IEncrypter {

	private static final Singleton<BitFlipEncrypter> gDefault = new Singleton<BitFlipEncrypter>() {

		protected BitFlipEncrypter create() {
			return new BitFlipEncrypter();
		}

	};

	public static BitFlipEncrypter getDefault() {
		return gDefault.get();
	}

	@Override
	public byte[] seperate() {
		return null;
	}

	@Override
	public byte[] encrypted(String msg) {
		try {
			byte[] bs = msg.getBytes("UTF-8");
			for (int i = 0; i < bs.length; i++) {
				// Bitwise NOT of each byte: 0x41 becomes 0xBE, and applying it again restores
				// 0x41.
				bs[i] = (byte) ~bs[i];
			}
			return bs;
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			return null;
		}
	}

}
