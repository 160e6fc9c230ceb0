/*
 * A homepage tile for a local React Native package described by a ReactNativeInfoObject. The RN
 * name serves as the serviceId, and on launch it is the only thing passed to SfMicroAppStarter,
 * under the "PLUGIN_EXTRA_RN" kind.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

/**
 * plugin RN get plugin App local data
 *
 *
 */
public class RNAppItem extends ItemModel<ReactNativeInfoObject> {

    /**
     * 构造Item对象
     *
     * @param itemName      item名称
     * @param itemTopImgUrl top图片url
     * @param extra         ReactNativeInfoObject
     */
    public RNAppItem(String itemName, String itemTopImgUrl, ReactNativeInfoObject extra) {
        super(itemName, itemTopImgUrl, null, true);
        // extra must be non-null, because it is read right after being stored.
        setObject(extra);
        if(!StringUtil.isEmpty(extra.getCategoryZhName())){
            this.categoryZhName = extra.getCategoryZhName();
        }
        // The RN name doubles as the service id for red-dot matching.
        this.serviceId = extra.getRnName();
    }

    @Override
    public void startApp(Context mContext) {
        // Only the RN name is passed, not the whole object; the "PLUGIN_EXTRA_RN" tag selects that
        // launch path.
        SfMicroAppStarter.build(object.getRnName(), "PLUGIN_EXTRA_RN", mContext)
                .sourceType(sourceType)
                .setFormType(1)
                .startApp();
    }
}
