/*
 * Builds the printer command text for a stub label of one waybill from the pickup bean and copy
 * flags held by SpTemplate. assemblyCommand fills one key-value map, first through TemplateData
 * and then through this class's setters. setData runs last because it lays out the label body with
 * placeholders for those keys, formats it from the map and stores the result under "data". The
 * joined template command lines are then formatted from the same map to give the final text.
 * setCompleteTime writes the current time back into the bean when no completion time is set.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintNumberParseUtils;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static com.elmelix.printer.template.utils.PrintStringUtil.getFormat;

public class SpStubTemplate extends SpTemplate {

    public SpStubTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // This is the inherited field itself, not a copy, so the appended empty entry stays in the
        // list and each call adds one more.
        List<String> tempSenderCommands = templateCommand;
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setPhoneLogo(mPickupBean);
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setAccountId(mIsSignedBack);
        templateData.setPayMethod(mPickupBean);
        templateData.setTotalFee(mPickupBean);
        templateData.setDeliveryContact(mPickupBean);
        templateData.setDeliveryPhone(mPickupBean);
        // The setters below add their keys to the map TemplateData built; setData must come last
        // because it formats the label body from this map at its end.
        Map<String, Object> map = templateData.getTemplateMap();
        setConsigneeContact(map, mPickupBean);
        setConsigneeAddr(map, mPickupBean, TemplateData.isSecret(mPickupBean));
        setConsigneePhone(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setDeliveryCompany(map, mPickupBean);
        setDeliveryAddr(map, mPickupBean);
        setProductName(map, mPickupBean);
        setAccountId(map, mIsSignedBack);
        setPkgWeight(map, mPickupBean);
        setCompleteTime(map, mPickupBean);
        setData(map);
        // The outer command text is formatted only after setData has stored the finished body
        // under "data".
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * Lays out the label body top to bottom, with rows separated by full-width lines; startY steps
     * 0, 260, 360, 460, 615, 660, 705 as each row closes. Each getFormat call inserts a
     * placeholder for a map key, and the whole builder is formatted from the map at the end. So
     * every key it names must be put before that last step, including those set by the two setters
     * called midway.
     */
    private void setData(Map<String, Object> map) {
        int startY = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(SpTemplateUtil.start("800", "576"));//标签指令
        sb.append(getFormat("phoneLogo") + "\n");
        //外框
        sb.append(SpTemplateUtil.box(0, startY, 574, 750, "1"));
        sb.append(SpTemplateUtil.center());
        sb.append(SpTemplateUtil.text("24", "0", 0, startY + 5, TemplateFactory.getContext().getString(R.string.stub_title)));//根据水单定位
        // When isPrint15DigitWaybill is true the barcode gets the parameters "2" and "105" instead
        // of "4" and "126"; both variants start 40 below the title.
        if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
            sb.append(SpTemplateUtil.barcode("B", "128", "2", "2", "105"
                    , 0, startY + 40, getFormat("sonOrMomBillnumber")));
        } else {
            sb.append(SpTemplateUtil.barcode("B", "128", "4", "2", "126"
                    , 0, startY + 40, getFormat("sonOrMomBillnumber")));
        }
        // Pagination text and the mother waybill number share one centered line at y 188, above
        // the first divider at 260.
        sb.append(SpTemplateUtil.text("24", "0", 0, startY + 188, TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex) + "  " + getFormat("momBillnumberFormat")));
        sb.append(SpTemplateUtil.line(0, startY + 260, 574, startY + 260, "1"));
        startY += 260;
        // Alignment switches from centered to left; the sender and consignee blocks each have
        // three text rows 30 apart inside a 100-high row.
        sb.append(SpTemplateUtil.left());
        sb.append(SpTemplateUtil.text("24", "0", 10, startY + 10, TemplateFactory.getContext().getString(R.string.delivery_t) + getFormat("senderCompany")));
        sb.append(SpTemplateUtil.text("24", "0", 10, startY + 40, getFormat("senderName") + " " + getFormat("senderTel")));
        // senderAddressFontSize1 comes from setDeliveryAddr: "55" for an address longer than 23
        // characters, otherwise "24"; for an empty address the key is not put.
        sb.append(SpTemplateUtil.text(getFormat("senderAddressFontSize1"), "0", 10, startY + 70, getFormat("senderAddress")));//根据字符长度是否大于23 变为24或55
        sb.append(SpTemplateUtil.line(0, startY + 100, 574, startY + 100, "1"));
        startY += 100;
        sb.append(SpTemplateUtil.text("24", "0", 10, startY + 10, TemplateFactory.getContext().getString(R.string.addressee_t) + getFormat("consigneeCompany")));
        sb.append(SpTemplateUtil.text("24", "0", 10, startY + 40, getFormat("consigneeName") + " " + getFormat("consigneeTel")));
        sb.append(SpTemplateUtil.text(getFormat("consigneeAddressFontSize"), "0", 10, startY + 70, getFormat("consigneeAddress")));
        sb.append(SpTemplateUtil.line(0, startY + 100, 574, startY + 100, "1"));
        startY += 100;
        // The cargo text lines carry absolute y values starting 10 below this row, so the row's
        // start is passed in before startY moves on.
        setWaybillConsignAndNumber(map, mPickupBean, startY + 10);
        sb.append(getFormat("waybillConsign"));
        // This divider at x 145 separates the cargo column from the value-added column and runs to
        // the bottom of the frame.
        sb.append(SpTemplateUtil.line(145, startY, 145, 750, "1"));
        // Value-added items start at x 150 and y startY+10 (470 here), with 350 as the second
        // column's x and 590 as the last allowed row's y.
        setAddValueService(map, mPickupBean, 150, startY + 10, 350, 590);
        sb.append(getFormat("addValueService"));
        sb.append(SpTemplateUtil.line(0, startY + 155, 574, startY + 155, "1"));
        startY += 155;
        sb.append(SpTemplateUtil.text("24", "0", 10, startY + 10, TemplateFactory.getContext().getString(R.string.product_type_text)));
        // setProductName fills either productName or both productName0 and productName1, so only
        // the single line at +10 or the split lines at +5 and +25 get their keys: names up to 8
        // characters use the single line, longer ones the split lines.
        sb.append(SpTemplateUtil.text(getFormat("productNameFontSize"), "0", 155, startY + 10, getFormat("productName")));//多于8个字符换行

        sb.append(SpTemplateUtil.text(getFormat("productNameFontSize"), "0", 155, startY + 5, getFormat("productName0")));//多于8个字符换行
        sb.append(SpTemplateUtil.text(getFormat("productNameFontSize"), "0", 155, startY + 25, getFormat("productName1")));//多于8个字符换行
        sb.append(SpTemplateUtil.line(290, startY, 290, 750, "1"));
        sb.append(SpTemplateUtil.text("24", "0", 300, startY + 10, TemplateFactory.getContext().getString(R.string.product_size)));
        sb.append(SpTemplateUtil.line(430, startY, 430, 700, "1"));
        // Piece count from setWaybillConsignAndNumber, printed to the right of the size label.
        sb.append(SpTemplateUtil.text("24", "0", 440, startY + 10, getFormat("waybillConsignNumber")));
        sb.append(SpTemplateUtil.line(0, startY + 45, 574, startY + 45, "1"));
        startY += 45;
        sb.append(SpTemplateUtil.text("24", "0", 10, startY + 10, TemplateFactory.getContext().getString(R.string.print_payment_text)));
        sb.append(SpTemplateUtil.text("24", "0", 155, startY + 10, getFormat("paymentType")));
        sb.append(SpTemplateUtil.text("24", "0", 300, startY + 10, TemplateFactory.getContext().getString(R.string.print_weight_text)));
        sb.append(SpTemplateUtil.text("24", "0", 440, startY + 10, getFormat("weight")));
        sb.append(SpTemplateUtil.line(0, startY + 45, 574, startY + 45, "1"));
        startY += 45;
        // accountType and accountId are put only when the copy is not signed back; "now" comes
        // from setCompleteTime and uses font "55".
        sb.append(SpTemplateUtil.text("24", "0", 10, startY + 10, getFormat("accountType")));
        sb.append(SpTemplateUtil.text("24", "0", 155, startY + 10, getFormat("accountId")));
        sb.append(SpTemplateUtil.text("55", "0", 300, startY + 20, getFormat("now")));
        sb.append(SpTemplateUtil.end());
        // Placeholders in the body are resolved here, so "data" holds finished text before
        // assemblyCommand formats the outer template.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }


    /**
     * 子联或其他地方放母单号
     *
     * @param map
     * @param isMomWaybill
     */
    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // The stub places the mother waybill number lower than the base template does: 200 for a
        // mother waybill and 220 otherwise, against 165 and 190.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 200 : 220);
    }

    protected void setDeliveryCompany(Map<String, Object> map,
                                      PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mCompany = mPickupBean.getDeliveryCompany();
            // An empty company leaves senderCompany unset.
            if (!PrintStringUtil.isEmpty(mCompany)) {
                map.put("senderCompany", mCompany);
            }
        }
    }

    protected void setDeliveryAddr(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mAddress = mPickupBean.getDeliveryAddr();
            // In secret mode the full address is replaced by the hideSimpleAddr result, built from
            // the short address and the province, city and county.
            if (TemplateData.isSecret(mPickupBean)) {
                String mSimpleAddr = mPickupBean.getSimpleDeliveryAddr();
                String mProvince = mPickupBean.getDeliveryProvince();
                String mCity = mPickupBean.getDeliveryCity();
                String mCounty = mPickupBean.getDeliveryCounty();
                mAddress = PrintStringUtil.hideSimpleAddr(mAddress, mSimpleAddr, mProvince, mCity, mCounty, mPickupBean.isToTw());
            }
            if (!PrintStringUtil.isEmpty(mAddress)) {
                map.put("senderAddress", mAddress);
                // Length decides the font: a 30-character address gets "55", a 20-character one
                // "24".
                if (mAddress.length() > 23) {
                    map.put("senderAddressFontSize1", "55");
                } else {
                    map.put("senderAddressFontSize1", "24");
                }
            }
        }
    }

    protected void setPkgWeight(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            BigDecimal mWeight = mPickupBean.getPkgWeight();
            // A null weight puts no weight key; zero or negative weight prints "0 KG", and a
            // positive one goes through getThreeDoubleToStr with " KG" appended.
            if (mWeight != null) {
                double mWeightD = mWeight.doubleValue();
                if (mWeightD > 0) {
                    map.put("weight", PrintStringUtil.getThreeDoubleToStr(mWeightD) + " KG");
                } else {
                    map.put("weight", "0 KG");
                }
            }
        }
    }

    protected void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Unlike most setters here, this one has no null check, so a null bean throws a
        // NullPointerException at this line.
        String mContact = mPickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(mContact)) {
            map.put("consigneeName", mContact);
        }
    }

    /**
     * A 3-argument overload, separate from the inherited 4-argument version; it does not split the
     * address into numbered keys, and it sizes the font by the same 23-character rule as the
     * sender address.
     */
    private void setConsigneeAddr(Map<String, Object> map, PrintPickupBean mPickupBean, boolean isSecret) {
        if (map != null && mPickupBean != null) {
            String mAddress = getConsigneeAddrStr(mPickupBean, isSecret);
            if (!PrintStringUtil.isEmpty(mAddress)) {
                map.put("consigneeAddress", mAddress);
                if (mAddress.length() > 23) {
                    map.put("consigneeAddressFontSize", "55");
                } else {
                    map.put("consigneeAddressFontSize", "24");
                }
            }
        }
    }

    private void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The mobile number is preferred, and the landline is used only when the mobile is empty;
        // the result is starred by hidePrintMobileToStar unless isDisplayReceiverPhone allows the
        // full number.
        String tempTel = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (!PrintStringUtil.isEmpty(tempTel)) {
            tempTel = (TemplateData.isDisplayReceiverPhone(mPickupBean) ? tempTel : PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw()));
            map.put("consigneeTel", tempTel);
        }
    }

    private void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mCompany = mPickupBean.getConsigneeCompany();
            if (!PrintStringUtil.isEmpty(mCompany)) {
                // Non-empty names are shortened by getCompanyShortName with limit 18; the key is
                // put even when the name is empty or null.
                mCompany = TemplateData.getCompanyShortName(mCompany, 18);
            }
            map.put("consigneeCompany", mCompany);
        }
    }


    /**
     * 收件人地址
     *
     * @param mPickupBean
     * @param isSecret
     * @return
     */
    private String getConsigneeAddrStr(PrintPickupBean mPickupBean, boolean isSecret) {
        String mAddress = mPickupBean.getConsigneeAddr();
        // An empty or null address is returned unchanged, without masking.
        if (!PrintStringUtil.isEmpty(mAddress)) {
            if (isSecret) {
                String mSimpleAddr = mPickupBean.getSimpleConsigneeAddr();
                String mProvince = mPickupBean.getConsigneeProvince();
                String mCity = mPickupBean.getConsigneeCity();
                String mCounty = mPickupBean.getConsigneeCounty();
                mAddress = PrintStringUtil.hideSimpleAddr(mAddress, mSimpleAddr, mProvince, mCity, mCounty, mPickupBean.isToTw());
            }
        }
        return mAddress;
    }

    /**
     * 邮件种类和件数
     *
     * @param mPickupBean
     */
    private void setWaybillConsignAndNumber(Map<String, Object> map, PrintPickupBean mPickupBean, int startY) {
        if (map != null && mPickupBean != null) {
            String mPkgName;
            // The piece count defaults to 1 and becomes the sub-waybill count plus one when
            // sub-waybills exist, so 3 sub-waybills give 4.
            int mPkgNumber = 1;
            if (mPickupBean.isHmt()) {
                // For HMT waybills the cargo text is each item's name, quantity and unit followed
                // by a comma, so every entry ends with a comma; an empty or null list gives an
                // empty string.
                List<PrintHmtCargoInfo> hmtCargoList = mPickupBean.getHmtCargoList();
                StringBuilder sb = new StringBuilder();
                if (hmtCargoList != null && hmtCargoList.size() > 0) {
                    for (PrintHmtCargoInfo cargoInfo : hmtCargoList) {
                        sb.append(cargoInfo.getName() + cargoInfo.getQuantity() + cargoInfo.getUom() + ",");
                    }
                }
                mPkgName = sb.toString();
            } else {
                mPkgName = mPickupBean.getPkgName();
            }
            if (mPickupBean.getSubWaybillNos() != null && !mPickupBean.getSubWaybillNos().isEmpty()) {
                mPkgNumber = mPickupBean.getSubWaybillNos().size() + 1;
            }
            mPkgName = String.format(TemplateFactory.getContext().getString(R.string.print_mail_carrier_text), mPkgName);
            double doub = mPkgName.length() / 5.0;
            int countLine = (int) Math.ceil(doub);
            if (countLine > 5) {
                countLine = 5;
                mPkgName = mPkgName.substring(0, 25);
            }
            StringBuilder waybillConsign = new StringBuilder();
            for (int i = 0; i < countLine; i++) {
                int y = startY + i * 30;//每行30px
                int ending = (i * 5 + 5);
                if (ending > mPkgName.length()) {
                    ending = mPkgName.length();
                }
                // Each line is a ready TEXT command at x 8 with font 24, stored in the map as
                // finished text rather than as placeholders.
                waybillConsign.append("TEXT 24 0 8 " + y + " " + mPkgName.substring(i * 5, ending));
                waybillConsign.append("\n");
            }
            map.put("waybillConsign", waybillConsign.toString());
            map.put("waybillConsignNumber", "" + mPkgNumber);
        }
    }


    private List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean) {
        List<PrintHmtCargoInfo> hmtCargoList = mPickupBean.getHmtCargoList();
        StringBuilder sb = new StringBuilder();
        if (hmtCargoList != null && hmtCargoList.size() > 0) {
            for (PrintHmtCargoInfo cargoInfo : hmtCargoList) {
                sb.append(cargoInfo.getName() + cargoInfo.getQuantity() + cargoInfo.getUom() + ",");
            }
        }
        // Builds the same comma-terminated cargo text as the HMT branch above and passes it to
        // stringToList with 7 and 18.
        return PrintStringUtil.stringToList(sb.toString(), 7, 18);
    }

    protected String getPkgNumber(PrintPickupBean mPickupBean) {
        String mNumber = "1";
        if (mPickupBean != null) {
            String pkgNumber = mPickupBean.getPkgNumber();
            // The bean's count is kept only when parseDouble reads it as greater than zero; "3"
            // stays "3", while "0" falls back to "1".
            if (PrintNumberParseUtils.parseDouble(pkgNumber) > 0) {
                mNumber = pkgNumber;
            }
        }
        return mNumber;
    }

    /**
     * 增值服务
     *
     * @param map
     * @param mPickupBean
     * @param startX
     * @param startY
     * @param maxX
     * @param maxY
     */
    private void setAddValueService(Map<String, Object> map,
                                    PrintPickupBean mPickupBean,
                                    int startX,
                                    int startY,
                                    int maxX, int maxY) {
        // Arguments are passed in the callee's order, maxY before maxX, so 590 becomes maxY and
        // 350 becomes maxX.
        map.put("addValueService", getAdditionItemCoordinate(mPickupBean, startX, startY, maxY, maxX));
    }

    /**
     * 获取增值服务内容和坐标
     *
     * @param mPickupBean
     * @return
     */
    private String getAdditionItemCoordinate(PrintPickupBean mPickupBean, int startX, int startY, int maxY, int maxX) {
        int x = startX;
        StringBuilder coordinate = new StringBuilder();
        // At most 14 items are placed, 20px apart, in up to two columns.
        List<String> additionItem = TemplateData.getAdditionItemTag(mPickupBean, mIsSignedBack, true);
        int index = 0;
        int size = additionItem.size() <= 14 ? additionItem.size() : 14;
        for (int i = 0; i < size; i++) {
            int y = startY + index * 20;
            // With startY 470 and maxY 590, the first column holds rows 470 to 590, which is 7
            // items. The 8th would fall at 610, so it moves to x maxX at row 470 and index
            // restarts at 1, giving 7 more rows. Once x equals maxX, any item that overflows again
            // is skipped.
            if (y <= maxY) {//20px
                coordinate.append("TEXT 55 0 " + x + " " + y + " " + additionItem.get(i) + "\n");
                index++;
            } else {
                if (x < maxX) {
                    x = maxX;
                    y = startY;
                    coordinate.append("TEXT 55 0 " + x + " " + y + " " + additionItem.get(i) + "\n");
                    index = 1;
                }
            }
        }
        return coordinate.toString();
    }

    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map != null) {
            try {
                String time;
                // The bean itself is updated when its completion time is zero or negative, so
                // later reads of the bean see the current time.
                if (pickupBean.getCompleteTime() <= 0) {
                    pickupBean.setCompleteTime(System.currentTimeMillis());
                }
                // Task type "P" selects the collection-time text and any other value the
                // mailing-time text; both embed the time formatted with DATE_FORMAT_1. Any
                // exception is logged and leaves "now" unset.
                if ("P".equals(mPickupBean.getTaskType())) {
                    time = String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
                } else {
                    time = String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
                }
                map.put("now", time);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e);
            }
        }
    }

    protected void setAccountId(Map<String, Object> map, boolean isSignedBack) {
        // Nothing is put for a signed-back copy, so accountType and accountId stay unset for it;
        // timeType follows the same "P" rule as setCompleteTime.
        if (map != null && !isSignedBack && mPickupBean != null) {
            map.put("accountId", TemplateFactory.getAccountId());
            if ("P".equals(mPickupBean.getTaskType())) {
                map.put("timeType", TemplateFactory.getContext().getString(R.string.print_collection_time_text));
            } else {
                map.put("timeType", TemplateFactory.getContext().getString(R.string.print_mailing_time_text));
            }
            map.put("accountType", TemplateFactory.getContext().getString(R.string.print_receiver_text));
        }
    }

    private void setProductName(Map<String, Object> map, PrintPickupBean mPickupBean) {

        String str;
        String mProductName;
        if (PrintStringUtil.isEmpty(TemplateData.getProductName(mPickupBean))) {
            mProductName = "";
        } else {
            mProductName = TemplateData.getProductName(mPickupBean);
        }

        // Font "24" for up to 4 characters, "55" above that. Over 8 characters the name splits
        // after 7: a 10-character name gives 7 and 3 characters in productName0 and productName1,
        // while a 6-character one stays whole in productName at "55".
        str = mProductName.length() <= 4 ? "24" : "55";
        map.put("productNameFontSize", str);
        if (mProductName.length() > 8) {
            String s1 = mProductName.substring(0, 7);
            String s2 = mProductName.substring(7);
            map.put("productName0", s1);
            map.put("productName1", s2);
        } else {
            map.put("productName", mProductName);
        }
    }


}
