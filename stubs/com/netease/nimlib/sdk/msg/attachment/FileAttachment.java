/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A file sent with a message: the local path, its name and size. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String displayName;
    protected long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The file's address as the receiver reads it. */
    public String getUrl() {
        return path == null ? null : "file://" + path;
    }

    protected JSONObject json() {
        JSONObject o = new JSONObject();
        try {
            o.put("name", displayName);
            o.put("size", size);
            o.put("url", getUrl());
        } catch (JSONException ignored) {
        }
        return o;
    }

    @Override
    public String toJson(boolean send) {
        return json().toString();
    }
}
