/*
 * Shows one system message in detail. The id passed to start() is read in initData and given to
 * the view model, whose LiveData calls showMessageDetail once initViewObservable has found the
 * views and set up the toolbar. showMessageDetail first fills in a missing push type from the
 * content JSON. When msgType is 0, it then rewrites the title and description by push type,
 * drawing a QR code or loading an image into the icon for some types. Finally it renders the
 * description as HTML only for a fixed set of types. Types 1003 and 1004 also ask the view model
 * to confirm the message unless its return status is already 1.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMsgDetailBinding;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;
import com.elmelix.unite.digitalplatform.module.message.temp.QRCodeUtil;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.SystemMsgDetailViewModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.utils.GsonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgDetailActivity extends BaseActivity<ActivitySystemMsgDetailBinding> {

    /**
     * Never assigned in this class, so it depends on the annotation-driven injection; initData and
     * initViewObservable both use it.
     */
    @VMInject(lifecycle = true)
    public SystemMsgDetailViewModel viewModel;

    private ComTopBarNew toolbar;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private ImageView ivIcon;

    /**
     * The extra key written here must match the one initData reads, because that value is the id
     * the view model loads.
     */
    public static void start(Activity activity, String messageUserNameId) {
        Intent intent = new Intent(activity, SystemMsgDetailActivity.class);
        intent.putExtra("system_message_id", messageUserNameId);
        activity.startActivity(intent);
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_msg_detail;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Null if the activity was started without start(); it is passed to the view model
        // unchanged.
        String messageId = getIntent().getStringExtra("system_message_id");
        viewModel.loadMessageDetailBean(messageId);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {
        viewModel.getSysMsgObservale().observe(this, new Observer<SystemMessageBean>() {
            @Override
            public void onChanged(SystemMessageBean systemMessageBean) {
                // A null value is ignored, so the views keep whatever they showed before.
                if (systemMessageBean == null) {
                    return;
                }
                showMessageDetail(systemMessageBean);
            }
        });
        // showMessageDetail writes to these fields, so they must be assigned before it runs.
        toolbar = (ComTopBarNew) findViewById(R.id.toolBar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);

        initTopbar();
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    private void initTopbar() {
        toolbar.setTitle(R.string.uc_message_detail);
        toolbar.setUpNavigate();
    }

    /**
     * 展示消息详情
     */

    public void showMessageDetail(SystemMessageBean global) {

        // A missing push type is recovered from the content JSON. If parsing throws or yields
        // null, it is set to an empty string, so the type checks below never match.
        if (StringUtils.isEmpty(global.getPushMessageType()) && !StringUtils.isEmpty(global.getContent())) {
            PushContentBean pushContent = null;
            try {
                pushContent = GsonUtils.json2Bean(global.getContent(), PushContentBean.class);
            } catch (Exception e) {
                DigitalplatformLogUtils.e(e);
            }
            global.setPushMessageType(pushContent == null ? "" : pushContent.pushMessageType);
        }
        tvTime.setText(global.getCreateTime());

        // title and desc start as the stored values, and only the branches below replace them;
        // every other case shows them unchanged.
        String title = global.getTitle();
        String desc = global.getDescription();
        // Only msgType 0 gets type-specific formatting; any other msgType goes straight to
        // rendering with the stored title and description.
        if (global.getMsgType() == 0) {
            if ("1006".equals(global.getPushMessageType())) {
                //风小迪扫码绑定
                try {
                    // For type 1006 the description itself is JSON holding identifyCode, empNum
                    // and fullName. Malformed JSON keeps the stored description and shows no QR
                    // code.
                    JSONObject jsonObject = new JSONObject(global.getDescription());
                    String qrCodeContent = jsonObject.optString("identifyCode");
                    String empNum = jsonObject.optString("empNum");//工号
                    String fullName = jsonObject.optString("fullName");//员工名称
                    // The expiry text is built with a fixed 30 as its format argument.
                    desc = getString(R.string.uc_fengxiaodi_ask_for_bind, fullName, empNum) + " ("
                            + getString(R.string.uc_fengxiaodi_expired_time, 30) + ")";

                    // The QR bitmap is square, with both sides set to the x720 dimension in
                    // pixels.
                    Bitmap bitmap =
                            QRCodeUtil.generateQrlCodeBitmap(qrCodeContent,
                                    getResources().getDimensionPixelOffset(R.dimen.x720),
                                    getResources().getDimensionPixelOffset(R.dimen.x720));
                    ivIcon.setImageBitmap(bitmap);
                    ivIcon.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    DigitalplatformLogUtils.e(e);
                }
            } else if ("205".equals(global.getPushMessageType())) {
                // The waybill sits inside pushContent, which is a JSON string of its own. A JSON
                // error keeps the stored description, but the title below is replaced either way.
                PushContentBean pushContent = GsonUtils.json2Bean(global.getContent(), PushContentBean.class);
                try {
                    String waybill = new JSONObject(pushContent.pushContent).optString("waybill");
                    desc = getString(R.string.user_center_waybillno_repeat, waybill);

                } catch (JSONException e) {
                    DigitalplatformLogUtils.e(e);
                }
                title = getString(R.string.user_center_waybillno_repeat_title);
            } else if ("1004".equals(global.getPushMessageType())) {
                //一键沟通图片消息
                PushContentBean pushContent = GsonUtils.json2Bean(global.getContent(), PushContentBean.class);
                // pushContent is parsed a second time, as JSON, into the notification bean that
                // carries the text.
                MicroServiceNotificationBean data =
                        GsonUtils.json2Bean(pushContent.pushContent, MicroServiceNotificationBean.class);
                // Confirmation is skipped when the return status is 1; any other status triggers
                // it on every display.
                if (global.getReturnStatus() != 1) {
                    viewModel.oneKeyCommunicationConfirm(data, global);
                }
                String textWithImg = data.getTxt();
                final String url = getRegexString(textWithImg, REGEX_ONE_KEY_COMMUNICATION);
                desc = textWithImg.replaceAll(REGEX_ONE_KEY_COMMUNICATION, " ");
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).
                        load(url)
                        .placeholder(R.mipmap.image_place_holder)
                        .error(R.mipmap.image_load_failed)
                        .into(ivIcon);

                // Tapping the image opens the same url full size.
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LargeImageActivity.goToLargeImageActivity(SystemMsgDetailActivity.this, url);
                    }
                });
            } else if ("1003".equals(global.getPushMessageType())) {
                PushContentBean pushContent = GsonUtils.json2Bean(global.getContent(), PushContentBean.class);
                //一键沟通文字消息
                MicroServiceNotificationBean data =
                        GsonUtils.json2Bean(pushContent.pushContent, MicroServiceNotificationBean.class);
                if (global.getReturnStatus() != 1) {
                    viewModel.oneKeyCommunicationConfirm(data, global);
                }
                desc = data.getTxt();
            } else if ("0".equals(global.getPushMessageType())) {
                // 托运单过户通知
                String pushContent;
                try {
                    // The catch takes every Exception, so a failure in either parse or in reading
                    // the bean falls back to the stored description.
                    PushContentBean pushData = GsonUtils.json2Bean(global.content, PushContentBean.class);
                    pushContent = pushData.pushContent;
                    TransNotifyBean mTransNotifyBean;
                    mTransNotifyBean = GsonUtils.json2Bean(pushContent, TransNotifyBean.class);
                    String mTransferHint;
                    // Task type "P" picks the first hint string; every other value, including
                    // null, picks the second.
                    if ("P".equals(mTransNotifyBean.getTaskType())) {
                        mTransferHint = ResUtil.getString(R.string.uc_transfer_hint1);
                    } else {
                        mTransferHint = ResUtil.getString(R.string.uc_transfer_hint);
                    }

                    String taskNum;
                    // Counts above 1 are shown as digits, for example 3 becomes "3"; a count of 1,
                    // 0 or less shows the fixed literal instead.
                    if (mTransNotifyBean.getTaskNum() > 1) {
                        taskNum = String.valueOf(mTransNotifyBean.getTaskNum());
                    } else {
                        taskNum = "一";
                    }

                    // The hint is a format string that takes the user number and then the count,
                    // and its result is appended directly after the user name.
                    desc = mTransNotifyBean.getUserName() +
                            String.format(mTransferHint, mTransNotifyBean.getUserNo(), taskNum);
                } catch (Exception e) {
                    desc = global.description;
                    DigitalplatformLogUtils.e(e);
                }

            }
        }
        tvTitle.setText(title);
        // These checks run whatever the msgType, so only types 1000, 1001, 1002, 1601 and 1603 get
        // HTML rendering; all others show plain text.
        if ("1000".equals(global.getPushMessageType()) || "1001".equals(
                global.getPushMessageType()) || "1002".equals(global.getPushMessageType())
                || "1601".equals(global.getPushMessageType())
                || "1603".equals(global.getPushMessageType())) {
            //支持富文本
            tvContent.setText(Html.fromHtml(desc));
        } else {
            tvContent.setText(desc);
        }
    }

    /**
     * Matches only http links to the download path with a numeric fileId. Because .+ is greedy,
     * two such links on one line form a single match that runs from the first http to the last
     * fileId.
     */
    public static final String REGEX_ONE_KEY_COMMUNICATION = "http://.+/hrss/file/sysFile/download\\.ht\\?fileId=\\d+";

    /**
     * Returns the first match of regex in the text, or an empty string when nothing matches; the
     * pattern is compiled again on every call.
     */
    public static String getRegexString(String textWithUrl, String regex) {
        String str = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(textWithUrl);
        if (matcher.find()) {
            str = matcher.group();
        }
        return str;
    }
}
