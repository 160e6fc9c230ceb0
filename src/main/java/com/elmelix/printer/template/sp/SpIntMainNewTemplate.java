/*
 * Builds the printer command text for an international waybill label. Each private setter reads
 * one part of the pickup bean and puts display-ready text, sizes or raw command fragments into a
 * shared map. setData then lays out the whole label as a command string that references those
 * keys, formats it against the same map, and stores the result under "data". assemblyCommand runs
 * the setters first and setData last, then formats the joined template command lines against the
 * finished map. The layout below the address block differs between main waybills and sub waybills,
 * and the shipper payment checkboxes depend on the paymentFlag field, which the payment setter
 * sets.
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.ValueAddedServiceConstant;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新SP国际主单模板
 */
public class SpIntMainNewTemplate extends SpTemplate {

    /**
     * Only the receiver-pay branch of setPaymentMethodAndCharge sets this to true. setData reads
     * it to decide whether to draw the Cash, A/C and 3rd Party Pay checkboxes, so the payment
     * setter must run before setData on the same instance.
     */
    private boolean paymentFlag = false;
    /**
     * Passes every argument to SpTemplate, which provides the mPickupBean, mIsMomWaybill,
     * mIsSignedBack, mCurrSonIndex and templateCommand members used throughout this class.
     */
    public SpIntMainNewTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack,
                                int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    /**
     * The map gets common values from TemplateData, then the class-specific setters, then the
     * rendered layout under "data" from setData; the joined command lines are formatted against
     * that map.
     */
    @Override
    protected String assemblyCommand() {
        // The empty last element means the joined text ends with a trailing newline, as long as
        // join puts the separator only between elements. For example, ["A", "B", ""] becomes
        // "A\nB\n".
        templateCommand.add("");
        String tempCommands = PrintStringUtil.join(templateCommand, "\n");

        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        //打印次数
        templateData.setPrintTimes(mPickupBean);

        templateData.setIntCompleteTime(mPickupBean);

        //目的网点及班次
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);

        templateData.setPkgWeight(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Every setter below writes into this same map. A key that TemplateData has already filled
        // is overwritten by a later put with the same name.
        Map<String, Object> data = templateData.getTemplateMap();
        //主运单号
        setMomWaybillNoCode(data, mPickupBean);
        //子运单号
        setSonWaybillNoCode(data, mPickupBean);
        //附加打印信息
        setWaybillConsign(data, mPickupBean);
        //产品名称
        setProductNames(data, mPickupBean);
        //目的网点关键字，目的网点
        setDestDeptCodeAndDestTeamId(data, mPickupBean);
        //收件人手机和电话
        setConsigneePhone(data, mPickupBean);
        //联系人
        setConsigneeContact(data, mPickupBean);
        //公司
        setConsigneeCompany(data, mPickupBean);
        //地址
        setReceiverAddrs(data, mPickupBean);
        //增值服务
        setValueAddedServices(data, mPickupBean);
        //付款方式
        setPaymentMethodAndCharge(data, mPickupBean);
        //实际重量
        setActualWeight(data, mPickupBean);
        //计费重量
        setChargeableWeight(data, mPickupBean);

        //申报价值
        setDeclaredValue(data, mPickupBean);
        //内件描述
        setEntrustedDescription(data, mPickupBean);

        //派件人
        setDeliveryContact(data, mPickupBean);
        //派件人手机和电话
        setDeliveryPhone(data, mPickupBean);
        //派件人公司
        setDeliveryCompany(data, mPickupBean);

        //目的国家代码及客服热线
        setCountryCode(data, mPickupBean);
        //派件人地址
        setAddrsSender(data, mPickupBean);
        //代收货款
        setCOD(data, mPickupBean);
        //代缴税款
        setDDP(data, mPickupBean);
        //附加信息
        setContents(data, mPickupBean);
        // Must stay after all the setters. setData reads their keys and paymentFlag to build the
        // layout, and keys added after this call would not appear in "data".
        setData(data);
        // Fills the template command lines from the map. The "data" entry already holds the fully
        // formatted label layout produced by setData.
        return PrintStringUtil.formatFromMap(data, tempCommands);
    }

    /**
     * Builds the centred top-line text under "count". It is taken from the extra print info,
     * followed by three spaces, and only when the label is not signed-back.
     */
    private void setWaybillConsign(Map<String, Object> data, PrintPickupBean pickupBean) {
        StringBuilder sb = new StringBuilder();
        if (!PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo())) {
            if(!mIsSignedBack)
                sb.append(pickupBean.getExtraPrintInfo() + "   ");
        }
        // For signed-back labels, or when there is no extra info, the builder stays empty and no
        // "count" key is written.
        if (!PrintStringUtil.isEmpty(sb.toString())) {
            data.put("count", sb.toString());
        }
    }

    //产品名称
    private void setProductNames(Map<String, Object> data, PrintPickupBean mPickupBean) {
        // Picks the product name, then chooses a command block and a zoom factor from the product
        // type, the product code and the name length. Both results are stored under "productNames"
        // and "productNameZoomIn".
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();
        // The product code replaces the name only when the code is non-empty, the bean asks for
        // the new product code, and TemplateData reports its code field empty.
        if(!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode() && TemplateData.rlsProCodeIsEmpty(mPickupBean)){
            productName = productCode;
        }
        String productNames;
        String productNameZoomIn;
        String gtwl = "高铁极速达";

        // For this product type the fixed text in gtwl replaces whatever name or code was chosen
        // above.
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = gtwl;
        }

        // With no name nothing is stored, so setData's productName zoom and text references have
        // no value to fill.
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }
        String pString1, pString2;
        int lenght = productName.length();

        // The fixed five-character name is split after the second character. The two parts become
        // two TEXT commands, the first at x 456, y 90 and the rest at x 437, y 150, printed at
        // zoom 2.
        if ("SE0096".equalsIgnoreCase(productType)) {
            pString1 = productName.substring(0, 2);
            pString2 = productName.substring(2);
            pString1 = "TEXT 24 0 456 90 " + pString1;
            pString2 = "TEXT 24 0 437 150 " + pString2;
            productNames = pString1 + "\n" + pString2 + "\n";
            productNameZoomIn = "2";
        } else if (isLimitTime(productCode)) {
            productNames= TemplateData.productNameImg(productCode, 430, 50);
            productNameZoomIn = "1";
        } else if (lenght <= 2) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productNames = TemplateData.dynamicLoading(list, 50, 80, 456, 24, 250);
            productNameZoomIn = "3";
        } else if (lenght <= 4) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.dynamicLoading(list, 70, 60, 436, 24, 250);
            productNameZoomIn = "2";
        } else if (lenght <= 6) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.dynamicLoading(list, 70, 60, 436, 24, 250);
            productNameZoomIn = "2";
        } else {
            // Names longer than six characters are chunked with the 5, 5 arguments and laid out at
            // zoom 1 so they fit the product-name area.
            List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productNames = TemplateData.dynamicLoading(list, 60, 30, 436, 24, 250);
            productNameZoomIn = "1";
        }
        // setData wraps productNames between a zoom set to productNameZoomIn and a reset to zoom
        // 1, so the zoom applies only to these lines.
        data.put("productNames", productNames);
        data.put("productNameZoomIn", productNameZoomIn);
    }

    private void setContents(Map<String, Object> data, PrintPickupBean mPickupBean) {

        // A null map or bean leaves "contentRemark" unset.
        if (data == null || mPickupBean == null) {
            return;
        }
        List<String> contentRemark = new ArrayList<>();
        List<String> list = getAddedService(mPickupBean);
        if (list != null && !list.isEmpty()) {
            contentRemark.addAll(list);
        }
        // The added-service lines are laid out by dynamicLoading with their own fixed position and
        // spacing values, and the result is stored as text under "contentRemark".
        String contentRemak = TemplateData.dynamicLoading(contentRemark, 655, 25, 10, 24, 755);
        data.put("contentRemark", contentRemak);
    }

    //增值服务
    private List<String> getAddedService(PrintPickupBean pickupBean) {

        // Starts with the localized additional-services label. It then appends each tag from
        // getAdditionItemTag with full-width and ASCII colons removed, separated by full-width
        // semicolons with none after the last. For example, tags ["A:", "B："] give the label
        // followed by "A；B".
        List<String> AddedServices = TemplateData.getAdditionItemTag(pickupBean, mIsSignedBack, false);
        StringBuilder sb = new StringBuilder();
        sb.append(TemplateFactory.getContext().getString(R.string.print_eng_additional));
        if (AddedServices != null && !AddedServices.isEmpty()) {
            for (int i = 0; i < AddedServices.size(); i++) {
                sb.append(AddedServices.get(i).replace("：", "").replace(":", ""));
                if (i != AddedServices.size() - 1) {
                    sb.append("；");
                }
            }
        }
        // The combined string, including the label, is cut into lines by stringToList with the
        // arguments 5 and 20, and the result is returned.
        return PrintStringUtil.stringToList(sb.toString(), 5, 20);
    }

    /**
     * 新定位限时达产品名称
     */
    private boolean isLimitTime(String limitTime){

        // Matches the given code case-insensitively against eleven fixed codes. A null code
        // matches none of them, because equalsIgnoreCase(null) returns false.
        return "T1".equalsIgnoreCase(limitTime)||"T4".equalsIgnoreCase(limitTime)||
                "T6".equalsIgnoreCase(limitTime)||"T8".equalsIgnoreCase(limitTime)||
                "DT1".equalsIgnoreCase(limitTime)||"DT4".equalsIgnoreCase(limitTime)||
                "DT6".equalsIgnoreCase(limitTime)||"DT8".equalsIgnoreCase(limitTime)||
                "T9".equalsIgnoreCase(limitTime)||"T5".equalsIgnoreCase(limitTime)||
                "T29".equalsIgnoreCase(limitTime);
    }
    /**
     * Sets the top margin value for the main bill number: 185 for a main waybill and 215 for a sub
     * waybill, a difference of 30.
     */
    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> data, boolean isMomWaybill) {
        data.put("momBillnumberFormatMarginTop", isMomWaybill ? 185 : 215);
    }

    /**
     * destDeptCode is always written, as "" when empty. A code shorter than 11 characters gets
     * zoom 2 with text size 4. An empty code or one of 11 or more characters gets zoom 3 with size
     * 24. For example, "ABC12" (length 5) uses zoom 2.
     */
    private void setDestDeptCodeAndDestTeamId(Map<String, Object> data, PrintPickupBean mPickupBean) {
        //目的网点关键字
        String tempDestDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        data.put("destDeptCode", !PrintStringUtil.isEmpty(tempDestDeptCode) ? tempDestDeptCode : "");
        if (!PrintStringUtil.isEmpty(tempDestDeptCode) && tempDestDeptCode.length() < 11) {
            data.put("destDeptCodeZoomIn", 2);
            data.put("destDeptTextSize", 4);
        } else {
            data.put("destDeptCodeZoomIn", 3);
            data.put("destDeptTextSize", 24);
        }

        //目的网点代码
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        // When present, the team id is stored as a complete BKT command with fixed position values
        // rather than as plain text.
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            String
                    destcode
                    = "BKT 4 3 200 390 " +
                    destTeamId;
            data.put("destTeamId", destcode);
        }
    }

    //联系人名字
    private void setConsigneeContact(Map<String, Object> data, PrintPickupBean mPickupBean) {
        // The consignee name key is written only for a non-empty contact, so an empty contact
        // leaves that part of the name line blank.
        String mContact = mPickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(mContact)) {
            data.put("consigneeName", mContact);
        }
    }

    //联系人电话
    private void setConsigneePhone(Map<String, Object> data, PrintPickupBean mPickupBean) {
        // The mobile number is preferred and the landline is the fallback. When both are empty, no
        // "consigneeTel" key is written.
        String tempTel = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }
        data.put("consigneeTel", tempTel);
    }

    //收件人公司名
    public void setConsigneeCompany(Map<String, Object> data, PrintPickupBean mPickupBean) {
        // The company is shortened by getCompanyShortName with limit 18 only when non-empty. The
        // key is written in every case after the null checks, even with an empty or null value.
        if (data == null || mPickupBean == null) {
            return;
        }
        String mCompany = mPickupBean.getConsigneeCompany();
        if (!PrintStringUtil.isEmpty(mCompany)) {
            mCompany = TemplateData.getCompanyShortName(mCompany, 18);
        }
        data.put("consigneeCompany", mCompany);
    }

    private void setAddrs(Map<String, Object> data, PrintPickupBean pickupBean) {
        String addr = pickupBean.getConsigneeAddr();
        int marginBottom, startY;
        if (addr.length() > 40) {
            marginBottom = 55;
            startY = 28;
        } else {
            marginBottom = 24;
            startY = 20;
        }
        List<String> list = PrintStringUtil.stringToList(addr, 2, startY);
        String addrs = TemplateData.dynamicLoading(list, 380, 30, 20, marginBottom, 480);
        data.put("addrs", addrs);
    }

    /**
     * Builds the receiver address block under "addrs". Non-Chinese addresses are wrapped at word
     * boundaries with the postcode appended, and other addresses are cut into fixed lines without
     * the postcode.
     */
    private void setReceiverAddrs(Map<String, Object> data, PrintPickupBean pickupBean) {
        // 收件人地址
        List<String> list = new ArrayList<>();
        String addr = pickupBean.getConsigneeAddr();

        // For beans that TemplateData.isGproject accepts, the address is masked before the
        // postcode is added, so the postcode itself is never masked.
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(addr);
        // The postcode is appended in parentheses, for example "1 Main St" plus "12345" becomes "1
        // Main St(12345)".
        if (!PrintStringUtil.isEmpty(pickupBean.getAddresseePostCode())) {
            stringBuilder.append("(");
            stringBuilder.append(pickupBean.getAddresseePostCode());
            stringBuilder.append(")");
        }
        String addrWithPostCode = stringBuilder.toString();

        // Text with no Chinese characters is split at spaces, commas and '(' so words are not cut
        // mid-way. The '(' split lets the postcode start a new segment.
        if (PrintStringUtil.isEmpty(addrWithPostCode) == false && PrintStringUtil.haveChinese(addrWithPostCode) == false) {

            //按空格、逗号、括号拆分，避免单词被截断
            Set<Character> splitSet = new HashSet<>();
            splitSet.add(' ');
            splitSet.add(',');
            splitSet.add('(');
            list = PrintStringUtil.engStringToList(addrWithPostCode, 4, 28, splitSet);

        } else {
            // Chinese text, or an empty combined string, is chunked from addr alone with the 3, 19
            // arguments, so the postcode is not printed on this path.
            list = PrintStringUtil.stringToList(addr, 3, 19);
        }

        // The laid-out lines are stored as raw command text, and setData appends them directly
        // after the consignee name line.
        String addrs = TemplateData.dynamicLoading(list, 380, 30, 10, 24, 479);
        data.put("addrs", addrs);
    }


    //派件人公司名
    private void setPickupCompany(Map<String, Object> data, PrintPickupBean pickupBean) {
        if (data == null || pickupBean == null) {
            return;
        }
        String mCompany = pickupBean.getConsigneeCompany();
    }

    //派件人姓名
    private void setPickupName(Map<String, Object> data, PrintPickupBean pickupBean) {



    }

    //派件人电话
    private void setPickupPhone(Map<String, Object> data, PrintPickupBean pickupBean) {


    }

    //派件人地址
    private void setPickupAddress(Map<String, Object> data, PrintPickupBean pickupBean) {

    }

    //代收货款
    private void setCOD(Map<String, Object> data, PrintPickupBean pickupBean) {
        //是否打印COD
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            // The COD amount is attribute1 of the "IN01" entry in the map that OrderServices2Map
            // builds from the added-service details.
            String CODFee = PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail()).get("IN01").getAttribute1();
            String destCurrencyCode = pickupBean.getDestCurrencyCode();
            data.put("CODTitle", "COD");
            // Currency comes before the amount, for example "USD 25".
            data.put("CODFee", String.format("%s %s", destCurrencyCode, CODFee));
        }
    }

    //代缴税款
    private void setDDP(Map<String, Object> data, PrintPickupBean pickupBean) {
        // With no tax settlement code neither DDP key is written, so the DDP title and account row
        // in the main layout stay blank.
        if (data == null || pickupBean == null || PrintStringUtil.isEmpty(pickupBean.getTaxSettlementCode())) {
            return;
        }
        String mTaxCode = pickupBean.getTaxSettlementCode();
        if (!PrintStringUtil.isEmpty(mTaxCode)) {
            data.put("DDPTitle", "DDP");
            // The account is printed with an "A/C:" prefix, for example "A/C:123".
            data.put("DDPCustId", String.format("A/C:%s", pickupBean.getTaxSettlementCode()));
        }
    }

    //合计费用
    private void setTotalCharge(Map<String, Object> data, PrintPickupBean pickupBean) {
        // A positive total prints as getDoubleToStr of the fee followed by " CNY". Zero or a
        // negative total prints as "0".
        double dTotalFee = pickupBean.getTotalFee();
        String moneyType = "CNY";
        if (dTotalFee > 0) {
            data.put("paymentType", String.format("%s %s", PrintStringUtil.getDoubleToStr(dTotalFee), moneyType));
        } else {
            data.put("paymentType", "0");
        }
    }

    //付款方式
    private void setPaymentMethodAndCharge(Map<String, Object> data, PrintPickupBean pickupBean) {
        // setTotalCharge runs first so the receiver-pay branch can replace "paymentType" with the
        // destination-currency amount. Every other pay method keeps the total in CNY.
        if (data == null || mPickupBean == null) {
            return;
        }
        setTotalCharge(data, mPickupBean);
        String mPayMethodStr = "";
        String mPayMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(mPayMethod)) {
            // Codes 1, 4, 6, 7 and 10 all print "Shipper Pay". Codes 2 and 15 are receiver pay,
            // and 3 is third-party. Any other code, or an empty code, leaves the method text as
            // "".
            if ("1".equals(mPayMethod)
                    || "6".equals(mPayMethod)
                    || "7".equals(mPayMethod)
                    || "10".equals(mPayMethod)
                    || "4".equals(mPayMethod)) {
                mPayMethodStr = "Shipper Pay";
            } else if ("2".equals(mPayMethod) || "15".equals(mPayMethod)) {
                //按目的地货币打印
                mPayMethodStr = mIsMomWaybill ? TemplateFactory.getContext().getString(R.string.print_receiver_pay)
                        : "Recceiver Pay";
                double mTotalFeeD = pickupBean.getDestTotalFee();
                // A negative destination total is clamped to 0 before formatting. A total of -5,
                // for example, prints as getDoubleToStr(0) followed by the currency code.
                mTotalFeeD = mTotalFeeD > 0 ? mTotalFeeD : 0; //负数按0处理
                String currency = pickupBean.getDestCurrencyCode();
                data.put("paymentType", PrintStringUtil.getDoubleToStr(mTotalFeeD) + " " + currency);
                // Switches on the payment checkboxes in the main-waybill layout of setData.
                paymentFlag = true;

            } else if ("3".equals(mPayMethod)) {
                mPayMethodStr = "3rd Pay";
            }
        }
        // Always written, so the payment-method line shows an empty string for unmatched codes.
        data.put("paymentAmount", mPayMethodStr);
    }

    //实际重量
    private void setActualWeight(Map<String, Object> data, PrintPickupBean pickupBean) {

        // A null weight writes no key. A positive weight becomes getDoubleToStr of the value
        // followed by " Kg". Zero or a negative weight stores the integer 0.
        BigDecimal actualWeight = pickupBean.getRealWeight();
        if (actualWeight != null) {
            double actualWeightD = actualWeight.doubleValue();
            if (actualWeightD > 0) {
                String weightUnit = "Kg";
                data.put("actualWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(actualWeightD), weightUnit));
            } else {
                data.put("actualWeight", 0);
            }
        }
    }
    //计费重量
    private void setChargeableWeight(Map<String, Object> data, PrintPickupBean pickupBean) {

        // Same rules as the actual weight, applied to the package weight under "chargeableWeight".
        BigDecimal pkgWeight = pickupBean.getPkgWeight();
        if (pkgWeight != null) {
            double pkgWeightD = pkgWeight.doubleValue();
            if (pkgWeightD > 0) {
                String weightUnit = "Kg";
                data.put("chargeableWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(pkgWeightD), weightUnit));
            } else {
                data.put("chargeableWeight", 0);
            }
        }
    }

    //申报价值
    private void setDeclaredValue(Map<String, Object> data, PrintPickupBean pickupBean) {

        if (data == null || mPickupBean == null) {
            return;
        }
        // A positive value is formatted with getSixDoubleToStr and followed by the declared
        // currency. Otherwise the string "0" is stored.
        double declareValue = pickupBean.getHmtDeclareValue();
        String currency = pickupBean.getDeclareCurrency();
        if (declareValue > 0) {
            data.put("declaredValue", String.format("%s %s", PrintStringUtil.getSixDoubleToStr(declareValue), currency));
        } else {
            data.put("declaredValue", "0");
        }
    }

    //主运单号
    private void setMomWaybillNoCode(Map<String, Object> data, PrintPickupBean pickupBean) {
        if (data == null || pickupBean == null) {
            return;
        }
        // The readable number goes into the localized main-waybill format string after
        // formatBillNumber. The raw number is kept separately under "monWaybillNoBarCode" for
        // barcode data.
        String mWaybillNo = pickupBean.getWaybillNo();
        if (!PrintStringUtil.isEmpty(mWaybillNo)) {
            //从values模板的字符串读取对应的英文String
            data.put("momBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_mom_waybill_no_int), PrintStringUtil.formatBillNumber(mWaybillNo)));
            data.put("monWaybillNoBarCode", mWaybillNo);
        }
    }

    //子运单号
    private void setSonWaybillNoCode(Map<String, Object> data, PrintPickupBean pickupBean) {
        // Without any sub waybill numbers nothing is written, so the sub-number text and sub
        // barcode references stay empty.
        if (data == null || pickupBean == null || pickupBean.getSubWaybillNos() == null || pickupBean.getSubWaybillNos().isEmpty()) {
            return;
        }
        // mCurrSonIndex must be a valid index into the sub waybill list, because List.get throws
        // for an index outside it.
        String mWaybillNo = pickupBean.getSubWaybillNos().get(mCurrSonIndex);
        if (!PrintStringUtil.isEmpty(mWaybillNo)) {
            //从values模板的字符串读取对应的英文String
            data.put("sonOrMomBillnumberFormat", String.format(
                    TemplateFactory.getContext().getString(R.string.print_son_waybill_no_int), PrintStringUtil.formatBillNumber(mWaybillNo)));
            // setData uses this raw number as barcode data when printing a sub waybill.
            data.put("sonWaybillNoBarCode", mWaybillNo);
        }
    }

    /**
     * Returns image commands for product-type icons at (x, y), or "" when the bean or its GIS
     * result is null or the type is not listed. The two combined types draw a second icon 100
     * units to the right of the first.
     */
    private String setProTypeFlag(PrintPickupBean pickupBean, int x, int y) {
        if (pickupBean != null && pickupBean.getGisResult() != null) {
            String productType = pickupBean.getProductType();
            if ("S3".equalsIgnoreCase(productType) || "S5".equalsIgnoreCase(productType)) {
                return SpTemplateUtil.img("12", "85", x, y, PicUtil.getImg("sp", "printPackage"));
            } else if ("S3-DOC".equalsIgnoreCase(productType) || "S5-DOC".equalsIgnoreCase(productType)) {
                return SpTemplateUtil.img("12", "85", x, y, PicUtil.getImg("sp", "printFile"));

            } else if ("S5-FBA".equalsIgnoreCase(productType)) {
                return SpTemplateUtil.img("12", "85", x, y, PicUtil.getImg("sp", "printMark"));

            } else if ("S5 Plus D".equalsIgnoreCase(productType)
                    || "S5Pls_Dpkg".equalsIgnoreCase(productType)) {
                return SpTemplateUtil.img("12", "85", x, y, PicUtil.getImg("sp", "printMark"))
                        + SpTemplateUtil.img("12", "85", x + 100, y, PicUtil.getImg("sp", "printFile"));

            } else if ("S5 Plus B类".equalsIgnoreCase(productType)
                    || "S5Pls_Bpkg".equalsIgnoreCase(productType)) {
                return SpTemplateUtil.img("12", "85", x, y, PicUtil.getImg("sp", "printMark"))
                        + SpTemplateUtil.img("12", "85", x + 100, y, PicUtil.getImg("sp", "printPackage"));

            }
        }
        return "";
    }

    /**
     * 增值服务,只显示费用不为0的
     */
    private void setValueAddedServices(Map<String, Object> data, PrintPickupBean pickupBean) {
        // Collects the abbreviations of added services that have a non-zero fee, separated by
        // spaces. The result is wrapped under a title for the main-waybill layout.
        StringBuilder valueAddedBuilder = new StringBuilder();
        if (data == null || pickupBean == null) {
            return;
        }

        List<PrintAddServiceVoReq> valueAddedServiceList = pickupBean.getAddServiceDetail();
        if (valueAddedServiceList != null && valueAddedServiceList.size() != 0) {
            for (PrintAddServiceVoReq printAddServiceVoReq : valueAddedServiceList) {
                // An entry must have a non-empty fee code, but its abbreviation is looked up by
                // its service type. A service type with no abbreviation in the map is skipped.
                if (printAddServiceVoReq != null && !PrintStringUtil.isEmpty(printAddServiceVoReq.getFeeCode())) {
                    HashMap<String, String> valueAddedAbbreviation =
                            ValueAddedServiceConstant.getValueAddedAbbreviation();
                    String avsFeeCode = printAddServiceVoReq.getServiceType();
                    BigDecimal avsFee = printAddServiceVoReq.getServiceFee();
                    // Any non-zero fee counts, including a negative one. A null fee or an exact
                    // zero is skipped.
                    if (avsFee != null && avsFee.doubleValue() != 0d
                            && valueAddedAbbreviation != null
                            && !PrintStringUtil.isEmpty(valueAddedAbbreviation.get(avsFeeCode))) {
                        valueAddedBuilder.append(valueAddedAbbreviation.get(avsFeeCode)).append(' ');
                    }
                }
            }
        }
        String valueAddedString = valueAddedBuilder.toString();
        // When no service qualifies, neither the title nor the list key is written, so that area
        // of the main layout prints empty.
        if (!PrintStringUtil.isEmpty(valueAddedString)) {
            Set<Character> splitSet = new HashSet<>();
            splitSet.add(' ');
            String valueAdded = "Additional Services:";
            data.put("valueAddedServiceTitle", valueAdded);

            List<String> resultList =
                    PrintStringUtil.engStringToList(valueAddedString, 2, 18, splitSet);
            valueAddedString = TemplateData.dynamicLoading(resultList, 680, 30, 10, 24, 730);
            data.put("valueAddedService", valueAddedString);
        }
    }

    //内件描述
    private void setEntrustedDescription(Map<String, Object> data, PrintPickupBean pickupBean) {
        // Joins every cargo item as "EnglishName:quantity;", for example "Shoes:2;Bags:1;". A null
        // name or quantity shows as "null" because String.format prints null that way.
        StringBuilder descriptionBuilder = new StringBuilder();
        if (data == null || pickupBean == null) {
            return;
        }
        List<PrintHmtCargoInfo> printHmtCargoInfoList = pickupBean.getHmtCargoList();
        if (printHmtCargoInfoList != null && !printHmtCargoInfoList.isEmpty()) {
            int totalSize = printHmtCargoInfoList.size();

            for (int index = 0; index < totalSize; index++) {
                String entrustedName = printHmtCargoInfoList.get(index).getEnglishName();
                String quantity = printHmtCargoInfoList.get(index).getQuantity();
                descriptionBuilder.append(String.format("%s:%s", entrustedName, quantity)).append(';');
            }
        }

        String description = descriptionBuilder.toString();
        if (!PrintStringUtil.isEmpty(description)) {
            Set<Character> splitSet = new HashSet<>();
            // Splits only at ';' so each item stays whole on a line. The result is stored under
            // "entrustedDescription" and drawn only in the sub-waybill layout.
            splitSet.add(';');
            List<String> resultList =
                    PrintStringUtil.engStringToList(description, 3, 22, splitSet);
            description = TemplateData.dynamicLoading(resultList, 575, 15, 298, 55, 750);
            data.put("entrustedDescription", description);
        }
    }

    /**
     * 组合货物信息和件数
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean) {
        List<PrintHmtCargoInfo> hmtCargoList = mPickupBean.getHmtCargoList();
        StringBuilder sb = new StringBuilder();
        if (hmtCargoList != null && hmtCargoList.size() > 0) {
            for (PrintHmtCargoInfo cargoInfo : hmtCargoList) {
                sb.append(cargoInfo.getName() + cargoInfo.getQuantity() + cargoInfo.getUom() + ",");
            }
        }
        return PrintStringUtil.stringToList(sb.toString(), 7, 18);
    }

    //申报价值
    private void setDeclarationValue(Map<String, Object> data, PrintPickupBean pickupBean) {
        data.put("declarationvalue", TemplateFactory.getContext().getString(R.string.declaration_value) +
                pickupBean.getDeclareCurrency() + " " + pickupBean.getHmtDeclareValue());
    }

    //付款方式
    private void setPayMethod(Map<String, Object> data, PrintPickupBean mPickupBean) {
        if (data == null || mPickupBean == null) {
            return;
        }
        String mPayMethodStr = "";
        String mPayMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(mPayMethod)) {
            if ("2".equals(mPayMethod)) {
                double mTotalFeeD = 0;
                mTotalFeeD = mPickupBean.getDestTotalFee();
                String currency = mPickupBean.getDestCurrencyName();
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint)
                        + PrintStringUtil.getDoubleToStr(mTotalFeeD > 0 ? mTotalFeeD : 0) + currency;
            } else if ("4".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
            } else if ("3".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
            } else {
                double mTotalFeeD = mPickupBean.getTotalFee();
                String currency = TemplateFactory.getContext().getString(R.string.print_yuan);
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.payed_by_sender)
                        + PrintStringUtil.getDoubleToStr(mTotalFeeD > 0 ? mTotalFeeD : 0) + currency;
            }
            data.put("paymentType", mPayMethodStr);
        }
    }

    private void setDisplayPayMethod(Map<String, Object> data, PrintPickupBean mPickupBean) {
        if (data == null || mPickupBean == null) {
            return;
        }
        String mPayMethodStr = "";
        String mPayAmountStr = "";
        String mPayMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(mPayMethod)) {
            if ("2".equals(mPayMethod)) {
                double mTotalFeeD = mPickupBean.getDestTotalFee();
                String currency = mPickupBean.getDestCurrencyName();
                mPayAmountStr = PrintStringUtil.getDoubleToStr(mTotalFeeD > 0 ? mTotalFeeD : 0) + currency;
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint);
            } else if ("4".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
            } else if ("3".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
            } else {
                double mTotalFeeD = mPickupBean.getTotalFee();
                String currency = TemplateFactory.getContext().getString(R.string.print_yuan);
                mPayAmountStr = PrintStringUtil.getDoubleToStr(mTotalFeeD > 0 ? mTotalFeeD : 0) + currency;
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.payed_by_sender);
            }
            data.put("paymentType", mPayAmountStr);
            data.put("paymentAmount", mPayMethodStr);
        }
    }

    //派件人
    private void setDeliveryContact(Map<String, Object> data, PrintPickupBean mPickupBean) {

        // The English contact name is preferred over the local one. The name is masked when
        // TemplateData.isGproject is true for the bean.
        String mContact = "";
        if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryContact())) {
            mContact = mPickupBean.getEnglishDeliveryContact();
        } else {
            mContact = mPickupBean.getDeliveryContact();
        }

        if (!PrintStringUtil.isEmpty(mContact)) {
            if (TemplateData.isGproject(mPickupBean)) {
                mContact = PrintStringUtil.hidePrintUserNameToStar(mContact, mPickupBean.isToTw());
            }
            data.put("senderName", mContact);
        }
    }

    //派件人手机和电话
    private void setDeliveryPhone(Map<String, Object> data, PrintPickupBean mPickupBean) {
        // Unlike the consignee, the landline is tried before the mobile. With neither present, no
        // "senderTel" key is written.
        String tempTel = mPickupBean.getDeliveryTel();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getDeliveryMobile();
        }

        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }

        // The number is shown unmasked only when the bean is not a G project, the print flags are
        // non-null, and the second flag equals "1". The flags array must therefore have at least
        // two elements when it is non-null.
        String[] strs = TemplateData.getPrintFlag(mPickupBean);

        if (TemplateData.isGproject(mPickupBean) || strs == null
                || !"1".equals(strs[1])) {
            tempTel = PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
        }
        data.put("senderTel", tempTel);
    }

    //派件人公司
    public void setDeliveryCompany(Map<String, Object> data, PrintPickupBean mPickupBean) {
        // The English company name is preferred. A non-empty name is shortened with limit 18, and
        // the key is written even when the value is empty.
        if (data == null || mPickupBean == null) {
            return;
        }

        String mCompany = "";
        if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryCompany())) {
            mCompany = mPickupBean.getEnglishDeliveryCompany();
        } else {
            mCompany = mPickupBean.getDeliveryCompany();
        }

        if (!PrintStringUtil.isEmpty(mCompany)) {
            mCompany = TemplateData.getCompanyShortName(mCompany, 18);
        }
        data.put("senderCompany", mCompany);
    }

    //目的国家代码及客服热线
    public void setCountryCode(Map<String, Object> data, PrintPickupBean printPickupBean) {
        // With an empty country code neither key is written. Otherwise the code is printed in the
        // boxed area, and one of twelve case-insensitive country codes picks its hotline. Any
        // other code falls to the final default value.
        if (data == null || printPickupBean == null) {
            return;
        }
        String countryCode = printPickupBean.getDestCountry();

        if (!PrintStringUtil.isEmpty(countryCode)) {
            data.put("countryCode", countryCode);

            if ("AU".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "1300148168");
            } else if ("HK".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "27300273");
            } else if ("JP".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "120683683");
            } else if ("KR".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "803931111");
            } else if ("MY".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "1800183331");
            } else if ("SG".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "18003111111");
            } else if ("TW".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "800088830");
            } else if ("TH".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "020971889");
            } else if ("US".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "8559011133");
            } else if ("VN".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "18008110");
            } else if ("RU".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "+8(800)5056318");
            } else if ("MO".equalsIgnoreCase(countryCode)) {
                data.put("CountryHotline", "28737373");
            } else {
                data.put("CountryHotline", "+86 9533883");
            }
        }
    }

    //派件人地址
    private void setAddrsSender(Map<String, Object> data, PrintPickupBean pickupBean) {
        // The English delivery address is preferred and is masked for G projects. It is always
        // chunked with the fixed 2, 8 arguments, and the result appears only in the sub-waybill
        // layout.
        String addr;
        if (!PrintStringUtil.isEmpty(pickupBean.getEnglishDeliveryAddr())) {
            addr = pickupBean.getEnglishDeliveryAddr();
        } else {
            addr = pickupBean.getDeliveryAddr();
        }
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        int marginBottom = 55, startY = 8;

        List<String> list = PrintStringUtil.stringToList(addr, 2, startY);

        String addrs = TemplateData.dynamicLoading(list, 610, 15, 20, marginBottom, 690);
        data.put("senderAddrs", addrs);
    }

    /**
     * Builds the label layout as one command string. startY tracks the running vertical position:
     * 0 for the top line, 20 for the account row, 50 for the barcode, 220 for the first thick
     * rule, 230 for the destination row, 310 for the receiver icon, 330 for the receiver text and
     * 500 for the lower box. Keys are referenced with getFormat and filled from the map at the
     * end.
     */
    private void setData(Map<String, Object> data) {
        int startY = 0;
        StringBuilder tempSbBuilder = new StringBuilder();
        // Every rule and box below spans x 0 to 576, so 576 serves as the full printable width
        // throughout this layout.
        tempSbBuilder.append(SpTemplateUtil.start("800", "576"));
        //CountryHotline
        tempSbBuilder.append(SpTemplateUtil.right());
        tempSbBuilder.append(SpTemplateUtil.text("24", "0", 0, 0,
                PrintStringUtil.getFormat("CountryHotline")));
        tempSbBuilder.append(SpTemplateUtil.left());
        //温馨提示
        tempSbBuilder.append(SpTemplateUtil.center());
        // The "count" text is centred on the same top row as the hotline.
        tempSbBuilder.append(SpTemplateUtil.text("24", "0", 0, startY,
                PrintStringUtil.getFormat("count")));
        tempSbBuilder.append(SpTemplateUtil.left());
        startY += 20;

        // Bold is switched on only around the account id and off again before the following text.
        tempSbBuilder.append(SpTemplateUtil.setBold("1"));
        tempSbBuilder.append(SpTemplateUtil.text("24", "0", 5, startY, ""
                + PrintStringUtil.getFormat("accountId")));
        tempSbBuilder.append(SpTemplateUtil.setBold("0"));

        //文本信息
        tempSbBuilder.append(SpTemplateUtil.text("24", "0", 120, startY, "UNIT Destination copy"));
        //时间
        tempSbBuilder.append(SpTemplateUtil.text("55", "0", 320, startY,
                PrintStringUtil.getFormat("now")));
        startY += 30;
        // Both branches print the same key at 72, startY. Only the third argument differs: "1"
        // when isPrint15DigitWaybill holds, "2" otherwise. Main waybills use the main number and
        // sub waybills use the current sub number.
        if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
            tempSbBuilder.append(SpTemplateUtil.barcode("B", "128", "1", "1", "85", 72, startY,
                    PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));
        } else {
            tempSbBuilder.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", 72, startY,
                    PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));
        }

        //productName
        tempSbBuilder.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
        // The product-name block is raw command text from setProductNames, so it carries its own
        // positions. The trailing newline keeps it separate from the zoom reset that follows.
        tempSbBuilder.append(PrintStringUtil.getFormat("productNames") + "\n");
        tempSbBuilder.append(SpTemplateUtil.zoom("1"));
        tempSbBuilder.append(SpTemplateUtil.text("24", "0", 10, startY + 110,
                PrintStringUtil.getFormat("pagination")));
        // With startY at 50, the main-number text sits at y 155 on a main waybill. On a sub
        // waybill it moves down to y 185, and the sub number takes y 155.
        tempSbBuilder.append(SpTemplateUtil.text("24", "0", 65, mIsMomWaybill ? startY + 105 : startY + 135,
                PrintStringUtil.getFormat("momBillnumberFormat")));

        if (!mIsMomWaybill) {
            tempSbBuilder.append(SpTemplateUtil.text("24", "0", 10, startY + 110,
                    PrintStringUtil.getFormat("pagination")));
            tempSbBuilder.append(SpTemplateUtil.text("24", "0", 65, startY + 105,
                    PrintStringUtil.getFormat("sonOrMomBillnumberFormat")));
        }

        // Five lines offset by one unit in x from 0 to 4 are stacked at y 220 to draw a heavier
        // rule.
        startY += 170; //线的位置
        tempSbBuilder.append(SpTemplateUtil.line(0, startY, 576, startY, "5"));
        tempSbBuilder.append(SpTemplateUtil.line(1, startY, 576, startY, "5"));
        tempSbBuilder.append(SpTemplateUtil.line(2, startY, 576, startY, "5"));
        tempSbBuilder.append(SpTemplateUtil.line(3, startY, 576, startY, "5"));
        tempSbBuilder.append(SpTemplateUtil.line(4, startY, 576, startY, "5"));

        startY += 10;
        //目的网点关键字
        tempSbBuilder.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        // Zoom and text size come from setDestDeptCodeAndDestTeamId, and y is startY - 10 = 220.
        // The zoom is reset to 1 right after so the country code prints at normal size.
        tempSbBuilder.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, startY - 10,
                PrintStringUtil.getFormat("destDeptCode")));
        tempSbBuilder.append(SpTemplateUtil.zoom("1"));
        //目的国家代码
        tempSbBuilder.append(SpTemplateUtil.text("4", "0", 476, startY,
                PrintStringUtil.getFormat("countryCode")));
        // The box from 470, 230 to 535, 270 frames the destination country code printed at 476,
        // 230.
        tempSbBuilder.append(SpTemplateUtil.box(470, startY, 535, startY + 40, "3"));
        startY += 80;

        tempSbBuilder.append(SpTemplateUtil.zoom("1"));
        //收件标识图标
        if (mIsMomWaybill) {
            // Main and sub waybills use different bitmaps at the same 10, 310 position, with the
            // same size arguments.
            tempSbBuilder.append(SpTemplateUtil.img("8", "56", 10, startY,
                    "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
        } else {
            tempSbBuilder.append(SpTemplateUtil.img("8", "56", 10, startY,
                    "000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
        }
        startY += 20;

        // The name and phone share one line at y 330, separated by two spaces. The address block
        // from setReceiverAddrs follows as raw commands.
        tempSbBuilder.append(SpTemplateUtil.text("24", "0", 70, startY, PrintStringUtil.getFormat("consigneeName") +
                "  " + PrintStringUtil.getFormat("consigneeTel")));
        //收件人 地址
        tempSbBuilder.append(PrintStringUtil.getFormat("addrs") + "\n");

        // The QR code is placed at x 370, y 290 (startY - 40), beside the receiver block.
        tempSbBuilder.append(TemplateData.getQRContentForSp(mPickupBean, "370", (startY - 40) + "",
                mIsMomWaybill, mCurrSonIndex) + "\n");

        // startY becomes 500. A box runs from 500 down to 750, and four extra offset lines thicken
        // its top and bottom edges.
        startY += 170;
        tempSbBuilder.append(SpTemplateUtil.box(0,startY,576,750,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(1,startY,576,startY,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(2,startY,576,startY,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(3,startY,576,startY,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(4,startY,576,startY,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(1,750,576,750,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(2,750,576,750,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(3,750,576,750,"1"));
        tempSbBuilder.append(SpTemplateUtil.line(4,750,576,750,"1"));

        // Main waybill lower section. It prints the total at 505 and the payment method at 535,
        // optional checkboxes at 540 and the account row at 560. It then prints COD and DDP from
        // 580, product icons at 298, 605, value-added services from 650, and the signature row
        // from 710.
        if (mIsMomWaybill) {

            /************************************主单时***************************************************************************/
            //合计
            tempSbBuilder.append(SpTemplateUtil.text("24", "0", 10, startY + 5,
                    TemplateFactory.getContext().getString(R.string.print_total_price3)
                            + PrintStringUtil.getFormat("paymentType")));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 10, startY + 35,
                    PrintStringUtil.getFormat("paymentAmount")));
            // The three checkboxes and their labels sit on y 540 only for receiver-pay methods, as
            // flagged by setPaymentMethodAndCharge.
            if (paymentFlag) {
                tempSbBuilder.append(SpTemplateUtil.box(200, startY+40, 210, startY+50, "1"));
                tempSbBuilder.append(SpTemplateUtil.text("55", "0", 215, startY+40, "Cash"));
                tempSbBuilder.append(SpTemplateUtil.box(270, startY+40, 280, startY+50, "1"));
                tempSbBuilder.append(SpTemplateUtil.text("55", "0", 285, startY+40, "A/C"));
                tempSbBuilder.append(SpTemplateUtil.box(340, startY+40, 350, startY+50, "1"));
                tempSbBuilder.append(SpTemplateUtil.text("55", "0", 355, startY+40, "3rd Party Pay"));
            }

            tempSbBuilder.append(SpTemplateUtil.text("55","0",10,startY+60,"Credit A/C:"));
            tempSbBuilder.append(SpTemplateUtil.text("55","0",300,startY+60,"3rd Party Network Code:"));
            startY+=80;
            tempSbBuilder.append(SpTemplateUtil.line(0,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(1,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(2,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(3,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(4,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.text("24","0",10,startY+10,PrintStringUtil.getFormat("CODTitle")));
            tempSbBuilder.append(SpTemplateUtil.text("24","0",10,startY+40,PrintStringUtil.getFormat("DDPTitle")));
            tempSbBuilder.append(SpTemplateUtil.text("24","0",60,startY+10,PrintStringUtil.getFormat("CODFee")));
            tempSbBuilder.append(SpTemplateUtil.text("24","0",60,startY+40,PrintStringUtil.getFormat("DDPCustId")));

            // The vertical divider at x 288 runs from 580 down to 710, matching the rule drawn
            // after the value-added row.
            tempSbBuilder.append(SpTemplateUtil.line(288,startY,288,710,"1"));
            tempSbBuilder.append(setProTypeFlag(mPickupBean, 298, startY + 25));
            startY += 70;
            //背景分割线
            tempSbBuilder.append(SpTemplateUtil.line(0,startY,288,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(1,startY,288,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(2,startY,288,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(3,startY,288,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(4,startY,288,startY,"1"));
            //增值服务：
            tempSbBuilder.append(SpTemplateUtil.text("55","0",10,startY+10,PrintStringUtil.getFormat("valueAddedServiceTitle")));
            tempSbBuilder.append(PrintStringUtil.getFormat("valueAddedService"));
            startY+=60;

            tempSbBuilder.append(SpTemplateUtil.line(0,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(1,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(2,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(3,startY,576,startY,"1"));
            tempSbBuilder.append(SpTemplateUtil.line(4,startY,576,startY,"1"));

            tempSbBuilder.append(SpTemplateUtil.text("55","0",10,startY+10,"Delivery ID:"));
            tempSbBuilder.append(SpTemplateUtil.text("55","0",200,startY+10,"Date:"));
            tempSbBuilder.append(SpTemplateUtil.text("55","0",320,startY+10,"Signature:"));
        } else {
            /*************************************子单时**************************************************************************/
            //实际重量
            tempSbBuilder.append(SpTemplateUtil.line(288, startY, 288, 750, "1"));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 20, startY + 5,
                    "Actual Weight:" + PrintStringUtil.getFormat("actualWeight")));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 20, startY + 25,
                    "Chargeable Weight:" + PrintStringUtil.getFormat("chargeableWeight")));
            //支付类型
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 298, startY + 5,
                    "Total Charge:" + PrintStringUtil.getFormat("paymentType")));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 298, startY + 25,
                    PrintStringUtil.getFormat("paymentAmount")));
            startY += 40;
            tempSbBuilder.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            //寄件标识图标
            tempSbBuilder.append(SpTemplateUtil.img("8", "56", 20, startY + 10,
                    "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));

            //派件人公司 派件人 派件人电话 派件人地址
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 90, startY + 10,
                    PrintStringUtil.getFormat("senderCompany")));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 90, startY + 30,
                    PrintStringUtil.getFormat("senderName")));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 90, startY + 50,
                    PrintStringUtil.getFormat("senderTel")));
            // The sender address and the cargo description are raw command blocks with their own
            // positions from setAddrsSender and setEntrustedDescription.
            tempSbBuilder.append(PrintStringUtil.getFormat("senderAddrs"));

            //描述
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 298, startY + 10, "Description"));
            tempSbBuilder.append(PrintStringUtil.getFormat("entrustedDescription"));
            startY += 80;

            // Five lines offset in x from 288 to 292 draw a heavier rule across the right column
            // only, at y 620, above the declared value.
            tempSbBuilder.append(SpTemplateUtil.line(288, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(289, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(290, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(291, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(292, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 298, startY + 10,
                    "Declared Value:" + PrintStringUtil.getFormat("declaredValue")));
            startY += 40;
            tempSbBuilder.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            tempSbBuilder.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            //主单条码
            tempSbBuilder.append(SpTemplateUtil.barcode("B", "128", "1", "1", "45", 40, startY + 5,
                    PrintStringUtil.getFormat("monWaybillNoBarCode")));
            tempSbBuilder.append(SpTemplateUtil.text("55", "0", 35, startY + 60,
                    PrintStringUtil.getFormat("momBillnumberFormat")));

            // Product icons go at 300, 665, to the right of the main barcode.
            tempSbBuilder.append(setProTypeFlag(mPickupBean, 300, startY + 5));
        }
        tempSbBuilder.append(SpTemplateUtil.end());
        // Formats the layout against the map first, so every key reference is resolved before
        // assemblyCommand inserts the result into the template command lines.
        data.put("data", PrintStringUtil.formatFromMap(data, tempSbBuilder.toString()));
    }

}
