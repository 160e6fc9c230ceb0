/*
 * Builds the printer command text for one desk waybill label. assemblyCommand joins the head, body
 * and end command templates into one newline-separated string. It fills a value map through
 * TemplateData and the inherited setters, and setData last of all. setData reads those map values
 * to lay out the label body from top to bottom, then stores the result under the key "data".
 * formatFromMap then puts the map values into the joined template.
 */
package com.elmelix.printer.template.desk;

import android.text.TextUtils;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeskFengmi15Template extends DeskFengmiTemplate {

    public DeskFengmi15Template(PrintPickupBean pickupBean,
                               boolean isMomWaybill,
                               boolean isSignedBack,
                               int currSonIndex,
                               List<String> headTemplateCommand,
                               List<String> templateCommand,
                               List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected String assemblyCommand() {
        List<String> template = new ArrayList<>();

        // The head and end templates are optional and skipped when null or empty, but the body
        // template is added without a check, so a null body throws NullPointerException.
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
        // Only a son waybill gets its own formatted son number; a mom waybill prints the mom
        // number alone.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setAccountId(mIsSignedBack);
        templateData.getPayMethodAndMoney(mPickupBean);
        Map<String, Object> map = templateData.getTemplateMap();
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
        setStoreGoods(map, mPickupBean);
        // Runs after every other setter because it reads keys such as count, accountId, printTimes
        // and destDeptCode from the same map.
        setData(map);


        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Splits the consignee address with stringToList and draws the resulting lines from (startX,
     * startY) with size 28 text. setData calls it with (140, consignee row + 76).
     */
    private String getAddrs(int startX, int startY) {
        List<String> list = PrintStringUtil.stringToList(
                TemplateData.getConsigneeAddr(mPickupBean), 3, 15);
        int high = 28;
        int textSize = 28;
        return TemplateData.deskDynamicLoading(list, startY, high, startX, textSize, 610);
    }

    private String getProductNames(int startX, int startY){
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();
        // The product code replaces the name only when it is present and the bean asks for new
        // product codes. The SE0096 type check below overrides both.
        if(!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode()){
            productName = productCode;
        }
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }
        if (PrintStringUtil.isEmpty(productName)) {
            return "";
        }
        String productNames;
        // For SE0096 the name is the fixed label set above, so it is never empty here. The first
        // two characters go at (startX+40, startY+41), and the rest go one 40-unit line lower at
        // (startX+20, startY+81).
        if ("SE0096".equalsIgnoreCase(productType)) {
            String one = productName.substring(0, 2);
            String two = productName.substring(2);
            productNames = DeskTemplateUtil.text("40", "40",
                    startX + 40, startY + 41, one);
            productNames += DeskTemplateUtil.text("40", "40",
                    startX + 20, startY + 81, two);
        } else if (TemplateData.isDeskLimitTime(productCode)){
            productNames = TemplateData.deskProductNameImg(productCode, startX + 5, startY + 10);
        }else if(productName.length() <= 2){
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productNames = TemplateData.deskDynamicLoading(list, startY + 10, 80,
                    startX + 30, 80, startY + 175);
        }else if(productName.length() <= 4){
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
            productNames = TemplateData.deskDynamicLoading(list, startY + 30, 60,
                    startX + 10, 60, startY + 175);
        }else if(productName.length() <= 6){
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.deskDynamicLoading(list, startY + 30, 60,
                    startX + 10, 60, startY + 175);
        }else {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productNames = TemplateData.deskDynamicLoading(list, startY + 20, 22,
                    startX + 10, 22, startY + 175);
        }

        return productNames;
    }

    /**
     * startY grows in fixed steps: 45 for the count row, 125 for the account and QR row, 329 for
     * the destination code, 440 for the consignee, and 610 for the bottom grid.
     */
    private void setData(Map<String, Object> map) {
        int startY = 0;
        StringBuilder sb = new StringBuilder();

        //基本信息
        startY += 45;
        sb.append(DeskTemplateUtil.text("28", "28", 300, startY, "" + map.get("count")));
        if (mPickupBean.isStoreGoods()) {
            sb.append(DeskTemplateUtil.img(450, startY, PicUtil.getImg("desk", "HIGH")));
        }
        startY += 80;
        sb.append(DeskTemplateUtil.text("28", "28", 130, startY, "" + map.get("accountId")));
        String s = "NEXT " + map.get("printTimes") + " " + map.get("now");
        String s1 = "18";
        sb.append(DeskTemplateUtil.text(s1, s1, 230, startY, s));
        // With startY at 125, the 105-unit QR code is drawn at (150, 150) and encodes the son or
        // mom bill number.
        sb.append(DeskTemplateUtil.qrDataAuto(150, startY+25, 105, "" + map.get("sonOrMomBillnumber")));
        sb.append(DeskTemplateUtil.textFT("28", "28", 144, startY+155,
                TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex)));
        if(!mIsMomWaybill){
            sb.append(DeskTemplateUtil.textFT("28", "28", 205, startY+150, "" + map.get("sonBillnumberFormat")));
        }
        // A mom waybill prints its number at y 285. Otherwise the son number sits at y 275 and the
        // mom number moves down to y 310 below it.
        sb.append(DeskTemplateUtil.textFT("28", "28", 205, mIsMomWaybill?startY+160:startY+185, "" + map.get("momBillnumberFormat")));

        // Inspected orders get three watermark strings stacked 60 units apart at x 600, at y 135,
        // 195 and 255.
        if(mPickupBean.isInspection()){
            sb.append(DeskTemplateUtil.watermark("90", "60", "60",
                    600, startY+10, "@N", "E:MHEIGB18.TTF", TemplateFactory.getContext().getString(R.string.print_yi)));
            sb.append(DeskTemplateUtil.watermark("90", "60", "60",
                    600, startY+70, "@N", "E:MHEIGB18.TTF", TemplateFactory.getContext().getString(R.string.print_yan)));
            sb.append(DeskTemplateUtil.watermark("90", "60", "60",
                    600, startY+130, "@N", "E:MHEIGB18.TTF", TemplateFactory.getContext().getString(R.string.print_shi)));

        }

        //填充收件人信息
        startY += 204;
        sb.append(DeskTemplateUtil.line(125, startY, 574, 500, 1));
        String tempDestDeptCode = ""+map.get("destDeptCode");
        // The text size comes from the map. Codes up to 12 characters are placed at y 414, and
        // longer ones 25 units higher at y 389.
        sb.append(DeskTemplateUtil.textFT(""+map.get("destDeptCodeSize"), ""+map.get("destDeptCodeSize"), 140, tempDestDeptCode.length()<=12?startY+85:startY+60, tempDestDeptCode));

        startY += 111;
        // Draws a fixed embedded graphic at x 140, just left of the consignee text that starts at
        // x 206.
        sb.append(DeskTemplateUtil.img(140, startY+5,
                "^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690"));
        sb.append(DeskTemplateUtil.text("28", "28", 206, startY,
                map.get("consigneeName") + " " + map.get("consigneeTel")));
        sb.append(DeskTemplateUtil.text("28", "28", 206, startY + 38, "" + map.get("consigneeCompany")));
        String addrs = getAddrs(140, startY + 76);
        sb.append(addrs);
        // The product name block starts at x 550 on the same row as the consignee name, to the
        // right of the address.
        String productNames = getProductNames(550, startY);
        sb.append(productNames);

        startY += 170;
        //运单号及收款码
        sb.append(DeskTemplateUtil.line(125, startY, 574, 0, 1));
        sb.append(DeskTemplateUtil.line(125, startY + 35, 185, 0, 1));
        sb.append(DeskTemplateUtil.line(125, startY + 110, 185, 0, 1));
        sb.append(DeskTemplateUtil.line(535, startY + 145, 165, 0, 1));

        sb.append(DeskTemplateUtil.line(310, startY, 0, 219, 1));
        sb.append(DeskTemplateUtil.line(535, startY, 0, 219, 1));
        // Reuses the size-18 string from the NEXT line for special freight. All other payment text
        // is size 24.
        String textsize = !mPickupBean.isSpecialFreight()?"24":s1;
        sb.append(DeskTemplateUtil.text(textsize, textsize, 140, startY + 10, "" + map.get("paymentType")));
        if (TemplateData.isNeedPrintCOD(mPickupBean)) {
            sb.append(DeskTemplateUtil.img(150, startY + 55, PicUtil.getImg("desk", "COD")));
        }
        String codingMapping = ""+map.get("codingMapping");
        // The size-120 coding text is drawn only when the map value is not empty.
        if(!PrintStringUtil.isEmpty(codingMapping)){
            sb.append(DeskTemplateUtil.text("120", "120", 140, startY + 120, codingMapping));

        }
        // The QR content is placed at x 312 and y 605, just above the grid top, with its
        // coordinates passed as strings.
        sb.append(TemplateData.getQRContentForDesk(mPickupBean, "312",
                ""+(startY-5), mIsMomWaybill, mCurrSonIndex));

        sb.append(map.get("hints"));

        // Drawn at (552, 767), inside the right-hand cell below the rule at y 755.
        sb.append(DeskTemplateUtil.text("60", "60", 552, startY+157, ""+map.get("codingMappingOut")));

        // The composed body is itself formatted against the map before it is stored, so that
        // assemblyCommand can put it into the template under "data".
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }
}
