package com.elmelix.unite.comuser.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;

import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "userModule" component answers the business layer's router calls from the held user. */
@RunWith(RobolectricTestRunner.class)
public class ComUserComponentJobTest {

    @Test
    public void userModuleAnswersFromHeldUser() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setEmpNum("00012345");
        info.setDistCode("755");
        info.setBelongDeptCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);

        PRResult name = ComponentRouterHelper.getInstance().call("userModule", new RouterBean.Builder("getUsername").build());
        assertEquals("00012345", name.getDataItem("username", ""));
        assertEquals("755", name.getDataItem("cityCode", ""));
        PRResult dept = ComponentRouterHelper.getInstance().call("userModule", new RouterBean.Builder("belongDeptCode").build());
        assertEquals("755A", dept.getDataItem("belongDeptCode", ""));

        PRResult unknown = ComponentRouterHelper.getInstance().call("userModule", new RouterBean.Builder("noSuchAction").build());
        assertFalse(unknown.isSuccess());
    }
}
