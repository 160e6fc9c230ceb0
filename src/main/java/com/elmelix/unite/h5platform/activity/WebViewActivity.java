/*
 * Hosts an H5 page in the base web-view screen and serves it with native results. initData builds
 * the page URL from intent extras: either an independent host URL plus a param, or the service
 * host plus an index.html hash route and the courier's username. initWebView then loads that URL
 * through showH5, which first sets a cookie for the host. onActivityResult routes results from
 * started activities by request code, either to JavaScript functions through javascript: URLs or
 * to the RxBus as HandleResult events. Recording and playback share the recorder, player,
 * voicePath and time fields, so endRecord depends on state left by startRecord.
 */
package com.elmelix.unite.h5platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.internal.utils.SingleMediaScanner;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.h5platform.base.BaseWebViewActivity;
import com.elmelix.unite.h5platform.tencent.WBH5FaceVerifySDK;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;
import com.elmelix.webviewservice.entity.PhotoEntity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;
import com.elmelix.webviewservice.entity.VoiceEntity;
import com.elmelix.webviewservice.iml.JsVoice;
import com.elmelix.webviewservice.util.FileUtil;
import com.elmelix.webviewservice.util.GetPathFromUri4kitkat;
import com.elmelix.webviewservice.util.StringUtil;
import com.elmelix.webviewservice.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseWebViewActivity {

    /**
     * Start time in milliseconds, set by startRecord right after recording begins; endRecord
     * compares against it to drop clips shorter than 1000 ms.
     */
    private long time;
    /**
     * Output path of the current recording, built by startRecord and returned, or deleted when too
     * short, by endRecord.
     */
    private String voicePath;
    /**
     * Created on first use and reused after reset; set back to null when released so that
     * stopRecorder and onDestroy do nothing the second time.
     */
    private MediaRecorder recorder;
    /**
     * Created by play on first use and reused through reset; ReleasePlayer nulls it so a later
     * play builds a new one.
     */
    private MediaPlayer player;
    //是否已经获取token
    private boolean isTokenReady = true;
    private String serviceId;
    private String xVersion;
    /**
     * Base host of the page, filled by initData; showH5 uses it as the cookie host.
     */
    private String hostUrl = "";
    /**
     * Copy of the title from the extras, sent as the feedback tag when the right text is clicked.
     */
    private String localTitle = "";
    /**
     * Built on the first update prompt and reused afterwards, so its wording is fixed by the first
     * call.
     */
    private TipsDialog tipsDialogUpdate;
    private static final int MAX_HEIGHT = 400;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is bound to this activity's lifecycle and ignores null values. Every value
        // passes onlyImportantUpdate=true, so false hides the dialog and true may show it with
        // forced-update wording.
        LiveDataBus.get("key_rn_plugin_update", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            tipsUpdate(true, aBoolean);
        });
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // Because the flag starts true, the page loads here unless getToken cleared it before this
        // call.
        if (isTokenReady) {
            showH5();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are handled here. Scan callbacks receive
        // {"success":false,"result":""}. For codes 4096 and 10005, isNew is true when data is
        // null. When data is present, isNew comes from the scan_new_interface extra, which
        // defaults to false.
        if (resultCode != Activity.RESULT_OK) {//点击取消时
            if (requestCode == 4096) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success", false);
                    jsonObject.put("result", "");
                    boolean isNew = true;
                    if (data != null) {
                        isNew = data.getBooleanExtra("scan_new_interface", false);
                    }
                    if (isNew) {
                        mComWebView.loadUrl("javascript:sgsApp_scanCode('" + jsonObject.toString() + "')");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 10005) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success", false);
                    jsonObject.put("result", "");
                    boolean isNew = true;
                    if (data != null) {
                        isNew = data.getBooleanExtra("scan_new_interface", false);
                    }
                    if (isNew) {
                        mComWebView.loadUrl("javascript:sgsApp_scanWaybillNo('" + jsonObject.toString() + "')");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 10006) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success", false);
                    jsonObject.put("result", "");
                    mComWebView.loadUrl("javascript:sgsApp_serialScanCode('" + jsonObject.toString() + "')");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CAMERA_REQUEST_CODE
                    || requestCode == IMAGE_PIKER_REQUEST_CODE) {
                pictureActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 10004) {
                uploadMessage(null);
            }
            // Returning here keeps cancelled results out of the success branches below. Camera and
            // picker codes go to pictureActivityResult on both paths.
            return;
        }
        // Success path: each request code either posts a HandleResult on the RxBus or calls a
        // JavaScript function in the page.
        if (requestCode == 10001) {
            takePhoto(data);
        } else if (requestCode == 10002) {
            selectPhoto(data);
        } else if (requestCode == JsVoice.REQUEST_CODE) {
            // A missing data intent or URI posts nothing, so the waiting JS voice call receives no
            // result.
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                return;
            }
            H5LogUtil.v("WebViewActivity，showH5=%s", "录音文件路径地址：" + uri.toString());
            // The returned URI is resolved to a file path and posted as a VoiceEntity.
            String wavVoicePath = GetPathFromUri4kitkat.getPath(this, Uri.parse(uri.toString()));
            H5LogUtil.v("WebViewActivity，showH5=%s", "录音文件路径地址：" + wavVoicePath);
            VoiceEntity voiceEntity = new VoiceEntity();
            voiceEntity.setVoicePath(wavVoicePath);
            RxBus.getInstance().post(new HandleResult(voiceEntity));
        } else if (requestCode == 4096) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // With the new interface, the raw scan_regular_result string goes to sgsApp_scanCode.
            // Otherwise it is parsed as JSON and only its "result" field goes to callSuccess. A
            // parse failure leaves result as "", so callSuccess('') is still called.
            boolean isNew = bundle.getBoolean("scan_new_interface", false);
            String scanResult = bundle.getString("scan_regular_result");
            if (isNew) {
                mComWebView.loadUrl("javascript:sgsApp_scanCode('" + escapeJsString(scanResult) + "')");
            } else {
                String result = "";
                try {
                    JSONObject jsonResult = new JSONObject(scanResult);
                    result = jsonResult.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                H5LogUtil.d("scanResult:" + result);
                mComWebView.loadUrl("javascript:callSuccess('" + escapeJsString(result) + "')");
            }
        } else if (requestCode == 10006) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Serial scans pass scan_serial_result as-is, escaped for the quoted JS argument.
            String scanResult = bundle.getString("scan_serial_result");
            mComWebView.loadUrl("javascript:sgsApp_serialScanCode('" + escapeJsString(scanResult) + "')");
        } else if (requestCode == 10005) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Same split as code 4096, but the new interface answers through sgsApp_scanWaybillNo.
            boolean isNew = bundle.getBoolean("scan_new_interface", false);
            String scanResult = bundle.getString("scan_regular_result");
            if (isNew) {
                mComWebView.loadUrl("javascript:sgsApp_scanWaybillNo('" + escapeJsString(scanResult) + "')");
            } else {
                String result = "";
                try {
                    JSONObject jsonResult = new JSONObject(scanResult);
                    result = jsonResult.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                H5LogUtil.d("scanResult:" + result);
                mComWebView.loadUrl("javascript:callSuccess('" + escapeJsString(result) + "')");
            }
        } else if (requestCode == 10003) {
            // The chosen file paths are serialized to a JSON array string and posted on the RxBus.
            List<String> pathList = Matisse.obtainPathResult(data);
            String pathResult = GsonUtils.array2Json(pathList);
            H5LogUtil.d("视频选择----------pathResult:" + pathResult);
            RxBus.getInstance().post(new HandleResult(pathResult));
        } else if (requestCode == 10004) {
            List<Uri> pathList = Matisse.obtainResult(data);
            if (pathList == null || pathList.isEmpty()) {
                uploadMessage(null);
                return;
            }
            // The URI list is copied into an array for uploadMessage; a null or empty list sends
            // null instead.
            Uri[] uris = new Uri[pathList.size()];
            pathList.toArray(uris);
            uploadMessage(uris);
        } else if (requestCode == CAMERA_REQUEST_CODE
                || requestCode == IMAGE_PIKER_REQUEST_CODE) {
            pictureActivityResult(requestCode, resultCode, data);
        } else if (requestCode == WBH5FaceVerifySDK.VIDEO_REQUEST) {
            // Face-verify results are handed to that SDK singleton unchanged, including the result
            // code.
            WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // A null value is returned as null, which string concatenation in the loadUrl calls turns
        // into the text null.
        if (value == null) {
            return null;
        }
        // Backslashes must be replaced first; otherwise the backslashes added for quotes and
        // newlines would be doubled. Example: a'b becomes a\'b, and a\b becomes a\\b.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    private boolean isMetisseUri(Uri uri) {
        // True only when the URI authority equals this provider string; a null authority gives
        // false.
        return "com.elmelix.next.hmt.provider".equals(uri.getAuthority());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are checked. Back steps through web history and consumes the key
        // while there is history; otherwise the base class handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (getWebView() != null && getWebView().canGoBack()) {
                        getWebView().goBack();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // Reads the launch extras into fields, then builds url, which showH5 loads later.
        boolean independentResource = getIntent().getBooleanExtra("independentResource", false);
        Bundle bundle = getIntent().getExtras();
        String param = getIntent().getStringExtra("param");
        String add_param = "";
        if (bundle != null) {
            serviceId = bundle.getString("serviceId");
            xVersion = bundle.getString("Xversion");
            titleName = bundle.getString("titleName");
            localTitle = titleName;
            rightText = bundle.getString("titleRightText");
            mFinishShowTitle = bundle.getBoolean("finish_show_title", false);
            // add_param stays "" unless the key is present.
            if (bundle.containsKey("add_param")) {
                add_param = bundle.getString("add_param");
            }
            if (bundle.containsKey("local_html")) {
                String localHtml = bundle.getString("local_html");
                if (!TextUtils.isEmpty(localHtml)) {
                    // A non-empty local_html name becomes an asset URL, used as the fallback when
                    // the independent host URL is empty.
                    mLocalUrl = "file:///android_asset/" + localHtml;
                }
            }
            if (bundle.containsKey("jsinterface")) {
                // The serializable extra is cast to a raw HashMap, with no element type check.
                this.jsInterfaces = (HashMap) bundle.getSerializable("jsinterface");
            }
        }
        // Independent mode appends param directly to the host URL: host H with param P gives H+P.
        if (independentResource) {
            hostUrl = getIntent().getStringExtra("hostUrl");
            if (!StringUtils.isEmpty(hostUrl)) {
                url = new StringBuilder(hostUrl);
            } else {
                url = new StringBuilder(mLocalUrl);
                H5LogUtil.e("WebViewActivity Independent Resource url is null");
            }
            if (!StringUtils.isEmpty(param)) {
                url.append(param);
            }
        } else {
            // Service mode with no param: H with add_param orders gives
            // H/index.html#/orders/?empCode=<username>, and without add_param gives
            // H/index.html#/?empCode=<username>. A non-empty param replaces the whole route.
            hostUrl = getHostUrl();
            url = new StringBuilder(hostUrl);
            if (StringUtils.isEmpty(param)) {
                url.append("/index.html#/");
                if (!TextUtils.isEmpty(add_param)) {
                    url.append(add_param)
                            .append("/?");
                } else {
                    url.append("?");
                }
                url.append("empCode=")
                        .append(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            } else {
                url.append(param);
            }
        }
        // Runs last because it reads rightText and mFinishShowTitle, which are set above.
        initLocal();
    }

    private void initLocal() {
        // The right text shows only when non-empty. The toolbar shows only when finish_show_title
        // was true, which is false when the extra is missing.
        if (!StringUtil.isEmpty(rightText)) {
            mToolbar.setRightText(rightText);
            mToolbar.setRightTextVisiable(true);
        } else {
            mToolbar.setRightTextVisiable(false);
        }
        mToolbar.setVisibility(mFinishShowTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initEvent() {
    }

    private void getToken() {
        // With an empty token, the flag is cleared so initWebView will not load the page. The H5
        // updater service starts unless the host-ops flag is set; loading then waits for a later
        // showH5 call.
        if (StringUtils.isEmpty(SkyerService.getSkyerToken())) {
            isTokenReady = false;
            boolean bHostOps = SkyerService.getSkyerHostOps();
            if (!bHostOps) {
                AppUpdater.startH5UpdaterService();
            }
        }
    }

    @Override
    public void showH5() {
        // Sets the flag back and stores the cookie before loadUrl, so the first request already
        // carries it.
        isTokenReady = true;
        mCookie = mComWebView.setCookie(hostUrl, serviceId, xVersion);
        String urlStr = url.toString();
        mComWebView.loadUrl(urlStr);
        H5LogUtil.v("WebViewActivity，showH5=%s", urlStr);
    }

    @Override
    public void loginError() {
        //登录失败处理
        ToastUtil.showShort(R.string.toast_h5_login_error);
        setResult(RESULT_CANCELED);
        finish();
        H5LogUtil.v("WebViewActivity，H5登录失败");
    }

    @Override
    public String getHostUrl() {
        // Supplies the host that initData uses in service mode.
        return SkyerService.getHostSkyerHost();
    }

    @Override
    public void pageStart() {
    }


    @Override
    public void rightTextClick() {
        // Opens the feedback screen through an implicit intent with this action string, tagged
        // with the original title.
        Intent intent = new Intent("com.elmelix.unite.feedback.activity.CourierFeedbackActivity");
        intent.putExtra("feedback_tag", localTitle);
        startActivity(intent);
    }

    @Override
    public void isLoadSuccess(boolean isLoadSuccess) {
    }

    @Override
    public void pageFinish() {
    }

    @Override
    protected void onDestroy() {
        // Frees the player and the recorder, so neither outlives the screen.
        super.onDestroy();
        ReleasePlayer();
        stopRecorder();
    }

    @Override
    public void eventOccur(Bundle event) {

    }

    @Override
    public void initParam() {

    }

    /**
     * Stops, then releases, then nulls the recorder, so repeated calls do nothing.
     */
    public void stopRecorder() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    private void ReleasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private void takePhoto(Intent data) {
        //处理拍摄的照片
        PhotoEntity photoEntity = new PhotoEntity();
        // The path extra holds a JSON array of paths, and only the first is used. data must be
        // non-null here. The file is media-scanned, resized with a bound of 1000, and
        // base64-encoded. Both image paths point to the same file. An empty list still posts an
        // empty PhotoEntity.
        String cameraPath = data.getStringExtra("path");
        List<String> cameraPathList = GsonUtils.json2Array(cameraPath, String.class);
        if (null != cameraPathList && cameraPathList.size() > 0) {
            new SingleMediaScanner(getApplicationContext(), cameraPathList.get(0), new SingleMediaScanner.ScanListener() {
                @Override
                public void onScanFinish() {
                    Log.i("SingleMediaScanner", "scan finish!");
                }
            });
            Bitmap captureBitmap = BitmapUtils.getResizedImage(cameraPathList.get(0), 1000);
            photoEntity.setImagePath(cameraPathList.get(0));
            photoEntity.setSmImagePath(cameraPathList.get(0));
            photoEntity.setBase64Img(Utils.getImgBase64(captureBitmap));
        }

        RxBus.getInstance().post(new HandleResult(photoEntity));
    }

    private void selectPhoto(Intent data) {
        //处理选择的照片
        final List<Uri> selectPathList = Matisse.obtainResult(data);
        if (null == selectPathList || selectPathList.isEmpty()) {
            return;
        }
        Log.e("mmc", "selectPhoto uri size:" + selectPathList.size() + "  first url:" + selectPathList.get(0).toString());
        try {
            List<String> base64ImgList = new ArrayList<>();
            String smImagePath = null;
            // Each URI is decoded by getAngleBitmap with a bound of 1000, and every bitmap is
            // base64-encoded into the list. Only the first bitmap is saved to a file, whose path
            // fills both image paths. Any exception is logged and nothing is posted.
            for (Uri uri : selectPathList) {
                Bitmap compressBitmap = BitmapUtils.getAngleBitmap(this, uri, 1000);
                if (com.elmelix.unite.artemis.util.StringUtil.isEmpty(smImagePath)) {
                    smImagePath = Utils.saveBitmapToFile(compressBitmap, null);
                }
                base64ImgList.add(Utils.getImgBase64(compressBitmap));
            }
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.setBase64ImgList(base64ImgList);
            Log.e("mmc", "selectPhoto base64 size:" + base64ImgList.size() + "  first url:" + base64ImgList.get(0).toString());
            photoEntity.setImagePath(smImagePath);
            photoEntity.setSmImagePath(smImagePath);
            photoEntity.setBase64Img(base64ImgList.get(0));
            RxBus.getInstance().post(new HandleResult(photoEntity));

        } catch (Exception e) {
            Log.e("mmc", "selectPhoto error = " + e.getMessage());
        }
    }

    public String startRecord() {
        // Source, then format, then encoder must be set in this order, which MediaRecorder's state
        // machine requires before setOutputFile and prepare.
        if (recorder != null) {
            recorder.reset();
        } else {
            recorder = new MediaRecorder();
        }
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置声音来源为麦克风
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);// 一个MediaRecorder只能指定一种格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        String dir = FileUtil.getSDCardPath() + "/sgs/voice";

        FileUtil.checkDir(dir);

        // The name joins dir and the current millis directly: dir /x/sgs/voice and 12345 give
        // /x/sgs/voice12345.aac.
        voicePath = dir + System.currentTimeMillis() + ".aac";

        recorder.setOutputFile(voicePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return "";
        }
        recorder.start();
        time = System.currentTimeMillis();
        ToastUtil.showLong(R.string.toast_recoding_now);
        return voicePath;
    }

    public String endRecord() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was captured;
                // catching it lets the release below still run.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            // A clip under 1000 ms since startRecord is deleted with a toast, but its path is
            // still returned.
            if (endTime - time < 1000) {
                File file = new File(voicePath);
                if (file.exists()) {
                    file.delete();
                    ToastUtil.showShort(R.string.toast_recoding_duration_too_short);
                }

            }
            recorder.release();
            if (recorder != null) {
                recorder.release();
                recorder = null;
                System.gc();
            }
            ToastUtil.showLong(R.string.toast_recoding_finish);
            return voicePath;
        }
        // With no recorder, "" is returned and nothing is shown.
        return "";
    }

    public String play(final String recordPath) {
        // An empty path posts a RecordInfoEntity with "" so the waiting JS call gets an answer,
        // and returns "".
        if (StringUtil.isEmpty(recordPath)) {
            ToastUtil.showShort(R.string.toast_voice_file_path_is_null);
            HandleResult resultEntity = new HandleResult();
            RecordInfoEntity deviceInfoEntity = new RecordInfoEntity();
            deviceInfoEntity.setRecordInfoPath("");
            resultEntity.setData(deviceInfoEntity);
            RxBus.getInstance().post(resultEntity);
            return "";
        }
        // The player is reused through reset, so a new play call cuts off any clip that is still
        // playing.
        if (player != null) {
            player.reset();
        } else {
            player = new MediaPlayer();
        }
        try {
            ToastUtil.showShort(R.string.toast_play_recode_file);
            player.setDataSource(recordPath);
            player.prepare();
            player.start();
            // When playback ends, the listener posts the played path as the result. No result is
            // posted at start, only on completion or failure.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ToastUtil.showShort(R.string.toast_play_recode_file_finish);
                    HandleResult resultEntity = new HandleResult();
                    RecordInfoEntity deviceInfoEntity = new RecordInfoEntity();
                    deviceInfoEntity.setRecordInfoPath(recordPath);
                    resultEntity.setData(deviceInfoEntity);
                    RxBus.getInstance().post(resultEntity);
                }
            });
        } catch (IOException e) {
            // A data-source or prepare failure posts an empty path, yet the method still returns
            // recordPath.
            ToastUtil.showShort(R.string.toast_play_recode_file_exception);
            e.printStackTrace();
            HandleResult resultEntity = new HandleResult();
            RecordInfoEntity deviceInfoEntity = new RecordInfoEntity();
            deviceInfoEntity.setRecordInfoPath("");
            resultEntity.setData(deviceInfoEntity);
            RxBus.getInstance().post(resultEntity);
        }
        return recordPath;
    }

    protected void tipsUpdate(boolean onlyImportantUpdate, boolean show) {
        // show=false only hides a visible dialog; it never creates one.
        if (!show) {
            if (tipsDialogUpdate != null && tipsDialogUpdate.isShowing()) {
                tipsDialogUpdate.hide();
            }
            return;
        }
        // Shows the dialog only if the resident package status has any of the four update bits
        // set. Example: a status with only NETWORK_UPDATE set gives a non-zero AND, so it shows.
        boolean mShow = (ReactNativeManager.getInstance().checkResidentPackageStatus() & (ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value() |
                ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value() |
                ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value() | ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value())) != 0;
        if (!mShow) {
            return;
        }
        RNLogUtils.log("AsyncReactActivity.tipsUpdate()-1");
        if (tipsDialogUpdate == null) {
            // The left button is blank for forced updates. Because the dialog is built only once,
            // later calls cannot change its buttons or message.
            tipsDialogUpdate = new TipsDialog.Builder(this)
                    .setLeftDescripter(onlyImportantUpdate ? "" : getString(com.elmelix.unite.h5platform.R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(com.elmelix.unite.h5platform.R.string.goto_update_assistant))
                    .setMessage(getString(onlyImportantUpdate ? com.elmelix.unite.h5platform.R.string.force_update_tips
                            : com.elmelix.unite.h5platform.R.string.normal_update_tips))
                    .create();
        }
        // An already visible dialog is left alone, with its listener not reattached.
        if (tipsDialogUpdate.isShowing()) {
            return;
        }
        tipsDialogUpdate.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
                // Closes the dialog before opening the update assistant screen.
                updateAssistant();
            }
        });
        if (!tipsDialogUpdate.isShowing()) {
            tipsDialogUpdate.show();
        }
    }

    private void updateAssistant() {
        //启动更新
        Intent mIntent = new Intent();
        // Opens the target screen through an implicit action string, passing the pageKey extra.
        mIntent.setAction("com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity");
        mIntent.putExtra("pageKey", 128); // 更新助手
        startActivity(mIntent);
    }

    @Override
    public int getRequestCode() {
        // Returns the requestcode extra, or 0 when it is missing or there is no intent.
        if (getIntent() != null) {
            return getIntent().getIntExtra("requestcode", 0);
        }
        return 0;
    }
}
