/*
 * Builds the printer command text for a heavy-goods cover label. assemblyCommand joins the
 * inherited command lines into one template, fills a shared map through TemplateData and the
 * inherited setters, then calls setData. setData lays out the label body from the top down by
 * advancing a running y coordinate, and it uses getAddrs, getHint and getProductNames for
 * sub-blocks. getProductNames writes the productNameZoomIn key that setData reads right after the
 * call, so that call must come before the read. The finished body is stored in the map under
 * "data", and the joined template is formatted against that same map.
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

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
 * 重货封面
 */
public class SpFengmiHeavyTemplate extends SpFengmiTemplate {
    /**
     * Passes every argument unchanged to SpFengmiTemplate; this subclass declares no fields of its
     * own and works only on the inherited ones.
     */
    public SpFengmiHeavyTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    /**
     * Produces the final command string. The template lines are joined with newlines, and the map
     * is filled by TemplateData and the setters. setData then adds the laid-out body under "data",
     * and formatFromMap substitutes the map into the joined template. setData runs after every
     * setter, so values those setters placed in the map already exist when its own body is
     * formatted.
     */
    @Override
    protected String assemblyCommand() {
        List<String> tempSenderCommands = templateCommand;
        // The extra empty element makes the joined text end with a newline after the last template
        // line.
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Only a son waybill gets a separate son number; a mother waybill uses the mother and
        // son-or-mother numbers set just above.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setAccountId(mIsSignedBack);
        templateData.getPayMethodAndMoney(mPickupBean);
        Map<String, Object> map = templateData.getTemplateMap();
        // Each setter adds its own keys to the same map, which setData and the final formatFromMap
        // later read.
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        setProductNames(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setPrintTimes(map, mPickupBean);
        setSourceTransferCode(map, mPickupBean);
        setWaybillConsign(map, mPickupBean);
        setCompleteTime(map, mPickupBean);
        setImgCollect(map);
        setRealName(map, mPickupBean);
        setCodingMapping(map, mPickupBean);
        setCodingMappingOut(map, mPickupBean);
        setStoreGoods(map, mPickupBean);
        setPayMentX(map, mPickupBean);
        setData(map);
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }


    /**
     * Returns the commands that draw the product name from startX,startY and records in
     * map["productNameZoomIn"] the zoom the caller applies around them. A non-empty product code
     * replaces the name, and product type SE0096 forces a fixed name drawn as two offset lines
     * with zoom "2". Limit-time codes draw an image with zoom "1", and any other name picks one of
     * four layouts by length. An empty final name returns "" without writing the zoom key.
     */
    private String getProductNames(Map<String, Object> map, PrintPickupBean mPickupBean, int startX, int startY) {
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        String  productType = mPickupBean.getProductType();
        // 判断时效显示新客户产品名称
        if (!TextUtils.isEmpty(productCode)) {
            if (mPickupBean.isPrintNewProCode() && TemplateData.rlsProCodeIsEmpty(mPickupBean)) {
                productName = productCode;
            }
        }
        // 判断时效显示新产品名称
        if (!TextUtils.isEmpty(productCode)) {
            // Runs whenever a code exists, so the name from getProductName survives only when the
            // code is empty and the type is not SE0096.
            productName = productCode;
        }

        // 高铁特定的逻辑
        if ("SE0096".equalsIgnoreCase(productType)){
            productName = "高铁极速达";
        }
        // Empty here means neither the name, the code nor the SE0096 rule produced text, and
        // setData then skips the whole product block.
        if (PrintStringUtil.isEmpty(productName)) {
            return "";
        }

        String proStr = "";

        String number = "";
        if ("SE0096".equalsIgnoreCase(productType)) {
            // Splits the fixed name after its second character; the first part goes 26 right and
            // 20 down from the start point, the rest 7 right and 30 down.
            String firstPart = productName.substring(0, 2);
            String secondPart = productName.substring(2);

            String text1 = "TEXT 24 0 " + (startX + 26) + " " + (startY + 20) + " " + firstPart;
            String text2 = "TEXT 24 0 " + (startX + 7) + " " + (startY + 30) + " " + secondPart;

            String strData = text1 + "\n" + text2 + "\n";
            number = "2";
            proStr = strData;
        } else if (TemplateData.isSPLimitTime(productCode)) {
            proStr = TemplateData.productNameImg(productCode, startX, startY);
            number = "1";
        } else {
            // The tiers are checked by length: up to 2 characters uses zoom "3", up to 4 zoom "2",
            // up to 6 and beyond zoom "1". For example, a five-character name falls in the third
            // tier and starts 20 below startY with a spacing argument of 60.
            if (productName.length() <= 2) {
                List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
                proStr = TemplateData.dynamicLoading(list, startY, 80, startX + 26, 24, startY + 170);
                number = "3";
            } else if (productName.length() <= 4) {
                List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
                proStr = TemplateData.dynamicLoading(list, startY + 20, 60, startX + 6, 24, startY + 170);
                number = "2";
            } else if (productName.length() <= 6) {
                List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
                proStr = TemplateData.dynamicLoading(list, startY + 20, 60, startX + 6, 24, startY + 170);
                number = "1";
            } else {
                // Names longer than six characters are split with arguments 5 and 5 and start only
                // 10 below startY with spacing 30, so more lines fit in the same box.
                List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
                proStr = TemplateData.dynamicLoading(list, startY + 10, 30, startX + 6, 24, startY + 170);
                number = "1";
            }
        }
        // Stored as a string because setData reads it back through getFormat and passes it to
        // SpTemplateUtil.zoom.
        map.put("productNameZoomIn", number);
        return proStr;
    }

    // 地址
    private String getAddrs(PrintPickupBean pickupBean, int startY) {
        // Splits the consignee address with stringToList and lays the pieces out with
        // dynamicLoading from startY at x 10, passing startY + 60 as its last bound. setData also
        // moves its next section 60 below.
        String addr = TemplateData.getConsigneeAddr(pickupBean);
        List<String> addrList = PrintStringUtil.stringToList(addr, 2, 22);
        return TemplateData.dynamicLoading(addrList, startY, 30, 10, 24, startY + 60);
    }

    /*
     *  编码口岸
     */
    @Override
    protected void setCodingMapping(Map<String, Object> map,
                                    PrintPickupBean mPickupBean) {
        // A missing GIS result, an empty code or a code longer than three characters returns
        // without writing "codingMapping" into the map.
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        if (printGisResult == null) {
            return;
        }
        String mappingCode = printGisResult.getCodingMapping();
        if (PrintStringUtil.isEmpty(mappingCode) || mappingCode.length() > 3) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (mappingCode.length() <= 3) {
            // The code is drawn at zoom 2, x 0 and y 620 through SpTemplateUtil.text.
            sb.append(SpTemplateUtil.zoom("2"));
            sb.append(SpTemplateUtil.text("4", "0", 0, 620, mappingCode));
        }
        map.put("codingMapping", sb.toString());
    }
    /*
     * 生成A/B/D提示图片，无提示时生成托寄物标签图片
     * 参数
     * @startX 起始左边距
     * @startY 起始上边距
     */
    private String getHint(PrintPickupBean mPickupBean, int startX, int startY) {
        // abFlag chooses the drawing. A or A1, B and D each pick a fixed bitmap with its own pair
        // of img values and shift of the origin. For example, setData passes 10 and 520, and for A
        // the image lands at 20 and 535.
        String hint = TemplateData.abFlag(mPickupBean);
        String hintImg = "";
        String eg1 = "";
        String eg2 = "";
        StringBuilder sb = new StringBuilder();
        // equalsIgnoreCase lets lowercase flags match as well.
        if ("A".equalsIgnoreCase(hint) || "A1".equalsIgnoreCase(hint)) {
            eg1 = "12";
            eg2 = "94";
            startX = startX + 10;
            startY = startY + 15;
            hintImg = "00000000000000000000000000000001ffffc0000000000000000001ffffe0000000000000000003ffffe0000000000000000003ffffe0000000000000000003fffff0000000000000000007fffff0000000000000000007fffff0000000000000000007fffff000000000000000000ffffff800000000000000000ffffff800000000000000000ffffff800000000000000001ffffffc00000000000000001ffffffc00000000000000001ffffffc00000000000000003ffffffe00000000000000003fff7ffe00000000000000003ffe7ffe00000000000000007ffe7fff00000000000000007ffe7fff00000000000000007ffe3fff0000000000000000fffc3fff8000000000000000fffc3fff8000000000000000fffc1fff8000000000000001fff81fffc000000000000001fff81fffc000000000000001fff81fffc000000000000003fff00fffe000000000000003fff00fffe000000000000003fff00fffe000000000000007fff00ffff000000000000007ffe007fff000000000000007ffe007fff00000000000000fffe007fff00000000000000fffc003fff80000000000000fffc003fff80000000000001fffc003fff80000000000001fffc003fffc0000000000001fff8001fffc0000000000003fff8001fffc0000000000003fff8001fffe0000000000003fff0001fffe0000000000007fff0000fffe0000000000007fff0000ffff0000000000007ffe0000ffff000000000000fffe00007fff000000000000fffe00007fff800000000000fffe00007fff800000000001fffc00007fff800000000001fffc00003fffc00000000000000000003fffc00000000000000000003fffc00000000000000000003fffe00000000000000000001fffe00000000000000000001fffe00000000000000000001ffff00000000000000000000ffff00000000000000000000ffff0000000000fffffffe00ffff8000000001fffffffe00ffff8000000001fffffffe007fff8000000001ffffffff007fff8000000003ffffffff007fffc000000003ffffffff003fffc000000003ffffffff803fffc000000007ffffffff803fffe000000007ffffffff803fffe000000007ffffffff801fffe00000000fffffffffc01ffff00000000fffffffffc01ffff00000000fffffffffc01ffff00000001ffff00000000ffff80000001fffe00000000ffff80000001fffe00000000ffff80000003fffe000000007fffc0000003fffe000000007fffc0000003fffc000000007fffc0000007fffc000000007fffe0000007fffc000000003fffe0000007fff8000000003fffe000000ffff8000000003ffff000000ffff8000000001ffff000000ffff0000000001ffff000001ffff0000000001ffff800001ffff0000000000ffff800001ffff0000000000ffff800003fffe0000000000ffff800003fffe0000000000ffffc00003fffe00000000007fffc00007fffc00000000007fffc00007fffc00000000007fffe00007fffc00000000003fffe0000ffff800000000003fffe0000ffff800000000003ffff0000";
        } else if ("B".equalsIgnoreCase(hint)) {
            eg1 = "8";
            eg2 = "95";
            startX = startX + 20;
            startY = startY + 15;
            hintImg = "ffffffff00000000fffffffffe000000ffffffffffc00000fffffffffff80000fffffffffffc0000ffffffffffff0000ffffffffffff8000ffffffffffffc000ffffffffffffe000fffffffffffff000fffffffffffff000fffffffffffff800fffffffffffff80000000007fffffc0000000000fffffc00000000003ffffc00000000001ffffe00000000000ffffe000000000007fffe000000000007fffe000000000003fffe000000000003fffe007fff800003fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800003fffe007fff800003fffe007fff800003fffc007fff800007fffc007fff800007fffc007fff80000ffff8007fff80001ffff8007fff80003ffff0007fff80007fffe0007fff8001ffffe0007fffc00fffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007ffffffffff000007fffffffffc000007fffffffffc000007ffffffffff800007ffffffffffe00007fffffffffff80007fffffffffffc0007fffffffffffe0007ffffffffffff00000000001fffff800000000007ffffc00000000001ffffc000000000007fffe000000000003ffff000000000003ffff000000000001ffff000000000001ffff800000000000ffff807fff800000ffff807fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff800000ffffc07fff800000ffffc07fff800000ffffc07fff800001ffffc07fff800001ffffc07fff800003ffff807fff800007ffff807fff80000fffff807fff80001fffff007fff80007fffff007fffc003fffffe007ffffffffffffe007ffffffffffffc007ffffffffffff8007ffffffffffff8007ffffffffffff0007fffffffffffe0007fffffffffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007fffffffffe000007fffffffff0000007ffffffff00000000000000000000000";
        } else if ("D".equalsIgnoreCase(hint)) {
            eg1 = "12";
            eg2 = "94";
            startX = startX + 15;
            startY = startY + 15;
            hintImg = "000000000000000000000000fffffffff000000000000000ffffffffff80000000000000fffffffffff0000000000000fffffffffffc000000000000ffffffffffff000000000000ffffffffffffc00000000000fffffffffffff00000000000fffffffffffff80000000000fffffffffffffe0000000000ffffffffffffff0000000000ffffffffffffff8000000000ffffffffffffffc000000000ffffffffffffffe00000000000000003fffffff000000000000000003ffffff000000000000000000ffffff8000000000000000003fffffc000000000000000000fffffc0000000000000000007ffffe0000000000000000003ffffe0000000000000000001fffff0000000000000000000fffff00000000ffff8000000fffff80000000ffff80000007ffff80000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000001ffffc0000000ffff80000001ffffe0000000ffff80000001ffffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff800000007fffe0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007fffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff80000001ffffe0000000ffff80000001ffffc0000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000007ffff80000000ffff80000007ffff80000000ffff8000000fffff00000000ffff8000001fffff00000000ffff8000003ffffe00000000ffff8000007ffffe00000000ffff800001fffffc00000000ffff800003fffffc00000000ffff80000ffffff800000000ffff80007ffffff000000000ffff8003ffffffe000000000ffffffffffffffe000000000ffffffffffffffc000000000ffffffffffffff8000000000fffffffffffffe0000000000fffffffffffffc0000000000fffffffffffff80000000000fffffffffffff00000000000ffffffffffffc00000000000ffffffffffff000000000000fffffffffffc000000000000fffffffffff0000000000000ffffffffffc0000000000000fffffffffc00000000000000ffffffff8000000000000000";
        }
        // Only the A, A1, B and D branches fill hintImg; any other flag falls through to the
        // consign-tag images.
        if (!PrintStringUtil.isEmpty(hintImg)) {
            sb.append(SpTemplateUtil.img(eg1, eg2, startX, startY, hintImg));
            sb.append("\n");
        } else {
            // The consign tag C1 to C5 chooses a stored image moved 10 right and 15 down. Any
            // other tag adds nothing, and the method then returns an empty string.
            String consignTag = TemplateData.consignTag(mPickupBean);
            startX = startX + 10;
            startY = startY + 15;
            // Tags are compared with equals, so unlike the flags above they are case-sensitive.
            if ("C1".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "YRYB")));
            } else if ("C2".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "139", startX, startY, PicUtil.getImg("sp", "GJFC")));
            } else if ("C3".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "YSQF")));
            } else if ("C4".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "LD")));
            } else if ("C5".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "XIAN")));
            }

        }
        return sb.toString();
    }
    /**
     * Builds the whole label body between start and end, moving down with startY. The waybill
     * block sits at 40, the destination code at 230, the consignee at 320, the address at 370, the
     * payment and weight row at 430, the station codes at 460, and the hint, QR and product blocks
     * at 520. The result is formatted against map and stored under "data".
     */
    private void setData(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        // 指令宽高
        sb.append(SpTemplateUtil.start("800", "576"));
        sb.append("\n");
        sb.append(PrintStringUtil.getFormat("storeGoods"));
        sb.append("\n");
        int startY = 0;
        // 外框
        sb.append(SpTemplateUtil.box(0, 235, 572, 750, "1"));
        // City-type beans get an extra image at x 420, y 0.
        if (mPickupBean.isCityTypeTemplate()) {
            sb.append(SpTemplateUtil.img("20", "40", 420, 0, PicUtil.getImg("sp", "HEAVY_PHONE")));
        }
        /* 抬头  */
        if (mPickupBean.getCompleteTime() <= 0) {
            // A completion time of zero or less is replaced on the bean itself, so the time
            // printed here and any later read of the bean agree.
            mPickupBean.setCompleteTime(System.currentTimeMillis());
        }
        String time = PrintTemplateUtil
                .getTime(mPickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_8);
        sb.append(SpTemplateUtil.setBold("1"));
        // The account line sits at y 750, the same bottom coordinate where the vertical dividers
        // drawn below end.
        sb.append(SpTemplateUtil.text("24", "0", 10, 750, TemplateFactory.getAccountId() + "  NEXT"));
        // The header line at y 20 joins the count, the print-times value and the formatted
        // completion time with two spaces between them.
        sb.append(SpTemplateUtil.text("55", "0", 10, 20, "" + PrintStringUtil.getFormat("count") + "  " +
                PrintStringUtil.getFormat("printTimes") + "  " + time));
        sb.append(SpTemplateUtil.setBold("0"));
        /*
         * 运单号码
         */
        startY += 40;
        //母字图片
        sb.append(SpTemplateUtil.img("8", "47", 10, startY, PicUtil.getImg("sp", "MU")));
        // Bold and zoom are switched on only around the waybill text and reset right after, so the
        // barcode and later text print with normal settings.
        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.zoom("2"));
        sb.append(SpTemplateUtil.text("55", "0", 70, startY + 5, "" + PrintStringUtil.formatBillNumber(mPickupBean.getWaybillNo())
                + "      " + TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex)));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(SpTemplateUtil.setBold("0"));

        //运单条形码
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", 40, startY + 50, PrintStringUtil.getFormat("sonOrMomBillnumber")));
        // Son number lines are printed only for a son waybill whose bean has a non-empty son list.
        if (!mIsMomWaybill && mPickupBean != null
                && mPickupBean.getSubWaybillNos() != null
                && !mPickupBean.getSubWaybillNos().isEmpty()) {
            // mCurrSonIndex must be a valid index into the son list, or get throws.
            String mSubWaybillNo = mPickupBean.getSubWaybillNos().get(mCurrSonIndex);
            // An empty son number at that index skips both the son image and its text.
            if (!PrintStringUtil.isEmpty(mSubWaybillNo)) {
                //子字图片
                sb.append(SpTemplateUtil.img("8", "36", 10, startY + 160, PicUtil.getImg("sp", "ZI")));
                sb.append(SpTemplateUtil.setBold("1"));
                sb.append(SpTemplateUtil.text("24", "0", 70, startY + 165, "" + PrintStringUtil.formatBillNumber(mSubWaybillNo)));
                sb.append(SpTemplateUtil.setBold("0"));
            }
        }

        //巡检字样
        if (mPickupBean.isInspection()) {
            // With inspection set, three characters from resources are printed as a vertical
            // column at x 520, y 80, 120 and 160, on a background that is reset to "0" afterwards.
            sb.append(SpTemplateUtil.background("130"));
            sb.append(SpTemplateUtil.zoom("2"));
            sb.append("BKT 55 0 520 80 " + TemplateFactory.getContext().getString(R.string.print_yi));
            sb.append("\n");
            sb.append("BKT 55 0 520 120 " + TemplateFactory.getContext().getString(R.string.print_yan));
            sb.append("\n");
            sb.append("BKT 55 0 520 160 " + TemplateFactory.getContext().getString(R.string.print_shi));
            sb.append("\n");
            sb.append(SpTemplateUtil.background("0"));
        }

        /*
         * 目的中转站点
         */
        startY += 190;
        // Zoom and text size for the destination code come from the map through getFormat rather
        // than fixed values, and zoom returns to 1 right after.
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, startY + 5, "" + PrintStringUtil.getFormat("destDeptCode")));
        sb.append(SpTemplateUtil.zoom("1"));
        /*
         * 收件人信息
         */
        startY += 90;
        sb.append(SpTemplateUtil.img("8", "47", 10, startY, PicUtil.getImg("sp", "COLLECT")));
        sb.append(SpTemplateUtil.text("24", "0", 60, startY, PrintStringUtil.getFormat("consigneeName") + "  " +
                PrintStringUtil.getFormat("consigneeTel") + "  " +
                PrintStringUtil.getFormat("consigneeCompany")));
       /*
        收件地址 收件人地址太长需要注意点
         */
        startY += 50;
        sb.append(getAddrs(mPickupBean, startY));
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        // A non-empty team id is overlaid on a background band 20 above the address start at x
        // 200; the background is reset so later text is unaffected.
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            sb.append(SpTemplateUtil.background("90"));
            sb.append("\n");
            sb.append(SpTemplateUtil.bkt("4", "3", 200, startY - 20,
                    destTeamId));
            sb.append("\n");
            sb.append(SpTemplateUtil.background("0"));
        }
        /**
         * 货物详情信息
         */
        startY += 60;
        // These draw the grid of the payment row: a rule across the top, a vertical divider at x
        // 150 from the row bottom down to 750, a short divider at x 320 between payment and
        // weight, and a rule across the bottom.
        sb.append(SpTemplateUtil.line(0, startY + 2, 572, startY + 2, "1"));
        sb.append(SpTemplateUtil.line(150, startY + 30, 150, 750, "1"));
        sb.append(SpTemplateUtil.line(320, startY + 2, 320, startY + 30, "1"));
        sb.append(SpTemplateUtil.line(0, startY + 30, 572, startY + 30, "1"));

        // 缴费方式和重量
        sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("paymentSize"), "0", 10, startY + 5, "" + PrintStringUtil.getFormat("paymentType")));
        // A null weight prints nothing in this cell. A weight of zero or less prints "0", so
        // weight 0 with volume "0.3" gives "0KG/0.3m^3", and an empty volume drops the slash part.
        if (mPickupBean.getRealWeight() != null) {
            double mWeightD = mPickupBean.getRealWeight().doubleValue();
            sb.append(SpTemplateUtil.text("24", "0", 345, startY + 5, "" + (mWeightD > 0 ? PrintStringUtil.getThreeDoubleToStr(mWeightD) : "0") + "KG"
                    + (PrintStringUtil.isEmpty(mPickupBean.getVolume()) ? "" : "/" + mPickupBean.getVolume() + "m^3")));
        }

        startY += 30;
        //cod
        if (TemplateData.isNeedPrintCOD(mPickupBean)) {
            sb.append(SpTemplateUtil.img("16", "46", 10, startY + 5, PicUtil.getImg("sp", "COD")));
        }
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        // The destination station code is printed at zoom 3 right of the x 150 divider, and the
        // send area code, in brackets, at the same height.
        if (printGisResult != null) {   // 目的站代码
            String destinationStationCode = printGisResult.getDestinationStationCode();
            if (!TextUtils.isEmpty(destinationStationCode)) {
                sb.append(SpTemplateUtil.zoom("3"));
                sb.append(SpTemplateUtil.text("55", "0", 155, startY + 10, destinationStationCode));
                sb.append(SpTemplateUtil.zoom("1"));
            }
            // 寄件区域码
            String sendCode = printGisResult.getSendAreaCode();
            if (!TextUtils.isEmpty(sendCode)) {
                // Right alignment applies only to the bracketed send code; left() restores it so
                // every later text keeps its x position.
                sb.append(SpTemplateUtil.right());
                sb.append(SpTemplateUtil.zoom("3"));
                sb.append(SpTemplateUtil.text("55", "0", 10, startY + 10,
                        "【" + sendCode + "】"));
                sb.append(SpTemplateUtil.zoom("1"));
                sb.append(SpTemplateUtil.left());
            }
        }
        // 特殊时限产品反白显示
        if (isSpecialProCode(mPickupBean)) {
            // For T4 and T29 the station-code cell right of x 150 is inverted over the 60-unit row
            // height.
            sb.append(SpTemplateUtil.inverseLine(150, startY, 150, startY + 60, "422"));
        }
        startY += 60;
        sb.append(SpTemplateUtil.line(0, startY, 572, startY, "1"));
        sb.append(SpTemplateUtil.line(0, startY + 150, 150, startY + 150, "1"));

        // The hint block sits in the left column from x 10 above the rule at startY + 150.
        sb.append(getHint(mPickupBean, 10, startY));
        if (printGisResult != null) {
            String mappingCode = printGisResult.getCodingMapping();
            // The same condition as setCodingMapping; here the code is printed directly in bold
            // under the hint at startY + 160.
            if (!PrintStringUtil.isEmpty(mappingCode) && mappingCode.length() <= 3) {
                sb.append(SpTemplateUtil.zoom("2"));
                sb.append(SpTemplateUtil.setBold("1"));
                sb.append(SpTemplateUtil.text("24", "0", 5, startY + 160, "" + mappingCode));
                sb.append(SpTemplateUtil.setBold("0"));
                sb.append(SpTemplateUtil.zoom("1"));
            }
        }

        //二维码
        sb.append(TemplateData.getQRContentForSp(mPickupBean, "155", String.valueOf(startY + 10),
                mIsMomWaybill, mCurrSonIndex, true));
        sb.append("\n");
        // Splits off the right column at x 375 down to 750 and draws its cross rule at startY +
        // 160 with width argument "3" instead of "1".
        sb.append(SpTemplateUtil.line(375, startY, 375, 750, "1"));
        sb.append(SpTemplateUtil.line(375, startY + 160, 572, startY + 160, "3"));

        // 生成标识图片
        if (TemplateData.isXBFlag(mPickupBean)) {
            // At most one marker image is drawn: the first XB flag wins, then the second, then
            // limit code T4.
            sb.append(SpTemplateUtil.img("8", "50", 380, startY + 60, PicUtil.getImg("sp", "SX_HEAVY")));
        } else if (TemplateData.isXBFlag2(mPickupBean)) {
            sb.append(SpTemplateUtil.img("8", "50", 380, startY + 60, PicUtil.getImg("sp", "MELT")));
        } else if ("T4".equals(TemplateData.getLimiteCode(mPickupBean))) {
            sb.append(SpTemplateUtil.img("8", "50", 380, startY + 60, PicUtil.getImg("sp", "UPGRADE")));
        }

        // 产品名称
        String proStr = getProductNames(map, mPickupBean, 440, startY + 10);
        // The zoom that getProductNames stored is applied only when it returned text, which is
        // also the only case where it wrote the key.
        if (!TextUtils.isEmpty(proStr)) {
            sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
            sb.append(proStr);
            sb.append("\n");
            sb.append(SpTemplateUtil.zoom("1"));
        }
        // The unmodified name from TemplateData is printed again in bold at startY + 170. It is
        // doubled only when it has four characters or fewer, and zoom returns to 1 either way.
        String originalProductName = TemplateData.getProductName(mPickupBean);
        if (!StringUtil.isEmpty(originalProductName)) {
            if (originalProductName.length() <= 4)
                sb.append(SpTemplateUtil.zoom("2"));
            sb.append(SpTemplateUtil.setBold("1"));
            sb.append(SpTemplateUtil.text("24", "0", 380, startY + 170, "" + originalProductName));
            sb.append(SpTemplateUtil.setBold("0"));
            sb.append(SpTemplateUtil.zoom("1"));
        }
        // 特殊时限产品反白显示
        if (isSpecialProCode(mPickupBean)) {
            // The same T4/T29 test as above, this time inverting the right column from x 375 down
            // to 750.
            sb.append(SpTemplateUtil.inverseLine(375, startY, 375, 750, "197"));
        }
        sb.append(SpTemplateUtil.end());
        // The body is formatted against map before it is stored, so the getFormat entries it
        // reads, including productNameZoomIn, are resolved here.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    /*
    是否为特殊时限产品T4、T29
     */
    private boolean isSpecialProCode(PrintPickupBean pickupBean) {
        // Reads the limit code; only T4 and T29 count, the comparison is case-sensitive, and a
        // null code gives false.
        String productCode = TemplateData.getLimiteCode(pickupBean);
        return "T4".equals(productCode) || "T29".equals(productCode);
    }

}
