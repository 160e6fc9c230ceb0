package com.elmelix.unite.digitalplatform.repo.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elmelix.platform.Callback;
import com.elmelix.platform.IServiceProvider;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.platform.PlatformService;
import com.elmelix.user.UserJobStart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The after-login task AppConfigInitTask registers the host's services, which a plug-in reaches
 * through the bound PlatformService (the courier's token and user), and stores the outlet's "97" exception
 * reason from the API market on the courier.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginServicesJobTest {

    private static JSONObject ask(IServiceProvider host, String service, String fun) throws Exception {
        List<String> answers = new ArrayList<>();
        host.request(new JSONObject().put("appkey", "plugin").put("serviceName", service).put("serviceFunc", fun)
                .toString(), new Callback.Stub() {
            @Override
            public void onResponse(String response) {
                answers.add(response);
            }

            @Override
            public void onFailure(String response) {
                answers.add(response);
            }
        });
        return new JSONObject(answers.get(0));
    }

    @Test
    public void loginTaskRegistersPluginServicesAndStoresTheOutletReason() throws Exception {
        UserJobStart.start();
        UserJobStart.http("POST", "/platform/publish/apiMarket",
                "{\"deptCode\":\"755A\",\"fAbnormalDesc\":\"address unknown\",\"fPublicCaliber\":\"call the sender\"}");
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setNetCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("sgs-token-1");

        new AppConfigInitTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(Throwable t) {
                throw new AssertionError(t);
            }
        });
        IServiceProvider host = IServiceProvider.Stub.asInterface(
                Robolectric.buildService(PlatformService.class).create().get().onBind(new Intent()));

        JSONObject token = ask(host, "user_info_service", "get_sgs_token_code");
        assertEquals("200", token.getString("code"));
        assertEquals("sgs-token-1", token.getString("content"));
        assertTrue(ask(host, "user_info_service", "getUserInfo").getString("content").contains("00012345"));
        UserJobStart.waitFor(() -> "address unknown".equals(info.getException_97_reason()));
        assertEquals("call the sender", info.getException_97_operation());
    }
}
