/*
 * Builds the print command text for a desk waybill label. assemblyCommand joins the optional head,
 * required body and optional end command lists into one newline-separated text, then fills a
 * placeholder map: TemplateData supplies the waybill, weight, fee, payment and page keys, and the
 * protected setters here add the rest (addresses, contacts, product name, codes, flags, stickers,
 * contents and signed-back text). The setters read the pickup bean and the mom/son/signed-back
 * flags held by the superclass, and they write only into that shared map. Many setters put a key
 * only when their condition holds. setCompleteTime also writes the current time back into the bean
 * when no completion time is set. The map and the joined text go to PrintStringUtil.formatFromMap
 * to produce the final command string.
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
 * Every setter below is protected or public and writes into the same map, so a subclass can
 * override one of them to change a single field of the label while the rest of the assembly stays
 * the same.
 */
public class Desk150FengmiTemplate extends DeskTopTemplate {

    boolean isFragile = false;

    /**
     * All arguments go straight to the superclass; this class adds no setup of its own.
     */
    public Desk150FengmiTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    /**
     * Builds the command text first and the value map second, then merges them. The setters run in
     * a fixed sequence on one map, so a setter that puts a key already written earlier replaces
     * that value.
     */
    @Override
    protected String assemblyCommand() {
        List<String> template = new ArrayList<>();
        // The head and end command lists are optional, and a null or empty list is skipped.
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            template.addAll(headTemplateCommand);
        }
        // templateCommand is added without a null check, so it must be non-null here.
        template.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            template.addAll(endTemplateCommand);
        }
        // The empty last element makes the joined text end with a newline after the final command.
        // For example, ["A", "B", ""] joined with "\n" gives "A\nB\n".
        template.add("");
        String tempCommands = PrintStringUtil.join(template, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Only son labels get the son waybill number keys. A mom label leaves them out.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setAccountId(mIsSignedBack); //签回账号
        templateData.setPkgWeight(mPickupBean);
        templateData.setTotalFee(mPickupBean);
        templateData.getPayMethodAndMoney(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Every setter below writes into this map, and only this map is handed to formatFromMap
        // with the command text.
        Map<String, Object> map = templateData.getTemplateMap();
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        setAddrs(map, mPickupBean);//收件地址
        setConsigneeContact(map, mPickupBean);//收件人
        setConsigneePhone(map, mPickupBean);//收件人电话
        setCOD(map, mPickupBean);//COD标记
        setDestDeptCodeAndDestTeamId(map, mPickupBean);//派件网点和委办编号
        setProductNames(map, mPickupBean);//中文件产品名称
        setConsigneeCompany(map, mPickupBean);//收件方公司
        setPrintTimes(map, mPickupBean);//打印次数
        setSourceTransferCode(map, mPickupBean);//匹配站点代码/运输中转中心编码
        setWaybillConsign(map, mPickupBean);//委托方公司
        setImgCollect(map);//揽件员标志
        // This call can change the bean: a completion time of zero or less is replaced by the
        // current time before it is formatted.
        setCompleteTime(map, mPickupBean);//揽收/寄件时间
        setQrData(map, mPickupBean);//二维码
        setInspection(map, mPickupBean); //判断是否抽验
        setHint(map, mPickupBean);//右侧标志
        setCodingMappingOut(map, mPickupBean);
        setCodingMapping(map, mPickupBean);
        setImgSend(map);//寄件标志
        setAddrsSend(map, mPickupBean);//寄件人地址
        setDeliveryContact(map, mPickupBean);//寄件人
        setDeliveryPhone(map, mPickupBean);//寄件人电话
        setDeliveryCompany(map, mPickupBean);//寄件方公司
        setContents(map, mPickupBean);//备注
        setSticker(map, mPickupBean);//贴纸
        setInternationalization(map);//国际化
        setSignedBackMsg(map, mPickupBean, mIsSignedBack);
        setStoreGoods(map, mPickupBean);
        // The joined command text and the filled map are merged here into the final command
        // string.
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * 委托方公司
     *
     * @param map
     * @param pickupBean
     */
    protected void setWaybillConsign(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The first two product types always get one fixed name. Any other product gets the extra
        // print info followed by three spaces, but only when it is non-empty and this is not the
        // signed-back copy. A self-pickup marker is appended in both cases. For example, extra
        // info "X", not signed back and self-pickup gives "X" plus six spaces plus the marker.
        // When nothing is appended, the "count" key is not written at all.
        StringBuilder sb = new StringBuilder();
        String productType = mPickupBean.getProductType();
        if ("SE0096".equalsIgnoreCase(productType) || "SE0097".equalsIgnoreCase(productType)) {
            sb.append("中铁快运");
        } else {
            if (!PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo()) && !mIsSignedBack) {
                sb.append(pickupBean.getExtraPrintInfo() + "   ");
            }
        }
        if (pickupBean.isSelfPickFlag()) {
            // 自提
            sb.append("   自提");
        }
        if (!PrintStringUtil.isEmpty(sb.toString())) {
            map.put("count", sb.toString());
        }
    }

    /**
     * 揽件员标志
     *
     * @param map
     */
    protected void setImgCollect(Map<String, Object> map) {
        // Puts a fixed embedded graphic command under "imgflagCollect" on every label, with no
        // condition.
        map.put("imgflagCollect", "^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690");
    }

    /**
     * Returns early on a null map or bean. Otherwise the company text from TemplateData goes under
     * "consigneeCompany" as returned, even if it is empty.
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mCompany = TemplateData.getConsigneeCompany(mPickupBean);
        map.put("consigneeCompany", mCompany);
    }

    /**
     * cod标记
     *
     * @param map
     * @param pickupBean
     */
    protected void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        // When TemplateData says COD applies, writes both the "COD" text and a 114 by 50 box
        // command at 676,390 around it. When it does not, neither key is written.
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            map.put("codCode", "COD");
            map.put("box", "^FO676,390,0^GB114,50,1^FS");
        }
    }

    /**
     * @param map
     * @param isMomWaybill
     */
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // Gives the mom-waybill number field a top of 244 on a mom label and 270 on any other
        // label.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 244 : 270);
    }

    /**
     * 收件人
     *
     * @param map
     * @param mPickupBean
     */
    protected void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Writes the receiver name from TemplateData under "consigneeName" without any check.
        String mContact = TemplateData.getConsigneeContact(mPickupBean);
        map.put("consigneeName", mContact);
    }


    /**
     * 收件人电话
     *
     * @param map
     * @param mPickupBean
     */
    protected void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Writes the receiver phone from TemplateData under "consigneeTel" without any check.
        String tempTel = TemplateData.getConsigneePhone(mPickupBean);
        map.put("consigneeTel", tempTel);
    }

    /**
     * Chooses the font size and top position from the code length: up to 15 characters gets size
     * 90 at 375, and longer codes get size 70 at 350. For example, a 16-character code gets size
     * 70. The code itself is returned unchanged, and a null code throws on length().
     */
    protected String setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean, String tempDestDeptCode) {
        if (tempDestDeptCode.length() <= 15) {
            map.put("destDeptCodeMarginTop", "375");
            map.put("destDeptCodeSize", "90");
            map.put("destDeptCode", tempDestDeptCode);
        } else {
            map.put("destDeptCodeSize", "70");
            map.put("destDeptCodeMarginTop", "350");
            map.put("destDeptCode", tempDestDeptCode);
        }
        return tempDestDeptCode;
    }

    /**
     * 收件人地址
     *
     * @param map
     */
    protected void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Splits the receiver address with PrintStringUtil.stringToList and lays the pieces out
        // with deskDynamicLoading at this block's fixed positions. The result goes under "addrs".
        List<String> list = PrintStringUtil.stringToList(TemplateData.getConsigneeAddr(pickupBean), 2, 20);
        String addrs = TemplateData.deskDynamicLoading(list, 438, 28, 96, 28, 534);
        map.put("addrs", addrs);
    }

    /**
     * 派件网点
     *
     * @param map
     */
    protected void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Takes the destination code from TemplateData with the signed-back flag and lets the
        // three-argument overload pick its size and position. The team id is drawn as a separate
        // text field at 300,400 with size 120 only when it is non-empty.
        String tempDestDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        tempDestDeptCode = setDestDeptCodeAndDestTeamId(map, mPickupBean, tempDestDeptCode);
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            map.put("destTeamId", "^FQ90^FO300,400^A0,120,120^FY" + destTeamId + " ^FS");
        }
    }

    /**
     * Writes nothing when the bean has no print count. Otherwise the count is formatted into the
     * print-times string resource.
     */
    protected void setPrintTimes(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (!PrintStringUtil.isEmpty(pickupBean.getPrintTimes())) {
            map.put("printTimes", String.format(TemplateFactory.getContext().getString(R.string.print_times), pickupBean.getPrintTimes()));
        }
    }

    /**
     * 如果长度小于6
     * 匹配站点代码/运输中转中心编码
     *
     * @param map
     * @param mPickupBean
     */
    protected void setSourceTransferCode(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Requires a GIS result and a non-empty code of at most 5 characters, which matches the
        // "shorter than 6" note above. Longer codes leave all three keys unset.
        if (mPickupBean.getGisResult() == null) return;
        String sourceTransferCode = mPickupBean.getGisResult().getSourceTransferCode();
        if (!PrintStringUtil.isEmpty(sourceTransferCode) && sourceTransferCode.length() <= 5) {
            map.put("sourceTransferCodeMarginTop", "628");
            map.put("transferCodeCodeSize", "75");
            map.put("sourceTransferCode", sourceTransferCode);
        }
    }

    /**
     * 揽收/寄件时间(毫秒，未设置时取当前时间)
     *
     * @param map
     * @param pickupBean
     */
    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean pickupBean) {
        // A null map returns at once. Any exception raised while reading the bean or formatting,
        // including a null bean, is caught and logged, and "now" is then left unset.
        if (map == null) return;
        try {
            if (pickupBean.getCompleteTime() <= 0) {
                pickupBean.setCompleteTime(System.currentTimeMillis());
            }
            String time;
            // Task type "P", in any letter case, uses the collection-time text. Every other task
            // type uses the mailing-time text. Both format the same millisecond value with
            // DATE_FORMAT_1.
            if ("P".equalsIgnoreCase(mPickupBean.getTaskType())) {
                time = String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text),
                        PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            } else {
                time = String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text),
                        PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            }
            map.put("now", time);
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }
    }

    /**
     * 二维码
     *
     * @param map
     * @param mPickupBean
     */
    protected void setQrData(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The QR command is built by TemplateData at position 280,495 from the bean, the mom flag
        // and the son index.
        map.put("qrData", TemplateData.getQRContentForDesk(mPickupBean, "280", "495", mIsMomWaybill, mCurrSonIndex, true));
    }

    /**
     * 抽验
     *
     * @param map
     * @param pickupBean
     */
    protected void setInspection(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Inspected parcels get three single-character text fields stacked in one column at x 535
        // and y 515, 575 and 640, each taken from its own string resource in the same font file.
        if (pickupBean.isInspection()) {
            String s = "^FQ90^FO535,515^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_yi) + " ^FS";
            String s1 = "^FQ90^FO535,575^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_yan) + " ^FS";
            String s2 = "^FQ90^FO535,640^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_shi) + " ^FS";
            map.put("inspectionView", s + "\n" + s1 + "\n" + s2 + "\n");
        }
    }

    /**
     * 存货标识
     *
     * @param map
     * @param mPickupBean
     */
    protected void setStoreGoods(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Only goods flagged as stored get the "HIGH" desk picture, placed at 450,45.
        if (mPickupBean.isStoreGoods()) {
            map.put("storeGoods", DeskTemplateUtil.img(450, 45, PicUtil.getImg("desk", "HIGH")));
        }
    }

    /**
     * 右侧标志位置(A/B/D 标志，否则按 C 件标签取图)
     *
     * @param map
     * @param mPickupBean
     */
    protected void setHint(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The A/B/D flag from TemplateData chooses a fixed embedded graphic at a fixed position;
        // "A" and "A1" share one graphic. When no such flag matches, the C tag chooses one of five
        // desk pictures at 625,505. If neither matches, "hints" is still written, as an empty
        // string.
        String hint = TemplateData.abFlag(mPickupBean);
        String hintImg = "", x = "", y = "";
        StringBuilder sb = new StringBuilder();
        if ("A".equalsIgnoreCase(hint) || "A1".equalsIgnoreCase(hint)) {
            x = "650";
            y = "510";
            hintImg = "^GFA,1128,1128,12,:Z64:eJyN0rERhCAQhWEYA0JKoBRKg9IohRIICRjeqbiLcHKe0Tc6wvCzQgyPBMLNkbytncjqD2sgv9kA5c0WqN2uu3a76vBsy0ax8I82ZIlsKMrKG5KmKCurw4kc1ZP14LBRlLvN7EL2kmxnV7JgH0EGg/J0H9/dYD/73Odu2yfohyPbLM1TI/S394lB1C2Ema2602XbXNhbd77smuujr3A7UWQLtDC/8ULwX5N55TC7sBU5sm1zZmtyYpvmxDbkzNazrxsZXdiq3XL4dmWfx0CbhNF7jg8ayGyS:c5d9";
        } else if ("B".equalsIgnoreCase(hint)) {
            x = "660";
            y = "510";
            hintImg = "^GFA,760,760,8,:Z64:eJyl0sENgzAMBdBEOeSYERiF0cxoGYUROHJAdX/sDy1WpaqqL09CAdufqKomFNAH1U53elA9XWinK92C+yWq2oeshzvTyTqn1GgNljcFvU/zj8b3C/oPa7Bh3uFEZ+wzFOwJs5q9jf2FuQgDFK4rHoPbg3s4b9/2A8I8hTmiMvPDszOvI+SjN/PLhYEvY/5LDP+X+tkcLOxXaaMT5vM8h72o/Q8PRHjhhPfm7hby+ZL/SpNrabKeJFKs0A==:03f2";
        } else if ("D".equalsIgnoreCase(hint)) {
            x = "660";
            y = "510";
            hintImg = "^GFA,1128,1128,12,:Z64:eJzF1DESgyAQheF1KFLmCBzFo8HROIpHoLRgQlQg+5vooFWsvkJkcfchok9enghnD0c4wZkOcIRn+AVn2sMBnmpJBuXJCD/bBuWlhAOpXd24LFbbdoLyobLMb/bND9iU4n487D0dWc7sdo5dj7c9d23/5PPa7p3xyn9z/V589e7T07O+czZozpKF6+xtduqhzupqA7fZXu3qzC82LRfMyEF2vJq5SzCzycwGWNTMPu+EoG6hwxUibwlv5BE=:3eaf";
        }
        if (!PrintStringUtil.isEmpty(hintImg)) {
            // The graphic data in hintImg already starts with its own command, so it is appended
            // right after the ^FO position.
            sb.append("^FO" + x + "," + y + hintImg + "^FS");
            sb.append("\n");
        } else { //C件
            String consignTag = TemplateData.consignTag(mPickupBean);
            int startX = 625;
            int startY = 505;
            // The C tags are compared case-sensitively, unlike the A/B/D flags above, which ignore
            // case.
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
        map.put("hints", sb.toString());
    }

    /**
     * 匹配站点代码/运单转移码
     *
     * @param map
     * @param mPickupBean
     */
    protected void setCodingMappingOut(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Writes "codingMappingOut" only when there is a GIS result with a non-empty value, and it
        // applies no length limit.
        if (mPickupBean.getGisResult() == null) return;
        String codingMappingOut = mPickupBean.getGisResult().getCodingMappingOut();
        if (PrintStringUtil.isEmpty(codingMappingOut)) return;
        map.put("codingMappingOut", codingMappingOut);
    }

    /**
     * 中文页面-产品名称
     *
     * @param map
     * @param mPickupBean
     */
    protected void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The product code replaces the name when the bean asks for new product codes and the code
        // is non-empty. The first product type then overrides either with a fixed name. If the
        // name ends up empty, nothing is written.
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();
        if (!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode()) {
            productName = productCode;
        }
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }
        if (PrintStringUtil.isEmpty(productName)) return;

        String productNames;
        // The fixed name is split after its second character into two text lines at 660,145 and
        // 640,190. This split relies on the name having at least two characters, which the fixed
        // name does.
        if ("SE0096".equalsIgnoreCase(productType)) {
            String one = productName.substring(0, 2);
            String two = productName.substring(2);
            String s = "^FO660,145^A@N,40,40^FD" + one + "^FS";
            String s1 = "^FO640,190^A@N,40,40^FD" + two + "^FS";
            productNames = s + "\n" + s1 + "\n";
        } else if (TemplateData.isDeskLimitTime(productCode)) {
            // 是时效产品，优先显示产品专业码
            productNames = TemplateData.deskProductNameImg(productCode, 640, 144);
        } else {
            // 2个汉字-框内-1行
            if (productName.length() <= 2) {
                List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
                productNames = TemplateData.deskDynamicLoading(list, 125, 80, 650, 80, 329);
                // 4个汉字-框内-2行
            } else if (productName.length() <= 4) {
                List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
                productNames = TemplateData.deskDynamicLoading(list, 145, 60, 630, 60, 329);
                // 6个汉字-框内-3行
            } else if (productName.length() <= 6) {
                List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
                productNames = TemplateData.deskDynamicLoading(list, 145, 60, 630, 60, 329);
                // 更长-框内-5行
            } else {
                List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
                productNames = TemplateData.deskDynamicLoading(list, 135, 22, 620, 22, 329);
            }
        }
        map.put("productNames", productNames);
    }

    /**
     * 匹配站点代码/运单中转码
     *
     * @param map
     * @param mPickupBean
     */
    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Writes the code and a left margin of 50 only when there is a GIS result with a non-empty
        // code of at most 3 characters.
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        if (printGisResult == null) return;
        String codingMapping = printGisResult.getCodingMapping();

        if (!PrintStringUtil.isEmpty(codingMapping) && codingMapping.length() <= 3) {
            map.put("codingMappingMarginLeft", 50);
            map.put("codingMapping", codingMapping);
        }
    }

    /**
     * 寄件标志
     *
     * @param map
     */
    protected void setImgSend(Map<String, Object> map) {
        // Puts a fixed embedded graphic command under "imgflagSend" on every label, with no
        // condition.
        map.put("imgflagSend", "^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f");
    }

    /**
     * The false argument is passed on to TemplateData unchanged; the result goes under
     * "senderName".
     */
    protected void setDeliveryContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        map.put("senderName", TemplateData.getDeliveryContact(mPickupBean,false));
    }

    protected void setDeliveryPhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        map.put("senderTel", TemplateData.getDeliveryPhone(mPickupBean));
    }

    /**
     * Returns early on a null map or bean. Otherwise it passes 18 to
     * TemplateData.getDeliveryCompany and writes the result under "senderCompany".
     */
    public void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mCompany = TemplateData.getDeliveryCompany(mPickupBean, 18);
        map.put("senderCompany", mCompany);
    }

    /**
     * 寄件人地址
     */
    protected void setAddrsSend(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Same layout as setAddrs but for the sender, with different split limits and positions.
        // The result goes under "addrs2".
        List<String> list = PrintStringUtil.stringToList(TemplateData.getDeliveryAddrs(pickupBean,false), 2, 24);
        String addrs = TemplateData.deskDynamicLoading(list, 778, 28, 96, 28, 834);
        map.put("addrs2", addrs);
    }

    /**
     * 托寄物、备注、增值服务拼接
     *
     * @param map
     * @param mPickupBean
     */
    protected void setContents(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Joins the consignment, remarks and added-service lines in that order. Null lists are
        // skipped and empty strings are dropped, so blank lines take no space. A null map or bean
        // writes nothing.
        if (map == null || mPickupBean == null) {
            return;
        }

        List<String> list = new ArrayList<>();
        List<String> listWaybillConsign = getWaybillConsignAndNumber(mPickupBean);
        List<String> listRemarks = getRemarks(mPickupBean);
        List<String> listAddedService = getAddedService(mPickupBean);
        if (listWaybillConsign != null && !listWaybillConsign.isEmpty()) {
            list.addAll(listWaybillConsign);
        }
        if (listRemarks != null && !listRemarks.isEmpty()) {
            list.addAll(listRemarks);
        }
        if (listAddedService != null && !listAddedService.isEmpty()) {
            list.addAll(listAddedService);
        }
        List<String> list2 = new ArrayList<>();
        for (String s : list) {
            if (!PrintStringUtil.isEmpty(s)) {
                list2.add(s);
            }
        }
        StringBuilder sb = new StringBuilder();
        // Special monthly-card labels keep at most the first four lines and add an order QR code
        // and its text below them. The positions depend on the line count: with 3 lines the QR
        // code goes to y 915 (3 × 25 + 840) and the text to y 965.
        if (TemplateData.isSpecialMonthlyCard(mPickupBean)) {
            // 自动截掉多余的行数
            if (list2.size() > 4) {
                list2 = list2.subList(0, 4);
            }
            String orderId = mPickupBean.getOldOrderId();
            // The external system order number replaces the old order id only when the bean asks
            // for it and that number is non-empty.
            if (mPickupBean.isPrintOldOrderId() && !PrintStringUtil.isEmpty(mPickupBean.getExternalSysOrderNo())) {
                orderId = mPickupBean.getExternalSysOrderNo();
            }
            // 订单号二维码
            sb.append(DeskTemplateUtil.qrData(30, list2.size() * 25 + 840, 45, orderId));
            // 订单号文本
            sb.append(DeskTemplateUtil.text("18", "18", 70, list2.size() * 25 + 890, "订单号：" + orderId));
        }
        // The QR code and order text, when present, are written before the content lines in the
        // same "contentRemak" value.
        sb.append(TemplateData.deskDynamicLoading(list2, 840, 22, 30, 22, 972));
        map.put("contentRemak", sb.toString());
    }

    /**
     * 委托方公司和邮寄货品
     *
     * @param mPickupBean
     * @return
     */
    protected List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean) {
        // Returns null when the bean does not ask for the consignment line, and setContents skips
        // a null list. For reverse logistics the cargo content is used first, and the package name
        // is the fallback whenever the content is empty.
        if (mPickupBean.isShouldPrintEntrust()) {
            // 逆向物流优先取回货明细，为空时取托寄物名称
            String mPkgName = "";
            if (TemplateData.isReverseLogistics(mPickupBean)) {
                mPkgName = mPickupBean.getCargoPkgContent();

            }
            if (PrintStringUtil.isEmpty(mPkgName)) {
                mPkgName = mPickupBean.getPkgName();
            }
            return PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.print_mail_carrier_text2) + mPkgName, 2, 34);
        }
        return null;
    }

    /**
     * 备注
     *
     * @return
     */
    private List<String> getRemarks(PrintPickupBean mPickupBean) {
        // String.concat throws on a null argument, so TemplateData.getMsg must return a non-null
        // string here.
        return PrintStringUtil.stringToList(
                TemplateFactory.getContext().getString(R.string.print_remarks).concat(TemplateData.getMsg(mPickupBean)), 1, 34);
    }

    /**
     * 增值服务
     *
     * @param pickupBean
     * @return
     */
    protected List<String> getAddedService(PrintPickupBean pickupBean) {
        // Strips full-width and ASCII colons from each service text and joins the texts with a
        // full-width semicolon, with none after the last. For example, "A：1" and "B:2" become
        // "A1；B2" after the label. When there are no services, the label alone is still split and
        // returned.
        List<String> AddedServices = TemplateData.getAdditionItemTag(pickupBean, mIsSignedBack, false);
        StringBuilder sb = new StringBuilder();
        sb.append(TemplateFactory.getContext().getString(R.string.print_additional));
        if (AddedServices != null && !AddedServices.isEmpty()) {
            for (int i = 0; i < AddedServices.size(); i++) {
                sb.append(AddedServices.get(i).replace("：", "").replace(":", ""));
                if (i != AddedServices.size() - 1) {
                    sb.append("；");
                }
            }
        }
        return PrintStringUtil.stringToList(sb.toString(), 4, 34);
    }

    /**
     * 贴纸
     *
     * @param map
     * @param mPickupBean
     */
    protected void setSticker(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Each matching check adds one sticker at the current x and moves x right by 200, starting
        // at 80,1050. The order of the checks sets their priority, because only the first three
        // stickers are written. For example, heavy, thaw, cage and medicine all matching give x
        // 80, 280 and 480, and the medicine sticker at 680 is dropped.
        List<String> stickersImg = new ArrayList<>();
        int imgX = 80;
        int imgY = 1050;
        if (TemplateData.isHeavyCargo(mPickupBean)) {
            //超重
            String superweight = "^FO" + imgX + "," + imgY + "^GFA,2720,2720,20,:Z64:eJy1ljtuwzAMQGkIsJYiXjME9RUydgiSq+QIGTsUdY7mo/gIGTsEVa0PfyrVD4oSiCU/mR8pkkiAJKfwBpX4EMJSsekOp3eNXHyfZsXGqOe1xSk9lbLLX4xXwYZsyUnPY2mlwZfSHhl1N7TBBt1cd8QwKQA8Uu+ZegejxxobcsuherQsvFGXBoXKACxo+lEwDOYg2KEakzo3wYZP4a0xFDYL5q6yUR94kJINbRS7NNlOsSfxRNk12UWxbP2sWC8iQknRqqmts7LYFeR00zp1mk2kRkvgQxqVrAuBwsgBwRjCncJNgQ+BzlGc1gOy/Jlmxe4eykIM4f21sLhM29I/fsG2wEuKbFdsWsyFLHOJYw/55Et2qdimMFexc+Wj/wVbmiy5uMaeb7D5B8wRu60+/D8zy+9fWPQx/Dk+Xj+211rTc8X6L9kUcPda/y/ul+8Y7j+TdYEOUty7aY87zbYV2zYYXk3yHNVsX3xLdgG+6iTrKxbn7ynkvFhLYfLMxF+8cwTrWsy6wyxm3YkV6ylwlg1NmqV9P1t3+4Ni7bxg5RQr91g5SjHMp4tgmE/l5DAIOZFd1cpxGTTaEUFTPrVyvFULiKTM6Z6D4dRu1SCswVasmsaqfawaCU6llbUU1lyyeigvwyxYqd4miWCMXzhd6/mY3E5KdVW7wVDVjinpLRVba9E7v3wAhIs8SQ==:9c48^FS";
            stickersImg.add(superweight);
            imgX = imgX + 200;
        }
        if (TemplateData.isThaw(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "RONG")));
            imgX = imgX + 200;
        }
        if (TemplateData.isCage(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "LONG")));
            imgX = imgX + 200;
        }
        if (TemplateData.isEPMaterials(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "F")));
            imgX = imgX + 200;
        }
        if (TemplateData.isMedicine(mPickupBean)) {
            String medicine = "^FO" + imgX + "," + imgY + "^GFA,2760,2760,20,:Z64:eJyNlsGO4yAMho0ilUvVXHuIhn2EHntYZeZR8gg99lCpGe2L5VF4g80xh1FZMAHbwIzWB0o+gv3jEgNANLdCac45W6D+Bb0r2HMGMPLFbvON+hLMzKF9F+yBreaT1a5jY0wv8Xdk7C0pqtz58Auxteqw4TuFmEvHAKfcoyC/yUueQV5U9mxrBTRIU8gJwJCkEMoSToyl8YGx5OfKWIp3YwyWSl5+WDi7CRfcOZecRHDJAEdsD4KdWJtMMw/JOmzPks0UPZlCdhEsrmCSzDbYlF+G/M/fiJ0Su+RAflfs7Npg5yz8ZxYSoxvsULATsfe5xxXgM6bPRVt3diyYbrCgYyj8dZDTnOOGRJdMfcOuDXZJbF84sR0EWxKjT45YP+ftytmd2IQdAzUbqWhk9qDPL7N795nYR2Kr/nTuhd1pZ2rt//j8CdZZ05VML6MuWT8/fM3qBTPz5ldSMLf1ULDeraZmdixZCFwxHzixD8rVVrGRGMvVOhD7hZ0N7BuxS8xLcCmZtiG0ZObvy0ssmM+xtsjy3jDuy+c1M9xrxqtTBUNrsailk8wgg1SM/psp2E+AA7BvsGLa1ezp0tzj7tP/b2FHjgXzUwH32rDrBhM25BPZeV9fXNUTz1CsOUuS/MRdjrkjZjOzIGzKDRm+cpNsyQ6yxZCyFsfS16rZR8FimZP1/sBGkh2Zh2QDi5TsyhQl29Vazqb4IxZnuQsQjlpnaOusbZ3JrbObC8zxmMBb1WHDJJBuKHQb0Y0ejdIMuqGo7Jnd7e7VILlhFTlU3SJEKH/SB9omhqLFW56ZOdP4xguEhce+uHn6j0G5WTLlK+wGhWnHvP0DmSXhZA==:4e49^FS";
            stickersImg.add(medicine);
            imgX = imgX + 200;
        }
        if (TemplateData.isEmbrace(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "EMBRACE")));
            imgX = imgX + 200;
        }
        if (TemplateData.isStraight(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "STRAIGHT")));
            imgX = imgX + 200;
        }
        if (TemplateData.isXBFlag(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "SX")));
            imgX = imgX + 200;
        }
        if (TemplateData.isCabinet(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "CABINET")));
            imgX = imgX + 200;
        }
        if (TemplateData.isFresh(mPickupBean)) {
            // This sticker is drawn 28 units higher than the others, at y 1022.
            String fresh = "^FO" + imgX + "," + (imgY - 28) + "^GFA,4032,4032,24,:Z64:eJytlz1u3TAMgC148KgjaOzaAxTxtToEz75JrqKb1EWGrh49GE+V+COR+klSoAKeE3+WKJKiJHKaqNlwTp22hBCODg+ptdgCbyVtwJ81ngM234rx6WMtaANia0GGVAlhr5Q/SZw2wVG/OVyKryx3uxXP3Zwyec56z2ripfRSE7sidZWWrVevS9SiDF6ExUZMZoRCs1ROuHQZyLTSeHf2/lWd1kNwIXTbBTdFUR0eodNDjZ61z1fPM+k1cqyF1cGRX3OHangWSNNlvituWI1t0o3VrqOe3k0d3JuU95OUOfJ8OP9duEP9lpMHxZ/t8Sfy9JvoD/gu4MuCjoBhyHd4mQUHpzBHR4BawDcPnBwBHJwb1z+9EAfzXOof4wU6oQMehV/YCQh+XdO+tjdydBBI29JWjzEOaC1ui/ya5icNTpMY0DYkHmMfuNvZnQb4FHAw8rPwB3HPfMaz6ge6wHp2cwzu7cxrBB5OK5Q2A+wfjKkl82gpRJe9MwdhcZdvfoET7qApgUchYc9HZeHROSGeMZInI0zwRnBwwSc8ngVW8RXccNhA+njFU9tzCN+8CNyz5t/IIsFfwPKWPzr8dcAfmZ/ucD1+2CG3mr8O+N3hL//I14qbHndHwKiTPNn1O9+EhV/rub53eELv+ar9Gu/JBz+nx93h+eKoeWvX5c6154dTrUvtn//NP1qv3ronPoqTT3k33kbx2ca53Bd8Wed9BPxP4EDRHNvd8F8thzTqjXk+B7C5Abc8b8VzNgMcziVqFA/lvOL2FX40fDn48RFPBzJyvOnoml+S5sR94Uuo+cW2Zg6monGh5XBjKo4X9s3npM+cdTa07MTxXnsgP4pdj/yVE9uneCZpnGciKffvq/QP3b+UFhRO93jLz+I9ySlPWM6KU8cRz3kTa0gT5ryJOeU5Mi/6nh6c8A3ypWHepdJMMV+d1zEf5YGjvHGUZ47y0nmQx8qUfJLpoqoRhFs2L7iYTdUIIg8f5e0qzxfJ+qgu0HWEUE4ULbLukApZOZesa6RuozpI1k1e8CnXe1b7MJdjq/Y513GmquNGdZ+hwnGr6sQIDhhWx6SDCzZU4sd1K54cbZ1bkrSqcerVNNvtPqUUWsXjX8HQM+I=:021a^FS";
            stickersImg.add(fresh);
            imgX = imgX + 200;
        }
        if (TemplateData.isHairyCrabs(mPickupBean)) {
            String hairyCrabs = "^FO" + imgX + "," + imgY + "^GFA,2760,2760,20,:Z64:eJyNlr1u2zAQgKUKMBfD7OghkPoIHj248qv4ETxqMGwFGTLmDZpXodEhYx6hDDp0rLopgGr2jncUj7IDlEFM6iN1PB7vR1nmW+5sNm3OOTNB1SWrhuky+N+mCxUKK/qEbf1vnTBaoVqBCtIj7wTT3B8E23BfCtaE7aPA3E4HsMU4HTfR42g9ju7GUXljVo2jG5JzEzUw00louyshUfRCsLtJL+fXgs243wtWXKkHyrAORjB+CFPypUIiFq4StkpUorb0v3PUcOl1m4UDLPEO8RZ1q1t+C45xgT/wLVO1fBCQ6nLPLHiWCru7B+9r3cmwZrss//XyCoOv/bvhE0D/8/cjDJq/f2xkZ4de0ZzeLB0YJgpz8WxrLB3YswOyfdV2dEuwUWEavLu9vmadQrbyp4QL7oiZa1YgWzK7HzyrApujvMsNdvT7VuinczIf69dUrR1ZbnvP9NmSJ3g2oEsfqgdmn+G/OyLbVMoQQx37Ep27LuE+RnYsj2j7b3Af3tDItj+GPPuiL47d4guucH3R7pUbmKFtlLPACtcLljsDLHNsY/L+OkPmI2tkdx+wXWR4dxyP/8Vce8UUKEf+GNgi2zrHKcUw0z7/TVgB+a9bJ0w9dpDqmpQ9Qzf0CSvQcqcuZeTjCcvxNT1h+FqRspO3JhwvspzyNaVyZopW+I2DDbTzkk69ZM+e1Ycs2r6ibF3WgpVkkaoUbEOJWSeMLKKePmDBNzZkkeI1E77GzElGp/cWC+zEDI/4iRnXMW+KEAvvzF4Ee2P23Y6sOLO8M8ebj0FmJjJ1z/rZfWSPxFTXjHGunri+9YJx+dRDQ/rCWVSwaS1YTbavyzUlXsgEsw0GJAS1XnFcweNa4+1lPUY2qorlZq28v3TI/CyyHDfWVoeKtMPU633S6JD9d1hXwfpgeR0K1grXaYiFARM25d01md05f2jK2ZT1T478jXL7nM5Py/jpVq2YJYzi61btSWvUjpiRjB+sQGFBUhtbuRW1UNiWgi0mPbZQi2/Vblnjw35SQXs1ENNRwSg6Fv7FjdFmHMVPnihllCy+fcZPHqlpEBM/guJ4I5gyqQzxEKaoke9WEmXeT/P0m9D7ZJW86qPfR7ls6Gt2wsAphbR/RMJT3Q==:d643^FS";
            stickersImg.add(hairyCrabs);
            imgX = imgX + 200;
        }
        if (TemplateData.isFragile(mPickupBean)) {
            String fragile = "^FO" + imgX + "," + imgY + "^GFA,2760,2760,20,:Z64:eJyFlj2OozAUgM2yCk00bJkigjlCyhTRcBWOQDkFUjiaj8LegJJihNf2+7VjZZFinM/4/dl+fsbEp3KryR/nnM1Qf5j+J//M/4b0wyYIq/eEDbH9Shh80SwK1WBHtSnW4ntW7IHvTrFvUi8CqzXveBU8LEpa7t25d+VeVxhtuFeQXFmxwOaD/hlfhIjoD8Wu2VuP3xU74XsKzW/Up83DSRXaEG0ir6wa6vQkFEHKJ2Uyhf+mTCJ2ie2Z2CwyLmT4c+FZ4IZfOrexIzdmjjVO2FZ/w1YFy8bYbn5xhx/ywCKrbXOkbPXMPPEvDPhd4TdLhw4za4GNHILATM6s6cGxGxvuFfRbDETC2iOyi7DF1I4ZhCrs2mcMR8q6uK/PHL7AHhkL23eOITolbDcU1D/E/Mkixovn3UtZF8yOR6bWrBH2GZn3vl2YwXJ4r3rY9Qn7CoGAGDN7FNgMByVhOxzpwCwy78YrWwvMwv7RzCx43jWjHGCJXTE4mnXcvGctC/0PC+bOKYsufKcshmnL2Mppkln4jxmUWciyjU1jEHT2S8YGStISe9Pb6shZe+AdoFjt3JYzQ/eHZs8DJxhhlIZlr5XZ+so4rf8qMDkLkoUVq9+xs6EzWGbLK+NrR855mSGK9mKWbt+xSRQyGw1nc76dVsOOMrPcMINPxtin3A6ixjhIeRxUeoOqXVhs76Fg4AvoRA5WbqMrGM5NCMxwEDvzSO2oNriIhCcVFnfR1DhwEbM/WEmTR+VN75S7uFOwpqGlBxHDLq6xqqiZlgV3wixulO/k0t2t7/gJ36oWkFKBO2p4Yiai5eL/KPQe3JOSR6SwZFX7yLlSlpIYKYKk/1CssakM9YeG4IEqr9fItOGLKq0JqxD4PpnqV8jf3UeKQnp5LVBbp6T9A/aB4to=:af63^FS";
            stickersImg.add(fragile);
            imgX = imgX + 200;
        }
        if (TemplateData.isNC(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "NC")));
            imgX = imgX + 200;
        }
        if (TemplateData.isZPic(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(imgX, imgY, PicUtil.getImg("desk", "Z")));
            imgX = imgX + 200;
        }
        if (TemplateData.isReverseLogistics(mPickupBean)) {
            String reverse = "^FO" + imgX + "," + imgY + "^GFA,2760,2760,20,:Z64:eJzFljHO6yAMgEGRylK1a4eqeUfImKF6uUqO8I8dqr85Gu8mOULGDFX5DbbBppF+dXqWAuSDGEOwjTFJbJhNLSEEX6H2ZdpnPQyeQQ90CxTNqtiQyr+K4Yij/LhBO+wi2HHC+i7YleqLYDeefsrIznUDpsjdZZJjbvW5dc6ty0avy62iJWu2vljg606Q8U1JUX0Q7FzVsr8XbEf1l2AN1bNglmzwgtELd8mPGolIuVOsUyahnFK5V+wsShb8qldsJ7SyODE7C1o2KoYr8Jr5d5Ze9XJxwcwW+lejKVuw0qmS7EmsY8Oh8U2nNbN7PPRtGh83Ji36O7rDJbO0VQ/wrgnd48xsmMA58KTvaWz0FufvmrkZLEZnOjBrFmPpaEY70jbbNXvWzvA2rwM4etDs9ohsorUi+5OYJ0a/Q40beTPR1zUjH4p7/CFrgHXMPDI3XdDdP2UQ6ArzyJqwZGY+ZHaDwQn6b8wPFFUFg1+06n35nY3IGmBLxXIg/pXdNhhlhXI2NOuIcQKQjHKDYo6YE4wTSjzPJ2LgShVbU+ZSzL7si9ieHuPCv7VmbViXmg2B1SVdyfcfNiw1e5rkb5H3tBZwyyOzjhksl1n0tRSRZnS4mfaO45WjfxS5yDxJfC6y4JBRs+mdYRDUsRhD31bMPimGsV3ngL3oYTkJDSy9mInlS1jEgtbqBdPLLBAPULlxklOhcGKTCzlUdRROYlu5WxrI80kD57eGaXJ3MbCovubWYaNVesuV55ZZnljcffJlpUxb1JRLUGlfBXNe60i6V9WFgmlskAid0urLY3ptZ8XMACf/pVFyhWoYaAxC2w9n5Q8t:9fdf^FS";
            stickersImg.add(reverse);
            imgX = imgX + 200;
        }
        if (TemplateData.isWOWTask(mPickupBean)) {
            String superweight = "^FO" + imgX + "," + imgY
                    + "^GFA,1224,1224,24,:Z64:eJx11L1txSAQB/CzXFB6BJqMEYnRsJQiZUbIKqRKmREeG4QSK4TLnwP88R5BlmX/sBEcdxD19kTnZgJpT8aT4kAz05RJpepA60lzKj4317F0WUeWeejMvE7SdfEZ7iZe1eG2uIKH6svh7JaTx+axeTz5Un3VvHKCL7jEE3Fxk8ng8dET6Szjrbp7+Q6DLUMPiJC40wGuimOd1lfXu0/i7BGC1R6ep9989tudO8Lsrdc3P3Rz89gPQrxnOHq6v+++8Qxf4e7isTnGMvBQna9u37qroU/FX3YPcGx293T4snuwr901PA4dvzd/GzrdeYav1b35jC0OOt55i9uyZZXGPieujkB9/ePfse3XsqXuFhvXnarT7oFqnqgtTXnkP4ezuJF8UyWnuyNXA9X8PLmpriWfxfPhpUw/pFAxs4tLvQxc6g4eDoeVRbHcd9eHO3Gbzi71/uCO5HxASM8+Fy/nCdzvnquX80fcxMsBRc+Xtz8YDxpT:35c6^FS";
            stickersImg.add(superweight);
            imgX = imgX + 200;
        }
        if (TemplateData.isWOWPlusTask(mPickupBean)) {
            String superweight = "^FO" + imgX + "," + imgY
                    + "^GFA,2352,2352,24,:Z64:eJzt1TGO3SAQANCxiES3tCm+whVSrpSvcJWV9gK5AXQ5Rq7CDXKE8LUX8OYXYbUOkxmw/W0D0TbpgvxdvC+bYZjBAMuYYDtsAOsBHWgMICeQEVTcusUIMvFfOx8QU8sFIrKrCTS7CYBhQCfJ3ewj+5gdFLkX5GnvmjwIrNyQj+R69QHpApsGjBvXi0e62JFDmZ3mwxHMNGw8zh5AT3mexUVxT6HTOrYeBU1KnrK77GpxR1nY++vqlCdjHeWLXb5OchLkFCU6a2af5DU7LO5b7heXXVfXtLr1SO6KPycZV0/G4+yX2YfsOhRP5Kp2sffLzfUFDw7Fw+z0M5dJj4t7VOPNVc+fb65Xf1p84AV+a7rLTvmnXX+K8iXdPMz7oq9vccPuc2n+WhzQspc6IR/F6mB+hFJXoMixNCByjXmwXIfUBZVz3R5ckxsqoXHrNhXnviCnyHae+4iWfPTcd8Xj4ionB/P96LmvyanHi+eoHceVms7nBj1VOZ8zxcfdQQQJ/o9/Ph4GD3Bf+xf2U+33wjX9LPKJftjCXIVfO+5a8cj37TjliR+qSoLmnPhlTf+E3yuXpxN8BFn5Xcc/U5Oebf2eKNvzPlByenE2Rnb7+2flnGTsrKvnx095HsLTNyLUPjhqvUrLvtT7+7d9bDkEfn+jTmLHzx3/0PG7R/Jz7e/oYyZbqTa8aQ1/6/gDaWtV0Q==:97aa^FS";
            stickersImg.add(superweight);
            imgX = imgX + 200;
        }

        // With no matching sticker, "stickers" stays unset.
        if (stickersImg.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Caps the output at three stickers; the x positions of all stickers were computed above
        // regardless of this cap.
        for (int i = 0; i < (stickersImg.size() > 3 ? 3 : stickersImg.size()); i++) {
            sb.append(stickersImg.get(i));
            sb.append("\n");
        }
        map.put("stickers", sb.toString());
    }

    /**
     * 国际化
     *
     * @param map
     */
    protected void setInternationalization(Map<String, Object> map) {
        // Puts the three weight and price labels from string resources, so their text follows the
        // app's current locale.
        map.put("billingWeightText", TemplateFactory.getContext().getString(R.string.print_billing_weight));
        map.put("actualWeightText", TemplateFactory.getContext().getString(R.string.print_actual_weight_2));
        map.put("totalPriceText", TemplateFactory.getContext().getString(R.string.print_total_price2));
    }

    /**
     * 签回
     *
     * @param map
     * @param mPickupBean
     * @param isSignedBack
     */
    protected void setSignedBackMsg(Map<String, Object> map, PrintPickupBean mPickupBean, boolean isSignedBack) {
        // Writes nothing unless TemplateData gives a signed-back waybill number. Both label kinds
        // get the signed-back text with a 220 by 70 box at 510,900. Only the non-signed-back copy
        // also gets the formatted signed-back number line at 30,975.
        String signedBackWaybillNo = TemplateData.getSignedBackWaybillNo(mPickupBean);
        if (PrintStringUtil.isEmpty(signedBackWaybillNo)) {
            return;
        }
        if (isSignedBack) {
            map.put("signedbackmsg", "^FO520,910^A@N,50,50^FD" + TemplateFactory.getContext().getString(R.string.print_signed_back) + "^FS");
            map.put("signedbackbox", "^FO510,900,0^GB220,70,1^FS");
        } else {
            map.put("signedbackmsg", "^FO520,910^A@N,50,50^FD" + TemplateFactory.getContext().getString(R.string.print_signed_back) + "^FS");
            map.put("signedbackbox", "^FO510,900,0^GB220,70,1^FS");
            map.put("signedbackmsg2", "^FO30,975^A@N,22,22^FD" + String.format(TemplateFactory.getContext().getString(R.string.signedback_waybillno_text), signedBackWaybillNo) + "^FS");
        }
    }

}
