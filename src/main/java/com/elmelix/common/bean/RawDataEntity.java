/*
 * Mutable holder for one print job's input: the command, template and printer details, the
 * business data as a string map, an image directory, and the list of template contents to print.
 */
package com.elmelix.common.bean;

import com.elmelix.lib.cloudprint.bean.TemplateContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：进入打印的实体类
 */
public class RawDataEntity {


    /**
     * 指令
     */
    public String commandType = "";

    /**
     * 模板类型
     */
    public String templateType;

    /**
     * 模板版本号
     */
    public String tempVersion;

    /**
     * 打印机类型
     */
    public String printerType;

    /**
     * 业务数据
     */
    public Map<String, String> documentData;

    public String imgParentPath;

    /**
     * 打印数据列表
     */
    public List<TemplateContent> templateContents;


    /**
     * The content list starts empty, so addItemGroup can append without a null check.
     */
    public RawDataEntity() {
        templateContents = new ArrayList<>();
    }

    /**
     * Appends the given items in order after any already added; duplicates are kept.
     */
    public void addItemGroup(List<TemplateContent> templeAndData) {
        templateContents.addAll(templeAndData);
    }

}
