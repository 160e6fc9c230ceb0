/*
 * A homepage tile backed by a MicroServiceBean. Its name, icon URL, app id and category come from
 * the bean, and startApp hands that bean to SfMicroAppStarter with formType 1.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;

/**
 * 微服务插件App
 *
 *
 */
public class MicroServiceItem extends ItemModel<MicroServiceBean> {

    /**
     * 构造Item
     *
     * @param object 微服务对象
     */
    public MicroServiceItem(MicroServiceBean object) {
        // The bean is dereferenced before anything else, so it must not be null.
        super(object.getName(), object.getIconUrl(), null, true);
        setObject(object);
        // The category is taken only when it is non-empty; otherwise it keeps the base default of
        // "".
        if(!StringUtil.isEmpty(object.categoryZhName)){
            this.categoryZhName = object.categoryZhName;
        }
        // The app id becomes serviceId, which links this tile to HomeItemBean updates.
        this.serviceId = object.getAppId();
    }

    @Override
    public void startApp(Context mContext) {
        SfMicroAppStarter.build(object, mContext)
                .sourceType(sourceType)
                .setFormType(1)
                .startApp();
    }
}
