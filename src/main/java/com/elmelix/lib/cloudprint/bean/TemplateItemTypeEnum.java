package com.elmelix.lib.cloudprint.bean;

public enum TemplateItemTypeEnum {
    text, line, image, rectangle, table
}
