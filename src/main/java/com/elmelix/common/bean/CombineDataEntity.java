package com.elmelix.common.bean;

import com.elmelix.lib.cloudprint.bean.TemplateContent;

import java.util.List;

/**
 * The rendered contents of one group of print items, with the group's position in the request and
 * the version of the template used.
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
