/*
 * Shows a five-star rating pop-up for one pushed DialogPushBean. The pop-up has a picture loaded
 * with Glide, optional HTML text and a comment box. Tapping a star sets rate to 1–5 and repaints
 * the stars. Submit requires a star and, for ratings below 4, a non-blank comment; it then records
 * a trace, posts the rating as JSON through an RxJava Observable and closes the pop-up. A failed
 * post passes the same host, URL, headers and body to SFASyncManager. The Builder must receive a
 * bean through setDialogBean before show, otherwise onCreate dismisses the dialog at once.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.next.funintroduce.widget.KeepRatioImageView;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.DensityUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.async.SFASyncManager;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.biz.UserNewsBiz;
import com.elmelix.unite.digitalplatform.module.message.utils.LaunchFhdRouter;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户评分
 */

public class PushRatingDialog extends Dialog implements View.OnClickListener {

    private TextView tipsMessage;//信息提示内容
    private EditText edtAdvText;
    private KeepRatioImageView krImageTitle;
    private TextView submitButton;            //提交按钮
    /**
     * Empty until onCreate fills it, so a refreshRatingLevel call before onCreate would loop over
     * nothing and repaint no stars.
     */
    private ImageView[] ratingList = new ImageView[0];        //评分
    private ImageView ivRating1, ivRating2, ivRating3, ivRating4, ivRating5;
    private TextView tvStart;
    private DialogPushBean dialogBean;
    /**
     * Set at construction and overwritten in show(); passed to the trace as the display start
     * time.
     */
    private long showTime = System.currentTimeMillis();
    /**
     * Stamped once at submit and reused as both the trace end time and the ratingTime sent to the
     * server, so the two records carry the same value.
     */
    private long dissmissTime;
    /**
     * 0 means no star chosen yet and blocks submit; after any star tap it holds 1–5.
     */
    private int rate = 0;
    private Builder mBuilder;//初始化属性
    /**
     * Compared with the raw response text: a body that is literally "null" counts as no result.
     */
    public static final String BACK_NULL = "null";
    /**
     * Relative path; URLUtil.getTSUrl turns it into the request URL and the host comes from
     * SkyerService.
     */
    public static final String WXUNPAY_URL = "/gsp/popupService/rating";

    /**
     * Only stores the builder; views and the bean are bound later in onCreate.
     */
    public PushRatingDialog(Context context, Builder builder) {
        super(context, R.style.dialog);
        this.mBuilder = builder;

        // Both the dismiss and cancel listeners route back into dismiss().
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });

        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    /**
     * Called from onAttachedToWindow, so once attached, neither the back key nor an outside touch
     * closes the dialog; only a valid submit does.
     */
    public void showInitView() {
        // 点击或者按下返回键是否能让对话框消失
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // On first display super.show() runs onCreate, which copies the bean from the builder; if
        // the bean is still null, the dialog closes immediately.
        super.show();
        if (dialogBean == null) {
            dismiss();
            return;
        }
        // Reset after the window is up, so the traced start time reflects actual display rather
        // than construction.
        showTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_tips_rating_push);
        tipsMessage = (TextView) findViewById(R.id.tips_message);
        submitButton = (TextView) findViewById(R.id.submit_click_orange);
        krImageTitle = (KeepRatioImageView) findViewById(R.id.kr_image_title);
        edtAdvText = (EditText) findViewById(R.id.edt_rating_adv);
        ivRating1 = (ImageView) findViewById(R.id.iv_rating_1);
        ivRating2 = (ImageView) findViewById(R.id.iv_rating_2);
        ivRating3 = (ImageView) findViewById(R.id.iv_rating_3);
        ivRating4 = (ImageView) findViewById(R.id.iv_rating_4);
        ivRating5 = (ImageView) findViewById(R.id.iv_rating_5);
        ratingList = new ImageView[]{ivRating1, ivRating2, ivRating3, ivRating4, ivRating5};

        tvStart = (TextView) findViewById(R.id.tv_rating_start);

        // Later code reads mBuilder.dialogPushBean directly; both references point at the same
        // object.
        dialogBean = mBuilder.dialogPushBean;
        if (dialogBean == null) {
            dismiss();
            return;
        }
        initView();
    }

    private void initView() {

        // Shows a placeholder while loading, bypasses the memory cache and caches only the
        // transformed resource on disk. The 5dp corner radius is converted to pixels for the
        // current density.
        Glide.with(getContext())
                .load(mBuilder.dialogPushBean.pictureUrl)
                .dontAnimate()
                .placeholder(R.mipmap.bg_push_rating_dialog)
                .skipMemoryCache(true)
                .fitCenter()
                .transform(new RoundedCorners(DensityUtil.dip2px(getContext(), 5.0F)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(krImageTitle);


        // The text view only becomes visible and is filled when the bean has text; the content is
        // parsed as HTML, so tags in it are rendered.
        if (!StringUtil.isEmpty(mBuilder.dialogPushBean.textContent)) {
            tipsMessage.setVisibility(View.VISIBLE);
            tipsMessage.setText(Html.fromHtml(mBuilder.dialogPushBean.textContent));
        }

        // Submit is clickable before any star is chosen; onClick then answers with a toast instead
        // of sending.
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.phone_change_submit);
        submitButton.setOnClickListener(this);

        // All five stars share onClick, which tells them apart by view id.
        ivRating1.setOnClickListener(this);
        ivRating2.setOnClickListener(this);
        ivRating3.setOnClickListener(this);
        ivRating4.setOnClickListener(this);
        ivRating5.setOnClickListener(this);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The width is the screen width minus a fixed 182 pixels, e.g. 1080 → 898 px; the height
        // wraps the content.
        params.width = dm.widthPixels - 182;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        showInitView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        DialogPushBean dialogPushBean = mBuilder.dialogPushBean;
        // Guards against a missing bean so no click can upload or trace without one.
        if (dialogPushBean == null) {
            return;
        }
        if (id == R.id.submit_click_orange) {
            // The checks run in order: no star first, then a low rating with a blank comment;
            // either one returns before anything is sent.
            if (rate == 0) {
                ToastUtil.showShort(AppContext.getAppContext().getString(R.string.rating_null_tips));
                return;
            }
            // Ratings 1–3 need a comment that is not just whitespace, because trim() is applied;
            // ratings 4 and 5 may go with an empty comment.
            if (rate < 4 && edtAdvText.getText().toString().trim().length() <= 0) {
                ToastUtil.showShort(AppContext.getAppContext().getString(R.string.rating_low_tips));
                return;
            }

            dissmissTime = System.currentTimeMillis();
            SfGatherBiz.traceRatingWinClick(showTime,
                    dialogPushBean.id,
                    dialogPushBean.textTitle,
                    rate,
                    tipsMessage.getText().toString(),
                    dissmissTime);
            // The upload runs asynchronously, and dismiss does not wait for it to finish.
            uploadRateDate();
            dismiss();
        } else if (id == R.id.iv_rating_1) {
            refreshRatingLevel(0);
        } else if (id == R.id.iv_rating_2) {
            refreshRatingLevel(1);
        } else if (id == R.id.iv_rating_3) {
            refreshRatingLevel(2);
        } else if (id == R.id.iv_rating_4) {
            refreshRatingLevel(3);
        } else if (id == R.id.iv_rating_5) {
            refreshRatingLevel(4);
        }
    }

    /**
     * 刷新星级显示状态，icon_rating_unselected -- icon_rating_selected
     */
    private void refreshRatingLevel(int level) {
        // Every index up to and including level is drawn as selected. For example, level 2 selects
        // stars 0–2 and clears 3–4, gives rate 3 and shows tvStart.
        this.rate = level + 1;

        for (int i = 0; i < ratingList.length; i++) {
            ImageView imageView = ratingList[i];
            if (i <= level) {
                imageView.setImageResource(R.mipmap.icon_rating_selected);
            } else {
                imageView.setImageResource(R.mipmap.icon_rating_unselected);
            }
        }

        // Uses the same threshold below 4 as the comment requirement in onClick.
        if (rate < 4) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.INVISIBLE);
        }

        // Enabled and recoloured on the first star tap; nothing later turns it back off.
        submitButton.setEnabled(true);
        submitButton.setTextColor(ContextCompat.getColor(AppContext.getAppContext(), R.color.color_ffdf7e5a));

    }

    /**
     * routerType 0 opens routerData as a VIEW URI and logs any failure; 1 opens the message detail
     * with routerData as its id; 2 hands routerData and the payload to LaunchFhdRouter; 3
     * dismisses; any other value does nothing.
     */
    private void routerPage(int routerType, String routerData, String payload) {
        switch (routerType) {
            case 0:
                if (!StringUtil.isEmpty(routerData)) {
                    try {
                        Intent ifront = new Intent();
                        ifront.setAction("android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse(routerData);
                        ifront.setData(contentUrl);
                        getContext().startActivity(ifront);
                    } catch (Exception e) {
                        Log.e("mmc", "routerPage error = " + e.getMessage());
                    }
                }
                break;
            case 1:
                Intent intentM = new Intent();
                intentM.putExtra("platform_message_id", routerData);
                FengXiaoGeMessageDetailActivity.start(getContext(), intentM);
                break;
            case 2:
                if (!StringUtil.isEmpty(routerData)) {
                    LaunchFhdRouter.launchFhdInDialog(routerData, getContext(), payload);
                }
                break;
            case 3:
                dismiss();
                break;
        }
    }

    /**
     * Captures the rate, comment text and submit time when called. The work runs on the io
     * scheduler with results delivered on the main thread; every observer callback is empty, so
     * the outcome is ignored.
     */
    public void uploadRateDate() {
        Observable<Integer> rateService = uploadRateService(
                mBuilder.dialogPushBean.id,
                rate,
                edtAdvText.getText().toString(),
                dissmissTime);
        rateService.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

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
     * Nothing is sent until subscription. The map named headerParams is serialized as the POST
     * body, and Gson has HTML escaping turned off, so characters such as < or & in the comment are
     * kept literally.
     */
    public static Observable<Integer> uploadRateService(long id, int rate, String content, long dissmissTime) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                UpdateModuleLogUtils.d("uploadRateService start : rate = " + rate
                        + " content = " + content
                        + " dissmissTime = " + dissmissTime);
                Map<String, Object> headerParams = new HashMap<>();
                headerParams.put("popupId", id);
                headerParams.put("empCode", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
                headerParams.put("userName", UserInfoManager.getInstance().getUsername());
                headerParams.put("ratingScore", rate);
                headerParams.put("ratingContent", content);
                headerParams.put("ratingTime", dissmissTime);
                headerParams.put("positionName", UserInfoManager.getInstance().getCourierUserInfo().getPositionName());
                headerParams.put("appScope", "Android");
                headerParams.put("deviceType", Build.MODEL);
                Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                String url = WXUNPAY_URL;
                String sParams = mGson.toJson(headerParams);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(SkyerService.getHostSkyerHost())
                        .setHeaders(UserNewsBiz.generateBaseHeaders())
                        .setUrl(URLUtil.getTSUrl(url))
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int statuCode, String result) {
                        // onNext(0) fires only for a non-null body that is not "null", while
                        // onComplete fires either way, so a subscriber can complete without
                        // receiving a value.
                        if (result != null && !result.equals(BACK_NULL)) {
                            UpdateModuleLogUtils.d("uploadRateService onSuccess : " + result);
                            emitter.onNext(0);
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int statuCode, String errorCode, String errorMsg, List<String> headers) {
                        UpdateModuleLogUtils.d("uploadRateService onFailed:" + errorMsg);
                        // Before signalling the error, the failed request is handed to
                        // retryRequest with httpType 2 and freshly generated base headers.
                        retryRequest(2, SkyerService.getHostSkyerHost(), URLUtil.getTSUrl(url),
                                UserNewsBiz.generateBaseHeaders(), headerParams);
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });
    }

    /**
     * Serializes the headers and body with fastjson, logs them, and passes them to
     * SFASyncManager.addTask with the header msgid as its id. Any exception is caught and logged,
     * so the failure callback never throws from here.
     */
    private static void retryRequest(int httpType, String host, String url, HashMap<String, String> headerMap, Map<String, Object> bodyBytes) {
        try {
            String headersMapJson = JSON.toJSONString(headerMap);
            String bodyBytesJson = JSON.toJSONString(bodyBytes);
            String userName = UserInfoManager.getInstance().getUsername();
            AsyncLogTest.d("[离线业务] [PushRatingDialog.uploadRateService] \n"
                            + "{\n"
                            + "\thttpType = %d\n"
                            + "\thost = %s\n"
                            + "\theadersMapJson = %s\n"
                            + "\tbodyBytesJson = %s\n"
                            + "\turl = %s\n"
                            + "\tuserName = %s\n"
                            + "}"
                    , httpType, host, headersMapJson, bodyBytesJson, url, userName);
            SFASyncManager.getInstance().addTask(httpType, headerMap.get("msgid"), "", host, 0, headersMapJson, bodyBytesJson, JSON.toJSONString(new HashMap<>()),
                    UserInfoManager.getInstance().getUsername(), url, 2, 2, 0, 0);
        } catch (Exception e) {
            AsyncLogTest.d("[离线业务] [PushRatingDialog.uploadRateService][error] = " + e.getMessage());
        }
    }

    // 初始化属性
    public static class Builder {
        Context mContext;
        /**
         * Read directly by the dialog in onCreate, initView, onClick and uploadRateDate.
         */
        private DialogPushBean dialogPushBean;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Must be called before show(); without a bean the dialog closes as soon as it is created.
         */
        public Builder setDialogBean(DialogPushBean dialogBean) {
            this.dialogPushBean = dialogBean;
            return this;
        }

        public PushRatingDialog create() {
            return new PushRatingDialog(mContext, this);
        }

        /**
         * Creates a new dialog on every call and returns it already shown.
         */
        public PushRatingDialog show() {
            PushRatingDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }
}
