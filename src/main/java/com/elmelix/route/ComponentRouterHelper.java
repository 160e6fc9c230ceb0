/*
 * Builds an SFPR request from a module name and a RouterBean and dispatches it through one shared
 * instance. The public methods differ only in the call type they pass to onCall: the synchronous
 * one returns a PRResult, and the asynchronous ones return the call id issued by SFPR. Every path
 * first checks the module name, bean and action, then assembles the request in generateBuilder.
 */
package com.elmelix.route;

import com.sf.pr.core.component.IComponentCallback;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.unite.comui.utils.StringUtils;

/**
 * 组件调用工具类
 */

public class ComponentRouterHelper {

    /**
     * Call types that pick the branch taken in the two onCall overloads.
     */
    private static final int SYNC = 1;
    private static final int ASYNC = 2;
    private static final int ASYNC_CALLBACK = 3;
    private static final int ASYNC_MAIN_CALLBACK = 4;

    /**
     * 获取单例
     *
     * @return
     */
    public static ComponentRouterHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * sync call
     *
     * @param moduleName
     * @param bean
     * @return
     */
    public PRResult call(String moduleName, RouterBean bean) {
        // Goes through the three-argument onCall, the only overload that returns a PRResult.
        return onCall(moduleName, bean, ComponentRouterHelper.SYNC);
    }

    /**
     * async call
     *
     * @param moduleName
     * @param bean
     */
    public String callAsync(String moduleName, RouterBean bean) {
        // Passes a null callback; the ASYNC branch calls callAsync without one.
        return onCall(moduleName, bean, ComponentRouterHelper.ASYNC, null);
    }

    /**
     * async call
     *
     * @param moduleName
     * @param bean
     * @param callback
     */
    public String callAsync(String moduleName, RouterBean bean, IComponentCallback callback) {
        return onCall(moduleName, bean, ComponentRouterHelper.ASYNC_CALLBACK, callback);
    }

    /**
     * async call callback on main thread
     *
     * @param moduleName
     * @param bean
     * @param callback
     */
    public String callAsyncCallbackOnMainThread(String moduleName, RouterBean bean, IComponentCallback callback) {
        return onCall(moduleName, bean, ComponentRouterHelper.ASYNC_MAIN_CALLBACK, callback);
    }

    /**
     * 校验模块名与bean信息
     *
     * @param moduleName
     * @param bean
     */
    private boolean validate(String moduleName, RouterBean bean) {

        // A missing bean, or a blank module name or action, fails the check, since generateBuilder
        // reads all three.
        if (StringUtils.isBlank(moduleName) || bean == null || StringUtils.isBlank(bean.getAction())) {
            return false;
        }
        return true;
    }

    /**
     * 路由调用 ， 同步状态下直接返回结果
     *
     * @param moduleName
     * @param bean
     */
    private PRResult onCall(String moduleName, RouterBean bean, int callType) {
        PRResult result;
        // An invalid request is not dispatched; the caller gets an error PRResult instead of an
        // exception.
        if (!validate(moduleName, bean)) {
            String msg = " action or bean or module name is null , plz check !";
            result = PRResult.error(msg);
            return result;
        }

        SFPR sfpr = generateBuilder(moduleName, bean);
        // For any type other than SYNC the request is built but not sent, and success is reported
        // at once.
        if (callType != ComponentRouterHelper.SYNC) {
            //异步状态等待下次结果，本次直接返回成功;
            result = PRResult.success();
        } else {
            result = sfpr.call();
        }

        return result;
    }


    /**
     * 路由调用
     *
     * @param moduleName
     * @param bean
     * @param callType
     * @param callback
     */
    private String onCall(String moduleName, RouterBean bean, int callType, IComponentCallback callback) {
        String callId = "";
        // On invalid input the returned call id is the empty string and no request is built.
        if (!validate(moduleName, bean)) {
            return callId;
        }

        SFPR sfpr = generateBuilder(moduleName, bean);
        // There is no default branch, so a type outside the three async values returns the empty
        // call id without dispatching.
        switch (callType) {
            case ComponentRouterHelper.ASYNC:
                callId = sfpr.callAsync();
                break;
            case ComponentRouterHelper.ASYNC_CALLBACK:
                callId = sfpr.callAsync(callback);
                break;
            case ComponentRouterHelper.ASYNC_MAIN_CALLBACK:
                callId = sfpr.callAsyncCallbackOnMainThread(callback);
                break;
        }
        return callId;
    }


    /**
     * 组装Builder对象
     *
     * @param moduleName
     * @param bean
     * @return
     */
    private SFPR generateBuilder(String moduleName, RouterBean bean) {
        SFPR.Builder builder = SFPR.obtainBuilder(moduleName)
                .setActionName(bean.getAction())
                .setRouterBean(bean);
        // Context is optional on the bean and is set on the builder only when present.
        if (bean.getContext() != null) {
            builder.setContext(bean.getContext());
        }
        return builder.build();
    }


    /**
     * INSTANCE is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final ComponentRouterHelper INSTANCE = new ComponentRouterHelper();
    }

}
