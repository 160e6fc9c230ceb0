/*
 * Builds the command text for a desk-printer waybill label. assemblyCommand joins the head, body
 * and end command lists into one template. It then fills a map from the pickup bean through
 * TemplateData and the inherited setters. Next, setData lays out the label's positioned fields as
 * one block and stores it in that same map. Finally the joined template is formatted from the map.
 * The mother-waybill and signed-back flags decide which waybill numbers are filled in and where
 * they print.
 */
package com.elmelix.printer.template.desk;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 丰密电子面单
 */
public class Desk150Fengmi15Template extends Desk150FengmiTemplate {

    /**
     * Passes every argument unchanged to the parent, which keeps them in the fields this class
     * reads (mPickupBean, mIsMomWaybill, templateCommand and others).
     */
    public Desk150Fengmi15Template(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Head and end commands are optional: null or empty lists are skipped. templateCommand has
        // no such check, so it must not be null or addAll throws.
        List<String> template = new ArrayList<>();
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            template.addAll(headTemplateCommand);
        }
        template.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            template.addAll(endTemplateCommand);
        }
        template.add("");
        String tempCommands = PrintStringUtil.join(template, "\n");

        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // The son number is only prepared for son labels; setData likewise prints it only when
        // mIsMomWaybill is false.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setAccountId(mIsSignedBack);
        templateData.setPkgWeight(mPickupBean);
        templateData.setTotalFee(mPickupBean);
        templateData.getPayMethodAndMoney(mPickupBean);

        Map<String, Object> map = templateData.getTemplateMap();

        // These setters run before setData, which reads map values such as accountId, destDeptCode
        // and codingMapping that it never puts there itself.
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        setAddrs(map, mPickupBean);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setCOD(map, mPickupBean);
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        setProductNames(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setPrintTimes(map, mPickupBean);
        setSourceTransferCode(map, mPickupBean);
        setWaybillConsign(map, mPickupBean);
        setImgCollect(map);
        setCompleteTime(map, mPickupBean);
        setQrData(map, mPickupBean);
        setInspection(map, mPickupBean);
        setHint(map, mPickupBean);
        setCodingMappingOut(map, mPickupBean);
        setCodingMapping(map, mPickupBean);
        setImgSend(map);
        setAddrsSend(map, mPickupBean);
        setDeliveryContact(map, mPickupBean);
        setDeliveryPhone(map, mPickupBean);
        setDeliveryCompany(map, mPickupBean);
        setContents(map, mPickupBean);
        setSticker(map, mPickupBean);
        setInternationalization(map);
        setSignedBackMsg(map, mPickupBean, mIsSignedBack);
        setData(map);
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Lays out the label top to bottom with a running startY. It goes 0, then 85 for the header
     * row, 290 for the destination code, 400 for the consignee row, 500 for the grid box, and 730
     * for the sender section.
     */
    private void setData(Map<String, Object> map) {
        int startY = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(DeskTemplateUtil.line(20, 289, 770, 420, 1));

        sb.append(DeskTemplateUtil.text("28", "28", 400, 45, "" + map.get("count")));
        startY += 85;
        sb.append(DeskTemplateUtil.text("28", "28", 20, startY, "" + map.get("accountId")));
        sb.append(DeskTemplateUtil.text("18", "18", 120, startY, "NEXT    " + map.get("printTimes") + " " + map.get("now")));
        sb.append(DeskTemplateUtil.qrDataAuto(140, startY + 30, 105, "" + map.get("sonOrMomBillnumber")));
        // Pagination prints at y 250 (85 + 165), next to the waybill numbers.
        sb.append(DeskTemplateUtil.textFT("28", "28", 144, startY + 165, TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex)));

        if (!mIsMomWaybill) {
            sb.append(DeskTemplateUtil.textFT("28", "28", 205, startY + 160, "" + map.get("sonBillnumberFormat")));
        }
        // On a mother label the mother number takes the first number row at y 245. On a son label
        // the son number takes y 245 and the mother number moves down to y 280.
        sb.append(DeskTemplateUtil.textFT("28", "28", 205, mIsMomWaybill ? startY + 160 : startY + 195, "" + map.get("momBillnumberFormat")));
        // The getFormat pieces are appended as-is and later run through formatFromMap together
        // with the rest of the block.
        sb.append(PrintStringUtil.getFormat("productNames"));
        startY += 205;
        String tempDestDeptCode = "" + map.get("destDeptCode");
        // The code's font size comes from destDeptCodeSize in the map. Codes of at most 15
        // characters sit at y 375 (290 + 85); longer ones move up to y 350.
        sb.append(DeskTemplateUtil.textFT("" + map.get("destDeptCodeSize"), "" + map.get("destDeptCodeSize"), 30, tempDestDeptCode.length() <= 15 ? startY + 85 : startY + 60, tempDestDeptCode));
        startY += 110;
        sb.append(DeskTemplateUtil.img(30, startY + 15, "^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690"));
        sb.append(DeskTemplateUtil.text("28", "28", 96, startY, map.get("consigneeName") + " " + map.get("consigneeTel") + " " + map.get("consigneeCompany")));
        // The COD image is drawn at the right edge (x 686) of the consignee row only when
        // TemplateData says COD must be printed.
        if (TemplateData.isNeedPrintCOD(mPickupBean)) {
            sb.append(DeskTemplateUtil.img(686, startY, PicUtil.getImg("desk", "COD")));
        }
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        // The watermark is drawn only when a non-empty destination team id comes back.
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            sb.append(DeskTemplateUtil.watermark("90", "120", "120", 300, startY, "0", "", destTeamId));
        }

        sb.append(PrintStringUtil.getFormat("addrs"));

        // From startY 400 the box grid is drawn. Vertical dividers at x 260, 520 and 610 run 209
        // dots down. Short horizontal lines split the left cell at y 460 and the right cell at y
        // 545.
        startY += 100;
        sb.append(DeskTemplateUtil.line(20, startY, 770, 0, 1));
        sb.append(DeskTemplateUtil.line(20, startY + 60, 240, 0, 1));
        sb.append(DeskTemplateUtil.line(610, startY + 145, 180, 0, 1));
        sb.append(DeskTemplateUtil.line(260, startY, 0, 209, 1));
        sb.append(DeskTemplateUtil.line(520, startY, 0, 209, 1));
        sb.append(DeskTemplateUtil.line(610, startY, 0, 209, 1));
        sb.append(DeskTemplateUtil.text("32", "32", 40, startY + 10, "" + map.get("paymentType")));
        sb.append(DeskTemplateUtil.text("100", "100", 50, startY + 80, "" + map.get("codingMapping")));
        // The QR block is placed in the middle cell at x 280, y 395. Its coordinates are passed as
        // strings.
        sb.append(TemplateData.getQRContentForDesk(mPickupBean, "" + 280, "" + (startY - 5), mIsMomWaybill, mCurrSonIndex));
        // The inspection view is appended only when the bean flags inspection. The hints are
        // appended unconditionally, as whatever text the map holds.
        if (mPickupBean.isInspection()) {
            sb.append(map.get("inspectionView"));
        }
        sb.append(map.get("hints"));
        sb.append(DeskTemplateUtil.text("65", "65", 630, startY + 150, "" + map.get("codingMappingOut")));
        // The sender section starts at y 730. Its divider lines fall at y 835 and 1025, and the
        // weight text sits at y 1000.
        startY += 230;
        sb.append(DeskTemplateUtil.line(20, startY, 770, 460, 1));
        sb.append(DeskTemplateUtil.img(30, startY + 15, "^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f"));
        sb.append(DeskTemplateUtil.text("28", "28", 96, startY + 10, map.get("senderName") + " " + map.get("senderTel") + " " + map.get("senderCompany")));
        sb.append(PrintStringUtil.getFormat("addrs2"));

        sb.append(DeskTemplateUtil.line(20, startY + 105, 770, 0, 1));
        sb.append(DeskTemplateUtil.line(20, startY + 295, 770, 0, 1));
        sb.append(PrintStringUtil.getFormat("contentRemak"));
        sb.append(PrintStringUtil.getFormat("signedbackbox"));
        sb.append(PrintStringUtil.getFormat("signedbackmsg"));
        sb.append(PrintStringUtil.getFormat("signedbackmsg2"));
        // Builds one line such as billing weight, value, "KG", a gap, then actual weight, value,
        // "KG". The label texts and values are all taken from the map.
        sb.append(DeskTemplateUtil.text("22", "22", 30, startY + 270, map.get("billingWeightText") + "" + map.get("weight") + "KG   " + map.get("actualWeightText") + "" + map.get("realWeight") + "KG"));
        sb.append(PrintStringUtil.getFormat("stickers"));
        // The block is formatted from the map and stored under "data". assemblyCommand then
        // formats the joined templates with this same map, so templates can embed the whole block
        // through that key.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }
}
