package com.elmelix.webviewservice.iml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.user.UserJobStart;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;

/** A micro service's page calls the JS actions through the WebView's JS interface. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActionsJobTest {
    private WebViewActivity page;

    @Before
    public void openPage() throws Exception {
        UserJobStart.start();
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("serviceId", "svcA").putExtra("Xversion", "1.0").putExtra("titleName", "任务")).setup().get();
    }

    /** Posts the call as the page's script does; returns its callback id. */
    private String post(String action, String data) {
        String id = "cb" + System.nanoTime();
        ((JsBridge) shadowOf(page.getWebView()).getJavascriptInterface(JsBridge.JS_OBJECT))
                .postMessage("{\"action\":\"" + action + "\",\"callbackId\":\"" + id + "\",\"data\":" + data + "}");
        return id;
    }

    /** Posts the call; the answer handed to FBox.onResult with the call's id, once it comes. */
    private JsonObject call(String action, String data) {
        String id = post(action, data);
        UserJobStart.waitFor(() -> String.valueOf(shadowOf(page.getWebView()).getLastEvaluatedJavascript()).contains(id));
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        JsonArray args = JsonParser.parseString("[" + js.substring(JsBridge.JS_CALLBACK.length() + 1, js.length() - 1) + "]").getAsJsonArray();
        return JsonParser.parseString(args.get(1).getAsString()).getAsJsonObject();
    }

    @Test
    public void pageGetsTheAddressFileAndThePickupCode() throws Exception {
        FileUtil.copyRawAddress();
        String addresses = call("fourLevelPath", "{}").get("filepath").getAsString();
        assertTrue(new String(Files.readAllBytes(Paths.get(addresses)), "UTF-8").contains("上海"));

        JsonObject code = call("getQrcodeByWxApp", "{\"empNo\":\"00012345\",\"timeStamp\":\"1700\"}");
        assertTrue(code.get("result").getAsBoolean());
        byte[] png = Base64.getMimeDecoder().decode(code.get("base64").getAsString());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals("pickup:00012345:1700", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }

    /** The page reads the address file it was handed, and no file kept elsewhere in the app's folders. */
    @Test
    public void pageReadsOnlyBesideTheAddressFile() throws Exception {
        FileUtil.copyRawAddress();
        File note = new File(page.getCacheDir(), "note.txt");
        Files.write(note.toPath(), "private note".getBytes("UTF-8"));
        assertTrue(read(call("fourLevelPath", "{}").get("filepath").getAsString()).contains("上海"));
        assertFalse(read(note.getPath()).contains("private note"));
    }

    /** Posts a readFile call; the script that answered it. */
    private String read(String path) {
        String id = post("readFile", "{\"filepath\":" + new Gson().toJson(path) + "}");
        UserJobStart.waitFor(() -> String.valueOf(shadowOf(page.getWebView()).getLastEvaluatedJavascript()).contains(id));
        return shadowOf(page.getWebView()).getLastEvaluatedJavascript();
    }

    /** Calls that never answer (title bar, dialer) leave later answers, at once or later, to their own calls. */
    @Test
    public void eachAnswerReachesItsOwnCall() {
        post("isShowBar", "{\"showBar\":true}");
        assertEquals(android.os.Build.MODEL, call("deviceinfo", "{}").get("model").getAsString());
        post("call", "{}");
        assertEquals("300", call("jsUpLoadFile", "{\"filepath\":\"none\",\"url\":\"http://127.0.0.1:1/\"}").get("code").getAsString());
    }

    @Test
    public void pageRecordsVoiceAndOpensAnotherService() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO); // the user allowed it
        String recording = call("startrecord", "{}").get("recordInfoPath").getAsString();
        assertTrue(recording.endsWith(".aac"));
        assertEquals(recording, call("stoprecord", "{}").get("recordInfoPath").getAsString());

        MicroServiceBean other = new MicroServiceBean();
        other.setAppId("svcB");
        other.setName("派件");
        other.setVersion("2.0");
        MicroServiceManager.getInstance().mergeMicroService(Collections.singletonList(other), 0, false);
        ((JsBridge) shadowOf(page.getWebView()).getJavascriptInterface(JsBridge.JS_OBJECT)).postMessage(
                "{\"action\":\"jsh5toplugin\",\"callbackId\":\"go\",\"data\":{\"serviceId\":\"svcB\",\"payload\":\"{}\",\"requestCode\":7}}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(7, opened.requestCode);
        assertEquals("svcB", opened.intent.getStringExtra("serviceId"));
    }
}
