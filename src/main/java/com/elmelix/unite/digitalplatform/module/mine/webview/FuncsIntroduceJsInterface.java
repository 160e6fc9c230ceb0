package com.elmelix.unite.digitalplatform.module.mine.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

/**
 * JS bridge "funcsIntroduce" of the function-introduction page: lets the page close its screen.
 */
public class FuncsIntroduceJsInterface {

    private final WeakReference<Activity> activityRef;

    public FuncsIntroduceJsInterface(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void back() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(activity::finish);
        }
    }
}
