package com.elmelix.feature.convert;

import android.text.TextUtils;
import android.util.Log;

import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.utils.StringUtils;
import com.elmelix.utils.ZplImageUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class BPLAConvert extends ICommandConvert {

    private static final String TAG = "BPLAConvert-";
    private static final String keySTX = "\u0002"; //控制符
    private static final String keyEnter = "\r\n"; //换行符
    private static final String verOffset = "0020";

    private final String printerType;
    private static int pageHeight; // 页面高度,用于换算纵坐标

    public BPLAConvert(TemplateContent templateItem, String parentPath, String printerType, String templateType) {
        super(templateItem, parentPath, templateType);
        this.printerType = printerType;
        pageHeight = templateItem.getPage().getHeight() * 10;
    }

    @Override
    String getIconContent(TemplateItem templateItem) {
        if (TextUtils.isEmpty(templateItem.getValue())) {
            return "";
        }

        if (TextUtils.equals(templateType, "INDIVIDUAL") || templateItem.getValueType() == 1) {
            return ZplImageUtils.getInvRawImageData(templateItem, templateItem.getValue());
        } else {
            return ZplImageUtils.getRawImageData(templateItem, templateItem.getValue(), parentPath);
        }
    }

    /*** PRINTING MENU AREA DEFINITIONS ***/
    @Override
    public String start() {
        int width = templateContent.getPage().getWidth() * 10;
        int height = templateContent.getPage().getHeight() * 10;
        String head = (String.format(keySTX + "m" + keyEnter));
        head = head + (String.format(keySTX + "Kw" + "%04d" + keyEnter, width));
        head = head + (String.format(keySTX + "c" + "%04d" + keyEnter, height));
        head = head + (String.format(keySTX + "L" + keyEnter));
        head = head + (String.format("R" + verOffset + keyEnter));
        head = head + (String.format("#A9P08" + keyEnter));
        return head;
    }

    @Override
    void text(TemplateItem item) {
        // 求字符大小警用正确的判断(默认为0)
        int fontsize = item.getFontSize();
        if (item.getTextScale() == 1 && item.getValue() != null) {
            if (item.getFontSizeLarge() > 0 && item.getValue().length() <= item.getTextLengthLarge()) {
                fontsize = item.getFontSizeLarge();
            } else if (item.getFontSizeMiddle() > 0 &&
                    item.getValue().length() > item.getTextLengthLarge() &&
                    item.getValue().length() <= item.getTextLengthMiddle()) {
                fontsize = item.getFontSizeMiddle();
            }
        }
        if (fontsize >= 8 && fontsize < 12) {
            wholeSB.append(String.format("#A9P10" + keyEnter));
        }
        wholeSB.append(dynamicText((int) (item.getLeft() * 10), (int) (item.getTop() * 10),
                (int) (item.getWidth() * 10), (int) (item.getHeight() * 10),
                item.getFontName(), fontsize, item.getHalignment(),
                item.getValignment(), item.getRotation(), item.getColor(), item.getTransparency(), item.getValue()));
        if (fontsize >= 8 && fontsize < 12) {
            wholeSB.append(String.format("#A9P08" + keyEnter));
        }
    }

    @Override
    void line(TemplateItem item) {
        wholeSB.append(line((int) (item.getLeft() * 10), (int) (item.getTop() * 10), (int) (item.getWidth() * 10), (int) (item.getHeight() * 10), item.getColor()));
    }

    @Override
    void image(TemplateItem item) {

    }

    @Override
    void barcode(TemplateItem item) {
        if ("code128Auto".equalsIgnoreCase(item.getCodeType())) {
            int h = (int) (item.getHeight() * 10);
            wholeSB.append(barcode((int) (item.getLeft() * 10), (int) (item.getTop() * 10),
                    item.getRotation(), item.getUnitWidth(), h, item.getValue()));
        } else if ("qrcode".equalsIgnoreCase(item.getCodeType())) {
            wholeSB.append(qrCode(item.getUnitWidth(), (int) (item.getLeft() * 10), (int) (item.getTop() * 10),
                    (int) (item.getHeight() * 10), item.getValue()));
        }
    }

    @Override
    void rectangle(TemplateItem item) {
        wholeSB.append(box((int) (item.getLeft() * 10), (int) (item.getTop() * 10), (int) (item.getWidth() * 10), (int) (item.getHeight() * 10), 1, item.getColor()));
    }

    @Override
    public String end() {
        return "E" + keyEnter;
    }

    @Override
    protected void convertItem(TemplateItem item) {
        super.convertItem(item);
    }

    /**
     * 通用动态文本指令
     */
    private static String dynamicText(int startX, int startY, int width, int height, String fontName,
                                      int fontSize, int halignment, int valignment, int rotation,
                                      String color, int transparency, String data) {
        StringBuilder result = new StringBuilder();
        int fontH = fontSize * 3;
        int hsize = new Double(Math.round((double) height / fontH)).intValue();
        int wsize = new Double(Math.round((double) width / fontH * 2)).intValue();
        if (rotation == 1 || rotation == 2) {
            hsize = new Double(Math.round((double) width / fontH)).intValue();
            wsize = new Double(Math.round((double) height / fontH * 2)).intValue();
        }
        if (data == null || data.isEmpty()) {
            return "";
        }
        int height2 = startY;
        if (valignment == 1) {
            height2 = startY + ((height - fontH * hsize) / 2) + 5;
        }
        // 特殊格式处理:\n换行符
        String[] values = data.split("\n");
        for (int h = 0; h < values.length; h++) {
            // 根据可变字符数、高度、坐标得出实际打印的列表
            List<String> tlist = StringUtils.splitText(values[h], hsize, wsize);
            for (int i = 0; i < tlist.size(); i++) {
                if (height2 >= (startY + height - fontH)) {// 超出打印范围的文本，不处理
                    continue;
                }
                if (StringUtils.isBlank(tlist.get(i))) {
                    continue;
                }
                int width2 = startX;
                String datatemp = tlist.get(i);
                if (halignment == 2) {
                    width2 = startX + width - datatemp.length() * fontH;
                }
                result.append(text(width2, height2, fontSize, rotation, color, datatemp));
                height2 += fontH;
            }
        }
        return result.toString();
    }

    /**
     * 文字指令
     */
    private static String text(int startX, int startY, int fontSize, int rotation, String color, String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }
        String direction = "";
        String type = "9";
        String showFont;
        if (rotation == 1) {
            direction = "2";     //90度
        } else if (rotation == 2) {
            direction = "3";     //180度
        } else if (rotation == 3) {
            direction = "4";     //270度
        } else {
            direction = "1";     //360度
        }
        // 特殊处理字体(标签打印机由于字体大小)
        int offsetY;
        int wdsize;
        int hdsize;

        if (fontSize < 8) {
            showFont = "B05";
            wdsize = 1;
            hdsize = 1;
            offsetY = 30;
        } else if (fontSize >= 8 && fontSize < 12) {
            showFont = "B05";
            wdsize = 1;
            hdsize = 1;
            offsetY = 40;
        } else if (fontSize >= 12 && fontSize < 16) {
            showFont = "P06";
            offsetY = 55;
            wdsize = 2;
            hdsize = 2;
        } else if (fontSize >= 16 && fontSize < 20) {
            showFont = "B05";
            offsetY = 95;
            wdsize = 2;
            hdsize = 2;
        } else if (fontSize >= 20 && fontSize < 24) {
            showFont = "B05";
            offsetY = 110;
            wdsize = 3;
            hdsize = 3;
        } else if (fontSize >= 24 && fontSize < 40) {
            showFont = "B05";
            offsetY = 180;
            wdsize = 4;
            hdsize = 4;
        } else if (fontSize >= 40) {
            showFont = "B05";
            offsetY = 230;
            wdsize = 5;
            hdsize = 5;
        } else {
            showFont = "B05";
            offsetY = 30;
            wdsize = 2;
            hdsize = 2;
        }
        int y = startY;
        int x = startX;
        return direction + type + wdsize + hdsize + showFont +
                String.format("%04d", pageHeight - y - offsetY) +
                String.format("%04d", x) + data + keyEnter;
    }

    /**
     * 绘制直线
     */
    private static String line(int startX, int startY, int endX, int endY, String color) {
        int w = endX, h = endY;
        if (endX == 0) {
            w += 3;
        }
        if (endY == 0) {
            h += 3;
        }
        int y = startY;
        int x = startX;
        return "1X11000" +
                String.format("%04d", pageHeight - y - h) +
                String.format("%04d", x) +
                "l" +
                String.format("%04d", w) +
                String.format("%04d", h) + keyEnter;
    }

    /**
     * 绘制矩形框
     */
    private static String box(int startX, int startY, int endX, int endY, int lineWidth, String color) {
        int w = endX;
        int h = endY;
        if (w == 0) {
            w = w + 1;
        }
        if (h == 0) {
            h = h + 1;
        }
        int y = startY;
        int x = startX;
        return "1X11000" +
                String.format("%04d", pageHeight - y - h) +
                String.format("%04d", x) +
                "b" +
                String.format("%04d", w) +
                String.format("%04d", h) +
                String.format("%04d", lineWidth) +
                String.format("%04d", lineWidth) + keyEnter;
    }

    private static String image(int startX, int startY, String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }

        return String.format("^FO%d,%d%s^FS\n", startX, startY, data);
    }

    /**
     * 二维码指令
     */
    private static String qrCode(int cellWidth, int startX, int startY, int height, String value) {
        int y = startY;
        int x = startX;
        int h = height;
        String decs = "0" + cellWidth;
        String actualValue = "";
        try {
            actualValue = new String(value.getBytes("GB2312"), "iso-8859-1");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "WifiPrinter-printQRCode" + e);
        }
        return "1v00000" +
                String.format("%04d", pageHeight - y - h) +
                String.format("%04d", x) +
                decs +
                "20" +
                String.format("%04d", actualValue.length() + 3) +
                "QA," + value + keyEnter;
    }

    /**
     * 一维条码指令
     */
    private static String barcode(int startX, int startY, int rotation, int tallLines, int heightPx, String value) {
        String b;
        String direction = "";
        String type = "e";
        if (rotation == 1) {
            direction = "2";//90度
        } else if (rotation == 2) {
            direction = "3";//180度
        } else if (rotation == 3) {
            direction = "4";//270度
        } else {
            direction = "1";//360度
        }
        int widthPx = tallLines * 11;
        int y = startY;
        int x = startX;
        b = direction +               //方向
                type +                  //打印条形码
                widthPx +               //设置条形码长度
                String.format("%03d", heightPx) +                 //设置条形码高度
                String.format("%04d", pageHeight - y - heightPx) +
                String.format("%04d", x) +
                "B" +
                value + keyEnter;
        return b;
    }
}
