/*
 * Builds the printer command text for a mainland-to-international express label. assemblyCommand
 * joins the template lines and fills one shared map: first TemplateData seeds it from the pickup
 * bean, then each private setter writes its own keys. setData then lays out the page from
 * SpTemplateUtil text, barcode, box, line and image commands. Inside that layout, getFormat
 * placeholders are resolved against the map, and the result is stored under "data" for the final
 * formatFromMap over the template. Every setter must run before setData, because a key written
 * after the layout is formatted never reaches the page.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.ValueAddedServiceConstant;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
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
 * 内陆到海外快递单面单
 */
public class SpMainlandToIntelSecondTemplate extends SpTemplate {

    /**
     * Passes everything to SpTemplate, which holds the pickup bean, mother-waybill flag,
     * signed-back flag, sub-waybill index and template lines read here as mPickupBean,
     * mIsMomWaybill, mIsSignedBack, mCurrSonIndex and templateCommand.
     */
    public SpMainlandToIntelSecondTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack,
                                           int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    /**
     * Produces the final command string in three stages: join the template lines, fill the map,
     * then substitute the map into the joined template.
     */
    @Override
    protected String assemblyCommand() {

        //拼接模板文件
        List<String> tempSenderCommands = templateCommand;
        // tempSenderCommands is the same list object as templateCommand, so the empty element is
        // added to the inherited list itself. Joining with "\n" then leaves a newline after the
        // last real line, e.g. ["A","B",""] joins to "A\nB\n".
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        //动态参数替换
        TemplateData templateData = new TemplateData();
        // setData reads keys such as accountId, now, count, billnumber and billnumberFormat. None
        // of the setters in this class writes them, so within this class the map returned by
        // getTemplateMap is their only source.
        templateData.setAccountId(mIsSignedBack);
        templateData.setIntCompleteTime(mPickupBean);
        templateData.setWaybillNo(mPickupBean);
        templateData.setWaybillNoForFormat(mPickupBean);
        templateData.setMomWaybillNoForFormat(mPickupBean, false);
        Map<String, Object> map = templateData.getTemplateMap();

        // Each setter checks its own inputs and writes only its own keys, so a skipped setter
        // simply leaves its key absent.
        setPageNumber(map, mPickupBean);
        setCountryCode(map, mPickupBean);
        setEnProductName(map, mPickupBean);
        setValueAddedServices(map, mPickupBean);
        setReceiverNameAndTel(map, mPickupBean);
        setReceiverAddrs(map, mPickupBean);
        setSenderCompany(map, mPickupBean);
        setSenderName(map, mPickupBean);
        setSenderTel(map, mPickupBean);
        setSenderAddress(map, mPickupBean);
        setActualWeight(map, mPickupBean);
        setChargeableWeight(map, mPickupBean);
        setCOD(map, mPickupBean);
        setDDP(map, mPickupBean);

        setEntrustedDescription(map, mPickupBean);
        setPaymentMethodAndCharge(map, mPickupBean);
        setDeclaredValue(map, mPickupBean);
        setRemark(map, mPickupBean);

        // Must stay after every setter, since setData formats its layout against the map exactly
        // as it stands at this point.
        setData(map);

        // The template text is expected to reference "data", which is how the layout built by
        // setData lands in the output.
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Draws the whole page as one command block. Positions are absolute dot coordinates, and each
     * section resets startX/startY to that section's top-left corner before adding offsets.
     */
    private void setData(Map<String, Object> map) {
        int startY = 0;

        StringBuilder sb = new StringBuilder();

        // Switches to right alignment for the hotline, then back through left and center so the
        // count line is drawn centered at the same height.
        sb.append(SpTemplateUtil.start("800", "576"));
        sb.append(SpTemplateUtil.right());

        sb.append(SpTemplateUtil.text("55", "0", 0, 10, PrintStringUtil.getFormat("CountryHotline")));
        sb.append(SpTemplateUtil.left());
        sb.append(SpTemplateUtil.center());
        // startY becomes 10, putting the count on the same row as the hotline.
        startY += 10;
        sb.append(SpTemplateUtil.text("24", "0", 0, startY, PrintStringUtil.getFormat("count")));
        sb.append(SpTemplateUtil.left());
        // Back to left alignment, so this and every later text command uses plain x positions.
        sb.append(SpTemplateUtil.text("55", "0", 320, 25, PrintStringUtil.getFormat("now")));

        startY = 40;
        sb.append(SpTemplateUtil.text("24", "0", 180, startY, "Receiver copy"));

        startY = 50;
        sb.append(SpTemplateUtil.text("55", "0", 20, startY, PrintStringUtil.getFormat("accountId") + " UNIT"));

        startY = 70;
        // The two barcode commands differ only in their third argument, "1" versus "2".
        // isPrint15DigitWaybill picks between them from the bean, the mother-waybill flag and the
        // sub-waybill index.
        if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
            sb.append(SpTemplateUtil.barcode("B", "128", "1", "1", "85", 30, startY, PrintStringUtil.getFormat("billnumber")));
        } else {
            sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", 30, startY, PrintStringUtil.getFormat("billnumber")));
        }

        startY = 160;
        // One row at y=160 holds the page number from setPageNumber, the "Main AWB" label and the
        // formatted waybill number.
        sb.append(SpTemplateUtil.text("24", "0", 10, startY, PrintStringUtil.getFormat("pageNumber")));
        sb.append(SpTemplateUtil.text("24", "0", 60, startY, "Main AWB"));
        sb.append(SpTemplateUtil.text("24", "0", 175, startY, PrintStringUtil.getFormat("billnumberFormat")));

        //第一个框
        sb.append(SpTemplateUtil.box(380, 50, 574, 200, "1"));
        sb.append(SpTemplateUtil.line(380, 100, 574, 100, "1"));

        //第二个框
        sb.append(SpTemplateUtil.box(0, 200, 574, 790, "1"));
        sb.append(SpTemplateUtil.line(0, 380, 574, 380, "1"));
        sb.append(SpTemplateUtil.line(288, 460, 574, 460, "1"));
        sb.append(SpTemplateUtil.line(0, 540, 574, 540, "1"));
        sb.append(SpTemplateUtil.line(0, 750, 288, 750, "1"));
        sb.append(SpTemplateUtil.line(288, 680, 574, 680, "1"));
        sb.append(SpTemplateUtil.line(288, 380, 288, 790, "1"));

        //第一个框的数据
        sb.append(PrintStringUtil.getFormat("enProductName"));
        int startX = 380;
        startY = 100;
        sb.append(SpTemplateUtil.text("55", "0", startX + 10, startY + 10, "Additional Services:"));
        // Also inserted bare, because setValueAddedServices stores positioned multi-line commands
        // from dynamicLoading.
        sb.append(PrintStringUtil.getFormat("valueAddedService"));

        //第二个框的数据
        startX = 0;
        startY = 200;
        // Inline hex bitmap drawn at (10, 210) with arguments "8" and "56", beside the receiver
        // name and telephone at x=70.
        sb.append(SpTemplateUtil.img("8", "56", startX + 10, startY + 10, "000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 70, startY + 25, PrintStringUtil.getFormat("receiverNameAndTel")));
        // Receiver address lines come pre-positioned from setReceiverAddrs, starting below the
        // name row.
        sb.append(PrintStringUtil.getFormat("receiverAddrs"));

        startY = 380;
        // Second inline bitmap, drawn at (10, 390) at the top of the sender section, to the left
        // of the sender fields at x=90.
        sb.append(SpTemplateUtil.img("8", "56", 10, startY + 10, "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
        sb.append(SpTemplateUtil.text("55", "0", 90, startY + 10, PrintStringUtil.getFormat("senderCompany")));
        sb.append(SpTemplateUtil.text("55", "0", 90, startY + 30, PrintStringUtil.getFormat("senderName")));
        sb.append(SpTemplateUtil.text("55", "0", 90, startY + 50, PrintStringUtil.getFormat("senderTel")));
        // Sender address lines come pre-positioned from setSenderAddress.
        sb.append(PrintStringUtil.getFormat("senderAddrs"));

        startX = 288;
        startY = 380;
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 10, "Actual Wgt:"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 160, startY + 10, PrintStringUtil.getFormat("actualWeight")));
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 40, "Chargeable Wgt:"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 200, startY + 40, PrintStringUtil.getFormat("chargeableWeight")));
        startX = 288;
        startY = 460;

        // Bold is switched on only for the two titles and off again before their values. setCOD
        // and setDDP write the titles only when those services apply.
        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 10, PrintStringUtil.getFormat("CODTitle")));
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 40, PrintStringUtil.getFormat("DDPTitle")));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 60, startY + 10, PrintStringUtil.getFormat("CODFee")));
        sb.append(SpTemplateUtil.text("24", "0", startX + 60, startY + 40, PrintStringUtil.getFormat("DDPCustId")));

        startX = 0;
        startY = 540;
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 10, "Description"));
        sb.append(PrintStringUtil.getFormat("entrustedDescription"));

        startX = 288;
        startY = 540;
        // Freight and total values come from setPaymentMethodAndCharge, which may have overwritten
        // the source-currency amounts with destination ones.
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 10, "Freight:"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 110, startY + 10, PrintStringUtil.getFormat("freightCharge")));
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 40, "Total:"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 80, startY + 40, PrintStringUtil.getFormat("totalPrice")));
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 70, "Payment Method"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 100, PrintStringUtil.getFormat("paymentType")));

        startX = 288;
        startY = 680;
        // The remark section spans y 680 to 790 on the right half. The lines come from setRemark.
        sb.append(SpTemplateUtil.text("24", "0", startX + 10, startY + 10, "remark"));
        sb.append(PrintStringUtil.getFormat("remark"));

        startX = 0;
        startY = 750;
        // The declared value row sits in the strip between the line at 750 and the box bottom at
        // 790.
        sb.append(SpTemplateUtil.text("55", "0", startX + 10, startY + 15, "Declared Value:"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 150, startY + 10, PrintStringUtil.getFormat("declaredValue")));

        sb.append(SpTemplateUtil.end());

        // Resolves the placeholders in the layout now, using the values the setters have already
        // written. The finished block is stored as "data" for the final substitution in
        // assemblyCommand.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    /**
     * 设置面单页码
     * 内陆转海外第二张面单的页码为1/N+1
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setPageNumber(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Returns without writing "pageNumber" when either argument is null.
        if (map == null || pickupBean == null) {
            return;
        }
        // 页码
        List<String> subWaybillNoList = pickupBean.getSubWaybillNos();
        int subWaybillNum = 0;
        if (subWaybillNoList != null) {
            subWaybillNum = subWaybillNoList.size();
        }
        // The first number is always 1 and the total counts the main waybill plus its
        // sub-waybills. For example, 3 sub-waybill numbers give "1/4", and a null or empty list
        // gives "1/1".
        map.put("pageNumber", String.format("%s/%s", 1, subWaybillNum + 1));
    }

    /**
     * 打印国家代码和国家热线
     */
    public void setCountryCode(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // Public, unlike the other setters. It writes both "countryCode" and "CountryHotline", the
        // key drawn top-right by setData.
        if (map == null || printPickupBean == null) {
            return;
        }
        String countryCode = printPickupBean.getDestCountry();
        // An empty destination country returns before either key is written, so no hotline is
        // chosen.
        if (PrintStringUtil.isEmpty(countryCode)) {
            return;
        } else {
            map.put("countryCode", countryCode);
        }

        // 根据目的国家代码打印对应的国家热线
        if ("AU".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "1300000001");

        } else if ("HK".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "20000002");

        } else if ("JP".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "120000003");

        } else if ("KR".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "800000004");

        } else if ("MY".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "1800000005");

        } else if ("SG".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "18000000006");

        } else if ("TW".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "800000007");

        } else if ("TH".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "020000008");

        } else if ("US".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "8550000009");

        } else if ("VN".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "18000010");

        } else if ("RU".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "+8(800)0000011");

        } else if ("MO".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline" , "20000012");

        } else {
            map.put("CountryHotline" , "+86 0000013");
        }
    }


    /**
     * Builds a complete text command for the English product name, horizontally centred in the top
     * part of the first box.
     */
    private void setEnProductName(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        String enProductName = pickupBean.getEnProductName();
        if (PrintStringUtil.isEmpty(pickupBean.getEnProductName())) {
            return;
        }

        // Estimates 13 dots per character and centres within a 192-dot span starting at x=380. An
        // 8-character name gives length 104, offset (192-104)/2=44 and x=424; a 15-character name
        // gives 195, offset -1 from integer division, and x=379.
        int length = enProductName.length() * 13;
        int offset = (192 - length) / 2;
        String s = SpTemplateUtil.text("24", "0", offset + 380, 60, enProductName);
        map.put("enProductName", s);
    }

    /**
     * 设置增值服务，内陆转国际
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setValueAddedServices(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Collects one abbreviation per qualifying added service, each followed by a space. The
        // key is written only if at least one abbreviation is found.
        StringBuilder valueAddedBuilder = new StringBuilder();
        if (map == null || pickupBean == null) {
            return;
        }
        List<PrintAddServiceVoReq> valueAddedServiceList = pickupBean.getAddServiceDetail();
        if (valueAddedServiceList != null && valueAddedServiceList.size() != 0) {
            for (PrintAddServiceVoReq printAddServiceVoReq : valueAddedServiceList) {
                // An entry qualifies only when it is non-null, has a non-empty fee code, has a
                // non-null service fee that is not zero, and has a service type with a non-empty
                // abbreviation.
                if (printAddServiceVoReq != null && !PrintStringUtil.isEmpty(printAddServiceVoReq.getFeeCode())) {
                    HashMap<String, String> valueAddedAbbreviation = ValueAddedServiceConstant.getValueAddedAbbreviation();
                    // The abbreviation lookup is keyed by getServiceType, even though the filter
                    // above tests getFeeCode.
                    String avsFeeCode = printAddServiceVoReq.getServiceType();
                    if (printAddServiceVoReq.getServiceFee() != null && printAddServiceVoReq.getServiceFee().doubleValue() != 0
                            && valueAddedAbbreviation != null && !PrintStringUtil.isEmpty(valueAddedAbbreviation.get(avsFeeCode))) {
                        valueAddedBuilder.append(valueAddedAbbreviation.get(avsFeeCode));
                        valueAddedBuilder.append(' ');
                    }
                }
            }
        }

        String valueAddedString = valueAddedBuilder.toString();
        // 以英文的方式进行分行，一次两行，一行12个英文
        if (!PrintStringUtil.isEmpty(valueAddedString)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            // Wraps into at most 2 lines of 12 characters, breaking at spaces. The dynamicLoading
            // arguments include 390, the x of the "Additional Services:" label, and 200, the
            // bottom edge of the first box.
            List<String> subList = PrintStringUtil.engStringToList(valueAddedString, 2, 12, keySet);
            String valueAddedCommand = TemplateData.dynamicLoading(subList, 130, 30, 390, 24, 200);
            map.put("valueAddedService", valueAddedCommand);
        }
    }

    /**
     * 设置收件人姓名、电话
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setReceiverNameAndTel(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Prefers the mobile number and falls back to the landline only when the mobile is empty.
        String receiverName = pickupBean.getConsigneeContact(); // 收件人
        String receiverTel = pickupBean.getConsigneeMobile(); // 收件人电话-手机
        if (PrintStringUtil.isEmpty(receiverTel)) {
            receiverTel = pickupBean.getConsigneeTel(); // 收件人电话-固定电话
        }
        // The key is skipped only when both name and telephone are empty; if either is present the
        // pair is formatted with a space between.
        if (PrintStringUtil.isEmpty(receiverTel) && PrintStringUtil.isEmpty(receiverName)) {
            return;
        }
        map.put("receiverNameAndTel", String.format("%s %s", receiverName, receiverTel));
    }

    /**
     * 设置收件人地址
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setReceiverAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        List<String> subList = new ArrayList<>();
        // For G-project data the address is masked by hidePrintSecretAddressToStar before anything
        // else, so the postcode is appended to the masked text.
        String addr = pickupBean.getConsigneeAddr();
        if (TemplateData.isGproject(mPickupBean)) {
            // G项目数据隐藏地址
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(addr);
        // A non-empty postcode is appended in parentheses. For example, "12 Main St" with postcode
        // "2000" becomes "12 Main St(2000)".
        if (!PrintStringUtil.isEmpty(pickupBean.getAddresseePostCode())) {
            stringBuilder.append("(");
            stringBuilder.append(pickupBean.getAddresseePostCode());
            stringBuilder.append(")");
        }
        String addrWithPostCode = stringBuilder.toString();
        // Text with no Chinese characters is word-wrapped into at most 3 lines of 38 characters,
        // breaking at space, comma or "(" so the postcode can start a new line. Text with Chinese
        // characters is cut into 3 lines of 19 characters, half the English width.
        if (!PrintStringUtil.isEmpty(addrWithPostCode) && !PrintStringUtil.haveChinese(addrWithPostCode)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            keySet.add(',');
            keySet.add('(');
            subList = PrintStringUtil.engStringToList(addrWithPostCode, 3, 38, keySet);
        } else {
            subList = PrintStringUtil.stringToList(addrWithPostCode, 3, 19);
        }
        // The last argument, 380, matches the horizontal line that ends the receiver section.
        String subAddrs1 = TemplateData.dynamicLoading(subList, 275, 30, 50, 24, 380);
        map.put("receiverAddrs", subAddrs1);
    }

    /**
     * 设置发件人公司名称
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setSenderCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The English company name is preferred and the local one is the fallback. When both are
        // empty the key is not written.
        String senderCompany = pickupBean.getEnglishDeliveryCompany(); // 寄件人公司
        if (PrintStringUtil.isEmpty(senderCompany)) {
            senderCompany = pickupBean.getDeliveryCompany();
        }
        if (PrintStringUtil.isEmpty(senderCompany)) {
            return;
        }
        map.put("senderCompany", senderCompany);
    }

    /**
     * 设置发件人姓名
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setSenderName(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Same fallback as the company name: English contact first, then the local contact name.
        String senderName = pickupBean.getEnglishDeliveryContact(); // 寄件人
        if (PrintStringUtil.isEmpty(senderName)) {
            senderName = pickupBean.getDeliveryContact();
        }
        if (PrintStringUtil.isEmpty(senderName)) {
            return;
        }
        map.put("senderName", senderName);
    }

    /**
     * 设置发件人电话
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setSenderTel(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Mobile first, then landline, matching the receiver telephone rule.
        String senderTel = pickupBean.getDeliveryMobile(); // 寄件人电话（手机）
        if (PrintStringUtil.isEmpty(senderTel)) {
            senderTel = pickupBean.getDeliveryTel();
        }
        if (PrintStringUtil.isEmpty(senderTel)) {
            return;
        }
        map.put("senderTel", senderTel);
    }

    /**
     * 设置发件人地址
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setSenderAddress(Map<String, Object> map, PrintPickupBean pickupBean) {
        List<String> subList = new ArrayList<>();
        // The English address is masked for G-project data before its emptiness is tested. The
        // local address is used, and masked the same way, only when that result is empty.
        String addr = pickupBean.getEnglishDeliveryAddr(); // 寄件人地址
        if (TemplateData.isGproject(mPickupBean)) {
            // G项目数据隐藏地址
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        if (!PrintStringUtil.isEmpty(addr)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            keySet.add(',');
            // The English address wraps into at most 3 lines of 34 characters at spaces or commas.
            // The local address is cut into 3 lines of 17 characters.
            subList = PrintStringUtil.engStringToList(addr, 3, 34, keySet);
        } else {
            addr = pickupBean.getDeliveryAddr();
            if (TemplateData.isGproject(mPickupBean)) {
                // G项目数据隐藏地址
                addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
            }
            subList = PrintStringUtil.stringToList(addr, 3, 17);
        }
        // Uses font "55" like the other sender fields. The last argument, 540, matches the line
        // that closes the sender section.
        String subAddrs1 = TemplateData.dynamicLoading(subList, 460, 25, 10, 55, 540);
        map.put("senderAddrs", subAddrs1);
    }

    /**
     * 设置实际重量
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setActualWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // A null weight leaves the key unset. A positive weight becomes the getDoubleToStr text
        // plus " Kg". Zero or a negative weight stores the Integer 0, not a string.
        BigDecimal actualWeight = pickupBean.getRealWeight(); // 货物重量
        if (actualWeight != null) {
            double actualWeightD = actualWeight.doubleValue();
            if (actualWeightD > 0) {
                map.put("actualWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(actualWeightD), "Kg"));
            } else {
                map.put("actualWeight", 0);
            }
        }
    }

    /**
     * 设置计费重量
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setChargeableWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Same rules as the actual weight, applied to getPkgWeight under the "chargeableWeight"
        // key.
        BigDecimal pkgWeight = pickupBean.getPkgWeight(); // 计费重量
        if (pkgWeight != null) {
            double pkgWeightD = pkgWeight.doubleValue();
            if (pkgWeightD > 0) {
                map.put("chargeableWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(pkgWeightD), "Kg"));
            } else {
                map.put("chargeableWeight", 0);
            }
        }
    }


    //COD
    private void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        //判断是否需要打印COD
        if (!TemplateData.isNeedPrintCOD(pickupBean)) {
            return;
        }
        //获取COD金额
        String CODFee = PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail()).get("IN01").getAttribute1();
        //获取币种类型
        String destCurrencyCode = pickupBean.getDestCurrencyCode();
        map.put("CODTitle", "COD");
        // The currency code comes first. For example, destination currency "USD" with attribute1
        // "100" prints "USD 100".
        map.put("CODFee", String.format("%s %s", destCurrencyCode, CODFee));
    }

    private void setDDP(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        // DDP is shown only when a tax settlement code exists. Code "123" prints as "A/C:123"
        // under the bold "DDP" title.
        if (PrintStringUtil.isEmpty(pickupBean.getTaxSettlementCode())) {
            return;
        }
        map.put("DDPTitle", "DDP");
        map.put("DDPCustId", String.format("A/C:%s", pickupBean.getTaxSettlementCode()));
    }


    /**
     * 设置托寄物描述， 内陆转海外第二张联存在
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setEntrustedDescription(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder descriptionBuilder = new StringBuilder();
        if (map == null || pickupBean == null) {
            return;
        }

        // Each cargo item contributes "englishName:quantity;". For example, two items give
        // "Shoes:2;Bag:1;".
        List<PrintHmtCargoInfo> printHmtCargoInfoList = pickupBean.getHmtCargoList();
        if (printHmtCargoInfoList != null && !printHmtCargoInfoList.isEmpty()) {
            int size = printHmtCargoInfoList.size();
            for (int i = 0; i < size; i++) {
                String entrustedName = printHmtCargoInfoList.get(i).getEnglishName();
                String quantity = printHmtCargoInfoList.get(i).getQuantity();
                //格式:产品名称:数量;
                descriptionBuilder.append(String.format("%s:%s", entrustedName, quantity));
                descriptionBuilder.append(';');
            }
        }

        String description = descriptionBuilder.toString();
        if (!PrintStringUtil.isEmpty(description)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(';');
            //补白规则为5行，一行22个字符，中间使用;进行填充，所以在分割的时候必须使用此字符进行分割
            List<String> subList = PrintStringUtil.engStringToList(description, 5, 22, keySet);
            //动态加载托寄物描述
            String entrustedDescription = TemplateData.dynamicLoading(subList, 590, 30, 10, 24, 750);
            map.put("entrustedDescription", entrustedDescription);
        }
    }

    /**
     * 设置运费额
     *
     * @param map       面单数据集
     * @param pkgFreightD 运费
     * @param currencyCode 符号
     */
    private void setFreightCharge(Map<String, Object> map, double pkgFreightD, String currencyCode) {
        // A positive amount is written as "<amount> <currency>". Zero or below writes the string
        // "0" with no currency.
        if(pkgFreightD > 0) {
            map.put("freightCharge", String.format("%s %s", PrintStringUtil.getDoubleToStr(pkgFreightD), currencyCode));
        } else {
            map.put("freightCharge", "0");
        }
    }

    /**
     * 设置总费用
     *
     * @param map       面单数据集
     * @param totalCharge 总费用
     * @param currencyCode 符号
     */
    private void setTotalCharge(Map<String, Object> map, double totalCharge, String currencyCode) {
        // Same format and zero rule as setFreightCharge, under the "totalPrice" key.
        if(totalCharge > 0) {
            map.put("totalPrice", String.format("%s %s", PrintStringUtil.getDoubleToStr(totalCharge), currencyCode));
        } else {
            map.put("totalPrice", "0");
        }
    }
    
    /**
     * 设置付款方式、运费额、总费用（目的地）
     *
     * @param map       面单数据集
     * @param pickupBean 面单对象
     */
    private void setPaymentMethodAndCharge(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        
        // 运费额（源地）
		BigDecimal pkgFreight = pickupBean.getPkgFreight();
		// 总费用（源地）
		double totalCharge = pickupBean.getTotalFee();
		
        if (pkgFreight != null) {
            setFreightCharge(map, pkgFreight.doubleValue(), "CNY");
        }
        
        setTotalCharge(map, totalCharge, "CNY");

        String mPayMethodStr = "";

        // 获取付款方式
        String mPayMethod = mPickupBean.getPayMethod();
        // An empty pay method still writes "paymentType" as an empty string, but returns before
        // any destination amounts are applied.
        if (PrintStringUtil.isEmpty(mPayMethod)) {
            map.put("paymentType", mPayMethodStr);
            return;
        }
        // 寄付
        if ("1".equals(mPayMethod) || "6".equals(mPayMethod) || "7".equals(mPayMethod)
                || "10".equals(mPayMethod) || "4".equals(mPayMethod)) {
            mPayMethodStr = "Shipper Pay";
            // 到付
        } else if ("2".equals(mPayMethod) || "15".equals(mPayMethod)) {
            mPayMethodStr = "Recceiver Pay";
			// 运费额（目的地）
			double pkgFreightD = pickupBean.getDestPkgFreight();
			// 总费用（目的地）
			double mTotalFeeD = pickupBean.getDestTotalFee();
			// 设置币种
			String currency = pickupBean.getDestCurrencyCode();
			// The receiver pays at the destination, so freight and total are overwritten with
			// destination amounts in the destination currency.
			setFreightCharge(map, pkgFreightD, currency);
            setTotalCharge(map, mTotalFeeD, currency);
        } else if ("3".equals(mPayMethod)) {
            mPayMethodStr = "3rd Pay";
        }
        map.put("paymentType", mPayMethodStr);
    }

    /**
     * 设置声明价值、报关价值币种
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setDeclaredValue(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        //获取取货订单的声明价值
        double declareValue = pickupBean.getHmtDeclareValue();
        //获取币种
        String currency = pickupBean.getDeclareCurrency();
        // A positive value is formatted with getSixDoubleToStr, followed by the declaration
        // currency. Zero or below writes the string "0".
        if(declareValue > 0) {
            map.put("declaredValue", String.format("%s %s", PrintStringUtil.getSixDoubleToStr(declareValue), currency));
        } else {
            map.put("declaredValue", "0");
        }

    }

    /**
     * 设置备注
     *
     * @param map          面单数据集
     * @param pickupBean 面单对象
     */
    private void setRemark(Map<String, Object> map, PrintPickupBean pickupBean) {
        List<String> subList = new ArrayList<>();
        if (map == null || mPickupBean == null) {
            return;
        }
        String remark = pickupBean.getRemark();
        // An empty remark leaves subList empty, but "remark" is still written with whatever
        // dynamicLoading returns for no lines.
        if (!PrintStringUtil.isEmpty(remark)) {
            if (!PrintStringUtil.haveChinese(remark)) {
                Set<Character> keySet = new HashSet<>();
                keySet.add(' ');
                keySet.add(',');
                // English text wraps into 2 lines of 22 characters at spaces or commas. Text with
                // Chinese characters is cut into 2 lines of 11.
                subList = PrintStringUtil.engStringToList(remark, 2, 22, keySet);
            } else {
                subList = PrintStringUtil.stringToList(remark, 2, 11);
            }
        }
        // Uses x=298, the same as the "remark" label (288+10), and ends at 790, the bottom of the
        // main box.
        String remarkCommand = TemplateData.dynamicLoading(subList, 720, 30, 298, 24, 790);
        map.put("remark", remarkCommand);
    }

}
