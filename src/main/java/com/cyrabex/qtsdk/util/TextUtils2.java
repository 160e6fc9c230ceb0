/*
 * Null-tolerant CharSequence checks: emptiness, and equality by length and then character by
 * character.
 */
package com.cyrabex.qtsdk.util;

public class TextUtils2 {
    public static boolean isEmpty(CharSequence s) {
        if (s == null) {
            return true;
        }
        return s.length() == 0;
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // The same reference, including both null, counts as equal.
        if (a == b) return true;

        // Never equal to null
        if (a == null || b == null) return false;

        int length;
        if ((length = a.length()) != b.length()) return false;

        // Two Strings use String.equals; any other mix compares chars, so a StringBuilder holding
        // "ab" equals the String "ab".
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) return false;
            }
            return true;
        }
    }
}
