package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types on the login pages, and the masked form of a phone number.
 */
public class LoginUtil {
    /** Mainland mobile: 11 digits starting 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Hong Kong / Macau (8 digits, optionally with 852/853) and Taiwan (09 + 8 digits). */
    private static final Pattern FOREIGN_PHONE = Pattern.compile("^((852|853)?[5-9]\\d{7}|09\\d{8})$");
    /** 8 to 20 characters with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,20}$");

    public static boolean checkPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean checkForeignPhone(String phone) {
        return !TextUtils.isEmpty(phone) && FOREIGN_PHONE.matcher(phone).matches();
    }

    public static boolean checkPwd(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /** "13812345678" becomes "138****5678"; anything that is not a phone number is returned as is. */
    public static String encodePhoneNumber(String phone) {
        if (!checkPhone(phone)) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
