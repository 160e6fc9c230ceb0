/*
 * Handles takephoto by storing the requested compression settings in public static fields,
 * requesting storage and camera permission, and then opening CameraActivity for a result under
 * request code 10001. Nothing is posted from here.
 */
package com.elmelix.webviewservice.iml;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.elmelix.camera.CameraActivity;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.webviewservice.entity.JsMsgPhotoEntity;

public class JsTakePhoto extends JsAction {

    public static final String ACTION = "takephoto";
    public static boolean isCompress = false;
    public static int width = 480;
    public static int hight = 800;

    public JsTakePhoto() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        JsMsgPhotoEntity photoEntity = (new Gson()).fromJson(jsonStr, JsMsgPhotoEntity.class);
        // Defaults are reset on every call, so a request without data or with compression off
        // leaves 480 by 800 and isCompress false. For example, iscompress true with width 720 and
        // height 0 gives 720 by 800.
        width = 480;
        hight = 800;
        isCompress = false;
        if (photoEntity != null && photoEntity.getData() != null) {
            isCompress = photoEntity.getData().isIscompress();
            if (isCompress) {
                if (photoEntity.getData().getWidth() != 0) {
                    width = photoEntity.getData().getWidth();
                }
                if (photoEntity.getData().getHeight() != 0) {
                    hight = photoEntity.getData().getHeight();
                }
            }
        }
        // The camera opens right after this request, without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10000);
        }
        Intent intent = new Intent(context, CameraActivity.class);
        context.startActivityForResult(intent, 10001);
    }
}
