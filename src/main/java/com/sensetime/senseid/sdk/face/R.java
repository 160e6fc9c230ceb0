package com.sensetime.senseid.sdk.face;

public final class R {
    private R(){

    }
}
