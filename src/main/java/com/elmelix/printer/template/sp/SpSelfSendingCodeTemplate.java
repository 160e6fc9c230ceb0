/*
 * Builds the printer command text for a self-sending code label, in a small or a medium layout
 * chosen by the code bean. Both layouts append SpTemplateUtil commands in the same order: a page
 * start, a date, a barcode of the waybill number with its digits below, the shelf number split
 * into two sizes, a divider line, a QR image and a caption, then the end command. The date comes
 * from the pickup bean's complete time, which may be written back to that bean.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.bluetooth.StringUtil;
import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.bean.SelfSendingCodeBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

/**
 * 自寄码
 *
 */
public class SpSelfSendingCodeTemplate {


    private int mIndex;

    private SelfSendingCodeBean mCodeBean;

    private PrintPickupBean mPickupBean;

    public SpSelfSendingCodeTemplate(PrintPickupBean pickupBean, SelfSendingCodeBean codeBean, int index) {
        mCodeBean = codeBean;
        mIndex = index;
        mPickupBean = pickupBean;
    }

    /**
     * Returns the whole command string for one label; isSmallPage alone decides the layout.
     */
    public String getPrintTemplateText() {
        if (mCodeBean.isSmallPage()) {
            return getSmallData();
        } else {
            return getMediumData();
        }
    }

    /**
     * Medium layout: a box frames the content, and every position below is a fixed coordinate on
     * the page opened with start("800", "576").
     */
    private String getMediumData() {
        StringBuilder sb = new StringBuilder();
        //开始标志
        sb.append(SpTemplateUtil.start("800", "576"));
        sb.append(SpTemplateUtil.box(10, 110, 570, 510, "1"));
        sb.append(SpTemplateUtil.setBold("1"));

        String pageString = getCompleteTime(mPickupBean);
        if (!StringUtil.isEmpty(pageString)) {
            // Moves the date left by 13 per character from 200 so that longer dates end near the
            // same spot; a 10-character date gives x = 200 - 130 = 70.
            int x = 200 - pageString.length() * 13;
            sb.append(SpTemplateUtil.text("24", "0", x, 120, pageString));
        }

        // Bold is switched off before the barcode so the waybill digits print in regular weight.
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.barcode("B", "128", "1", "1", "45", 220, 120, mCodeBean.getWaybillNo()));
        sb.append(SpTemplateUtil.text("24", "0", 290, 180, mCodeBean.getWaybillNo()));

        String shelfNumber = mCodeBean.getShelfNumber();
        if (!StringUtil.isEmpty(shelfNumber)) {
            // Splits at the last hyphen: "A-12-3" gives startStr "A-12-" and endStr "3". With no
            // hyphen, startStr is empty, and with a trailing hyphen endStr is empty; either way
            // the check below skips both texts.
            String startStr = shelfNumber.substring(0, shelfNumber.lastIndexOf("-") + 1);
            String endStr = shelfNumber.substring(shelfNumber.lastIndexOf("-") + 1);
            sb.append(SpTemplateUtil.setBold("1"));
            if (!StringUtil.isEmpty(endStr) && !StringUtil.isEmpty(startStr)) {
                // The tail prints at zoom 3, 70 per character left of 550, and the prefix prints
                // after zoom is reset to 1, 25 per character further left. For "A-12-3", the tail
                // goes at 480 and the prefix at 480 - 125 = 355.
                int x = 550 - endStr.length() * 70;
                sb.append(SpTemplateUtil.zoom("3"));
                sb.append(SpTemplateUtil.text("4", "0", x, 210, endStr));
                sb.append(SpTemplateUtil.zoom("1"));
                x = x - startStr.length() * 25;
                sb.append(SpTemplateUtil.text("4", "0", x, 290, startStr));
            }
            // Bold is reset even when nothing was drawn, so later text stays regular.
            sb.append(SpTemplateUtil.setBold("0"));
        }

        // 横向分割线
        sb.append(SpTemplateUtil.line(45, 340, 525, 340, "1"));
        // 二维码
        sb.append(SpTemplateUtil.img("20", "140", 40, 350, PicUtil.getImg("sp","QR_BIG")));

        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", 200, 460, "轻松寄件，码上掌握"));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.end());
        return sb.toString();
    }

    /**
     * Small layout: the same sequence on the page opened with start("300", "460"), with a logo at
     * the top and every coordinate shifted up.
     */
    private String getSmallData() {
        StringBuilder sb = new StringBuilder();
        //开始标志
        sb.append(SpTemplateUtil.start("300", "460"));
        sb.append(SpTemplateUtil.img("8", "57", 10, 0,PicUtil.getImg("sp","LOGO")));
        sb.append(SpTemplateUtil.setBold("1"));

        String pageString = getCompleteTime(mPickupBean);
        if (!StringUtil.isEmpty(pageString)) {
            int x = 130 - pageString.length() * 13;
            sb.append(SpTemplateUtil.text("24", "0", x, 0, pageString));
        }
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.barcode("B", "128", "1", "1", "45", 140, 0, mCodeBean.getWaybillNo()));
        sb.append(SpTemplateUtil.text("24", "0", 200, 55, mCodeBean.getWaybillNo()));

        String shelfNumber = mCodeBean.getShelfNumber();
        if (!StringUtil.isEmpty(shelfNumber)) {
            String startStr = shelfNumber.substring(0, shelfNumber.lastIndexOf("-") + 1);
            String endStr = shelfNumber.substring(shelfNumber.lastIndexOf("-") + 1);
            sb.append(SpTemplateUtil.setBold("1"));
            if (!StringUtil.isEmpty(endStr) && !StringUtil.isEmpty(startStr)) {
                // The tail ends near 460; "12" gives x = 460 - 140 = 320.
                int x = 460 - endStr.length() * 70;
                sb.append(SpTemplateUtil.zoom("3"));
                sb.append(SpTemplateUtil.text("4", "0", x, 70, endStr));
                sb.append(SpTemplateUtil.zoom("1"));
                x = x - startStr.length() * 25;
                sb.append(SpTemplateUtil.text("4", "0", x, 140, startStr));
            }
            sb.append(SpTemplateUtil.setBold("0"));
        }

        // 横向分割线
        sb.append(SpTemplateUtil.line(20, 180, 450, 180, "1"));
        // 二维码
        sb.append(SpTemplateUtil.img("12", "80", 20, 190, PicUtil.getImg("sp","QR_SMALL")));
        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", 120, 230, "轻松寄件，码上掌握"));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.end());
        return sb.toString();
    }
    
    /**
     * A complete time of zero or less is replaced by the current time on the bean itself, so later
     * calls reuse that value. Any exception is logged and "" is returned, which makes both layouts
     * omit the date.
     */
    private String getCompleteTime(PrintPickupBean pickupBean) {
        try {
            if (pickupBean.getCompleteTime() <= 0) {
                pickupBean.setCompleteTime(System.currentTimeMillis());
            }
            String time = PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_10);
            return time;

        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }
        return "";
    }
}
