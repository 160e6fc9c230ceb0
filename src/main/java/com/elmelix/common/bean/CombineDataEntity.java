package com.elmelix.common.bean;

import com.elmelix.lib.cloudprint.bean.TemplateContent;

import java.util.List;

/**
 * 一组业务数据合并后的模板：序号、模板列表与模板版本
 */
public class CombineDataEntity {

    public int index;
    public List<TemplateContent> templateContents;
    public String tempVersion;

    public CombineDataEntity(int index, List<TemplateContent> templateContents) {
        this.index = index;
        this.templateContents = templateContents;
    }

    public CombineDataEntity(int index, List<TemplateContent> templateContents, String tempVersion) {
        this(index, templateContents);
        this.tempVersion = tempVersion;
    }
}
