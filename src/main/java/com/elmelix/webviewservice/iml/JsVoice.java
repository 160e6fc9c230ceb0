package com.elmelix.webviewservice.iml;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.utils.H5LogUtil;

/**
 * Action "voicebyandroid": opens the system sound recorder; WebViewActivity returns the recorded file
 * (request code 3333) to the page.
 */
public class JsVoice extends JsAction {

    public static final String ACTION = "voicebyandroid";
    public static final int REQUEST_CODE = 3333;

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        try {
            context.startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            H5LogUtil.e("JsVoice: no recorder");
        }
    }
}
