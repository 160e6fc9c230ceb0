/*
 * Caps typed or pasted text at maxLength as an Android InputFilter. When an insertion would pass
 * the cap, it reports the overflow to an optional CasLoginUIListener, picked by the type string.
 * filter keeps a running StringBuilder of accepted input and hands it to the callback. With the
 * two-argument constructor the listener stays null, so no callback fires.
 */
package com.solrodor.sdk_login.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.solrodor.sdk_login.service.impl.linstener.CasLoginUIListener;

public class MyInputFilter implements InputFilter {
    private static final String TAG = "MyInputFilter";
    public static final String TYPE_USER_NAME ="USERNAME";
    public static final String TYPE_PASSWORD ="PASSWORD";
    public static final String TYPE_VERIFY_CODE ="VERIFY_CODE";
    /** 最大输入长度 */
    private final int maxLength;
    private final StringBuilder stringBuilder;
    private CasLoginUIListener casLoginUIListener;
    private final String type;

    public MyInputFilter(String type, int maxLength, CasLoginUIListener casLoginUIListener) {
        this.maxLength = maxLength;
        this.casLoginUIListener = casLoginUIListener;
        this.type = type;
        stringBuilder = new StringBuilder();
    }

    public MyInputFilter(String type, int maxLength) {
        this.maxLength = maxLength;
        this.type = type;
        stringBuilder = new StringBuilder();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 还可以输入的字符数
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep < end - start) {
            handleCallback();
        }else{
            // Appends the whole source, not only start..end.
            stringBuilder.append(source);
        }
        // An empty source marks a deletion, which removes the last buffered character whichever
        // character was deleted in the field.
        if(TextUtils.isEmpty(source) && stringBuilder.length()>0){
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }
        // Returning "" rejects the input, null accepts it unchanged, and the subsequence truncates
        // it to what fits.
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }

    private void handleCallback() {
        if (casLoginUIListener != null) {
            // A type string matching none of the three constants produces no callback.
            if (TextUtils.equals(type, TYPE_USER_NAME)) {
                casLoginUIListener.onUserNameTooLong(stringBuilder.toString(), maxLength);
            } else if (TextUtils.equals(type, TYPE_PASSWORD)) {
                casLoginUIListener.onPasswordTooLong(stringBuilder.toString(), maxLength);
            }else if(TextUtils.equals(type,TYPE_VERIFY_CODE)){
                casLoginUIListener.onVerifyCodeTooLong(stringBuilder.toString(),maxLength);
            }
        }
    }
}
