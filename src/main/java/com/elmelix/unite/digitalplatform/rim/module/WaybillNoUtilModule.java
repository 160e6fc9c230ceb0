/*
 * Exposes waybill-number and scanned-code checks to React Native JavaScript under the name
 * WaybillNoUtilModule. Most bridge methods pass their argument unchanged to WaybillNoUtil. Others
 * call ContainerNoUtils, OtherNoUtils, SHUtils, SKUUtils, InvoiceUtils, NsTypeEqualsUtils or
 * WaybillRuleUtil, and a few first reject empty input or turn a bridge array into a String array.
 * getSHCircleAssetDto and assertOMSOrderNo pack their results into maps for JS. The module keeps
 * no mutable state, and its blocking synchronous methods return straight to the JS caller, so a
 * slow check holds the JS thread until it ends.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.sf.shiva.oms.csm.utils.ContainerNoUtils;
import com.sf.shiva.oms.csm.utils.InvoiceUtils;
import com.sf.shiva.oms.csm.utils.NsTypeEqualsUtils;
import com.sf.shiva.oms.csm.utils.OtherNoUtils;
import com.sf.shiva.oms.csm.utils.SHUtils;
import com.sf.shiva.oms.csm.utils.SKUUtils;
import com.sf.shiva.oms.csm.utils.common.dto.SHCircleAssetDto;
import com.sf.shiva.oms.csm.utils.common.dto.SHMedicineAssetDto;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 * 运单校验工具类
 *
 */

public class WaybillNoUtilModule extends ReactContextBaseJavaModule {

    /**
     * The pipe is escaped because it is meant as a regular expression, where a bare | would mean
     * alternation rather than the literal character.
     */
    private final String CHAR_COLON = "\\|";
    /**
     * JS can't read fields of a bridge module, so these lengths reach it only through getSize,
     * getCodSize and getFcMinSize.
     */
    public final int SIZE = 22;
    public final int COD_SIZE = 25;
    public final int FC_MIN_SIZE = 23;//分拣码最小长度

    public WaybillNoUtilModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JS finds this module by this exact string, so renaming it breaks every JS caller that
        // looks the module up.
        return "WaybillNoUtilModule";
    }

    /**
     * A blocking synchronous method returns its value to JS directly instead of through a Promise,
     * but the JS thread waits for the call to finish.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isOpsOpen() {
        return WaybillNoUtil.isOpsOpen();
    }

    /**
     * 是否全量拉取
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isAllPull() {
        return WaybillNoUtil.isAllPull();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getMemoryCacheSize() {
        return WaybillNoUtil.getMemoryCacheSize();
    }

    /**
     * 校验运单,别弄混淆了，waybillNo仅仅代表运单号
     *
     * @param waybillNo 运单号
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean validate(String waybillNo) {
        return WaybillNoUtil.validate(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean validateContainChildWaybill(String waybillNo) {
        return WaybillNoUtil.validateContainChildWaybill(waybillNo);
    }

    /**
     * 是否是子单:校验子单非常特殊
     *
     * @param waybillNo 子单
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isChildBill(String waybillNo) {
        return WaybillNoUtil.isChildBill(waybillNo);
    }

    /**
     * 是否是退货面单
     *
     * @param backWaybillNo 回单面单
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBackWaybillNo(String backWaybillNo) {
        return WaybillNoUtil.isBackWaybillNo(backWaybillNo);
    }

    /**
     * 是否是航空单
     *
     * @param waybillNo
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isAdWaybillNo(String waybillNo) {
        return WaybillNoUtil.isAdWaybillNo(waybillNo);
    }

    /**
     * 是否是Iphone单
     *
     * @param waybillNo
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isIphoneWaybill(String waybillNo) {
        return WaybillNoUtil.isIphoneWaybill(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInsuranceWaybillNo(String waybill) {
        return WaybillNoUtil.isInsuranceWaybillNo(waybill);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFreeWaybillNo(String waybill) {
        return WaybillNoUtil.isFreeWaybillNo(waybill);
    }

    /**
     * 是否是医药运单 国内医药 + 国内买药 单独补录
     *
     * @param waybill
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isMedicineTempControlWaybill(String waybill) {
        return WaybillNoUtil.isMedicineTempControlWaybill(waybill);
    }

    /**
     * 是否是纸质运单
     *
     * @param mWaybillNo
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isPaperWaybillNo(String mWaybillNo) {
        return WaybillNoUtil.isPaperWaybillNo(mWaybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInternationalNotPhotoWaybillNo(String waybillNo) {
        return WaybillNoUtil.isInternationalNotPhotoWaybillNo(waybillNo);
    }

    /*
     * 校验是否为重货系列的运单
     * @param waybillNo
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkHeavyWaybillNo(String waybillNo) {
        return WaybillNoUtil.checkHeavyWaybillNo(waybillNo);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isHeavyCargoWaybillNo(String waybillNo) {
        return WaybillNoUtil.isHeavyCargoWaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isStartWith7850Waybill(String waybillNo) {
        return WaybillNoUtil.isStartWith7850Waybill(waybillNo);
    }

    private boolean checkHeavyNo(String waybillNo) {
        return WaybillNoUtil.checkHeavyNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBarCodeNew(String waybillNo) {
        return WaybillNoUtil.isBarCodeNew(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInterParcelQrCode(String scanResult) {
        // Only tests for a literal pipe character, so "A|B" gives true and "AB" gives false; a
        // null scanResult throws a NullPointerException because contains is called on it.
        return scanResult.contains("|");
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isCirclePromotionWaybill(String waybillNo) {
        return WaybillNoUtil.isCirclePromotionWaybill(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFromHMT(String deliverCityCode) {
        return WaybillNoUtil.isFromHMT(deliverCityCode);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isMatchRepeatWaybillNo(String waybill) {
        return WaybillNoUtil.isMatchRepeatWaybillNo(waybill);
    }

    /**
     * JS calls isFixString with the rules as an array or as one string; the bridge holds one method a
     * name, so this one hands the call to the form that fits.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFixString(String inputString, Dynamic fixs) {
        // An array goes to the ReadableArray form and anything else is read as a string. A missing
        // argument or a JS null reaches the string form as null, without asString being called.
        return fixs != null && fixs.getType() == ReadableType.Array ? isFixString(inputString, fixs.asArray())
                : isFixString(inputString, fixs == null || fixs.isNull() ? null : fixs.asString());
    }

    public boolean isFixString(String inputString, ReadableArray fixs) {
        if (fixs == null) {
            Log.e("WaybillNoUtilModule", "isFixString argus fixs is null");
            return false;
        }
        // Each element is cast to String, so a number in the array arrives as a Double and fails
        // the cast with a ClassCastException instead of returning false.
        final ArrayList<Object> fixList = fixs.toArrayList();
        int len = fixList.size();
        String[] fixStr = new String[len];
        for (int i = 0; i < len; i++) {
            fixStr[i] = (String) fixList.get(i);
        }
        return WaybillNoUtil.isFixString(inputString, fixStr);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isVehicleNo(String vehicleNo) {
        // Null or empty input returns false here, so ContainerNoUtils never sees it.
        if (StringUtils.isEmpty(vehicleNo)) {
            return false;
        }
        return ContainerNoUtils.isVehicleNo(vehicleNo);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFcBox(String waybillno) {
        return WaybillNoUtil.isFcBox(waybillno);
    }

    /**
     * 是否是条形码
     *
     * @param mWaybillNo
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBarWaybillNo(String mWaybillNo) {
        return WaybillNoUtil.isBarWaybillNo(mWaybillNo);
    }

    /**
     * 是否为二维码
     *
     * @param waybillNo
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isQRCodeUrl(String waybillNo) {
        return WaybillNoUtil.isQRCodeUrl(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isQrCodeWaybillNo(String waybillNo) {
        // Calls the same isQRCodeUrl check as the method above, so both bridge names give the same
        // answer for any input.
        return WaybillNoUtil.isQRCodeUrl(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isScaningQRCode(String param) {
        return WaybillNoUtil.isScaningQRCode(param);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isEasyRepairOrderID(String orderID) {
        return WaybillNoUtil.isEasyRepairOrderID(orderID);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String formatWaybillNo(String waybillNo) {
        return WaybillNoUtil.formatWaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    private String format12WaybillNo(String waybillNo) {
        return WaybillNoUtil.format12WaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    private String format15WaybillNo(String waybillNo) {
        return WaybillNoUtil.format15WaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    private String format13Num(String num) {
        return WaybillNoUtil.format13Num(num);
    }

    /**
     * 二维码解析出运单号
     *
     * @param qrCode
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getWaybillNoFromQRCode(String qrCode) {
        return WaybillNoUtil.getWaybillNoFromQRCode(qrCode);
    }

    /**
     * 校验是否满足任意一种规则
     *
     * @param inputString
     * @param scrums
     */
    public boolean isFixString(String inputString, String scrums) {
        // This form is not exposed to JS by itself. The Dynamic dispatcher calls it when the rules
        // arrive as one string, possibly null.
        return WaybillNoUtil.isFixString(inputString, scrums);
    }

    private boolean inAigeArea(String waybill) {
        return WaybillNoUtil.inAigeArea(waybill);
    }

    private char genCheckCode(String js1) {
        return WaybillNoUtil.genCheckCode(js1);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String extractNumeral(String content) {
        return WaybillNoUtil.extractNumeral(content);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSFTreasure(String waybillNo) {
        return WaybillNoUtil.isSFTreasure(waybillNo);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getSize() {
        // Returns 22; getCodSize and getFcMinSize below return 25 and 23 in the same way.
        return SIZE;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getCodSize() {
        return COD_SIZE;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getFcMinSize() {
        return FC_MIN_SIZE;
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSelfQrCode(String parseString) {
        return WaybillNoUtil.isSelfQrCode(parseString);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFcQrCode(ReadableArray strings) {
        // Follows the same conversion as the array form of isFixString: a null array logs and
        // returns false, and each element must be a String or the cast fails.
        if (strings == null) {
            Log.e("WaybillNoUtilModule", "isFcQrCode argus strings is null");
            return false;
        }
        final ArrayList<Object> fixList = strings.toArrayList();
        int len = fixList.size();
        String[] fixStr = new String[len];
        for (int i = 0; i < len; i++) {
            fixStr[i] = (String) fixList.get(i);
        }
        return WaybillNoUtil.isFcQrCode(fixStr);
    }


    /**
     * 是否为夜收单
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isNightCollectionProductWaybill(String waybillNo) {
        return WaybillNoUtil.isNightCollectionProductWaybill(waybillNo);
    }


    /**
     * 大客户面单的判断规则
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBigCustomerOrderWaybillNo(String waybillNo) {
        return WaybillNoUtil.isBigCustomerOrderWaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSpecialWaybillForProduct(String waybillNo) {
        return WaybillNoUtil.isSpecialWaybillForProduct(waybillNo);
    }

    /**
     * 超大客户春节补贴费
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isVIPForSpringFestivalFee(String waybillNo) {
        return WaybillNoUtil.isVIPForSpringFestivalFee(waybillNo);
    }

    /**
     * 判断是不是 1shoufa url
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean is1ShouFaUrl(String url) {
       return WaybillNoUtil.is1ShouFaUrl(url);
    }

    /**
     * 是否是回收纸箱
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isRecyclePaperBox(String code) {
        return OtherNoUtils.isRecyclePaperBox(code);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean is1ShouFaCode(String code) {
        return WaybillNoUtil.is1ShouFaCode(code);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSGSWaybillNo(String waybillNo) {
        return WaybillNoUtil.isSGSWaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isWaybillNo15(String waybillNo) {
        return WaybillNoUtil.isWaybillNo15(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isPackageNo(String waybillNo) {
        return WaybillNoUtil.isPackageNo(waybillNo);
    }

    /**
     * 光大代码转换
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getEverbrightVATCode(String no) {
        return InvoiceUtils.getEverbrightVATCode(no);
    }

    /**
     * 是否温控件
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isTCEnvRecord(String waybill) {
        // True only when NsTypeEqualsUtils matches the code against the TC_ENV_RECORD type.
        return NsTypeEqualsUtils.equals(waybill, NsTypeEnum.TC_ENV_RECORD);
    }

    /**
     * 是否是合法安全码
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isValidSecurityCode(String code) {
        // Null or empty codes return false without reaching WaybillRuleUtil; isFBox, isCoamingBox
        // and isNsTypeEqualWaybillAmazon below use the same guard.
        if (!StringUtil.isEmpty(code)) {
            return WaybillRuleUtil.isCurityCode(code);
        }
        return false;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFBox(String code) {
        if (!StringUtil.isEmpty(code)) {
            return WaybillRuleUtil.isFBox(code);
        }
        return false;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isCoamingBox(String no) {
        if (!StringUtil.isEmpty(no)) {
            return WaybillRuleUtil.isCoamingBox(no);
        }
        return false;
    }

    /**
     * 亚马逊外单号验证
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isNsTypeEqualWaybillAmazon(String no) {
        if (!StringUtil.isEmpty(no)) {
            return WaybillRuleUtil.isNsTypeEqualWaybillAmazon(no);
        }
        return false;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getSHCircleAssetDto(String code) {
        // This lookup sits outside the try, so an exception here goes to the bridge instead of
        // being logged.
        SHCircleAssetDto dto = SHUtils.getSHCircleAssetDto(code);
        WritableMap params = Arguments.createMap();
        // If filling the map throws, the error is logged and the map is returned with only the
        // keys put before the failure. For example, a null dto fails on typeName and JS gets an
        // empty map.
        try {
            params.putString("typeName", dto.getTypeName());
            params.putString("model", dto.getModel());
            params.putString("reserve", dto.getReserve());
            params.putString("typeCode", dto.getTypeCode());
        } catch (Exception e) {
            DigitalplatformLogUtils.e("getSHCircleAssetDto " + e);
        }
        return params;
    }

    /**
     * 按 method 分发到对应的单号判断
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap assertOMSOrderNo(String method, String code) {
        // "type" echoes the requested method so JS can match the reply. "result" holds a boolean,
        // a nested map, a JSON string or "" depending on the method.
        WritableMap params = Arguments.createMap();
        params.putString("type", method);
        try {
            if ("isAdhesivePaperNo".equals(method)) {
                params.putBoolean("result", SKUUtils.isAdhesivePaperNo(code));
            } else if ("recycledPaper".equals(method)) {
                // For "recycledPaper", a code that is a recycle box gives {isRecycledPaper:true,
                // isCustomerRecycled, isCourierRecycled}. Any other code gives only
                // {isRecycledPaper:false}.
                WritableMap resultMap = new WritableNativeMap();
                boolean isRecycledPaper = OtherNoUtils.isRecyclePaperBox(code);
                resultMap.putBoolean("isRecycledPaper", isRecycledPaper);
                if (isRecycledPaper) {
                    resultMap.putBoolean("isCustomerRecycled", NsTypeEqualsUtils.equals(code, NsTypeEnum.TC_CUSTOMER_RECYCLE_PAPER_BOX));
                    resultMap.putBoolean("isCourierRecycled", NsTypeEqualsUtils.equals(code, NsTypeEnum.TC_COURIER_RECYCLE_PAPER_BOX));
                }
                params.putMap("result", resultMap);
            } else if ("isAntiTheftBuckle".equals(method)) {
                params.putBoolean("result", NsTypeEqualsUtils.equals(code, NsTypeEnum.TC_SEAL_STICKEER));
            } else if ("isLargeCircleContainer".equals(method)) {
                params.putBoolean("result", SHUtils.isLargeCircleContainer(code));
            } else if ("isLeadSealCode".equals(method)) {
                params.putBoolean("result", NsTypeEqualsUtils.equals(code, NsTypeEnum.ALUMINUM_LEAD_SEAL));
            } else if ("getSHMedicineAssetDto".equals(method)) {
                final SHMedicineAssetDto shMedicineAssetDto = SHUtils.getSHMedicineAssetDto(code);
                // The DTO is sent as a Gson JSON string because a Java object can't cross the
                // bridge, so JS has to parse it.
                params.putString("result", GsonUtils.bean2Json(shMedicineAssetDto));
            } else {
                // An unknown method name gives an empty-string result instead of an error.
                params.putString("result", "");
            }
        } catch (Exception e) {
            // Any exception in a check is turned into an empty-string result, and "type" is still
            // present, so JS can't tell a failure from an unknown method.
            params.putString("result", "");
        }
        return params;
    }
}
