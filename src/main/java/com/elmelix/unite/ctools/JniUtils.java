/*
 * Supplies the AES key text from the native jniutils library, which is loaded when the class
 * initialises.
 */
package com.elmelix.unite.ctools;

public class JniUtils {
    public String getPsdFromJni() {
        String dbKey = getDBKey("");
        return dbKey;
    }

    public native String getDBKey(String str);

    static {
        System.loadLibrary("jniutils");
    }
}
