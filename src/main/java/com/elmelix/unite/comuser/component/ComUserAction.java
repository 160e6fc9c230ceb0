/*
 * Handles calls routed to the user component. Based on the action name, it either returns the
 * current user's department code, or username and city code, as a result map, or it forwards an
 * analytics event to SfGatherHelper. Missing user values become empty strings, so those map
 * entries are never null.
 */
package com.elmelix.unite.comuser.component;

import android.text.TextUtils;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.route.IComponentAction;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;

import java.util.HashMap;
import java.util.Map;

public class ComUserAction implements IComponentAction {

    @Override
    public PRResult call(String action, SFPR cc) {
        // Action names are matched exactly; an unknown action returns null rather than an error
        // result.
        if (action.equals("trackEvent")) {
            return toTackEvent(cc);
        } else if (action.equals("getUsername")) {
            return getUsername();
        } else if (action.equals("belongDeptCode")) {
            return getBelongDeptCode();
        }
        return null;
    }

    /**
     * 获取机构号
     */
    private PRResult getBelongDeptCode() {
        String belongDeptCode = UserInfoManager.getInstance().getCourierUserInfo().getBelongDeptCode();
        if (TextUtils.isEmpty(belongDeptCode)) {
            belongDeptCode = "";
        }
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("belongDeptCode", belongDeptCode);
        return PRResult.success(maps);
    }

    /**
     * 埋点
     */
    private PRResult toTackEvent(SFPR cc) {
        RouterBean routerBean = cc.getRouterBean();
        if (routerBean == null) {
            return PRResult.error("data is null");
        }

        String id = "";
        String label = "";
        String key1 = "";
        Map<String, String> params = null;

        // Each ext slot is optional and keeps its empty default when null; a non-null value of
        // another type throws ClassCastException on the cast.
        if (routerBean.getExt1() != null) {
            id = (String) routerBean.getExt1();
        }
        if (routerBean.getExt2() != null) {
            label = (String) routerBean.getExt2();
        }
        if (routerBean.getExt3() != null) {
            key1 = (String) routerBean.getExt3();
        }
        if (routerBean.getExt4() != null) {
            params = (Map<String, String>) routerBean.getExt4();
        }
        SfGatherHelper.getInstance().trackEvent(id, label, key1, params);
        return PRResult.success();
    }

    /**
     * 获取UserName
     */
    private PRResult getUsername() {
        // Falls back from the profile's employee number to the last login account, then to an
        // empty string.
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        if (TextUtils.isEmpty(empNum)) {
            empNum = UserInfoManager.getInstance().getLastLoginAccount();
        }
        if (TextUtils.isEmpty(empNum)) {
            empNum = "";
        }

        String cityCode = UserInfoManager.getInstance().getCourierUserInfo().getDistCode();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("username", empNum);
        // Only a null city code is replaced; an empty one passes through unchanged.
        maps.put("cityCode", cityCode == null ? "" : cityCode);
        return PRResult.success(maps);
    }
}
