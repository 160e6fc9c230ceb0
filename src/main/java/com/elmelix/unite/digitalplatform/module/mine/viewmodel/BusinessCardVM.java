/*
 * Drives the business card screen: it shows the courier's name, number and department and loads a
 * pickup QR code. attachView must run before getQrCodeByWxApp, because the subscriber drives the
 * animation listener. detachView clears that listener and cancels pending loads. The QR code is
 * first fetched from the repository as a Bitmap. If the default fetch fails, one is generated
 * locally from host, path, employee number, timestamp and a SHA-1 checksum, and the result reaches
 * the layout through the drawable and error-hint fields.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.facebook.common.util.SecureHashUtil;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.scan.lib.QrGeneratUtil;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.fragment.AnimateListener;
import com.elmelix.unite.digitalplatform.repo.orderqr.ScanMePickupQrcodeBizImpl;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.UIUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.BottomListDialog;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class BusinessCardVM extends BaseViewModel {
    /**
     * Holds the same path as SCAN_ME_PICKUP_URL; this one builds the avatar request URL, the other
     * the local QR content.
     */
    private static final String XG_SAP_HEADER = "/wxaccess/emp/scan";
    public final int SUCCESS = 1;
    private static final String SCAN_ME_PICKUP_URL = "/wxaccess/emp/scan";
    /**
     * Read once in the constructor and used as the prefix of the locally built QR content.
     */
    private final String host;//二维码主机

    private ScanMePickupQrcodeBizImpl mScanMePickupQrCodeBizImpl;
    private AnimateListener animateListener;
    /**
     * Gathers the QR subscriptions so detachView can cancel them together; clear leaves it usable
     * for later loads.
     */
    private CompositeSubscription mCompositeSubscription;
    //小哥头像
    public MutableLiveData<String> xgHeaderImgObservable;
    // 下单二维码
    public ObservableField<Drawable> placeOrderDrawable;
    // 二维码错误提示
    public ObservableField<Boolean> tipErrorObservable;
    public ObservableField<String> nameObservable;
    public ObservableField<String> numObservable;
    public ObservableField<String> deptNameObservable;

    public BusinessCardVM() {
        host = HostManagerUtil.getHostScanMePickupHost();
        mScanMePickupQrCodeBizImpl = new ScanMePickupQrcodeBizImpl();
        mCompositeSubscription = new CompositeSubscription();
        xgHeaderImgObservable = new MutableLiveData<>();
        placeOrderDrawable = new ObservableField<>();
        tipErrorObservable = new ObservableField<>(false);
        nameObservable = new ObservableField<>("");
        numObservable = new ObservableField<>("");
        deptNameObservable = new ObservableField<>("");
    }

    /**
     * Stores the listener the QR subscriber calls and fills the text fields. The department line
     * joins the net code and the selected department name with two spaces.
     */
    public void attachView(AnimateListener animateListener) {
        this.animateListener = animateListener;
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        nameObservable.set(userInfoBean.getFullName());
        numObservable.set(userInfoBean.getEmpNum());
        String deptName = userInfoBean.getNetCode() + "  " + userInfoBean.getSelectedDeptName();
        deptNameObservable.set(deptName);
    }

    /**
     * Unsubscribing here stops pending QR callbacks from reaching the now-null listener.
     */
    public void detachView() {
        this.animateListener = null;
        mCompositeSubscription.clear();
    }


    /**
     * 查询小哥头像
     */
    public void queryXgHeaderImg() {
        // Headers carry the username as user id plus the current token, and the JSON body sets
        // empCode to the same username.
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("sgs-userid", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        headMap.put("token", TokenManager.getToken());

        Map<String, String> map = new HashMap<>();
        map.put("empCode", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String sMap = GsonUtils.mapStr2Json(map);

        ComRequestConfig config4 = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl(XG_SAP_HEADER))//请求URL
                .setHeaders(headMap)//请求头设置
                .setHost("https://api-gw.example:5008")//域名
                .setBodyParam(sMap.getBytes());//参数设置
        ComRequestManager.sendPostHttpRequest(config4, new ICallBack2() {
            @Override
            public void onSuccess(int i, String s) {
                DigitalplatformLogUtils.d("小哥头像接口请求结果解析成功 %s", s);
            }

            @Override
            public void onFailed(int i, String s, String s1, List<String> list) {
                DigitalplatformLogUtils.d("小哥头像接口请求结果解析失败 errorCode %s， msg %s", s, s1);
            }
        });
    }

    /**
     * 获取微信端二维码
     */
    public void getQrCodeByWxApp(String qrcodePullWithSec) {
        CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
        final String empNo = bean.getUsername();

        // 获取二维码
        Observable<Bitmap> observable;
        // An empty qrcodePullWithSec selects the default fetch, while a non-empty value is passed
        // on as the forced-pull option.
        if (StringUtils.isEmpty(qrcodePullWithSec)) { //默认是不强拉
            observable = mScanMePickupQrCodeBizImpl.getQrcodeByWxApp(empNo);
        } else {
            observable = mScanMePickupQrCodeBizImpl.getQrcodeByWxApp(empNo, qrcodePullWithSec);
        }
        mCompositeSubscription.add(observable
                .compose(RxUtils.applySchedulers())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The animation starts before any result and stops in onNext and onError;
                        // onCompleted does nothing.
                        animateListener.startAnimation();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //默认是不强拉
                        if (StringUtils.isEmpty(qrcodePullWithSec)) {
                            getQrCodeContent();
                        } else {
                            showQrCode(null);
                        }
                        animateListener.stopAnimation();
                    }

                    @Override
                    public void onNext(Bitmap qrcode) {
                        showQrCode(qrcode);
                        animateListener.stopAnimation();
                    }
                }));

        // 本地缓存文件不存在且为强拉时，再拉取一次默认二维码
        if (!mScanMePickupQrCodeBizImpl.isQrcodeByWxAppFileExists(empNo)
                && !StringUtils.isEmpty(qrcodePullWithSec)) {
            mCompositeSubscription.add(mScanMePickupQrCodeBizImpl.getQrcodeByWxApp(empNo)
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Bitmap bitmap) {

                        }
                    }));
        }
    }

    /**
     * 生成二维码的文本内容并显示
     */
    private void getQrCodeContent() {
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        // Example: host H, user u and t=1000 give
        // H/wxaccess/emp/scan?empNo=u&timeStamp=1000&chkSum=sha1(u, 1000). The checksum input ends
        // in 1000 because 1000 % 20180425 is 1000.
        long t = System.currentTimeMillis();
        // 跳转到微信小程序二维码的内容格式
        String qrCodeContent = host + SCAN_ME_PICKUP_URL + "?empNo=" + userName + "&timeStamp=" + t + "&chkSum=" + sha1(userName, t);
        showSuccess(qrCodeContent);
    }

    /**
     * A null bitmap means the load failed; the previous drawable stays and only the error hint is
     * switched on.
     */
    private void showQrCode(Bitmap qrcode) {
        if (qrcode != null) {
            //加载到imageView
            showPlaceOrder(qrcode);
            setTipErrorVisible(false);
        } else {
            setTipErrorVisible(true);
        }
    }

    public void setTipErrorVisible(boolean isVisible) {
        tipErrorObservable.set(isVisible);
    }

    public void showPlaceOrder(Bitmap bitmap) {
        // Relies on the inherited context being set to resolve resources.
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        placeOrderDrawable.set(drawable);
    }

    private void showSuccess(String data) {
        // The pixel size comes from the dimen_110 resource and is used as both width and height.
        int qrcodeSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_110);
        Bitmap bitmap = generateQrCodeBitmap(data,
                qrcodeSize,
                qrcodeSize);
        showPlaceOrder(bitmap);
        tipErrorObservable.set(false);
    }

    private Bitmap generateQrCodeBitmap(String msg, int bitmapWidth, int bitmapHeight) {
        Bundle b = new Bundle();
        b.putString("content", msg);
        b.putInt("width", bitmapWidth);
        b.putInt("height", bitmapHeight);
        Bitmap qrCodeBitmap = null;
        // The smaller side is used so the square code fits both bounds; for example, 300 by 200
        // gives 200.
        int reSize = bitmapWidth < bitmapHeight ? bitmapWidth : bitmapHeight;

        // Any generation error is printed and null is returned.
        try {
            qrCodeBitmap = QrGeneratUtil.makeQr(msg, reSize, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }

    /***
     * 生成摘要
     *
     * @param userName
     * @param t
     * @return
     */
    private String sha1(String userName, long t) {
        // The input is a fixed prefix, then the username, then t mod 20180425 in decimal. For
        // example, t=20180426 contributes "1", and the digest is whatever makeSHA1Hash returns for
        // that string.
        String sha1Str = "CHKSUM_SALT_PLACEHOLDER";
        sha1Str += userName;
        sha1Str += t % 20180425;
        return SecureHashUtil.makeSHA1Hash(sha1Str);
    }

    public BindingCommand btnNetCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            createBottomDialog();
        }
    });

    //选择网点和一级网点
    private void createBottomDialog() {
        // Two choices are offered: the belonging department and the forced net code with the
        // department name, each keyed by its code.
        List<BottomListDialog.KeyValue> list = new ArrayList<>();
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        BottomListDialog.KeyValue keyValue = new BottomListDialog.KeyValue();
        keyValue.setKey(info.getBelongDeptCode());
        keyValue.setValue(info.getBelongDeptCode() + "  " + info.getBelongDeptName());
        list.add(keyValue);
        keyValue = new BottomListDialog.KeyValue();
        keyValue.setKey(info.getNetCodeForce());
        keyValue.setValue(info.getNetCodeForce() + "  " + info.getDeptName());
        list.add(keyValue);
        final BottomListDialog dialog = new BottomListDialog();
        dialog.setNewsData(list, par -> {
            // Picking the department that is already selected does nothing; any other key goes to
            // the net code selection dialog.
            if (par.getKey().equals(info.getSelectDeptCode())){
                //选择和当前网点一样的，不执行操作
                return;
            }
            UIUtils.showNetCodeSelectedDialog(getContext(), par.getKey());
        });
        // Casts getContext to FragmentActivity, so this command must run with a context of that
        // type.
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "fragment_dialog_bottom");
    }
}
