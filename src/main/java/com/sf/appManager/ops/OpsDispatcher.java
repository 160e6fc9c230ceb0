/*
 * A singleton that receives the config center's lifecycle callbacks and fans each one out to a
 * caller-supplied list of listeners. Each listener call is wrapped in its own Runnable and handed
 * to ThreadUtils.execFunMain. The loop over the list runs on the calling thread, while the
 * listener calls run wherever that helper runs them. Until setOpsLifeCycleListeners supplies a
 * non-empty list, callbacks only log. Arguments are captured as final parameters so the anonymous
 * Runnables can read them after the method returns. onStartFetchOps only logs and is never
 * forwarded, while onGetOpsSuccess forwards without logging.
 */
package com.sf.appManager.ops;

import com.sf.appManager.ops.biz.OpsLifecycle;
import com.sf.appManager.ops.utils.OpsConfigLogUtils;
import com.sf.appManager.ops.utils.ThreadUtils;

import java.util.List;

/**
 *
 * 配置中心自身所有回调进行统一分发.
 *
 */
public class OpsDispatcher implements OpsLifecycle {
    /**
     * Null until set; a null list and an empty list both make every forwarding method skip
     * dispatch.
     */
    private List<OpsLifecycle> listeners;

    /**
     * Stores the caller's list itself rather than a copy, so later additions or removals by the
     * caller change who gets notified; passing null stops all forwarding.
     */
    public void setOpsLifeCycleListeners(List<OpsLifecycle> mListeners) {
        listeners = mListeners;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization guarantees a single instance across threads.
     */
    private static class SingletonHolder {
        private static final OpsDispatcher INSTANCE = new OpsDispatcher();
    }

    public static OpsDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only logs; listeners are not told that a fetch started.
     */
    @Override
    public void onStartFetchOps() {
        OpsConfigLogUtils.d("onStartFetchOps...");
    }

    @Override
    public void onReceivedOpsData(final int type, final String result) {
        OpsConfigLogUtils.d("ops onReceivedOpsData type=%s  result:%s", type, result);

        // Both the null check and the size check are needed, because the field is unset before
        // setOpsLifeCycleListeners is called.
        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                // Each listener gets a separate posted task, so one listener's call is not bundled
                // with the others; for example, two listeners yield two execFunMain calls per
                // event.
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onReceivedOpsData(type, result);
                    }
                });
            }
        }

    }

    @Override
    public void onReceivedPushData(final int type, final String configName, final String configValue) {
        OpsConfigLogUtils.d("ops onReceivedPushOpsData type=%s  key:%s  value:%s", type, configName, configValue);

        // Same guard as the other forwarding methods: null or empty means the push is only logged.
        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onReceivedPushData(type, configName, configValue);
                    }
                });
            }
        }
    }

    @Override
    public void onFetchSuccess(final String result) {
        OpsConfigLogUtils.d("ops onFetchSuccess");

        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onFetchSuccess(result);
                    }
                });
            }
        }
    }

    @Override
    public void onFailed(final int type, final String errorMsg) {
        OpsConfigLogUtils.d("ops onFailed type=%s  errorMsg:%s", type, errorMsg);

        // Failures reach listeners the same way as successes, one posted Runnable each, carrying
        // the failure type and message unchanged.
        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onFailed(type, errorMsg);
                    }
                });
            }
        }
    }

    @Override
    public void onSavedOps(final String result) {
        OpsConfigLogUtils.d("onSavedOps result:%s", result);

        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onSavedOps(result);
                    }
                });
            }
        }
    }

    @Override
    public void onModifiedOps(final int type, final String result) {
        OpsConfigLogUtils.d("onModifiedOps type=%s  errorMsg:%s", type, result);

        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onModifiedOps(type, result);
                    }
                });
            }
        }
    }

    @Override
    public void onParseConfigOps(final String content, final String result) {
        OpsConfigLogUtils.d("onParseConfigOps content=%s  result:%s", content, result);

        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onParseConfigOps(content, result);
                    }
                });
            }
        }
    }

    @Override
    public void onOpsValueChanged(final String key, final String result) {
        OpsConfigLogUtils.d("onOpsValueChanged key=%s  result:%s", key, result);

        // Key and value are passed through as received; no filtering by key happens here, so every
        // listener sees every change.
        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onOpsValueChanged(key, result);
                    }
                });
            }
        }
    }

    /**
     * The only forwarding method that writes no log line before dispatching.
     */
    @Override
    public void onGetOpsSuccess(final String key, final int status, final String value) {

        if (listeners != null && listeners.size() > 0) {
            for (final OpsLifecycle lifecycle : listeners) {
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        lifecycle.onGetOpsSuccess(key, status, value);
                    }
                });
            }
        }
    }
}
