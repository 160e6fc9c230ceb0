package com.elmelix.unite.artemis.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情符号（代理对字符与杂项符号区）
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? null : sb.toString();
    }

    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || c == 0xFE0F || c == 0x200D;
    }
}
