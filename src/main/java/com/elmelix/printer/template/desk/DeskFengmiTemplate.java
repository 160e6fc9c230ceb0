/*
 * Builds the printable command text for one desk waybill label. assemblyCommand joins the head,
 * body and end command lists into a single template. It fills a key-value map, first from
 * TemplateData and then from the per-field setters, and substitutes the map into the template.
 * Most setters read the pickup bean together with the inherited mother-waybill, signed-back and
 * son-index state, and each writes one or more keys. Several setters write nothing when their
 * source data is missing, which leaves those placeholders unfilled. setCompleteTime also writes
 * the current time back into the bean when no completion time is set.
 */
package com.elmelix.printer.template.desk;

import android.text.TextUtils;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desk 打印模版
 */
public class DeskFengmiTemplate extends DeskTopTemplate {


    /**
     * Keeps the waybill flags, the son index and the three command lists in the parent for
     * assemblyCommand to read. headTemplateCommand and endTempalteCommand may be null or empty,
     * but templateCommand must not be null.
     */
    public DeskFengmiTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> headTemplateCommand, List<String> templateCommand, List<String> endTempalteCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTempalteCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Head and end blocks are optional and are skipped when null or empty. The body list is
        // added unconditionally, so a null templateCommand throws a NullPointerException here.
        List<String> template = new ArrayList<String>();
        if (null != headTemplateCommand && headTemplateCommand.size() > 0) {
            template.addAll(headTemplateCommand);
        }
        template.addAll(templateCommand);
        if (null != endTemplateCommand && endTemplateCommand.size() > 0) {
            template.addAll(endTemplateCommand);
        }
        // The empty element makes join end the text with a newline. For example, ["A","B",""]
        // joins to "A\nB\n".
        template.add(""); // LF
        String tempCommands = PrintStringUtil.join(template, "\n");

        TemplateData templateData = new TemplateData();

        // 大单号+尾数
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        // Sets the son-or-mother number from both flags and the son index, after the mother number
        // has been set from the bean and the signed-back flag.
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // A separate son number is only written when this label is for a son waybill and not for
        // the mother waybill.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setAccountId(mIsSignedBack);
        // 支付方式、价格
        templateData.getPayMethodAndMoney(mPickupBean);
        // 页数
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        // 拿到数据
        Map<String, Object> map = templateData.getTemplateMap();

        // The order of these calls matters only where two setters write the same key. In this
        // class setDestDeptCodeAndDestTeamId is the only one that writes destDeptCode*.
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
        setCodingMapping(map,mPickupBean);
        setStoreGoods(map, mPickupBean);

        setPayMentX(map,mPickupBean);


        // Fills the placeholders in the joined template from the finished map. Keys that no setter
        // wrote stay unfilled.
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Builds the text under "count" from up to three parts in order: a fixed label or the extra
     * print info, a page fraction, and a self-pick tag.
     */
    protected void setWaybillConsign(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder sb = new StringBuilder();
        String productType = mPickupBean.getProductType();
        // Product types SE0096 and SE0097 always get the fixed label. Extra print info is used
        // only otherwise, only when it is non-empty, and never on the signed-back copy.
        if("SE0096".equalsIgnoreCase(productType) || "SE0097".equalsIgnoreCase(productType)){
            sb.append("中铁快运");
        }else if (!PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo()) && !mIsSignedBack) { // 电子底单不需要显示
            sb.append(pickupBean.getExtraPrintInfo() + "   ");
        }

        // When the new-template flag is set, a template list containing 4 appends "  1/2" and any
        // other list appends "  1/1".
        if(pickupBean.isWhetherToNewTemplate()){
            List<Integer> list = pickupBean.getTemplateList();
            int count = 1;
            if (list.contains(4)) {
                count = 2;
            }
            sb.append("  1/"+count);
        }

        if(pickupBean.isSelfPickFlag()){
            sb.append("  自取");
        }

        // The key is written only when at least one part was appended, so a plain waybill leaves
        // "count" unset.
        if(!PrintStringUtil.isEmpty(sb.toString())){
            map.put("count", sb.toString());
        }
    }

    /**
     * Puts a fixed ZPL graphic field, in ^GFA form, under "imgflagCollect" for every label.
     */
    protected void setImgCollect(Map<String, Object> map) {
        map.put("imgflagCollect","^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690");
    }

    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Does nothing when either argument is null, so "consigneeCompany" then stays unset.
        if(map == null || mPickupBean == null)return;
        String mCompany = TemplateData.getConsigneeCompany(mPickupBean);
        map.put("consigneeCompany", mCompany);
    }

    protected void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The COD image is placed at 510,430 only when TemplateData decides COD must be printed.
        // Otherwise "codCode" is not written.
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            map.put("codCode", DeskTemplateUtil.img(510, 430, PicUtil.getImg("desk", "COD")));
        }
    }

    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // Puts 284 for a mother waybill and 310 for a son waybill under
        // "momBillnumberFormatMarginTop".
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 284 : 310);
    }

    protected void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String mContact = TemplateData.getConsigneeContact(mPickupBean);
        map.put("consigneeName", mContact);
    }

    protected void setStoreGoods(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The image is placed at 450,45 only for store-goods pickups.
        if (mPickupBean.isStoreGoods()) {
            map.put("storeGoods", DeskTemplateUtil.img(450, 45, PicUtil.getImg("desk", "HIGH")));
        }
    }

    protected void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String tempTel = TemplateData.getConsigneePhone(mPickupBean);
        map.put("consigneeTel", tempTel);
    }

    /**
     * Chooses the size and top margin from the code length, with 12 characters as the limit. A
     * 12-character code gets size "90" and top "415", while a 13-character code gets size "70" and
     * top "390". The code is returned unchanged, and a null code throws on length().
     */
    protected String setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean, String tempDestDeptCode) {
        if (tempDestDeptCode.length() <= 12) {
            map.put("destDeptCodeMarginTop", "415");
            map.put("destDeptCodeSize", "90");
            map.put("destDeptCode", tempDestDeptCode);
        } else {
            map.put("destDeptCodeSize", "70");
            map.put("destDeptCodeMarginTop", "390");
            map.put("destDeptCode", tempDestDeptCode);
        }

        return tempDestDeptCode;
    }

    protected void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Splits the consignee address with the arguments 3 and 18. deskDynamicLoading then lays
        // the resulting lines out, using a line height and text size of 28 and the fixed positions
        // 516, 140 and 610.
        List<String> list = PrintStringUtil.stringToList(TemplateData.getConsigneeAddr(pickupBean), 3, 18);
        int high = 28;
        int textSize = 28;
        String addrs = TemplateData.deskDynamicLoading(list, 516, high, 140, textSize, 610);

        map.put("addrs", addrs);
    }


    protected void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Reads the destination code for the current signed-back state and passes it to the
        // overload above, which sets its layout.
        String tempDestDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        // 目的地代码，要根据长度自适应布局
        setDestDeptCodeAndDestTeamId(map, mPickupBean, tempDestDeptCode);
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        // The team id becomes its own ZPL field at 300,506 with font size 120, and only when it is
        // non-empty.
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            map.put("destTeamId", "^FQ90^FO300,506^A0,120,120^FY" + destTeamId + " ^FS");
        }
    }

    protected void setPrintTimes(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Only a non-empty print count is formatted into the localized print_times string.
        if (!PrintStringUtil.isEmpty(pickupBean.getPrintTimes())) {
            map.put("printTimes", String.format(TemplateFactory.getContext().getString(R.string.print_times), pickupBean.getPrintTimes()));
        }
    }

    protected void setSourceTransferCode(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // With no GIS result, neither the transfer code nor its layout keys are written.
        if (mPickupBean.getGisResult() == null) {
            return;
        }
        String sourceTransferCode = mPickupBean.getGisResult().getSourceTransferCode();
        // Only codes of one to five characters are placed. Longer codes leave all three keys
        // unset, and for placed codes the top margin is "825" and the size "60".
        if (!PrintStringUtil.isEmpty(sourceTransferCode)&& sourceTransferCode.length() <= 5) {
            if(sourceTransferCode.length() <= 5){
                map.put("sourceTransferCodeMarginTop", "825");
                map.put("transferCodeCodeSize", "60");
            }
            map.put("sourceTransferCode", sourceTransferCode);
        }
    }

    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean pickupBean) {
        // A null map returns before the bean is touched.
        if(map == null)
            return;
        try {
            // A completion time of zero or less is replaced in the bean itself with the current
            // time. Later readers of the bean therefore see the same value.
            if(pickupBean.getCompleteTime() <= 0){
                // 未设置完结时间时使用当前时间
                pickupBean.setCompleteTime(System.currentTimeMillis());
            }

            String time;
            // Task type "P" uses the collection-time text and every other type uses the
            // mailing-time text, with both formatted by DATE_FORMAT_1.
            if ("P".equalsIgnoreCase(mPickupBean.getTaskType())) {
                time = String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            } else {
                time = String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            }
            map.put("now", time);
        }catch (Exception e){
            PrinterTempalteLogUtils.e(e);
        }
    }

    protected void setQrData(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Passes the position strings "312" and "605" with the mother flag, the son index and
        // true. TemplateData builds the whole QR command from these.
        map.put("qrData", TemplateData.getQRContentForDesk(mPickupBean, "312", "605", mIsMomWaybill, mCurrSonIndex, true));
    }


    protected void setInspection(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Prints three localized characters stacked at x 615 and y 510, 565 and 625, one command
        // per line. Nothing is written when the pickup is not an inspection.
        if (pickupBean.isInspection()) {
            String s = "^FQ90^FO615,510^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_yi) + " ^FS";
            String s1 = "^FQ90^FO615,565^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_yan) + " ^FS";
            String s2 = "^FQ90^FO615,625^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_shi) + " ^FS";
            map.put("inspectionView", s + "\n" + s1 + "\n" + s2 + "\n");

        }
    }

    protected void setHint(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String newAbFlag = TemplateData.getNewAbFlag(mPickupBean);
        String hint = TemplateData.abFlag(mPickupBean);

        // x, y and hintImg stay empty unless a flag below matches. The empty hintImg is what sends
        // control to the consign-tag branch.
        String hintImg = "";
        String x = "";
        String y = "";


        StringBuilder sb = new StringBuilder();
        // Checks in order of priority: the new flag "A" or "RE" first, then the older flag "A" or
        // "A1", "B" and "D". The first match wins, and each branch fixes its own ZPL position.
        if ("A".equalsIgnoreCase(newAbFlag)) {
            x = "545";
            y = "630";
            hintImg = "^GFA,1128,1128,12,:Z64:eJyN0rERhCAQhWEYA0JKoBRKg9IohRIICRjeqbiLcHKe0Tc6wvCzQgyPBMLNkbytncjqD2sgv9kA5c0WqN2uu3a76vBsy0ax8I82ZIlsKMrKG5KmKCurw4kc1ZP14LBRlLvN7EL2kmxnV7JgH0EGg/J0H9/dYD/73Odu2yfohyPbLM1TI/S394lB1C2Ema2602XbXNhbd77smuujr3A7UWQLtDC/8ULwX5N55TC7sBU5sm1zZmtyYpvmxDbkzNazrxsZXdiq3XL4dmWfx0CbhNF7jg8ayGyS:c5d9";
        } else if ("RE".equalsIgnoreCase(newAbFlag)) {
            x = "545";
            y = "630";
            hintImg = "^GFA,1128,1128,12,:Z64:eJyN0rERhCAQhWEYA0JKoBRKg9IohRIICRjeqbiLcHKe0Tc6wvCzQgyPBMLNkbytncjqD2sgv9kA5c0WqN2uu3a76vBsy0ax8I82ZIlsKMrKG5KmKCurw4kc1ZP14LBRlLvN7EL2kmxnV7JgH0EGg/J0H9/dYD/73Odu2yfohyPbLM1TI/S394lB1C2Ema2602XbXNhbd77smuujr3A7UWQLtDC/8ULwX5N55TC7sBU5sm1zZmtyYpvmxDbkzNazrxsZXdiq3XL4dmWfx0CbhNF7jg8ayGyS:c5d9";
        } else if ("A".equalsIgnoreCase(hint) || "A1".equalsIgnoreCase(hint)) {
            x = "545";
            y = "630";
            hintImg = "^GFA,1128,1128,12,:Z64:eJyN0rERhCAQhWEYA0JKoBRKg9IohRIICRjeqbiLcHKe0Tc6wvCzQgyPBMLNkbytncjqD2sgv9kA5c0WqN2uu3a76vBsy0ax8I82ZIlsKMrKG5KmKCurw4kc1ZP14LBRlLvN7EL2kmxnV7JgH0EGg/J0H9/dYD/73Odu2yfohyPbLM1TI/S394lB1C2Ema2602XbXNhbd77smuujr3A7UWQLtDC/8ULwX5N55TC7sBU5sm1zZmtyYpvmxDbkzNazrxsZXdiq3XL4dmWfx0CbhNF7jg8ayGyS:c5d9";
        } else if ("B".equalsIgnoreCase(hint)) {
            x = "557";
            y = "640";
            hintImg = "^GFA,760,760,8,:Z64:eJyl0sENgzAMBdBEOeSYERiF0cxoGYUROHJAdX/sDy1WpaqqL09CAdufqKomFNAH1U53elA9XWinK92C+yWq2oeshzvTyTqn1GgNljcFvU/zj8b3C/oPa7Bh3uFEZ+wzFOwJs5q9jf2FuQgDFK4rHoPbg3s4b9/2A8I8hTmiMvPDszOvI+SjN/PLhYEvY/5LDP+X+tkcLOxXaaMT5vM8h72o/Q8PRHjhhPfm7hby+ZL/SpNrabKeJFKs0A==:03f2";
        } else if ("D".equalsIgnoreCase(hint)) {
            x = "550";
            y = "640";
            hintImg = "^GFA,1128,1128,12,:Z64:eJzF1DESgyAQheF1KFLmCBzFo8HROIpHoLRgQlQg+5vooFWsvkJkcfchok9enghnD0c4wZkOcIRn+AVn2sMBnmpJBuXJCD/bBuWlhAOpXd24LFbbdoLyobLMb/bND9iU4n487D0dWc7sdo5dj7c9d23/5PPa7p3xyn9z/V589e7T07O+czZozpKF6+xtduqhzupqA7fZXu3qzC82LRfMyEF2vJq5SzCzycwGWNTMPu+EoG6hwxUibwlv5BE=:3eaf";
        }

        if (!PrintStringUtil.isEmpty(hintImg)) {
            // Wraps the chosen graphic in a ZPL field origin and separator, for example
            // "^FO545,630" followed by the graphic and "^FS".
            sb.append("^FO" + x + "," + y + hintImg + "^FS");
            sb.append("\n");
        } else {
            // Used only when no flag image was chosen. Tags C1 to C5 each select a different desk
            // image at 545,615, and any other tag adds nothing.
            String consignTag = TemplateData.consignTag(mPickupBean);
            int startX = 545;
            int startY = 615;
            if ("C1".equals(consignTag)) {
                sb.append(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "YRYB")));
            } else if ("C2".equals(consignTag)) {
                sb.append(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "GJFC")));
            } else if ("C3".equals(consignTag)) {
                sb.append(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "YSQF")));
            } else if ("C4".equals(consignTag)) {
                sb.append(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "LD")));
            } else if ("C5".equals(consignTag)) {
                sb.append(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "XIAN")));
            }
        }

        // Always writes "hints", so the placeholder is filled with an empty string when no flag or
        // tag matched.
        map.put("hints", sb.toString());
    }

    protected void setCodingMappingOut(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (mPickupBean.getGisResult() == null) {
            return;
        }

        String codingMappingOut = mPickupBean.getGisResult().getCodingMappingOut();
        // Both a missing GIS result and an empty value leave "codingMappingOut" unset.
        if (PrintStringUtil.isEmpty(codingMappingOut)) {
            return;
        }

        map.put("codingMappingOut", codingMappingOut);
    }


    protected void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String productName = TemplateData.getProductName(mPickupBean);
        // 产品新编码
        String productCode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();
        // The new product code replaces the name only when it is non-empty and the bean asks for
        // new codes. Type SE0096 then overrides both with a fixed name.
        if(!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode()){
            productName = productCode;
        }
        if("SE0096".equalsIgnoreCase(productType)){
            productName = "高铁极速达";
        }
        // An empty result leaves "productNames" unset.
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }

        String productNames;
        // The fixed SE0096 name is split after its first two characters into two lines, at 590,195
        // and 570,235.
        if("SE0096".equalsIgnoreCase(productType)){
            // 高铁极速达分两行显示
            String one = productName.substring(0,2);
            String two = productName.substring(2);
            String s = "^FO590,195^A@N,40,40^FD" + one  + "^FS";
            String s1 = "^FO570,235^A@N,40,40^FD" + two  + "^FS";
            productNames = s + "\n" + s1 + "\n";
        }else if (TemplateData.isDeskLimitTime(productCode)) {
            productNames = TemplateData.deskProductNameImg(productCode, 555,164);
        }else if(productName.length() <=2){
            // y:165开头
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productNames = TemplateData.deskDynamicLoading(list,165, 80,580,80, 329);
        }else if(productName.length() <=4){
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
            productNames = TemplateData.deskDynamicLoading(list,185, 60,560,60, 329);
        }else if(productName.length() <=6){
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.deskDynamicLoading(list,185, 60,560,60, 329);
        }else{
            List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productNames = TemplateData.deskDynamicLoading(list,175, 22,560,22, 329);
        }
        map.put("productNames", productNames);
    }


    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean mPickupBean) {
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        if (printGisResult == null) {
            return;
        }

        String codingMapping = printGisResult.getCodingMapping();
        if (PrintStringUtil.isEmpty(codingMapping)) {
            return;
        }

        // Codes of three characters or fewer also set a left margin of 135. Longer codes set only
        // the value.
        if (codingMapping.length() <=3) {
            map.put("codingMappingMarginLeft", 135);
        }

        map.put("codingMapping", codingMapping);
    }


    // 特殊运费时付款信息使用较小字号
    protected void setPayMentX(Map<String, Object> map, PrintPickupBean mPickupBean){
        // The x position is 140 in both cases. Only the size changes, to 18 for special freight
        // and 24 otherwise.
        if(mPickupBean.isSpecialFreight()){
            map.put("paymentx",140);
            map.put("paymentSize",18);
        }else {
            map.put("paymentx",140);
            map.put("paymentSize",24);
        }
    }

}
