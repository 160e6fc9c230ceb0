package com.cyrabex.qtsdk.ui.widget.scancode;

public interface CameraErrorCallback {
    void onException(CameraErrorException e);
}
