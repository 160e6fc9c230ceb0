/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk.msg.constant;

/** Message kinds; their names are what the app reads ("text", "image", "audio", ...). */
public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, notification, tip, custom
}
