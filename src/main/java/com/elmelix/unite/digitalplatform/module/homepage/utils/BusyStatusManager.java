/*
 * Keeps the courier's busy state in step with the server and with the shared MineViewModel.isBusy
 * switch. checkOps must run first: it reads an operations setting, shows or hides the busy UI,
 * stores the result in mBusyOps and, when the feature is enabled, loads the current status once.
 * showBusyStatusDlg opens a dialog only while mBusyOps is true, and each button maps the dialog's
 * type and busyState to a status report sent through BusyStatusUtil. Replies are observed on the
 * main thread, where they set isBusy on success and adjust it on some failures.
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyStatusBean;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.BusyStatusDialog;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 繁忙状态管理类
 */
public class BusyStatusManager {

    /**
     * The last dialog created, kept so that a second request is dropped while one is still
     * showing.
     */
    private BusyStatusDialog dialog;

    /**
     * Set before the first query and never cleared in this class, so the singleton fetches the
     * status at most once in its lifetime.
     */
    private boolean isLoadBusyStatused;
    /**
     * Captured once at construction, so it stays the employee number of whoever was logged in when
     * getInstance was first called.
     */
    private String empNum;

    private boolean mBusyOps;
    /**
     * 私有构造
     */
    private BusyStatusManager() {
        empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily. JVM class initialization makes that creation happen only once.
     */
    private static class SingleHelp {
        private static BusyStatusManager manager = new BusyStatusManager();
    }

    public static BusyStatusManager getInstance() {
        return SingleHelp.manager;
    }

    /**
     * 获取繁忙状态
     */
    private void getBusyStatus() {
        if (isLoadBusyStatused) {
            return;
        }

        isLoadBusyStatused = true;
        BusyStatusUtil.getBusyStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusyStatusBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BusyStatusBean busyStatusBean) {
                        DigitalplatformLogUtils.d("[BusyStatusLog]getBusyStatus,busyStatusBean:" + busyStatusBean.toString());
                        if (busyStatusBean != null) {
                            int state = BusyStatusUtil.parseInt(busyStatusBean.getData().getStatus());

                            // parseInt returns -1 for an empty or unparseable status, and that is
                            // treated as 0, not busy. Any value other than 0 or 1 leaves isBusy
                            // unchanged.
                            if (state == -1) {
                                state = 0;
                            }

                            switch (state) {
                                case 0:
                                    MineViewModel.isBusy.set(false);
                                    break;
                                case 1:
                                    MineViewModel.isBusy.set(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e("[BusyStatusLog]getBusyStatus,onError:" + e);
                        // A failed query falls back to showing the switch as not busy.
                        MineViewModel.isBusy.set(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示繁忙状态弹框
     * @param bean
     */
    public void showBusyStatusDlg(BusyDlgBean bean) {
        DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg,BusyDlgBean:" + bean + ",mBusyOps:" + mBusyOps);
        // Nothing is shown until checkOps has enabled the feature, and a dialog already on screen
        // blocks a new one.
        if (bean == null || !mBusyOps) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        final int type = bean.type;
        dialog = new BusyStatusDialog(TopActivityStorage.getInstance().getTopActivity(), bean);
        dialog.setOnClickListner(new BusyStatusDialog.ClickListener() {
            @Override
            public void ok() {
                DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg dialog ok click");
                dialog.dismiss();
                // OK asks for the opposite of bean.busyState: state 1 reports 0, and any other
                // state reports 1. Both cases request a toast on failure.
                if (bean.busyState == 1) {
                    reportBusyState(type, 0, true, bean.tranceId);

                    if (type == 0) {
                        SfGatherBiz.tracePushOpenBusyState("0");
                    }
                } else {
                    reportBusyState(type, 1, true, bean.tranceId);

                    if (type == 1) {
                        // For type 1, the local time of turning busy on is stored per employee
                        // before the server confirms the change.
                        BusyStatusUtil.setLastOpenBusyTime(empNum, System.currentTimeMillis());
                        //埋点：设置繁忙
                        SfGatherBiz.traceBusySet(System.currentTimeMillis(), 0, "1");
                    }

                    if (type == 0) {
                        SfGatherBiz.tracePushBusySet("1");
                    }
                }
            }

            @Override
            public void middle() {
                dialog.dismiss();
                // The middle button reports status 2, the only value for which BusyStatusUtil
                // sends the trace id.
                reportBusyState(type, 2, true, bean.tranceId);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                // When busyState is 1, cancel reports 1 with toasts off. Otherwise only type 0
                // sends a report, of 0, and other types just set the switch to not busy locally
                // without a request.
                if (bean.busyState == 1) {
                    reportBusyState(type, 1, false, bean.tranceId);

                    if (type == 0) {
                        SfGatherBiz.tracePushOpenBusyState("1");
                    }
                } else {
                    if (type == 0) {
                        reportBusyState(type, 0, false, bean.tranceId);
                        SfGatherBiz.tracePushBusySet("0");
                    } else {
                        // 设置开关为false
                        MineViewModel.isBusy.set(false);
                    }
                }
                DigitalplatformLogUtils.d("[BusyStatusLog] showBusyStatusDlg cancel");
            }
        });
        dialog.show();
    }


    /**
     * 申请繁忙
     * @param type
     * @param busySate
     * @param isShowToast
     * @param tranceId
     */
    private void reportBusyState(final int type, final int busySate,
                                 final boolean isShowToast, String tranceId) {
        DigitalplatformLogUtils.d("[BusyStatusLog]reportBusyState,type:" + type + ",busySate:" + busySate);

        BusyStatusUtil.reportBusyStatus(busySate, tranceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConvertObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg reportBusyStatus success : " + result);
                        // On success the switch follows the requested value: 0 gives not busy,
                        // while 1 and 2 both give busy.
                        if (busySate == 0) {
                            MineViewModel.isBusy.set(false);
                        } else {
                            MineViewModel.isBusy.set(true);
                        }
                    }

                    @Override
                    public void onError(AppDataException error) {
                        // For a type 1 request made with toasts on, a failure sets the switch to
                        // the opposite of the requested value; for example, a failed request for 1
                        // leaves the switch off.
                        if (isShowToast) {
                            ToastUtil.showLong(error.getMessage());

                            if (type == 1) {
                                if (busySate == 0) {
                                    MineViewModel.isBusy.set(true);
                                } else {
                                    MineViewModel.isBusy.set(false);
                                }
                            }
                        }

                        // Type 0 failures always show a toast, and two errno codes from
                        // BusyStatusUtil set the switch. OPEN_BUSY_ALLOW_NO sets it to not busy,
                        // OFF_BUSY_ALLOW_NO sets it to busy, and any other code leaves it as it
                        // was.
                        if (type == 0) {
                            ToastUtil.showLong(error.getMessage());
                            if (BusyStatusUtil.OPEN_BUSY_ALLOW_NO.equals(error.getErrCode())) {
                                MineViewModel.isBusy.set(false);
                            } else if (BusyStatusUtil.OFF_BUSY_ALLOW_NO.equals(error.getErrCode())) {
                                MineViewModel.isBusy.set(true);
                            }
                        }

                        DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg reportBusyStatus failue : " + error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 繁忙状态运营配置是否开关打开
     * @param minepayOps
     * @return 是否打开繁忙状态
     */
    public boolean checkOps(DispositionMsgDto minepayOps) {
        if (minepayOps == null) {
            mBusyOps = false;
            // 关闭繁忙状态UI，弹框
            MineViewModel.isShowBusyUI.set(false);
            DigitalplatformLogUtils.d("[BusyStatusLog]checkBusyStatus minepayOps == null");
        } else {
            // Only a dispositionContent of exactly "1" enables the feature. A null setting or any
            // other content disables it and hides the busy UI.
            if ("1".equals(minepayOps.dispositionContent)) {
                mBusyOps = true;
                DigitalplatformLogUtils.d("[BusyStatusLog]checkBusyStatus minepayOps == 1");
                // 打开繁忙状态UI，弹框
                MineViewModel.isShowBusyUI.set(true);
                getBusyStatus();
            } else {
                mBusyOps = false;
                // 关闭繁忙状态UI，弹框
                MineViewModel.isShowBusyUI.set(false);
                DigitalplatformLogUtils.d("[BusyStatusLog]checkBusyStatus minepayOps == 0");
            }
        }

        return mBusyOps;
    }
}
