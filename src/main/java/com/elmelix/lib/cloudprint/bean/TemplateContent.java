package com.elmelix.lib.cloudprint.bean;

import java.util.List;

/**
 * 一个模板：纸张、元素列表、模板类型与区域
 */
public class TemplateContent {

    private TemplatePage page;
    private List<TemplateItem> items;
    private String templateType;
    private String area;

    public TemplatePage getPage() {
        return page;
    }

    public void setPage(TemplatePage page) {
        this.page = page;
    }

    public List<TemplateItem> getItems() {
        return items;
    }

    public void setItems(List<TemplateItem> items) {
        this.items = items;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /** 本模板的图片元素，其指令都放到整张打印指令的末尾 */
    public void setImageEndFlag() {
        if (items == null) {
            return;
        }
        for (TemplateItem item : items) {
            if (TemplateItemTypeEnum.image.name().equals(item.getType())) {
                item.setAppendImageTail(true);
            }
        }
    }

}
