/*
 * Reads operations configuration entries as DispositionMsgDto records from two sources: a remote
 * app-config manager (the amp path) and the local ops-config database, queried by current
 * username, package name and key (the mc path). Only the mc path memoizes, storing each non-null
 * result in a shared static map until reset() empties it. The amp path builds a new record on each
 * call from a JSON string array. The remaining helpers interpret a record's content string as an
 * off switch or as a comma-separated list of position names.
 */
package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;

import com.sf.appManager.ops.OpsConfigManager;
import com.sf.appManager.ops.utils.OpsConfigLogUtils;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运营配置工具类
 *
 */
public class OPSConfigUtils {

    /**
     * Keyed by config key alone, although the database lookup also depends on the current username
     * and package, so an entry stays until reset() runs; null results are never stored, so a
     * missing key re-queries the database on each call.
     */
    static Map<String, DispositionMsgDto> cache = new HashMap<>();

    /**
     * 根据key从amp获取开关配置 同步
     *
     * @param key
     * @return
     */
    public static DispositionMsgDto queryOpsValueForAppAndKeySync(String key) {
        return dispositionMsgDtoAmp(key);
    }

    /**
     * 获取缓存key值，缓存中没有则从mc查询
     *
     * @param key
     * @return
     */
    public static DispositionMsgDto queryOpsValueForAppAndKeySyncOnlyMc(String key) {
        // Because nulls are never cached, a hit here always returns a non-null record.
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        return dispositionMsgDtoMc(key);
    }

    private static DispositionMsgDto dispositionMsgDtoMc(String key) {
        // Runs the database query synchronously on the calling thread.
        DispositionMsgDto msgDto = OpsConfigStoreHelper.getDB().getOpsConfigDao()
                .queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(), AppContext.getAppContext().getPackageName(), key);
        if (msgDto != null) {
            cache.put(key, msgDto);
            // Returns the same instance just stored, so callers share and can mutate the cached
            // object.
            return cache.get(key);
        }
        return null;
    }

    //amp
    private static DispositionMsgDto dispositionMsgDtoAmp(String key) {
        // Any exception from the manager or the JSON parse is logged and turned into a null
        // result.
        try {
            String valueOnAmp = OpsConfigManager.getInstance().getAppConfigValue(key);
            if (TextUtils.isEmpty(valueOnAmp)) {
                return null;
            }

            // The raw value must be a JSON array of strings; for ["on","x"] the content becomes
            // "on" and the description keeps the whole JSON text.
            List<String> values = GsonUtils.json2Array(valueOnAmp, String.class);
            if (N.isEmpty(values)) {
                return null;
            }

            String opsValue = values.get(0);
            DispositionMsgDto dtoResult = new DispositionMsgDto();
            dtoResult.dispositionTitle = key;
            dtoResult.dispositionDescription = valueOnAmp;
            dtoResult.dispositionContent = opsValue;
            return dtoResult;

        } catch (Exception e) {
            OpsConfigLogUtils.d("AmpLogTagOps dispositionMsgDtoAmp失败: %s", e.getMessage());
        }
        return null;
    }

    /**
     * 重置
     */
    public static void reset() {

        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * 判断开关是否打开
     *
     * @param content
     * @return
     */
    public static boolean isOn(String content) {

        if (N.isEmpty(content)) return false;

        return content.contains("") || content.contains("");

    }

    /**
     * 判断当前职位名称是否在运营配置中
     *
     * @param content
     * @return
     */
    public static boolean isFHDMinePageOpen(String content) {

        if (N.isEmpty(content)) return false;

        // Tokens are not trimmed and equals is case-sensitive, so for "A, B" the second token is "
        // B" and will not match a position named "B".
        String[] whatArrays = content.split(",");

        for (String s : whatArrays) {
            // A null position name never matches, since equals(null) returns false.
            if (s.equals(UserInfoManager.getInstance().getCourierUserInfo().getPositionName())) return true;
        }

        return false;

    }

    /**
     * 判断开关是否关闭
     *
     * @param content
     * @return
     */
    public static boolean isOff(String content) {

        // Empty content counts as off; otherwise only the exact substrings "off" or "OFF" match,
        // so "Off" is not off while "turnoff" is.
        if (N.isEmpty(content)) return true;

        return content.contains("off") || content.contains("OFF");

    }

    public static boolean switchToFlutter() {
        // Returns false whatever the configuration holds.
        return false;
    }
}
