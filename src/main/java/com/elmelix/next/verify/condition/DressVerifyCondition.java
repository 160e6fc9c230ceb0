/*
 * Answers dress-verification questions from the cached FaceHandleCache.DressVerify state (last
 * date, result and attempt count) and from the device clock, each as a stateless static read.
 */
package com.elmelix.next.verify.condition;

import android.text.format.DateUtils;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.model.FaceHandleCache;

import java.util.Calendar;

public class DressVerifyCondition {

    public static boolean isToday(){
        return DateUtils.isToday(FaceHandleCache.DressVerify.getLastDate());
    }

    public static boolean isVerifySuccess(){
        return FaceHandleCache.DressVerify.getVerifyResult();
    }

    public static boolean isFirstVerify(){
        return FaceHandleCache.DressVerify.getVerifyCount() == 0;
    }

    public static boolean shouldRetry(){
        // True for counts 0, 1 and 2, so a count of 3 stops retries.
        return FaceHandleCache.DressVerify.getVerifyCount() <= 2;
    }

    public static boolean canShowDialogNow(){
        int nowTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        FaceLogger.d("当前时间 " + nowTime);
        // Accepts hours 7 through 21 inclusive, so 22:00 onward returns false.
        return nowTime >= 7 && nowTime < 22;
    }
}
