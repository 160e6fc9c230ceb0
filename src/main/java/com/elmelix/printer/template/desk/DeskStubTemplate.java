/*
 * Produces the full command text for a desk-printer stub label: it joins the head, body and end
 * command lists into one newline-separated template, gathers placeholder values into a map and
 * returns the template formatted from that map. TemplateData's setters run first and supply the
 * map; the private setters here then add or replace keys in that same map, using the pickup bean
 * and the mom, signed-back and son-index values held by the base class. Several setters write
 * ready-made label field commands (^FO origin, ^A font, ^FD data, ^FS end) instead of plain text,
 * so the coordinates in them decide where those lines print.
 */
package com.elmelix.printer.template.desk;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintNumberParseUtils;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stub-label variant of the desk template; all of its work happens in assemblyCommand, which the
 * base class's getPrintTemplateText calls.
 */
public class DeskStubTemplate extends DeskTopTemplate {

    public DeskStubTemplate(PrintPickupBean pickupBean, boolean isMomWaybill,
                            boolean isSignedBack, int currSonIndex, List<String> headTemplateCommand,
                            List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }


    /**
     * Builds the text in a fixed order: the command string is joined first, TemplateData's values
     * are collected, each local setter then writes into the map TemplateData returned, and
     * placeholders are substituted only at the end, so every key has to be in the map before the
     * final format call.
     */
    @Override
    protected String assemblyCommand() {
        List<String> template = new ArrayList<>();
        template.addAll(headTemplateCommand);
        template.addAll(templateCommand);
        template.addAll(endTemplateCommand);
        // An empty final element, so that joining with a newline separator leaves the last end
        // command followed by a line break.
        template.add("");
        String tempCommands = PrintStringUtil.join(template, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Son waybill values are set only for son labels; a mom label is formatted without them.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setAccountId(mIsSignedBack);
        templateData.setPayMethod(mPickupBean);
        templateData.setTotalFee(mPickupBean);
        templateData.setDeliveryContact(mPickupBean);
        templateData.setDeliveryPhone(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Every setter below writes into this map, so a key it sets replaces any value
        // TemplateData already stored under the same name.
        Map<String, Object> map = templateData.getTemplateMap();

        //是否母单
        setMomBillnumberMarginTop(map, mIsMomWaybill);

        //收件人名字
        setConsigneeContact(map, mPickupBean);

        //收件人地址
        setConsigneeAddr(map, mPickupBean, mPickupBean.isHideAddressOrder());

        //收件人电话
        setConsigneePhone(map, mPickupBean);

        //收件人单位
        setConsigneeCompany(map, mPickupBean);

        //代收货款
        setCOD(map, mPickupBean);

        //寄件人单位
        setDeliveryCompany(map, mPickupBean);

        //寄件人地址
        setDeliveryAddr(map, mPickupBean);

        //托寄物与箱数
        setWaybillConsignAndNumber(map, mPickupBean);

        //增值服务项
        setAddValueService(map, mPickupBean);

        //产品名称
        setProductName(map, mPickupBean);

        //是否KA件
        setAccountId(map, mIsSignedBack);

        //重量
        setPkgWeight(map, mPickupBean);

        //揽件时间
        setCompleteTime(map, mPickupBean);

        //条码大小
        setBarCodeSize(map, mPickupBean);

        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * 代收货款
     *
     * @param map
     * @param pickupBean
     */
    private void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        // When COD printing is not needed, the codCode key is never set, and that placeholder is
        // left to formatFromMap's handling of missing keys.
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            map.put("codCode", "COD");
        }
    }


    /**
     * 设置momBillnumberFormat的MarginTop
     *
     * @param map
     * @param isMomWaybill true，母单号
     */
    private void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // A mom waybill gets an offset of 290 and any other label gets 310.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 290 : 310);
    }

    /**
     * 收件人名称
     *
     * @param map
     * @param mPickupBean
     */
    protected void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Reads the bean without a null check; an empty contact leaves consigneeName unset.
        String mContact = mPickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(mContact)) {
            map.put("consigneeName", mContact);
        }
    }

    /**
     * 收件人地址
     *
     * @param map
     * @param mPickupBean
     * @param isSecret
     */
    private void setConsigneeAddr(Map<String, Object> map, PrintPickupBean mPickupBean, boolean isSecret) {
        // The length test runs on the address after any masking, so the font follows the masked
        // text; for example a 30-character result gets size 18 and a 20-character one gets size
        // 24.
        if (map != null && mPickupBean != null) {
            String mAddress = getConsigneeAddrStr(mPickupBean, isSecret);
            if (!PrintStringUtil.isEmpty(mAddress)) {
                map.put("consigneeAddress", mAddress);
                if (mAddress.length() > 23) {
                    map.put("consigneeAddressFontSize", "18");
                } else {
                    map.put("consigneeAddressFontSize", "24");
                }
            }
        }
    }

    /**
     * 收件人联系电话
     *
     * @param map
     * @param mPickupBean
     */
    private void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The mobile number is preferred, and the landline is used only when the mobile is empty;
        // unless TemplateData allows the receiver's phone to be shown, the number is replaced with
        // its star-masked form, with isToTw passed to the masking.
        String tempTel = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (!PrintStringUtil.isEmpty(tempTel)) {
            tempTel = TemplateData.isDisplayReceiverPhone(mPickupBean) ? tempTel : PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
            map.put("consigneeTel", tempTel);
        }
    }

    /**
     * 收件人公司
     *
     * @param map
     * @param mPickupBean
     */
    private void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mCompany = mPickupBean.getConsigneeCompany();
            if (!PrintStringUtil.isEmpty(mCompany)) {
                mCompany = TemplateData.getCompanyShortName(mCompany, 18);
            }
            // Unlike the other setters, consigneeCompany is put even when the company is empty or
            // null; only a non-empty name goes through getCompanyShortName with the limit 18.
            map.put("consigneeCompany", mCompany);
        }
    }

    /**
     * 获取收件人地址，当需要隐藏时进行隐藏
     *
     * @param mPickupBean
     * @param isSecret
     * @return
     */
    private String getConsigneeAddrStr(PrintPickupBean mPickupBean, boolean isSecret) {
        String mAddress = mPickupBean.getConsigneeAddr();
        // Masking happens only when the address is non-empty and isSecret is true; isSecret comes
        // from the bean's hide-address-order flag, and the simple address, province, city, county
        // and isToTw are all passed to hideSimpleAddr.
        if (!PrintStringUtil.isEmpty(mAddress) && isSecret) {
            String mSimpleAddr = mPickupBean.getSimpleConsigneeAddr();
            String mProvince = mPickupBean.getConsigneeProvince();
            String mCity = mPickupBean.getConsigneeCity();
            String mCounty = mPickupBean.getConsigneeCounty();
            mAddress = PrintStringUtil.hideSimpleAddr(mAddress, mSimpleAddr, mProvince, mCity, mCounty, mPickupBean.isToTw());
        }
        return mAddress;
    }

    /**
     * 寄件人单位
     *
     * @param map
     * @param mPickupBean
     */
    private void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mCompany = mPickupBean.getDeliveryCompany();
            if (!PrintStringUtil.isEmpty(mCompany)) {
                map.put("senderCompany", mCompany);
            }
        }
    }

    /**
     * 寄件人地址
     *
     * @param map
     * @param mPickupBean
     */
    private void setDeliveryAddr(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mAddress = mPickupBean.getDeliveryAddr();
            // Unlike the consignee address, the masking decision here comes from
            // TemplateData.isSecret, and masking runs before the empty check.
            if (TemplateData.isSecret(mPickupBean)) {
                String mSimpleAddr = mPickupBean.getSimpleDeliveryAddr();
                String mProvince = mPickupBean.getDeliveryProvince();
                String mCity = mPickupBean.getDeliveryCity();
                String mCounty = mPickupBean.getDeliveryCounty();
                mAddress = PrintStringUtil.hideSimpleAddr(mAddress, mSimpleAddr, mProvince, mCity, mCounty, mPickupBean.isToTw());
            }
            if (!PrintStringUtil.isEmpty(mAddress)) {
                map.put("senderAddress", mAddress);
                // Same 23-character threshold as the consignee address, but written to
                // senderAddressFontSize1.
                if (mAddress.length() > 23) {
                    map.put("senderAddressFontSize1", "18");
                } else {
                    map.put("senderAddressFontSize1", "24");
                }
            }
        }
    }

    /**
     * 托寄物和箱数
     *
     * @param map
     * @param mPickupBean
     */
    private void setWaybillConsignAndNumber(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mPkgName = mPickupBean.getPkgName();
            // The box count starts at 1 for the main waybill and adds one per sub-waybill, so a
            // bean with three sub-waybill numbers prints 4.
            int mPkgNumber = 1;
            //子单存在，加上子单数
            if (mPickupBean.getSubWaybillNos() != null && !mPickupBean.getSubWaybillNos().isEmpty()) {
                mPkgNumber += mPickupBean.getSubWaybillNos().size();
            }

            //每行5个字，最多5行
            mPkgName = String.format(TemplateFactory.getContext().getString(R.string.print_mail_carrier_text), mPkgName);
            double doub = mPkgName.length()/5.0;
            // Lines are 5 characters wide: a 12-character string gives ceil(12/5.0) = 3 lines
            // holding characters 0-5, 5-10 and 10-12, and an empty string gives no lines at all.
            int countLine = (int) Math.ceil(doub);
            // At most 5 lines fit, so longer text is cut to 25 characters; for example 31
            // characters would give 7 lines, which is capped to 5.
            if (countLine > 5) {
                countLine = 5;
                mPkgName = mPkgName.substring(0,25);
            }

            StringBuilder waybillConsign = new StringBuilder();
            int startY = 535;
            for (int i = 0; i < countLine; i++) {
                if (i > 0) {
                    waybillConsign.append("\n");
                }
                // Each line starts at x 135, with y stepping by 30 from 535 (535, 565, 595 and so
                // on); the end index is clamped so the last, shorter line does not run past the
                // string.
                int y = i * 30 + startY;
                int ending = (i+1) * 5;
                if (ending > mPkgName.length()) {
                    ending = mPkgName.length();
                }
                waybillConsign.append("^FO135," + y + "^A@N,25,25^FD" + mPkgName.substring(i * 5, ending) + "^FS");
            }
            map.put("waybillConsign", waybillConsign.toString());
            map.put("waybillConsignNumber", mPkgNumber + "");
        }
    }


    private String getPkgNumber(PrintPickupBean mPickupBean) {
        String mNumber = "1";
        if (mPickupBean != null) {
            String pkgNumber = mPickupBean.getPkgNumber();
            if (PrintNumberParseUtils.parseDouble(pkgNumber) > 0) {
                mNumber = pkgNumber;
            }
        }
        return mNumber;
    }

    /**
     * 增值服务项
     *
     * @param map
     * @param mPickupBean
     */
    private void setAddValueService(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Items start at x 277 and y 535 and move to a second column at x 480 once y would pass
        // 655.
        map.put("addValueService", getAdditionItemCoordinate(mPickupBean, 277, 535, 655, 480));
    }

    /**
     * 增值服务项
     *
     * @param mPickupBean
     * @param startX      起始坐标x，每列坐标
     * @param startY      起始坐标y，
     * @param maxY        最大的y
     * @param maxX        超过maxY后换列使用的x
     * @return
     */
    private String getAdditionItemCoordinate(PrintPickupBean mPickupBean, int startX, int startY, int maxY, int maxX) {
        // At most 14 items are placed, 20 apart vertically. With the values from
        // setAddValueService, the first column covers y 535 to 655, which is 7 rows; the eighth
        // item finds y 675 beyond maxY, so x moves to 480, index resets and that item prints at y
        // 535, which leaves room for seven more, so 14 items fill both columns exactly.
        int x = startX;
        // The signed-back flag and true are passed to getAdditionItemTag; a null or empty result
        // gives an empty string.
        List<String> additionItem = TemplateData.getAdditionItemTag(mPickupBean, mIsSignedBack, true);
        StringBuilder addValueServices = new StringBuilder();
        if (additionItem != null && !additionItem.isEmpty()) {
            int size = additionItem.size() <= 14 ? additionItem.size() : 14;
            int i = 0;
            int index = 0;
            while (i < size) {
                if (i > 0) {
                    addValueServices.append("\n");
                }
                int y = startY + index * 20;
                if (y <= maxY) {
                    addValueServices.append("^FO" + x + "," + y + "^A@N,18,18^FD" + additionItem.get(i) + "^FS");
                    i++;
                    index++;
                } else {
                    // The column switch happens only once, because after it x is no longer below
                    // maxX.
                    if (x < maxX) {
                        x = maxX;
                        index = 0;
                        y = startY;
                        addValueServices.append("^FO" + x + "," + y + "^A@N,18,18^FD" + additionItem.get(i) + "^FS");
                        i++;
                        index++;
                        // continue keeps control from reaching the skip below, which would
                        // otherwise drop the next item.
                        continue;
                    }
                    // Once the second column is full, any further item is skipped without being
                    // printed.
                    i++;
                }
            }
        }
        return addValueServices.toString();
    }

    /**
     * 产品类型
     *
     * @param map
     * @param mPickupBean
     */
    private void setProductName(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String mProductName;
            // A missing product name becomes an empty string so that the length checks cannot fail
            // on null; an empty name then gets font 24 and is stored as productName.
            if (PrintStringUtil.isEmpty(TemplateData.getProductName(mPickupBean))) {
                mProductName = "";
            } else {
                mProductName = TemplateData.getProductName(mPickupBean);
            }
            // Names of up to 4 characters use font 24, and longer ones use 18.
            if (mProductName.length() <= 4) {
                map.put("productNameFontSize", "24");
            } else {
                map.put("productNameFontSize", "18");
            }
            // Names over 8 characters are split after the seventh character into productName0 and
            // productName1, so a 10-character name becomes 7 + 3, while a name of exactly 8 stays
            // on one line under productName.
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

    /**
     * KA件
     *
     * @param map
     * @param isSignedBack
     */
    private void setAccountId(Map<String, Object> map, boolean isSignedBack) {
        // Nothing is written for a signed-back label, and the bean checked here is the mPickupBean
        // field. Task type "P" selects the collection-time text for timeType; any other type,
        // including null, selects the mailing-time text.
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

    /**
     * 重量
     *
     * @param map
     * @param mPickupBean
     */
    private void setPkgWeight(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            // A null weight leaves the weight key unset; zero or negative weights print as "0 KG",
            // and positive ones go through getThreeDoubleToStr with a " KG" suffix.
            BigDecimal mWeight = mPickupBean.getPkgWeight();
            if (mWeight != null) {
                double mWeightD = mWeight.doubleValue();
                if (mWeightD > 0.0) {
                    map.put("weight", PrintStringUtil.getThreeDoubleToStr(mWeightD) + " KG");
                } else {
                    map.put("weight", "0 KG");
                }
            }
        }
    }

    /**
     * 揽件时间
     *
     * @param map
     * @param pickupBean
     */
    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map != null) {
            try {
                // A completion time of zero or less is replaced on the bean itself with the
                // current time, so a later print of the same bean shows that same time.
                if (pickupBean.getCompleteTime() <= 0) {
                    pickupBean.setCompleteTime(System.currentTimeMillis());
                }

                String time;
                // The task type comes from the mPickupBean field while the timestamp comes from
                // the pickupBean argument; assemblyCommand passes the same object for both.
                if ("P".equals(mPickupBean.getTaskType())) {
                    time = String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
                } else {
                    time = String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
                }
                map.put("now", time);
            } catch (Exception e) {
                e.printStackTrace();
                PrinterTempalteLogUtils.e(e);
            }
        }
    }


    /**
     * 条码大小
     *
     * @param map
     * @param pickupBean
     */
    private void setBarCodeSize(Map<String, Object> map, PrintPickupBean pickupBean) {
        String barCodeSize;
        String barCodeLeft;
        String waybillNo = pickupBean.getWaybillNo();
        // A waybill number of exactly 15 characters uses barcode size 2 at left 225; any other
        // length, or an empty number, uses size 3 at left 165.
        if (!PrintStringUtil.isEmpty(waybillNo) && waybillNo.length() == 15) {
            barCodeSize = "2";
            barCodeLeft = "225";
        } else {
            barCodeSize = "3";
            barCodeLeft = "165";
        }
        map.put("barCodeSize", barCodeSize);
        map.put("barCodeLeft", barCodeLeft);
    }

}
