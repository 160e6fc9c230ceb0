package com.sf.appManager.ops.biz;

/** What open-ops tells its listeners; called on the main thread. */
public interface OpsLifecycle {

    void onStartFetchOps();

    void onReceivedOpsData(int reqSource, String response);

    void onFetchSuccess(String data);

    void onFailed(int reqSource, String response);

    void onSavedOps(String data);

    void onReceivedPushData(int type, String opsName, String data);

    void onModifiedOps(int changeType, String filterName);

    void onParseConfigOps(String result, String filterName);

    void onOpsValueChanged(String opsName, String opsData);

    void onGetOpsSuccess(String key, int sourceType, String opsData);
}
