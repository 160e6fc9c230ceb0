/*
 * Fetches AOI area data from the backend gateway and wraps each callback-based request in an
 * RxJava Observable. Every Observable is built with Observable.create, so a request is sent only
 * when something subscribes, and again on each new subscription. On success it emits the parsed
 * bean, or the raw string, followed by onComplete; on failure it emits a BaseException built from
 * the error code and message. Only loadPoiInfo applies io and main-thread schedulers itself, while
 * getBasicInfoBeanLiveData adds them to getAoiAreaBasic and pushes the result into one shared
 * LiveData field.
 */
package com.elmelix.unite.digitalplatform.module.map.repository;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiSerachTimeBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiareaResourceinfoBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MelraVanRepository {
  /**
   * Gateway paths, each appended to the host from HostManagerUtil.getHostHttpHost(); these two are
   * sent as GET requests with query parameters.
   */
  public static final String AOI_AREA_BASICINFO_URL = "/sgs-gateway-sync/routeService/get/sds/aoiAreaBasicInfo";
  public static final String AOI_AREA_RESOURCE_INFO_URL = "/sgs-gateway-sync/routeService/get/sds/aoiAreaResourceInfo";

  /**
   * These two are sent as POST requests with body parameters.
   */
  public static final String AOI_CHECK_AND_SUBMIT_URL = "/sgs-gateway-sync/syncdigitalquery/gisAoiCheckAndSubmit";
  public static final String AOI_TIME_URL = "/sgs-gateway-sync/routeService/gis/getGisAoiTime";

  /**
   * Shared by every call to getBasicInfoBeanLiveData, so it holds the last parsed bean, or null
   * after a failed request.
   */
  public MutableLiveData<AoiAreaBasicInfoBean> basicInfoBeanLiveData = new MutableLiveData<>();

  /**
   * 获取aoi基础信息
   */
  public MutableLiveData<AoiAreaBasicInfoBean> getBasicInfoBeanLiveData() {
    // Each call sends a new request and returns the same LiveData at once, before any result
    // arrives; observers see the value when setValue runs.
    getAoiAreaBasic()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<AoiAreaBasicInfoBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(AoiAreaBasicInfoBean infoBean) {
              // setValue is allowed here because observeOn moved delivery to the main thread.
              basicInfoBeanLiveData.setValue(infoBean);
          }

          @Override
          public void onError(Throwable e) {
              // A failed request stores null, so observers must read null as failure.
              basicInfoBeanLiveData.setValue(null);
            DigitalplatformLogUtils.e("[AreaManager]getBasicInfoBeanLiveData onError == " + e);

          }

          @Override
          public void onComplete() {

          }
        });
    return basicInfoBeanLiveData;
  }

  /**
   * 获取区域的基础信息
   */
  public Observable<AoiAreaBasicInfoBean> getAoiAreaBasic() {
      // User info is read when this method is called, not on subscribe, so a later subscription
      // still uses the employee number and department code captured here.
      CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
      return Observable.create(new ObservableOnSubscribe<AoiAreaBasicInfoBean>() {
          @Override
          public void subscribe(ObservableEmitter<AoiAreaBasicInfoBean> emitter) throws Exception {
              // Exceptions thrown while building or sending the request are only logged here and
              // are not passed to the emitter.
              try {
                  ComRequestConfig requestConfig = new ComRequestConfig();
                  requestConfig.setHost(HostManagerUtil.getHostHttpHost())
                          .setUrl(AOI_AREA_BASICINFO_URL + "?loginid=" + courierUserInfoBean.getEmpNum() + "&dept_code=" + courierUserInfoBean.getDeptCode());
                  ComRequestManager.sendGetHttpRequest(requestConfig, new ICallBack() {
                      @Override
                      public void onSuccess(int taskId, String result) {
                          // onNext must come before onComplete, because events sent after
                          // completion are ignored.
                          AoiAreaBasicInfoBean basicInfoBean = GsonUtils.json2Bean(result, AoiAreaBasicInfoBean.class);
                          emitter.onNext(basicInfoBean);
                          emitter.onComplete();
                          DigitalplatformLogUtils.d("[AreaManager]getBasicInfoBeanLiveData result == " + result);
                      }

                      @Override
                      public void onFailed(int taskId, String errorCode, String msg) {
                          // The server's error code and message both go into the BaseException
                          // handed to subscribers.
                          emitter.onError(new BaseException(errorCode, msg));
                          DigitalplatformLogUtils.e("[AreaManager]getAoiAreaBasic onError == " + msg);

                      }
                  });

              } catch (Exception e) {
                  DigitalplatformLogUtils.e("[AreaManager]getAoiAreaBasic == " + e);
              }

          }
      });
  }

  /**
   * 获取区域下的所有点位信息
   */
  public Observable<AoiareaResourceinfoBean> loadPoiInfo(String aoiAreaId, int type) {
    // Start time is taken when loadPoiInfo is called, so the traced duration covers any wait
    // before subscription plus the request and JSON parsing; a call at 1000 ms with success at
    // 1350 ms traces "350".
    long startT = System.currentTimeMillis();
    // Unlike the other factories, this one already subscribes on the io scheduler and delivers on
    // the main thread, so callers need not add schedulers.
    return Observable.create(new ObservableOnSubscribe<AoiareaResourceinfoBean>() {
        @Override
        public void subscribe(ObservableEmitter<AoiareaResourceinfoBean> emitter) throws Exception {
            try {
                ComRequestConfig requestConfig = new ComRequestConfig();
                requestConfig.setHost(HostManagerUtil.getHostHttpHost())
                        .setUrl(AOI_AREA_RESOURCE_INFO_URL + "?aoi_area_id=" + aoiAreaId + "&type=" + type);
                ComRequestManager.sendGetHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        AoiareaResourceinfoBean pointBean = GsonUtils.json2Bean(result, AoiareaResourceinfoBean.class);

                        emitter.onNext(pointBean);
                        emitter.onComplete();
                        long endT = System.currentTimeMillis();
                        long timeS = endT - startT;
                        // Timing is traced only on success; the failure path records no duration.
                        SfGatherBiz.traceAoiTime(String.valueOf(timeS));
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        emitter.onError(new BaseException(errorCode, msg));
                        DigitalplatformLogUtils.e("[AreaManager]loadPoiInfo  msg == " + msg);

                    }
                });
            } catch (Exception e) {
                DigitalplatformLogUtils.e("[AreaManager]loadPoiInfo == " + e);
            }
        }
    }).subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 根据aoi调用工作时间接口
   */
  public Observable<AoiSerachTimeBean> getAoiTime(String aoi) {
      // No schedulers are applied here, so the caller decides where the subscription runs and
      // where results are delivered.
      return Observable.create(new ObservableOnSubscribe<AoiSerachTimeBean>() {
          @Override
          public void subscribe(ObservableEmitter<AoiSerachTimeBean> emitter) throws Exception {
              try {
                  ComRequestConfig requestConfig = new ComRequestConfig();
                  // The aoi value goes in the POST body under the key "aoi_id", not in the URL.
                  requestConfig.setHost(HostManagerUtil.getHostHttpHost())
                          .setUrl(AOI_TIME_URL)
                          .setBodyParam("aoi_id", aoi);
                  ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                      @Override
                      public void onSuccess(int taskId, String result) {
                          // The response JSON is parsed into AoiSerachTimeBean before it is
                          // emitted.
                          AoiSerachTimeBean timeBean = GsonUtils.json2Bean(result, AoiSerachTimeBean.class);

                          emitter.onNext(timeBean);
                          emitter.onComplete();
                      }

                      @Override
                      public void onFailed(int taskId, String errorCode, String msg) {
                          emitter.onError(new BaseException(errorCode, msg));
                          DigitalplatformLogUtils.e("[AreaManager]getAoiTime onError == " + msg);

                      }
                  });
              } catch (Exception e) {
                  DigitalplatformLogUtils.e("[AreaManager]getAoiTime == " + e);
              }
          }
      });
  }

  /**
   * 提交工作与接待时间
   */
  public Observable<String> submitAoiTime(String aoi, String aoiName, String workNoInTime, String restNoInTime, boolean aoiChange) {
      // As with getAoiTime, the caller must apply schedulers.
      return Observable.create(new ObservableOnSubscribe<String>() {
          @Override
          public void subscribe(ObservableEmitter<String> emitter) throws Exception {
              try {
                  ComRequestConfig requestConfig = new ComRequestConfig();
                  // aoiChange is sent as a boolean body value alongside the four string values.
                  requestConfig.setHost(HostManagerUtil.getHostHttpHost())
                          .setUrl(AOI_CHECK_AND_SUBMIT_URL)
                          .setBodyParam("aoi", aoi)
                          .setBodyParam("aoiName", aoiName)
                          .setBodyParam("workNoInTime", workNoInTime)
                          .setBodyParam("restNoInTime", restNoInTime)
                          .setBodyParam("aoiChange", aoiChange);
                  ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {

                      @Override
                      public void onSuccess(int taskId, String result) {
                          // The raw response string is emitted without parsing, and the subscriber
                          // interprets it.
                          emitter.onNext(result);
                          emitter.onComplete();
                      }

                      @Override
                      public void onFailed(int taskId, String errorCode, String msg) {
                          emitter.onError(new BaseException(errorCode, msg));
                          DigitalplatformLogUtils.e("[AreaManager]submitAoiTime onError == " + msg);

                      }
                  });
              } catch (Exception e) {
                  DigitalplatformLogUtils.e("[AreaManager]submitAoiTime == " + e);

              }
          }
      });
  }
}
