/*
 * Builds the printer command text for the second page of an international combined waybill label,
 * for either a mother or a son waybill. assemblyCommand first fills a shared key/value map from
 * the pickup bean through a chain of private setters. It then calls setData, which lays out the
 * whole page from placeholders for those keys and stores the result under "data". Finally the
 * template command lines are filled from the same map. Most setters also bake fixed y coordinates
 * into their commands, and those must stay in step with the row positions that setData computes.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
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
 * Label template whose output differs mainly on mIsMomWaybill: mother waybills get a sender block
 * with company, name/phone and a three-line address, while son waybills get a barcode and a
 * one-line sender summary. The state it reads (mPickupBean, mIsMomWaybill, mIsSignedBack,
 * mCurrSonIndex, templateCommand) is held by SpTemplate.
 */
public class SpIntMainUniteSecondTemplate extends SpTemplate{

    /**
     * mCurrSonIndex is later used as a direct index into the bean's sub-waybill list, so for a son
     * label it must be a valid position in that list.
     */
    public SpIntMainUniteSecondTemplate(PrintPickupBean pickupBean, boolean isMomWaybill,
                               boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // templateCommand is used in place, not copied, so the empty entry added below ends up in
        // that list itself.
        List<String> tempSenderCommands = templateCommand;
        // The empty trailing element makes the join end with a newline after the last template
        // line.
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        // TemplateData seeds the map with keys this class never writes itself, such as
        // "pagination" and "now", which setData reads.
        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        templateData.setIntCompleteTime(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        Map<String, Object> map = templateData.getTemplateMap();
        // Every setter must run before setData, because setData's final formatFromMap can only
        // fill keys that are already in the map. The setters only put values and do not read one
        // another's keys, so their order among themselves does not matter.
        setWaybillConsign(map,mPickupBean);
        setCountryCode(map,mPickupBean);
        setMomWaybillNoCode(map, mPickupBean);
        setSonWaybillNoCode(map, mPickupBean);
        setEnProductName(map, mPickupBean);
        setReceiverNameAndTel(map,mPickupBean);
        setReceiverAddrs(map,mPickupBean);
        setSenderCompany(map,mPickupBean);
        setSenderName(map,mPickupBean);
        setSenderTel(map,mPickupBean);
        setSenderNameAndTel(map,mPickupBean);
        setSenderAddressMom(map,mPickupBean);
        setSenderAddressSon(map,mPickupBean);
        setActualWeight(map, mPickupBean);
        setChargeableWeight(map,mPickupBean);
        setCOD(map,mPickupBean);
        setDDP(map,mPickupBean);
        setEntrustedDescription(map,mPickupBean);
        setPaymentMethodAndCharge(map, mPickupBean);
        setDeclaredValue(map, mPickupBean);
        setRemark(map, mPickupBean);
        // setData must stay last: it renders the page body and stores it as "data", which the
        // template commands then pick up in the next line.
        setData(map);
        // Each getFormat(key) placeholder in the joined template lines is replaced from the map
        // here, including the rendered "data" body.
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Renders the page body top to bottom on an 800 by 576 page. startY is a running cursor: each
     * section advances it by a fixed height, and the next section's horizontal rules are drawn at
     * the new value. The result still holds placeholders, so it is filled from the map once more
     * before being stored.
     */
    private void setData(Map<String, Object> map) {
        // Worked cursor values: hotline at 0, page count at 10, the "now" text at 35, the frame
        // top at 55 and the first rule at 115. After that the mother branch reaches 325, 380, 425,
        // 505 and 675, and the son branch reaches 325, 395, 440, 475, 545 and 705.
        int startY = 0;
        StringBuilder sb = new StringBuilder();

        sb.append(SpTemplateUtil.start("800", "576"));
        sb.append(SpTemplateUtil.right());
        //　设置国家电话号码
        sb.append(SpTemplateUtil.text("24", "0",
                0, 0, "Tel:" + PrintStringUtil.getFormat("CountryHotline")));
        // Alignment commands such as center(), right() and left() apply to the text calls that
        // follow, so every text after one of these calls inherits its alignment until the next
        // one.
        startY += 10;
        sb.append(SpTemplateUtil.center());
        sb.append(SpTemplateUtil.text("24", "0",
                0, startY, PrintStringUtil.getFormat("count")));
        startY += 25;
        sb.append(SpTemplateUtil.right());
        sb.append(SpTemplateUtil.text("55", "0",
                0, startY, PrintStringUtil.getFormat("now")));
        startY += 20;
        sb.append(SpTemplateUtil.left());
        // The outer frame runs from y 55 down to 770, and the vertical dividers below also end at
        // 770, so all sections must fit above that bottom edge.
        sb.append(SpTemplateUtil.box(0, startY, 574, 770, "1"));
        // The waybill number text drawn after this one sits at y 75 for a mother waybill and at y
        // 90 for a son, which leaves room for the son number drawn at y 65.
        sb.append(SpTemplateUtil.text("24", "0",
                20, startY + 20, "Parcel "+ PrintStringUtil.getFormat("pagination")));

        //　设置母运单号、子运单号
        sb.append(SpTemplateUtil.text("24", "0",
                150, mIsMomWaybill?(startY + 20): startY +35,
                PrintStringUtil.getFormat("momBillnumberFormat")));
        // Only son labels show both numbers: the son number at y 65 above the mother number at y
        // 90.
        if (!mIsMomWaybill){
            sb.append(SpTemplateUtil.text("24", "0",
                    150, startY +10,
                    PrintStringUtil.getFormat("sonOrMomBillnumberFormat")));
        }

        // The cursor moves to 115, the top of the sender and QR section.
        startY += 60;
        // The five calls differ only in their starting x (0 to 4) and share the same y. The same
        // pattern marks every full-width rule below.
        sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
        // The mother waybill shows the sender in this section. Its company and name/phone are at y
        // 125 and 155, and the address command from setSenderAddressMom carries its own
        // coordinates, starting at y 200.
        if (mIsMomWaybill) {
            // The same img payload is drawn in the son branch further down, at x 5 and y startY +
            // 5.
            sb.append(SpTemplateUtil.img("8", "56",
                    10, startY + 10, "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
            sb.append(SpTemplateUtil.text("55", "0",
                    80, startY + 10,
                    PrintStringUtil.getFormat("senderCompany")));
            sb.append(SpTemplateUtil.text("55", "0",
                    80, startY + 40,
                    PrintStringUtil.getFormat("sendNameAndTel")));
            // Appended without a text() wrapper because the "senderAddrsMom" value is already a
            // finished command block built by TemplateData.dynamicLoading.
            sb.append(PrintStringUtil.getFormat("senderAddrsMom"));
        } else {
            // Waybill numbers of exactly 15 characters use barcode parameter "1" and font "55" for
            // the printed number. Any other length, including a null or empty number, uses "2" and
            // font "24".
            if (!PrintStringUtil.isEmpty(mPickupBean.getWaybillNo()) && mPickupBean.getWaybillNo().length() == 15
            ) {
                // With startY at 115, the barcode starts at y 145 and the number text under it at
                // y 255.
                sb.append(SpTemplateUtil.barcode("B", "128", "1"
                        , "1", "85", 20, startY + 30,
                        PrintStringUtil.getFormat("monWaybillNoBarCode")));
                sb.append(SpTemplateUtil.text("55", "0",
                        20, startY + 140,
                        PrintStringUtil.getFormat("momBillnumberFormat")));
            }else {
                sb.append(SpTemplateUtil.barcode("B", "128", "2"
                        , "1", "85", 20, startY + 30, PrintStringUtil.getFormat("monWaybillNoBarCode")));
                sb.append(SpTemplateUtil.text("24", "0",
                        20, startY + 140,
                        PrintStringUtil.getFormat("momBillnumberFormat")));
            }
        }
        // The vertical divider at x 360 splits the section from y 115 to 325. The QR block to its
        // right is placed at x 365 and y 120.
        sb.append(SpTemplateUtil.line(360, startY, 360, startY+210, "1"));
        // getQRContentForSp returns its own command, so a newline is added to keep the next
        // command on a separate line.
        sb.append(TemplateData.getQRContentForSp(mPickupBean, "365", String.valueOf(startY + 5), mIsMomWaybill,
                mCurrSonIndex) + "\n");

        // The cursor moves to 325, the start of the payment and charges area, which both branches
        // share.
        startY += 210;
        sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
        sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
        if (mIsMomWaybill) {
            // The column divider at x 288 runs from y 325 to the frame bottom, splitting every
            // remaining row into a left and a right half.
            sb.append(SpTemplateUtil.line(288, startY, 288, 770, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "Payment 付款方式:"));
            sb.append(SpTemplateUtil.text("24", "0", 10, startY + 45, PrintStringUtil.getFormat("paymentType")));
            // The COD box and its text appear only when isNeedPrintCOD holds, matching setCOD,
            // which fills "CODTitle" and "CODFee" under the same condition.
            if (TemplateData.isNeedPrintCOD(mPickupBean)) {
                sb.append(SpTemplateUtil.box(288, startY + 5, 362, startY + 50, "1"));
                // zoom("2") and setBold("1") are set only for the "COD" title and reset right
                // after it, so the fee and all later text print at normal size and weight.
                sb.append(SpTemplateUtil.zoom("2"));           // cod费
                sb.append(SpTemplateUtil.setBold("1"));
                sb.append(SpTemplateUtil.text("24", "0",
                        291, startY + 5, PrintStringUtil.getFormat("CODTitle")));
                sb.append(SpTemplateUtil.setBold("0"));
                sb.append(SpTemplateUtil.zoom("1"));
                sb.append(SpTemplateUtil.text("24", "0",
                        400, startY + 15, PrintStringUtil.getFormat("CODFee")));
            }
            // Mother layout: cursor at 380. The partial rule starts at x 288, so it closes only
            // the right half under the COD box, and the tax row label sits at y 390.
            startY += 55;
            sb.append(SpTemplateUtil.line(288, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(289, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(290, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(291, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(292, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 10,
                    PrintStringUtil.getFormat("DDPTitle")));
            // Cursor at 425: the weights at y 435 and 465, and the declared value label and amount
            // on the right half.
            startY += 45;
            sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "ACT WT 实重:"+ PrintStringUtil.getFormat("actualWeight")));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 40,
                    "CHG WT 计费重:"+ PrintStringUtil.getFormat("chargeableWeight")));
            sb.append(SpTemplateUtil.text("24", "0",
                    295, startY + 10,
                    "Declared Value 申报价值:"));
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 40, PrintStringUtil.getFormat("declaredValue")));
            // Cursor at 505: the freight at y 515 and the VAS label at y 550. The VAS lines come
            // from setValueAddedServices starting at y 585, and the description lines from
            // setEntrustedDescription starting at y 550.
            startY += 80;
            sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "Freight 运费:"+ PrintStringUtil.getFormat("freightCharge")));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 45, "VAS 增值服务:"));
            // The "valueAddedService" key exists only when at least one service line was built. A
            // newline follows it so the next command starts on its own line.
            sb.append(PrintStringUtil.getFormat("valueAddedService") + "\n");
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 10,
                    "Description 托寄物:"));
            sb.append(PrintStringUtil.getFormat("entrustedDescription"));
            // The 170-unit gap leaves room for the multi-line VAS and description blocks before
            // the totals row at 675.
            startY += 170;
            sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            // Totals row: the total amount is at y 715, and the remark lines from setRemark start
            // at y 713 on the right half.
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "TTL Charge 费用合计:"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY +40, PrintStringUtil.getFormat("totalPrice")));
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 10,
                    "Remark 备注:"));
            sb.append(PrintStringUtil.getFormat("remark"));
        }else {
            // Son layout: the sender strip starts at y 330 with the same img payload, and the
            // company, name and phone are joined on one line at x 75.
            sb.append(SpTemplateUtil.img("8", "56", 5, startY + 5,
                    "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
            sb.append(SpTemplateUtil.text("55", "0",
                    75, startY + 5,
                    PrintStringUtil.getFormat("senderCompany") + "  " + PrintStringUtil.getFormat("senderName") + "  " +
                            PrintStringUtil.getFormat("senderTel")));
            // The "senderAddrsSon" block carries its own coordinates, starting at y 350 as set in
            // setSenderAddressSon.
            sb.append(PrintStringUtil.getFormat("senderAddrsSon"));
            // Cursor at 395. The son rows are shorter than the mother rows so that the extra
            // sender strip still fits above 770.
            startY += 70;
            sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(288, startY, 288, 770, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "Payment 付款方式:"));
            sb.append(SpTemplateUtil.text("24", "0", 10, startY + 45,
                    PrintStringUtil.getFormat("paymentType")));
            if (TemplateData.isNeedPrintCOD(mPickupBean)) {
                // Unlike the mother layout, the COD box starts exactly at the rule (y 395 to 440),
                // and the fee sits 13 units down instead of 15.
                sb.append(SpTemplateUtil.box(288, startY, 362, startY + 45, "1"));
                sb.append(SpTemplateUtil.zoom("2"));           // cod费
                sb.append(SpTemplateUtil.setBold("1"));
                sb.append(SpTemplateUtil.text("24", "0",
                        291, startY, PrintStringUtil.getFormat("CODTitle")));
                sb.append(SpTemplateUtil.setBold("0"));
                sb.append(SpTemplateUtil.zoom("1"));
                sb.append(SpTemplateUtil.text("24", "0",
                        400, startY + 13, PrintStringUtil.getFormat("CODFee")));
            }
            // Cursor at 440: the right-half rule and the tax row label at y 447.
            startY += 45;
            sb.append(SpTemplateUtil.line(288, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(289, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(290, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(291, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(292, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 7,
                    PrintStringUtil.getFormat("DDPTitle")));
            // Cursor at 475: the weights at y 485 and 515.
            startY += 35;
            sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "ACT WT 实重:"+ PrintStringUtil.getFormat("actualWeight")));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 40,
                    "CHG WT 计费重:"+ PrintStringUtil.getFormat("chargeableWeight")));
            sb.append(SpTemplateUtil.text("24", "0",
                    295, startY + 10,
                    "Declared Value 申报价值:"));
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 40, PrintStringUtil.getFormat("declaredValue")));
            // Cursor at 545: the freight at y 555 and the VAS label at y 590. The son VAS lines
            // start at y 620, and the description lines start at y 585.
            startY += 70;
            sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "Freight 运费:"+ PrintStringUtil.getFormat("freightCharge")));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 45,
                    "VAS 增值服务:"));
            sb.append(PrintStringUtil.getFormat("valueAddedService") + "\n");
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 10,
                    "Description 托寄物:"));
            sb.append(PrintStringUtil.getFormat("entrustedDescription"));
            // Cursor at 705: the totals label at y 715 and the amount at y 743. The son remark
            // lines start at y 740.
            startY += 160;
            sb.append(SpTemplateUtil.line(0, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(1, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(2, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(3, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.line(4, startY, 576, startY, "1"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 10,
                    "TTL Charge 费用合计:"));
            sb.append(SpTemplateUtil.text("24", "0",
                    10, startY + 38, PrintStringUtil.getFormat("totalPrice")));
            sb.append(SpTemplateUtil.text("24", "0",
                    300, startY + 10,
                    "Remark 备注:"));
            sb.append(PrintStringUtil.getFormat("remark"));
        }
        // The rendered body is fed through formatFromMap with the same map, so the placeholders
        // written above become real values before the body itself becomes the "data" value.
        sb.append(SpTemplateUtil.end());

        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    /**
     * Puts "Page 2/N" under "count", which setData centres at y 10. N is 2 for mother waybills,
     * and for son waybills it is 1 when isMainlandToIntel is true and 2 otherwise.
     */
    private void setWaybillConsign(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder sb = new StringBuilder();
        int count;
        if (mIsMomWaybill){
            count = 2;
        } else {
            if (pickupBean.isMainlandToIntel()) {
                count = 1;
            } else {
                count = 2;
            }
        }
        sb.append("Page 2/" + count);


        if (!PrintStringUtil.isEmpty(sb.toString())) {
            map.put("count", sb.toString());
        }
    }


    /**
     * 设置母运单条形码
     *
     * @param map
     * @param pickupBean
     */
    private void setMomWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {

        // Nothing is written when the waybill number is null or empty. In that case the
        // placeholders for the mother number and the barcode stay unfilled.
        if (map != null && pickupBean != null) {
            String mWaybillNo = pickupBean.getWaybillNo();
            if (!PrintStringUtil.isEmpty(mWaybillNo)) {
                // The displayed text comes from a localized format string applied to
                // PrintStringUtil.formatBillNumber, while the barcode gets the raw number.
                map.put("momBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_mom_waybill_no_int)
                        , PrintStringUtil.formatBillNumber(mWaybillNo)));
                map.put("monWaybillNoBarCode", mWaybillNo);
            }

        }
    }

    /**
     * 设置子运单条形码
     *
     * @param map
     * @param pickupBean
     */
    private void setSonWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map != null && pickupBean != null) {
            // The son number is picked by mCurrSonIndex. A null or empty list skips this step, but
            // an index beyond the list size would throw.
            if (pickupBean.getSubWaybillNos() != null && !pickupBean.getSubWaybillNos().isEmpty()) {
                String mWaybillNo = pickupBean.getSubWaybillNos().get(mCurrSonIndex);
                if (!PrintStringUtil.isEmpty(mWaybillNo)) {
                    map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_son_waybill_no_int)
                            , PrintStringUtil.formatBillNumber(mWaybillNo)));
                    map.put("sonWaybillNoBarCode", mWaybillNo);
                }
            }
        }
    }

    /**
     * 设置页码
     *
     * @param map
     * @param pickupBean
     */
    private void setPageNumber(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (null != map && null != pickupBean) {
            int subWaybillNum = 0;
            List<String> subWaybillNoList = pickupBean.getSubWaybillNos();
            if (null != subWaybillNoList) {
                subWaybillNum = subWaybillNoList.size();
            }
            map.put("pageNumber", String.format("%s/%s", String.valueOf(1),
                    String.valueOf(subWaybillNum + 1)));
        }
    }

    /**
     * 匹配国家热线电话
     *
     * @param map
     * @param printPickupBean
     */
    public void setCountryCode(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // Puts the raw destination country under "countryCode" and a hotline under
        // "CountryHotline". Codes are matched case-insensitively against twelve fixed entries. Any
        // other non-empty code gets the final fallback, and a null or empty code puts neither key.
        if (null != map && null != printPickupBean) {
            String countryCode = printPickupBean.getDestCountry();
            if (!PrintStringUtil.isEmpty(countryCode)) {
                map.put("countryCode", countryCode);
                if ("AU".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "1300000001");
                } else if ("HK".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "20000001");
                } else if ("JP".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "120000001");
                } else if ("KR".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "800000001");
                } else if ("MY".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "1800000001");
                } else if ("SG".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "18000000001");
                } else if ("TW".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "800000002");
                } else if ("TH".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "020000001");
                } else if ("US".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "8550000001");
                } else if ("VN".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "18000001");
                } else if ("RU".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "+8(800)0000001");
                } else if ("MO".equalsIgnoreCase(countryCode)) {
                    map.put("CountryHotline", "20000002");
                } else {
                    map.put("CountryHotline", "+86 0000001");
                }
            }
        }
    }

    /**
     * 设置产品名称
     *
     * @param map
     * @param pickupBean
     */
    private void setEnProductName(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Centres the product name in a 192-unit area starting at x 380, taking 13 units per
        // character. For example, "EXPRESS" has 7 characters, giving 91, so (192 - 91) / 2 = 50 by
        // integer division and x = 430. Names longer than 14 characters give a negative offset, so
        // x drops below 380.
        if (null != map && null != pickupBean) {
            String enProductName = pickupBean.getEnProductName();
            if (!PrintStringUtil.isEmpty(pickupBean.getEnProductName())) {
                int length = enProductName.length() * 13;
                int offset = (192 - length) / 2;
                String productCommand = SpTemplateUtil.text("24", "0", offset + 380, 60, enProductName);
                map.put("enProductName", productCommand);
            }

        }
    }

    /**
     * 设置增值服务
     *
     * @param map
     * @param pickupBean
     */
    private void setValueAddedServices(Map<String, Object> map, PrintPickupBean pickupBean,
                                              boolean isReceive) {
        // Builds one "abbreviation: fee currency;" entry per add-on service. An entry is skipped
        // when it is null, has an empty fee code, has a null or zero fee, or has no abbreviation
        // for its service type. Note that the abbreviation is looked up by getServiceType, not by
        // the fee code that was checked.
        List<PrintAddServiceVoReq> valueAddedServiceList;
        StringBuilder valueAddedBuilder = new StringBuilder();

        if (map != null && pickupBean != null) {
            valueAddedServiceList = pickupBean.getAddServiceDetail();
            if (valueAddedServiceList != null && valueAddedServiceList.size() != 0) {
                for (PrintAddServiceVoReq printAddServiceVoReq : valueAddedServiceList) {
                    if (printAddServiceVoReq != null && !PrintStringUtil.isEmpty(printAddServiceVoReq.getFeeCode())) {
                        HashMap<String, String> valueAddedAbbreviation = ValueAddedServiceConstant.getValueAddedAbbreviation();
                        String avsFeeCode = printAddServiceVoReq.getServiceType();
                        BigDecimal serviceFee;
                        String currency;
                        // The receiver-pay pass uses the destination fee and the destination
                        // currency code. The shipper pass uses the origin fee with a fixed "CNY".
                        if (isReceive) {
                            serviceFee = printAddServiceVoReq.getDestServiceFee();
                            currency = pickupBean.getDestCurrencyCode();
                        } else {
                            serviceFee = printAddServiceVoReq.getServiceFee();
                            currency = "CNY";
                        }

                        if (serviceFee != null && serviceFee.doubleValue() != 0) {
                            if (valueAddedAbbreviation != null && !PrintStringUtil.isEmpty(valueAddedAbbreviation.get(avsFeeCode))) {
                                valueAddedBuilder.append(valueAddedAbbreviation.get(avsFeeCode) + ": "
                                        + PrintStringUtil.getDoubleToStr(serviceFee.doubleValue()) + currency);
                                valueAddedBuilder.append(';');
                            }
                        }
                    }
                }
            }
        }

        String valueAddedString = valueAddedBuilder.toString();
        // The key is written only when at least one entry was built. So when the second,
        // receiver-pay call finds nothing, the text from the earlier CNY call stays in the map.
        if (!PrintStringUtil.isEmpty(valueAddedString)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(';');
            // ';' is the only preferred break point, so a wrapped line ends at an entry boundary
            // wherever engStringToList can manage it.
            List<String> subList = PrintStringUtil.engStringToList(valueAddedString, 3, 18, keySet);
            String valueAddedCommand;
            // 585 and 620 are the starting y values that sit below the VAS labels at 550 and 590
            // in the mother and son layouts of setData.
            if (mIsMomWaybill){
                valueAddedCommand = TemplateData.dynamicLoading(subList, 585, 30, 10, 24, 680);
            } else {
                valueAddedCommand = TemplateData.dynamicLoading(subList, 620, 30, 10, 24, 700);

            }
            map.put("valueAddedService", valueAddedCommand);
        }
    }

    /**
     * 设置收件人姓名+电话
     *
     * @param map
     * @param pickupBean
     */
    private void setReceiverNameAndTel(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The mobile number is preferred and the fixed-line number is the fallback. The key is set
        // when either the name or the phone is non-empty.
        String receiverName = pickupBean.getConsigneeContact();

        String receiverTel = pickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(receiverTel)) {
            receiverTel = pickupBean.getConsigneeTel();
        }
        if (!PrintStringUtil.isEmpty(receiverTel) || !PrintStringUtil.isEmpty(receiverName)) {
            map.put("receiverNameAndTel", String.format("%s %s", receiverName, receiverTel));
        }

    }

    /**
     * 设置收件人地址
     *
     * @param map
     * @param pickupBean
     */
    private void setReceiverAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String subAddrs1;
        List<String> addresseeList = new ArrayList<>();

        String addr = pickupBean.getConsigneeAddr();//收件人地址
        // For G-project waybills the address is masked with stars before the postcode is appended,
        // so the postcode itself is never masked.
        if (TemplateData.isGproject(mPickupBean)) {//gproject项目
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());//星号替换
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(addr);
        if (!PrintStringUtil.isEmpty(pickupBean.getAddresseePostCode())) {
            stringBuilder.append("(");//添加邮编
            stringBuilder.append(pickupBean.getAddresseePostCode());
            stringBuilder.append(")");
        }

        String addrWithPostCode = stringBuilder.toString();
        // Text that is empty or contains Chinese is split by character with stringToList. Pure
        // Latin text is split by engStringToList, which can break at spaces, commas or the '('
        // that opens the appended postcode.
        if (PrintStringUtil.isEmpty(addrWithPostCode) || PrintStringUtil.haveChinese(addrWithPostCode)) {//没有数据或者有中文，老逻辑
            addresseeList = PrintStringUtil.stringToList(addrWithPostCode, 3, 19);
        } else {//没有中文，改成英文逻辑
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            keySet.add(',');
            keySet.add('(');
            addresseeList = PrintStringUtil.engStringToList(addrWithPostCode, 3, 38, keySet);
        }
        // The result is stored under "receiverAddrs", a key the setData layout does not reference,
        // so it reaches the output only if the template command lines contain it.
        subAddrs1 = TemplateData.dynamicLoading(addresseeList, 275, 30, 50, 24, 380);
        map.put("receiverAddrs", subAddrs1);
    }

    /**
     * 设置寄件人公司
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The English company name is preferred and the other company name is the fallback. Only
        // mother labels cut it to 35 characters; for example, a 40-character name keeps its first
        // 35.
        String senderCompany = pickupBean.getEnglishDeliveryCompany();
        if (PrintStringUtil.isEmpty(senderCompany)) {
            senderCompany = pickupBean.getDeliveryCompany();
        }
        if (!PrintStringUtil.isEmpty(senderCompany)) {
            if (mIsMomWaybill) {//母单超长截断
                senderCompany = senderCompany.length() > 35 ? senderCompany.substring(0, 35) : senderCompany;
            }
            map.put("senderCompany", senderCompany);
        }
    }

    /**
     * 设置寄件人姓名
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderName(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The English contact is preferred, falling back to the other contact field. An empty
        // result leaves the key unset.
        String senderName = pickupBean.getEnglishDeliveryContact();
        if (PrintStringUtil.isEmpty(senderName)) {
            senderName = pickupBean.getDeliveryContact();
        }
        if (!PrintStringUtil.isEmpty(senderName)) {
            map.put("senderName", senderName);
        }
    }

    /**
     * 设置寄件人电话,手机优先打印
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderTel(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The mobile number is preferred and the fixed-line number is the fallback. When both are
        // empty, the method returns before touching the map.
        String senderTel = pickupBean.getDeliveryMobile();
        if (PrintStringUtil.isEmpty(senderTel)) {
            senderTel = pickupBean.getDeliveryTel();
        }
        if (PrintStringUtil.isEmpty(senderTel)) return;
        map.put("senderTel", senderTel);
    }

    /**
     * 设置寄件人姓名+电话
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderNameAndTel(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Repeats the name and phone fallbacks of the two setters above, joins the results with
        // one space and keeps at most 35 characters, matching the mother label's company limit.
        String senderName = pickupBean.getEnglishDeliveryContact();
        if (PrintStringUtil.isEmpty(senderName)) {
            senderName = pickupBean.getDeliveryContact();
        }
        String senderTel = pickupBean.getDeliveryMobile();
        if (PrintStringUtil.isEmpty(senderTel)) {
            senderTel = pickupBean.getDeliveryTel();
        }
        String nameAndTel = senderName + " " + senderTel;
        nameAndTel = nameAndTel.length() > 35 ? nameAndTel.substring(0, 35) : nameAndTel;
        map.put("sendNameAndTel", nameAndTel);
    }

    /**
     * 设置母单寄件人地址
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderAddressMom(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The English address is chosen from the mainland-to-international field, or else from the
        // international shipper English address. When neither yields text, the general delivery
        // address is used and split by character into at most 3 lines of 21, instead of the
        // English split of 3 lines of 42.
        String addr = "";
        List<String> sendAddrsList;
        if (pickupBean.isMainlandToIntel()) {
            addr = pickupBean.getEnglishDeliveryAddr();
        } else if (pickupBean.isInterWaybill()
                && pickupBean.getPrintInterEleBean() != null
                && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getShipperAddressEn())) {
            addr = pickupBean.getPrintInterEleBean().getShipperAddressEn();
        }

        // G-project masking is applied to the English address and again to the fallback address,
        // so whichever source is printed is masked.
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }

        if (!PrintStringUtil.isEmpty(addr)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            keySet.add(',');
            sendAddrsList = PrintStringUtil.engStringToList(addr, 3, 42, keySet);
            // The 42 passed to cutOffLastLine matches the width given to engStringToList. The
            // fallback path pairs 21 with 21 the same way.
            PrintStringUtil.cutOffLastLine(sendAddrsList, 42);
        } else {
            addr = pickupBean.getDeliveryAddr();

            if (TemplateData.isGproject(mPickupBean)) {
                addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
            }

            sendAddrsList = PrintStringUtil
                    .stringToList(addr, 3, 21);

            PrintStringUtil.cutOffLastLine(sendAddrsList, 21);
        }

        // 有邮编则打印
        if (pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getSenderZipCode())) {
            sendAddrsList.add(pickupBean.getPrintInterEleBean().getSenderZipCode());
        }

        // The block starts at y 200, which sits below the company (125) and name/phone (155) lines
        // that setData draws in the mother layout.
        String subAddrs1 = TemplateData.dynamicLoading(sendAddrsList, 200, 20, 10, 55, 300);
        map.put("senderAddrsMom", subAddrs1);
    }

    /**
     * 设置子单寄件人地址
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderAddressSon(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Same source choice and masking as setSenderAddressMom, but with the limits of the
        // narrower son strip: 2 lines of 60 for English text, or 2 lines of 30 by character, and
        // no last-line trimming.
        String addr = "";
        List<String> sendAddrsList;
        if (pickupBean.isMainlandToIntel()) {
            addr = pickupBean.getEnglishDeliveryAddr();
        } else if (pickupBean.isInterWaybill()
                && pickupBean.getPrintInterEleBean() != null
                && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getShipperAddressEn())) {
            addr = pickupBean.getPrintInterEleBean().getShipperAddressEn();
        }

        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }

        if (!PrintStringUtil.isEmpty(addr)) {
            Set<Character> keySet = new HashSet<>();
            keySet.add(' ');
            keySet.add(',');
            sendAddrsList = PrintStringUtil.engStringToList(addr, 2, 60, keySet);
        } else {
            addr = pickupBean.getDeliveryAddr();

            if (TemplateData.isGproject(mPickupBean)) {
                addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
            }

            sendAddrsList = PrintStringUtil
                    .stringToList(addr, 2, 30);
        }

        // 有邮编则打印
        if (pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getSenderZipCode())) {
            sendAddrsList.add(pickupBean.getPrintInterEleBean().getSenderZipCode());
        }

        // The block starts at y 350 and x 75, under the sender line that setData draws at y 330
        // and x 75 in the son layout.
        String subAddrs1 = TemplateData.dynamicLoading(sendAddrsList, 350, 15, 75, 55, 400);
        map.put("senderAddrsSon", subAddrs1);
    }

    /**
     * 设置寄件人国家
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderCountry(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getSenderCountry())) {
            map.put("senderCountry", pickupBean.getPrintInterEleBean().getSenderCountry());
        }
    }

    /**
     * 设置寄件人邮编
     *
     * @param map
     * @param pickupBean
     */
    private void setSenderZipCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getSenderZipCode())) {
            map.put("senderZipCode", pickupBean.getPrintInterEleBean().getSenderZipCode());
        }
    }

    /**
     * 设置实重
     *
     * @param map
     * @param pickupBean
     */
    private void setActualWeight(Map<String, Object> map, PrintPickupBean pickupBean) {

        // A positive weight becomes a formatted number followed by "Kg". Zero or a negative weight
        // stores the integer 0. A null weight leaves the key unset.
        BigDecimal actualWeight = pickupBean.getRealWeight();
        double actualWeightD = 0;
        if (actualWeight != null) {
            actualWeightD = actualWeight.doubleValue();
            if (actualWeightD > 0) {
                map.put("actualWeight", String.format("%s%s", PrintStringUtil.getDoubleToStr(actualWeightD), "Kg"));
            } else {
                map.put("actualWeight", 0);
            }
        }
    }

    /**
     * 设置计费重量
     *
     * @param map
     * @param pickupBean
     */
    private void setChargeableWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Same rules as the actual weight, applied to the bean's package weight: a positive value
        // gets "Kg", otherwise the integer 0, and null leaves the key unset.
        double pkgWeightD = 0.0D;
        BigDecimal pkgWeight = pickupBean.getPkgWeight();
        if (pkgWeight != null) {
            pkgWeightD = pkgWeight.doubleValue();
            if (pkgWeightD > 0) {
                map.put("chargeableWeight", String.format("%s%s", PrintStringUtil.getDoubleToStr(pkgWeightD), "Kg"));
            } else {
                map.put("chargeableWeight", 0);
            }
        }
    }

    private void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Assumes the services map holds an IN01 entry whenever isNeedPrintCOD is true, since the
        // entry is dereferenced without a check. Attribute1 is followed directly by the
        // destination currency code, so "100" and "USD" give "100USD".
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            String CODFee = PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail())
                    .get("IN01").getAttribute1();
            String destCurrencyCode = pickupBean.getDestCurrencyCode();
            map.put("CODTitle", "COD");
            map.put("CODFee", String.format("%s%s", CODFee, destCurrencyCode));
        }

    }

    /**
     * 设置DDP/DDU
     *
     * @param map
     */
    private void setDDP(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Maps the tax payment code to a label: 2 and 4 give the two listed terms, and 3 gives the
        // third-party label. Any other code stores an empty string, so the tax row prints blank
        // instead of an unfilled placeholder.
        if (map != null && pickupBean != null) {
            if (pickupBean.getTaxPaymethod() == 2) {//ddu
                map.put("DDPTitle", "DDU 税金到付");
            } else if (pickupBean.getTaxPaymethod() == 4) {//ddp
                map.put("DDPTitle", "DDP 税金寄付");
            } else if (pickupBean.getTaxPaymethod() == 3) {//第三方付款
                map.put("DDPTitle", "SJDFF 税金转第三方付");
            } else {
                map.put("DDPTitle", "");
            }
        }
    }

    /**
     * 托寄物
     *
     * @param map
     * @param pickupBean
     */
    private void setEntrustedDescription(Map<String, Object> map, PrintPickupBean pickupBean) {
        final int size;
        String entrustedName;
        String quantity;
        StringBuilder descriptionBuilder = new StringBuilder();

        // Each cargo item adds "englishName:quantity;". For example, items ("Shoes", "2") and
        // ("Bag", "1") give "Shoes:2;Bag:1;". A null or empty cargo list leaves the key unset.
        if (null != map && null != pickupBean) {
            List<PrintHmtCargoInfo> printHmtCargoInfoList = pickupBean.getHmtCargoList();
            if (printHmtCargoInfoList != null && !printHmtCargoInfoList.isEmpty()) {
                size = printHmtCargoInfoList.size();
                for (int i = 0; i < size; i++) {
                    entrustedName = printHmtCargoInfoList.get(i).getEnglishName();
                    quantity = printHmtCargoInfoList.get(i).getQuantity();
                    descriptionBuilder.append(String.format("%s:%s", entrustedName, quantity));
                    descriptionBuilder.append(';');
                }
            }
        }

        String description = descriptionBuilder.toString();
        if (!PrintStringUtil.isEmpty(description)) {
            String entrustedDescription;
            Set<Character> keySet = new HashSet<>();
            keySet.add(';');
            // The description is split at ';' into up to 4 lines of 22, starting at y 550 (mother)
            // or 585 (son) in the right half at x 300.
            List<String> subList = PrintStringUtil.engStringToList(description, 4, 22, keySet);
            if (mIsMomWaybill){
                entrustedDescription = TemplateData.dynamicLoading(subList, 550, 30, 300, 24, 670);
            } else {
                entrustedDescription = TemplateData.dynamicLoading(subList, 585, 30, 300, 24, 705);
            }
            map.put("entrustedDescription", entrustedDescription);
        }
    }

    /**
     * 设置运费
     *
     * @param map
     * @param pkgFreightD
     */
    private void setFreightCharge(Map<String, Object> map, double pkgFreightD, String currencyCode) {

        // A positive freight is formatted and followed by the currency code. Zero, negative or
        // unset values become the plain string "0", without any currency.
        if (pkgFreightD > 0) {
            map.put("freightCharge", String.format("%s%s", PrintStringUtil.getDoubleToStr(pkgFreightD), currencyCode));
        } else {
            map.put("freightCharge", "0");
        }
    }

    /**
     * 设置总费用
     *
     * @param map
     * @param costPrice
     */
    private void setTotalCharge(Map<String, Object> map, double costPrice, String currencyCode) {

        // Uses the same rule as setFreightCharge: a positive total gets its currency code, and
        // anything else is the string "0".
        if (costPrice > 0) {
            map.put("totalPrice", String.format("%s%s", PrintStringUtil.getDoubleToStr(costPrice), currencyCode));
        } else {
            map.put("totalPrice", "0");
        }
    }

    /**
     * 设置付款方式、运费和总费用
     *
     * @param map
     * @param pickupBean
     */
    private void setPaymentMethodAndCharge(Map<String, Object> map, PrintPickupBean pickupBean) {
        // First writes freight, total and VAS in CNY from the origin fields. The freight is
        // skipped when getPkgFreight is null.
        if (null == map || null == mPickupBean) {
            return;
        }
        BigDecimal pkgFreight = pickupBean.getPkgFreight();
        double pkgFreightD;
        double mTotalFeeD;

        double totalCharge = pickupBean.getTotalFee();
        if (pkgFreight != null) {
            pkgFreightD = pkgFreight.doubleValue();
            setFreightCharge(map, pkgFreightD, "CNY");
        }
        setTotalCharge(map, totalCharge, "CNY");
        setValueAddedServices(map, pickupBean, false);


        String currency;
        String mPayMethod = mPickupBean.getPayMethod();
        String mPayMethodStr = "";
        if (!PrintStringUtil.isEmpty(mPayMethod)) {
            // Pay codes 1, 4, 6, 7 and 10 print as shipper pay. Codes 2 and 15 print as receiver
            // pay. Code 3 prints as third-party pay. Any other or empty code leaves "paymentType"
            // as an empty string.
            if ("1".equals(mPayMethod) || "6".equals(mPayMethod) || "7".equals(mPayMethod) || "10".equals(mPayMethod)
                    || "4".equals(mPayMethod)) {
                mPayMethodStr = "Shipper Pay 寄付";
            } else if ("2".equals(mPayMethod) || "15".equals(mPayMethod)) {
                // For receiver pay, the freight and total are overwritten with destination values
                // and currency, and the VAS list is rebuilt with destination fees. This second
                // pass depends on running after the CNY pass above.
                mPayMethodStr = "Receiver Pay 到付";
                pkgFreightD = pickupBean.getDestPkgFreight();
                mTotalFeeD = pickupBean.getDestTotalFee();
                currency = pickupBean.getDestCurrencyCode();

                setFreightCharge(map, pkgFreightD, currency);  // 到付运费
                setTotalCharge(map, mTotalFeeD, currency);
                setValueAddedServices(map, pickupBean, true);
            } else if ("3".equals(mPayMethod)) {
                mPayMethodStr = "3rd Pay 转第三方";
            }
        }
        map.put("paymentType", mPayMethodStr);
    }

    /**
     * 设置申报价值
     *
     * @param map
     */
    private void setDeclaredValue(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (null == map || null == mPickupBean) {
            return;
        }
        // A positive declared value is formatted by getSixDoubleToStr and followed by the declared
        // currency. Otherwise the string "0" is stored.
        double declareValue = pickupBean.getHmtDeclareValue();
        String currency = pickupBean.getDeclareCurrency();
        if (declareValue > 0) {
            map.put("declaredValue", String.format("%s%s", PrintStringUtil.getSixDoubleToStr(declareValue), currency));
        } else {
            map.put("declaredValue", "0");
        }
    }

    /**
     * 设置备注
     *
     * @param map
     */
    private void setRemark(Map<String, Object> map, PrintPickupBean pickupBean) {
        String remarkCommand;
        List<String> subList = new ArrayList<>();
        // Unlike most setters, this one always writes "remark", even for an empty remark, by
        // passing an empty list to dynamicLoading.
        if (null == map || null == mPickupBean) {
            return;
        }

        String remark = pickupBean.getRemark();
        if (!PrintStringUtil.isEmpty(remark)) {
            // Remarks containing Chinese are split by character into 2 lines of 11. Latin text is
            // split into 2 lines of 22, breaking at spaces or commas.
            if (PrintStringUtil.haveChinese(remark)) {
                subList = PrintStringUtil.stringToList(remark, 2, 11);
            } else {
                Set<Character> keySet = new HashSet<>();
                keySet.add(' ');
                keySet.add(',');
                subList = PrintStringUtil.engStringToList(remark, 2, 22, keySet);
            }

        }
        // 713 and 740 match the remark area in setData, which starts about 28 units (mother) or 25
        // units (son) below the "Remark" label row.
        if (mIsMomWaybill){
            remarkCommand = TemplateData.dynamicLoading(subList, 713, 30, 300, 24, 770);
        } else {
            remarkCommand = TemplateData.dynamicLoading(subList, 740, 30, 300, 24, 770);
        }
        map.put("remark", remarkCommand);
    }
}
