/*
 * Fills the print data for an international invoice-style waybill and merges it into a printer
 * command template. assemblyCommand joins the inherited command lines and seeds a map from
 * TemplateData with the waybill number and pagination. Each private setter then puts one or more
 * keys into that map, and PrintStringUtil.formatFromMap substitutes them into the command text.
 * The setters read the inherited mPickupBean, which is passed in as their bean parameter. Several
 * of them mask names, phones and addresses through PrintStringUtil when TemplateData.isGproject
 * reports true. The constructor's index selects which mailing-information block this page prints.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintInterEleBean;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sp的国际套打发票面单模板
 */

public class SpIntInvoiceTemplate extends SpTemplate {

    private int count;
    /**
     * Position of the mailing-information list this page prints; it is set once by the constructor
     * and read by setMailingInformation, where 0 gets a different starting layout value from every
     * other index.
     */
    private int index;

    public SpIntInvoiceTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand, int index) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
        this.index = index;
    }

    /**
     * 组装模板的命令
     */
    @Override
    protected String assemblyCommand() {
        //1.添加模板指令
        List<String> tempSenderCommands = templateCommand;
        // tempSenderCommands is the same list object as templateCommand, so the empty entry is
        // added to the inherited list; joined with "\n", it makes the command text end with a
        // newline after the last real command line.
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");
        //2.组装模板的数据
        TemplateData templateData = new TemplateData();
        // Waybill number and pagination are put into TemplateData before getTemplateMap, so the
        // map returned below already holds them and the setters only add to it.
        templateData.setSonOrMomWaybillNoForFormatInt(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Every setter below writes into this one map; a key put twice keeps its last value, and
        // keys a setter skips stay absent for formatFromMap.
        Map<String, Object> map = templateData.getTemplateMap();
        setToImg(map);
        setFromImg(map);
        setCollectAddrs(map, mPickupBean);
        setSendAddrs(map, mPickupBean);
        setMailingInformation(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setDeliveryContact(map, mPickupBean);
        setDeliveryPhone(map, mPickupBean);
        setDeliveryCompany(map, mPickupBean);
        setRemarks(map, mPickupBean);
        setDeclaredcurrency(map, mPickupBean);
        setSendlingAndTrade(map, mPickupBean);
        //设置条码宽度和高度
        this.setBarCodeConfig(map, mPickupBean);
        //3.模板数据合成打印指令
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * 设置条码的宽度与高度
     *
     * @param map
     * @param mPickupBean
     */
    private void setBarCodeConfig(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Both values depend on the same 15-digit check: a 15-digit number gets width 2 and ratio
        // 1, any other number gets width 3 and ratio 2.
        map.put("sonOrMomBillnumberBarcodeWidth", TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex) ? 2 : 3);
        map.put("sonOrMomBillnumberBarcodeRadio", TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex) ? 1 : 2);
    }

    /**
     * 设置To标图片
     *
     * @param map
     */
    private void setToImg(Map<String, Object> map) {
        if (map != null) {
            // A fixed printer graphic command line, ending in a newline, stored unchanged under
            // "toimg" for the template to place.
            String img = "EG 8 56 20 160 000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n";
            map.put("toimg", img);
        }
    }

    /**
     * 设置From标图片
     *
     * @param map
     */
    private void setFromImg(Map<String, Object> map) {
        if (map != null) {
            // A fixed printer graphic command line, stored unchanged under "fromimg"; it differs
            // from the "toimg" line in its position and pixel data.
            String img = "EG 8 56 20 295 000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n";
            map.put("fromimg", img);
        }
    }

    /**
     * 设置收件方公司名称
     *
     * @param map
     */
    private void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mCompany = mPickupBean.getConsigneeCompany();
            if (!PrintStringUtil.isEmpty(mCompany)) {
                // Only non-empty names are shortened with limit 18; a null or empty name is still
                // put below, so "consigneeCompany" is always set when map and bean are non-null.
                mCompany = TemplateData.getCompanyShortName(mCompany, 18);
            }
            map.put("consigneeCompany", mCompany);
        }
    }

    /**
     * 设置收件方名称
     *
     * @param map
     */
    private void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Unlike the company setter, this one has no null checks on map or bean; the name is put
        // only when non-empty, so "consigneeName" can be missing from the map.
        String mContact = mPickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(mContact)) {
            if (TemplateData.isGproject(mPickupBean)) {
                mContact = PrintStringUtil.hidePrintUserNameToStar(mContact, mPickupBean.isToTw());
            }
            map.put("consigneeName", mContact);
        }
    }

    /**
     * 设置收件方电话
     *
     * @param map
     */
    private void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The mobile number is preferred and the landline is the fallback; when both are empty,
        // "consigneeTel" is never set.
        String tempTel = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }

        /**G项目、收件人电话脱敏判断*/
        String[] strs = TemplateData.getPrintFlag(mPickupBean);
        // The full number prints only when this is not a G project and the print-flag array exists
        // with element 6 equal to "1"; every other case masks it via hidePrintMobileToStar.
        if (TemplateData.isGproject(mPickupBean) || strs == null || !"1".equals(strs[6])) {
            tempTel = PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
        }

        map.put("consigneeTel", tempTel);
    }

    /**
     * 设置收件方地址
     *
     * @param map
     */
    private void setCollectAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Masking, when it applies, happens before splitting, so the masked text is what gets
        // wrapped into lines.
        String addr = pickupBean.getConsigneeAddr();
        /**G项目敏感地址脱敏判断*/
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        // The address is split with stringToList(addr, 3, 28). When the international bean exists,
        // one more line is appended holding the receiver country, eight spaces and the consignee
        // post code.
        List<String> list = PrintStringUtil.stringToList(addr, 3, 28);
        if (pickupBean.getPrintInterEleBean() != null) {
            list.add(pickupBean.getPrintInterEleBean().getReceiverCountry() + "        " + pickupBean.getAddresseePostCode() + "\n");
        }
        // The line list is rendered by dynamicLoading with this field's own layout numbers (185
        // and 265 differ from the sender block's 320 and 400), and the resulting command text is
        // stored under "collectAddrs".
        String addrs = TemplateData.dynamicLoading(list, 185, 20, 100, 55, 265);
        map.put("collectAddrs", addrs);
    }

    /**
     * 设置寄件方名称
     *
     * @param map
     */
    private void setDeliveryContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The English sender contact is preferred, falling back to the plain delivery contact; if
        // both are empty, "senderName" is not set.
        String mContact = mPickupBean.getEnglishDeliveryContact();
        if (PrintStringUtil.isEmpty(mContact)) {
            mContact = mPickupBean.getDeliveryContact();
        }
        if (!PrintStringUtil.isEmpty(mContact)) {
            if (TemplateData.isGproject(mPickupBean)) {
                mContact = PrintStringUtil.hidePrintUserNameToStar(mContact, mPickupBean.isToTw());
            }
            map.put("senderName", mContact);
        }
    }

    /**
     * 设置寄件方电话
     *
     * @param map
     */
    private void setDeliveryPhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The sender order is the reverse of the consignee's: landline first, then mobile.
        String tempTel = mPickupBean.getDeliveryTel();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }

        /**G项目、寄件人电话脱敏判断*/
        String[] strs = TemplateData.getPrintFlag(mPickupBean);
        // Same masking rule as the consignee phone, but it checks print-flag element 1 instead of
        // 6.
        if (TemplateData.isGproject(mPickupBean) || strs == null || !"1".equals(strs[1])) {
            tempTel = PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
        }

        map.put("senderTel", tempTel);
    }

    /**
     * 设置寄件方公司名称
     *
     * @param map
     */
    private void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mCompany;
            // The English company name wins whenever it is non-empty; otherwise the plain delivery
            // company is used, then shortened with limit 18 like the consignee company.
            if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryCompany())) {
                mCompany = mPickupBean.getEnglishDeliveryCompany();
            } else {
                mCompany = mPickupBean.getDeliveryCompany();
            }
            if (!PrintStringUtil.isEmpty(mCompany)) {
                mCompany = TemplateData.getCompanyShortName(mCompany, 18);
            }
            map.put("senderCompany", mCompany);
        }
    }

    /**
     * 设置寄件方地址
     *
     * @param map
     */
    private void setSendAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Priority from lowest to highest: the delivery address; the English delivery address,
        // only for mainland-to-international and only if non-empty; then the international bean's
        // English shipper address, which overrides both whenever it is non-empty.
        String addr = "";
        if (pickupBean.isMainlandToIntel()) {
            addr = pickupBean.getEnglishDeliveryAddr();
        }
        if (PrintStringUtil.isEmpty(addr)) {
            addr = pickupBean.getDeliveryAddr();
        }
        if (pickupBean.getPrintInterEleBean() != null) {
            if (!PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getShipperAddressEn())) {
                addr = pickupBean.getPrintInterEleBean().getShipperAddressEn();
            }
        }
        /**G项目敏感地址脱敏判断*/
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }

        List<String> list = PrintStringUtil.stringToList(addr, 3, 28);
        if (pickupBean.getPrintInterEleBean() != null) {
            // The extra line is the sender country, eight spaces and the sender zip code, both
            // taken from the international bean rather than the pickup bean.
            list.add(pickupBean.getPrintInterEleBean().getSenderCountry() + "        " + pickupBean.getPrintInterEleBean().getSenderZipCode() + "\n");
        }
        String addrs = TemplateData.dynamicLoading(list, 320, 20, 100, 55, 400);
        map.put("sendAddrs", addrs);
    }

    /**
     * 设置Mailing information
     *
     * @param map
     * @param pickupBean
     */
    private void setMailingInformation(Map<String, Object> map, PrintPickupBean pickupBean) {
        List<List<String>> lists = new ArrayList<List<String>>();
        // Mainland-to-international and IBS shipments take their blocks from getInterInformation;
        // all others take them from getMailingInformation.
        if (pickupBean.isMainlandToIntel() || pickupBean.isIBS()) {
            lists = TemplateData.getInterInformation(pickupBean);
        } else {
            lists = TemplateData.getMailingInformation(pickupBean);
        }

        if (lists != null && !lists.isEmpty()) {
            // The same list position is used for every page, but only index 0 passes 605 as the
            // second argument; any other index passes 65, and the remaining layout arguments are
            // identical.
            if (index == 0) {
                String mailingInformation = TemplateData.dynamicLoading(lists.get(index), 605, 20, 10, 55, 745);
                map.put("mailingInformation", mailingInformation);
            } else {
                String mailingInformation = TemplateData.dynamicLoading(lists.get(index), 65, 20, 10, 55, 745);
                map.put("mailingInformation", mailingInformation);
            }
        }
    }

    /**
     * 设置Remarks
     *
     * @param map
     * @param pickupBean
     */
    private void setRemarks(Map<String, Object> map, PrintPickupBean pickupBean) {
        String remarks = "";
        PrintInterEleBean bean = pickupBean.getPrintInterEleBean();
        if (bean != null && !PrintStringUtil.isEmpty(bean.getBussinessRemark())) {
            remarks = bean.getBussinessRemark();
        }
        // The remark is formatted into the print_remarks_int string resource through
        // TemplateFactory's context; with no business remark an empty string is formatted in, so
        // "remarks" is always set.
        map.put("remarks", String.format(TemplateFactory.getContext().getString(R.string.print_remarks_int), remarks));
    }

    /**
     * 设置Declaredcurrency
     *
     * @param map
     * @param pickupBean
     */
    private void setDeclaredcurrency(Map<String, Object> map, PrintPickupBean pickupBean) {
        String declaredcurrency = "";
        String declaredValue = "";
        // Mainland-to-international reads the HMT declared value and the currency from the pickup
        // bean; all other shipments read both from the international bean. Both keys are always
        // put, defaulting to "".
        if (pickupBean.isMainlandToIntel()) {
            if (!PrintStringUtil.isEmpty(pickupBean.getHmtDeclareValue() + "")) {
                declaredValue = pickupBean.getHmtDeclareValue() + "";
            }
            if (!PrintStringUtil.isEmpty(pickupBean.getDeclareCurrency())) {
                declaredcurrency = pickupBean.getDeclareCurrency();
            }
        } else {
            if (pickupBean.getPrintInterEleBean() != null) {
                if (!PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getDeclaredcurrency())) {
                    declaredcurrency = pickupBean.getPrintInterEleBean().getDeclaredcurrency();
                }
            }
            if (pickupBean.getPrintInterEleBean() != null) {
                if (!PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getDeclaredValue())) {
                    declaredValue = pickupBean.getPrintInterEleBean().getDeclaredValue();
                }
            }
        }
        map.put("declaredcurrency", declaredcurrency);
        map.put("declaredvalue", declaredValue);
    }

    /**
     * 设置寄件方式和贸易条款
     *
     * @param map
     * @param pickupBean
     */
    private void setSendlingAndTrade(Map<String, Object> map, PrintPickupBean pickupBean) {
        PrintInterEleBean bean = pickupBean.getPrintInterEleBean();
        if (bean == null) {
            return;
        }
        StringBuilder checkMark = new StringBuilder();
        String tradeCondtion = bean.getTradeCondtion();
        // Trade condition
        checkMark.append("SETBOLD 1\n");
        // Each trade condition is compared case-insensitively and maps to one x position on the
        // row y=455; for example "cif" appends "TEXT 55 0 228 455 √" with a trailing newline.
        if ("CIF".equalsIgnoreCase(tradeCondtion)) {
            checkMark.append(getCheckMark("228", "455"));
        } else if ("FOB".equalsIgnoreCase(tradeCondtion)) {
            checkMark.append(getCheckMark("323", "455"));
        } else if ("CF".equalsIgnoreCase(tradeCondtion)) {
            checkMark.append(getCheckMark("418", "455"));
        }
        // Sendling type
        String senderReason = bean.getSenderReason();
        // The sender reason is an exact string match: "1" puts the mark at x=15, y=435 and "2" at
        // x=15, y=455; any other value adds no mark.
        if ("1".equals(senderReason)) {
            checkMark.append(getCheckMark("15", "435"));
        } else if ("2".equals(senderReason)) {
            checkMark.append(getCheckMark("15", "455"));
        }
        checkMark.append("SETBOLD 0\n");
        if (!PrintStringUtil.isEmpty(checkMark.toString())) {
            map.put("checkmark", checkMark.toString());
        }
    }

    private String getCheckMark(String x, String y) {
        return "TEXT 55 0 " + x + " " + y + " \u221A\n";
    }

}
