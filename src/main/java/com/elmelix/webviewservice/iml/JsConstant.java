/*
 * Process-wide cache mapping each service id to its secret string.
 */
package com.elmelix.webviewservice.iml;

import java.util.HashMap;

public class JsConstant {
    public static HashMap<String, String> secretMap = new HashMap<String, String>();
}
