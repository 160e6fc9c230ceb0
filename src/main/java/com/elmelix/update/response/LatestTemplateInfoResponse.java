package com.elmelix.update.response;

import java.util.List;

/**
 * Answer of the template content request.
 */
public class LatestTemplateInfoResponse {
    public boolean success;
    public List<TemplateBean> obj;
}
