package com.elmelix.unite.artemis.util;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * What kind of resource a URI names, by its scheme.
 */
public class UriUtil {

    /** http or https. */
    public static boolean isNetworkUri(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** A content provider's URI (content://). */
    public static boolean isLocalContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme());
    }

    /** A file on the device (file://). */
    public static boolean isLocalFileUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme());
    }
}
