/*
 * Turns a Java interface into a dynamic proxy in which every method call becomes a cold
 * Observable<String> around ComRequestManager.sendHttpRequest. A method's ApiSubscribe annotation
 * can override the URL, choose GET instead of the default POST, and move delivery to the Android
 * main thread. Callers must pass a ComRequestConfig as the first argument of each interface
 * method.
 */
package com.elmelix.unite.business.base.net;

import android.text.TextUtils;

import com.sf.network.http.engine.HttpNet;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 只是简单的在ComRequestManager的基础上加了一层Observable, 在create方法中
 *
 */
public class ApiGenerator {
    public final static String HTTP_METHOD_GET = "GET";
    public final static String HTTP_METHOD_POST = "POST";

    /**
     * All calls on the proxy go through invoke, including equals, hashCode and toString, so only
     * the interface's request methods should be called on it.
     */
    public static <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            // Arguments after the first are ignored. The method's declared return type must accept
            // an Observable<String>.
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) {
                return createInner((ComRequestConfig) args[0], method);
            }
        });
    }

    /**
     * The annotation URL is written into the caller's config as soon as the proxy method is
     * called, not when the Observable is subscribed.
     */
    private static Observable<String> createInner(final ComRequestConfig config, final Method method) {
        final ApiSubscribe annotation = method.getAnnotation(ApiSubscribe.class);
        if (null != annotation && !TextUtils.isEmpty(annotation.url())) {
            config.setUrl(annotation.url());
        }
        // Observable.create runs subscribe once per subscriber, so subscribing twice sends two
        // HTTP requests.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // POST unless the annotation's method is exactly "GET". The comparison is
                // case-sensitive, so "get" still posts.
                HttpNet.HttpMethod httpMethod = HttpNet.HttpMethod.METHOD_POST;
                if (null != annotation) {
                    if (HTTP_METHOD_GET.equals(annotation.method())) {
                        httpMethod = HttpNet.HttpMethod.METHOD_GET;
                    }
                }
                ComRequestManager.sendHttpRequest(config, httpMethod, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String json) {
                        // RxJava 2 rejects null items, so a null body is emitted as the text
                        // "null" before completing.
                        emitter.onNext(json == null ? "null" : json);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        // The failure is wrapped in AppDataException with the server code and
                        // message. ConvertObserver passes this type through unchanged.
                        AppDataException e = new AppDataException(errorCode, errorMsg);
                        emitter.onError(e);
                    }
                });
            }
        });
        // Only the delivery thread changes here. The thread that subscribes, and so sends the
        // request, is left to the caller.
        if (null != annotation && annotation.runOnUiThread()) {
            return observable.observeOn(AndroidSchedulers.mainThread());
        }
        return observable;
    }
}
