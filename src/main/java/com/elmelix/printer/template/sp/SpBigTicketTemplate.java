/*
 * Builds the print command for a large less-than-truckload waybill label on an SP printer.
 * assemblyCommand joins the template command lines, fills a placeholder map through TemplateData
 * and the private setters, and then resolves the placeholders against the map. setData draws the
 * label body (boxes, header, waybill number, QR code, consignee block, barcode and remarks) as its
 * own command string. That string is resolved against the same map and stored back in it under
 * "data". setPageNumber and setRealName run before setData because the body reads "pageNumber" and
 * "realName" from the map.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.bluetooth.StringUtil;
import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.List;
import java.util.Map;

/**
 * SP的大票模板
 */
public class SpBigTicketTemplate extends SpTemplate {

    public SpBigTicketTemplate(PrintPickupBean pickupBean,
                               boolean isMomWaybill,
                               boolean isSignedBack,
                               int currSonIndex,
                               List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        //第一步: 组装Sender的打印指令
        List<String> tempSenderCommands = templateCommand;
        // The empty entry is appended to the list held in templateCommand itself, so the joined
        // text ends with a trailing newline.
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        //第二步: 组装需要替换的数据
        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        templateData.setPrintCompleteTimeByFormat(mPickupBean, PrintTemplateUtil.DATE_FORMAT_3);
        templateData.setWaybillNo(mPickupBean);
        templateData.setWaybillNoForFormat(mPickupBean);
        templateData.setMomWaybillNoForFormat(mPickupBean, false);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean,
                mIsMomWaybill,
                mIsSignedBack,
                mCurrSonIndex);
        templateData.setPrintTimes(mPickupBean);
        templateData.setConsigneeContact(mPickupBean, false, false);
        templateData.setConsigneePhone(mPickupBean, true, false);
        Map<String, Object> map = templateData.getTemplateMap();
        // These entries must be in the map before setData runs, because setData resolves its own
        // placeholders against this map.
        setPageNumber(map, mIsMomWaybill, mCurrSonIndex, mPickupBean);
        setRealName(map, mPickupBean);
        setData(map);

        //第三步: 组装完整的Sender的打印数据
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Each row is placed by adding to startY, which takes the values 40, 100, 170, 220, 245, 345,
     * 480, 595, 625 and 745 in order. Zoom and bold are always switched back to "1" and "0" after
     * a block, so later text keeps normal size. The finished body is resolved against the map and
     * stored under "data".
     */
    private void setData(Map<String, Object> map) {
        int startY = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(SpTemplateUtil.start("800", "576"));
        // This number is used for both the QR code and the barcode, so a child label encodes its
        // own child number rather than the parent number.
        String currentWaybillNo = getWaybillNo(mPickupBean, mIsMomWaybill, mCurrSonIndex);

        //draw rectangle
        sb.append(SpTemplateUtil.box(10, 60, 574, 580, "1"));
        sb.append(SpTemplateUtil.line(10, 160, 574, 160, "1"));
        sb.append(SpTemplateUtil.line(10, 200, 574, 200, "1"));
        sb.append(SpTemplateUtil.line(10, 480, 574, 480, "1"));
        sb.append(SpTemplateUtil.line(140, 160, 140, 200, "1"));
        sb.append(SpTemplateUtil.line(450, 60, 450, 160, "1"));

        // 左对齐
        startY += +40;
        sb.append(SpTemplateUtil.left());
        sb.append(SpTemplateUtil.text("55", "0", 40, startY, PrintStringUtil.getFormat("accountId")));
        sb.append(SpTemplateUtil.text("55", "0", 100, startY, PrintStringUtil.getFormat("printTimes")));
        sb.append(SpTemplateUtil.text("55", "0", 210, startY, PrintStringUtil.getFormat("now")));
        sb.append(SpTemplateUtil.img("12", "41", 360, startY - 20,
                "ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffff0fffffff87ffff0000fff0ff0fffffff8fbfff0000fff1ff0fffff8f8f1fff0000fff1ff8fffff0f0f0fff0000ffe1ff8fffff1f1f87ff0000ffe3ff8fffff1f1fc7ff0000ffe3ff8ffffe3f1fcfff0000ffe0038ffffc3e3ffc7f0000ffc0038ffffc0000007f0000ffc7c387fffc0000007f0000ff8fe783fffc3c3fffff0000ff8fc780fffffc7fffff0000ff8fc7887ffffc7fffff0000ff1fc78c3ffff8ffffff0000fe1bc78e1ffff80003ff0000fe318f8f0ffff00007ff0000fc308f8f07ffe00007ff0000fe780f8f87ffe1ff87ff0000fffc0f8fc7ffc0ff8fff0000fffe1f8fffff807f0fff0000fffe1f8fffff0c3e1fff0000fffc3f8ffffe1e1e3fff0000fffc7f8ffffc3f0c3fff0000fff0ff8ffff03f807fff0000ffe0ff8fffe0ffc0ffff0000ffc1ff8ffff1ffc0ffff0000ff07ff8ffffbfe000fff0000fc0fff0ffffff00c003f0000ff1fff0fffff003f003f0000ffbfff0fffff00ffe07f0000ffffff0fffff87fffeff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000"));
        // When the bean is an inspection item, the realName text starts 20 units further left.
        int realNameX = mPickupBean.isInspection() ? 460 : 480;
        sb.append(SpTemplateUtil.text("55", "0", realNameX, startY, PrintStringUtil.getFormat("realName")));

        //绘制第二行数据 (母单和单号以及大票)
        startY += 60;

        sb.append(SpTemplateUtil.text("24", "0", 30, startY, "母"));
        // A 12-character waybill number is drawn zoomed and bold, 10 units higher, starting at 80.
        // Any other length is drawn at normal size from 100. The code calls length() without a
        // null check, so getWaybillNo() must not be null here.
        if (mPickupBean.getWaybillNo().length() == 12) {
            sb.append(SpTemplateUtil.zoom("2"));
            sb.append(SpTemplateUtil.setBold("1"));
            sb.append(SpTemplateUtil.text("24", "0", 80,
                    startY - 10, PrintStringUtil.getFormat("billnumberFormat")));
            sb.append(SpTemplateUtil.setBold("0"));
            sb.append(SpTemplateUtil.zoom("1"));
        } else {
            sb.append(SpTemplateUtil.setBold("1"));
            sb.append(SpTemplateUtil.text("24", "0", 100,
                    startY, PrintStringUtil.getFormat("billnumberFormat")));
            sb.append(SpTemplateUtil.setBold("0"));
        }
        // The two stacked labels are drawn zoomed and bold, 36 units above and 12 units below the
        // row's startY.
        sb.append(SpTemplateUtil.zoom("2"));
        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", 465,
                startY - 36, "大票"));
        sb.append(SpTemplateUtil.text("24", "0", 465,
                startY + 12, "零担"));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.zoom("1"));

        //绘制第三行数据
        startY += 70;
        sb.append(SpTemplateUtil.text("24", "0", 55,
                startY, PrintStringUtil.getFormat("pageNumber")));
        // If the weight is null, this whole text is skipped. A weight of zero or less prints
        // "0KG". Volume and the ratio field are appended only when they are non-empty. For
        // example, a positive weight with volume "0.3" and no ratio gives the formatted weight
        // followed by "KG/0.3m^3".
        if (mPickupBean.getRealWeight() != null) {
            double mWeightD = mPickupBean.getRealWeight().doubleValue();
            String content = (mWeightD > 0 ? PrintStringUtil.getThreeDoubleToStr(mWeightD) : "0") + "KG"
                    + (PrintStringUtil.isEmpty(mPickupBean.getVolume()) ?
                    "" : "/" + mPickupBean.getVolume() + "m^3")
                    + (PrintStringUtil.isEmpty(mPickupBean.getLightFactor()) ?
                    "" : " 抛比: " + mPickupBean.getLightFactor());
            sb.append(SpTemplateUtil.text("24", "0", 160,
                    startY, content));
        }

        //绘制第四行数据(快递单号二维码)
        startY += 50;
        // With a non-empty mcode, the QR content is "SPB={waybill,mcode}" drawn at x 10, 15 units
        // higher. Otherwise the QR code holds only the waybill number, at x 25.
        if (mPickupBean.getGisResult() != null && !StringUtil.isEmpty(mPickupBean.getGisResult().getMcode())) {
            String text = "SPB={" + currentWaybillNo + "," + mPickupBean.getGisResult().getMcode() + "}";
            sb.append(SpTemplateUtil.qrData("2", "5", 10, startY - 15, text));
        } else {
            String text = currentWaybillNo;
            sb.append(SpTemplateUtil.qrData("2", "5", 25, startY, text));
        }

        //绘制第五行数据(目的网点代码)
        startY += 25;
        sb.append(SpTemplateUtil.zoom("3"));
        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", 180,
                startY, TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack)));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.zoom("1"));

        //绘制第6行数据(收件信息)
        startY += 100;
        sb.append(SpTemplateUtil.img("8", "56", 30, startY,
                "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
        sb.append(SpTemplateUtil.text("24", "0", 120,
                startY + 15, PrintStringUtil.getFormat("consigneeName") + "    " + PrintStringUtil.getFormat("consigneeTel")));
        // With startY at 345 here, the address lines start at 415 and are capped at 475.
        sb.append(getAddrs(mPickupBean, 30, startY + 70, startY + 130));

        //绘制第7行数据(目的站点代码与区域代码)
        startY += 135;
        PrintGisResult gisResult = mPickupBean.getGisResult();
        // The station and area code row and its image are drawn only when GIS data exists and
        // TemplateData.isXBFlag holds. Otherwise this row stays blank, but startY still advances.
        if (gisResult != null && TemplateData.isXBFlag(mPickupBean)) {
            sb.append(SpTemplateUtil.zoom("3"));
            sb.append(SpTemplateUtil.setBold("1"));
            sb.append(SpTemplateUtil.text("24", "0", 25,
                    startY + 10, gisResult.getDestinationStationCode() + "-" + gisResult.getSendAreaCode()));
            sb.append(SpTemplateUtil.setBold("0"));
            sb.append(SpTemplateUtil.zoom("1"));
            sb.append(SpTemplateUtil.img("12", "80", 480, startY + 10, PicUtil.getImg("sp", "SX_BIGTICKET")));
        }

        //绘制第8行数据(条码)
        startY += 115;
        // Center alignment stays in effect for the barcode and is switched back to left before the
        // remarks.
        sb.append(SpTemplateUtil.center());
        sb.append(SpTemplateUtil.text("24", "0", 0,
                startY, PrintStringUtil.getFormat("sonOrMomBillnumberFormat")));

        startY += 30;
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "105",
                10, startY, currentWaybillNo));

        //处理剩余数据并拼接
        sb.append(SpTemplateUtil.left());
        startY += 120;
        // With startY at 745, the remarks start there and are capped at 775.
        sb.append(getRemarks(mPickupBean, 40, startY, startY + 30));
        sb.append(SpTemplateUtil.end());
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    /**
     * 获取页码信息 x/x
     */
    private void setPageNumber(Map<String, Object> map, boolean isMomWaybill, int currSonIndex, PrintPickupBean pickupBean) {
        // Returns without writing "pageNumber" if either argument is null.
        if (map == null || pickupBean == null) {
            return;
        }
        List<String> subWaybillNoList = pickupBean.getSubWaybillNos();
        int subWaybillNum = 0;
        if (subWaybillNoList != null) {
            subWaybillNum = subWaybillNoList.size();
        }
        // The parent label is always page 1 of (child count + 1). Child n is page n + 2. For
        // example, with 3 child numbers, the parent gives "1/4" and child index 0 gives "2/4". A
        // null child list counts as 0 children.
        if (isMomWaybill) {
            map.put("pageNumber", String.format("%s/%s", 1, (subWaybillNum + 1)));
        } else {
            map.put("pageNumber", String.format("%s/%s", (currSonIndex + 2), (subWaybillNum + 1)));
        }
    }

    /**
     * 获取收方地址
     */
    private String getAddrs(PrintPickupBean mPickupBean, int startX, int startY, int maxY) {
        // The consignee address is split into a list and laid out line by line from startY, with
        // maxY passed on as the lower limit.
        List<String> list = PrintStringUtil.stringToList(TemplateData.getConsigneeAddr(mPickupBean), 2, 20);
        return TemplateData.dynamicLoading(list, startY, 30, startX, 24, maxY);
    }

    /**
     * 获取单号
     */
    private String getWaybillNo(PrintPickupBean pickupBean, boolean isMomWaybill,
                                int currSonIndex) {
        String currentWaybillNo;
        List<String> subWaybillNoList = pickupBean.getSubWaybillNos();
        //如果不是母单, 获取子单的单号
        if (!isMomWaybill && subWaybillNoList != null && subWaybillNoList.size() > currSonIndex) {
            currentWaybillNo = subWaybillNoList.get(currSonIndex);
        } else {
            currentWaybillNo = pickupBean.getWaybillNo();
        }
        return currentWaybillNo;
    }

    /**
     * 获取备注
     */
    private String getRemarks(PrintPickupBean mPickupBean, int startX, int startY, int maxY) {
        // The localized remarks label is prefixed to the message text before splitting.
        List<String> list = PrintStringUtil.stringToList(TemplateFactory.getContext().getString(
                R.string.print_remarks).concat(TemplateData.getMsg(mPickupBean)), 1, 20);
        return "" + TemplateData.dynamicLoading(list, startY, 25, startX, 24, maxY);
    }

    /**
     * 获取实名信息标签
     */
    protected void setRealName(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Inspection items get a localized label, chosen by isNextApp. Other items get the literal
        // "Next" or "Unite".
        if (pickupBean.isInspection()) {
            if (pickupBean.isNextApp()) {
                map.put("realName", TemplateFactory.getContext().getString(R.string.print_next_real_name));
            } else {
                map.put("realName", TemplateFactory.getContext().getString(R.string.print_real_name));
            }
        } else {
            if (pickupBean.isNextApp()) {
                map.put("realName", "Next");
            } else {
                map.put("realName", "Unite");
            }
        }
    }
}
