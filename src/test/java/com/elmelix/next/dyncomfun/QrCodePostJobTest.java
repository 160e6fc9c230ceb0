package com.elmelix.next.dyncomfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The mini-app QR request posts its JSON; a 200 hands the image on, another status fails with its code. */
@RunWith(RobolectricTestRunner.class)
public class QrCodePostJobTest {

    private static Object post(String json) throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        new WxQrcodeBizImpl().sendPostHttpRequest(HostManagerUtil.getHostScanMePickupHost() + "/wxopen/weixin/getQrcodeByWxApp",
                json, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        outcome.complete(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        outcome.complete(response.body().bytes());
                    }
                });
        return outcome.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void imageComesBackAndAnErrorCarriesItsStatus() throws Exception {
        UserJobStart.start();
        byte[] png = (byte[]) post("{\"empNo\":\"00012345\"}");
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
        assertEquals("unknown code:400", ((IOException) post("{}")).getMessage());
    }
}
