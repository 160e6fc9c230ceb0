/*
 * Fetches the AOI entries tied to the current courier and exposes them through aoiList. loadData
 * subscribes to getBelongAoi on an io thread and observes on the main thread. It posts the list
 * when it has entries, or null when the list is empty, missing or the request fails. getBelongAoi
 * sends a POST with the courier's login id, department code and a yyyyMMdd date, and parses the
 * reply into AoiSearchResultBean.
 */
package com.elmelix.unite.digitalplatform.module.map.vm;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiSearchResultBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AddressFeedbackVM extends BaseViewModel {
    /**
     * Holds a non-empty list, or null when there are no entries or the request failed.
     */
    public MutableLiveData<List<AoiSearchResultBean.DataDTO>> aoiList = new MutableLiveData<>();
    private static final String AOI_GET_URL = "/sgs-gateway-sync/routeService/sds/queryAoiByLoginId";

    public void loadData() {
        getBelongAoi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AoiSearchResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AoiSearchResultBean aoiCorrectBean) {
                        // A null list and an empty one both take the null branch, so observers
                        // only have to handle null, never an empty list.
                        if (aoiCorrectBean.getData() != null && aoiCorrectBean.getData().size() > 0) {
                            aoiList.postValue(aoiCorrectBean.getData());
                        } else {
                            aoiList.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e("[AreaManager]AddressFeedbackVM onError == " + e);
                        aoiList.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Observable<AoiSearchResultBean> getBelongAoi() {
        // Courier data is captured when the Observable is built, so a later user switch does not
        // change a request that is already built.
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        return Observable.<AoiSearchResultBean>create(emitter -> {
            try {
                // The date is formatted as eight digits: year, then month, then day.
                String dateStr = DateUtils.getCustomTime("yyyyMMdd");
                HashMap<String, Object> param = new HashMap<>();
                // These values go in the request body rather than in a query string, unlike the
                // correction page request.
                param.put("loginid", courierUserInfo.getEmpNum());
                param.put("deptCode", courierUserInfo.getDeptCode());
                param.put("date", dateStr);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostHttpHost())
                        .setBodyParam(param)
                        .setUrl(AOI_GET_URL);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int i, String result) {
                        // The reply is parsed into AoiSearchResultBean and emitted once, followed
                        // by completion.
                        AoiSearchResultBean aoiSearchResultBean = GsonUtils.json2Bean(result, AoiSearchResultBean.class);
                        emitter.onNext(aoiSearchResultBean);
                        emitter.onComplete();
                        DigitalplatformLogUtils.d("[AreaManager]getBelongAoi result == " + result);
                    }

                    @Override
                    public void onFailed(int i, String error, String msg) {
                        // Request failures become a BaseException carrying the error text and
                        // message, which loadData turns into a null post.
                        emitter.onError(new BaseException(error, msg));
                        DigitalplatformLogUtils.e("[AreaManager]getBelongAoi onError == " + msg);
                    }
                });
            } catch (Exception e) {
                DigitalplatformLogUtils.e("[AreaManager]getBelongAoi == " + e);
            }
        });
    }
}
