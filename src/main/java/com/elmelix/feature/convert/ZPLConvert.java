/*
 * Turns a template into a ZPL label. start() opens the format, selects a font and character set
 * and, for most printers, sets the print width. Each item is shifted by convertItem, and its
 * handler then scales template units, mostly by 7.8 horizontally and 8 vertically, and appends
 * ^FO-positioned commands to the inherited buffers. Text is wrapped into rows by dynamicText,
 * barcode and QR module sizes come from item size or unitWidth, and images come from
 * ZplImageUtils. end() closes the label with ^XZ.
 */
package com.elmelix.feature.convert;

import android.text.TextUtils;

import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.log.PrintLogger;
import com.elmelix.utils.StringUtils;
import com.elmelix.utils.ZplImageUtils;

import java.util.List;

public class ZPLConvert extends ICommandConvert {

    private static final String TAG = "ZPLConvert-";
    /**
     * Printer model string. A 106SPBU prefix selects a different character set, omits the print
     * width and uses larger item offsets.
     */
    private final String printerType;

    public ZPLConvert(
            TemplateContent templateContent,
            String parentPath,
            String printerType,
            String templateType) {
        super(templateContent, parentPath, templateType);
        this.printerType = printerType;
    }


    @Override
    String getIconContent(TemplateItem item) {
        // An item with no value yields no image command.
        if (TextUtils.isEmpty(item.getValue())) return "";
        // Unless the template type is INDIVIDUAL or valueType is 1, the image comes from
        // getRawImageData with parentPath; otherwise getInvRawImageData gets only the item and
        // value.
        if (!TextUtils.equals(templateType, "INDIVIDUAL") && item.getValueType() != 1) {
            // common image or QRcode
            return ZplImageUtils.getRawImageData(item, item.getValue(), parentPath);
        } else {
            return ZplImageUtils.getInvRawImageData(item, item.getValue());
        }
    }

    @Override
    public String start() {
        // ^XA opens the label, ^MMT sets tear-off mode, and ^CW binds the font file to identifier
        // 0, which ^CF0 below makes the default.
        String start = String.format("^XA\n" +
                "^MMT\n" +
                "^CW0,E:MHEIGB18.TTF\n");
        // 106SPBU printers get character set 14 and no ^PW; all others get 26 plus a print width.
        if (!TextUtils.isEmpty(printerType) && printerType.startsWith("106SPBU")) {
            start += "^CI14\n";
            start += String.format("^CF0^FS\n" +
                    "^LH0,0\n");
        } else {
            start += "^CI26\n";
            start += String.format("^CF0^FS\n" +
                    "^LH0,0\n");
            // Page width is scaled by 7.85 and truncated, e.g. width 60 gives ^PW471.
            start += "^PW" + (int) (templateContent.getPage().getWidth() * 7.85) + "\n";
        }
        return start;
    }


    @Override
    void text(TemplateItem item) {
        // With textScale 1, short values use fontSizeLarge and medium ones fontSizeMiddle. E.g.
        // with large size 12 for up to 10 chars and middle size 10 for up to 20, a 5-char value
        // uses 12, a 15-char value uses 10, and a 25-char value keeps getFontSize.
        int fontSize = item.getFontSize();
        // 如果开启字号控制
        if (item.getTextScale() == 1 && item.getValue() != null) {
            // 依据不同长度使用不同字号
            if (item.getFontSizeLarge() > 0 && item.getValue().length() <= item.getTextLengthLarge()) {
                fontSize = item.getFontSizeLarge();
            } else if (item.getFontSizeMiddle() > 0
                    && item.getValue().length() > item.getTextLengthLarge()
                    && item.getValue().length() <= item.getTextLengthMiddle()) {
                fontSize = item.getFontSizeMiddle();
            }
        }

        // White text: a box whose border thickness equals the scaled height (width scaled by 7.2)
        // is drawn with reverse printing on, so the text printed over it comes out inverted. ^LRN
        // after the text turns reverse printing off again.
        if ("#FFFFFF".equals(item.getColor())) {
            wholeSB.append(String.format("^LRY^FO%d,%d^GB%d,0,%d^FS\n",
                    (int) (item.getLeft() * 7.8),
                    (int) (item.getTop() * 8),
                    (int) (item.getWidth() * 7.2),
                    (int) (item.getHeight() * 8)
            ));
        }
        // Top gets 8 more scaled units than other item types use.
        wholeSB.append(dynamicText(
                (int) (item.getLeft() * 7.8),
                (int) (item.getTop() * 8 + 8),
                (int) (item.getWidth() * 7.8),
                (int) (item.getHeight() * 8),
                item.getFontName(),
                fontSize,
                item.getHalignment(),
                item.getValignment(),
                item.getRotation(),
                item.getColor(),
                item.getTransparency(),
                item.getValue()
        ));
        if ("#FFFFFF".equals(item.getColor())) {
            wholeSB.append(String.format("^LRN"));
        }
    }

    @Override
    void line(TemplateItem item) {
        wholeSB.append(line(
                (int) (item.getLeft() * 7.8),
                (int) (item.getTop() * 8),
                (int) (item.getWidth() * 7.8),
                (int) (item.getHeight() * 8),
                item.getColor()
        ));
    }

    @Override
    void image(TemplateItem item) {
        // Tail images go to imgSB and are emitted after all other items.
        if (shouldAppendImageTail(item)) {
            PrintLogger.d(TAG + "[imageToTail]");
            imgSB.append(getIconContent(item));
        } else {
            wholeSB.append(getIconContent(item));
        }
    }

    @Override
    void barcode(TemplateItem item) {
        // Only code128Auto and qrcode produce output; any other code type appends nothing.
        if ("code128Auto".equalsIgnoreCase(item.getCodeType())) {
            // With no page command level and no unitWidth, module width comes from value length
            // and item width. E.g. a 12-char value gives 5 at width 80 and 4 at width 60, a
            // 15-char value wider than 70 gives 4, and everything else stays 3.
            if (templateContent.getPage().getCmdLvel() == 0 && item.getUnitWidth() == 0) {
                int code128H = (int) (item.getHeight() * 7.8);
                int code128W = 3;
                if (item.getValue().length() == 12) {
                    if (item.getWidth() > 70) {
                        code128W = 5;
                    } else {
                        code128W = 4;
                    }
                } else if (item.getValue().length() == 15) {
                    if (item.getWidth() > 70) {
                        code128W = 4;
                    }
                }
                // Heights under 13 are replaced outright: 5 or less becomes 35, otherwise 70. From
                // 13 up, height is scaled by 7.8.
                if (item.getHeight() < 13) {
                    code128H = item.getHeight() <= 5 ? 35 : 70;
                }
                wholeSB.append(barcode(
                        (int) (item.getLeft() * 7.8),
                        (int) (item.getTop() * 8),
                        item.getRotation(),
                        code128W,
                        code128H, item.getValue()
                ));
            } else {
                int code128H = (int) (item.getHeight() * 8);
                int code128W = 3;
                // unitWidth 1 to 8 maps to module width unitWidth+1, e.g. 2 gives 3; any other
                // value keeps 3. Height here scales by 8.
                if (item.getUnitWidth() > 0 && item.getUnitWidth() < 9) {
                    code128W = item.getUnitWidth() + 1;
                }
                wholeSB.append(barcode(
                        (int) (item.getLeft() * 7.8),
                        (int) (item.getTop() * 8),
                        item.getRotation(),
                        code128W,
                        code128H, item.getValue()
                ));
            }
        } else if ("qrcode".equalsIgnoreCase(item.getCodeType())) {
            // The ^BQ model stays 2; magnification is 3 for width 16, 5 for width 25 and 4
            // otherwise.
            if (templateContent.getPage().getCmdLvel() == 0 && item.getUnitWidth() == 0) {
                String m = "2";
                String u = "4";
                if (item.getWidth() == 16) {
                    u = "3";
                } else if (item.getWidth() == 25) {
                    u = "5";
                }
                wholeSB.append(qrCode(
                        m,
                        u,
                        (int) (item.getLeft() * 7.8),
                        (int) (item.getTop() * 8),
                        item.getValue()
                ));
            } else {
                String m = "2";
                int u = 5;
                // unitWidth 1 to 8 is used directly as magnification; any other value gives 5.
                if (item.getUnitWidth() > 0 && item.getUnitWidth() < 9) {
                    u = item.getUnitWidth();
                }
                wholeSB.append(qrCode(
                        m,
                        String.valueOf(u),
                        (int) (item.getLeft() * 7.8),
                        (int) (item.getTop() * 8),
                        item.getValue()
                ));
            }
        }
    }

    @Override
    void rectangle(TemplateItem item) {
        // The outline is always 1 thick; color only decides whether box emits anything.
        wholeSB.append(box(
                (int) (item.getLeft() * 7.8),
                (int) (item.getTop() * 8),
                (int) (item.getWidth() * 7.8),
                (int) (item.getHeight() * 8),
                1,
                item.getColor()
        ));
    }

    @Override
    public String end() {
        // ^XZ ends the label format.
        return "^XZ";
    }


    @Override
    protected void convertItem(TemplateItem item) {
        // Offsets are added in template units before any scaling and change the item in place, so
        // an item converted twice is shifted twice. On pages up to 80 wide with a 106SPBU printer,
        // left +16 becomes about 124 after the 7.8 scale; everything else gets left +1.
        if (templateContent.getPage().getWidth() <= 80 && !TextUtils.isEmpty(printerType) && printerType.startsWith("106SPBU")) {
            item.setLeft(item.getLeft() + 16);
            item.setTop(item.getTop() + 2);
        } else {
            item.setLeft(item.getLeft() + 1);
        }
        super.convertItem(item);
    }

    /**
     * 动态打印文字
     */
    private static String dynamicText(
            int startX,
            int startY,
            int width,
            int height,
            String fontName,
            int fontSize,
            int halignment,
            int valignment,
            int rotation,
            String color,
            int transparency,
            String data) {
        StringBuilder allCmdString = new StringBuilder();
        // Rows are fontSize*3 tall. Row count is height over that, and row length is twice width
        // over it, both rounded. E.g. height 80, width 240 and fontSize 8 give 80/24 rounded to 3
        // rows and 240/24*2 = 20 characters. Rotations 1 and 2 swap width and height.
        int maxRowCount = new Double(Math.round((double) height / (fontSize * 3))).intValue();
        int maxRowLength = new Double(Math.round(((double) width / (fontSize * 3)) * 2)).intValue();
        if (rotation == 1 || rotation == 2) {
            maxRowCount = new Double(Math.round((double) width / (fontSize * 3))).intValue();
            maxRowLength = new Double(Math.round(((double) height / (fontSize * 3)) * 2)).intValue();
        }

        if (data == null || data.isEmpty()) {
            return "";
        }
        int line = startY;
        int x = startX;
        if (valignment == 1) {
            // Middle vertical alignment centres the full row block and adds 5; with the figures
            // above, startY + (80-72)/2 + 5 = startY + 9.
            line = startY + (height - (fontSize * 3) * maxRowCount) / 2 + 5;
        }
        String[] valueArr = data.split("\n");
        for (int i = 0; i < valueArr.length; i++) {
            // Each newline-separated paragraph is wrapped by StringUtils.splitText within
            // maxRowCount and maxRowLength.
            List<String> rows = StringUtils.splitText(valueArr[i], maxRowCount, maxRowLength);
            for (int j = 0; j < rows.size(); j++) {
                // Rows that would start past the last full row, and blank rows, are skipped
                // without advancing the position.
                if (line >= startY + height - fontSize * 3) {
                    continue;
                }
                if (StringUtils.isBlank(rows.get(j))) {
                    continue;
                }
                String row_data = rows.get(j);
                // Partial transparency, anything but 0 or 255, prints the row as a watermark
                // instead of plain text.
                if (transparency != 0 && transparency != 255) {
                    allCmdString.append(watermark(transparency, width, height, x, line, "0", "", row_data));
                } else {
                    allCmdString.append(text(x, line, height, width, fontSize * 3, rotation, color, row_data));
                }
                // Advances by one row height: down for rotation 0, right for 1, left for 2, up for
                // 3.
                switch (rotation) {
                    case 0:
                        line += fontSize * 3;
                        break;
                    case 1:
                        x += fontSize * 3;
                        break;
                    case 2:
                        x -= fontSize * 3;
                        break;
                    case 3:
                        line -= fontSize * 3;
                        break;
                    default:
                        break;
                }
            }
        }
        return allCmdString.toString();
    }

    /**
     * 打印文本
     */
    private static String text(int startX, int startY, int height, int width, int textSize, int rotation, String color, String data) {
        // Rotation 0 to 3 maps to orientation N, B, R, I; other values print unrotated.
        char orientation = 'N';
        switch (rotation) {
            case 0:
                orientation = 'N';
                break;
            case 1:
                orientation = 'B';
                // Rotated text is pulled back so it ends at the far edge of the area, using
                // StringUtils.getStringLength times textSize, clamped at 0. E.g. startY 100,
                // height 80, length 3 and size 24 give 108.
                startY = startY + height - StringUtils.getStringLength(data) * textSize;
                if (startY < 0) {
                    startY = 0;
                }
                break;
            case 2:
                orientation = 'R';
                startX = startX + width - StringUtils.getStringLength(data) * textSize;
                if (startX < 0) {
                    startX = 0;
                }
                break;
            case 3:
                orientation = 'I';
                startX = startX + width - StringUtils.getStringLength(data) * textSize;
                startY = startY + height - StringUtils.getStringLength(data) * textSize;
                if (startX < 0) {
                    startX = 0;
                }
                if (startY < 0) {
                    startY = 0;
                }
                break;
            default:
                break;
        }
        if (StringUtils.isBlank(data)) {
            return "";
        }
        // ^A@ takes the orientation, with textSize as both character height and width.
        return String.format("^FO%d,%d^A@%c,%d,%d^FD%s^FS\n", startX, startY, orientation, textSize, textSize, data);

    }

    /**
     * 打印直线
     */
    private static String line(int startX, int startY, int width, int height, String color) {
        char colorString = 'W';
        // A blank color counts as black for the ^GB and ^GD commands below; any other non-black
        // color draws white. Black itself returns first, as a ^GB whose thickness is the height
        // whatever the width and height.
        if ("#000000".equals(color) || StringUtils.isBlank(color)) {
            colorString = 'B';
        }

        // 黑色纯色画
        if ("#000000".equals(color)) {
            // ^FO<起点x>,<起点y>
            // ^GB<宽度>,<高度>,<线条>,<颜色>,<圆角>
            return String.format("^FO%d,%d^GB%d,0,%d^FS\n",
                    startX, startY, width, height
            );
        }

        // 直线
        if (width == 0 || height == 0) {
            // Horizontal or vertical lines are drawn as boxes 1 thick.
            return String.format("^FO%d,%d^GB%d,%d,%d,%c^FS\n", startX, startY, width, height, 1, colorString);
        } else if (height > 0) {
            // 斜向下线
            // ^FO<起点x>,<起点y>
            // ^GD<线宽>,<线高>,<线条>,<颜色>,<斜线方向>
            return String.format("^FO%d,%d^GD%d,%d,%d,%c,%c^FS\n", startX, startY, width, height, 1, colorString, 'L');

        } else {
            // 斜线向上
            // ^FO<起点x>,<起点y>
            // ^GD<线宽>,<线高>,<线条>,<颜色>,<斜线方向>
            return String.format("^FO%d,%d^GD%d,%d,%d,%c,%c^FS\n", startX, startY, width, height, 1, colorString, 'R');
        }
    }

    /**
     * 画方框
     */
    private static String box(int startX, int startY, int width, int height, int lineWidth, String color) {
        // Black rectangles produce no command. Other colors, blank included, get a plain outline,
        // and the color is not written.
        if ("#000000".equals(color)) {
            return "";
        }
        // ^FO<起点x>,<起点y>
        // ^GB<宽度>,<高度>,<>
        return String.format("^FO%d,%d^GB%d,%d,%d^FS\n", startX, startY, width, height, lineWidth);
    }

    /**
     * 打印图片
     */
    private static String image(int startX, int startY, String data) {
        // ^FO<起点x>,<起点y>^XGR:SAMPLE.GRF
        if (StringUtils.isBlank(data)) {
            return "";
        }
        return String.format("^FO%d,%d%s^FS\n", startX, startY, data);
    }

    /**
     * 二维码需要ECC保证级别，编码数据结构模式，码属性
     */
    private static String qrCode(String m, String u, int startX, int startY, String data) {
        // ^FO<起点x>,<起点y>
        // ^BQ,<模式>,<放大倍数>
        // ^FD<数据>^FS
        return String.format("^FO%d,%d^BQ,%s,%s^FDD03040C,LA,%s^FS\n", startX, startY, m, u, data);
    }

    /**
     * 条码部分参数：
     * 1、条码起始位置X
     * 2、条码起始位置Y
     * 3、方向
     * 4、条码模块宽度
     * 5、条码高度
     * 6、条码内容
     */
    private static String barcode(int startX, int startY, int orientationIndex, int width, int height, String data) {
        // Barcode orientation maps 1 to R and 2 to B, the opposite of the text mapping; 0 and 3
        // give N and I, and any other value gives N.
        char orientation = 'N';
        switch (orientationIndex) {
            case 0:
                orientation = 'N';
                break;
            case 1:
                orientation = 'R';
                break;
            case 2:
                orientation = 'B';
                break;
            case 3:
                orientation = 'I';
                break;
            default:
                break;
        }

        // ^FO<起点x>,<起点y>
        // ^BY<模块宽度>
        // ^BC<方向>,<条码高度>,<是否显示数据>,<>,<是否输出条码检验字符>
        // ^FD<条码内容>^FS
        return String.format("^FO%d,%d^BY%d^BC%c,%d,N,N,N,A^FD%s^FS\n", startX, startY, width, orientation, height, data);
    }

    /**
     * Font is 80 by 80, or 40 high and 50 wide when StringUtils.containsChinese finds Chinese.
     * typeFace is appended straight after the width, and a space follows the content before ^FS.
     */
    public static String watermark(int concentration, int width, int height, int startX, int startY, String type, String typeFace, String content) {
        String fontOrientation = "0";
        int fontWidth = 80;
        int fontHeight = 80;
        if (StringUtils.containsChinese(content)) {
            fontWidth = 50;
            fontHeight = 40;
        }
        return "^FQ" + concentration + "^FO" + startX + "," + startY + "^A" + fontOrientation + "," + fontHeight + "," + fontWidth + typeFace + "^FY" + content + " ^FS\n";
    }
}
