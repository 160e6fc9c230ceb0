/*
 * Builds a standalone SP command string for a carton label. The label is a centered Code 128
 * barcode with its text, a zoomed bold slogan and a stored image, stacked at y 60, 180, 220 and
 * 300. Alignment is reset to left before the end command.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

/**
 * SP的抄码单的模板
 */
public class SpCartonCodingTemplate {

    public static String getPrintData(String barCode) {
        int startY = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(SpTemplateUtil.start("800", "576"));
        startY += 60;
        sb.append(SpTemplateUtil.center());
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "2", "105",
                0, startY, barCode));
        startY += 120;
        String text = barCode;
        sb.append(SpTemplateUtil.text("24", "0", 0, startY, text));
        startY += 40;
        sb.append(SpTemplateUtil.setBold("1"));
        // Zoom and bold are reset right after the slogan, so the image below is not affected.
        sb.append(SpTemplateUtil.zoom("2"));
        sb.append(SpTemplateUtil.text("24", "0", 0, startY, "绿色环保 从纸箱回收开始"));
        sb.append(SpTemplateUtil.zoom("1"));
        sb.append(SpTemplateUtil.setBold("0"));
        startY += 80;
        sb.append(SpTemplateUtil.img("36", "267", 0, startY, PicUtil.getImg("sp", "CARCOD")));
        sb.append(SpTemplateUtil.left());
        sb.append(SpTemplateUtil.end());
        return sb.toString();
    }
}
