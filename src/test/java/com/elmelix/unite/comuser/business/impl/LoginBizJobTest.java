package com.elmelix.unite.comuser.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.UserBean;

import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comuser CAS REST chain (TGC, service ticket, check-in) stores the user; a wrong password fails at the TGC step. */
@RunWith(RobolectricTestRunner.class)
public class LoginBizJobTest {

    @Test
    public void tgcTicketAndCheckinStoreUser() throws Exception {
        UserJobStart.start();
        LoginBiz biz = new LoginBizImpl();

        Object refused = UserJobStart.await(biz.getCasTgc("00012345", "wrong", 2, "emp"));
        assertTrue(String.valueOf(refused), refused instanceof BaseException && ((BaseException) refused).getMessage().endsWith("-0001"));

        String tgc = UserJobStart.value(biz.getCasTgc("00012345", "Courier@2026", 2, "emp"));
        UserBean user = UserJobStart.value(biz.login(tgc, "00012345", "Courier@2026", 2, "emp"));
        assertEquals("755", user.getRes().getDistCode());
        assertEquals("00012345", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        assertTrue(UserInfoManager.getInstance().isCourierLogin());
    }
}
