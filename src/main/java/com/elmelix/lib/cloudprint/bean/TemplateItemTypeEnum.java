package com.elmelix.lib.cloudprint.bean;

/**
 * The kinds of template items (TemplateItem.getType()).
 */
public enum TemplateItemTypeEnum {
    text, barcode, qrcode, image, line, rectangle, table
}
