/*
 * Parses the tracking attributes that JS passes to FYIOModule.prepareView into string fields, then
 * applies them to a native view in buildViewParams. Unknown keys are ignored. A value that cannot
 * be read as a string is logged and left null, so one bad key does not drop the others.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewParamsFactory {
    private static final String TAG = "FYIO.RN.ViewParamsFactory";

    private String content;
    private String id;
    private String ignore;
    private String info;
    private String track;
    private String trackContent;
    private boolean clickable;

    public ViewParamsFactory(boolean clickable, ReadableMap growingParams) {
        this.clickable = clickable;
        if (growingParams != null) {
            ReadableMapKeySetIterator keySetIterator = growingParams.keySetIterator();
            while (keySetIterator.hasNextKey()) {
                String key = keySetIterator.nextKey();
                try {
                    getParams(key, growingParams);
                } catch (Exception e) {
                    // getParams can throw, for example when a value is not a string; only the key
                    // is logged.
                    Log.e("FYIO.RN.VPFactory", key);
                }
            }
        }
    }

    private void getParams(String key, ReadableMap growingParams) {
        if ("ignore".equals(key)) {
            ignore = growingParams.getString("ignore");
        } else if ("track".equals(key)) {
            track = growingParams.getString("track");
        } else if ("id".equals(key)) {
            id = growingParams.getString("id");
        } else if ("content".equals(key)) {
            content = growingParams.getString("content");
        } else if ("trackContent".equals(key)) {
            trackContent = growingParams.getString("trackContent");
        } else if ("info".equals(key)) {
            info = growingParams.getString("info");
        }
    }

    public void buildViewParams(View view) {
        // Only ever sets clickable to true; a false flag leaves the view's own setting unchanged.
        if (clickable) {
            view.setClickable(clickable);
        }
        // track为"true"时解析trackContent中的JSON数组
        if (!TextUtils.isEmpty(track) && track.equals("true") && !TextUtils.isEmpty(trackContent)) {
            try {
                JSONArray jsonArray = new JSONArray(trackContent);
                ArrayList<String> contentList = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    contentList.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        // Includes every parsed field, and unset fields print as "null".
        return "clickable:" + clickable + " ignore:" + ignore + " track:" + track + " id:" + id + " content:" + content
                + " trackContent:" + trackContent + " info:" + info;
    }

}
