package com.elmelix.next.opsconfig.past;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CoreHandlers;

/** The legacy ops load the user's switches and the common values, and keep them for the next reads. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOpsJobTest {

    @Test
    public void loadedConfigAnswersAndSurvivesAClear() throws Exception {
        UserJobStart.start();
        LoginBiz biz = new LoginBizImpl();
        UserJobStart.value(biz.login(UserJobStart.value(biz.getCasTgc("00012345", "Courier@2026", 2, "emp")),
                "00012345", "Courier@2026", 2, "emp"));
        CoreHandlers.publishLegacyOps(UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                "{\"noPasswordPay\":1}", "{\"childCode\":\"SF9,SF8\"}");

        UserJobStart.value(OPSConfigUtil.asyncLoadConfig());
        assertTrue(OPSConfigManager.getInstance().enableNoPasswordPay());
        assertEquals("SF9,SF8", OPSConfigManager.getInstance().getValueConfigBean().getChildCode());

        OPSConfigManager.getInstance().clear();
        assertTrue(OPSConfigManager.getInstance().enableNoPasswordPay());
        assertEquals("SF9,SF8", OPSConfigManager.getInstance().getValueConfigBean().getChildCode());
    }
}
