/*
 * Stores per-employee state for the dress verification flow in shared preferences, plus one
 * in-memory flag about face re-gathering prompts. Every preference key passes through makeKey,
 * which prefixes the current courier's employee number, so each employee on the device keeps
 * separate values and user info must be loaded before any accessor runs. DressVerify pairs put/get
 * methods over four keys, and resetAll writes all four at once; FaceGather keeps its flag only in
 * a static field.
 */
package com.elmelix.next.verify.model;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;

public class FaceHandleCache {
    /**
     * Prefixes the key with the courier employee number and an underscore; for employee 1001 and
     * dress_verify_count the stored key is 1001_dress_verify_count.
     */
    private static String makeKey(String origin) {
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        return empNum + "_" + origin;
    }

    //每日采集处理的数据，按工号分别保存
    public interface DressVerify {
        //当前处理日期，Long
        String L_VERIFY_LAST_DATE = "dress_verify_date";

        static void putLastDate(long date) {
            SharePreferencesUtil.putLong(AppContext.getAppContext(), makeKey(L_VERIFY_LAST_DATE), date);
        }

        static long getLastDate() {
            return SharePreferencesUtil.getLong(AppContext.getAppContext(), makeKey(L_VERIFY_LAST_DATE));
        }

        //倒计时起点，Long
        String L_VERIFY_COUNT_DOWN_POINT = "dress_verify_countdown_point";

        static void putDelayStartPoint(long date) {
            SharePreferencesUtil.putLong(AppContext.getAppContext(), makeKey(L_VERIFY_COUNT_DOWN_POINT), date);
        }

        static long getDelayStartPoint() {
            return SharePreferencesUtil.getLong(AppContext.getAppContext(), makeKey(L_VERIFY_COUNT_DOWN_POINT));
        }

        String B_VERIFY_RESULT = "dress_verify_result";

        static void putVerifyResult(boolean isSuccess) {
            SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey(B_VERIFY_RESULT), isSuccess);
        }

        static boolean getVerifyResult() {
            return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey(B_VERIFY_RESULT), false);
        }

        String I_VERIFY_COUNT = "dress_verify_count";

        static void putVerifyCount(int total) {
            SharePreferencesUtil.putInt(AppContext.getAppContext(), makeKey(I_VERIFY_COUNT), total);
        }

        static int getVerifyCount() {
            return SharePreferencesUtil.getInt(AppContext.getAppContext(), makeKey(I_VERIFY_COUNT));
        }

        /**
         * Starts a new cycle: records now as the last processed date, then clears the countdown
         * start, the count and the result, so later reads for this employee see a fresh state.
         */
        static void resetAll() {
            putLastDate(System.currentTimeMillis());
            putDelayStartPoint(0);
            putVerifyCount(0);
            putVerifyResult(false);
        }

    }

    /**
     * 是否不再提示重新采集人脸（仅内存保存）
     */
    public static class FaceGather {


        /**
         * Not persisted, so it is false again whenever the class is loaded anew, for example after
         * the process restarts.
         */
        static boolean sShouldPromptGatherAgain = false;

        public static void setNotPromptGatherAgain(boolean flag) {
            sShouldPromptGatherAgain = flag;
        }

        public static boolean isNotPromptGatherAgain() {
            return sShouldPromptGatherAgain;
        }
    }
}
