package com.elmelix.hybridbridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The page's message bridge. {@link #init} exposes it to the page as {@code window.FBoxBridge}; the page calls
 * {@code FBoxBridge.postMessage(json)} with a {@link JsMessage}. The action registered under the message's
 * {@code action} runs on the main thread; each result it posts on {@link RxBus} goes back to the page's
 * {@code FBox.onResult(callbackId, json)} with its own call's id: a result posted while the action runs
 * answers that call, a later one the oldest call still waiting. Actions that never answer leave no id waiting.
 */
public class JsBridge {

    private static final String TAG = "JsBridge";
    public static final String JS_OBJECT = "FBoxBridge";
    public static final String JS_CALLBACK = "FBox.onResult";
    /** Actions that post no result. */
    private static final List<String> NO_RESULT = Arrays.asList("isShowBar", "call", "jsh5toplugin");

    private static volatile JsBridge instance;

    private final Map<String, Class<? extends JsAction>> actions = new HashMap<>();
    private final LinkedList<String> pendingCallbacks = new LinkedList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Activity activity;
    private WebView webView;
    private Disposable resultDisposable;
    /** The id of the call whose action is running, until it answers. */
    private String runningCallback;

    public static JsBridge getInstance() {
        if (instance == null) {
            synchronized (JsBridge.class) {
                if (instance == null) {
                    instance = new JsBridge();
                }
            }
        }
        return instance;
    }

    public JsBridge init(Activity activity, WebView webView) {
        destroy();
        this.activity = activity;
        this.webView = webView;
        webView.addJavascriptInterface(this, JS_OBJECT);
        resultDisposable = RxBus.getInstance().toObservable(HandleResult.class)
                .map(result -> Pair.create(takeCallbackId(), result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> sendResult(p.first, p.second), e -> Log.e(TAG, "result", e));
        return this;
    }

    public JsBridge addJsAction(String name, Class<? extends JsAction> actionClass) {
        actions.put(name, actionClass);
        return this;
    }

    @JavascriptInterface
    public void postMessage(final String json) {
        mainHandler.post(() -> dispatch(json));
    }

    void dispatch(String json) {
        Activity current = activity;
        if (current == null) {
            return;
        }
        JsMessage message;
        try {
            message = gson.fromJson(json, JsMessage.class);
        } catch (RuntimeException e) {
            Log.e(TAG, "bad message", e);
            return;
        }
        if (message == null || message.getAction() == null) {
            return;
        }
        Class<? extends JsAction> actionClass = actions.get(message.getAction());
        if (actionClass == null) {
            Log.w(TAG, "no action " + message.getAction());
            return;
        }
        String callbackId = message.getCallbackId() == null ? "" : message.getCallbackId();
        runningCallback = callbackId;
        try {
            actionClass.newInstance().handle(current, json);
        } catch (InstantiationException | IllegalAccessException e) {
            Log.e(TAG, "action " + message.getAction(), e);
        }
        synchronized (pendingCallbacks) {
            if (runningCallback != null && !NO_RESULT.contains(message.getAction())) {
                pendingCallbacks.add(callbackId);
            }
            runningCallback = null;
        }
    }

    private String takeCallbackId() {
        synchronized (pendingCallbacks) {
            String id = runningCallback;
            if (id != null && Looper.myLooper() == Looper.getMainLooper()) {
                runningCallback = null;
                return id;
            }
            return pendingCallbacks.isEmpty() ? "" : pendingCallbacks.removeFirst();
        }
    }

    private void sendResult(String callbackId, HandleResult result) {
        if (webView == null) {
            return;
        }
        Object data = result.getData();
        String json = data instanceof String ? (String) data : gson.toJson(data);
        webView.evaluateJavascript(JS_CALLBACK + "(" + gson.toJson(callbackId) + "," + gson.toJson(json) + ")", null);
    }

    public void destroy() {
        if (resultDisposable != null) {
            resultDisposable.dispose();
            resultDisposable = null;
        }
        if (webView != null) {
            webView.removeJavascriptInterface(JS_OBJECT);
        }
        synchronized (pendingCallbacks) {
            pendingCallbacks.clear();
        }
        activity = null;
        webView = null;
    }
}
