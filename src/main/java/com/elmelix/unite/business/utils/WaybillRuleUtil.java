/*
 * Wraps the number checks of the imported csm utility classes in static methods that return
 * booleans or strings. The numbers checked include waybill, container, bag, cage, vehicle,
 * temperature-control, asset and seal numbers. Every method follows one pattern: start from a
 * default of false or an empty string, make one library call, log the input with the result at
 * info level, and on any Exception log only its message at error level and return the default.
 * Nothing is shared between calls except the constant log tag, so the methods need no particular
 * call order. Only isWaybillNo12 and isWaybillNo15 check the input themselves before delegating,
 * and isCoamingBox is the one method that inspects a returned object instead of forwarding a
 * result.
 */
package com.elmelix.unite.business.utils;

import android.text.TextUtils;
import android.util.Log;

import com.sf.shiva.oms.csm.utils.ContainerNoUtils;
import com.sf.shiva.oms.csm.utils.NsTypeEqualsUtils;
import com.sf.shiva.oms.csm.utils.OtherNoUtils;
import com.sf.shiva.oms.csm.utils.SHUtils;
import com.sf.shiva.oms.csm.utils.SecurityCodeUtils;
import com.sf.shiva.oms.csm.utils.TControlNoUtils;
import com.sf.shiva.oms.csm.utils.ValidityUtils;
import com.sf.shiva.oms.csm.utils.WaybillNoExtendUtils;
import com.sf.shiva.oms.csm.utils.WaybillNoUtils;
import com.sf.shiva.oms.csm.utils.common.dto.SHAssetDto;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

/**
 * Every helper is static except isAssetNo and isSealNo, which are package-private instance
 * methods. Calling those two needs an instance of this class and code in the same package.
 */
public class WaybillRuleUtil {

    /**
     * Used as the Android log tag by every method. The message text adds a WaybillRuleCheck or
     * SecurityCodeCheck prefix and the method name, so either the tag or that prefix finds the
     * lines.
     */
    private static final String TAG = "WaybillRuleUtil";

    //单号是否合法
    public static boolean isValidity(String waybillNo) {
        // Starts false so that an exception thrown by the library leaves the answer false. A
        // caller therefore cannot tell a rejected number from a check that failed.
        boolean isValidity = false;
        try {
            isValidity = ValidityUtils.validity(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isValidity = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            // Only the exception message goes to the log, not the stack trace. Throwables that are
            // not Exceptions, such as Errors, are not caught here and reach the caller.
            Log.e(TAG, " WaybillRuleCheck isValidity error = "+e.getMessage());
        }
        return isValidity;
    }

    //是否运单号
    public static boolean isWaybillNo(String waybillNo) {
        boolean isWaybillNo = false;
        try {
            // Same library call as isWaybillNo12 and isWaybillNo15 but with no length filter, so
            // any length the library accepts passes.
            isWaybillNo = WaybillNoUtils.isWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isWaybillNo = " + isWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isWaybillNo error = "+e.getMessage());
        }
        return isWaybillNo;
    }

    /**
     * 12 位单号
     * 普通单号
     * 子单号
     * 订单号
     * 其他类型单号
     */
    public static boolean isWaybillNo12(String waybillNo) {
        // Null and empty input stop here with their own log line, before the library is reached.
        if(waybillNo == null || waybillNo.isEmpty()){
            Log.i(TAG, " WaybillRuleCheck isWaybillNo12 = null or empty");
            return false;
        }
        // Length filter: an 11- or 13-character string returns false without calling the library.
        // True needs exactly 12 characters and a passing library check.
        if(waybillNo.length() != 12){
            Log.i(TAG, " WaybillRuleCheck isWaybillNo12 = " + false + " waybillNo = " + waybillNo);
            return false;
        }
        boolean isWaybillNo = false;
        try {
            // The library check is the one isWaybillNo uses; this method only narrows it to
            // 12-character input.
            isWaybillNo = WaybillNoUtils.isWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isWaybillNo12 = " + isWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isWaybillNo12 error = "+e.getMessage());
        }
        return isWaybillNo;
    }

    /**
     * 15位标准的主运单号，或者子运单号
     * 普通单号
     * 子单号
     * 订单号
     * 其他类型单号
     */
    public static boolean isWaybillNo15(String waybillNo) {
        // Null and empty are rejected first, so the length check below never dereferences null.
        if(waybillNo == null || waybillNo.isEmpty()) {
            Log.i(TAG, " WaybillRuleCheck isWaybillNo15 = null or empty");
            return false;
        }
        // Only 15-character input goes on. A 12-character number that isWaybillNo12 accepts is
        // refused here, since one string cannot have both lengths.
        if(waybillNo.length() != 15){
            Log.i(TAG, " WaybillRuleCheck isWaybillNo15 = " + false + " waybillNo = " + waybillNo);
            return false;
        }
        boolean isWaybillNo = false;
        try {
            isWaybillNo = WaybillNoUtils.isWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isWaybillNo15 = " + isWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isWaybillNo15 error = "+e.getMessage());
        }
        return isWaybillNo;
    }

    /**
     * 容器单号
     * 集装箱
     * 笼车
     * 容器标签
     */
    public static boolean isContainerNo(String waybillNo) {
        boolean isContainerNo = false;
        try {
            // The answer comes wholly from ContainerNoUtils. isBagNo, isCageNo, isPocketNo and
            // isVehicleNo ask the same class about narrower kinds, and this class does not combine
            // those answers.
            isContainerNo = ContainerNoUtils.isContainerNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isContainerNo = " + isContainerNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isContainerNo error = "+e.getMessage());
        }
        return isContainerNo;
    }

    /**
     * 电子单（主运单）
     * 	普通电子单
     * 	改单电子单
     */
    public static boolean isMainWaybillNo(String waybillNo) {

        boolean isMainWaybillNo = false;
        try {
            // Delegates to WaybillNoUtils.isMainWaybillNo with the string unchanged; nothing here
            // trims or changes case.
            isMainWaybillNo = WaybillNoUtils.isMainWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isMainWaybillNo = " + isMainWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isMainWaybillNo error = "+e.getMessage());
        }
        return isMainWaybillNo;

    }

    /**
     * 子单号
     */
    public static boolean isChildNo(String waybillNo) {

        boolean isChildNo = false;
        try {
            // Separate library call from isMainWaybillNo. Code that needs both answers must call
            // both methods.
            isChildNo = WaybillNoUtils.isChildNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isChildNo = " + isChildNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isChildNo error = "+e.getMessage());
        }
        return isChildNo;
    }


    /**
     * 签回单号
     */

    public static boolean isSignReceipt(String waybillNo) {

        boolean isSignReceipt = false;
        try {
            // The first of many WaybillNoExtendUtils checks that take the raw string as scanned.
            // Any surrounding spaces reach the library unchanged.
            isSignReceipt = WaybillNoExtendUtils.isSignReceipt(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSignReceipt = " + isSignReceipt + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isSignReceipt error = "+e.getMessage());
        }
        return isSignReceipt;

    }


    /**
     * AD单号
     */



    public static boolean isAdWaybillNo(String waybillNo) {
        boolean isAdWaybillNo = false;
        try {
            // An exception here logs and yields false, the same as a number the library rejects.
            isAdWaybillNo = WaybillNoExtendUtils.isAdWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isAdWaybillNo = " + isAdWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isAdWaybillNo error = "+e.getMessage());
        }
        return isAdWaybillNo;
    }


    /**
     * 身份证标签
     */


    public static boolean isIdWaybillNo(String waybillNo) {
        boolean isIdWaybillNo = false;
        try {
            // Thin pass-through; the result is logged together with the full input string.
            isIdWaybillNo = WaybillNoExtendUtils.isIdWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isIdWaybillNo = " + isIdWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isIdWaybillNo error = "+e.getMessage());
        }
        return isIdWaybillNo;
    }

    /**
     * 免邮标签 FS
     */
    public static boolean isFreeWaybillNo(String waybillNo) {
        boolean isFreeWaybillNo = false;
        try {
            // Same default-false pattern; changing the default would change what every exception
            // path returns to callers.
            isFreeWaybillNo = WaybillNoExtendUtils.isFreeWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isFreeWaybillNo = " + isFreeWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isFreeWaybillNo error = "+e.getMessage());
        }
        return isFreeWaybillNo;
    }


    /**
     * 苹果单号
     */



    public static boolean isApple(String waybillNo) {
        boolean isApple = false;
        try {
            // Delegates unchanged to WaybillNoExtendUtils.isApple.
            isApple = WaybillNoExtendUtils.isApple(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isApple = " + isApple + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isApple error = "+e.getMessage());
        }
        return isApple;
    }


    /**
     * 扫描单号
     */
    public static boolean isScanWaybillNo(String waybillNo) {
        boolean isScanWaybillNo = false;
        try {
            // Pass-through to the extend utilities; the scan check adds no rule of its own here.
            isScanWaybillNo = WaybillNoExtendUtils.isScanWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isScanWaybillNo = " + isScanWaybillNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isScanWaybillNo error = "+e.getMessage());
        }
        return isScanWaybillNo;
    }

    /**
     * 合箱单号
     */

    public static boolean isHiveBoxWaybillNo(String waybillNo) {
        boolean isHiveBoxWaybillNo = false;
        try {
            // The info log runs only after the call returns, so a throwing check produces just the
            // error line.
            isHiveBoxWaybillNo = WaybillNoExtendUtils.isHiveBoxWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isHiveBoxWaybillNo = " + isHiveBoxWaybillNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isHiveBoxWaybillNo error = "+e.getMessage());

        }
        return isHiveBoxWaybillNo;

    }


    /**
     * 特惠件单号
     */
    public static boolean isSpecialOfferWaybillNo(String waybillNo) {
        boolean isSpecialOfferWaybillNo = false;
        try {
            // Same wrapper pattern; the result depends only on the library.
            isSpecialOfferWaybillNo = WaybillNoExtendUtils.isSpecialOfferWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSpecialOfferWaybillNo = " + isSpecialOfferWaybillNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isSpecialOfferWaybillNo error = "+e.getMessage());

        }
        return isSpecialOfferWaybillNo;
    }


    /**
     * 保单号
     */
    public static boolean isPolicyWaybillNo(String waybillNo) {
        boolean isPolicyWaybillNo = false;
        try {
            // Delegates the policy-number rule to WaybillNoExtendUtils.
            isPolicyWaybillNo = WaybillNoExtendUtils.isPolicyWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isPolicyWaybillNo = " + isPolicyWaybillNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isPolicyWaybillNo error = "+e.getMessage());

        }
        return isPolicyWaybillNo;
    }



    /**
     * 温控单号，温控箱，温控记录仪
     */


    public static boolean isTCWaybillNo(String waybillNo) {
        boolean isTCWaybillNo = false;
        try {
            // Asks WaybillNoExtendUtils, while isTCBox and isTCEnvRecord below ask
            // TControlNoUtils. The three are separate calls, and none of them consults the others.
            isTCWaybillNo = WaybillNoExtendUtils.isTCWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isTCWaybillNo = " + isTCWaybillNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isTCWaybillNo error = "+e.getMessage());

        }
        return isTCWaybillNo;

    }


    /**
     * 是否温控箱
     */

    public static boolean isTCBox(String waybillNo) {
        boolean isTCBox = false;
        try {
            // Box check from TControlNoUtils; it is independent of isTCWaybillNo.
            isTCBox = TControlNoUtils.isTCBox(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isTCBox = " + isTCBox + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isTCBox error = "+e.getMessage());

        }
        return isTCBox;
    }


    /**
     * 是否温控记录仪
     */
    public static boolean isTCEnvRecord(String waybillNo) {
        boolean isTCEnvRecord = false;
        try {
            // Recorder check from TControlNoUtils, wrapped the same way as isTCBox.
            isTCEnvRecord = TControlNoUtils.isTCEnvRecord(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isTCEnvRecord = " + isTCEnvRecord + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isTCEnvRecord error = "+e.getMessage());

        }
        return isTCEnvRecord;
    }


    /**
     * 重货单号
     */
    public static boolean isHeavyWaybillNo(String waybillNo) {
        boolean isHeavyWaybillNo = false;
        try {
            // Separate from isHeavySpecial further down; each asks the library a different
            // question.
            isHeavyWaybillNo = WaybillNoExtendUtils.isHeavyWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isHeavyWaybillNo = " + isHeavyWaybillNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isHeavyWaybillNo error = "+e.getMessage());

        }
        return isHeavyWaybillNo;

    }


    /**
     * 袋号
     */

    public static boolean isBagNo(String waybillNo) {
        boolean isBagNo = false;
        try {
            // Bag check on ContainerNoUtils, apart from the wider isContainerNo.
            isBagNo = ContainerNoUtils.isBagNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isBagNo = " + isBagNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isBagNo error = "+e.getMessage());

        }
        return isBagNo;

    }


    /**
     * 笼车
     */


    public static boolean isCageNo(String waybillNo) {
        boolean isCageNo = false;
        try {
            // Cage check on ContainerNoUtils; the input is passed as is.
            isCageNo = ContainerNoUtils.isCageNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isCageNo = " + isCageNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isCageNo error = "+e.getMessage());

        }
        return isCageNo;

    }

    /**
     * 解集包笼车
     */
    public static boolean isPocketNo(String waybillNo) {
        boolean isPocketNo = false;
        try {
            // Delegates to ContainerNoUtils.isPocketNo.
            isPocketNo = ContainerNoUtils.isPocketNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isPocketNo = " + isPocketNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isPocketNo error = "+e.getMessage());

        }
        return isPocketNo;

    }

    /**
     * 车厢
     */


    public static boolean isVehicleNo(String waybillNo) {
        boolean isVehicleNo = false;
        try {
            // Delegates to ContainerNoUtils.isVehicleNo.
            isVehicleNo = ContainerNoUtils.isVehicleNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isVehicleNo = " + isVehicleNo + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isVehicleNo error = "+e.getMessage());

        }
        return isVehicleNo;

    }


    /**
     * 获取单号类型
     */

    public static String getWaybillNoType(String waybillNo) {

        // The empty string is the fallback for the exception path. Whatever the library returns,
        // including its own empty value, is returned and logged unchanged.
        String getWaybillNoType = "";
        try {
            getWaybillNoType = WaybillNoUtils.getWaybillNoType(waybillNo);
            Log.i(TAG, " WaybillRuleCheck  getWaybillNoType = " + getWaybillNoType + " waybillNo = " + waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck getWaybillNoType error = "+e.getMessage());

        }
        return getWaybillNoType;
    }

    /**
     * 箱架号
     */

    boolean isAssetNo(String waybillNo) {
        // Part of an instance method, so unlike the static helpers it needs an object of this
        // class.
        boolean isAssetNo = false;
        try {
            isAssetNo = OtherNoUtils.isAssetNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isAssetNo = " + isAssetNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isAssetNo error = "+e.getMessage());

        }
        return  isAssetNo;
    }

    /**
     * 封志
     */


    boolean isSealNo(String waybillNo) {
        boolean isSealNo = false;
        try {
            // Seal check from OtherNoUtils; like isAssetNo this runs on an instance.
            isSealNo = OtherNoUtils.isSealNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSealNo = " + isSealNo + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, "  WaybillRuleCheck isSealNo error =" + e.getMessage());
        }
        return isSealNo;
    }


    /**
     * 判断单号是否是cxwl单号
     */
    public static boolean isCXWaybillNo(String waybillNo) {
        // The local is named isValidity but holds the CX check result; it has no tie to the
        // isValidity method above.
        boolean isValidity = false;
        try {
            isValidity = WaybillNoExtendUtils.isCXWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isCXWaybillNo = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isCXWaybillNo error = "+e.getMessage());
        }
        return isValidity;
    }



    //电子面单
    public static boolean isElecWaybillNo(String waybillNo) {
        boolean isValidity = false;
        try {
            // Electronic-form check from WaybillNoUtils; isPaperWaybillNo below is a separate
            // call.
            isValidity = WaybillNoUtils.isElecWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isElecWaybillNo = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isElecWaybillNo error = "+e.getMessage());
        }
        return isValidity;
    }

    //纸质面单
    public static boolean isPaperWaybillNo(String waybillNo) {
        boolean isValidity = false;
        try {
            // Paper-form check. This class does not require it to be the opposite of
            // isElecWaybillNo.
            isValidity = WaybillNoUtils.isPaperWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isPaperWaybillNo = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isPaperWaybillNo error = "+e.getMessage());
        }
        return isValidity;
    }



    /**
     * 判断是否是SB柜单号
     */
    public static boolean isSBCabinetWaybillNo(String waybillNo) {
        boolean isValidity = false;
        try {
            // Delegates the cabinet rule to WaybillNoExtendUtils.
            isValidity = WaybillNoExtendUtils.isSBCabinetWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSBCabinetWaybillNo = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isSBCabinetWaybillNo error = "+e.getMessage());
        }
        return isValidity;
    }






    /**
     * 周转箱，子母件，中转笼车，大网笼车，中通笼车（丰密）
     */

    public static boolean isFBox(String waybillNo) {
        boolean isValidity = false;
        try {
            // Boolean test from SHUtils; getFBoxType below returns the type text for the same kind
            // of code.
            isValidity = SHUtils.isFBox(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isFBox = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isFBox error = "+e.getMessage());
        }
        return isValidity;
    }




    /**
     * Returns the box type text from SHUtils, or an empty string when the call throws. Callers
     * that branch on the text should treat empty as "no type".
     */
    public static String getFBoxType(String waybillNo) {
        String type = "";
        try {
            type = SHUtils.getFBoxType(waybillNo);
            Log.i(TAG, " WaybillRuleCheck getFBoxType = " + type + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck getFBoxType error = "+e.getMessage());
        }
        return type;
    }

    /**
     * Heavy-special check from WaybillNoExtendUtils, separate from isHeavyWaybillNo.
     */
    public static boolean isHeavySpecial(String waybillNo) {

        boolean isValidity = false;
        try {
            isValidity = WaybillNoExtendUtils.isHeavySpecial(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isHeavySpecial = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isHeavySpecial error = "+e.getMessage());
        }
        return isValidity;
    }




    /**
     * 判断是否城际配送件
     */
    public static boolean isCityLogistics(String waybillNo) {
        boolean isValidity = false;
        try {
            // Delegates the intercity rule to WaybillNoExtendUtils with the same
            // false-on-exception fallback.
            isValidity = WaybillNoExtendUtils.isCityLogistics(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isCityLogistics = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isCityLogistics error = "+e.getMessage());
        }
        return isValidity;
    }



    /**
     * 判断是否是补变形
     */
    public static boolean isBbxWaybillNo(String waybillNo) {
        boolean isValidity = false;
        try {
            // Pass-through to WaybillNoExtendUtils.isBbxWaybillNo.
            isValidity = WaybillNoExtendUtils.isBbxWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isBbxWaybillNo = " + isValidity + " waybillNo = " + waybillNo);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isBbxWaybillNo error = "+e.getMessage());
        }
        return isValidity;
    }



    /**
     * Unlike most methods here, it writes no info line on success. Only a thrown exception leaves
     * a trace in the log.
     */
    public static boolean isSGSWaybillNo(String waybillNo) {

        boolean isSGSWaybillNo = false;
        try {
            isSGSWaybillNo = WaybillNoExtendUtils.isSGSWaybillNo(waybillNo);

        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isSGSWaybillNo error = "+e.getMessage());

        }
        return isSGSWaybillNo;

    }


    /**
     * Takes a security code instead of a waybill number and logs under a SecurityCodeCheck prefix.
     * Like isSGSWaybillNo, it logs only on failure.
     */
    public static boolean isCurityCode(String securityCode) {

        boolean isCurityCodeNo = false;
        try {
            isCurityCodeNo = SecurityCodeUtils.isCurityCode(securityCode);
        }catch (Exception e){
            Log.e(TAG, " SecurityCodeCheck isCurityCodeNo error = "+e.getMessage());
        }
        return isCurityCodeNo;
    }


    /**
     * 判断是否是围板箱（资产类型编码为70）
     */
    public static boolean isCoamingBox(String no){

        boolean isCoamingBox = false;
        try {
            // Fetches the parsed asset record for the code. A null record means no match, and the
            // answer stays false.
            SHAssetDto shAssetDto = SHUtils.getSHAssetDto(no);
            if(shAssetDto != null){
                // Exact string match on the type code: "70" gives true, while "070", " 70", an
                // empty code or a null code give false.
                if (!TextUtils.isEmpty(shAssetDto.getTypeCode()) && "70".equals(shAssetDto.getTypeCode())) {
                    isCoamingBox = true;
                }
            }
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isCoamingBox error = "+e.getMessage());

        }
        return isCoamingBox;

    }

    /**
     * 判断是否是亚马逊单号
     */
    public static boolean isNsTypeEqualWaybillAmazon(String no){

        boolean isNsTypeEqualWaybillAmazon = false;
        try {
            // Compares the number's type with one fixed NsTypeEnum constant through
            // NsTypeEqualsUtils. No info line is written, so only failures reach the log.
            isNsTypeEqualWaybillAmazon = NsTypeEqualsUtils.equals(no, NsTypeEnum.WAYBILL_AMAZON);
        }catch (Exception e){
            Log.e(TAG, " WaybillRuleCheck isNsTypeEqualWaybillAmazon error = "+e.getMessage());
        }
        return isNsTypeEqualWaybillAmazon;
    }

}
