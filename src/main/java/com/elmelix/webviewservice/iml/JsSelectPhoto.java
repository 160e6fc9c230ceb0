/*
 * Handles selectphoto by opening a Matisse picker for videos or images, chosen by the request
 * type. Image requests also store compression settings in the public static fields width, hight
 * and isCompress, which stay set after the call returns. Video requests choose their request code
 * by whether Base64 output is wanted. Picked media return to the activity under that request code;
 * this handler posts nothing itself.
 */
package com.elmelix.webviewservice.iml;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.webviewservice.entity.JsMsgPhotoEntity;

import java.util.Set;

public class JsSelectPhoto extends JsAction {

    public static final String ACTION = "selectphoto";

    public static final String TYPE_VIDEO = "video";
    /**
     * Static, so these values are shared by all instances and kept until the next image request
     * resets them.
     */
    public static int width = 480;
    public static int hight = 800;
    public static boolean isCompress = false;

    public JsSelectPhoto() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        JsMsgPhotoEntity photoEntity = (new Gson()).fromJson(jsonStr, JsMsgPhotoEntity.class);
        if (photoEntity == null) {
            return;
        }
        if (photoEntity.getData() == null) {
            return;
        }
        JsMsgPhotoEntity.DataBean data = photoEntity.getData();
        // Any type other than video, including a missing one, takes the image branch.
        if (TYPE_VIDEO.equals(data.getType())) {
            // Video counts of zero or less are refused with a toast, while images turn zero into
            // one in imageSelect.
            if (data.getMaxCount() <= 0) {
                ToastUtil.showShort(R.string.toast_count_less_than_0);
                return;
            }
            // Only the request code differs between the two calls: 10004 when Base64 is requested
            // and 10003 when it is not.
            if (data.isGetBase64()) {
                videoSelect(context, data.getMaxCount(), 10004);
            } else {
                videoSelect(context, data.getMaxCount(), 10003);
            }
        } else {
            // Defaults are restored first so a previous request's settings do not carry over. For
            // example, iscompress true with width 0 and height 600 gives 480 by 600.
            width = 480;
            hight = 800;
            isCompress = false;
            isCompress = photoEntity.getData().isIscompress();
            // Custom sizes apply only when compression is on, and a width or height of zero keeps
            // its default.
            if (isCompress) {
                if (photoEntity.getData().getWidth() != 0) {
                    width = photoEntity.getData().getWidth();
                }
                if (photoEntity.getData().getHeight() != 0) {
                    hight = photoEntity.getData().getHeight();
                }
            }
            // The permission request is not awaited; the picker opens straight after, whether or
            // not storage and camera have been granted yet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10000);
            }
            imageSelect(context, data.getMaxCount(), 10002);
        }
    }

    public static void videoSelect(Activity context, int maxCount, int requestCode) {
        mediaSelect(context, MimeType.ofVideo(), maxCount, requestCode);
    }


    public static void imageSelect(Activity context,int maxCount, int requestCode) {
        // Zero becomes one, so the picker always allows at least one image.
        if (maxCount == 0) {
            maxCount = 1;
        }
        mediaSelect(context, MimeType.ofImageNormal(), maxCount, requestCode);
    }

    private static void mediaSelect(Activity context, Set<MimeType> mimeTypes, int maxCount, int requestCode) {
        // Shows a single media type in four portrait columns with camera capture off; maxCount
        // caps how many items can be picked.
        Matisse.from(context)
                .choose(mimeTypes, false)
                .countable(true)
                .capture(false)
                .maxSelectable(maxCount)
                .spanCount(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(30)
                .autoHideToolbarOnSingleTap(true)
                .forResult(requestCode);
    }
}
