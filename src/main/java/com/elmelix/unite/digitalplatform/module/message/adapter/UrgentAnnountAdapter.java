/*
 * Converts announcement records into items for a marquee text view, in input order, dropping any
 * record that has already expired.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.digitalplatform.module.message.model.MarqueeItemImpl;

import java.util.ArrayList;
import java.util.List;

public class UrgentAnnountAdapter {

    /**
     * 紧急公告，MarqueeTextView展示的数据
     *
     * @param announceDetails 紧急公告，MarqueeTextView数据源
     * @return 紧急公告，MarqueeTextView展示的数据
     */
    public static List<MarqueeItemImpl> annountDataAdapter(List<AnnounceDetailBean> announceDetails) {

        // Null or empty input returns a new empty list rather than null.
        if (announceDetails == null || announceDetails.isEmpty()) {
            return new ArrayList<MarqueeItemImpl>();
        }

        List<MarqueeItemImpl> marqueeItems = new ArrayList<MarqueeItemImpl>(announceDetails.size());
        for (AnnounceDetailBean bean : announceDetails) {
            //小于当前时间，则不展示
            if (bean.expireTime < System.currentTimeMillis()) {
                continue;
            }

            MarqueeItemImpl item = new MarqueeItemImpl(bean.title, bean.msgId, bean.expireTime);
            marqueeItems.add(item);
        }

        return marqueeItems;
    }
}
