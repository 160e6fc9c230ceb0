/*
 * Turns one template's items into CPCL printer command text. start() builds the page header, and
 * text, line, image, barcode and rectangle each append the commands for one item to the inherited
 * wholeSB buffer; an image may go to imgSB instead. end() returns the closing lines. Template
 * coordinates are scaled into command units, mostly by 7.6 across and 7.2 down, though a few
 * branches use other factors. Magnification, bold and background are stateful commands, so several
 * paths set them back to their defaults after writing.
 */
package com.elmelix.feature.convert;

import android.text.TextUtils;

import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.utils.CpclImageUtils;
import com.elmelix.utils.StringUtils;

import java.util.List;

/**
 * Description : CPCL 格式
 */
public class CPCLConvert extends ICommandConvert {

    /**
     * Compared with "1" in end(); only that value adds the PRINTSF line.
     */
    private String isSFPrint;

    public CPCLConvert(TemplateContent templateContent, String parentPath, String templateType, String isSFPrint) {
        super(templateContent, parentPath, templateType);
        this.isSFPrint = isSFPrint;
    }

    @Override
    public String getIconContent(TemplateItem item) {
        String content = "";
        // An empty value yields an empty string, so no image command is emitted for the item.
        if (TextUtils.isEmpty(item.getValue())) {
            return content;
        }
        // INDIVIDUAL 模板或 valueType 为 1 时图片取反
        if (TextUtils.equals(templateType, "INDIVIDUAL") || item.getValueType() == 1) {
            // INDIVIDUAL templates and items with valueType 1 use the inverted image data. Every
            // other item uses the plain raw data, and both are resolved against parentPath.
            content = CpclImageUtils.getInvRawImageData(item, item.getValue(), parentPath);
        } else {
            content = CpclImageUtils.getRawImageData(item, item.getValue(), parentPath);
        }
        return content;
    }

    @Override
    public String start() {
        // Scale from template units to command units for the page size: 7.6 by default, or 7.2
        // when the page cmdLvel is above zero. For example, a height of 100 gives 760 at level 0
        // and 720 at higher levels; the cast truncates.
        double ratio = 7.6;
        if (templateContent.getPage().getCmdLvel() > 0) {
            ratio = 7.2;
        }

        int pageHeight = (int) (ratio * templateContent.getPage().getHeight());
        int pageWidth = (int) (ratio * templateContent.getPage().getWidth());
        // Writes a header line with the fixed 200 200 fields, the scaled height and a quantity of
        // 1, followed by PAGE-WIDTH with the scaled width.
        return String.format("! 0 %d %d %d 1\nPAGE-WIDTH %d\n", 200, 200, pageHeight, pageWidth);
    }

    @Override
    public void text(TemplateItem item) {
        int fontSize = item.getFontSize();
        // With textScale 1, the size depends on text length. A value no longer than
        // textLengthLarge uses fontSizeLarge, one up to textLengthMiddle uses fontSizeMiddle, and
        // longer text keeps fontSize; a zero large or middle size turns that step off. Example: a
        // large size of 20 for up to 5 characters gives "abc" size 20.
        if (item.getTextScale() == 1) {
            if (item.getFontSizeLarge() > 0 && item.getValue().length() <= item.getTextLengthLarge()) {
                fontSize = item.getFontSizeLarge();
            } else if (item.getFontSizeMiddle() > 0 && item.getValue().length() > item.getTextLengthLarge() && item.getValue().length() <= item.getTextLengthMiddle()) {
                fontSize = item.getFontSizeMiddle();
            }
        }
        // Bold is set from the item first; the transparent branch then overrides it with 0.
        wholeSB.append(setBold(item.getBold()));
        // A transparency other than 0 and 255 draws each line as BKT text over a BACKGROUND level.
        // Values 0 and 255 go through the normal font table instead.
        if (item.getTransparency() != 0 && item.getTransparency() != 255) {
            // Sets the line spacing and BKT font number: 50 and 24 below size 24, and 75 and 4
            // from size 24 up. Spacing drops to 30 under size 12, which also keeps magnification
            // at 1x1.
            int lineHight = 50;
            int tranFontSize = 24;
            if (fontSize >= 24) {
                tranFontSize = 4;
                lineHight = 75;
            }
            wholeSB.append(setBold(0));
            if (fontSize < 12) {
                wholeSB.append(zoom(1, 1));
                lineHight = 30;
            } else {
                wholeSB.append(zoom(2, 2));
            }
            wholeSB.append(background(item.getTransparency()));
            // Each newline-separated line sits lineHight below the one before. A blank line prints
            // nothing, because bkt returns an empty string, but it still takes up its slot.
            String[] valueArr = item.getValue().split("\n");
            for (int i = 0; i < valueArr.length; i++) {
                wholeSB.append(bkt(tranFontSize, 0, (int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2) + i * lineHight, valueArr[i]));
            }
            // Background and magnification go back to 0 and 1x1, so later items are not drawn
            // shaded or enlarged.
            wholeSB.append(background(0));
            wholeSB.append(zoom(1, 1));
        } else {
            convertTextFontTypeAndLineFeed(fontSize, item, wholeSB);
        }
    }

    @Override
    public void line(TemplateItem item) {
        // A black line becomes an INVERSE-LINE running down the left edge from top to top+height,
        // with a thickness equal to the scaled width, so it covers the whole item box.
        if ("#000000".equalsIgnoreCase(item.getColor())) {
            wholeSB.append(black((int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), (int) (item.getLeft() * 7.6), (int) ((item.getTop() + item.getHeight()) * 7.2), (int) (item.getWidth() * 7.6)));
        } else if (templateContent.getPage().getCmdLvel() == 0) {
            // Other colours draw a 1-wide LINE from the top-left corner to the bottom-right
            // corner; at cmdLvel 0 the horizontal factor is 7.8 instead of 7.6.
            wholeSB.append(line((int) (item.getLeft() * 7.8), (int) (item.getTop() * 7.2), (int) ((item.getWidth() + item.getLeft()) * 7.8), (int) ((item.getHeight() + item.getTop()) * 7.2), 1));
        } else {
            wholeSB.append(line((int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), (int) ((item.getWidth() + item.getLeft()) * 7.6), (int) ((item.getHeight() + item.getTop()) * 7.2), 1));
        }
    }

    @Override
    public void image(TemplateItem item) {
        // The inherited shouldAppendImageTail check sends the image data to imgSB instead of
        // wholeSB; the image content is the same either way.
        if (shouldAppendImageTail(item)) {
            imgSB.append(getIconContent(item));
        } else {
            wholeSB.append(getIconContent(item));
        }
    }

    @Override
    public void barcode(TemplateItem item) {
        // A blank value emits nothing, and code types other than code128Auto and qrcode are
        // ignored as well.
        if (StringUtils.isBlank(item.getValue())) {
            return;
        }
        if ("code128Auto".equalsIgnoreCase(item.getCodeType())) {
            // Level-0 pages with no unit width use fixed rules. The height is the scaled item
            // height, except for items under 13 high: 5 or less maps to 35, and anything above 5
            // maps to 70. For example, height 10 gives 70 rather than 76.
            if (templateContent.getPage().getCmdLvel() == 0 && item.getUnitWidth() == 0) {
                String unitWidth = "2";
                String type = "B";
                int height = (int) (item.getHeight() * 7.6);
                int unwidth = 2;
                // The narrow bar width is 2, or 1 for items under 48 wide that start left of 8.
                if (item.getWidth() < 48 && item.getLeft() < 8) {
                    unwidth = 1;
                }
                if (item.getHeight() < 13) {
                    if (item.getHeight() <= 5) {
                        height = 35;
                    } else {
                        height = 70;
                    }
                }
                // A 15-character value keeps that width and rounds top up. Any other length adds
                // one to the narrow width (3, or 2 for small items near the left) and truncates
                // top. Example: 15 characters, width 40 and left 5 give width 1.
                if (item.getValue().length() == 15) {
                    wholeSB.append(barcode(type, "128", unwidth, unitWidth, height, (int) Math.ceil(item.getLeft() * 7.6), (int) Math.ceil(item.getTop() * 7.2), item.getValue()));
                } else {
                    unwidth = 3;
                    if (item.getWidth() < 48 && item.getLeft() < 8) {
                        unwidth = 2;
                    }
                    wholeSB.append(barcode(type, "128", unwidth, unitWidth, height, (int) Math.ceil(item.getLeft() * 7.6), (int) (item.getTop() * 7.2), item.getValue()));
                }
            } else {
                String unitWidth = "2";
                String type = "B";
                int height = (int) (item.getHeight() * 7.6);
                int unwidth = 2;
                int left = (int) Math.ceil(item.getLeft() * 7.6);
                int top = (int) Math.ceil(item.getTop() * 7.2);
                // Rotation 1 or 2 switches to the VB command. Top moves down by the scaled item
                // height, and the bar height comes from the scaled item width.
                if (item.getRotation() == 2 || item.getRotation() == 1) {
                    type = "VB";
                    top = (int) Math.ceil(item.getTop() * 7.2) + (int) (item.getHeight() * 7.6);
                    height = (int) (item.getWidth() * 7.6);
                }
                // An item unit width of 1 to 8 replaces the default narrow width of 2; any other
                // value keeps 2.
                if (item.getUnitWidth() > 0 && item.getUnitWidth() < 9) {
                    unwidth = item.getUnitWidth();
                }
                wholeSB.append(barcode(type, "128", unwidth, unitWidth, height, left, top, item.getValue()));
            }
        } else if ("qrcode".equalsIgnoreCase(item.getCodeType())) {
            if (templateContent.getPage().getCmdLvel() == 0 && item.getUnitWidth() == 0) {
                // Level-0 pages without a unit width pick the QR unit size from the item width.
                // Width 16 gives 3; width 25 gives 10 for values up to 20 characters and 5 for
                // longer ones; any other width gives 4.
                if (16 == item.getWidth()) {
                    wholeSB.append(qrCode("2", "3", (int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), item.getValue()));
                } else if (25 == item.getWidth()) {
                    if (item.getValue() != null && item.getValue().length() <= 20) {
                        wholeSB.append(qrCode("2", "10", (int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), item.getValue()));
                    } else {
                        wholeSB.append(qrCode("2", "5", (int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), item.getValue()));
                    }
                } else {
                    wholeSB.append(qrCode("2", "4", (int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), item.getValue()));
                }
            } else {
                // Otherwise the unit size is the item unit width when it is 1 to 8, or else 5.
                int unwidth = 5;
                if (item.getUnitWidth() > 0 && item.getUnitWidth() < 9) {
                    unwidth = item.getUnitWidth();
                }
                wholeSB.append(qrCode("2", String.valueOf(unwidth), (int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), item.getValue()));
            }
        }
    }

    @Override
    public void rectangle(TemplateItem item) {
        // Only non-black rectangles emit a 1-wide BOX from the scaled top-left corner to the
        // scaled bottom-right corner; a #000000 rectangle adds nothing here.
        if (!"#000000".equalsIgnoreCase(item.getColor())) {
            wholeSB.append(box((int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), (int) ((item.getWidth() + item.getLeft()) * 7.6), (int) ((item.getHeight() + item.getTop()) * 7.2), 1));
        }
    }

    @Override
    public String end() {
        // Both endings emit GAP-SENSE and FORM; the "1" setting also inserts PRINTSF before PRINT.
        if ("1".equals(isSFPrint)) {
            return "GAP-SENSE\nFORM\nPRINTSF\nPRINT\n";
        } else {
            return "GAP-SENSE\nFORM\nPRINT\n";
        }
    }

    private static String box(int x1, int y1, int x2, int y2, int linewidth) {
        return String.format("BOX %d %d %d %d %d\n", x1, y1, x2, y2, linewidth);
    }

    /**
     * Writes a three-line QR block: B QR with position, model and unit size, then the MA data
     * line, then ENDQR. Blank data gives an empty string.
     */
    private static String qrCode(String model, String unitwidth, int x, int y, String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }
        return String.format("B QR %d %d M %s U %s\nMA,%s\nENDQR\n", x, y, model, unitwidth, data);
    }

    /**
     * Fields are written in this order: type, symbology, narrow width, the string field, height,
     * x, y and data. Blank data gives an empty string.
     */
    private static String barcode(String type, String cmd, int unwidth, String unitwidth, int height, int x, int y, String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }
        return String.format("%s %s %d %s %d %d %d %s\n", type, cmd, unwidth, unitwidth, height, x, y, data);
    }

    private static String Vbarcode(String type, String cmd, int unwidth, String unitwidth, int height, int x, int y, String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }
        return String.format("%s %s %d %s %d %d %d %s\n", type, cmd, unwidth, unitwidth, height, y, x, data);
    }

    /**
     * Lays out a normal text item. It picks a font number (type), a line height (font) and a
     * magnification from the size, and works out how many columns fit. Each paragraph is then
     * wrapped with StringUtils.splitText and written through dynamicText.
     */
    private static void convertTextFontTypeAndLineFeed(int dataFont, TemplateItem item, StringBuilder sb) {
        String color = item.getColor();
        String value = item.getValue();
        int left = (int) (item.getLeft() * 7.6);
        int top = (int) (item.getTop() * 7.2);
        // Width and height are truncated to whole units before the column estimate.
        double width = (int) item.getWidth();
        double height = (int) item.getHeight();
        // Font number 24 and line height 27 apply whenever no size band changes them.
        int type = 24;
        // 行高
        int font = 27;
        // Default column count: the width divided by 0.38 times the size, then doubled; rotation 1
        // or 2 measures along the height instead. Example: width 60 at size 10 gives floor(60 /
        // 3.8 * 2) = 31.
        int fontcolumntmp = (int) Math.floor(width / (dataFont * .38) * 2);
        if (item.getRotation() == 1 || item.getRotation() == 2) {
            fontcolumntmp = (int) Math.floor(height / (dataFont * .38) * 2);
        }
        // 新字体映射
        if (item.getNewFontMapping() == 1) {
            // In the new mapping, each size band fixes the font number, magnification, line height
            // and a width factor, lineFatOrThin. Bands that set no factor keep 1.0.
            double lineFatOrThin = 1.0;
            if (dataFont < 8) {
                type = 55;
                font = 18;
                lineFatOrThin = 0.8;
            } else if (dataFont < 10) {
                type = 24;
                font = 25;
                lineFatOrThin = 0.9;
            } else if (dataFont < 13) {
                type = 55;
                sb.append(zoom(2, 2));
                font = 40;
                lineFatOrThin = 0.7;
            } else if (dataFont < 17) {
                type = 24;
                sb.append(zoom(2, 2));
                font = 45;
                lineFatOrThin = 0.75;
            } else if (dataFont < 20) {
                type = 55;
                sb.append(zoom(3, 3));
                font = 50;
                lineFatOrThin = 0.75;
            } else if (dataFont < 23) {
                type = 24;
                sb.append(zoom(3, 3));
                font = 60;

            } else if (dataFont < 26) {
                type = 55;
                sb.append(zoom(4, 4));
                font = 60;
                lineFatOrThin = 0.9;
            } else if (dataFont < 29) {
                type = 24;
                sb.append(zoom(4, 4));
                font = 75;

            } else if (dataFont < 32) {
                type = 55;
                sb.append(zoom(5, 5));
                font = 75;

            } else if (dataFont < 36) {
                type = 55;
                sb.append(zoom(6, 5));
                font = 85;
            } else {
                type = 24;
                sb.append(zoom(5, 5));
                font = 85;
            }
            // Columns are recomputed as the scaled width over line height times the factor, then
            // doubled. Example: width 60 at size 10 falls in the band with 55, 2x2, 40 and 0.7, so
            // floor(432 / 28) = 15, times 2 gives 30 columns.
            fontcolumntmp = (int) Math.floor(item.getWidth() * 7.2 / (font * lineFatOrThin)) * 2;
            if (item.getRotation() == 1 || item.getRotation() == 2) {
                fontcolumntmp = (int) Math.floor(item.getHeight() * 7.2 / (font * lineFatOrThin)) * 2;
            }
        } else {
            if (dataFont >= 8 || dataFont <= 9) {
                // In the old mapping, sizes under 8 use font 55 with line height 23 and eight
                // extra columns. Sizes 8 and 9 match no band and keep the defaults; larger sizes
                // raise the magnification and line height band by band.
                if (dataFont < 8) {
                    type = 55;
                    font = 23;
                    fontcolumntmp += 8;
                } else {
                    if (dataFont > 9 && dataFont < 12) {
                        sb.append(zoom(1, 1));
                        font = 40;
                    } else if (dataFont >= 12 && dataFont < 16) {
                        type = 55;
                        sb.append(zoom(2, 2));
                        font = 42;
                    } else if (dataFont >= 16 && dataFont < 20) {
                        type = 55;
                        sb.append(zoom(3, 3));
                        font = 50;
                    } else if (dataFont >= 20 && dataFont < 24) {
                        // For sizes 20 to 23, right-aligned items (halignment 2) keep font 24 at
                        // 3x3, while others use 55 at 4x4.
                        if (item.getHalignment() == 2) {
                            sb.append(zoom(3, 3));
                        } else {
                            type = 55;
                            sb.append(zoom(4, 4));
                        }
                        font = 55;
                    } else if (dataFont == 24) {
                        sb.append(zoom(5, 5));
                        type = 55;
                        font = 75;
                    } else if (dataFont >= 25 && dataFont < 40) {
                        sb.append(zoom(6, 5));
                        type = 55;
                        font = 85;
                    } else if (dataFont >= 40) {
                        sb.append(zoom(5, 5));
                        type = 24;
                        font = 85;
                    }
                }
            }
        }

        // lineY is how many lines fit in the box height at this line height (the width for
        // rotation 1 or 2), rounded; bottomY marks where that many lines end. Example: height 20
        // at line height 40 gives round(3.6) = 4 lines, ending 160 below top.
        String[] valueArr = value.split("\n");
        int lineY = (int) Math.round(item.getHeight() * 7.2 / font);
        if (item.getRotation() == 1 || item.getRotation() == 2) {
            lineY = (int) Math.round(item.getWidth() * 7.2 / font);
        }
        int bottomY = top + font * lineY;
        for (int i = 0; i < valueArr.length; i++) {
            // Each paragraph is wrapped using the line count and column count. The next paragraph
            // starts after the lines this one produced: down for rotation 0, right for 1, left for
            // 2 and up for 3.
            List<String> strings = StringUtils.splitText(valueArr[i], lineY, fontcolumntmp);
            dynamicText(strings, item, left, top, font, type, sb, bottomY);
            int rotation = item.getRotation();
            if (rotation != 0) {
                if (rotation != 1) {
                    if (rotation != 2) {
                        if (rotation == 3) {
                            top = top + -strings.size() * font;
                        }

                    } else {
                        left = left + -strings.size() * font;
                    }

                } else {
                    left = left + strings.size() * font;
                }

            } else {
                top = top + strings.size() * font;
            }
        }
        // Sizes above 9 may have raised the magnification, so it is reset to 1x1. Smaller sizes
        // never set it in either mapping.
        if (dataFont > 9) {
            sb.append(zoom(1, 1));
        }
        // White text is inverted with an INVERSE-LINE over the item box, the same shape as in
        // line(). The old mapping scales this x by 7.2 rather than 7.6.
        if ("#FFFFFF".equalsIgnoreCase(color)) {
            if (item.getNewFontMapping() == 1) {
                sb.append(black((int) (item.getLeft() * 7.6), (int) (item.getTop() * 7.2), (int) (item.getLeft() * 7.6), (int) ((item.getTop() + item.getHeight()) * 7.2), (int) (item.getWidth() * 7.6)));

            } else {
                sb.append(black((int) (item.getLeft() * 7.2), (int) (item.getTop() * 7.2), (int) (item.getLeft() * 7.2), (int) ((item.getTop() + item.getHeight()) * 7.2), (int) (item.getWidth() * 7.6)));

            }
        }
    }

    /**
     * Writes wrapped lines one per TEXT command, spaced by the line height in the direction set by
     * rotation. Rotations 1, 2 and 3 use TEXT90, TEXT270 and TEXT180, offset by the scaled height,
     * the scaled width, or both; any other value falls back to plain TEXT. Only rotations 0 and 3
     * skip blank lines and lines at or past bottomY.
     */
    private static void dynamicText(List<String> data, TemplateItem item, int x, int y, int font, int type, StringBuilder sb, int bottomY) {
        // Null or empty input writes nothing.
        if (data == null || data.isEmpty()) {
            return;
        }
        int tmpY = y;
        int tmpX = x;
        int rotation = item.getRotation();
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation != 3) {
                        for (int i = 0; i < data.size(); i++) {
                            tmpY = y + i * font;
                            sb.append(String.format("TEXT %d 0 %d %d %s\n", type, tmpX, tmpY, data.get(i)));
                        }
                    } else {
                        // 旋转 180°
                        for (int i = 0; i < data.size(); i++) {
                            tmpY = y - i * font;
                            if (tmpY < bottomY && StringUtils.isNotBlank(data.get(i))) {
                                sb.append(String.format("TEXT180 %d 0 %d %d %s\n", type, tmpX + (int) (item.getWidth() * 7.6), tmpY + (int) (item.getHeight() * 7.2), data.get(i)));
                            }
                        }
                    }
                } else {
                    // 旋转 270°
                    for (int i = 0; i < data.size(); i++) {
                        tmpX = x - i * font;
                        sb.append(String.format("TEXT270 %d 0 %d %d %s\n", type, tmpX + (int) (item.getWidth() * 7.6), tmpY, data.get(i)));
                    }
                }
            } else {
                // 旋转 90°
                for (int i = 0; i < data.size(); i++) {
                    tmpX = x + i * font;
                    sb.append(String.format("TEXT90 %d 0 %d %d %s\n", type, tmpX, tmpY + (int) (item.getHeight() * 7.2), data.get(i)));
                }
            }
        } else {
            //无旋转
            for (int i = 0; i < data.size(); i++) {
                tmpY = y + i * font;
                // Example: top 100, line height 40 and bottomY 260 print lines at 100, 140, 180
                // and 220, and a fifth line at 260 is dropped.
                if (tmpY < bottomY && StringUtils.isNotBlank(data.get(i))) {
                    sb.append(String.format("TEXT %d 0 %d %d %s\n", type, tmpX, tmpY, data.get(i)));
                }

            }
        }
    }

    /**
     * A BKT line holds a font number, a reversed flag, a position and the data; blank data gives
     * an empty string.
     */
    private static String bkt(int fontSize, int reversed, int x, int y, String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }
        return String.format("BKT %d %d %d %d %s\n", fontSize, reversed, x, y, data);
    }

    private static String background(int transparency) {
        return String.format("BACKGROUND %d\n", transparency);
    }

    /**
     * SETMAG applies to every later text command until it is set again, which is why callers reset
     * it to 1 1.
     */
    private static String zoom(int zoomSizeW, int zomSizeH) {
        return String.format("SETMAG %d %d\n", zoomSizeW, zomSizeH);
    }

    private static String setBold(int boldSize) {
        return String.format("SETBOLD %d\n", boldSize);
    }

    private static String line(int x1, int y1, int x2, int y2, int linewidth) {
        return String.format("LINE %d %d %d %d %d\n", x1, y1, x2, y2, linewidth);
    }

    /**
     * INVERSE-LINE takes the same fields as LINE; callers pass a large width so that it covers an
     * area.
     */
    private static String black(int x1, int y1, int x2, int y2, int linewidth) {
        return String.format("INVERSE-LINE %d %d %d %d %d\n", x1, y1, x2, y2, linewidth);
    }
}
