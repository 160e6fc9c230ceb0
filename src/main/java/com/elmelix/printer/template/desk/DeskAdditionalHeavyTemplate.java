/*
 * Builds the printer command text for one desk-printed waybill label by joining head, body and end
 * command lines and then filling placeholders from a template map. setData lays out the label body
 * from top to bottom, moving a running y coordinate down through fixed-height rows separated by
 * rules, and stores its result in the map under "data". Each private helper returns command text
 * for one region: page number, header product name, pagination, recipient address, content lines
 * or stickers. All of them read the inherited pickup bean and mom/son/signed-back fields, so
 * assemblyCommand is the only entry point and must run setData before the final formatting.
 */
package com.elmelix.printer.template.desk;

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

/**
 * 加泡
 */
public class DeskAdditionalHeavyTemplate extends DeskTopTemplate {

    /**
     * @param pickupBean          模型
     * @param isMomWaybill        是否是母单
     * @param isSignedBack        是否回执
     * @param currSonIndex        当前子单序号
     * @param headTemplateCommand 头部模板
     * @param templateCommand     普通模板
     * @param endTemplateCommand  底部模板
     */
    public DeskAdditionalHeavyTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    /**
     * 组装模版
     *
     * @return 组装后的指令
     */
    @Override
    protected String assemblyCommand() {
        List<String> template = new ArrayList<>();
        // Head and end commands are optional and skipped when null or empty, but templateCommand
        // is added unchecked, so it must not be null.
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            template.addAll(headTemplateCommand);
        }
        template.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            template.addAll(endTemplateCommand);
        }
        // The empty last element makes the joined string end with a newline after the last
        // command.
        template.add("");
        String tempCommands = PrintStringUtil.join(template, "\n");
        TemplateData templateData = new TemplateData();
        // The son waybill number is only put into the map for son labels, which matches the
        // son-number line that setData draws only when mIsMomWaybill is false.
        if(!mIsMomWaybill){
            templateData.setSonWaybillNoForFormat(mPickupBean,mCurrSonIndex);
        }
        Map<String, Object> map = templateData.getTemplateMap();
        // setData must store "data" before formatFromMap runs so that the template's placeholders
        // resolve to the finished body.
        setData(map);
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * 设置模版数据
     *
     * @param map map
     */
    private void setData(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();

        // Each row top is the running total of the row heights: the header starts at 45 (45),
        // pagination/weight at 155 (45+110), destination at 215 (+60), recipient at 305 (+90),
        // contents at 415 (+110) and stickers at 555 (+140).
        int startY = 0, startX = 125;
        sb.append(DeskTemplateUtil.text("28", "28", 400, 10, getPageNumber(mPickupBean)));
        startY += 45;
        // This call draws the outer frame using 574 and 750 as its size arguments. The later calls
        // that pass 574 and 0 draw the horizontal rules between rows.
        sb.append(DeskTemplateUtil.line(startX, startY, 574, 750, 1));
        sb.append(DeskTemplateUtil.text("22", "22", startX + 10, startY + 25, "母"));
        String waybillNo = mPickupBean.getWaybillNo();
        if (!PrintStringUtil.isEmpty(waybillNo)) {
            sb.append(DeskTemplateUtil.text("46", "46", startX + 30, startY + 20, PrintStringUtil.formatBillNumberForHeavy(waybillNo)));
        }
        if (!mIsMomWaybill) {
            // The string returned by getFormat is a placeholder, not a number. It is resolved by
            // the formatFromMap call at the end of this method from the entry that assemblyCommand
            // put into the map.
            sb.append(DeskTemplateUtil.text("22", "22", startX + 30, startY + 80, PrintStringUtil.getFormat("sonBillnumberFormat")));
        }
        // A vertical rule 460 units in splits the 110-high header row, and the product name is
        // drawn 10 units to the right of it.
        sb.append(DeskTemplateUtil.line(startX + 460, startY, 0, 110, 1));
        sb.append(getProductName(mPickupBean, startX + 470, startY));
        startY += 110;
        sb.append(DeskTemplateUtil.line(startX, startY, 574, 0, 1));
        sb.append(getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex, startX, startY));
        sb.append(DeskTemplateUtil.line(startX + 120, startY, 0, 60, 1));
        // No weight text is drawn when the real weight is null. A weight of zero or less prints as
        // "0". Volume is appended only when it is non-empty; for example, weight 12.5 with volume
        // "0.3" prints the three-place formatted weight, then "KG/0.3m3".
        if (mPickupBean.getRealWeight() != null) {
            double mWeightD = mPickupBean.getRealWeight().doubleValue();
            sb.append(DeskTemplateUtil.text("28", "28", startX + 130, startY + 20, (mWeightD > 0 ? PrintStringUtil.getThreeDoubleToStr(mWeightD) : "0") + "KG" + (PrintStringUtil.isEmpty(mPickupBean.getVolume()) ? "" : "/" + mPickupBean.getVolume() + "m3")));
        }
        startY += 60;
        sb.append(DeskTemplateUtil.line(startX, startY, 574, 0, 1));
        // In the all-to-the-end case, two codes from the GIS result share the row at x offsets 20
        // and 250. Otherwise a single destination code fills it. Both paths use text size 90
        // inside the 90-high row.
        if (TemplateData.isHeavyGoodsGoAllInToTheEnd(mPickupBean)) {
            sb.append(DeskTemplateUtil.text("90", "90", startX + 20, startY + 10, mPickupBean.getGisResult().getDestinationStationCode()));
            sb.append(DeskTemplateUtil.text("90", "90", startX + 250, startY + 10, mPickupBean.getGisResult().getSendAreaCode()));
        } else {
            sb.append(DeskTemplateUtil.text("90", "90", startX + 20, startY + 10, TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack)));
        }
        startY += 90;
        sb.append(DeskTemplateUtil.line(startX, startY, 574, 0, 1));
        // A fixed embedded graphic sits at the left of the recipient row, and the contact and
        // address text start 70 units to its right so they do not overlap it.
        sb.append(DeskTemplateUtil.img(startX + 10, startY + 20, "^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f"));
        sb.append(DeskTemplateUtil.text("22", "22", startX + 70, startY + 10, TemplateData.getDeliveryContact(mPickupBean, false) + "    " + TemplateData.getDeliveryPhone(mPickupBean) + "  " + TemplateData.getDeliveryCompany(mPickupBean, 10)));
        // Address lines start 40 below the row top and are bounded at 100, which keeps them inside
        // the 110-high recipient row under the contact line.
        sb.append(getAddrs(mPickupBean, startX + 70, startY + 40, startY + 100));
        startY += 110;
        sb.append(DeskTemplateUtil.line(startX, startY, 574, 0, 1));
        // Content lines are bounded 130 below the row top, which keeps them inside the 140-high
        // contents row.
        sb.append(getContents(mPickupBean, startX + 10, startY + 10, startY + 130));
        startY += 140;
        sb.append(DeskTemplateUtil.line(startX, startY, 574, 0, 1));
        sb.append(getSticker(mPickupBean, startX + 20, startY + 10));
        // The body is formatted against the same map once here, then again as part of the whole
        // template, so placeholders inside the body are filled before it becomes the "data" value.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    /**
     * 获取页码
     * @param mPickupBean 模型
     * @return 页码
     */
    private String getPageNumber(PrintPickupBean mPickupBean){
        // This returns "2/2" when the bean's template list contains 0 and "1/1" otherwise; index
        // and count always move together. Without the new-template flag, the page number text is
        // empty.
        if(mPickupBean.isWhetherToNewTemplate()){
            List<Integer> list=mPickupBean.getTemplateList();
            int index=1;
            int count=1;
            if(list.contains(0)){
                index++;
                count++;
            }
            return index+"/"+count;
        }
        return "";
    }

    /**
     * 取得贴纸
     *
     * @param mPickupBean 模型
     * @param startX      起始x坐标
     * @param startY      起始y坐标
     * @return 字符串
     */
    private String getSticker(PrintPickupBean mPickupBean, int startX, int startY) {
        List<String> stickersImg = new ArrayList<>();
        boolean isBigImg = false;
        if(isBigImg){
            startY = startY - 15;
        }
        // Stickers are checked in a fixed priority order, and each present one is placed 180 units
        // right of the previous one. The order decides which stickers survive the three-image cap
        // below.
        if (TemplateData.isHeavyCargo(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", isBigImg ? "HEAVYCARGO-BIG" : "HEAVYCARGO")));
            startX = isBigImg ? startX + 280 : startX + 180;
        }
        if (TemplateData.isThaw(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "RONG")));
            startX += 180;
        }
        if (TemplateData.isCage(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "LONG")));
            startX += 180;
        }
        if (TemplateData.isEPMaterials(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "F")));
            startX += 180;
        }
        if (TemplateData.isMedicine(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", isBigImg ? "MEDICINE-BIG" : "MEDICINE")));
            startX = isBigImg ? startX + 280 : startX + 180;
        }
        if (TemplateData.isEmbrace(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "EMBRACE")));
            startX += 180;
        }
        if (TemplateData.isStraight(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "STRAIGHT")));
            startX += 180;
        }
        if (TemplateData.isXBFlag(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "SX")));
            startX += 180;
        }
        if (TemplateData.isCabinet(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "CABINET")));
            startX += 180;
        }
        if (TemplateData.isFresh(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", isBigImg ? "FRESH-BIG" : "FRESH")));
            startX = isBigImg ? startX + 280 : startX + 180;
        }
        if (TemplateData.isHairyCrabs(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", isBigImg ? "HAIRYCRABS-BIG" : "HAIRYCRABS")));
            startX = isBigImg ? startX + 280 : startX + 180;
        }
        if (TemplateData.isFragile(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", isBigImg ? "FRAGILE-BIG" : "FRAGILE")));
            startX = isBigImg ? startX + 280 : startX + 180;
        }
        if (TemplateData.isZPic(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", "Z")));
            startX = isBigImg ? startX + 280 : startX + 180;
        }
        // Reverse logistics is the last candidate, so nothing is drawn after it and startX is not
        // advanced.
        if (TemplateData.isReverseLogistics(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk", isBigImg ? "REVERSELOGISTICS-BIG" : "REVERSELOGISTICS")));
        }
        if (stickersImg.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // At most three stickers are emitted. For example, heavy cargo, fresh, fragile and reverse
        // logistics together print only the first three, and reverse logistics is dropped.
        for (int i = 0; i < (stickersImg.size() > 3 ? 3 : stickersImg.size()); i++) {
            sb.append(stickersImg.get(i));
            sb.append("\n");
        }
        return sb.toString();
    }


    /**
     * 获取内容
     *
     * @param mPickupBean  模型
     * @param startX       起始x坐标
     * @param startY       起始y坐标
     * @param whetherToEnd 最大y坐标
     * @return 字符串
     */
    private String getContents(PrintPickupBean mPickupBean, int startX, int startY, int whetherToEnd) {
        // A null bean yields no content commands rather than failing inside the helpers.
        if (mPickupBean == null) {
            return "";
        }
        List<String> list = new ArrayList<>();
        List<String> listWaybillConsign = getWaybillConsignAndNumber(mPickupBean);
        List<String> listRemarks = getRemarks(mPickupBean);
        List<String> listAddedService = getAddedService(mPickupBean);
        String totalFee = getTotalFee(mPickupBean);
        // Contents print in this order: entrust lines, added services, total fee, remarks. Null or
        // empty groups are skipped.
        if (listWaybillConsign != null && !listWaybillConsign.isEmpty()) {//内报
            list.addAll(listWaybillConsign);
        }
        if (listAddedService != null && !listAddedService.isEmpty()) {
            list.addAll(listAddedService);
        }
        if (!PrintStringUtil.isEmpty(totalFee)) {//总金额
            list.add(totalFee);
        }
        if (listRemarks != null && !listRemarks.isEmpty()) {//备注
            list.addAll(listRemarks);
        }
        List<String> list2 = new ArrayList<>();
        // Blank lines are dropped so that deskDynamicLoading spends no vertical space on them.
        for (String s : list) {
            if (!PrintStringUtil.isEmpty(s)) {
                list2.add(s);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(TemplateData.deskDynamicLoading(list2, startY, 28, startX, 28, whetherToEnd));
        return sb.toString();
    }

    /**
     * 取得内报及交寄物品
     *
     * @param mPickupBean 模型
     * @return 字符串列表，不打印内报时为null
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean) {
        // This returns null, not an empty list, when entrust text is not printed; getContents
        // handles both.
        if (mPickupBean.isShouldPrintEntrust()) {//内报
            String mPkgName = "";
            // Reverse logistics shipments prefer the cargo package content and fall back to the
            // package name when it is empty. All other shipments always use the package name.
            if (TemplateData.isReverseLogistics(mPickupBean)) {
                mPkgName = mPickupBean.getCargoPkgContent();
            }
            if (PrintStringUtil.isEmpty(mPkgName)) {
                mPkgName = mPickupBean.getPkgName();
            }
            return PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.print_mail_carrier_text2) + mPkgName, 1, 20);
        }
        return null;
    }


    /**
     * 取得备注
     *
     * @param mPickupBean 模型
     * @return 字符串
     */
    private List<String> getRemarks(PrintPickupBean mPickupBean) {
        // The remarks prefix is always present, so this list is not empty even when the message
        // is.
        return PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.print_remarks).concat(TemplateData.getMsg(mPickupBean)), 1, 20);
    }

    /**
     * 获取增值服务
     *
     * @param pickupBean 模型
     * @return 字符串
     */
    private List<String> getAddedService(PrintPickupBean pickupBean) {
        List<String> AddedServices = TemplateData.getAdditionItemTag(pickupBean, mIsSignedBack, false);
        StringBuilder sb = new StringBuilder();
        sb.append(TemplateFactory.getContext().getString(R.string.print_additional));

        if (AddedServices != null && !AddedServices.isEmpty()) {
            for (int i = 0; i < AddedServices.size(); i++) {
                // Both full-width and ASCII colons are removed from each tag, and tags are joined
                // with a full-width semicolon. For example, tags "A：x" and "B" become prefix +
                // "Ax；B". With no tags, only the prefix is returned.
                sb.append(AddedServices.get(i).replace("：", "").replace(":", ""));
                if (i != AddedServices.size() - 1) {
                    sb.append("；");
                }
            }
        }
        return PrintStringUtil.stringToList(sb.toString(), 2, 20);
    }


    /**
     * 获取总金额
     *
     * @param mPickupBean 模型
     * @return 字符串
     */
    private String getTotalFee(PrintPickupBean mPickupBean) {
        // Special freight short-circuits the amount entirely and prints a fixed resource string
        // instead.
        if (mPickupBean.isSpecialFreight()) {
            return TemplateFactory.getContext().getString(R.string.print_special_freight);
        }

        String mPayMethod = mPickupBean.getPayMethod();
        double mTotalFeeD;
        String company;
        // Only pay method "2" on task type "P" uses the destination fee and its currency name.
        // Every other case uses the total fee with the yuan resource string.
        if ("2".equals(mPayMethod) && "P".equals(mPickupBean.getTaskType())) {
            mTotalFeeD = mPickupBean.getDestTotalFee();
            company = mPickupBean.getDestCurrencyName();
        } else {
            mTotalFeeD = mPickupBean.getTotalFee();
            company = TemplateFactory.getContext().getString(R.string.print_yuan);
        }
        // Negative fees are clamped, so -5 prints as 0 followed by the chosen currency.
        mTotalFeeD = mTotalFeeD > 0 ? mTotalFeeD : 0;
        return String.format(TemplateFactory.getContext().getString(R.string.print_total_price), PrintStringUtil.getDoubleToStr(mTotalFeeD)) + company;
    }

    /**
     * 获取地址
     *
     * @param mPickupBean 模型
     * @param startX      起始x坐标
     * @param startY      起始y坐标
     * @param whetherToEnd 最大y坐标
     * @return 字符串
     */
    private String getAddrs(PrintPickupBean mPickupBean, int startX, int startY, int whetherToEnd) {
        // The delivery address is split by stringToList with arguments 3 and 18, and the resulting
        // lines are laid out between startY and whetherToEnd.
        List<String> list = PrintStringUtil.stringToList(TemplateData.getDeliveryAddrs(mPickupBean, false), 3, 18);
        return TemplateData.deskDynamicLoading(list, startY, 28, startX, 28, whetherToEnd);
    }

    /**
     * 获取页码
     *
     * @param mPickupBean  模型
     * @param isMomWaybill 是否是母单
     * @param isSignedBack 是否回执
     * @param currSonIndex 当前子单序号
     * @param startX       起始x坐标
     * @param startY       起始y坐标
     * @return 字符串
     */
    private String getPagination(PrintPickupBean mPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, int startX, int startY) {
        StringBuilder sb = new StringBuilder();
        String pagination = TemplateData.getPagination(mPickupBean, isMomWaybill, isSignedBack, currSonIndex);
        String textSize;
        int x, y = startY + 10;
        // Short pagination uses size 40. Text of three characters or fewer, such as "1/3", is
        // indented 20. Four or five characters, such as "10/12", are indented 5 so they fit in the
        // 120-wide cell. Longer text falls back to size 22, indented 10, and is drawn 10 units
        // lower.
        if (pagination.length() <= 5) {
            textSize = "40";
            if (pagination.length() <= 3) {
                x = 20;
            } else {
                x = 5;
            }
        } else {
            textSize = "22";
            x = 10;
            y = startY + 20;
        }
        sb.append(DeskTemplateUtil.text(textSize, textSize, startX + x, y, pagination));
        return sb.toString();
    }

    /**
     * 取得品名
     *
     * @param mPickupBean 模型
     * @param startX      起始x坐标
     * @param startY      起始y坐标
     * @return 字符串
     */
    private String getProductName(PrintPickupBean mPickupBean, int startX, int startY) {
        String productName = mPickupBean.getProductName();
        if (PrintStringUtil.isEmpty(productName)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // A four-character name is split into two size-40 lines of two characters each, 50 units
        // apart. For example, "ABCD" prints "AB" at startY+5 and "CD" at startY+55.
        if (productName.length() == 4) {
            sb.append(DeskTemplateUtil.text("40", "40", startX, startY + 5, productName.substring(0, 2)));
            sb.append(DeskTemplateUtil.text("40", "40", startX, startY + 55, productName.substring(2)));
        } else {
            // Any other length goes through stringToList with arguments 4 and 5 and is laid out no
            // lower than startY+110, the bottom of the header row.
            List<String> list = PrintStringUtil.stringToList(productName, 4, 5);
            String productText = TemplateData.deskDynamicLoading(list, startY + 5, 28, startX, 28, startY + 110);
            sb.append(productText);
        }
        return sb.toString();
    }

}
