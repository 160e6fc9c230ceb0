package com.elmelix.next.funintroduce.bean;

/**
 * One card of the feature introduction list, parsed from the OPS JSON: cover image, title, and the
 * detail page's address.
 */
public class FunIntroduceListItemBean {
    private String coverUrl;
    private String title;
    private String content;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
