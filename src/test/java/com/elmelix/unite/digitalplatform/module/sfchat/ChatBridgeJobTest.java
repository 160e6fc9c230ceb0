package com.elmelix.unite.digitalplatform.module.sfchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.elmelix.user.UserJobStart;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.common.LifecycleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat bridge JS calls refuses while the OPS switch keeps chat closed; once it is open and the
 * courier's chat login (token from the platform) has run, JS sees the courier logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBridgeJobTest {

    @Test
    public void chatOpensAndLogsIn() throws Exception {
        DpmApp.logIn("");
        ReactInstanceManager manager = ReactInstanceManager.builder().setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle").addPackages(Collections.singletonList(new SGSAIXGPackage()))
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
        assertTrue(String.valueOf(isLogin(bridge)).contains("聊天功能暂未开放"));

        DispositionMsgDto ops = new DispositionMsgDto();   // the OPS entry Home dispatches
        ops.dispositionTitle = "enableOnlineChat";
        ops.dispositionContent = "TRUE";
        FyChatBiz.dispatchChatConfig(ops);
        assertEquals(false, isLogin(bridge));
        FyChatBiz.getTokenByEmpNo(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), null);
        UserJobStart.waitFor(FyChatBiz::isLogin);
        assertEquals(true, isLogin(bridge));
    }

    private static Object isLogin(CatalystInstanceImpl bridge) {
        List<Object> settled = new ArrayList<>();
        bridge.callNativeMethod("ZhongTaiChatModule", "isLogin", new Object[]{new PromiseImpl(v -> settled.add(v[0]), e -> settled.add(e[0]))});
        return settled.get(0);
    }
}
