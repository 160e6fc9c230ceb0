package com.elmelix.lib.cloudprint.bean;

import java.util.List;

/**
 * One element of a rendered cloud-print template (text, barcode, QR code, image, line, box, table): position and size in millimetres, font, alignment and value.
 */
public class TemplateItem {

    private String type;
    private String value;
    private int valueType;
    private double left;
    private double top;
    private double width;
    private double height;
    private double cmdWidth;
    private double cmdHeight;
    private int rotation;
    private String fontName;
    private int fontSize;
    private int fontSizeLarge;
    private int fontSizeMiddle;
    private int textLengthLarge;
    private int textLengthMiddle;
    private int textScale;
    private int scale;
    private int halignment;
    private int valignment;
    private String color;
    private int transparency;
    private int bold;
    private int border;
    private int colCount;
    private int rowCount;
    private int fixedRows;
    private int showHead;
    private TableRow headRow;
    private List<TableRow> dataRows;
    private String codeType;
    private int qrcodeCmdLevel;
    private int unitWidth;
    private int minorLanguage;
    private int newFontMapping;
    private String pageItemType;
    private String splitable;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getCmdWidth() {
        return cmdWidth;
    }

    public void setCmdWidth(double cmdWidth) {
        this.cmdWidth = cmdWidth;
    }

    public double getCmdHeight() {
        return cmdHeight;
    }

    public void setCmdHeight(double cmdHeight) {
        this.cmdHeight = cmdHeight;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSizeLarge() {
        return fontSizeLarge;
    }

    public void setFontSizeLarge(int fontSizeLarge) {
        this.fontSizeLarge = fontSizeLarge;
    }

    public int getFontSizeMiddle() {
        return fontSizeMiddle;
    }

    public void setFontSizeMiddle(int fontSizeMiddle) {
        this.fontSizeMiddle = fontSizeMiddle;
    }

    public int getTextLengthLarge() {
        return textLengthLarge;
    }

    public void setTextLengthLarge(int textLengthLarge) {
        this.textLengthLarge = textLengthLarge;
    }

    public int getTextLengthMiddle() {
        return textLengthMiddle;
    }

    public void setTextLengthMiddle(int textLengthMiddle) {
        this.textLengthMiddle = textLengthMiddle;
    }

    public int getTextScale() {
        return textScale;
    }

    public void setTextScale(int textScale) {
        this.textScale = textScale;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getHalignment() {
        return halignment;
    }

    public void setHalignment(int halignment) {
        this.halignment = halignment;
    }

    public int getValignment() {
        return valignment;
    }

    public void setValignment(int valignment) {
        this.valignment = valignment;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public int getBold() {
        return bold;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public int getBorder() {
        return border;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getFixedRows() {
        return fixedRows;
    }

    public void setFixedRows(int fixedRows) {
        this.fixedRows = fixedRows;
    }

    public int getShowHead() {
        return showHead;
    }

    public void setShowHead(int showHead) {
        this.showHead = showHead;
    }

    public TableRow getHeadRow() {
        return headRow;
    }

    public void setHeadRow(TableRow headRow) {
        this.headRow = headRow;
    }

    public List<TableRow> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<TableRow> dataRows) {
        this.dataRows = dataRows;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public int getQrcodeCmdLevel() {
        return qrcodeCmdLevel;
    }

    public void setQrcodeCmdLevel(int qrcodeCmdLevel) {
        this.qrcodeCmdLevel = qrcodeCmdLevel;
    }

    public int getUnitWidth() {
        return unitWidth;
    }

    public void setUnitWidth(int unitWidth) {
        this.unitWidth = unitWidth;
    }

    public int getMinorLanguage() {
        return minorLanguage;
    }

    public void setMinorLanguage(int minorLanguage) {
        this.minorLanguage = minorLanguage;
    }

    public int getNewFontMapping() {
        return newFontMapping;
    }

    public void setNewFontMapping(int newFontMapping) {
        this.newFontMapping = newFontMapping;
    }

    public String getPageItemType() {
        return pageItemType;
    }

    public void setPageItemType(String pageItemType) {
        this.pageItemType = pageItemType;
    }

    public String getSplitable() {
        return splitable;
    }

    public void setSplitable(String splitable) {
        this.splitable = splitable;
    }

    /** Set on the image items of a content (TemplateContent.setImageEndFlag): their commands may go to the end. */
    private boolean imageEnd;

    public void setImageEnd(boolean imageEnd) {
        this.imageEnd = imageEnd;
    }

    public boolean shouldAppendImageTail() {
        return imageEnd;
    }

}
