/*
 * Reads fields of the logged-in courier through getUserInfo, which fetches the bean from
 * UserInfoManager on every call, so values follow the current user. Some getters normalise their
 * result: an empty id becomes "", and an empty area or net code becomes the "-1" default. The city
 * code is derived by passing getOriginDeptCode to StringUtils.getCityCodeString, and isAcUser and
 * isTwUser compare that result with fixed constants. getCityCodeString here is a separate local
 * derivation that takes a code's three leading letters or its first run of digits.
 */
package com.elmelix.unite.feedback.utils;

import android.text.TextUtils;

import com.elmelix.unite.artemis.constans.ArtemisConstants;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取用户信息的帮助类
 */

public class UserInfoUtils {

    /**
     * originCode 默认值
     */
    public static final String DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE = "-1";

    private UserInfoUtils() {
    }


    /**
     * 获取当前上机用户所在网点编码
     *
     * @return 当前上机用户所在网点编码
     */
    public static String getNetCode() {

        return getUserInfo().getNetCode();
    }


    /**
     * 获取当前上机用户用户名
     *
     * @return 当前上机用户用户名
     */
    public static String getUsername() {

        return getUserInfo().getUsername();
    }

    /**
     * 获取当前上机用户所在网点业务区编码
     */
    public static String getDistCode() {

        return getUserInfo().getDistCode();
    }

    public static String getDistId() {
        return getUserInfo().getDistId();
    }

    /**
     * 获取当前上机用户 ID 工号
     *
     * @return 当前上机用户用户 ID 工号, [id 为空时 返回 ""]
     */
    public static String getUserId() {
        String userId = getUserInfo().getId();
        // A null or empty id is turned into "" so callers can concatenate or compare it without a
        // null check.
        if (StringUtil.isEmpty(userId)) {
            userId = "";
        }
        return userId;
    }


    /**
     * 获取当前上机用户所在网点所在的区域编码
     *
     * @return <p>String areaCode | 区域编码，为空时返回默认值</p>
     */
    public static String getOriginAreaCode() {
        String areaCode = getUserInfo().getAreaCode();
        // An empty area code falls back to "-1" rather than being returned as it is.
        if (StringUtils.isEmpty(areaCode)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        return areaCode;
    }


    /**
     * 获取当前上机用户信息实例
     *
     * @return 当前上机用户信息实例
     */
    public static CourierUserInfoBean getUserInfo() {
        return UserInfoManager.getInstance().getCourierUserInfo();
    }


    /**
     * 获取当前上机用户所在网点编码
     * 返回值是网点编码
     */
    public static String getOriginDeptCode() {

        String code = getUserInfo().getNetCode();
        // An empty net code falls back to "-1"; getOriginCityCode relies on this method for its
        // input.
        if (StringUtils.isEmpty(code)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        return code;
    }

    /**
     * 根据传递的网点编码 获得网点编码，为空时返回默认值
     */
    public static String getOriginDeptCode(String mNetCode) {
        if (StringUtils.isEmpty(mNetCode)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        return mNetCode;
    }

    /**
     * 获取当前上机用户所在城市编码。
     *
     * @return 当前上机用户所在城市编码。
     */
    public static String getOriginCityCode() {
        String originDeptCode = getOriginDeptCode();
        // This calls StringUtils.getCityCodeString, not the method of the same name in this class,
        // and may receive the "-1" default as input.
        return StringUtils.getCityCodeString(originDeptCode);
    }


    public static boolean isNightCollectionEnable() {
        // Always returns false, whoever the user is.
        return false;
    }

    /**
     * 当前上机用户的城市编码是否为 MK
     *
     * @return true: 是。 false: 不是。
     */
    public static boolean isAcUser() {
        String originCityCode = getOriginCityCode();
        return ArtemisConstants.CITY_CODE.MK.equals(originCityCode);
    }

    /**
     * 当前上机用户的城市编码是否为 TW
     *
     * @return true: 是。 false: 不是。
     */
    public static boolean isTwUser() {
        String originCityCode = getOriginCityCode();
        return ArtemisConstants.CITY_CODE.TW.equals(originCityCode);
    }


    /**
     * 根据originCode获取城市编码
     *
     * @param originCode
     * @return : cityCode
     */
    public static String getCityCodeString(String originCode) {
        // 如果是默认值
        if (DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE.equals(originCode)) {
            // The "-1" default passes straight through, so a missing code stays recognisable
            // downstream.
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        // Null, empty or codes shorter than three characters also map to "-1", which also protects
        // the substring below.
        if (TextUtils.isEmpty(originCode) || originCode.length() < 3) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }

        String left3Chars = originCode.substring(0, 3);
        // Three leading ASCII letters are returned as they are; for example, "ABC12" gives "ABC".
        if (left3Chars.matches("[a-zA-Z]{3}")) {
            return left3Chars;
        } else {
            // 前三位不全是字母时，用正则取出 3~4 位数字作为城市编码
            Pattern pattern = Pattern.compile("\\d{3,4}");
            Matcher matcher = pattern.matcher(originCode);
            if (matcher.find()) {
                return matcher.group();
            } else {
                return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
            }
        }
    }

}
