/*
 * A homepage tile for a built-in entry, with its launch behaviour chosen by the AppType held in an
 * AppModel. The constructor stores the name, type and params in that AppModel. startApp then
 * switches on the type: RN page types go through SfMicroAppStarter with a start action, tab types
 * route into a homepage fragment, and MICRO_APP launches the MicroServiceBean set by setExtra.
 * Other types show a toast. After dispatch, a start event is traced with SfGatherBiz unless the
 * launch was a micro app or an RN page.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.corenew.navigation.RNFragmentPageNavigation;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

/**
 * 默认APP
 *
 *
 */
public class DefaultAppItem extends ItemModel<AppModel> {

    /**
     * MicroServiceBean
     */
    private MicroServiceBean extra;

    /**
     * 构造item对象
     *
     * @param name       名称
     * @param imgTop     top图片
     * @param type       类型
     * @param params     参数
     * @param categoryZhName 分类中文名
     */
    public DefaultAppItem(String name, Drawable imgTop, AppType type, String params, String categoryZhName) {
        // Always visible, with an empty icon URL; the icon comes from the Drawable instead.
        super(name, "", imgTop, true);
        AppModel object = new AppModel(name, type, params);
        setObject(object);
        // Suffixing the name makes the id unique to this item type; for example, "Scan" becomes
        // "Scan_DefaultAppItem". HomeItemObervable.GRAB_TASK_MARKET_ITEM is built the same way.
        serviceId = name + "_DefaultAppItem";
        this.categoryZhName = categoryZhName;
    }

    /**
     * Placeholder item named "default" that is not visible and has no AppModel set.
     */
    public DefaultAppItem() {
        super("default", "", null, false);
    }

    /**
     * Only MICRO_APP uses this bean; without it, a MICRO_APP tile only shows a toast.
     */
    public void setExtra(MicroServiceBean bean) {
        this.extra = bean;
    }

    @Override
    public void startApp(Context mContext) {
        Bundle bundle = new Bundle();
        Intent mIntent = new Intent();
        String eventKey = object.getName();
        // Trace category passed to the start event: 1 stays for local, tab, web, extra and unknown
        // types, 2 marks a micro app, and 3 marks an RN page.
        int type = 1;
        switch (object.getType()) {
            // The three RN page cases differ only in the start action; params carries the RN route
            // name under "routeName".
            case PICK_RN_PAGE:
                type = 3;
                bundle.putString("routeName", object.getParams());
                SfMicroAppStarter.buildPD(mContext).setFormType(1).sourceType(sourceType)
                        .setAppStartPage("com.elmelix.rnActivity.ACTION_START").setBundle(bundle).startApp();
                break;
            case DELIVERY_RN_PAGE:
                type = 3;
                bundle.putString("routeName", object.getParams());
                SfMicroAppStarter.buildPD(mContext).setFormType(1).sourceType(sourceType)
                        .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START").setBundle(bundle).startApp();
                break;
            case COMMBIZ_RN_PAGE:
                type = 3;
                bundle.putString("routeName", object.getParams());
                SfMicroAppStarter.buildPD(mContext).setFormType(1).sourceType(sourceType)
                        .setAppStartPage("com.elmelix.nextCommbizActivity.ACTION_START").setBundle(bundle).startApp();
                break;
            // No launch happens here, but type stays 1, so a start event is still traced.
            case WEB_PAGE:
            case EXTRA_APP:
                break;
            case MICRO_APP:
                type = 2;
                // If setExtra was never called, params is reused as the toast text, with the
                // "under maintenance" string as the fallback when it is empty.
                if (extra != null) {
                    SfMicroAppStarter.build(extra, mContext).sourceType(sourceType).setFormType(1).startApp();
                } else {
                    String info = object.getParams();
                    if (info == null || TextUtils.isEmpty(info)) {
                        info = mContext.getString(R.string.toast_app_under_maintenance);
                    }
                    ToastUtil.showShort(info);
                }
                break;
            // params is used as the Intent action; the Intent names no component or package.
            case LOCAL_PAGE:
                type = 1;
                mIntent.setAction(object.getParams());
                mContext.startActivity(mIntent);
                break;
            // Tab types keep type 1, so unlike the RN page cases they are traced.
            case PICK_RN_PAGE_TAB:
                bundle.putString("routeName", object.getParams());
                mContext.startActivity(RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "pickup", bundle));
                break;
            case DELIVERY_RN_PAGE_TAB:
                bundle.putString("routeName", object.getParams());
                mContext.startActivity(RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "delivery", bundle));
                break;
            // Unknown types show params or the "under development" text. They are still traced as
            // type 1.
            default:
                String info = object.getParams();
                if (info == null || TextUtils.isEmpty(info))
                    info = mContext.getString(R.string.toast_feature_under_develop);
                ToastUtil.showShort(info);
                break;
        }
        // 微服务和RN页面不在此处上报启动事件
        if (!TextUtils.isEmpty(eventKey) && type != 2 && type != 3) {
            // For example, a LOCAL_PAGE item named "Scan" traces the key "Scan" with serviceId
            // "Scan_DefaultAppItem" and type 1. An empty name skips tracing.
            SfGatherBiz.tracePluginStartEvent(eventKey, serviceId, "", sourceType, type, 1, DefaultAppItem.class);
        }
    }
}
