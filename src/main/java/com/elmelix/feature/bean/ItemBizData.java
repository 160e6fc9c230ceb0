package com.elmelix.feature.bean;

/**
 * One print item of a request: the template areas to render, the template (and custom template)
 * code, and the item's own data as JSON text.
 */
public class ItemBizData {

    public String areas;
    public String templateCode;
    public String customTemplateCode;
    public String individualDataBean;
}
