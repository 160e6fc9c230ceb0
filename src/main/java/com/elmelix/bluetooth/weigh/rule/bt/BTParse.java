/*
 * Helpers that read a 1020 payload as UTF-8 text; matchBt accepts it only when it contains L, W, H
 * and END.
 */
package com.elmelix.bluetooth.weigh.rule.bt;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 1020产品需要匹配到L、W、H、END字眼
 */
public class BTParse {

    public static boolean matchBt(byte[] buffer){
        String content = convertStrContent(buffer);
        return !TextUtils.isEmpty(content) && content.contains("L") && content.contains("W") && content.contains("H") && content.contains("END");
    }

    public static String convertStrContent(byte[] buf){
        try {
            // A null buffer throws here and falls through to the empty result; bytes that are not
            // valid UTF-8 are replaced, not rejected.
            ByteBuffer bb = ByteBuffer.wrap(buf);
            return StandardCharsets.UTF_8.decode(bb).toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
