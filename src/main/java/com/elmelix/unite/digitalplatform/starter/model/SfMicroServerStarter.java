/*
 * Opens WebViewActivity for an H5 service, either one from the micro-service registry or a gateway
 * page given only by name. startApp builds a fragment-style parameter from payload, taskId and
 * param, then takes serviceId, version and host address from the bean or from fields. It puts them
 * as extras on the shared intent, clears one database table in the background for one serviceId,
 * records a tracing event, and launches either for a result or in a new task.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmelix.basestore.microservice.MicroServiceDbHelper;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Base64;

public class SfMicroServerStarter extends Starter {

    /**
     * Used for a service found in the registry; its bean supplies title, id, version and host.
     */
    public SfMicroServerStarter(String appName, MicroServiceBean h5Service, Context context) {
        super(context);
        this.appName = appName;
        this.h5Service = h5Service;
    }

    /**
     * 第三方H5网关
     */
    public SfMicroServerStarter(String appName, Context context) {
        // Without a bean, serviceId becomes appName, resources are flagged independent, and the
        // host comes from setHostUrl.
        super(context);
        this.appName = appName;
    }

    @Override
    public void startApp() {
        if (clickShake) {
            DigitalplatformLogUtils.d("500ms invert can't start same app %s", appName);
            return;
        }
        Context mContext = this.contextWeakReference.get();
        // This local hostUrl shadows the field, which is read below as this.hostUrl.
        String parms = "";
        String hostUrl = "";
        if (!StringUtils.isEmpty(payload)) {
            // Example: payload "abc" with taskId "7" and param "&x=1" gives "#/?payload=" + Base64
            // of "abc" + "&taskId=7&x=1"; taskId is dropped when payload is empty.
            parms = "#/?payload=" + Base64.encode(payload.getBytes());
            if (!StringUtils.isEmpty(taskId)) {
                parms += "&taskId=" + taskId;
            }
        }
        // param is appended raw even without a payload, so payload "" with param "&a=1" yields
        // just "&a=1".
        if (!StringUtils.isEmpty(param)) {
            parms += param;
        }

        String serviceId;
        boolean independentResource;
        // Bean values override any title or xVersion set through setters.
        if (h5Service != null) {
            title = h5Service.getName();
            serviceId = h5Service.getAppId();
            xVersion = h5Service.getVersion();
            // Only channel 1 marks the resource independent and supplies the bean's index as host;
            // other channels send an empty hostUrl.
            independentResource = h5Service.getChannel() == 1;
            hostUrl = h5Service.getChannel() == 1 ? h5Service.getIndex() : "";
        } else {
            serviceId = appName;
            independentResource = true;
            if (!TextUtils.isEmpty(this.hostUrl)) {
                hostUrl = this.hostUrl;
            }
        }

        this.intent.setClass(mContext, WebViewActivity.class);
        this.intent.putExtra("titleName", StringUtils.isEmpty(title) ? "" : title);
        this.intent.putExtra("param", StringUtils.isEmpty(parms) ? "" : parms);
        this.intent.putExtra("serviceId", StringUtils.isEmpty(serviceId) ? "" : serviceId);
        this.intent.putExtra("Xversion", StringUtils.isEmpty(xVersion) ? "" : xVersion);
        this.intent.putExtra("local_html", "");
        this.intent.putExtra("canback", true);
        this.intent.putExtra("add_param", "");
        this.intent.putExtra("userInfo", StringUtils.isEmpty(userInfo) ? "" : userInfo);
        this.intent.putExtra("independentResource", independentResource);
        this.intent.putExtra("requestcode", requestCode);

        hostUrl = StringUtils.isEmpty(hostUrl) ? "" : hostUrl;
        // The page is appended as a hash route: hostUrl "H" with appStartPage "list" gives
        // "H#/list"; without a host, appStartPage is ignored.
        if (!TextUtils.isEmpty(hostUrl) && !TextUtils.isEmpty(appStartPage)) {
            hostUrl += "#/" + appStartPage;
        }
        this.intent.putExtra("hostUrl", hostUrl);
        // 不需要关闭按钮直接关闭页面
        this.intent.putExtra("finish_show_title", true);
        // 是否显示反馈
        if (AppRepo.isShowH5RightTitle(serviceId)) {
            this.intent.putExtra("titleRightText", "反馈");
        }

        DigitalplatformLogUtils.d("SfMicroServerStarter service id : " + serviceId +
                " independent : " + independentResource +
                " title : " + title);

        /*删除所有异常排查记录*/
        if ("awsmTask".equals(serviceId)) {
            Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao().deleteAll();
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            Observer<Integer> observer = new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer s) {
                    DigitalplatformLogUtils.d("deleteExcAll,onNext:" + s);
                }

                @Override
                public void onError(Throwable e) {
                    DigitalplatformLogUtils.d("deleteExcAll,e:" + e);
                }

                @Override
                public void onComplete() {

                }
            };
            observable.subscribe(observer);
        }

        // The tracing label falls back to serviceId when no title is known.
        SfGatherBiz.tracePluginStartEvent(StringUtils.isEmpty(title) ? serviceId : title,
                serviceId,
                !StringUtils.isEmpty(xVersion) ? xVersion : "",
                sourceType, 2, fromType,
                SfMicroServerStarter.class);
        // 根据启动环境来设定
        if (requestCode > 0 && mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(this.intent, requestCode);
        } else {
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(this.intent);
        }
    }
}
