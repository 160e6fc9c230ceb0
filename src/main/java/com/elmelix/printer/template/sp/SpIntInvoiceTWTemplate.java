/*
 * Builds the printer command text for a Taiwan international invoice sheet by filling a
 * placeholder map and substituting it into the template command lines. assemblyCommand first has
 * TemplateData compute the waybill number and pagination entries, then takes its map and runs the
 * private setters to add receiver, sender, mailing, remark, currency, trade and barcode values.
 * Finally it formats the joined command lines from that map. The setters read the pickup bean and
 * waybill flags that SpTemplate holds, and the index passed to the constructor picks which block
 * of mailing information this sheet prints.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintInterEleBean;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;

/**
 * 中国台湾国际 发票
 */

public class SpIntInvoiceTWTemplate extends SpTemplate {
    private int count;
    /**
     * Selects the sublist of mailing information printed on this sheet; 0 and non-zero values also
     * place that block at different starting positions.
     */
    private int index;

    public SpIntInvoiceTWTemplate(PrintPickupBean pickupBean, boolean isMomWaybill,
                                  boolean isSignedBack, int currSonIndex, List<String> templateCommand, int index) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);

        this.index = index;
    }

    @Override
    protected String assemblyCommand() {
        // This is the same list object as templateCommand, not a copy, so the empty entry added
        // next stays in that list.
        List<String> tempSenderCommands = templateCommand;
        tempSenderCommands.add("");
        // Because an empty element is appended before joining, the joined text ends with a
        // newline; for lines ["A","B"] the result is "A\nB\n".
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");
        TemplateData templateData = new TemplateData();
        // Both TemplateData calls must run before getTemplateMap so the waybill number and
        // pagination entries are already in the map the setters extend.
        templateData.setSonOrMomWaybillNoForFormatInt(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        Map<String, Object> map = templateData.getTemplateMap();
        setToImg(map);
        setFromImg(map);
        setCollectAddrs(map,mPickupBean);
        setSendAddrs(map,mPickupBean);
        setMailingInformation(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setDeliveryContact(map, mPickupBean);
        setDeliveryPhone(map, mPickupBean);
        setDeliveryCompany(map,mPickupBean);
        setRemarks(map,mPickupBean);
        setDeclaredcurrency(map,mPickupBean);
        setSendlingAndTrade(map,mPickupBean);
        setBarCodeConfig(map, mPickupBean);
        // Every setter writes its own keys, so their relative order does not change the map handed
        // to formatFromMap.
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * 设置运单宽高
     *
     * @param map
     * @param mPickupBean
     */
    private void setBarCodeConfig(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Both values follow the same 15-digit test: a 15-digit number gets width 2 and ratio 1,
        // any other gets width 3 and ratio 2.
        map.put("sonOrMomBillnumberBarcodeWidth", TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex) ? 2 : 3);
        map.put("sonOrMomBillnumberBarcodeRadio", TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex) ? 1 : 2);
    }

    /**
     * 设置收件人图标
     * @param map
     */
    private void setToImg(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // Fixed graphics command placed under "toimg" for the receiver icon; it ends with a
        // newline so it forms its own command line.
        String img = "EG 8 56 20 160 000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n";
        map.put("toimg", img);
    }

    /**
     * 设置发件人图标
     * @param map
     */
    private void setFromImg(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // Fixed graphics command for the sender icon under "fromimg", ending with a newline like
        // the receiver icon.
        String img = "EG 8 56 20 295 000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n";
        map.put("fromimg", img);
    }

    /**
     * 设置收件人公司
     * @param map
     * @param mPickupBean
     */
    private void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mCompany = mPickupBean.getConsigneeCompany();
        // Only non-empty names are shortened with a limit of 18; a null or empty name is still put
        // into the map unchanged.
        if (!PrintStringUtil.isEmpty(mCompany)) {
            mCompany = TemplateData.getCompanyShortName(mCompany, 18);
        }
        map.put("consigneeCompany", mCompany);
    }

    /**
     * 设置收件人联系人
     * @param map
     * @param mPickupBean
     */
    private void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String mContact = mPickupBean.getConsigneeContact();
        // The key is written only when a contact exists; for G projects the name is masked, using
        // the Taiwan destination flag to choose the masking.
        if (!PrintStringUtil.isEmpty(mContact)) {
            if (TemplateData.isGproject(mPickupBean)) {
                mContact = PrintStringUtil.hidePrintUserNameToStar(mContact, mPickupBean.isToTw());
            }
            map.put("consigneeName", mContact);
        }
    }

    /**
     * 设置收件人电话
     * @param map
     * @param mPickupBean
     */
    private void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String tempTel = mPickupBean.getConsigneeMobile();
        // Mobile is preferred and the landline is the fallback; when both are empty nothing is put
        // into the map.
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }
        String[] strs = TemplateData.getPrintFlag(mPickupBean);
        // The number is masked for G projects, when no print flags exist, or when flag 6 is not
        // "1". For example, a non-G order whose flag 6 is "1" prints "0212345678" in full.
        if (TemplateData.isGproject(mPickupBean)
                || strs == null || !("1".equals(strs[6]))) {
            tempTel = PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
        }
        map.put("consigneeTel", tempTel);
    }

    private void setCollectAddrs(Map<String, Object> map,PrintPickupBean pickupBean) {
        String addr = pickupBean.getConsigneeAddr();
        // Masking runs before the address is split, so the split lines contain only the masked
        // text.
        if(TemplateData.isGproject(mPickupBean)){
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        List<String> list = PrintStringUtil.stringToList(addr,3,28);
        if(pickupBean.getPrintInterEleBean() != null) {
            // The country and zip code form one extra line after the address lines, separated by
            // eight spaces; without an international bean only the address lines are printed.
            list.add(pickupBean.getPrintInterEleBean().getReceiverCountry() + "        " + pickupBean.getPrintInterEleBean().getReceiverZipCode() + "\n");
        }
        // The sender block uses the same middle arguments, with the first and last each raised by
        // 135.
        String addrs = TemplateData.dynamicLoading(list,185,20,100,55,265);
        map.put("collectAddrs", addrs);
    }

    /**
     * 设置发件人联系人
     * @param map
     * @param mPickupBean
     */
    private void setDeliveryContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String mContact = mPickupBean.getDeliveryContact();
        // As for the receiver, the key is set only for a non-empty contact, and the name is masked
        // for G projects.
        if (!PrintStringUtil.isEmpty(mContact)) {
            if (TemplateData.isGproject(mPickupBean)) {
                mContact = PrintStringUtil.hidePrintUserNameToStar(mContact, mPickupBean.isToTw());
            }
            map.put("senderName", mContact);
        }
    }

    /**
     * 设置发件人电话
     * @param map
     * @param mPickupBean
     */
    private void setDeliveryPhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String tempTel = mPickupBean.getDeliveryTel();
        // Unlike the receiver phone, the landline is tried first and the mobile is the fallback.
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }
        String[] strs = TemplateData.getPrintFlag(mPickupBean);
        // Same masking rule as the receiver phone, but it checks flag 1 instead of flag 6.
        if (TemplateData.isGproject(mPickupBean)
                || strs == null || !("1".equals(strs[1]))) {
            tempTel = PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
        }
        map.put("senderTel", tempTel);
    }

    /**
     * 设置发件人公司
     * @param map
     * @param mPickupBean
     */
    private void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mCompany = mPickupBean.getDeliveryCompany();
        // Shortened to 18 in the same way as the consignee company; empty values pass through
        // unchanged.
        if (!PrintStringUtil.isEmpty(mCompany)) {
            mCompany = TemplateData.getCompanyShortName(mCompany, 18);
        }
        map.put("senderCompany", mCompany);
    }

    private void setSendAddrs(Map<String, Object> map,PrintPickupBean pickupBean) {
        String addr = pickupBean.getDeliveryAddr();
        // A non-empty English shipper address from the international bean replaces the local
        // delivery address.
        if(pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getShipperAddressEn())) {
            addr = pickupBean.getPrintInterEleBean().getShipperAddressEn();
        }
        // Masking applies to whichever address was chosen, including the English one.
        if(TemplateData.isGproject(mPickupBean)){
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        List<String> list = PrintStringUtil.stringToList(addr,3,28);
        if(pickupBean.getPrintInterEleBean() != null) {
            list.add(pickupBean.getPrintInterEleBean().getSenderCountry() + "        " + pickupBean.getPrintInterEleBean().getSenderZipCode() + "\n");
        }
        String addrs = TemplateData.dynamicLoading(list,320,20,100,55,400);
        map.put("sendAddrs", addrs);
    }

    /**
     * 设置式邮递信息
     * @param map
     * @param pickupBean
     */
    private void setMailingInformation(Map<String, Object> map,PrintPickupBean pickupBean) {
        List<List<String>> lists = TemplateData.getMailingInTWformation(pickupBean);
        // A null or empty result leaves "mailingInformation" unset.
        if(lists == null || lists.isEmpty()){
            return;
        }
        // index must be less than lists.size(), otherwise lists.get throws
        // IndexOutOfBoundsException. The first block starts at 585 and later blocks at 65, with
        // the other arguments the same.
        if(index == 0) {
            String mailingInformation = TemplateData.dynamicLoading(lists.get(index), 585, 20, 10, 55, 745);
            map.put("mailingInformation", mailingInformation);
        }else{
            String mailingInformation = TemplateData.dynamicLoading(lists.get(index), 65, 20, 10, 55, 745);
            map.put("mailingInformation", mailingInformation);
        }
    }

    /**
     * 设置备注
     * @param map
     * @param pickupBean
     */
    private void setRemarks(Map<String, Object> map,PrintPickupBean pickupBean) {
        // The key is always written; with no international bean or an empty business remark, an
        // empty string is formatted into the localized remark text.
        String remarks = "";
        if(pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getBussinessRemark())) {
            remarks = pickupBean.getPrintInterEleBean().getBussinessRemark();
        }
        // The format text comes from the Android string resource through the factory's Context, so
        // a context must be available before assembling.
        map.put("remarks", String.format(TemplateFactory.getContext().getString(R.string.print_remarks_int), remarks));
    }

    /**
     * 设置币制和申报价格
     * @param map
     * @param pickupBean
     */
    private void setDeclaredcurrency(Map<String, Object> map,PrintPickupBean pickupBean) {
        //币种
        map.put("declaredcurrency", pickupBean.getDeclareCurrency());
        //申报价值
        map.put("declaredvalue", pickupBean.getHmtDeclareValue());
    }

    /**
     * 设置贸易条件
     * @param map
     * @param pickupBean
     */
    private void setSendlingAndTrade(Map<String, Object> map,PrintPickupBean pickupBean) {
        PrintInterEleBean bean = pickupBean.getPrintInterEleBean();
        if (bean == null) {
            return;
        }
        // At most one of the three codes is appended, so the builder holds either one code or
        // nothing.
        StringBuilder checkMark = new StringBuilder();
        String tradeCondtion = bean.getTradeCondtion();
        //贸易条件：CIF FOB CF
        if("CIF".equalsIgnoreCase(tradeCondtion)) {
            checkMark.append("CIF");
        }else if("FOB".equalsIgnoreCase(tradeCondtion)){
            checkMark.append("FOB");
        }else if("CF".equalsIgnoreCase(tradeCondtion)){
            checkMark.append("CF");
        }
        // Any other trade condition, including null, leaves "trade" out of the map.
        if(!PrintStringUtil.isEmpty(checkMark.toString())) {
            map.put("trade", checkMark.toString());
        }
    }

    /**
     * Builds a single TEXT command line that draws a check mark at the given x and y, ending with
     * a newline.
     */
    private String getCheckMark(String x, String y) {
        return "TEXT 55 0 " + x + " " + y + " √\n";
    }
}
