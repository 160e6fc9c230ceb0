package com.sf.event.utils;

import com.sf.event.track.EventTrack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class SecurityUtils {

    private SecurityUtils() {
    }

    /**
     * The app key sent with a report made at the given time: MD5 hex of app id, secret and time,
     * so the server, knowing the secret, can check it and its age.
     */
    public static String salty_md5(long timestamp, EventTrack eventTrack) {
        String text = eventTrack.getAppId() + eventTrack.getSecretCode() + timestamp;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
