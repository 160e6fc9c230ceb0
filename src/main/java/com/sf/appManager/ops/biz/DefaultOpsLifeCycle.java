/*
 * Supplies a do-nothing implementation of the OpsLifecycle callbacks: fetch start, received data,
 * success, failure, save, push, change, parse and get. Each method body here is empty, so a
 * listener can extend this class and override only the events it cares about.
 */
package com.sf.appManager.ops.biz;

public class DefaultOpsLifeCycle implements OpsLifecycle {

    @Override
    public void onStartFetchOps() {

    }

    /**
     * 请求接口成功后回调该方法
     *
     * @param response 请求接口返回的数据
     */
    @Override
    public void onReceivedOpsData(int reqSource, String response) {

    }

    @Override
    public void onFetchSuccess(String data) {

    }

    @Override
    public void onFailed(int reqSource, String response) {

    }

    @Override
    public void onSavedOps(String data) {

    }

    /**
     * 接收到ops推送的配置数据
     */
    @Override
    public void onReceivedPushData(int type, String opsName, String data) {

    }

    /**
     * Ignores both arguments; subclasses decide what changeType values mean.
     */
    @Override
    public void onModifiedOps(int changeType, String filterName) {

    }

    /**
     * 解析ops配置，至app内
     *
     * @param result     远程拉取ops后返回的数据
     * @param filterName 过滤的数据名称
     */
    @Override
    public void onParseConfigOps(String result, String filterName) {

    }

    /**
     * 监听本地ops配置变更
     *
     * @param opsName 发生变化的ops配置名称
     * @param opsData ops新值
     */
    @Override
    public void onOpsValueChanged(String opsName, String opsData) {

    }

    /**
     * Empty default; key, sourceType and opsData are passed through unread.
     */
    @Override
    public void onGetOpsSuccess(String key, int sourceType, String opsData) {

    }
}
