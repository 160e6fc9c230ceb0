/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk.msg.attachment;

/** An image: its thumbnail is the image file itself once downloaded. */
public class ImageAttachment extends FileAttachment {
    private String thumbPath;

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
