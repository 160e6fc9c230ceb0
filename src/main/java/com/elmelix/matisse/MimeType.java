package com.elmelix.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * The media types the picker can show, each with its MIME type and file extensions.
 */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    AVI("video/avi", "avi");

    private final String mMimeTypeName;
    private final String[] mExtensions;

    MimeType(String mimeTypeName, String... extensions) {
        mMimeTypeName = mimeTypeName;
        mExtensions = extensions;
    }

    /** Still images the app takes: JPEG, PNG, BMP and WebP (no GIF). */
    public static Set<MimeType> ofImageNormal() {
        return EnumSet.of(JPEG, PNG, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI);
    }

    public boolean isVideo() {
        return mMimeTypeName.startsWith("video/");
    }

    /** The type of a file's MIME type, or null when the picker does not know it. */
    public static MimeType of(String mimeTypeName) {
        for (MimeType type : values()) {
            if (type.mMimeTypeName.equals(mimeTypeName)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
