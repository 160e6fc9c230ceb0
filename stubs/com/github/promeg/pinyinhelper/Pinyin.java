/*
 * Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, JCenter era, not served here). The program sorts
 * names by their pinyin; this uses the platform's ICU Han-Latin transliterator (tone marks removed), each
 * Chinese character giving one syllable, joined by the separator.
 */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {

    private static Transliterator sTransliterator;

    private Pinyin() {
    }

    private static synchronized Transliterator transliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return sTransliterator;
    }

    private static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            sb.append(isChinese(c) ? transliterator().transliterate(String.valueOf(c)) : String.valueOf(c));
            if (i != str.length() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
