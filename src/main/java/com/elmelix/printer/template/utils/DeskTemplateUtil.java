package com.elmelix.printer.template.utils;

/**
 * 桌面模板工具类
 */
public class DeskTemplateUtil {

    /**
     * 文字
     *
     * @param textSize 字高
     * @param textHigh 字宽
     * @param startX   起始点X坐标
     * @param startY   起始点y坐标
     * @param content  文字内容
     * @return
     */
    public static String text(String textSize, String textHigh, int startX, int startY, String content) {
        // Empty content yields "", so callers can concatenate the result without checking it
        // first.
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        }
        // Content sits unescaped between ^FD and ^FS, so it must not contain the ZPL prefixes ^ or
        // ~. For example, text("30","30",10,20,"A") gives "^FO10,20^A@N,30,30^FDA^FS\n".
        return "^FO" + startX + "," + startY + "^A@N," + textSize + "," + textHigh + "^FD" + content + "^FS\n";
    }

    public static String textFT(String textSize, String textHigh, int startX, int startY, String content) {
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        }
        // ^FT places the field by its text baseline rather than by the top-left corner used by
        // ^FO. The same coordinates therefore put the text higher than text() does.
        return "^FT" + startX + "," + startY + "^A@N," + textSize + "," + textHigh + "^FD" + content + "^FS\n";
    }

    /**
     * 画线
     *
     * @param startX        起始点X坐标
     * @param startY        起始点Y坐标
     * @param width         线宽
     * @param plumbness     线高度 等同于height
     * @param lineThickness 线厚度
     * @return
     */
    public static String line(int startX, int startY, int width, int plumbness, int lineThickness) {
        // ^GB takes width, height and thickness, and the ",0" after ^FO sets justification.
        // line(0,100,800,2,2) draws an 800-dot wide, 2-dot high horizontal rule.
        return "^FO" + startX + "," + startY + ",0^GB" + width + "," + plumbness + "," + lineThickness + "^FS\n";
    }

    /**
     * 打条码
     *
     * @param startX  起始点X坐标
     * @param startY  起始点Y坐标
     * @param height  条码高度
     * @param content 条码内容
     * @return
     */
    public static String qrData(int startX, int startY, int height, String content) {
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        }
        // Emits Code 128 with a module width of 2 and no human-readable line or check digit.
        return "^FO" + startX + "," + startY + "^BY2^BCN," + height + ",N,N,N^FD" + content + "^FS\n";
    }

    /**
     * 以自动模式打条码
     *
     * @param startX  起始点X坐标
     * @param startY  起始点Y坐标
     * @param height  条码高度
     * @param content 条码内容
     * @return
     */
    public static String qrDataAuto(int startX, int startY, int height, String content) {
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        }
        // Uses wider modules (^BY3) and mode A, which lets the printer pick the Code 128 subset.
        return "^FO" + startX + "," + startY + "^BY3^BCN," + height + ",N,N,N,A^FD" + content + "^FS\n";
    }


    /**
     * 设置图片
     *
     * @param startX  起始点X坐标
     * @param startY  起始点Y坐标
     * @param content 图片内容
     * @return
     */
    public static String img(int startX, int startY, String content) {
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        }
        // Only the position and ^FS are added, so content must already be a complete graphic
        // command.
        return "^FO" + startX + "," + startY + content + "^FS\n";
    }

    /**
     * 设置水印
     *
     * @param concentration
     * @param with
     * @param high
     * @param startX        起始点X坐标
     * @param startY        起始点Y坐标
     * @param type
     * @param typeFace
     * @param content       水印内容
     * @return
     */
    public static String watermark(String concentration, String with, String high, int startX, int startY, String type, String typeFace,
                                   String content) {
        // typeFace is added only when non-empty. Content is not checked, so this always emits a
        // field.
        return "^FQ" + concentration + "^FO" + startX + "," + startY + "^A" + type + "," + with + "," + high +
                (PrintStringUtil.isEmpty(typeFace) ? "" : ("," + typeFace)) + "^FY" + content + " ^FS";
    }
}
