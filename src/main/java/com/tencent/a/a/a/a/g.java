package com.tencent.a.a.a.a;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Process-wide instance that keeps providers under keys 1, 2 and 4.
 */
public final class g {
	private Map<Integer, f> f = null;
	private Context h_3 = null;
	private static g i = null;

	private g(Context context) {
		// The application context is kept because the static instance outlives the caller.
		h_3 = context.getApplicationContext();
		f = new HashMap<Integer, f>(3);
		f.put(1, new e(context));
		f.put(2, new b(context));
		f.put(4, new d(context));
	}

	/**
	 * Returns the shared instance.
	 */
	public static synchronized g a(Context activityContext) {
		// The first caller's context wins; later arguments are ignored.
		if (i == null) {
			i = new g(activityContext);
		}
		return i;
	}

	/**
	 * Stores {@code source} in the current info, fills in missing values
	 * and writes the info to every provider.
	 */
	public final void b(String source) {
		c_2 info = f();
		info.c = source;
		if (!h.d(info.a)) {
			info.a = h.b(h_3);
		}
		if (!h.d(info.b)) {
			info.b = h.c(h_3);
		}
		info.d = System.currentTimeMillis();

		// The same info object goes to every provider, in HashMap order rather than the 1, 2, 4
		// order used for reading.
		Iterator<Map.Entry<Integer, f>> it = f.entrySet().iterator();
		while (it.hasNext()) {
			f p = it.next().getValue();
			p.a(info);
		}
	}

	/**
	 * Returns the first valid info of providers 1, 2 and 4, in that order.
	 */
	public final c_2 f() {
		List<Integer> types = Arrays.asList(1, 2, 4);
		return a(types);
	}

	/**
	 * select first valid info
	 * 
	 * @param types provider keys in order
	 * @return first valid info, or an empty one
	 */
	private c_2 a(List<Integer> types) {
		if (types != null && types.size() >= 0) {
			Iterator<Integer> it = types.iterator();
			while (it.hasNext()) {
				Integer i = it.next();
				f provider = f.get(i);
				if (provider != null) {
					c_2 result = provider.e();
					if (result != null && h.e(result.c)) {
						return result;
					}
				}
			}
		}
		// Never null: when no provider qualifies, a fresh c_2 is returned.
		return new c_2();
	}

	private int g = 0;

}
