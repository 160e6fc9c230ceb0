/*
 * Holds verification settings and lookups: mutable static thresholds, a tracking index chosen by
 * entry point, a wait-time pair read from remote config with a {2,4} fallback, and a result-code
 * table that maps each code to two texts, one for data collection and one for display. The entry
 * constants in EXTRA drive getTrackIndexByEntry, and the codes in VerifyResultHolder key both
 * SparseArrays.
 */
package com.elmelix.next.verify.condition;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntDef;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.verify.model.FaceHandleCache;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

public class VerifyConfig {

    /**
     * 最大失败次数
     */
    public static int MAX_VERIFY_COUNT = 3;

    /**
     * 人脸比对阈值
     */
    public static float FEATURE_SCORE = 0.75f;

    public static int getTrackIndexByEntry(int entry){
        if (entry == EXTRA.ENTRY_FROM_DIALOG){
            // Only the dialog entry uses the cached attempt count; every other entry, including
            // ENTRY_FROM_MIC_SERVICE, yields 0.
            return FaceHandleCache.DressVerify.getVerifyCount();
        }
        return 0;
    }

    /**
     * 安全认证弹框等待时间
     */
    public static int[] getSafetyVerifyWaitTime(){
        int[] defaultTime = {2,4};
        // The timeWarn value is read as two comma-separated integers, so "3,5" gives {3,5}.
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("timeWarn");
        if (dispositionMsgDto == null){
            return defaultTime;
        }
        String tipTimes = dispositionMsgDto.dispositionContent;
        if (TextUtils.isEmpty(tipTimes)){
            return defaultTime;
        }
        String[] times = tipTimes.split(",");
        // "3" or "3,5,7" falls back to {2,4}; split drops trailing empty strings, so "3," has
        // length 1 and also falls back.
        if (times.length != 2)
            return defaultTime;
        try{
            defaultTime[0] = Integer.parseInt(times[0]);
            defaultTime[1] = Integer.parseInt(times[1]);
        }catch (Exception e){
            // Both slots are reset because the first may already hold a parsed value, so "3,x"
            // would otherwise return {3,4}.
            defaultTime[0] = 2;
            defaultTime[1] = 4;
        }
        return defaultTime;
    }

    public interface EXTRA{

        /**
         * 认证埋点序号
         */
        String I_EXTRA_VERIFY_TRACK_INDEX = "track_verify_index";

        /**
         *从弹框进入
         */
        int ENTRY_FROM_DIALOG = 1;

        /**
         * 从MIC服务进入
         */
        int ENTRY_FROM_MIC_SERVICE = 2;

    }

    /**
     * 错误码分为两类，用于UI展示和数据采集
     */
    public static class VerifyResultHolder{
        @IntDef({
                SUCCESS_CODE,
                ERROR_FACE_SDK_INIT,
                ERROR_HELMET_SDK_INIT,
                ERROR_HELMET_DETECTOR,
                ERROR_FACE_COMPARE
        })
        public @interface VerifyResult{

        }
        public final static int SUCCESS_CODE = 0;
        public final static int  ERROR_FACE_SDK_INIT = 1;
        public final static int  ERROR_HELMET_SDK_INIT = 2;
        public final static int  ERROR_FACE_COMPARE = 3;
        public final static int  ERROR_HELMET_DETECTOR = 4;

        static SparseArray<String> mGatherCase = new SparseArray<>();
        static SparseArray<String> mUICase = new SparseArray<>();
        static {
            mGatherCase.put(SUCCESS_CODE,"认证成功");
            mUICase.put(SUCCESS_CODE,"认证成功");

            mGatherCase.put(ERROR_FACE_SDK_INIT,"活体SDK初始化失败");
            mUICase.put(ERROR_FACE_SDK_INIT,"网络不佳请重新认证");

            mGatherCase.put(ERROR_HELMET_SDK_INIT,"头盔SDK初始化失败");
            mUICase.put(ERROR_HELMET_SDK_INIT,"网络不佳请重新认证");

            mGatherCase.put(ERROR_FACE_COMPARE,"人脸比对失败");
            mUICase.put(ERROR_FACE_COMPARE,"请确认是本人认证");

            mGatherCase.put(ERROR_HELMET_DETECTOR,"头盔检测失败");
            mUICase.put(ERROR_HELMET_DETECTOR,"请根据示例正确戴头盔认证");
        }

        public static String getGatherCase(@VerifyResult int code){
            // SparseArray.get returns null for a code not put in the static block.
            return mGatherCase.get(code);
        }

        public static String getUICase(@VerifyResult int code){
            return mUICase.get(code);
        }
    }
}
