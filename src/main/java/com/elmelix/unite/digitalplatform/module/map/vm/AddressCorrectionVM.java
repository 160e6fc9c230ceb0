/*
 * Loads address-correction audit items for the current courier one page at a time and submits the
 * choices made on them. loadData runs getAddressCorrection on an io thread and publishes the page
 * through auditListData and totalCount, with null standing for an empty or failed page. submit
 * shows a loading dialog and turns checked items into a JSON body via postAddressCorrection. Each
 * success, error and empty case ends in finishActivity, which closes the dialog and finishes the
 * hosting AddressCorrectionActivity on the main thread. The loadingDialog field is shared between
 * submit and finishActivity.
 */
package com.elmelix.unite.digitalplatform.module.map.vm;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.base.AppContext;
import com.elmelix.thirdtaskplatform.widget.loadingdialog.view.LoadingDialog;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.activity.AddressCorrectionActivity;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiCorrectBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiResultPost;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 修正地址ViewModel
 */
public class AddressCorrectionVM extends BaseViewModel {
    public static final String ADDRESS_CORRECTION_GET_URL = "/sgs-gateway-sync/routeService/get/gis/empAoiAudit";
    public static final String ADDRESS_CORRECTION_SUBMIT_URL = "/sgs-gateway-sync/syncdigitalquery/gisEmpAoiSubmit";
    /**
     * Number of items requested per page; sent as pageSize in the query.
     */
    public static final int PAGE_SIZE = 10;
    public static final String KEY_AOI_RESULT = "key_aoi_result";
    public static final int AOI_REQUESTCODE = 10086;
    public static final int AOI_RESULTCODE = 10087;
    /**
     * Receives each loaded page, or null when the page is empty, the status is not 0 or the
     * request fails.
     */
    public MutableLiveData<List<AoiCorrectBean.ResultDTO.AuditListDTO>> auditListData = new MutableLiveData<>();
    /**
     * Updated only for a non-empty successful page, so otherwise it keeps the last total.
     */
    public ObservableField<Integer> totalCount = new ObservableField<>();
    private LoadingDialog loadingDialog;

    public void loadData(int mCurrentPage) {
        getAddressCorrection(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AoiCorrectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AoiCorrectBean aoiCorrectBean) {
                        // postValue is used even though this runs on the main thread; LiveData
                        // still delivers the value to observers, only on a later main-loop pass.
                        if (aoiCorrectBean.getStatus() == 0 && aoiCorrectBean.getResult().getAuditList().size() > 0) {
                            Integer total = aoiCorrectBean.getResult().getTotal();
                            totalCount.set(total);
                            auditListData.postValue(aoiCorrectBean.getResult().getAuditList());
                        } else {
                            auditListData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e("[AreaManager]AddressCorrectionVM onError == " + e);
                        auditListData.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Observable<AoiCorrectBean> getAddressCorrection(int currentPage) {
        // User data is read when the Observable is built, not when it is subscribed.
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        return Observable.<AoiCorrectBean>create(emitter -> {
            try {
                // The query string is built by hand. For example, employee E in department D
                // asking for page 2 gives ?employeeId=E&znoCode=D&pageNum=2&pageSize=10.
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostHttpHost())
                        .setUrl(ADDRESS_CORRECTION_GET_URL + "?" +
                                "employeeId=" + courierUserInfo.getEmpNum() +
                                "&znoCode=" + courierUserInfo.getDeptCode() +
                                "&pageNum=" + currentPage +
                                "&pageSize=" + PAGE_SIZE);
                ComRequestManager.sendGetHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int i, String result) {
                        // The raw reply is parsed into AoiCorrectBean before it is emitted.
                        AoiCorrectBean aoiCorrectBean = GsonUtils.json2Bean(result, AoiCorrectBean.class);
                        emitter.onNext(aoiCorrectBean);
                        emitter.onComplete();
                        DigitalplatformLogUtils.d("[AreaManager]getAddressCorrection result == " + result);
                    }

                    @Override
                    public void onFailed(int i, String error, String msg) {
                        emitter.onError(new BaseException(error, msg));
                        DigitalplatformLogUtils.e("[AreaManager]getAddressCorrection onFailed == " + msg);
                    }
                });
            } catch (Exception e) {
                DigitalplatformLogUtils.e("[AreaManager]getAddressCorrection == " + e);
                // Setup failures reach the subscriber as errors, so loadData posts null.
                emitter.onError(e);
            }
        });
    }

    public Observable<String> postAddressCorrection(List<AoiCorrectBean.ResultDTO.AuditListDTO> dataList) {
        return Observable.<String>create(emitter -> {
            try {
                List<AoiResultPost> postList = new ArrayList<>();
                // Only items whose checkedIndex is not -1 are sent. The chosen index goes out as
                // the tag, along with the task id and the check AOI.
                for (int i = 0; i < dataList.size(); i++) {
                    AoiCorrectBean.ResultDTO.AuditListDTO dto = dataList.get(i);
                    if (dto.getCheckedIndex() != -1) {
                        AoiResultPost post = new AoiResultPost();
                        post.setTag(dto.getCheckedIndex());
                        post.setTaskId(dto.getTaskId());
                        post.setCheckAoi(dto.getCheckAoi());
                        postList.add(post);
                    }
                }
                // With nothing checked, no request is made. The activity is closed and the emitter
                // gets no value, so submit's observer receives no callback.
                if (postList.size() < 1) {
                    finishActivity();
                    return;
                }
                // 生成Json 字符串
                String json = GsonUtils.array2Json(postList);
                // The list is serialised to one JSON string and sent as the single body field
                // "data".
                HashMap<String, Object> param = new HashMap<>();
                param.put("data", json);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostHttpHost())
                        .setBodyParam(param)
                        .setUrl(ADDRESS_CORRECTION_SUBMIT_URL);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int i, String result) {
                        DigitalplatformLogUtils.d("[AreaManager]postAddressCorrection result == " + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int i, String error, String msg) {
                        emitter.onError(new BaseException(error, msg));
                        DigitalplatformLogUtils.e("[AreaManager]postAddressCorrection onFailed == " + msg);
                    }
                });
            } catch (Exception e) {
                // Any exception here closes the activity without emitting. This includes a null
                // dataList failing on size().
                finishActivity();
                DigitalplatformLogUtils.e("[AreaManager]postAddressCorrection == " + e);
            }
        });
    }

    private void finishActivity() {
        // Posted to the main handler because callers may be on the io thread, such as the
        // no-selection path in postAddressCorrection.
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
                // Requires the view model's context to be an AddressCorrectionActivity; any other
                // context fails the cast.
                AddressCorrectionActivity context = (AddressCorrectionActivity) getContext();
                context.finish();
            }
        });
    }

    /**
     * 提交
     */
    public void submit(List<AoiCorrectBean.ResultDTO.AuditListDTO> dataList) {
        // The new dialog is kept in the field so finishActivity can close it later.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0)
                .setInterceptBack(false)
                .setLoadStyle(0).show();
        loadingDialog.show();
        // 判断如果没有选择任何地址，直接退出
        if (dataList != null && dataList.size() < 1) {
            finishActivity();
            return;
        }
        postAddressCorrection(dataList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String bean) {
                        DigitalplatformLogUtils.d("[AreaManager]submit bean == " + bean);
                        // Success shows a toast before closing; errors close without one.
                        ToastUtil.showShort(getContext().getResources().getString(R.string.com_user_sumit_success));
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e("[AreaManager]submit onError == " + e);
                        finishActivity();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
