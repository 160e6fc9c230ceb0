/*
 * Callback a native API handler uses to return an object or array result.
 */
package com.sf.asr.handle;

import org.json.JSONArray;
import org.json.JSONObject;

public interface NativeApiFeedback {
    void feedback(JSONObject jsonObject);
    void feedback(JSONArray jsonArray);
}
