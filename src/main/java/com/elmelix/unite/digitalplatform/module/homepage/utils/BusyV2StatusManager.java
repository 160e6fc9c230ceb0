/*
 * Keeps a courier's busy/idle flag in step with a server, switched on or off by an OPS setting. A
 * caller first passes the setting to checkOps, which enables the feature, shows or hides the busy
 * UI and, when enabled, fetches the current status into MineViewModelV2.isBusy, at most once per
 * process. While the feature is enabled, showBusyStatusDlg shows a dialog for a BusyDlgBean. Each
 * button then sends a chosen state through reportBusyState, which writes the server result, or a
 * fallback, back into the same observable flag. Network calls run on the io scheduler and their
 * results are observed on the main thread.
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
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.BusyStatusDialog;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BusyV2StatusManager {

    /**
     * Set on the first fetch and never cleared, so getBusyStatus queries the server only once for
     * this singleton even if checkOps enables the feature again.
     */
    private boolean isLoadBusyStatused;
    /**
     * Captured once when the singleton is built and never reassigned. It is the key for the last
     * open-busy timestamp.
     */
    private String empNum;
    /**
     * Kept so that a second showBusyStatusDlg call is ignored while this dialog is still showing.
     */
    private BusyStatusDialog dialog;
    /**
     * Feature switch written only by checkOps; while it is false, showBusyStatusDlg does nothing.
     */
    private boolean mBusyOps;

    private BusyV2StatusManager() {
        empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
    }

    public static BusyV2StatusManager getInstance() {
        return SingleHelp.manager;
    }

    /**
     * Holder idiom: the JVM initialises this class, and so builds the instance, only on the first
     * getInstance call.
     */
    private static class SingleHelp {
        private static BusyV2StatusManager manager = new BusyV2StatusManager();
    }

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
                    public void onNext(BusyStatusBean s) {
                        DigitalplatformLogUtils.d("[BusyStatusLog]getBusyStatus,busyStatusBean:" + s.toString());
                        if (s != null) {
                            // A -1 from parseInt is folded into 0, so it shows idle. A status
                            // other than 0 or 1 matches no case and leaves the flag as it was.
                            int type = BusyStatusUtil.parseInt(s.getData().getStatus());
                            if (type == -1) {
                                type = 0;
                            }
                            switch (type) {
                                case 0:
                                    MineViewModelV2.isBusy.set(false);
                                    break;
                                case 1:
                                    MineViewModelV2.isBusy.set(true);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e("[BusyStatusLog]getBusyStatus,onError:" + e);
                        // On failure the UI falls back to idle instead of keeping an earlier busy
                        // value.
                        MineViewModelV2.isBusy.set(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Precondition: checkOps must have enabled the feature, otherwise the call is ignored.
     * bean.busyState 1 marks a set-idle prompt, and any other value a set-busy prompt. The ok
     * button sends the prompt's target (0 for idle, 1 for busy) and middle sends 2. Cancel sends
     * the opposite state, except for a set-busy prompt of non-zero type, where it only clears the
     * flag locally.
     */
    public void showBusyStatusDlg(BusyDlgBean bean) {
        DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg,BusyDlgBean:" + bean + ",mBusyOps:" + mBusyOps);
        if (bean == null || !mBusyOps) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        int type = bean.type;
        // The dialog is attached to whichever activity is on top at this moment.
        dialog = new BusyStatusDialog(TopActivityStorage.getInstance().getTopActivity(), bean);
        dialog.setOnClickListner(new BusyStatusDialog.ClickListener() {
            public void ok() {
                DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg dialog ok click");
                dialog.dismiss();
                //置闲的弹窗
                if (bean.busyState == 1) {
                    reportBusyState(type, 0, true,bean.tranceId);
                    if (type == 0) {
                        SfGatherBiz.tracePushOpenBusyState("0");
                    }
                } else {
                    reportBusyState(type, 1, true,bean.tranceId);
                    if (type == 1) {
                        // Only a type-1 busy confirmation records when busy mode was switched on,
                        // keyed by empNum.
                        BusyStatusUtil.setLastOpenBusyTime(empNum, System.currentTimeMillis());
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
                // State 2 is shown as busy on success, because the success handler treats every
                // value other than 0 as busy.
                reportBusyState(type, 2, true,bean.tranceId);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                //置闲的弹窗
                if (bean.busyState == 1) {
                    // Declining an idle prompt re-reports busy, with no error toast on failure.
                    reportBusyState(type, 1, false,bean.tranceId);
                    if (type == 0) {
                        SfGatherBiz.tracePushOpenBusyState("1");
                    }
                } else {
                    if (type == 0) {
                        reportBusyState(type, 0, false,bean.tranceId);
                        SfGatherBiz.tracePushBusySet("0");
                    } else {
                        // For a non-zero type, declining a busy prompt sends nothing and only
                        // shows idle locally.
                        MineViewModelV2.isBusy.set(false);
                    }
                }
                DigitalplatformLogUtils.d("[BusyStatusLog] showBusyStatusDlg cancel");
            }
        });
        dialog.show();
    }

    /**
     * type is the dialog type from BusyDlgBean, busySate the requested state (0 idle, 1 busy, 2
     * middle), and isShowToast whether a failure is shown to the user.
     */
    private void reportBusyState(int type, int busySate, boolean isShowToast,String tranceId) {
        DigitalplatformLogUtils.d("[BusyStatusLog]reportBusyState,type:" + type + ",busySate:" + busySate);
        BusyStatusUtil.reportBusyStatus(busySate,tranceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConvertObserver<String>() {

                    @Override
                    public void onSuccess(String item) {
                        DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg reportBusyStatus success : " + item);
                        // For example, busySate 0 sets idle, and 1 or 2 set busy.
                        if (busySate == 0) {
                            MineViewModelV2.isBusy.set(false);
                        } else {
                            MineViewModelV2.isBusy.set(true);
                        }
                    }

                    @Override
                    public void onError(AppDataException e) {
                        if (isShowToast) {
                            ToastUtil.showLong(e.getErrMsg());
                            // For type 1 the flag is rolled back to the opposite of the request.
                            // Asking for idle (0) and failing shows busy again; asking for 1 or 2
                            // and failing shows idle.
                            if (type == 1) {
                                if (busySate == 0) {
                                    MineViewModelV2.isBusy.set(true);
                                } else {
                                    MineViewModelV2.isBusy.set(false);
                                }
                            }
                        }
                        // Type 0 failures always toast e.getMessage(), so two toasts appear when
                        // isShowToast is also true. Codes 2200002 and 2200003 set idle and busy on
                        // MineViewModel.isBusy, not on MineViewModelV2.isBusy.
                        if (type == 0) {
                            //接口调用失败
                            ToastUtil.showLong(e.getMessage());
                            if ("2200002".equals(e.getErrCode())) {
                                MineViewModel.isBusy.set(false);
                            } else if ("2200003".equals(e.getErrCode())) {
                                MineViewModel.isBusy.set(true);
                            }
                        }

                        DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg reportBusyStatus failue : " + e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only dispositionContent "1" enables the feature and triggers the one-time status fetch. A
     * null setting or any other value disables the feature and hides the busy UI. Returns the new
     * value of mBusyOps.
     */
    public boolean checkOps(DispositionMsgDto minepayOps) {
        if (minepayOps == null) {
            mBusyOps = false;
            MineViewModelV2.isShowBusyUI.set(false);
            DigitalplatformLogUtils.d("[BusyStatusLog]checkBusyStatus minepayOps == null");
        } else {
            if ("1".equals(minepayOps.dispositionContent)) {
                mBusyOps = true;
                DigitalplatformLogUtils.d("[BusyStatusLog]checkBusyStatus minepayOps == 1");
                MineViewModelV2.isShowBusyUI.set(true);
                getBusyStatus();
            } else {
                mBusyOps = false;
                MineViewModelV2.isShowBusyUI.set(false);
                DigitalplatformLogUtils.d("[BusyStatusLog]checkBusyStatus minepayOps == 0");
            }
        }
        return mBusyOps;
    }

}
