/*
 * Shows a push popup built from a DialogPushBean, picking an image-only, image-with-text or
 * text-only layout from the bean's popupType. The Builder holds the bean, and create or show hand
 * it to the dialog. onCreate inflates the layout, binds the views and fills them through initView,
 * and onAttachedToWindow sets the window size and makes the dialog non-cancelable. A click on the
 * image, a button or the close icon starts the matching action through routerPage, sends a click
 * trace with the show and click times, and then closes the dialog.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.next.funintroduce.widget.KeepRatioImageView;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.DensityUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.utils.LaunchFhdRouter;

public class PushDialog extends Dialog implements android.view.View.OnClickListener{

    private Builder mBuilder;
    private KeepRatioImageView krImageText;
    private KeepRatioImageView krImageOnly;
    private TextView tipsTitle;
    private TextView tipsMessage;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView ivClose;
    private View vBlank;
    private LinearLayout lLNavigation;
    private DialogPushBean dialogBean;



    /**
     * Both the dismiss and the cancel listener call this class's dismiss, so a cancel ends the
     * same way as a dismiss.
     */
    public PushDialog(Context context, Builder mBuilder) {
        super(context, R.style.dialog);
        this.mBuilder = mBuilder;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PushDialog.this.dismiss();
            }
        });

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PushDialog.this.dismiss();
            }
        });
    }
    /**
     * Called from onAttachedToWindow, so the back key and outside touches do not close the dialog;
     * only the clicks handled in onClick end it.
     */
    public void showInitView(){
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, which copies the bean from the builder; if
        // the bean is still null the dialog closes at once and no show time is recorded.
        super.show();
        if (dialogBean == null) {
            dismiss();
            return;
        }
        showTime = System.currentTimeMillis();
    }

    /**
     * Set in onClick at the moment of the click, then passed to the click trace next to showTime.
     */
    private long dissmissTime;
    /**
     * The initializer holds the construction time until show overwrites it with the time of actual
     * display.
     */
    private long showTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_tips_digtial_push);

        tipsTitle = (TextView) findViewById(R.id.tips_title);
        tipsMessage = (TextView) findViewById(R.id.tips_message);
        leftButton = (TextView) findViewById(R.id.left_click_gray);
        rightButton = (TextView) findViewById(R.id.right_click_orange);
        krImageOnly = (KeepRatioImageView) findViewById(R.id.kr_image);
        krImageText = (KeepRatioImageView) findViewById(R.id.kr_image_txt);
        vBlank = findViewById(R.id.v_blank);
        lLNavigation = (LinearLayout) findViewById(R.id.ll_navigation);
        ivClose = (ImageView) findViewById(R.id.iv_close);



        // The null check must come before initView, which reads the bean's fields without checking
        // it.
        dialogBean = mBuilder.dialogPushBean;
        if (dialogBean == null){
            dismiss();
            return;
        }

        initView();

    }

    private void initView() {
        // Type 0 shows only the image, 1 loads the image and falls into the text branch, and 2
        // shows the text with a blank spacer; any other value fills no section but still gets the
        // click listeners below.
        switch ((int) mBuilder.dialogPushBean.popupType) {
            case 0:
                krImageOnly.setVisibility(View.VISIBLE);
                // Images skip the memory cache and keep only the transformed result on disk, with
                // corners rounded by 5 dp converted to pixels.
                Glide.with(getContext())
                        .load(mBuilder.dialogPushBean.pictureUrl)
                        .dontAnimate()
                        .placeholder(com.elmelix.next.funintroduce.R.mipmap.img_empt)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .transform(new RoundedCorners(DensityUtil.dip2px(getContext(), 5)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(krImageOnly);
                break;
            case 1:
                krImageText.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(mBuilder.dialogPushBean.pictureUrl)
                        .dontAnimate()
                        .placeholder(com.elmelix.next.funintroduce.R.mipmap.img_empt)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .transform(new RoundedCorners(DensityUtil.dip2px(getContext(), 5)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(krImageText);
                // fall through: image-with-text also shows the text part
            case 2:
                // This check is needed because type 1 falls through into this branch and must not
                // show the spacer.
                if ((int) mBuilder.dialogPushBean.popupType == 2) {
                    vBlank.setVisibility(View.VISIBLE);
                }
                // The title and content are shown only when non-empty, and the content is parsed
                // as HTML.
                if (!StringUtil.isEmpty(mBuilder.dialogPushBean.textTitle)) {
                    tipsTitle.setVisibility(View.VISIBLE);
                    tipsTitle.setText(mBuilder.dialogPushBean.textTitle);
                }
                if (!StringUtil.isEmpty(mBuilder.dialogPushBean.textContent)) {
                    tipsMessage.setVisibility(View.VISIBLE);
                    tipsMessage.setText(Html.fromHtml(mBuilder.dialogPushBean.textContent));
                }
                // Each button is hidden outright when its label is empty, so the visibility test
                // below sees the real state.
                if (!StringUtil.isEmpty(mBuilder.dialogPushBean.cancelButton)) {
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setText(mBuilder.dialogPushBean.cancelButton);
                } else {
                    leftButton.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(mBuilder.dialogPushBean.sureButton)) {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText(mBuilder.dialogPushBean.sureButton);
                } else {
                    rightButton.setVisibility(View.GONE);
                }
                // The button row becomes visible when at least one button shows; it is never
                // hidden here, so the layout's own default applies otherwise.
                if (leftButton.getVisibility() == View.VISIBLE
                        || rightButton.getVisibility() == View.VISIBLE) {
                    lLNavigation.setVisibility(View.VISIBLE);
                }

                break;
        }
        // Listeners are set for every popup type, including views that stay hidden.
        krImageOnly.setOnClickListener(this);
        krImageText.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        // The width is the screen width minus a fixed 182 raw pixels, not scaled by density; for
        // example, 1080 px gives 898 px. The height wraps the content.
        lp.width = dm.widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        showInitView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        final DialogPushBean dialogBean = mBuilder.dialogPushBean;
        if (dialogBean == null) {
            return;
        }
        // The click time is taken before routing. The trace action is "close" when the open type
        // is 3 and "jump" for any other type, so a button with type 1 reports "jump".
        dissmissTime = System.currentTimeMillis();
        if (viewId == R.id.left_click_gray) {
            routerPage(dialogBean.cancelButtonOpenType,dialogBean.cancelButtonOpenInfo,dialogBean.cancelButtonPayload);
            SfGatherBiz.tracePopWindowClick(showTime, dialogBean.id, dialogBean.cancelButtonOpenInfo, dialogBean.textTitle, dialogBean.cancelButtonOpenInfo, dialogBean.cancelButtonPayload,
                    dialogBean.cancelButtonOpenType==3?"close":"jump",dissmissTime);
        } else if (viewId == R.id.right_click_orange) {
            routerPage(dialogBean.sureButtonOpenType,dialogBean.sureButtonOpenInfo,dialogBean.sureButtonPayload);
            SfGatherBiz.tracePopWindowClick(showTime, dialogBean.id, dialogBean.sureButtonOpenInfo, dialogBean.textTitle, dialogBean.sureButtonOpenInfo, dialogBean.sureButtonPayload,
                    dialogBean.sureButtonOpenType==3?"close":"jump",dissmissTime);
        }else if (viewId == R.id.kr_image_txt || viewId == R.id.kr_image) {
            routerPage(dialogBean.pictureOpenType,dialogBean.pictureOpenInfo,dialogBean.picturePayload);
            SfGatherBiz.tracePopWindowClick(showTime, dialogBean.id, dialogBean.pictureOpenInfo, dialogBean.textTitle, dialogBean.pictureOpenInfo, dialogBean.picturePayload,
                    dialogBean.pictureOpenType==3?"close":"jump",dissmissTime);
        }else if (viewId == R.id.iv_close) {
            // The close icon starts no action and reports empty target fields with the action
            // "close".
            SfGatherBiz.tracePopWindowClick(showTime, dialogBean.id, "", dialogBean.textTitle, "", "", "close",dissmissTime);
        }
        // Reached on every click path, including ids that match no branch; type 3 has already
        // called dismiss in routerPage.
        dismiss();
    }

    /**
     * Type 0 opens openInfo as a URI with ACTION_VIEW. Type 1 opens the message detail screen with
     * openInfo as the message id, even when it is empty. Type 2 launches openInfo with its payload
     * when openInfo is non-empty. Type 3 closes the dialog, and any other type does nothing.
     */
    private void routerPage(int openType,String openInfo,String payload) {
        switch (openType) {
            case 0:
                if (!StringUtil.isEmpty(openInfo)) {
                    // A failure here, such as no app that can handle the URI, is caught and only
                    // logged, so the dialog still closes in onClick.
                    try {
                        Intent intentW = new Intent();
                        intentW.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(openInfo);
                        intentW.setData(content_url);
                        getContext().startActivity(intentW);
                    } catch (Exception e) {
                        Log.e("mmc", "routerPage error = " + e.getMessage());
                    }
                }
                break;
            case 1:

                Intent intentM = new Intent();
                intentM.putExtra("platform_message_id", openInfo);
                FengXiaoGeMessageDetailActivity.start(getContext(), intentM);
                break;
            case 2:
                if (!StringUtil.isEmpty(openInfo)) {
                    LaunchFhdRouter.launchFhdInDialog(openInfo, getContext(),payload);
                }
                break;
            case 3:
                dismiss();
                break;
        }
    }

    /**
     * Holds the context and the bean until create builds the dialog; the bean must be set before
     * show, or the dialog closes right after it opens.
     */
    public static class Builder {
        Context mContext;
        private DialogPushBean dialogPushBean;

        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * Returns the same builder, so calls can be chained before create or show.
         */
        public PushDialog.Builder setDialogBean(DialogPushBean dialog) {
            this.dialogPushBean = dialog;
            return this;
        }
        public PushDialog create() {
            return new PushDialog(mContext, this);
        }
        /**
         * Creates the dialog, shows it and returns it, so the caller can close it later.
         */
        public PushDialog show() {
            final PushDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
