package com.elmelix.unite.comuser.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;

import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each courier on the device keeps his own settings. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingJobTest {

    @Test
    public void settingsAreKeptPerCourier() throws Exception {
        UserJobStart.start();
        holdUser("00000001");
        SettingManager.setAggregateAddressVisible(false);
        SettingManager.setShowSignQrcFirst(true);
        holdUser("00000002");
        assertTrue(SettingManager.getAggregateAddressVisible());
        assertFalse(SettingManager.isShowSignQrcFirst());
        holdUser("00000001");
        assertFalse(SettingManager.getAggregateAddressVisible());
        assertTrue(SettingManager.isShowSignQrcFirst());
    }

    private static void holdUser(String empNum) {
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setEmpNum(empNum);
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
    }
}
