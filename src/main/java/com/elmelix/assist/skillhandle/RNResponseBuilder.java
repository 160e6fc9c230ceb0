/*
 * Builds the JSON strings sent to RN, of the form {"api": name, "param": {...}}. The api name goes
 * into the top-level object when the builder is constructed. The chained add methods fill a
 * separate param object, and build attaches that object and serialises the whole thing. JSON
 * exceptions are printed and skipped, so a builder always returns a string.
 */
package com.elmelix.assist.skillhandle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RNResponseBuilder {

    JSONObject responseObj = new JSONObject();
    JSONObject paramObj = new JSONObject();

    /**
     * Produces {"api":"dialog_error","param":{"errorMessage":"..."}} once build is called.
     */
    public static RNResponseBuilder error(String errorMessage) {
        return RNResponseBuilder.api("dialog_error").addParams("errorMessage",errorMessage);
    }

    public static RNResponseBuilder api(String api) {
        return new RNResponseBuilder(api);
    }

    public RNResponseBuilder(String api) {
        try {
            responseObj.put("api", api);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RNResponseBuilder taskId(String taskId) {
        return addParams("taskId", taskId);
    }

    /**
     * A repeated key replaces the earlier value, as with JSONObject.put, so the last call wins.
     */
    public RNResponseBuilder addParams(String key, String value) {
        try {
            paramObj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RNResponseBuilder addParamArray(String key, JSONArray value) {
        try {
            paramObj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Each call puts the same param object again and serialises the current state. Parameters
     * added after one build therefore show up in the next.
     */
    public String build() {
        try {
            responseObj.put("param", paramObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseObj.toString();
    }
}
