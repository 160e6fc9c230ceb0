package com.elmelix.webviewservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.elmelix.camera.CameraActivity;
import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** WV-02..09: an H5 micro service's page calls the bridge through the WebView's JS interface and gets its answer. */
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
        JsBridge bridge = (JsBridge) shadowOf(page.getWebView()).getJavascriptInterface(JsBridge.JS_OBJECT);
        bridge.postMessage("{\"action\":\"" + action + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
        UserJobStart.waitFor(() -> String.valueOf(shadowOf(page.getWebView()).getLastEvaluatedJavascript()).contains(callbackId));
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        JsonArray args = JsonParser.parseString("[" + js.substring(JsBridge.JS_CALLBACK.length() + 1, js.length() - 1) + "]").getAsJsonArray();
        return JsonParser.parseString(args.get(1).getAsString()).getAsJsonObject();
    }

    @Test
    public void addressFileAndPickupCodeReachThePage() throws Exception {
        FileUtil.copyRawAddress();
        File addresses = new File(call("fourLevelPath", "{}").get("filepath").getAsString());
        assertTrue(new String(Files.readAllBytes(addresses.toPath()), StandardCharsets.UTF_8).contains("上海"));

        JsonObject code = call("getQrcodeByWxApp", "{\"empNo\":\"00012345\",\"timeStamp\":\"1700\"}");
        assertTrue(code.get("result").getAsBoolean());
        byte[] png = Base64.getMimeDecoder().decode(code.get("base64").getAsString());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals("pickup:00012345:1700", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }

    @Test
    public void recordingAndPhotosReachThePage() throws Exception {
        String recording = call("startrecord", "{}").get("recordInfoPath").getAsString();
        assertTrue(recording.endsWith(".aac"));
        assertEquals(recording, call("stoprecord", "{}").get("recordInfoPath").getAsString());

        JsBridge bridge = (JsBridge) shadowOf(page.getWebView()).getJavascriptInterface(JsBridge.JS_OBJECT);
        bridge.postMessage("{\"action\":\"takephoto\",\"callbackId\":\"shot\",\"data\":{\"iscompress\":false}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = new File(page.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", "[\"" + photo.getPath() + "\"]"));
        UserJobStart.waitFor(() -> String.valueOf(shadowOf(page.getWebView()).getLastEvaluatedJavascript()).contains("shot"));
        assertTrue(shadowOf(page.getWebView()).getLastEvaluatedJavascript().contains("base64Img"));
    }
}
