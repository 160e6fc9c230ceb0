/*
 * A homepage tile for a local plugin described by a PluginExtra. The caller supplies the name and
 * icon URL, the plugin name becomes the serviceId, and startApp passes the PluginExtra to
 * SfMicroAppStarter with the item's sourceType.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

/**
 * plugin本地首页展示的Item
 *
 *
 */
public class PluginAppItem extends ItemModel<PluginExtra> {

    /**
     * 构造Item对象
     *
     * @param itemName      item名称
     * @param itemTopImgUrl top图片url
     * @param extra         PluginExtra
     */
    public PluginAppItem(String itemName, String itemTopImgUrl, PluginExtra extra) {
        super(itemName, itemTopImgUrl, null, true);
        // extra is dereferenced below, so a null extra fails in the constructor.
        setObject(extra);
        // An empty category leaves categoryZhName at "".
        if(!StringUtil.isEmpty(extra.getCategoryZhName())){
            this.categoryZhName = extra.getCategoryZhName();
        }
        this.serviceId = extra.getPluginName();
    }

    @Override
    public void startApp(Context mContext) {
        // Uses the PluginExtra overload of build, unlike MicroServiceItem, which passes a
        // MicroServiceBean.
        SfMicroAppStarter.build(object, mContext)
                .sourceType(sourceType)
                .setFormType(1)
                .startApp();
    }
}
