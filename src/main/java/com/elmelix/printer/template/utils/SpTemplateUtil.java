/*
 * Builds printer command text one command at a time: each method returns a newline-terminated
 * string, and a caller concatenates start(), the drawing and formatting commands, then end() to
 * form one page. Arguments are joined with single spaces and nothing is escaped, so a value
 * containing a newline or space adds extra lines or fields to the output. text, qrData, barcode
 * and img return "" for empty content, letting callers append them unconditionally.
 */
package com.elmelix.printer.template.utils;

public class SpTemplateUtil {
    /**
     * start("400", "576") gives the lines "! 0 200 200 400 1" and "PAGE-WIDTH 576"; height goes
     * into the header line and with into PAGE-WIDTH.
     */
    public static String start(String height, String with) {

        return "! 0 200 200 " + height + " 1\n" +
                "PAGE-WIDTH " + with + "\n";
    }

    public static String end() {
        // Emits GAP-SENSE, FORM and PRINT as three lines in that order, closing the page that
        // start opened.
        return "GAP-SENSE\n" +
                "FORM\n" +
                "PRINT\n";
    }

    //str若为空,返回""空字符串
    public static String text(String textType, String textSize, int startX, int startY, String content) {
        // Only content is checked; the other arguments are written as given, even if empty.
        if (PrintStringUtil.isEmpty(content)) return "";

        return "TEXT " + textType + " " + textSize + " " + startX + " " + startY + " " + content + "\n";
    }

    /**
     * line, inverseLine and box share one argument order (start point, end point, then lineWith)
     * and differ only in the keyword.
     */
    public static String line(int startX, int startY, int endX, int endY, String lineWith) {
        return "LINE " + startX + " " + startY + " " + endX + " " + endY + " " + lineWith + "\n";
    }

    public static String inverseLine(int startX, int startY, int endX, int endY, String lineWith) {
        return "INVERSE-LINE " + startX + " " + startY + " " + endX + " " + endY + " " + lineWith + "\n";
    }

    public static String box(int startX, int startY, int endX, int endY, String lineWith) {
        return "BOX " + startX + " " + startY + " " + endX + " " + endY + " " + lineWith + "\n";
    }

    // 生成二维码指令，content为空时返回空字符串
    public static String qrData(String mRank, String mEcLevel, int startX, int startY, String content) {
        if (PrintStringUtil.isEmpty(content)) return "";

        // Produces a three-line block; qrData("2", "M", 10, 20, "abc") gives "B QR 10 20 M 2 U M",
        // "MA,abc" and "ENDQR".
        return "B QR " + startX + " " + startY + " M " + mRank + " U " + mEcLevel + "\n" + "MA," + content + "\n" + "ENDQR" + "\n";
    }

    // 生成条码指令，content为空时返回空字符串
    public static String barcode(String command, String type, String width, String ratio, String height, int startX, int startY, String content) {
        if (PrintStringUtil.isEmpty(content)) return "";

        // The caller supplies the command keyword, so this one method writes any barcode command
        // that shares this field order.
        return command + " " + type + " " + width + " " + ratio + " " + height + " " + startX + " " + startY + " " + content + "\n";
    }

    // 生成图片指令，content为空时返回空字符串
    public static String img(String height, String width, int startX, int startY, String content) {
        if (PrintStringUtil.isEmpty(content)) return "";

        // height comes before width in the EG line, the reverse of start's argument order.
        return "EG " + height + " " + width + " " + startX + " " + startY + " " + content + "\n";
    }

    /**
     * Unlike text, bkt does not skip empty data; it always writes a BKT line.
     */
    public static String bkt(String textType, String size, int startX, int startY, String data) {
        StringBuilder sb = new StringBuilder();

        sb.append("BKT");
        sb.append(" ").append(textType);
        sb.append(" ").append(size);
        sb.append(" ").append(startX);
        sb.append(" ").append(startY);
        sb.append(" ").append(data);
        sb.append("\n");

        return sb.toString();
    }

    public static String background(String value) {
        StringBuilder sb = new StringBuilder();
        sb.append("BACKGROUND");
        sb.append(" ").append(value);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Writes zoomSize twice, so zoom("2") gives "SETMAG 2 2".
     */
    public static String zoom(String zoomSize) {
        StringBuilder sb = new StringBuilder();
        sb.append("SETMAG");
        sb.append(" ").append(zoomSize);
        sb.append(" ").append(zoomSize);
        sb.append("\n");

        return sb.toString();
    }

    public static String setBold(String boldSize) {
        StringBuilder sb = new StringBuilder();

        sb.append("SETBOLD");
        sb.append(" ").append(boldSize);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * center, left and right take no arguments and each emit a single bare keyword line.
     */
    public static String center() {
        StringBuilder sb = new StringBuilder();
        sb.append("CENTER");
        sb.append("\n");

        return sb.toString();
    }

    public static String left() {
        StringBuilder sb = new StringBuilder();
        sb.append("LEFT");
        sb.append("\n");

        return sb.toString();
    }

    public static String right() {
        StringBuilder sb = new StringBuilder();
        sb.append("RIGHT");
        sb.append("\n");

        return sb.toString();
    }

}
