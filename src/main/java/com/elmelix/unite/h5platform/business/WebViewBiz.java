/*
 * Declares a single method that returns a raw, untyped Observable for a token.
 */
package com.elmelix.unite.h5platform.business;

import io.reactivex.Observable;

public interface WebViewBiz {

    Observable getToken();

}
