/*
 * Passes log messages through as plain UTF-8 bytes with no separator marker, behind a lazily built
 * shared instance returned by getDefault.
 */
package com.elmelix.basestore.sflog.log.security;

import com.sf.andlib.log.util.Singleton;

import java.io.UnsupportedEncodingException;

public class FYNoEncrypter implements FYIEncrypter {

	private static final Singleton<FYNoEncrypter> gDefault = new Singleton<FYNoEncrypter>() {
		@Override
		protected FYNoEncrypter create() {
			return new FYNoEncrypter();
		}
	};

	public static FYNoEncrypter getDefault() {
		return gDefault.get();
	}

	@Override
	public byte[] seperate() {
		return null;
	}

	@Override
	public byte[] encrypted(String msg) {
		try {
			return msg.getBytes(UTF8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only if the UTF-8 charset is unsupported, and callers then receive null.
		return null;
	}
}
