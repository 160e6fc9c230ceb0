package com.elmelix.unite.h5platform.tencent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Face-verify pages ask the file chooser for a video with the accept type "video/webank": this helper
 * records it with the front camera and hands the file back to the page. Other file choosers are not its.
 */
public class WBH5FaceVerifySDK {

    public static final String ACCEPT_TYPE = "video/webank";
    public static final int VIDEO_REQUEST = 0x11;

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    private ValueCallback<Uri> callbackBelow21;
    private ValueCallback<Uri[]> callback21;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (!ACCEPT_TYPE.equals(acceptType)) {
            return false;
        }
        callbackBelow21 = uploadMsg;
        startRecord(activity);
        return true;
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        if (types == null || types.length == 0 || !ACCEPT_TYPE.equals(types[0])) {
            return false;
        }
        callback21 = filePathCallback;
        startRecord(activity);
        return true;
    }

    /** Hands the recorded video to the waiting page; true when the result was this helper's. */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (callback21 != null) {
            callback21.onReceiveValue(uri == null ? null : new Uri[]{uri});
            callback21 = null;
        }
        if (callbackBelow21 != null) {
            callbackBelow21.onReceiveValue(uri);
            callbackBelow21 = null;
        }
        return true;
    }

    private void startRecord(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }
}
