package com.elmelix.lib.cloudprint.bean;

import java.util.List;

/**
 * 模板中的一个元素（文字、线、图片、矩形、表格）；表格的单元格也是 TemplateItem
 */
public class TemplateItem {

    private String type;
    private String value;
    private int valueType;
    private double top;
    private double left;
    private double width;
    private double height;
    private int rotation;
    private int unitWidth;
    private String color;
    private String codeType;
    private int fontSize;
    private int fontSizeLarge;
    private int textLengthLarge;
    private int fontSizeMiddle;
    private int textLengthMiddle;
    private String fontName;
    private int halignment;
    private int valignment;
    private int transparency;
    private int cmdWidth;
    private int cmdHeight;
    private int textScale;
    private int newFontMapping;
    private int minorLanguage;
    private int scale;
    private int qrcodeCmdLevel;
    private int bold;
    private String pageItemType;
    private TableRow headRow;
    private List<TableRow> dataRows;
    private int showHead;
    private int border;
    private int rowCount;
    private int colCount;
    private int fixedRows;
    private String splitable;
    private boolean appendImageTail;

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

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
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

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getUnitWidth() {
        return unitWidth;
    }

    public void setUnitWidth(int unitWidth) {
        this.unitWidth = unitWidth;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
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

    public int getTextLengthLarge() {
        return textLengthLarge;
    }

    public void setTextLengthLarge(int textLengthLarge) {
        this.textLengthLarge = textLengthLarge;
    }

    public int getFontSizeMiddle() {
        return fontSizeMiddle;
    }

    public void setFontSizeMiddle(int fontSizeMiddle) {
        this.fontSizeMiddle = fontSizeMiddle;
    }

    public int getTextLengthMiddle() {
        return textLengthMiddle;
    }

    public void setTextLengthMiddle(int textLengthMiddle) {
        this.textLengthMiddle = textLengthMiddle;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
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

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public int getCmdWidth() {
        return cmdWidth;
    }

    public void setCmdWidth(int cmdWidth) {
        this.cmdWidth = cmdWidth;
    }

    public int getCmdHeight() {
        return cmdHeight;
    }

    public void setCmdHeight(int cmdHeight) {
        this.cmdHeight = cmdHeight;
    }

    public int getTextScale() {
        return textScale;
    }

    public void setTextScale(int textScale) {
        this.textScale = textScale;
    }

    public int getNewFontMapping() {
        return newFontMapping;
    }

    public void setNewFontMapping(int newFontMapping) {
        this.newFontMapping = newFontMapping;
    }

    public int getMinorLanguage() {
        return minorLanguage;
    }

    public void setMinorLanguage(int minorLanguage) {
        this.minorLanguage = minorLanguage;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getQrcodeCmdLevel() {
        return qrcodeCmdLevel;
    }

    public void setQrcodeCmdLevel(int qrcodeCmdLevel) {
        this.qrcodeCmdLevel = qrcodeCmdLevel;
    }

    public int getBold() {
        return bold;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public String getPageItemType() {
        return pageItemType;
    }

    public void setPageItemType(String pageItemType) {
        this.pageItemType = pageItemType;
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

    public int getShowHead() {
        return showHead;
    }

    public void setShowHead(int showHead) {
        this.showHead = showHead;
    }

    public int getBorder() {
        return border;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public int getFixedRows() {
        return fixedRows;
    }

    public void setFixedRows(int fixedRows) {
        this.fixedRows = fixedRows;
    }

    public String getSplitable() {
        return splitable;
    }

    public void setSplitable(String splitable) {
        this.splitable = splitable;
    }

    /** 图片指令是否放到整张打印指令的末尾 */
    public boolean shouldAppendImageTail() {
        return appendImageTail;
    }

    void setAppendImageTail(boolean appendImageTail) {
        this.appendImageTail = appendImageTail;
    }

}
