package com.elmelix.unite.digitalplatform.rim.module.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery for JS ("ImagePickerManager"). The callback gets
 * {uri, path} of the image, {didCancel: true}, or {error}.
 */
public class ImagePickerModule extends ReactContextBaseJavaModule {
    public static final int REQUEST_LAUNCH_CAMERA = 13001;
    public static final int REQUEST_LAUNCH_LIBRARY = 13002;

    private Callback mCallback;
    private File mCameraFile;

    public ImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                onResult(requestCode, resultCode, data);
            }
        });
    }

    @Override
    public String getName() {
        return "ImagePickerManager";
    }

    @ReactMethod
    public void launchCamera(ReadableMap options, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke(error("can't find current Activity"));
            return;
        }
        mCallback = callback;
        mCameraFile = new File(activity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_LAUNCH_CAMERA);
    }

    @ReactMethod
    public void launchImageLibrary(ReadableMap options, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke(error("can't find current Activity"));
            return;
        }
        mCallback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_LAUNCH_LIBRARY);
    }

    private void onResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_LAUNCH_CAMERA && requestCode != REQUEST_LAUNCH_LIBRARY) || mCallback == null) {
            return;
        }
        Callback callback = mCallback;
        mCallback = null;
        WritableMap response = Arguments.createMap();
        if (resultCode != Activity.RESULT_OK) {
            response.putBoolean("didCancel", true);
        } else if (requestCode == REQUEST_LAUNCH_CAMERA) {
            response.putString("uri", Uri.fromFile(mCameraFile).toString());
            response.putString("path", mCameraFile.getAbsolutePath());
        } else if (data != null && data.getData() != null) {
            response.putString("uri", data.getData().toString());
            response.putString("path", copyToCache(data.getData()));
        } else {
            response = error("no image returned");
        }
        callback.invoke(response);
    }

    private String copyToCache(Uri uri) {
        ReactApplicationContext context = getReactApplicationContext();
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static WritableMap error(String message) {
        WritableMap map = Arguments.createMap();
        map.putString("error", message);
        return map;
    }
}
