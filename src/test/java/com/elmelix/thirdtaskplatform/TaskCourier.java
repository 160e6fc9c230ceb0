package com.elmelix.thirdtaskplatform;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

/** Test helper: the start-up the task jobs rest on and courier 00012345 logged in with a platform token. */
final class TaskCourier {
    private TaskCourier() {
    }

    static void login() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("skyer-token");
    }
}
