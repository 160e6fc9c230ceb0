/*
 * Picks the next advert to play: among beans that are both effective and shown, it returns the one
 * with the smallest last-show time, so the least recently shown advert wins. A null or empty map,
 * or one with no qualifying bean, gives null.
 */
package com.elmelix.unite.updatemodule.advert.strategy;

import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;

import java.util.Iterator;
import java.util.Map;

/**
 * 广告播放策略类
 */
public final class AdvertPlayStrategy {

    public static AdvertisementBean getNextPlayAdvert(Map<String, AdvertisementBean> adMap) {
        if (adMap == null || adMap.isEmpty()) {
            return null;
        }

        AdvertisementBean mAdvertisementBean = null;
        Iterator iterator = adMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            AdvertisementBean bean = (AdvertisementBean) entry.getValue();
            if (bean.isEffective() && bean.isShow()) {
                if (mAdvertisementBean == null) {
                    mAdvertisementBean = bean;
                } else if (mAdvertisementBean.getLastShowTime() > bean.getLastShowTime()) {
                    // The comparison is strict, so ties keep the bean met first; times 50, 30, 30
                    // select the first 30 in the map's iteration order.
                    mAdvertisementBean = bean;
                }
            }
        }
        return mAdvertisementBean;
    }

}
