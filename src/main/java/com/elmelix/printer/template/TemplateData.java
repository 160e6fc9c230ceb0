package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.HideUserInfo;
import com.elmelix.printer.template.bean.PicBean;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.bean.PrintWlRel;
import com.elmelix.printer.template.utils.ArtemisConstants;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Label data of one waybill. The static methods read the bean (flags, codes, masked personal
 * data, command pieces); the instance collects the common values of a label in the template map
 * that the templates then complete and format into their command text.
 */
public class TemplateData {

    /** Width (bytes) and height (dots) of the SP product images; the assets sp/&lt;code&gt;.txt hold that size. */
    private static final String SP_PRODUCT_IMG_WIDTH = "16";
    private static final String SP_PRODUCT_IMG_HEIGHT = "64";
    private static final List<String> LIMIT_TIME_CODES = Arrays.asList("T4", "T5", "T29", "T77");
    private static final List<String> HEAVY_CODES = Arrays.asList(
            ArtemisConstants.PRODUCT_CODE.PRODUCT_HEAVY_EXPRESS,
            ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_HEAVY_CARGO_SPECIAL,
            ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_HEAVY_PACKAGE,
            ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_HEAVY_PACKAGE_B);
    private static final List<String> MEDICINE_CODES = Arrays.asList(
            ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE,
            ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_BUSINESS,
            ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_LAND,
            ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_MEDICINE_SPECIAL);
    private static final int INFORMATION_LINES_A_PAGE = 10;

    private final Map<String, Object> templateMap = new HashMap<>();

    public Map<String, Object> getTemplateMap() {
        return templateMap;
    }

    // ---------------------------------------------------------------- waybill numbers

    private static String momWaybillNo(PrintPickupBean bean, boolean isSignedBack) {
        return nvl(isSignedBack ? bean.getSignedBackWaybillNo() : bean.getWaybillNo());
    }

    private static String sonOrMomWaybillNo(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        if (isSignedBack) {
            return nvl(bean.getSignedBackWaybillNo());
        }
        if (!isMomWaybill && bean.getSubWaybillNos() != null && currSonIndex >= 0 && currSonIndex < bean.getSubWaybillNos().size()) {
            return nvl(bean.getSubWaybillNos().get(currSonIndex));
        }
        return nvl(bean.getWaybillNo());
    }

    public void setWaybillNo(PrintPickupBean bean) {
        templateMap.put("billnumber", nvl(bean.getWaybillNo()));
    }

    public void setWaybillNoForFormat(PrintPickupBean bean) {
        templateMap.put("billnumberFormat", PrintStringUtil.formatBillNumber(bean.getWaybillNo()));
    }

    /** The mother waybill number (on a signed-back label the signed-back number) as printed text. */
    public void setMomWaybillNoForFormat(PrintPickupBean bean, boolean isSignedBack) {
        String no = momWaybillNo(bean, isSignedBack);
        templateMap.put("momBillnumber", no);
        templateMap.put("momBillnumberFormat", PrintStringUtil.formatBillNumber(no));
    }

    /** The number this label is for: its son number, else the mother (or signed-back) number. */
    public void setSonOrMomWaybillNoForFormat(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        String no = sonOrMomWaybillNo(bean, isMomWaybill, isSignedBack, currSonIndex);
        templateMap.put("sonOrMomBillnumber", no);
        templateMap.put("sonOrMomBillnumberFormat", PrintStringUtil.formatBillNumber(no));
    }

    /** As setSonOrMomWaybillNoForFormat, with the barcode values of the international labels. */
    public void setSonOrMomWaybillNoForFormatInt(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        setSonOrMomWaybillNoForFormat(bean, isMomWaybill, isSignedBack, currSonIndex);
        String no = sonOrMomWaybillNo(bean, isMomWaybill, isSignedBack, currSonIndex);
        templateMap.put(isMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode", no);
    }

    public void setSonWaybillNoForFormat(PrintPickupBean bean, int currSonIndex) {
        String no = sonOrMomWaybillNo(bean, false, false, currSonIndex);
        templateMap.put("sonBillnumber", no);
        templateMap.put("sonBillnumberFormat", PrintStringUtil.formatBillNumber(no));
    }

    public static String getSignedBackWaybillNo(PrintPickupBean bean) {
        return bean == null ? "" : nvl(bean.getSignedBackWaybillNo());
    }

    /** True when the number printed on this label has 15 digits (the narrow-barcode layouts). */
    public static boolean isPrint15DigitWaybill(PrintPickupBean bean, boolean isMomWaybill, int currSonIndex) {
        if (bean == null) {
            return false;
        }
        return sonOrMomWaybillNo(bean, isMomWaybill, false, currSonIndex).trim().length() == 15;
    }

    /** "index/total" of this label among the mother and son labels; empty on a signed-back label. */
    public static String getPagination(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        if (bean == null || isSignedBack) {
            return "";
        }
        List<String> all = bean.getAllSubWaybillNos() != null && !bean.getAllSubWaybillNos().isEmpty()
                ? bean.getAllSubWaybillNos() : bean.getSubWaybillNos();
        int total = 1 + (all == null ? 0 : all.size());
        int index = 1;
        if (!isMomWaybill) {
            String son = sonOrMomWaybillNo(bean, false, false, currSonIndex);
            int pos = all == null ? -1 : all.indexOf(son);
            index = (pos >= 0 ? pos : currSonIndex) + 2;
        }
        return index + "/" + total;
    }

    public void setPagination(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        templateMap.put("pagination", getPagination(bean, isMomWaybill, isSignedBack, currSonIndex));
    }

    // ---------------------------------------------------------------- destination

    /** The destination code: the signed-back label goes back to the courier's own department. */
    public static String setDestDeptCode(PrintPickupBean bean, boolean isSignedBack) {
        if (bean == null) {
            return "";
        }
        if (isSignedBack && !PrintStringUtil.isEmpty(bean.getmCurrentUserDeptCode())) {
            return bean.getmCurrentUserDeptCode();
        }
        if (!PrintStringUtil.isEmpty(bean.getDestDeptCode())) {
            return bean.getDestDeptCode();
        }
        PrintGisResult gis = bean.getGisResult();
        if (gis != null && !PrintStringUtil.isEmpty(gis.getDestTransferCode())) {
            return gis.getDestTransferCode();
        }
        return "";
    }

    public static String setDestTeamId(PrintPickupBean bean) {
        return bean == null ? "" : nvl(bean.getDestTeamId());
    }

    public static String getDeptCode(PrintPickupBean bean) {
        return bean == null ? "" : nvl(bean.getDestDeptCode());
    }

    public void setDestDeptCodeAndDestTeamId(PrintPickupBean bean, boolean isSignedBack) {
        templateMap.put("destDeptCode", setDestDeptCode(bean, isSignedBack));
        templateMap.put("destTeamId", setDestTeamId(bean));
    }

    // ---------------------------------------------------------------- people

    private static HideUserInfo hide(PrintPickupBean bean) {
        return bean.getHideUserInfo() == null ? new HideUserInfo() : bean.getHideUserInfo();
    }

    private static String phone(String mobile, String tel) {
        return !PrintStringUtil.isEmpty(mobile) ? mobile : nvl(tel);
    }

    public static String getConsigneeContact(PrintPickupBean bean) {
        String name = nvl(bean.getConsigneeContact());
        if (isGproject(bean) || hide(bean).isHideReceiverName()) {
            return PrintStringUtil.hidePrintUserNameToStar(name, bean.isToTw());
        }
        return name;
    }

    public static String getConsigneePhone(PrintPickupBean bean) {
        String tel = phone(bean.getConsigneeMobile(), bean.getConsigneeTel());
        if (isGproject(bean) || hide(bean).isHideReceiverPhone()) {
            return PrintStringUtil.hidePrintMobileToStar(tel, bean.isToTw());
        }
        return tel;
    }

    /** The receiver's phone prints in full unless the task hides it. */
    public static boolean isDisplayReceiverPhone(PrintPickupBean bean) {
        return !isGproject(bean) && !hide(bean).isHideReceiverPhone();
    }

    public static String getConsigneeAddr(PrintPickupBean bean) {
        String addr = nvl(bean.getConsigneeAddr());
        if (isGproject(bean)) {
            return PrintStringUtil.hidePrintSecretAddressToStar(addr, bean.isToTw());
        }
        if (hide(bean).isHideReceiverAddress()) {
            return PrintStringUtil.hideSimpleAddr(addr, bean.getSimpleConsigneeAddr(), bean.getConsigneeProvince(),
                    bean.getConsigneeCity(), bean.getConsigneeCounty(), bean.isToTw());
        }
        return addr;
    }

    public static String getConsigneeCompany(PrintPickupBean bean) {
        if (isGproject(bean)) {
            return "";
        }
        return nvl(bean.getConsigneeCompany());
    }

    public void setConsigneeContact(PrintPickupBean bean, boolean isSecret, boolean isHide) {
        String name = nvl(bean.getConsigneeContact());
        templateMap.put("consigneeName", isSecret || isHide ? PrintStringUtil.hidePrintUserNameToStar(name, bean.isToTw()) : getConsigneeContact(bean));
    }

    public void setConsigneePhone(PrintPickupBean bean, boolean isSecret, boolean isHide) {
        String tel = phone(bean.getConsigneeMobile(), bean.getConsigneeTel());
        templateMap.put("consigneeTel", isSecret || isHide ? PrintStringUtil.hidePrintMobileToStar(tel, bean.isToTw()) : getConsigneePhone(bean));
    }

    public static String getDeliveryContact(PrintPickupBean bean, boolean isEnglish) {
        String name = isEnglish && !PrintStringUtil.isEmpty(bean.getEnglishDeliveryContact())
                ? bean.getEnglishDeliveryContact() : nvl(bean.getDeliveryContact());
        if (hide(bean).isHideSenderName()) {
            return PrintStringUtil.hidePrintUserNameToStar(name, bean.isToTw());
        }
        return name;
    }

    public static String getDeliveryPhone(PrintPickupBean bean) {
        String tel = phone(bean.getDeliveryMobile(), bean.getDeliveryTel());
        if (hide(bean).isHideSenderPhone()) {
            return PrintStringUtil.hidePrintMobileToStar(tel, bean.isToTw());
        }
        return tel;
    }

    public static String getDeliveryAddrs(PrintPickupBean bean, boolean isEnglish) {
        String addr = isEnglish && !PrintStringUtil.isEmpty(bean.getEnglishDeliveryAddr())
                ? bean.getEnglishDeliveryAddr() : nvl(bean.getDeliveryAddr());
        if (hide(bean).isHideSenderAddress()) {
            return PrintStringUtil.hideSimpleAddr(addr, bean.getSimpleDeliveryAddr(), bean.getDeliveryProvince(),
                    bean.getDeliveryCity(), bean.getDeliveryCounty(), bean.isToTw());
        }
        return addr;
    }

    public static String getDeliveryCompany(PrintPickupBean bean, int maxLength) {
        return getCompanyShortName(bean.getDeliveryCompany(), maxLength);
    }

    /** The company name cut to maxLength characters. */
    public static String getCompanyShortName(String company, int maxLength) {
        if (PrintStringUtil.isEmpty(company)) {
            return "";
        }
        return company.length() > maxLength ? company.substring(0, maxLength) : company;
    }

    public void setDeliveryContact(PrintPickupBean bean) {
        templateMap.put("senderName", getDeliveryContact(bean, false));
    }

    public void setDeliveryPhone(PrintPickupBean bean) {
        templateMap.put("senderTel", getDeliveryPhone(bean));
    }

    /** 账号 of the courier who prints; the signed-back label carries none. */
    public void setAccountId(boolean isSignedBack) {
        templateMap.put("accountId", isSignedBack ? "" : TemplateFactory.getAccountId());
    }

    public static String getMsg(PrintPickupBean bean) {
        return bean == null ? "" : nvl(bean.getRemark());
    }

    // ---------------------------------------------------------------- product

    public static String getProductName(PrintPickupBean bean) {
        return bean == null ? "" : nvl(bean.getProductName());
    }

    public static String getProductCode(PrintPickupBean bean) {
        return bean == null ? "" : nvl(bean.getProductCode());
    }

    public void setProductName(PrintPickupBean bean) {
        templateMap.put("productName", getProductName(bean));
    }

    /** The time-limit code: the resolved product code when there is one, else the waybill's. */
    public static String getLimiteCode(PrintPickupBean bean) {
        if (bean == null) {
            return "";
        }
        PrintGisResult gis = bean.getGisResult();
        if (gis != null && !PrintStringUtil.isEmpty(gis.getProCode())) {
            return gis.getProCode();
        }
        return getProductCode(bean);
    }

    public static boolean rlsProCodeIsEmpty(PrintPickupBean bean) {
        return bean.getGisResult() == null || PrintStringUtil.isEmpty(bean.getGisResult().getProCode());
    }

    /** Time-limit products whose name the SP label prints as an image. */
    public static boolean isSPLimitTime(String productCode) {
        return productCode != null && LIMIT_TIME_CODES.contains(productCode);
    }

    public static boolean isDeskLimitTime(String productCode) {
        return productCode != null && LIMIT_TIME_CODES.contains(productCode);
    }

    public static String productNameImg(String productCode, int startX, int startY) {
        return SpTemplateUtil.img(SP_PRODUCT_IMG_WIDTH, SP_PRODUCT_IMG_HEIGHT, startX, startY, PicUtil.getImg(PicUtil.SP, productCode));
    }

    public static String deskProductNameImg(String productCode, int startX, int startY) {
        return DeskTemplateUtil.img(startX, startY, PicUtil.getImg(PicUtil.DESK, productCode));
    }

    private static boolean productIs(PrintPickupBean bean, List<String> codes) {
        return bean != null && (codes.contains(getProductCode(bean)) || codes.contains(nvl(bean.getProductType())));
    }

    public static boolean isHeavyGoods(PrintPickupBean bean) {
        return productIs(bean, HEAVY_CODES);
    }

    /** Heavy goods delivered to the door in one run (the special heavy-cargo product). */
    public static boolean isHeavyGoodsGoAllInToTheEnd(PrintPickupBean bean) {
        return productIs(bean, Arrays.asList(ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_HEAVY_CARGO_SPECIAL));
    }

    public static boolean isHighSpeedrail(PrintPickupBean bean) {
        return productIs(bean, Arrays.asList(ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_SF_HIGH_RAIL,
                ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_SF_HIGH_RAIL_MORNING));
    }

    public static boolean isFresh(PrintPickupBean bean) {
        return productIs(bean, Arrays.asList(ArtemisConstants.PRODUCT_CODE.PRODUCT_FRESH_EXPRESS,
                ArtemisConstants.PRODUCT_CODE.PRODUCT_TYPE_COLD_HOME)) || hasType(bean, PicUtil.FRESH);
    }

    public static boolean isHairyCrabs(PrintPickupBean bean) {
        return productIs(bean, Arrays.asList(ArtemisConstants.PRODUCT_CODE.PRODUCT_CRAB_EXPRESS)) || hasType(bean, PicUtil.HAIRYCRABS);
    }

    public static boolean isMedicine(PrintPickupBean bean) {
        return productIs(bean, MEDICINE_CODES) || hasType(bean, PicUtil.MEDICINE);
    }

    // ---------------------------------------------------------------- flags and tags

    /** The waybill's type list names the marks to print (the picture names of PicUtil). */
    private static boolean hasType(PrintPickupBean bean, String type) {
        if (bean == null || bean.getType() == null) {
            return false;
        }
        for (String t : bean.getType()) {
            if (type.equalsIgnoreCase(t)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGproject(PrintPickupBean bean) {
        return bean != null && bean.isGProjectOrder();
    }

    public static boolean isSecret(PrintPickupBean bean) {
        return bean != null && bean.isHideAddressOrder();
    }

    public static boolean isFragile(PrintPickupBean bean) {
        return hasType(bean, PicUtil.FRAGILE);
    }

    public static boolean isHeavyCargo(PrintPickupBean bean) {
        return hasType(bean, PicUtil.HEAVYCARGO);
    }

    public static boolean isReverseLogistics(PrintPickupBean bean) {
        return hasType(bean, PicUtil.REVERSELOGISTICS);
    }

    public static boolean isStraight(PrintPickupBean bean) {
        return hasType(bean, PicUtil.STRAIGHT);
    }

    public static boolean isThaw(PrintPickupBean bean) {
        return hasType(bean, PicUtil.THAW);
    }

    public static boolean isNC(PrintPickupBean bean) {
        return hasType(bean, PicUtil.NC);
    }

    public static boolean isCage(PrintPickupBean bean) {
        return hasType(bean, "CAGE");
    }

    public static boolean isZPic(PrintPickupBean bean) {
        return bean != null && PicUtil.Z.equalsIgnoreCase(bean.getxPic());
    }

    public static boolean isCabinet(PrintPickupBean bean) {
        return bean != null && bean.isPrintCabinet();
    }

    /** 拥抱: printed for the customers the task names (all customers when it names none). */
    public static boolean isEmbrace(PrintPickupBean bean) {
        if (bean == null || !bean.isPrintEmbrace()) {
            return false;
        }
        String[] custIds = bean.getPrintEmbraceCustId();
        return custIds == null || custIds.length == 0 || Arrays.asList(custIds).contains(bean.getCustId());
    }

    /** Environment-friendly packing material among the materials of the waybill. */
    public static boolean isEPMaterials(PrintPickupBean bean) {
        if (bean == null || bean.getWlRel() == null) {
            return false;
        }
        for (PrintWlRel rel : bean.getWlRel()) {
            if ("EP".equalsIgnoreCase(rel.getType())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSpecialMonthlyCard(PrintPickupBean bean) {
        return bean != null && bean.isVipOrder() && !PrintStringUtil.isEmpty(bean.getCustId());
    }

    public static boolean isWOWTask(PrintPickupBean bean) {
        return bean != null && String.valueOf(ArtemisConstants.PICK_UP_TYPE.PICKUP_TYPE_WOW).equals(bean.getPickupType());
    }

    public static boolean isWOWPlusTask(PrintPickupBean bean) {
        return bean != null && String.valueOf(ArtemisConstants.PICK_UP_TYPE.PICKUP_TYPE_WOW_PLUS).equals(bean.getPickupType());
    }

    public static boolean isXBFlag(PrintPickupBean bean) {
        return bean != null && bean.getGisResult() != null && "1".equals(bean.getGisResult().getXbFlag());
    }

    public static boolean isXBFlag2(PrintPickupBean bean) {
        return bean != null && bean.getGisResult() != null && "2".equals(bean.getGisResult().getXbFlag());
    }

    /** The A/B sorting hint of the waybill. */
    public static String abFlag(PrintPickupBean bean) {
        return bean == null ? "" : nvl(bean.getHint());
    }

    public static String newAbFlag(PrintPickupBean bean) {
        return bean == null || bean.getGisResult() == null ? "" : nvl(bean.getGisResult().getNewAbFlag());
    }

    public static String getNewAbFlag(PrintPickupBean bean) {
        return newAbFlag(bean);
    }

    public static boolean printAbFlag(PrintPickupBean bean) {
        return !PrintStringUtil.isEmpty(abFlag(bean));
    }

    public static boolean printNewAbFlag(PrintPickupBean bean) {
        return !PrintStringUtil.isEmpty(newAbFlag(bean));
    }

    public static String consignTag(PrintPickupBean bean) {
        return bean == null || bean.getGisResult() == null ? "" : nvl(bean.getGisResult().getConsignTag());
    }

    /**
     * The print flags of the resolved address, one digit each ("1" at index 1 shows the sender's
     * phone, at 6 the receiver's); null when there are none. Shorter flag texts read "0" beyond.
     */
    public static String[] getPrintFlag(PrintPickupBean bean) {
        if (bean == null || bean.getGisResult() == null || PrintStringUtil.isEmpty(bean.getGisResult().getPrintFlag())) {
            return null;
        }
        String flags = bean.getGisResult().getPrintFlag().trim();
        String[] result = new String[Math.max(10, flags.length())];
        Arrays.fill(result, "0");
        for (int i = 0; i < flags.length(); i++) {
            result[i] = String.valueOf(flags.charAt(i));
        }
        return result;
    }

    // ---------------------------------------------------------------- templates to add

    /** 改单: a changed receiver address adds the addition label (template 4). */
    public static boolean hasRemake(PrintPickupBean bean) {
        return bean.isModifyConsigneeAddr() && bean.getTemplateList() != null && !bean.getTemplateList().contains(4);
    }

    /** A new-template cash-on-delivery waybill gets the customer stub (template 5) added. */
    public static boolean isNeedAddStub(PrintPickupBean bean) {
        return bean.isWhetherToNewTemplate() && bean.getTemplateList() != null && !bean.getTemplateList().contains(5)
                && isNeedPrintCOD(bean);
    }

    public static boolean isNeedPrintCOD(PrintPickupBean bean) {
        if (bean == null || PrintStringUtil.isEmpty(bean.getCodAmount())) {
            return false;
        }
        try {
            return new BigDecimal(bean.getCodAmount().trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- pictures

    /** The mark pictures of the waybill, in print order (size, and the name of its asset). */
    public static List<PicBean> getPicList(PrintPickupBean bean) {
        List<PicBean> list = new ArrayList<>();
        String[][] marks = {
                {PicUtil.FRAGILE, "FRAGILE"}, {PicUtil.MEDICINE, "MEDICINE"}, {PicUtil.HAIRYCRABS, "HAIRYCRABS"},
                {PicUtil.HEAVYCARGO, "HEAVYCARGO"}, {PicUtil.REVERSELOGISTICS, "REVERSELOGISTICS"}, {PicUtil.FRESH, "FRESH"}};
        for (String[] mark : marks) {
            boolean on;
            switch (mark[1]) {
                case "FRAGILE":
                    on = isFragile(bean);
                    break;
                case "MEDICINE":
                    on = isMedicine(bean);
                    break;
                case "HAIRYCRABS":
                    on = isHairyCrabs(bean);
                    break;
                case "HEAVYCARGO":
                    on = isHeavyCargo(bean);
                    break;
                case "REVERSELOGISTICS":
                    on = isReverseLogistics(bean);
                    break;
                default:
                    on = isFresh(bean);
                    break;
            }
            if (on) {
                list.add(new PicBean("64", "16", mark[0]));
            }
        }
        return list;
    }

    /** The master label carries the mark pictures when the waybill has any. */
    public static boolean isMasterPrintPic(PrintPickupBean bean) {
        return !getPicList(bean).isEmpty();
    }

    /** The addition label holds only pictures when the waybill has marks but no added service. */
    public static boolean meetOnlyPictures(PrintPickupBean bean) {
        return isMasterPrintPic(bean) && (bean.getAddServiceDetail() == null || bean.getAddServiceDetail().isEmpty());
    }

    /** The hotline logo, as an SP or desk image by the printer series. */
    public void setPhoneLogo(PrintPickupBean bean) {
        if (isDesk(bean)) {
            templateMap.put("phoneLogo", DeskTemplateUtil.img(640, 20, PicUtil.getImg(PicUtil.DESK, PicUtil.LOGO)));
        } else {
            templateMap.put("phoneLogo", SpTemplateUtil.img(SP_PRODUCT_IMG_WIDTH, SP_PRODUCT_IMG_HEIGHT, 440, 5, PicUtil.getImg(PicUtil.SP, PicUtil.LOGO)).trim());
        }
    }

    private static boolean isDesk(PrintPickupBean bean) {
        return "106SPBU".equals(bean.getPrintSeries()) || "SNBC".equals(bean.getPrintSeries());
    }

    // ---------------------------------------------------------------- QR codes

    private static String qrContent(PrintPickupBean bean, boolean isMomWaybill, int currSonIndex) {
        String no = sonOrMomWaybillNo(bean, isMomWaybill, false, currSonIndex);
        if (PrintStringUtil.isEmpty(no)) {
            return "";
        }
        return nvl(bean.getPrintQRDomain()) + no;
    }

    public static String getQRContentForSp(PrintPickupBean bean, String x, String y, boolean isMomWaybill, int currSonIndex) {
        return getQRContentForSp(bean, x, y, isMomWaybill, currSonIndex, false);
    }

    /** A CPCL QR code of the label's number (behind the print domain); big uses the larger module. */
    public static String getQRContentForSp(PrintPickupBean bean, String x, String y, boolean isMomWaybill, int currSonIndex, boolean big) {
        return SpTemplateUtil.qrData("2", big ? "6" : "4", Integer.parseInt(x.trim()), Integer.parseInt(y.trim()),
                qrContent(bean, isMomWaybill, currSonIndex)).trim();
    }

    public static String getQRContentForDesk(PrintPickupBean bean, String x, String y, boolean isMomWaybill, int currSonIndex) {
        return getQRContentForDesk(bean, x, y, isMomWaybill, currSonIndex, false);
    }

    /** A ZPL QR code of the label's number. */
    public static String getQRContentForDesk(PrintPickupBean bean, String x, String y, boolean isMomWaybill, int currSonIndex, boolean big) {
        String content = qrContent(bean, isMomWaybill, currSonIndex);
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        }
        return "^FO" + x.trim() + "," + y.trim() + "^BQN,2," + (big ? 6 : 4) + "^FDMA," + content + "^FS\n";
    }

    // ---------------------------------------------------------------- money, weight, time

    private static String string(int id) {
        return TemplateFactory.getContext().getString(id);
    }

    /** The payment method text: 1 sender pays, 2 receiver pays, 3 third party, 4 monthly account. */
    private static String payMethodText(PrintPickupBean bean) {
        String payMethod = nvl(bean.getPayMethod()).trim();
        switch (payMethod) {
            case "1":
                return string(R.string.print_pay_type_one_hint);
            case "2":
                return string(R.string.print_pay_type_two_hint);
            case "3":
                return string(R.string.print_pay_type_four_hint);
            case "4":
                return string(R.string.print_pay_type_three_hint);
            default:
                return payMethod;
        }
    }

    public void setPayMethod(PrintPickupBean bean) {
        templateMap.put("paymentType", payMethodText(bean));
    }

    /** The payment method with the total fee ("寄付 12元"); stored as paymentType. */
    public String getPayMethodAndMoney(PrintPickupBean bean) {
        String text = payMethodText(bean);
        if (bean.getTotalFee() > 0) {
            text = text + " " + PrintStringUtil.getDoubleToStr(bean.getTotalFee()) + string(R.string.print_yuan);
        }
        templateMap.put("paymentType", text);
        return text;
    }

    public void setTotalFee(PrintPickupBean bean) {
        templateMap.put("totalFee", PrintStringUtil.getDoubleToStr(bean.getTotalFee()));
    }

    public void setPkgWeight(PrintPickupBean bean) {
        templateMap.put("weight", bean.getPkgWeight() == null ? "" : PrintStringUtil.getDoubleToStr(bean.getPkgWeight().doubleValue()));
        templateMap.put("realWeight", bean.getRealWeight() == null ? "" : PrintStringUtil.getDoubleToStr(bean.getRealWeight().doubleValue()));
    }

    public void setPrintTimes(PrintPickupBean bean) {
        templateMap.put("printTimes", nvl(bean.getPrintTimes()));
    }

    /** The pickup time of the waybill (now when it has none), as "now". */
    public void setPrintCompleteTimeByFormat(PrintPickupBean bean, SimpleDateFormat format) {
        long time = bean.getCompleteTime() > 0 ? bean.getCompleteTime() : System.currentTimeMillis();
        templateMap.put("now", format.format(new Date(time)));
    }

    public void setCompleteTime(PrintPickupBean bean) {
        setPrintCompleteTimeByFormat(bean, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA));
    }

    public void setIntCompleteTime(PrintPickupBean bean) {
        setPrintCompleteTimeByFormat(bean, new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH));
    }

    // ---------------------------------------------------------------- added services

    /**
     * The added services, one tag each ("name：fee元"); the fee is left out on a signed-back label
     * and, when the task hides stub fees, on the stub.
     */
    public static List<String> getAdditionItemTag(PrintPickupBean bean, boolean isSignedBack, boolean isStub) {
        List<String> tags = new ArrayList<>();
        if (bean == null || bean.getAddServiceDetail() == null) {
            return tags;
        }
        boolean showFee = !isSignedBack && !(isStub && bean.isHideStubPrintFee());
        for (PrintAddServiceVoReq service : bean.getAddServiceDetail()) {
            String name = !PrintStringUtil.isEmpty(service.getPrintContents()) ? service.getPrintContents() : service.getServiceName();
            if (PrintStringUtil.isEmpty(name)) {
                continue;
            }
            if (showFee && service.getServiceFee() != null && service.getServiceFee().signum() > 0) {
                name = name + "：" + PrintStringUtil.getDoubleToStr(service.getServiceFee().doubleValue()) + "元";
            }
            tags.add(name);
        }
        return tags;
    }

    // ---------------------------------------------------------------- international

    public static List<String> getIntHotline(PrintPickupBean bean) {
        return new ArrayList<>(Arrays.asList("Hotline", "95338"));
    }

    private static List<List<String>> pages(List<String> lines) {
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += INFORMATION_LINES_A_PAGE) {
            pages.add(new ArrayList<>(lines.subList(i, Math.min(lines.size(), i + INFORMATION_LINES_A_PAGE))));
        }
        return pages;
    }

    private static List<List<String>> cargoPages(PrintPickupBean bean, boolean english) {
        List<String> lines = new ArrayList<>();
        if (bean.getHmtCargoList() != null) {
            for (PrintHmtCargoInfo cargo : bean.getHmtCargoList()) {
                String name = english && !PrintStringUtil.isEmpty(cargo.getEnglishName()) ? cargo.getEnglishName() : nvl(cargo.getName());
                lines.add(name + " " + nvl(cargo.getQuantity()) + nvl(cargo.getUom()));
            }
        }
        return pages(lines);
    }

    /** The declaration lines of an international waybill (English names), a page each list. */
    public static List<List<String>> getInterInformation(PrintPickupBean bean) {
        return cargoPages(bean, true);
    }

    /** The declaration lines of a mailing to Hong Kong or Macao, a page each list. */
    public static List<List<String>> getMailingInformation(PrintPickupBean bean) {
        return cargoPages(bean, false);
    }

    /** The declaration lines of a mailing to Taiwan, a page each list. */
    public static List<List<String>> getMailingInTWformation(PrintPickupBean bean) {
        return cargoPages(bean, false);
    }

    // ---------------------------------------------------------------- layout

    private static int top(int count, int startY, int lineHeight, int endY) {
        int free = (endY - startY) - count * lineHeight;
        return startY + Math.max(0, free / 2);
    }

    /**
     * CPCL text lines of the list, lineHeight apart in font textType at x, centred in the rows from
     * startY to endY.
     */
    public static String dynamicLoading(List<String> list, int startY, int lineHeight, int startX, int textType, int endY) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int y = top(list.size(), startY, lineHeight, endY);
        for (String line : list) {
            sb.append(SpTemplateUtil.text(String.valueOf(textType), "0", startX, y, line));
            y += lineHeight;
        }
        return sb.toString();
    }

    /** ZPL text lines of the list, as dynamicLoading, in a font textSize dots high. */
    public static String deskDynamicLoading(List<String> list, int startY, int lineHeight, int startX, int textSize, int endY) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int y = top(list.size(), startY, lineHeight, endY);
        for (String line : list) {
            sb.append(DeskTemplateUtil.text(String.valueOf(textSize), String.valueOf(textSize), startX, y, line));
            y += lineHeight;
        }
        return sb.toString();
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
