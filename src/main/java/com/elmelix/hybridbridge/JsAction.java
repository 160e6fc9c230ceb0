package com.elmelix.hybridbridge;

import android.app.Activity;

/**
 * One action of the JS bridge, registered by name with {@link JsBridge#addJsAction}. It receives the whole
 * message JSON and posts its result, if any, as a {@link HandleResult} on {@link RxBus}.
 */
public abstract class JsAction {

    protected abstract void handleAction(Activity context, String jsonStr);

    void handle(Activity context, String jsonStr) {
        handleAction(context, jsonStr);
    }
}
