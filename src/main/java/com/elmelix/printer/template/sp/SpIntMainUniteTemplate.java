/*
 * Builds the printer command text for one international waybill label, either the mother copy or
 * one child copy, from the fields of a PrintPickupBean. assemblyCommand fills one shared map:
 * TemplateData first supplies base values, then a chain of private setters each reads the bean and
 * puts a formatted string or a ready-made command fragment under a fixed key. setData runs last
 * because it writes the label body with references to those keys, resolves them against the same
 * map and stores the result under "data". The inherited command lines are then joined and
 * formatted against the full map to give the returned text. A key name written by a setter must
 * match the one read in setData exactly, including "monWaybillNoBarCode".
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.ValueAddedServiceConstant;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintGisResult;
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

public class SpIntMainUniteTemplate extends SpTemplate {

    /**
     * Set to true by setPaymentMethodAndCharge when the pay method is "2" or "15", the branch that
     * replaces paymentType with the destination fee; a new instance starts with false.
     */
    private boolean paymentFlag = false;

    public SpIntMainUniteTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // The assignment shares the inherited list rather than copying it, so the add below
        // changes templateCommand itself. Each call therefore appends one more empty entry.
        List<String> tempSenderCommands = templateCommand;
        tempSenderCommands.add("");
        // The empty entry gives the joined text a trailing line break, e.g. ["A", "B", ""] joins
        // to "A\nB\n".
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        // TemplateData computes the shared values (account, print time, completion time,
        // destination, weight, pagination) into its own map; the setters below put into that same
        // map, and a later put for the same key replaces an earlier one.
        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        templateData.setPrintTimes(mPickupBean);
        templateData.setIntCompleteTime(mPickupBean);
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setPkgWeight(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Every setter below receives this map and writes into it in place, so their order decides
        // which value a shared key ends with.
        Map<String, Object> map = templateData.getTemplateMap();
        setMomWaybillNoCode(map, mPickupBean);
        setSonWaybillNoCode(map, mPickupBean);
        setWaybillConsign(map, mPickupBean);
        setProductNames(map, mPickupBean);
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        setConsigneeContactAndPhone(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setReceiverAddrs(map, mPickupBean);
        setValueAddedServices(map, mPickupBean);
        setPaymentMethodAndCharge(map, mPickupBean);
        setActualWeight(map, mPickupBean);
        setChargeableWeight(map, mPickupBean);
        setDeclaredValue(map, mPickupBean);
        setEntrustedDescription(map, mPickupBean);
        setDeliveryContact(map, mPickupBean);
        setDeliveryPhone(map, mPickupBean);
        setDeliveryCompany(map, mPickupBean);
        setCountryCode(map, mPickupBean);
        setAddrsSender(map, mPickupBean);
        setCOD(map, mPickupBean);
        setDDP(map, mPickupBean);
        setContents(map, mPickupBean);
        // Must stay after all the other setters, because setData resolves its references against
        // the map as it stands at this point and freezes the result under "data".
        setData(map);
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Lays out the label body top to bottom, advancing startY as it goes. The block is opened with
     * "800" and "576", and 576 is also the right end of every full-width rule. Values come from
     * map keys filled by the other setters. Fragments such as consigneeContactAndPhone already
     * carry their own coordinates and are appended as they are. Example trace: startY goes 0, 10,
     * 45, 70; then 220 on a mother copy or 240 on a child copy; then 240/260, 320/340 and 340/360;
     * both cases reach 545 for the bottom box.
     */
    private void setData(Map<String, Object> map) {
        int startY = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(SpTemplateUtil.start("800", "576"));
        sb.append(SpTemplateUtil.right());
        sb.append(SpTemplateUtil.text("24", "0", 0, 0, "Tel:" + PrintStringUtil.getFormat("CountryHotline")));
        startY += 10;
        sb.append(SpTemplateUtil.center());
        sb.append(SpTemplateUtil.text("24", "0", 0, startY, PrintStringUtil.getFormat("count")));
        startY += 35;
        sb.append(SpTemplateUtil.left());
        sb.append(SpTemplateUtil.text("55", "0", 20, startY, "" + PrintStringUtil.getFormat("accountId")));
        sb.append(SpTemplateUtil.text("55", "0", 120, startY, "UNIT"));
        sb.append(SpTemplateUtil.text("55", "0", 200, startY, PrintStringUtil.getFormat("now")));
        startY += 25;
        // Both branches place the barcode at x 72, y 70 and differ only in the third argument: 2
        // when isPrint15DigitWaybill holds, 3 otherwise. A mother copy encodes the mother number
        // and a child copy the child number.
        if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
            sb.append(SpTemplateUtil.barcode("B", "128", "2", "2", "105", 72, startY, PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));
        } else {
            sb.append(SpTemplateUtil.barcode("B", "128", "3", "2", "105", 72, startY, PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));
        }
        // A child copy needs 20 more dots here because it prints two numbers. The child number
        // goes at y 185, the mother number below it at y 210, and the pagination at y 190. A
        // mother copy prints pagination and its own number at y 185.
        sb.append(SpTemplateUtil.text("24", "0", 20, mIsMomWaybill ? startY + 115 : startY + 120, "Parcel " + PrintStringUtil.getFormat("pagination")));
        sb.append(SpTemplateUtil.text("24", "0", 150, mIsMomWaybill ? startY + 115 : startY + 140, PrintStringUtil.getFormat("momBillnumberFormat")));
        if (!mIsMomWaybill) {
            sb.append(SpTemplateUtil.text("24", "0", 150, startY + 115, PrintStringUtil.getFormat("sonOrMomBillnumberFormat")));
        }
        // The offsets 150 and 170 leave the section boundary just below the lowest text: 220 for a
        // mother copy and 240 for a child copy.
        if (mIsMomWaybill) {
            startY += 150;
        } else {
            startY += 170;
        }
        // The same horizontal rule is drawn five times with start x from 0 to 4, all with width
        // "5".
        sb.append(SpTemplateUtil.line(0, startY, 576, startY, "5"));
        sb.append(SpTemplateUtil.line(1, startY, 576, startY, "5"));
        sb.append(SpTemplateUtil.line(2, startY, 576, startY, "5"));
        sb.append(SpTemplateUtil.line(3, startY, 576, startY, "5"));
        sb.append(SpTemplateUtil.line(4, startY, 576, startY, "5"));
        startY += 20;
        // Zoom and text size come from setDestDeptCodeAndDestTeamId: zoom 2 with size 4 for codes
        // shorter than 9 characters, otherwise zoom 3 with size 24. The zoom is set to "2"
        // afterwards for the country code.
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, startY - 10, PrintStringUtil.getFormat("destDeptCode")));
        sb.append(SpTemplateUtil.zoom("2"));
        sb.append(SpTemplateUtil.setBold("1"));
        // The country code is printed bold at zoom 2 inside the box from (430, startY+3) to (546,
        // startY+78). The zoom goes back to "1" before anything else is drawn.
        sb.append(SpTemplateUtil.text("4", "0", 433, startY - 3, PrintStringUtil.getFormat("countryCode")));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.box(430, startY + 3, 546, startY + 78, "3"));
        sb.append(SpTemplateUtil.zoom("1"));
        startY += 80;
        // Draws a fixed bitmap, given as a literal hex string, at x 10 with the arguments "8" and
        // "56".
        sb.append(SpTemplateUtil.img("8", "56", 10, startY, "000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
        startY += 20;
        // These three fragments are placed at absolute y values fixed in their own setters
        // (310/350, 390 or 410, and 350 or 375), not at startY. They are ended with newlines so
        // each stays a separate command line.
        sb.append(PrintStringUtil.getFormat("consigneeContactAndPhone") + "\n");
        sb.append(PrintStringUtil.getFormat("addrs") + "\n");
        sb.append(PrintStringUtil.getFormat("productNames") + "\n");
        // The two increments make the bottom section start at the same place on both copies: 340 +
        // 205 = 545 for a mother copy and 360 + 185 = 545 for a child copy.
        if (mIsMomWaybill) {
            startY += 205;
        } else {
            startY += 185;
        }
        // Frames the bottom area from y 545 to 750. Each of its top and bottom edges is then drawn
        // again four times with start x 1 to 4.
        sb.append(SpTemplateUtil.box(0, startY, 574, 750, "1"));
        sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));

        sb.append(SpTemplateUtil.line(1, 750, 576, 750, "1"));
        sb.append(SpTemplateUtil.line(2, 750, 576, 750, "1"));
        sb.append(SpTemplateUtil.line(3, 750, 576, 750, "1"));
        sb.append(SpTemplateUtil.line(4, 750, 576, 750, "1"));

        // Icons start 10 dots below the top of the bottom box, at (5, 555).
        sb.append(setIcon(mPickupBean, 5, startY + 10));
        sb.append(SpTemplateUtil.end());
        // The body is resolved here against the current map, so the final format pass in
        // assemblyCommand finds it already filled in under "data".
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    private void setWaybillConsign(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder sb = new StringBuilder();
        // A mother copy always shows 2 pages. A child copy shows 1 if isMainlandToIntel holds,
        // otherwise 2. For example, a child of a mainland-to-international shipment gives "Page
        // 1/1".
        int count = (mIsMomWaybill ? 2 : (pickupBean.isMainlandToIntel() ? 1 : 2));
        sb.append("Page 1/" + count);
        if (!PrintStringUtil.isEmpty(sb.toString())) {
            map.put("count", sb.toString());
        }
    }

    /**
     * The parameter shadows the field of the same name, so the passed bean is read here. A null
     * bean or null GIS result leaves the product code empty.
     */
    private void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String proCode = "";
        if (mPickupBean != null && mPickupBean.getGisResult() != null) {
            proCode = mPickupBean.getGisResult().getProCode();
        }
        // Passes 410 and then a second value that depends on the copy: 350 for a mother copy, 375
        // for a child copy.
        String productNames = TemplateData.productNameImg(proCode, 410, mIsMomWaybill ? 350 : 375);
        map.put("productNames", productNames);
    }

    /**
     * The additional-service lines from getAddedService are loaded from y 655 towards 755 with
     * text size 24 and stored as contentRemark. A null map or bean leaves the key unset.
     */
    private void setContents(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        List<String> listAddedService = getAddedService(mPickupBean);
        if (listAddedService != null && !listAddedService.isEmpty()) {
            list.addAll(listAddedService);
        }
        String contentRemak = TemplateData.dynamicLoading(list, 655, 25, 10, 24, 755);
        map.put("contentRemark", contentRemak);
    }

    /**
     * Joins the additional-item tags from TemplateData after a localized prefix. Each tag loses
     * any full-width or ASCII colon, and the tags are separated by a full-width semicolon with
     * none after the last. For example, tags "A:" and "B：" give prefix + "A；B". The text is then
     * cut by stringToList with 5 and 20. With no tags, only the prefix is cut.
     */
    private List<String> getAddedService(PrintPickupBean pickupBean) {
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
        return PrintStringUtil.stringToList(sb.toString(), 5, 20);
    }

    /**
     * Case-insensitive match against exactly eleven codes (T1, T4, T5, T6, T8, T9, T29, DT1, DT4,
     * DT6, DT8). A null argument returns false because equalsIgnoreCase(null) is false.
     */
    private boolean isLimitTime(String limitTime) {
        if ("T1".equalsIgnoreCase(limitTime)
                || "T4".equalsIgnoreCase(limitTime)
                || "T6".equalsIgnoreCase(limitTime)
                || "T8".equalsIgnoreCase(limitTime)
                || "DT1".equalsIgnoreCase(limitTime)
                || "DT4".equalsIgnoreCase(limitTime)
                || "DT6".equalsIgnoreCase(limitTime)
                || "DT8".equalsIgnoreCase(limitTime)
                || "T9".equalsIgnoreCase(limitTime)
                || "T5".equalsIgnoreCase(limitTime)
                || "T29".equalsIgnoreCase(limitTime)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // Hook from SpTemplate: 185 for a mother copy and 215 for a child copy.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 185 : 215);
    }


    /**
     * Stores the destination code, with null turned into "", and chooses its zoom and size for
     * setData. For example, "755A" (4 characters) gets zoom 2 and size 4, while a 9-character or
     * empty code gets zoom 3 and size 24.
     */
    private void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String tempDestDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        map.put("destDeptCode", !PrintStringUtil.isEmpty(tempDestDeptCode) ? tempDestDeptCode : "");
        if (!PrintStringUtil.isEmpty(tempDestDeptCode) && tempDestDeptCode.length() < 9) {
            map.put("destDeptCodeZoomIn", 2);
            map.put("destDeptTextSize", 4);
        } else {
            map.put("destDeptCodeZoomIn", 3);
            map.put("destDeptTextSize", 24);
        }

        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            // The team id is appended to a raw command prefix with fixed arguments. The key is
            // only put when an id exists.
            String destcode = "BKT 4 3 200 390 " + destTeamId;
            map.put("destTeamId", destcode);
        }
    }

    /**
     * Builds two text commands at x 70: the company at y 310 and, below it, contact plus phone at
     * y 350. The mobile number is preferred and the landline is the fallback. Each missing part
     * becomes "" so the concatenation never contains the text "null".
     */
    private void setConsigneeContactAndPhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String mContact = mPickupBean.getConsigneeContact();
        String tempTel = mPickupBean.getConsigneeMobile();
        String company = mPickupBean.getConsigneeCompany();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(mContact)) {
            mContact = "";
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = "";
        }
        if (PrintStringUtil.isEmpty(company)) {
            company = "";
        }
        String contactAndPhone = mContact + " " + tempTel;
        // Both lines are cut to their first 28 characters, e.g. a 35-character "name phone" string
        // keeps only its first 28. The company value put by setConsigneeCompany is separate and
        // shortened to 18 instead.
        contactAndPhone = contactAndPhone.length() > 28 ? contactAndPhone.substring(0, 28) : contactAndPhone;
        company = company.length() > 28 ? company.substring(0, 28) : company;
        map.put("consigneeContactAndPhone", SpTemplateUtil.text("24", "0", 70, 350, contactAndPhone)
                + SpTemplateUtil.text("24", "0", 70, 310, company));
    }

    /**
     * Prefers the mobile number over the landline. The key is only put when one of them is
     * non-empty.
     */
    private void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String tempTel = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }
        map.put("consigneeTel", tempTel);
    }

    /**
     * The company is shortened to 18 through getCompanyShortName only when non-empty. An empty
     * value is still put, so the key is present after any call with a non-null map and bean.
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mCompany = mPickupBean.getConsigneeCompany();
        if (!PrintStringUtil.isEmpty(mCompany)) {
            mCompany = TemplateData.getCompanyShortName(mCompany, 18);
        }

        map.put("consigneeCompany", mCompany);

    }

    /**
     * An address over 40 characters gets text size 55 with pieces of 28, a shorter one gets size
     * 24 with pieces of 20. For example, a 50-character address uses 55 and 28. The pieces are
     * loaded from y 380 towards 480.
     */
    private void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String addr = pickupBean.getConsigneeAddr();
        int textSize;
        int length;
        if (addr.length() > 40) {
            textSize = 55;
            length = 28;
        } else {
            textSize = 24;
            length = 20;
        }
        List<String> list = PrintStringUtil.stringToList(addr, 2, length);
        String addrs = TemplateData.dynamicLoading(list, 380, 30, 20, textSize, 480);
        map.put("addrs", addrs);
    }

    /**
     * The address is read from the parameter, while the masking check uses the field.
     * assemblyCommand passes the field, so both are the same bean there.
     */
    private void setReceiverAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        List<String> list = new ArrayList<>();
        String addr = pickupBean.getConsigneeAddr();
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(addr);
        // A postcode is appended in parentheses, e.g. "1 Main St" with "12345" becomes "1 Main
        // St(12345)".
        if (!PrintStringUtil.isEmpty(pickupBean.getAddresseePostCode())) {
            stringBuilder.append("(");
            stringBuilder.append(pickupBean.getAddresseePostCode());
            stringBuilder.append(")");
        }
        String addrWithPostCode = stringBuilder.toString();
        List<String> subAddrs;
        // Text that is empty or contains Chinese is cut by stringToList into 3 pieces of 19, using
        // the address without the postcode. Other text keeps the postcode and is cut into 4 pieces
        // of 28, breaking only at space, comma or "(" so that words and the postcode stay whole.
        if (PrintStringUtil.isEmpty(addrWithPostCode) || PrintStringUtil.haveChinese(addrWithPostCode)) {
            subAddrs = PrintStringUtil.stringToList(addr, 3, 19);
        } else {
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            keySet.add(',');
            keySet.add('(');
            subAddrs = PrintStringUtil.engStringToList(addrWithPostCode, 4, 28, keySet);
        }
        // A mother copy starts the address at y 390 and a child copy at 410. Both allow 100 dots
        // downwards, with text size 24.
        int startY = mIsMomWaybill ? 390 : 410;
        String subAddrs1 = TemplateData.dynamicLoading(subAddrs, startY, 30, 10, 24, startY + 100);
        map.put("addrs", subAddrs1);
    }

    private void setPickupCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        pickupBean.getConsigneeCompany();
    }

    private void setPickupName(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

    private void setPickupPhone(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

    private void setPickupAddress(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

    /**
     * Assumes that whenever isNeedPrintCOD holds, the add-service list contains an "IN01" entry,
     * whose first attribute is taken as the fee. For example, currency "USD" with attribute "100"
     * gives "USD 100".
     */
    private void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            String CODFee = PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail()).get("IN01").getAttribute1();
            String destCurrencyCode = pickupBean.getDestCurrencyCode();
            map.put("CODTitle", "COD");
            map.put("CODFee", String.format("%s %s", destCurrencyCode, CODFee));
        }
    }

    private void setDDP(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }

        // Only a non-empty tax settlement code produces the two DDP keys, e.g. code "X1" gives
        // title "DDP" and "A/C:X1".
        if (!PrintStringUtil.isEmpty(pickupBean.getTaxSettlementCode())) {
            map.put("DDPTitle", "DDP");
            map.put("DDPCustId", String.format("A/C:%s", pickupBean.getTaxSettlementCode()));
        }
    }

    /**
     * Puts the total fee as "<formatted amount> CNY" when positive. Zero or a negative fee gives
     * the string "0".
     */
    private void setTotalCharge(Map<String, Object> map, PrintPickupBean pickupBean) {
        double totalCharge = pickupBean.getTotalFee();
        String currency = "CNY";
        if (totalCharge > 0) {
            map.put("paymentType", String.format("%s %s", PrintStringUtil.getDoubleToStr(totalCharge), currency));
        } else {
            map.put("paymentType", "0");
        }
    }

    /**
     * The guard checks the field while some reads use the parameter; assemblyCommand passes the
     * field, so they match. setTotalCharge must run first so that the receiver branch can replace
     * paymentType with the destination fee. paymentType holds the amount and paymentAmount holds
     * the payer label.
     */
    private void setPaymentMethodAndCharge(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        setTotalCharge(map, mPickupBean);
        String mPayMethodStr = "";
        String mPayMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(mPayMethod)) {
            // Codes 1, 4, 6, 7 and 10 give "Shipper Pay", 2 and 15 a receiver label, and 3 "3rd
            // Pay". Any other code, or an empty one, leaves paymentAmount as "" and paymentType as
            // the CNY total.
            if ("1".equals(mPayMethod) || "6".equals(mPayMethod) || "7".equals(mPayMethod) || "10".equals(mPayMethod) || "4".equals(mPayMethod)) {
                mPayMethodStr = "Shipper Pay";
            } else if ("2".equals(mPayMethod) || "15".equals(mPayMethod)) {
                // A mother copy takes the receiver label from a string resource, a child copy uses
                // the English literal.
                mPayMethodStr = mIsMomWaybill ? TemplateFactory.getContext().getString(R.string.print_receiver_pay) : "Recceiver Pay";
                double mTotalFeeD = pickupBean.getDestTotalFee();
                // A negative destination fee is shown as 0, e.g. -3 with "HKD" becomes the
                // formatted 0 followed by " HKD".
                mTotalFeeD = mTotalFeeD > 0 ? mTotalFeeD : 0.00;
                String currency = pickupBean.getDestCurrencyCode();
                map.put("paymentType", PrintStringUtil.getDoubleToStr(mTotalFeeD) + " " + currency);
                paymentFlag = true;
            } else if ("3".equals(mPayMethod)) {
                mPayMethodStr = "3rd Pay";
            }
        }
        map.put("paymentAmount", mPayMethodStr);
    }

    private void setActualWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // A null real weight leaves the key unset. A positive weight gives "<weight> Kg". Zero or
        // a negative weight puts the integer 0, which formatFromMap receives instead of a string.
        BigDecimal actualWeight = pickupBean.getRealWeight();
        if (actualWeight != null) {
            double actualWeightD = actualWeight.doubleValue();
            if (actualWeightD > 0) {
                map.put("actualWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(actualWeightD), "Kg"));
            } else {
                map.put("actualWeight", 0);
            }
        }
    }

    private void setChargeableWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Same rules as setActualWeight, applied to the package weight under chargeableWeight.
        BigDecimal pkgWeight = pickupBean.getPkgWeight();
        if (pkgWeight != null) {
            double pkgWeightD = pkgWeight.doubleValue();
            if (pkgWeightD > 0) {
                map.put("chargeableWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(pkgWeightD), "Kg"));
            } else {
                map.put("chargeableWeight", 0);
            }
        }
    }

    private void setDeclaredValue(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        // A positive declared value is formatted with getSixDoubleToStr and followed by the
        // declare currency. Zero or a negative value gives the string "0".
        double declareValue = pickupBean.getHmtDeclareValue();
        String currency = pickupBean.getDeclareCurrency();
        if (declareValue > 0) {
            map.put("declaredValue", String.format("%s %s", PrintStringUtil.getSixDoubleToStr(declareValue), currency));
        } else {
            map.put("declaredValue", "0");
        }
    }

    private void setMomWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        String mWaybillNo = pickupBean.getWaybillNo();
        if (!PrintStringUtil.isEmpty(mWaybillNo)) {
            // The formatted number goes into a localized pattern for display. The raw number is
            // kept under the key that setData reads for the mother barcode.
            map.put("momBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_mom_waybill_no_int), PrintStringUtil.formatBillNumber(mWaybillNo)));
            map.put("monWaybillNoBarCode", mWaybillNo);
        }
    }

    private void setSonWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null || pickupBean.getSubWaybillNos() == null || pickupBean.getSubWaybillNos().isEmpty()) {
            return;
        }
        // mCurrSonIndex must be a valid index into the child list. Out-of-range values make get
        // throw.
        String mWaybillNo = pickupBean.getSubWaybillNos().get(mCurrSonIndex);
        if (!PrintStringUtil.isEmpty(mWaybillNo)) {
            map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_son_waybill_no_int), PrintStringUtil.formatBillNumber(mWaybillNo)));
            map.put("sonWaybillNoBarCode", mWaybillNo);
        }
    }

    /**
     * Collects up to five icons in a fixed order: declare type, product, file, FBA, ICSM. A null
     * GIS result returns "" before any icon is added, even when a declare type is set.
     */
    private String setIcon(PrintPickupBean pickupBean, int x, int y) {
        if (pickupBean == null || pickupBean.getGisResult() == null) {
            return "";
        }
        PrintGisResult gisResult = pickupBean.getGisResult();
        List<String> icons = new ArrayList<>();
        if (!PrintStringUtil.isEmpty(pickupBean.getDeclareType())) {
            String iconName = PicUtil.getDeclarIconName(pickupBean.getDeclareType());
            if(!TextUtils.isEmpty(iconName)) {
                icons.add(PicUtil.getImg("sp", iconName));
            }
        }
        String proIcon = gisResult.getProIcon();
        if (!PrintStringUtil.isEmpty(proIcon)) {
            {
                // Codes outside getIconName's list give an empty name, which is still passed to
                // getImg and takes a slot.
                String name = getIconName(proIcon);
                icons.add(PicUtil.getImg("sp", name));
            }
        }

        String fileIcon = gisResult.getFileIcon();
        if (!PrintStringUtil.isEmpty(fileIcon)) {
            icons.add(PicUtil.getImg("sp", getIconName(fileIcon)));
        }

        String fbaIcon = gisResult.getFbaIcon();
        if (!PrintStringUtil.isEmpty(fbaIcon)) {
            icons.add(PicUtil.getImg("sp", getIconName(fbaIcon)));
        }

        String icsmIcon = gisResult.getIcsmIcon();
        if (!PrintStringUtil.isEmpty(icsmIcon)) {
            icons.add(PicUtil.getImg("sp", getIconName(icsmIcon)));
        }



        StringBuilder builder = new StringBuilder();
        // Only the first three icons are drawn, 190 dots apart. With x 5 they land at x 5, 195 and
        // 385, and any further icons are dropped.
        int delta = 190 ;
        int size = icons.size() > 3 ? 3 : icons.size();
        for (int i = 0; i < size; i++) {
            builder.append(SpTemplateUtil.img("24", "185", x + i * delta, y, icons.get(i)));
        }
        return !PrintStringUtil.isEmpty(builder.toString()) ? builder.toString() : "";
    }

    /**
     * Case-insensitive lookup over fifteen codes. A null or unknown code returns "".
     */
    private String getIconName(String iconCode) {
        if ("OS-SE".equalsIgnoreCase(iconCode)) {
            return "intel_unite_SE";
        } else if ("OS-SE+".equalsIgnoreCase(iconCode)) {
            return "intel_unite_SE_P";
        } else if ("OS-EE".equalsIgnoreCase(iconCode)) {
            return "intel_unite_EE";
        } else if ("OS-HF".equalsIgnoreCase(iconCode)) {
            return "intel_unite_HF";
        } else if ("OS-Port".equalsIgnoreCase(iconCode)) {
            return "intel_unite_port";
        } else if ("OS-755WB".equalsIgnoreCase(iconCode)) {
            return "intel_unite_755WB";
        } else if ("OS-FBA".equalsIgnoreCase(iconCode)) {
            return "intel_unite_FBA";
        } else if ("OS-Doc".equalsIgnoreCase(iconCode)) {
            return "intel_unite_file";
        } else if ("OS-X1".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x1";
        } else if ("OS-X2".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x2";
        } else if ("OS-X3".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x3";
        } else if ("OS-X4".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x4";
        } else if ("OS-X6".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x6";
        } else if ("OS-X7".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x7";
        } else if ("OS-X8".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x8";
        }
        return "";
    }

    private void setValueAddedServices(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder valueAddedBuilder = new StringBuilder();
        if (map == null || pickupBean == null) {
            return;
        }
        List<PrintAddServiceVoReq> valueAddedServiceList = pickupBean.getAddServiceDetail();
        if (valueAddedServiceList != null && valueAddedServiceList.size() != 0) {
            // Entries that are null or have no fee code are skipped, and so are those with a null
            // or zero service fee. The abbreviation is looked up by service type, not fee code.
            // For example, two kept services abbreviated "INS" and "SIG" give "INS SIG ".
            for (PrintAddServiceVoReq printAddServiceVoReq : valueAddedServiceList) {
                if (printAddServiceVoReq == null || PrintStringUtil.isEmpty(printAddServiceVoReq.getFeeCode())) {
                    continue;
                }
                HashMap<String, String> valueAddedAbbreviation = ValueAddedServiceConstant.getValueAddedAbbreviation();
                String avsFeeCode = printAddServiceVoReq.getServiceType();
                if (printAddServiceVoReq.getServiceFee() != null && printAddServiceVoReq.getServiceFee().doubleValue() != 0.00) {
                    if (valueAddedAbbreviation != null && !PrintStringUtil.isEmpty(valueAddedAbbreviation.get(avsFeeCode))) {
                        valueAddedBuilder.append(valueAddedAbbreviation.get(avsFeeCode));
                        valueAddedBuilder.append(' ');
                    }
                }
            }
        }

        String valueAddedString = valueAddedBuilder.toString();

        // With no abbreviations, neither the title nor the service keys are put.
        if (PrintStringUtil.isEmpty(valueAddedString)) {
            return;
        } else {
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            String valueAdded = "Additional Services:";
            map.put("valueAddedServiceTitle", valueAdded);
            int textSize = 24;
            // Breaking only at spaces keeps each abbreviation whole. The pieces are loaded from y
            // 680 towards 730.
            List<String> subList = PrintStringUtil.engStringToList(valueAddedString, 2, 18, keySet);
            String valueAddedCommand = TemplateData.dynamicLoading(subList, 680, 30, 10, textSize, 730);
            map.put("valueAddedService", valueAddedCommand);
        }

    }

    private void setEntrustedDescription(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder descriptionBuilder = new StringBuilder();

        if (map == null || pickupBean == null) {
            return;
        }
        // Each cargo item adds "<English name>:<quantity>;", e.g. Shoes/2 and Hat/1 give
        // "Shoes:2;Hat:1;". Breaking at ';' keeps each item on one line where it fits.
        List<PrintHmtCargoInfo> printHmtCargoInfoList = pickupBean.getHmtCargoList();
        if (printHmtCargoInfoList != null && !printHmtCargoInfoList.isEmpty()) {
            int size = printHmtCargoInfoList.size();
            for (int i = 0; i < size; i++) {
                String entrustedName = printHmtCargoInfoList.get(i).getEnglishName();
                String quantity = printHmtCargoInfoList.get(i).getQuantity();
                descriptionBuilder.append(String.format("%s:%s", entrustedName, quantity));
                descriptionBuilder.append(';');
            }
        }

        String description = descriptionBuilder.toString();
        if (!PrintStringUtil.isEmpty(description)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(';');
            List<String> subList = PrintStringUtil.engStringToList(description, 3, 22, keySet);
            // Loads the pieces from y 575 towards 750 with 15, 298 and text size 55.
            String entrustedDescription = TemplateData.dynamicLoading(subList, 575, 15, 298, 55, 750);
            map.put("entrustedDescription", entrustedDescription);
        }

    }

    /**
     * Each cargo item adds name, quantity and unit followed by a comma, e.g. "Shoes2PCS,". The
     * text is then cut by stringToList with 7 and 18.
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

    private void setDeclarationValue(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The declared value is appended through Java's default double-to-string conversion, so
        // 12.5 appears as "12.5".
        map.put("declarationvalue", TemplateFactory.getContext().getString(R.string.declaration_value) + pickupBean.getDeclareCurrency() + " " + pickupBean.getHmtDeclareValue());
    }

    /**
     * Puts one combined string under paymentType, and only when a pay method is set. Code "2"
     * gives a hint plus the destination fee, clamped to 0, and the destination currency name.
     * Codes "4" and "3" give hint text only. Any other code gives the sender-paid text with the
     * total fee in the yuan resource unit.
     */
    private void setPayMethod(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mPayMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(mPayMethod)) {
            String mPayMethodStr = "";
            double mPayMethodD = 0.00;
            if ("2".equals(mPayMethod)) {
                mPayMethodD = mPickupBean.getDestTotalFee();
                String company = mPickupBean.getDestCurrencyName();
                mPayMethodD = mPayMethodD > 0 ? mPayMethodD : 0.00;
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint) + PrintStringUtil.getDoubleToStr(mPayMethodD) + company;
            } else if ("4".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
            } else if ("3".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
            } else {
                mPayMethodD = mPickupBean.getTotalFee();
                String company = TemplateFactory.getContext().getString(R.string.print_yuan);
                mPayMethodD = mPayMethodD > 0 ? mPayMethodD : 0.00;
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.payed_by_sender) + PrintStringUtil.getDoubleToStr(mPayMethodD) + company;
            }
            map.put("paymentType", mPayMethodStr);
        }

    }

    /**
     * Uses the same branches as setPayMethod but puts the amount under paymentType and the label
     * under paymentAmount. For codes "3" and "4" the amount stays "".
     */
    private void setDisplayPayMethod(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mPayAmount = "";
        String mPayMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(mPayMethod)) {
            String mPayMethodStr = "";
            double mPayMethodD = 0.00;
            if ("2".equals(mPayMethod)) {
                mPayMethodD = mPickupBean.getDestTotalFee();
                String company = mPickupBean.getDestCurrencyName();
                mPayMethodD = mPayMethodD > 0 ? mPayMethodD : 0.00;
                mPayAmount = PrintStringUtil.getDoubleToStr(mPayMethodD) + company;
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint);
            } else if ("4".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
            } else if ("3".equals(mPayMethod)) {
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
            } else {
                mPayMethodD = mPickupBean.getTotalFee();
                String company = TemplateFactory.getContext().getString(R.string.print_yuan);
                mPayMethodD = mPayMethodD > 0 ? mPayMethodD : 0.00;
                mPayAmount = PrintStringUtil.getDoubleToStr(mPayMethodD) + company;
                mPayMethodStr = TemplateFactory.getContext().getString(R.string.payed_by_sender);
            }
            map.put("paymentType", mPayAmount);
            map.put("paymentAmount", mPayMethodStr);
        }
    }

    private void setDeliveryContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String mContact;
        // The English contact is preferred. With no contact at all, senderName is not put, and a
        // G-project bean gets the name masked.
        if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryContact())) {
            mContact = mPickupBean.getEnglishDeliveryContact();
        } else {
            mContact = mPickupBean.getDeliveryContact();
        }
        if (PrintStringUtil.isEmpty(mContact)) {
            return;
        }
        if (TemplateData.isGproject(mPickupBean)) {
            mContact = PrintStringUtil.hidePrintUserNameToStar(mContact, mPickupBean.isToTw());
        }
        map.put("senderName", mContact);
    }

    private void setDeliveryPhone(Map<String, Object> map, PrintPickupBean mPickupBean) {

        // Unlike the consignee, the landline is tried before the mobile number.
        String tempTel = mPickupBean.getDeliveryTel();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }
        String[] strs = TemplateData.getPrintFlag(mPickupBean);
        // The number is printed in full only when the bean is not a G project and the second print
        // flag equals "1". Otherwise it is masked. A non-null flag array must have at least two
        // elements.
        if (TemplateData.isGproject(mPickupBean) || strs == null || !"1".equals(strs[1])) {
            tempTel = PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
        }
        map.put("senderTel", tempTel);
    }

    public void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mCompany;
        // The English company is preferred. The shortened name, or the empty value as it is, is
        // always put once the null checks pass.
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

    public void setCountryCode(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null) {
            return;
        }
        // A missing GIS result is treated like an empty GIS destination country.
        String countryCode = printPickupBean.getGisResult() != null ? printPickupBean.getGisResult().getDestCountry() : null;
        if (PrintStringUtil.isEmpty(countryCode)) {
            countryCode = printPickupBean.getDestCountry();
        }

        if (!PrintStringUtil.isEmpty(countryCode)) {
            map.put("countryCode", countryCode);
            // Twelve destination codes, matched without regard to case, have their own hotline.
            // Any other non-empty code gets the default number. When neither source gives a code,
            // neither countryCode nor CountryHotline is put.
            if ("AU".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "1300148168");
            } else if ("HK".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "27300273");
            } else if ("JP".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "120683683");
            } else if ("KR".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "803931111");
            } else if ("MY".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "1800183331");
            } else if ("SG".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "18003111111");
            } else if ("TW".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "800088830");
            } else if ("TH".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "020971889");
            } else if ("US".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "8559011133");
            } else if ("VN".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "18008110");
            } else if ("RU".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "+8(800)5056318");
            } else if ("MO".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "28737373");
            } else {
                map.put("CountryHotline", "+86 9533883");
            }
        }

    }

    private void setAddrsSender(Map<String, Object> map, PrintPickupBean pickupBean) {
        String addr;
        // The English address is preferred. A G-project bean gets it masked before splitting.
        if (!PrintStringUtil.isEmpty(pickupBean.getEnglishDeliveryAddr())) {
            addr = pickupBean.getEnglishDeliveryAddr();
        } else {
            addr = pickupBean.getDeliveryAddr();
        }

        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        int textSize = 55;
        int length = 8;
        // The address is cut into 2 pieces of 8 and loaded from y 610 towards 690 with 15, 20 and
        // text size 55.
        List<String> list = PrintStringUtil.stringToList(addr, 2, length);
        String addrs = TemplateData.dynamicLoading(list, 610, 15, 20, textSize, 690);
        map.put("senderAddrs", addrs);

    }


}
