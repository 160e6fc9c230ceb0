package com.elmelix.unite.updatemodule.announcement;

import com.elmelix.basestore.tables.AnnounceDetailBean;

import java.util.List;

/**
 * The "obj" of the announcement pull: the announcements of the window.
 */
public class AnnouncementResponse {
    public List<AnnounceDetailBean> datas;
}
