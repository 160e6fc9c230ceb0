package com.elmelix.unite.messagemodule.receiver;

import static com.sf.network.service.PushTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.sf.network.service.PushTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PushServer;

/** Once the push server confirms the alias, the push receiver binds the courier's net, dist and area codes as tags. */
@RunWith(RobolectricTestRunner.class)
public class PushBindTagsJobTest {

    @Test
    public void courierCodesAreBoundAsTagsAfterAlias() throws Exception {
        com.elmelix.base.AppContext.injectContext(org.robolectric.RuntimeEnvironment.getApplication());
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setNetCode("755A");
        info.setAreaCode("755Y");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        PushServer server = PushServer.start();

        PushTestSupport.startPush(server.getHosts(), "00012345");

        assertTrue("tags not bound", await(() -> server.tagsOf("00012345") != null));
        assertEquals("755A,755Y", server.tagsOf("00012345"));
        assertTrue(await(() -> "绑定标签成功".equals(TcpNotifyReceiver.tag)));
        server.close();
    }
}
