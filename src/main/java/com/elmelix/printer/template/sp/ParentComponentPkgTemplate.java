/*
 * Builds the printer command text for a package label on a 576 by 750 page, with two destination,
 * address and product bands, a QR code, a package-number barcode, dates and a piece count.
 * assemblyCommand fills a shared map from TemplateData and from this class's own helpers, then
 * setData draws the label into a buffer. setData formats that buffer against the map and stores
 * the result under "data", before the template text is formatted against the same map. getTime may
 * write the current time into the bean, so every date on one label uses the same timestamp.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.K7Util;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

/**
 * 包裹面单模板，打印包号条码、目的网点、收件地址、件数及产品信息。
 */
public class ParentComponentPkgTemplate extends SpTemplate {

    public ParentComponentPkgTemplate(PrintPickupBean printPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> printCommand) {
        super(printPickupBean, isMomWaybill, isSignedBack, currSonIndex, printCommand);
    }

    @Override
    protected String assemblyCommand() {
        // This is the inherited list itself, not a copy, so the appended empty element stays in
        // templateCommand; after the join it yields a trailing newline.
        List<String> tempSenderCommands = this.templateCommand;
        tempSenderCommands.add("");

        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        Map<String, Object> map = templateData.getTemplateMap();

        //目的地
        setDestDeptCodeAndDestTeamId(map, mPickupBean);

        setData(map);
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Vertical layout, traced from yT: the top band starts at 10, the address and QR code at 100,
     * the icon, count and first product name at 190, the separator at 340, the second band's
     * address at 440, and the barcode and date block at 590.
     */
    private void setData(Map<String, Object> map) {
        int yT = 10;
        StringBuilder sb = new StringBuilder();
        //纸张大小
        sb.append(SpTemplateUtil.start("750", "576"));
        //边框
        sb.append(SpTemplateUtil.box(5, 5, 575, 750, "1"));

        // Each zoom change is followed by a reset to zoom 1, so later text is not scaled by the
        // previous setting.
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, yT, PrintStringUtil.getFormat("destDeptCode")));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(SpTemplateUtil.line(445, 5, 445, 100, "1"));
        sb.append(SpTemplateUtil.line(445, 100, 570, 100, "1"));
        sb.append(SpTemplateUtil.zoom("2"));
        sb.append(SpTemplateUtil.text("4", "0", 450, yT, getCodingMapping(mPickupBean)));
        sb.append(SpTemplateUtil.zoom("1"));

        // Each band's address area runs 90 dots tall, from 100 to 190 here, and dynamicLoading is
        // given that lower limit.
        yT += 90;
        int y1 = yT + 90;
        sb.append(getAddrs(10, yT, y1, mPickupBean));

        sb.append(SpTemplateUtil.text("24", "0", 400, yT + 5, getTime(mPickupBean, PrintTemplateUtil.DATE_FORMAT_8)));
        sb.append(SpTemplateUtil.qrData("2", "5", 375, yT + 40, getQRCodeContent(mPickupBean, mIsMomWaybill, mCurrSonIndex)));

        yT += 90;
        sb.append(SpTemplateUtil.img("8", "56", 10, yT + 20, PicUtil.getImg("sp", "CHILD")));

        sb.append(SpTemplateUtil.text("24", "0", 70, yT + 50, "件数:"));
        String count = getCount(mPickupBean);
        sb.append(SpTemplateUtil.text("24", "0", 70, yT + 80, count));
        // This must store its keys before they are used below, because the whole buffer is
        // formatted against the map only at the end of this method.
        setProductNames(map, mPickupBean, 145, yT, "productNames", "productNameZoomIn");
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
        sb.append(PrintStringUtil.getFormat("productNames"));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append("\n");

        yT += 150;
        sb.append(SpTemplateUtil.line(5, yT, 570, yT, "1"));
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, yT + 10, PrintStringUtil.getFormat("destDeptCode")));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(SpTemplateUtil.line(445, yT, 445, yT + 95, "1"));
        sb.append(SpTemplateUtil.line(445, yT + 95, 570, yT + 95, "1"));
        sb.append(SpTemplateUtil.zoom("2"));
        sb.append(SpTemplateUtil.text("4", "0", 450, yT + 10, getCodingMapping(mPickupBean)));
        sb.append(SpTemplateUtil.zoom("1"));

        yT += 100;
        sb.append(getAddrs(10, yT, yT + 90, mPickupBean));

        // A second, independent product-name block is stored under different keys and placed
        // further right (x 375), so both bands can show the name at their own positions.
        setProductNames(map, mPickupBean, 375, yT, "productNames2", "productNameZoomIn2");
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn2")));
        sb.append(PrintStringUtil.getFormat("productNames2"));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(SpTemplateUtil.img("8", "56", 510, yT, PicUtil.getImg("sp", "CHILD")));

        yT += 150;
        // The same package code feeds the Code 128 barcode, the caption under it and the last
        // field of the QR content.
        String packageCode = mPickupBean.getPackageCode();
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", 20, yT, packageCode));
        sb.append(SpTemplateUtil.text("24", "0", 50, yT + 115, "包号 " + packageCode));

        sb.append(SpTemplateUtil.text("24", "0", 450, yT + 10, getTime(mPickupBean, PrintTemplateUtil.DATE_FORMAT_9)));
        sb.append(SpTemplateUtil.text("24", "0", 450, yT + 40, getTime(mPickupBean, PrintTemplateUtil.DATE_FORMAT_7)));
        sb.append(SpTemplateUtil.text("24", "0", 450, yT + 70, "件数:" + count));
        sb.append(SpTemplateUtil.text("4", "0", 450, yT + 100, "NEXT"));

        sb.append(SpTemplateUtil.end());
        // The buffer contains keys that the map resolves, so it is formatted here rather than left
        // for the outer template pass.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    /**
     * 获取件数：母件加子件数量
     */
    private String getCount(PrintPickupBean pickupBean) {
        // Counts the main piece plus each sub waybill: with no list or an empty one the result is
        // "1", and with three sub waybill numbers it is "4".
        int split = 1;
        if (pickupBean.getSubWaybillNos() != null && !pickupBean.getSubWaybillNos().isEmpty()) {
            split = pickupBean.getSubWaybillNos().size() + 1;
        }
        return String.valueOf(split);
    }

    private void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String destDeptCode = TemplateData.setDestDeptCode(mPickupBean, this.mIsSignedBack);
        map.put("destDeptCode", destDeptCode);
        // Codes shorter than 11 characters get zoom 2 with text size 4. Longer ones get zoom 3
        // with text size 24. For example, a 4-character code is drawn at zoom 2, size 4. The
        // values are stored as Integers.
        if (destDeptCode.length() < 11) {
            map.put("destDeptCodeZoomIn", 2);
            map.put("destDeptTextSize", 4);
        } else {
            map.put("destDeptCodeZoomIn", 3);
            map.put("destDeptTextSize", 24);
        }
    }


    /**
     * 收件地址
     *
     * @param startX     开始X坐标
     * @param startY     开始Y坐标
     * @param maxY       结束Y坐标
     * @param pickupBean 数据实体
     * @return 地址命令
     */
    private String getAddrs(int startX, int startY, int maxY, PrintPickupBean pickupBean) {
        String addr = pickupBean.getConsigneeAddr();

        // The county plus the simplified address is used only when both are non-empty; otherwise
        // the full consignee address is printed. Both callers pass the field itself, so the two
        // sources are the same bean.
        String mSimpleAddr = mPickupBean.getSimpleConsigneeAddr();
        String mCounty = mPickupBean.getConsigneeCounty();
        if (!PrintStringUtil.isEmpty(mSimpleAddr) && !PrintStringUtil.isEmpty(mCounty)) {
            addr = mCounty + mSimpleAddr;
        }

        List<String> list = PrintStringUtil.stringToList(addr, 3, 14);
        return TemplateData.dynamicLoading(list, startY, 30, startX, 24, maxY);
    }

    /**
     * 获取时间
     *
     * @param pickupBean 数据实体
     * @return 时间
     */
    private String getTime(PrintPickupBean pickupBean, SimpleDateFormat sdf) {
        // A missing or non-positive completion time is replaced with the current time and written
        // back to the bean. The three later date calls then reuse that one instant instead of each
        // reading the clock.
        if (pickupBean.getCompleteTime() <= 0) {
            pickupBean.setCompleteTime(System.currentTimeMillis());
        }
        return PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), sdf);
    }

    /**
     * 返回二维码内容
     *
     * @param mPickupBean 数据实体
     * @return 二维码内容
     */
    private String getQRCodeContent(PrintPickupBean mPickupBean, boolean mIsMomWaybill, int mCurrSonIndex) {
        String destTransferCode = "", consignTag = "", limitTag = "", receiptModelTag = "", sortingModelTag = "", containerModelTag = "", deliveryModelTag = "";
        // Without a GIS result, every tag and the transfer code stay empty strings, so their QR
        // fields come out blank.
        if (mPickupBean.getGisResult() != null) {
            destTransferCode = mPickupBean.getGisResult().getDestTransferCode();

            consignTag = mPickupBean.getGisResult().getConsignTag();
            limitTag = mPickupBean.getGisResult().getLimitTag();
            receiptModelTag = mPickupBean.getGisResult().getReceiptModelTag();
            sortingModelTag = mPickupBean.getGisResult().getSortingModelTag();
            containerModelTag = mPickupBean.getGisResult().getContainerModelTag();
            deliveryModelTag = mPickupBean.getGisResult().getDeliveryModelTag();
        }

        //目的网点编码
        String tempDestDeptCode = TemplateData.getDeptCode(mPickupBean);
        //目的小区号
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        //产品代码
        String productCode = TemplateData.getLimiteCode(mPickupBean);

        String waybillNo;
        if (mIsMomWaybill) {
            waybillNo = mPickupBean.getWaybillNo();
        } else {
            // For a child label, mCurrSonIndex must be a valid index into the non-null sub waybill
            // list, or get throws.
            waybillNo = mPickupBean.getSubWaybillNos().get(mCurrSonIndex);
        }

        //易碎标识
        String shippingMark = TemplateData.abFlag(mPickupBean);
        //K7检查码
        String ksevenMark = K7Util.genCheckCode(waybillNo, destTransferCode, tempDestDeptCode, destTeamId, productCode, shippingMark);

        String waybillAttr = mPickupBean.getPackageCode();
        //标识：包裹标签统一为4
        String labelTag = "4";

        //中转码+目的网点编码+小区号+产品代码+运单号/子件号+易碎标识+检查码+回单标签+时效标签+寄托标签+分拣标签+容器标签+派送标签+标识+包号
        String contentFormat = "MMM={%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s}";

        String content = String.format(contentFormat, PrintStringUtil.isEmpty(destTransferCode) ? "" : destTransferCode,
                PrintStringUtil.isEmpty(tempDestDeptCode) ? "" : tempDestDeptCode,
                PrintStringUtil.isEmpty(destTeamId) ? "" : destTeamId,
                PrintStringUtil.isEmpty(productCode) ? "" : productCode, waybillNo,
                shippingMark, ksevenMark, PrintStringUtil.isEmpty(receiptModelTag) ? "" : receiptModelTag, PrintStringUtil.isEmpty(limitTag) ? "" : limitTag,
                PrintStringUtil.isEmpty(consignTag) ? "" : consignTag, PrintStringUtil.isEmpty(sortingModelTag) ? "" : sortingModelTag, PrintStringUtil.isEmpty(containerModelTag) ? "" : containerModelTag, PrintStringUtil.isEmpty(deliveryModelTag) ? "" : deliveryModelTag, labelTag, waybillAttr);
        PrinterTempalteLogUtils.w("生成二维码内容为：" + content);
        return content;
    }

    /**
     * 设置产品名称命令
     *
     * @param map         存数据的map
     * @param mPickupBean 数据实体
     */
    private void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean, int startX, int startY, String key1, String key2) {
        String productName = TemplateData.getProductName(mPickupBean);

        String productCode = TemplateData.getLimiteCode(mPickupBean);
        String productType = mPickupBean.getProductType();

        // This product type overrides whatever name TemplateData returned, and is checked before
        // the empty test, so it always prints.
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }

        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }

        String productNames;
        String size;
        if ("SE0096".equalsIgnoreCase(productType)) {
            // The forced name is split after its first two characters into two TEXT commands. For
            // example, with startX 145 and startY 190 these land at (171, 210) and (152, 270).
            String one = productName.substring(0, 2);
            String two = productName.substring(2);
            String line1 = "TEXT 24 0 " + (startX + 26) + " " + (startY + 20) + " " + one;
            String line2 = "TEXT 24 0 " + (startX + 7) + " " + (startY + 80) + " " + two;
            productNames = line1 + "\n" + line2 + "\n";
            size = "2";
        } else if (isLimitTime(productCode)) {
            productNames = TemplateData.productNameImg(productCode, startX, startY);
            size = "1";
        } else if (productName.length() <= 2) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productNames = TemplateData.dynamicLoading(list, startY, 80, startX + 26, 24, startY + 180);
            size = "3";
        } else if (productName.length() <= 4) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
            productNames = TemplateData.dynamicLoading(list, startY + 20, 60, startX + 6, 24, startY + 180);
            size = "2";
        } else if (productName.length() <= 6) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.dynamicLoading(list, startY + 20, 60, startX + 6, 24, startY + 180);
            size = "2";
        } else {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productNames = TemplateData.dynamicLoading(list, startY + 10, 30, startX + 6, 24, startY + 180);
            size = "1";
        }
        // When the name is empty, the early return leaves both keys unset in the map.
        map.put(key1, productNames);
        map.put(key2, size);
    }

    /**
     * Matches ten codes case-insensitively. A null code matches none of them and returns false.
     */
    private boolean isLimitTime(String limitTime) { //时效产品
        return "T1".equalsIgnoreCase(limitTime)
                || "T4".equalsIgnoreCase(limitTime)
                || "T6".equalsIgnoreCase(limitTime)
                || "T8".equalsIgnoreCase(limitTime)
                || "DT1".equalsIgnoreCase(limitTime)
                || "DT4".equalsIgnoreCase(limitTime)
                || "DT6".equalsIgnoreCase(limitTime)
                || "DT8".equalsIgnoreCase(limitTime)
                || "T5".equalsIgnoreCase(limitTime)
                || "T29".equalsIgnoreCase(limitTime);
    }

    /**
     * 获取网点编码映射
     *
     * @param mPickupBean 数据实体
     * @return 网点编码映射
     */
    private String getCodingMapping(PrintPickupBean mPickupBean) {
        PrintGisResult gisResult = mPickupBean.getGisResult();
        if (gisResult == null) {
            return "";
        }
        String codingMapping = gisResult.getCodingMapping();
        if (PrintStringUtil.isEmpty(codingMapping)) {
            return "";
        }
        // Only mappings of 1 to 3 characters are printed in the small box right of x 445, at zoom
        // 2. For example, "AB" is returned as is, while "ABCD" yields an empty string.
        if (codingMapping.length() > 3) {
            return "";
        }
        return codingMapping;
    }
}
