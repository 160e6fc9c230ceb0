/*
 * Encodes a log message as UTF-8 bytes with no further change, supplies no separator, and shares
 * one instance through getDefault.
 */
package com.sf.andlib.log.security;

import com.sf.andlib.log.util.Singleton;

import java.io.UnsupportedEncodingException;

public class NoEncrypter implements IEncrypter {

	private static final Singleton<NoEncrypter> gDefault = new Singleton<NoEncrypter>() {

		protected NoEncrypter create() {
			return new NoEncrypter();
		}

	};

	public static NoEncrypter getDefault() {
		return gDefault.get();
	}

	@Override
	public byte[] seperate() {
		return null;
	}

	@Override
	public byte[] encrypted(String msg) {
		try {
			return msg.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			return null;
		}
	}

}
