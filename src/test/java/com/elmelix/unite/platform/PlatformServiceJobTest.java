package com.elmelix.unite.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.elmelix.platform.Callback;
import com.elmelix.platform.IServiceProvider;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.utils.JsonUtils;
import com.elmelix.unite.platform.utils.ResponseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A plug-in binds the platform service and its request reaches the registered host service. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServiceJobTest {

    @Test
    public void requestIsDispatchedToTheRegisteredService() throws Exception {
        SystemServiceRegistry.registerService("user_info_service", (func, callback, param) -> {
            try {
                ServiceResponseBody body = ResponseUtils.createSuccessResponse();
                body.setContent(func + ":" + param);
                callback.onResponse(JsonUtils.bean2Json(body));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        IBinder binder = Robolectric.buildService(PlatformService.class).create().get().onBind(new Intent());
        IServiceProvider provider = IServiceProvider.Stub.asInterface(binder);

        List<String> answers = new ArrayList<>();
        Callback callback = new Callback.Stub() {
            @Override
            public void onResponse(String response) {
                answers.add("ok " + response);
            }

            @Override
            public void onFailure(String response) {
                answers.add("fail " + response);
            }
        };
        provider.request("{\"appkey\":\"k\",\"serviceName\":\"user_info_service\",\"serviceFunc\":\"getUserInfo\",\"params\":\"{}\"}", callback);
        provider.request("{\"appkey\":\"k\",\"serviceFunc\":\"getUserInfo\"}", callback);

        ServiceResponseBody ok = JsonUtils.json2Bean(answers.get(0).substring(3), ServiceResponseBody.class);
        assertEquals("200", ok.getCode());
        assertEquals("getUserInfo:{}", ok.getContent());
        assertTrue(answers.get(1).startsWith("fail "));
        assertEquals("-2", JsonUtils.json2Bean(answers.get(1).substring(5), ServiceResponseBody.class).getCode());
    }
}
