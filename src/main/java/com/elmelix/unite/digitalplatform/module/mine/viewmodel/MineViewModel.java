/*
 * View model for a personal "mine" screen that exposes observable fields for data binding and
 * turns click commands into actions. loadUserInfo and setDeptInfo copy the courier's data from
 * UserInfoManager into the fields. setDeptInfo also recomputes whether the service-network
 * selector may expand. Clicks for the head, the network selector and logout are not handled here;
 * they are posted as Bundles whose "keyAction" entry names the action, and the screen observing
 * postEvent reacts to them. Other commands open the map page, upload recent logs, fetch a feature
 * list before opening its intro page, or switch the static busy state shared by every instance.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elmelix.next.funintroduce.activity.FunIntroduceListActivity;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.unite.digitalplatform.module.homepage.utils.BusyStatusUtil;
import com.elmelix.unite.digitalplatform.module.map.activity.MelraVanActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MineViewModel extends BaseViewModel {
    public static final String ACTION_BTN_HEAD_ONCLICK = "btnHeadClick";
    public static final String ACTION_NET_CODE_SELECTED = "actionNetCodeSelected";
    public static final String ACTION_LOGOUT = "actionLogout";
    // 忙闲状态
    public static ObservableField<Boolean> isBusy = new ObservableField<>(false);
    /**
     * Both busy fields are static, so every instance and every binding reads the same values;
     * busyClick reads and writes isBusy directly.
     */
    public static ObservableField<Boolean> isShowBusyUI = new ObservableField<>(false);
    /**
     * 网点编码
     */
    public TextObservableField netCode = new TextObservableField("");

    /**
     * 姓名
     */
    public TextObservableField userName = new TextObservableField("");

    /**
     * 所属快递员工号
     */
    public TextObservableField userCode = new TextObservableField("");


    /**
     * 服务网点展开
     */
    public ObservableField<Boolean> expand = new ObservableField<>(false);
    /**
     * 服务网点是否可展开
     */
    public ObservableField<Boolean> expandEnable = new ObservableField<>(false);
    /**
     * 网点信息
     */
    public TextObservableField deptInfo = new TextObservableField("");

    /**
     * 头像路径
     */
    public TextObservableField avatarPath = new TextObservableField("");

    /**
     * 我的区域
     */
    public ObservableField<Boolean> rlMap = new ObservableField<>(false);

    /**
     * Sends only the action name; the observer of postEvent decides what a head click does.
     */
    public BindingCommand btnHeadClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_BTN_HEAD_ONCLICK);
            postEvent(bundle);
        }
    });

    public BindingCommand netCodeSelectedClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // While the selector is not expandable, a click is ignored and expand keeps its value.
            if (!expandEnable.get()) return;
            expand.set(!expand.get());
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_NET_CODE_SELECTED);
            // The new expanded state travels under the action name itself. For example, expand
            // false becomes true, and the bundle holds keyAction=actionNetCodeSelected and
            // actionNetCodeSelected=true.
            bundle.putBoolean(ACTION_NET_CODE_SELECTED, expand.get());
            postEvent(bundle);
        }
    });

    /**
     * Loads a local file, not a URL, into the view and shows icon_avatar until it is ready. The
     * corner radius is the dimension x15, cut to whole pixels. DiskCacheStrategy.RESOURCE caches
     * the decoded and transformed result.
     */
    public static void loadImage(ImageView imageView, String avatarPath) {
        Glide.with(imageView.getContext()) // 获取上下文
                .load(new File(avatarPath)) // 图片地址
                .dontAnimate()
                .placeholder(R.drawable.icon_avatar)//设置占位图
                .skipMemoryCache(false)
                .fitCenter()
                .transform(new RoundedCorners((int) imageView.getContext().getResources().getDimension(R.dimen.x15))) // 圆角
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView); // 需要显示图片的imageView
    }


    // 加载用户信息
    public void loadUserInfo() {
        // The user info is used without a null check, so it must already be loaded before this is
        // called.
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        userName.set(info.getFullName());
        // The employee-number field is cleared to an empty string, not filled from the user info.
        userCode.set("");
        netCode.set(info.getNetCode());
        // Builds the avatar file path from the user name. For example, user name "u1" gives
        // AVATAR_IMAGE_PATH + "u1.jpg", the path loadImage reads.
        avatarPath.set(HomeViewModel.AVATAR_IMAGE_PATH + info.getUsername() + ".jpg");
    }

    // 是否显示网点选择
    public void setNetCodeSelectedEnable() {
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        String netCode = info.getNetCodeForce();
        String belongDeptCode = info.getBelongDeptCode();
        // The selector can expand only when all of these hold: the user is a front employee, the
        // forced net code and the belonging dept code are both non-empty, they differ, and
        // switching is enabled. For example, net code "A" with dept "B" passes this check, but "A"
        // with "A" does not.
        if (info.isFrontEmp() && !TextUtils.isEmpty(netCode) && !TextUtils.isEmpty(belongDeptCode) && !belongDeptCode.equals(netCode)
                && UserInfoManager.getInstance().getSwitchNetCodeEnable()) {
            expandEnable.set(true);
        } else {
            expandEnable.set(false);
        }
    }

    // 加载网点信息
    public void setDeptInfo() {
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        // Joins the code and the selected dept name with two spaces. For example, "N1" and "Name"
        // become "N1  Name".
        deptInfo.set(info.getNetCode() + "  " + info.getSelectedDeptName());

        DigitalplatformLogUtils.d("切换服务网点-----MineViewModel------setDeptInfo()-----\n" +
                " selectDeptCode: %s\n" +
                " netCode: %s\n" +
                " deptName: %s\n" +
                " belongDeptCode: %s\n" +
                " belongDeptName: %s\n ",
                info.getSelectDeptCode(), info.getNetCodeForce(), info.getDeptName(),info.getBelongDeptCode(), info.getBelongDeptName());

        // Recomputed here so that refreshing the dept info after a switch also refreshes whether
        // the selector can expand.
        setNetCodeSelectedEnable();
    }

    // 上传日志
    public void uploadLog() {
        // Uploads logs from the time DateUtils returns for 1 up to now, tagged "Mine".
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endTime = System.currentTimeMillis();
        // Both subscription and delivery run on the io scheduler; onError does nothing, so a
        // failed upload shows no message.
        UploadLog.uploadLog(startTime, endTime, "Mine")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // postValue is used because this runs on an io thread, not the main
                        // thread.
                        showToast.postValue("上传日志成功！");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 拉取功能介绍列表并打开介绍页
     */
    public void getFuncHmtl() {

        // Shows the loading dialog; each path below hides it again by posting an empty message.
        LiveDataBus.postLoadingDialog(this,"请稍等...");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Wraps the callback-based POST in an Observable: a success emits the raw response
                // and completes, and a failure emits a BaseException.
                try {
                    ComRequestConfig request = new ComRequestConfig()
                            .setHost(com.elmelix.unite.artemis.HostManagerUtil.getHostHttpHost())
                            .setBodyParam("appScope", "com.elmelix.next.hmt")
                            .setUrl("/gsp/applicationServer/pullFeatureList");
                    ComRequestManager.sendPostHttpRequest(request, new ICallBack() {
                        @Override
                        public void onSuccess(int taskId, String result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                            DigitalplatformLogUtils.d("[MineFragment] onSuccess pullFeatureList == " + result);
                        }

                        @Override
                        public void onFailed(int taskId, String errorCode, String msg) {
                            // The dialog is hidden here and again in the subscriber's onError;
                            // hiding it twice only posts the same empty value.
                            LiveDataBus.postLoadingDialog(MineViewModel.this,"");
                            emitter.onError(new BaseException(errorCode, msg));
                            DigitalplatformLogUtils.e("[MineFragment] onFailed pullFeatureList == " + msg);
                        }
                    });
                } catch (Exception e) {
                    // An exception while building or sending the request only hides the dialog and
                    // logs it; the emitter is not signalled, so the subscriber receives nothing.
                    LiveDataBus.postLoadingDialog(MineViewModel.this,"");
                    DigitalplatformLogUtils.e("[MineFragment] catch pullFeatureList == " + e);
                }
            }
        }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String opsStr) {
                        LiveDataBus.postLoadingDialog(MineViewModel.this,"");

                        // getContext() is cast to Activity, and the raw response string is passed
                        // unparsed to the intro list page.
                        FunIntroduceListActivity.startMe((Activity) getContext(), opsStr);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LiveDataBus.postLoadingDialog(MineViewModel.this,"");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //前往区域页面
    public BindingCommand openMap = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the area map page, then records the "my area" trace.
            startActivity(MelraVanActivity.class);
            SfGatherBiz.traceMyArea();
        }
    });

    //忙闲点击事件
    public BindingCommand busyClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("[BusyStatusLog]busyClick isBusy ：" + isBusy.get());
            // When busy, the code asks the server to clear the busy state and changes isBusy only
            // if that succeeds. When not busy, it sends no request; it asks HomeViewModel to show
            // the busy dialog with type 1 and busyState 0.
            if (isBusy.get()) {
                BusyStatusUtil.reportBusyStatus(0, "0")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConvertObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg busyClick success  : " + s);
                                isBusy.set(false);
                                // 点击取消繁忙埋点
                                String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                                // Busy duration is now minus the last time busy was switched on
                                // for this employee. For example, switched on at 1,000,000 ms and
                                // cleared at 1,600,000 ms gives 600,000 ms.
                                long busyDuration = System.currentTimeMillis() - BusyStatusUtil.getLastOpenBusyTime(empNum);
                                SfGatherBiz.traceBusySet(BusyStatusUtil.getLastOpenBusyTime(empNum), busyDuration, "0");
                            }

                            @Override
                            public void onError(AppDataException e) {
                                // 失败后不改变忙闲度状态
                                isBusy.set(true);
                                DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg busyClick failure  : " + e);
                                ToastUtil.showLong(e.getErrMsg());
                            }
                        });
            } else {
                BusyDlgBean busyDlgBean = new BusyDlgBean();
                busyDlgBean.type = 1;
                busyDlgBean.busyState = 0;
                HomeViewModel.showBusyDlg.postValue(busyDlgBean);
            }
        }
    });

    //退出登录点击事件
    public BindingCommand btnLogoutOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Logout follows the same event pattern as the head click; the observer carries out
            // the logout.
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_LOGOUT);
            postEvent(bundle);
        }
    });
}
