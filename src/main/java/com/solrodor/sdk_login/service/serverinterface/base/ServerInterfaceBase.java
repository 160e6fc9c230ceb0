/*
 * Runs one network request per call: the constructor reads the context and the old-API flag from
 * the CasLoginSdk singleton. applyServer stores the request bean in a shared field and runs the
 * subclass's apply on a new thread. Subclasses build their URLs with urlHandler. Construction
 * throws if the SDK instance is null, so the SDK must be initialised before any subclass is
 * created.
 */
package com.solrodor.sdk_login.service.serverinterface.base;

import android.content.Context;

import com.solrodor.sdk_login.service.impl.CasLoginSdk;
import com.solrodor.sdk_login.service.impl.CasLoginSdkInitBean;

import okhttp3.MediaType;

/**
 * 此类是服务器通用接口的抽象类
 */

public abstract class ServerInterfaceBase<T extends RequestBean> {
    //封装了一次网络请求数据的bean
    protected T t;

    //Josn数据类型
    protected MediaType jsonType;

    //CasLoginSdk初始化时传入的信息Bean
    private CasLoginSdkInitBean casLoginSdkInitBean;

    //网络请求访问的Context
    protected Context context;

    //是否使用老版本接口
    protected boolean useOlderApi;

    public ServerInterfaceBase() {
        // 网络请求数据类型封装为JSON类型
        jsonType = MediaType.parse("application/json;charset=utf-8");

        //获取CasLoginSdk实例
        CasLoginSdk casLoginSdk = CasLoginSdk.getInstance();

        //判断CasLoginSdk是否初始化
        if (casLoginSdk == null)
            throw new IllegalStateException("CASLoginSdk未初始化，请在Application的onCreate方法中调用CasLoginSdk.getInstance().init()！");
        //获取CasLoginSdk初始化传入的信息Bean
        casLoginSdkInitBean = casLoginSdk.getCasLoginSdkInitBean();

        //获取Context
        context = casLoginSdkInitBean.getContext();

        //是否使用老版本接口
        useOlderApi = casLoginSdkInitBean.getUserOlderApi();
    }

    public void applyServer(final T requestBean) {
        // The context is taken from the init bean at construction, and a null here stops the
        // request before any thread is started.
        if (context == null)
            throw new IllegalStateException("创建网络请求时Context为空！");
        // The bean is stored before the thread starts because apply takes no arguments and reads
        // this field. A second call on the same instance replaces it.
        this.t = requestBean;
        new Thread(new Runnable() {
            @Override
            public void run() {
                apply();
            }
        }).start();
    }

    /**
     * 每一个网络请求类都需要重写此方法，在此方法中执行网络请求
     */
    protected abstract void apply();

    /**
     * 构造URL
     *
     * @param hostUrl    主机地址
     * @param path       路径
     * @param serviceStr 标志字符串
     */
    protected String urlHandler(String hostUrl, String path, String serviceStr) {
        // For example, host H, path "/cas/app/getConfig" and serviceStr S give H +
        // "/cas/app/getConfig?service=S". No encoding is applied to serviceStr.
        StringBuilder sb = new StringBuilder(hostUrl);
        sb.append(path).append("?service=").append(serviceStr);
        return sb.toString();
    }
}
