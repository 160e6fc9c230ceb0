package com.elmelix.lib.cloudprint.bean;

import java.util.List;

/**
 * One rendered area of a cloud-print template (the JSON the template engine outputs): its area, page and items; templateType is set after parsing.
 */
public class TemplateContent {

    private String area;
    private TemplatePage page;
    private List<TemplateItem> items;
    private String templateType;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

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

    /** Marks the image items, whose commands may then be sent after the others. */
    public void setImageEndFlag() {
        if (items == null) {
            return;
        }
        for (TemplateItem item : items) {
            if (item != null && TemplateItemTypeEnum.image.name().equalsIgnoreCase(item.getType())) {
                item.setImageEnd(true);
            }
        }
    }

}
