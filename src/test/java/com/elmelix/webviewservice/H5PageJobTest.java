package com.elmelix.webviewservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.matisse.ui.MatisseActivity;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.UserService;
import com.elmelix.user.cas.CasService;
import com.elmelix.user.listener.LoginResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** An H5 page calls the bridge through the WebView's JS interface and gets its answer. */
@RunWith(RobolectricTestRunner.class)
public class H5PageJobTest {
    private WebViewActivity page;

    @Before
    public void openPage() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("skyer-token");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("serviceId", "svcA").putExtra("Xversion", "1.0").putExtra("titleName", "任务");
        page = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
    }

    /** Calls the bridge as the page's script does and returns the answer handed to FBox.onResult. */
    private JsonObject call(String action, String data) {
        String callbackId = "cb" + System.nanoTime();
        post("{\"action\":\"" + action + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
        return answer(callbackId);
    }

    private void post(String message) {
        ((JsBridge) shadowOf(page.getWebView()).getJavascriptInterface(JsBridge.JS_OBJECT)).postMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject answer(String callbackId) {
        UserJobStart.waitFor(() -> String.valueOf(shadowOf(page.getWebView()).getLastEvaluatedJavascript()).contains(callbackId));
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        JsonArray args = JsonParser.parseString("[" + js.substring(JsBridge.JS_CALLBACK.length() + 1, js.length() - 1) + "]").getAsJsonArray();
        return JsonParser.parseString(args.get(1).getAsString()).getAsJsonObject();
    }

    /** Asks for a photo as the page does (callback "shot") and hands back the one the camera took; returns its file. */
    private File takePhoto() throws Exception {
        post("{\"action\":\"takephoto\",\"callbackId\":\"shot\",\"data\":{\"iscompress\":false}}");
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = new File(page.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", "[\"" + photo.getPath() + "\"]"));
        return photo;
    }

    @Test
    public void takenAndPickedPhotosReachThePage() throws Exception {
        File photo = takePhoto();
        assertTrue(answer("shot").get("base64Img").getAsString().length() > 100);

        post("{\"action\":\"selectphoto\",\"callbackId\":\"album\",\"data\":{\"type\":\"image\",\"maxCount\":2}}");
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        ArrayList<Uri> picked = new ArrayList<>(Arrays.asList(Uri.fromFile(photo), Uri.fromFile(photo)));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        assertEquals(2, answer("album").getAsJsonArray("base64ImgList").size());
    }

    /** The page gets the taken photo's own file path. */
    @Test
    public void takenPhotoReachesThePageWithItsPath() throws Exception {
        File photo = takePhoto();
        assertEquals(photo.getPath(), answer("shot").get("imagePath").getAsString());
    }

    @Test
    public void pageGetsAServiceTicketOfTheSignedInCourier() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CasService.initCasV2(RuntimeEnvironment.getApplication());
        UserService.getInstance().init();
        String[] login = new String[1];
        UserService.getInstance().doLoginRequest("00012345", "Courier@2026", new LoginResponse() {
            @Override public void success(String loginType, int loginN) { login[0] = loginType; }
            @Override public void error(String caseType, String msg) { login[0] = msg; }
        });
        UserJobStart.waitFor(() -> login[0] != null);
        JsonObject ticket = JsonParser.parseString(call("jslogin", "{\"systemUrl\":\"https://svc.example/app\"}")
                .get("userIdAndTicket").getAsString()).getAsJsonObject();
        assertEquals("200", ticket.get("code").getAsString());
        JsonObject content = JsonParser.parseString(ticket.get("content").getAsString()).getAsJsonObject();
        assertEquals("00012345", content.get("username").getAsString());
        assertTrue(content.get("ticket").getAsString().length() > 0);
    }
}
