/*
 * Builds the printer command text for one waybill label. assemblyCommand joins the inherited
 * command lines, fills a placeholder map through TemplateData and the setters below, then calls
 * setData last, because setData reads keys the setters wrote (productNames, addrs, codingMapping,
 * codCode and others). setData draws the boxes, lines, text, barcode and images as one layout,
 * resolves its placeholders against the same map, and stores the result under "data". The joined
 * commands are then formatted with that map. getProName adds a second product-name block, sized
 * from its length with the same buckets setProductNames uses.
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

import com.elmelix.printer.bluetooth.StringUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PicBean;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.List;
import java.util.Map;

/**
 * 机打模板
 */
public class SpFengmiBillNo15Template extends SpFengmiTemplate {
    /**
     * 机打模板-工厂构造方法
     *
     * @param isMomWaybill    是否是拆单后的母件
     * @param isSignedBack    是否是签回单
     * @param currSonIndex    第几个子件
     * @param templateCommand 总的打印命令
     */
    public SpFengmiBillNo15Template(PrintPickupBean printPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(printPickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    /**
     * 模板的拼装
     */
    @Override
    protected String assemblyCommand() {
        // 1.0发件人命令
        List<String> tempSenderCommands = templateCommand;
        // tempSenderCommands is the same list object as templateCommand, so this empty element is
        // added to the shared list; joining with "\n" then leaves a trailing line break after the
        // last real command.
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        // 2.0模板数据
        TemplateData templateData = new TemplateData();
        // The mother number is always set, while the son number is set only for child pieces;
        // setData relies on this when it places both numbers.
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setAccountId(mIsSignedBack);
        // The phone logo is skipped when the new product code is printed, matching the
        // early-return branch in setProductNames.
        if (!mPickupBean.isPrintNewProCode()) {
            templateData.setPhoneLogo(mPickupBean);
        }
        templateData.getPayMethodAndMoney(mPickupBean);
        // The map is taken after the TemplateData setters ran, so the template-specific setters
        // below can add keys or overwrite them.
        Map<String, Object> map = templateData.getTemplateMap();

        // 3.0 模板数据
        setCOD(map, mPickupBean);
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setAddrs(map, mPickupBean);
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        setProductNames(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setPrintTimes(map, mPickupBean);
        setSourceTransferCode(map, mPickupBean);
        setWaybillConsign(map, mPickupBean);
        setCompleteTime(map, mPickupBean);
        setImgCollect(map);
        setHint(map, mPickupBean);
        setQrData(map, mPickupBean);

        // These setters and setPayMentX come from the superclass; each only puts keys into the
        // map, so their order matters only where two of them write the same key.
        setRealName(map, mPickupBean);
        setCodingMapping(map, mPickupBean);
        setCodingMappingOut(map, mPickupBean);
        setStoreGoods(map, mPickupBean);

        setPayMentX(map, mPickupBean);

        // setData must stay after every setter: it resolves its placeholders from the map at call
        // time, so a key added later would be missing from the layout.
        setData(map);

        // The final pass fills the joined commands from the map, including the "data" layout that
        // setData already resolved.
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }


    @Override
    protected void setCOD(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // 是否需要打印COD信息
        if (TemplateData.isNeedPrintCOD(printPickupBean)) {
            // The COD image is put only when TemplateData says COD applies; otherwise "codCode"
            // stays absent from the map. At y=560 it lands in the left cell between the separators
            // at 555 and 610.
            map.put("codCode", SpTemplateUtil.img("16", "46", 10, 560, PicUtil.getImg("sp", "COD")));
        }
    }

    @Override
    protected void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();


        // When a product code exists, the new-code flag is on and the rls code is empty, the code
        // alone is printed right-aligned and bold with zoom "3". The early return skips all
        // name-based layout.
        if (!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode() && TemplateData.rlsProCodeIsEmpty(mPickupBean)) {
            map.put("productNames", SpTemplateUtil.right() + SpTemplateUtil.setBold("1") + SpTemplateUtil.text("24", "0", 0, 0, productCode) + SpTemplateUtil.setBold("0") + SpTemplateUtil.left());
            map.put("productNameZoomIn", "3");
            return;
        }

        // 高铁极速达 SE0096
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }
        String productNames;
        String size;
        if ("SE0096".equalsIgnoreCase(productType)) {
            String one = productName.substring(0, 2);
            String two = productName.substring(2);
            String start = "TEXT 24 0 456 360 " + one;
            String two2 = "TEXT 24 0 437 420 " + two;
            productNames = start + "\n" + two2 + "\n";
            size = "2";
        } else if (TemplateData.isSPLimitTime(productCode)) {
            productNames = TemplateData.productNameImg(productCode, 430, 340);
            size = "1";
        } else if (productName.length() <= 2) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productNames = TemplateData.dynamicLoading(list, 340, 80, 456, 24, 510);
            size = "3";
        } else if (productName.length() <= 4) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
            productNames = TemplateData.dynamicLoading(list, 360, 60, 436, 24, 510);
            size = "2";
        } else if (productName.length() <= 6) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.dynamicLoading(list, 360, 60, 436, 24, 510);
            size = "2";
        } else {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productNames = TemplateData.dynamicLoading(list, 350, 30, 436, 24, 510);
            size = "1";
        }
        map.put("productNames", productNames);
        map.put("productNameZoomIn", size);
    }

    @Override
    protected void setAddrs(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // 详细地址
        String addr = TemplateData.getConsigneeAddr(printPickupBean);
        // The address is split with stringToList(addr, 3, 17) starting at y=420, above the 520
        // separator. Its zoom is always "1", whatever the address length.
        String addrs = TemplateData.dynamicLoading(PrintStringUtil.stringToList(addr, 3, 17), 420, 30, 10, 24, 510);
        map.put("addrs", addrs);
        String addrsize = "1";
        map.put("addrsize", addrsize);

    }

    @Override
    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean mPickupBean) {
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        if (printGisResult == null) {
            return;
        }
        String mappingCode = printGisResult.getCodingMapping();
        // An empty code, or one longer than three characters, leaves "codingMapping" unset, so its
        // placeholder in setData resolves from an absent key.
        if (PrintStringUtil.isEmpty(mappingCode) || mappingCode.length() > 3) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (mappingCode.length() <= 3) {
            sb.append(SpTemplateUtil.zoom("2"));
            // Drawn at zoom "2" at x=0, y=620, which is inside the left column below the 610
            // separator.
            sb.append(SpTemplateUtil.text("4", "0", 0, 620, mappingCode));
        }
        map.put("codingMapping", sb.toString());
    }


    private void setData(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        sb.append(SpTemplateUtil.start("800", "576"));

        // phoneLogo storeGoods
        sb.append(PrintStringUtil.getFormat("phoneLogo")).append("\n");
        sb.append(PrintStringUtil.getFormat("storeGoods")).append("\n");
        // 大框
        sb.append(SpTemplateUtil.box(0, 250, 572, 750, "1"));
        // 分隔线
        sb.append(SpTemplateUtil.line(0, 520, 572, 520, "1"));
        // Layout grid: a full-width box from y 250 to 750, and a row line at 520. Vertical lines
        // at x=185 and x=410 make three columns below 520; the left column is cut at 555 and 610,
        // the right column at 665.
        sb.append(SpTemplateUtil.line(0, 555, 185, 555, "1"));
        sb.append(SpTemplateUtil.line(0, 610, 185, 610, "1"));
        sb.append(SpTemplateUtil.line(410, 665, 572, 665, "1"));
        sb.append(SpTemplateUtil.line(185, 520, 185, 750, "1"));
        sb.append(SpTemplateUtil.line(410, 520, 410, 750, "1"));

        // accountId、realName
        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", 0, 755, PrintStringUtil.getFormat("accountId") + "  " + PrintStringUtil.getFormat("realName")));
        sb.append(SpTemplateUtil.setBold("0"));
        // count、printTimes、now
        sb.append(SpTemplateUtil.text("55", "0", 0, 45, PrintStringUtil.getFormat("count") + "  " + PrintStringUtil.getFormat("printTimes") + "  " + PrintStringUtil.getFormat("now")));

        // 快递条码
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", 40, 72, PrintStringUtil.getFormat("sonOrMomBillnumber")));
        // The pagination shares y=185 with the waybill numbers but starts at x=35, left of their
        // x=110.
        sb.append(SpTemplateUtil.text("4", "0", 35, 185, TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex)));
        // 根据模板不同打印不同的运单号
        int momBillnumberFormatMarginTop;
        // A mother piece has no son number, so its number takes y=185. A child piece moves the
        // mother number down to 220 and leaves 185 for the son number drawn next.
        if (mIsMomWaybill) {
            momBillnumberFormatMarginTop = 185;
        } else {
            momBillnumberFormatMarginTop = 220;
        }
        sb.append(SpTemplateUtil.text("24", "0", 110, momBillnumberFormatMarginTop, PrintStringUtil.getFormat("momBillnumberFormat")));
        sb.append(SpTemplateUtil.text("24", "0", 110, 185, PrintStringUtil.getFormat("sonBillnumberFormat")));
        // destDeptCode。文字大小-destDeptTextSize、ZoomIn-destDeptCodeZoomIn
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, 250, PrintStringUtil.getFormat("destDeptCode")));

        // consignee_name、consignee_tel、consignee_company
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(SpTemplateUtil.text("24", "0", 70, 340, PrintStringUtil.getFormat("consigneeName") + "    " + PrintStringUtil.getFormat("consigneeTel")));
        sb.append(SpTemplateUtil.text("24", "0", 70, 370, PrintStringUtil.getFormat("consigneeCompany")));
        // cod
        sb.append(PrintStringUtil.getFormat("codCode")).append("\n");
        //产品名称
        String proname = getProName(mPickupBean);
        if (!TextUtils.isEmpty(proname)) {
            sb.append(proname);
        }

        // destTeamId
        sb.append(SpTemplateUtil.background("90"));
        sb.append(PrintStringUtil.getFormat("destTeamId")).append("\n");
        sb.append(SpTemplateUtil.background("130"));
        sb.append(SpTemplateUtil.zoom("2"));
        // 已（验）视
        if (mPickupBean.isInspection()) {
            // The three inspection characters are stacked at x=520, y 70, 120 and 170, a 50-dot
            // step at zoom "2".
            sb.append("BKT 24 0 520 70 " + TemplateFactory.getContext().getString(R.string.print_yi)).append("\n");
            sb.append("BKT 24 0 520 120 " + TemplateFactory.getContext().getString(R.string.print_yan)).append("\n");
            sb.append("BKT 24 0 520 170 " + TemplateFactory.getContext().getString(R.string.print_shi)).append("\n");
        }
        sb.append("\n");
        sb.append(SpTemplateUtil.zoom("1"));

        sb.append(SpTemplateUtil.background("0"));
        //收件人地址
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("addrsize")));
        sb.append(PrintStringUtil.getFormat("addrs")).append("\n");
        sb.append(SpTemplateUtil.zoom("1"));
        // The payment text goes at 10,527, the top-left cell between the 520 and 555 lines.
        sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("paymentSize"), "0", 10, 527, PrintStringUtil.getFormat("paymentType")));
        // 映射码和二维码
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("transferCodeCodeSize")));
        // Bold wraps only the mapping code and is switched off before the QR data.
        // setCodingMapping also emits its own zoom "2", so the zoom chosen here is superseded
        // inside that block.
        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(PrintStringUtil.getFormat("codingMapping"));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(PrintStringUtil.getFormat("qrData"));
        // 外部映射码
        sb.append("\n").append(SpTemplateUtil.zoom("3"));
        // The outer mapping code is printed at zoom "3" in the right column below the 665 line,
        // and the zoom is reset to "1" before the hints.
        sb.append(SpTemplateUtil.text("24", "0", 425, 680, PrintStringUtil.getFormat("codingMappingOut")));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(PrintStringUtil.getFormat("hints"));
        sb.append("\n");

        // 大客户图片打印
        if (TemplateData.meetOnlyPictures(mPickupBean) && TemplateData.isMasterPrintPic(mPickupBean)) {
            List<PicBean> picBeanList = TemplateData.getPicList(mPickupBean);
            // AB打印时最多2张图片，否则最多3张
            int maxValue;
            if (TemplateData.printAbFlag(mPickupBean)) {
                maxValue = 2;
            } else {
                maxValue = 3;
            }
            int rowCount = picBeanList.size() > maxValue ? maxValue : picBeanList.size();
            for (int i = 0, y = 430, x = 410; i < rowCount; i++) {
                PicBean picBean = picBeanList.get(i);
                // In either AB mode, pictures sit in one row at y=430 with x = 410 + i*85.
                // Otherwise the first goes alone to 420,525 and the rest shift left one slot: i=1
                // goes to x=410, i=2 to x=495.
                if (TemplateData.printAbFlag(mPickupBean) || TemplateData.printNewAbFlag(mPickupBean)) {
                    sb.append(SpTemplateUtil.img(picBean.getPicH(), picBean.getPicW(), x + i * 85, y, PicUtil.getImg("sp", picBean.getPicConstantName())));
                } else if (i == 0) {
                    sb.append(SpTemplateUtil.img(picBean.getPicH(), picBean.getPicW(), 420, y + 95, PicUtil.getImg("sp", picBean.getPicConstantName())));
                } else {
                    sb.append(SpTemplateUtil.img(picBean.getPicH(), picBean.getPicW(), x + (i - 1) * 85, y, PicUtil.getImg("sp", picBean.getPicConstantName())));
                }
            }
        }
        // imgflagCollect图标
        sb.append(SpTemplateUtil.img("8", "56", 10, 340, PrintStringUtil.getFormat("imgflagCollect")));
        // The product-name block written by setProductNames gets its own zoom, then zoom is reset
        // to "1" before the end command.
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
        sb.append(PrintStringUtil.getFormat("productNames"));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append("\n");
        sb.append(SpTemplateUtil.end());
        // The layout is resolved against the map now and stored under "data", so the final
        // formatting in assemblyCommand receives finished text.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));

    }

    /**
     * Returns "" when there is no GIS result or its name is empty, and setData then appends
     * nothing. Otherwise it returns a self-contained block that sets and resets its own zoom.
     */
    private String getProName(PrintPickupBean mPickupBean) {
        String proName = "";
        PrintGisResult gisResult = mPickupBean.getGisResult();
        if (gisResult != null) {
            proName = gisResult.getProName();
        }
        if (StringUtil.isEmpty(proName)) {
            return "";
        }
        String productNames;
        String size;
        int  x=436;
        int y=340;
        // Names of 5–8 characters move the origin to x=380, y=310. Shorter and longer names keep
        // 436/340, which reproduces the placements setProductNames uses: a 2-character name lands
        // at 456,340 and a 4-character name at 436,360.
        if (proName.length() > 4&&proName.length() <= 8){
            x=380;
            y=310;
        }
        if (proName.length() <= 2) {
            List<String> list = PrintStringUtil.stringToListForLength(proName, 2, 1);
            productNames = TemplateData.dynamicLoading(list, y, 80, x+20, 24, 510);
            size = "3";
        } else if (proName.length() <= 4) {
            List<String> list = PrintStringUtil.stringToListForLength(proName, 2, 2);
            productNames = TemplateData.dynamicLoading(list, y+20, 60, x, 24, 510);
            size = "2";
        }else if (proName.length() <= 8) {
            // A 7-character name reaches this branch with split (2, 4), origin 380,310 and zoom
            // "2". Names over 8 characters go to 436,350 at zoom "1".
            List<String> list = PrintStringUtil.stringToListForLength(proName, 2, 4);
            productNames = TemplateData.dynamicLoading(list, y, 60, x, 24, 510);
            size = "2";
        } else {
            List<String> list = PrintStringUtil.stringToListForLength(proName, 5, 5);
            productNames = TemplateData.dynamicLoading(list, y+10, 30, x, 24, 510);
            size = "1";
        }
        StringBuilder sb = new StringBuilder();
        // Resetting the zoom to "1" after the block keeps the text that setData appends next at
        // normal size.
        sb.append(SpTemplateUtil.zoom(size)).append(productNames).append(SpTemplateUtil.zoom("1"));
        sb.append("\n");
        return sb.toString();
    }
}
