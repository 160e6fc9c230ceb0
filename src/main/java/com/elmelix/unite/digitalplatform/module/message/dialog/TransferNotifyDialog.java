/*
 * Shows a notice that tasks were transferred to the courier, with address, contact, remark,
 * waybill number, task labels and a timer toward a deadline. onCreate inflates the layout, binds
 * every view field through initView and wires the buttons. setDialogMsg then fills those views
 * from a TransNotifyBean, so it has to run after onCreate, that is after show() or create(). The
 * timer counts down to the bean's limit time; once that time has passed, a Chronometer counts the
 * time elapsed since it. OK and Cancel dismiss the dialog and hand the typed remark to the
 * registered dialogButtonClick; the close icon only dismisses.
 */
package com.elmelix.unite.digitalplatform.module.message.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.CustomEditText;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.temp.TaskLabelListBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.module.message.utils.CountDownTime;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UcLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TransferNotifyDialog extends Dialog{

    /**
     * Used for string lookups in setDialogMsg and passed on for inflating label views.
     */
    private Context context;
    /**
     * Public so callers can read or prefill the courier's remark; the OK and Cancel handlers read
     * its text at click time.
     */
    public EditText inputRemark;
    private Button btnOk;
    private Button btnCancel;
    private ImageView closeDialog;
    private ImageView imgTimeout;
    private ImageView transfor_icon;

    private TextView textContent;
    private TextView tvLeaveMsg;
    private TextView tvRemark;
    private CustomEditText tvWaybillNo;

    private TextView tvContact;
    private TextView tvAddress;

    private TextView tvLabelB;
    private LinearLayout layoutLabelC;
    private LinearLayout layoutLabelD;
    private LinearLayout layoutLabelE;

    private TextView delayRemainTxt;
    private TextView delayTimeTxt;
    private Chronometer countTimeCm;
    /**
     * Holds the running countdown so that a later setDisplayTimer call can cancel it before
     * starting a new one.
     */
    private CountDownTime countDownTime;

    /**
     * Null until setDialogOnClickListener is called; while it is null the buttons only dismiss.
     */
    private dialogButtonClick buttonClick;

    private RelativeLayout rlInputRemark;
    private TextView textIdentify;
    private TextView dialogTitle;

    public TransferNotifyDialog(Context context) {
        super(context, R.style.style_uc_transfer_notify_dialog);
        this.context = context;
    }

    public TransferNotifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Must run after setContentView in onCreate; before that, findViewById finds none of these ids
     * and every field stays null.
     */
    private void initView() {
        btnOk = findViewById(R.id.dialog_ok);
        btnCancel = findViewById(R.id.dialog_cancel);
        inputRemark = findViewById(R.id.textInputRemark);
        closeDialog = findViewById(R.id.trasnfor_close);
        imgTimeout = findViewById(R.id.imgTimeout);
        transfor_icon = findViewById(R.id.transfor_icon);
        textContent = findViewById(R.id.dialogMessage);
        tvLeaveMsg = findViewById(R.id.textRemark);
        tvRemark = findViewById(R.id.dialogRemark);
        tvWaybillNo = findViewById(R.id.dialogWaybillNo);
        tvContact = findViewById(R.id.dialogContact);
        tvAddress = findViewById(R.id.dialogAddress);
        tvLabelB = findViewById(R.id.textLabelB);
        layoutLabelC = findViewById(R.id.layoutLabelC);
        layoutLabelD = findViewById(R.id.layoutLabelD);
        layoutLabelE = findViewById(R.id.layoutLabelE);
        delayRemainTxt = findViewById(R.id.delay_tip_txt);
        delayTimeTxt = findViewById(R.id.delayt_time_txt);
        countTimeCm = findViewById(R.id.count_time_cm);
        rlInputRemark = findViewById(R.id.rlInputRemark);
        textIdentify = findViewById(R.id.textIdentify);
        dialogTitle = findViewById(R.id.dialogTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uc_transfer_notify);
        initView();
        // Outside taps are ignored, so the dialog closes through OK, Cancel or the close icon, or
        // by other cancel paths Dialog keeps by default.
        setCanceledOnTouchOutside(false);
        btnOk.getPaint().setFakeBoldText(true);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the callback runs while the dialog is already
                // closing; the remark is an empty string when nothing was typed.
                dismiss();
                if (buttonClick != null) {
                    String courierRemark = inputRemark.getText().toString();
                    buttonClick.buttonOkClick(courierRemark);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonClick != null) {
                    String courierRemark = inputRemark.getText().toString();
                    buttonClick.buttonCancelClick(courierRemark);
                }
            }
        });

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling buttonClick, so neither callback fires.
                dismiss();
            }
        });


    }

    /**
     * Replaces any earlier listener; passing null makes OK and Cancel only dismiss.
     */
    public void setDialogOnClickListener(dialogButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public void setDialogMsg(TransNotifyBean transNotifyBean) {
        // A missing bean or an empty user name returns before any view is touched, so the dialog
        // keeps what the layout or an earlier call put there.
        if (transNotifyBean == null) {
            DigitalplatformLogUtils.d("TransferNotifyDialog-----transNotifyBean is null");
            return;
        }
        if (TextUtils.isEmpty(transNotifyBean.getUserName())) {
            DigitalplatformLogUtils.d("TransferNotifyDialog-----userName is null");
            return;
        }
        // Any exception is logged and swallowed; views filled before the failure keep their new
        // values, and the rest stay unchanged.
        try {
            //地址显示
            String mAddress = context.getString(R.string.uc_empty_address);
            String mSAddress = transNotifyBean.getAddress();
            if (!StringUtils.isEmpty(mSAddress)) {
                mAddress = context.getString(R.string.uc_address1) + mSAddress;
                // The box-to-home prefix replaces the plain address prefix. Both apply only when
                // an address is present; otherwise the empty-address text is shown.
                if (transNotifyBean.isDeliveryFromBoxToHomeFlag()) {
                    mAddress = context.getString(R.string.uc_deliver_from_box_address) + mSAddress;
                }
            }
            //联系人显示
            String mContact = context.getString(R.string.uc_no_contact);
            String mSContact = transNotifyBean.getContact();
            if (!StringUtils.isEmpty(mSContact)) {
                mContact = context.getString(R.string.uc_contacts) + mSContact;
            }
            //备注或留言显示规则
            if (StringUtils.isEmpty(transNotifyBean.getRemark())) {
                tvRemark.setVisibility(View.INVISIBLE);
                tvLeaveMsg.setVisibility(View.INVISIBLE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvLeaveMsg.setVisibility(View.VISIBLE);
                tvLeaveMsg.setText(getContext().getResources()
                        .getString(R.string.uc_transfer_notify_text_remark));
                tvRemark.setText(transNotifyBean.getRemark());
            }
            //运单号显示
            String mWaybillNo = transNotifyBean.getWaybillNo();
            // Hidden when there is no waybill number or when the notice covers more than one task;
            // a single number is shown only for one task.
            if (StringUtils.isEmpty(mWaybillNo) || transNotifyBean.getTaskNum() > 1) {
                tvWaybillNo.setVisibility(View.GONE);
            } else {
                tvWaybillNo.setText(mWaybillNo);
            }

            tvContact.setText(mContact);
            tvAddress.setText(mAddress);

            //取派件任务提示与图标
            String mTransferHint;
            // Only task type P selects the pickup hint and icon. Any other value, including null,
            // takes the delivery branch, which uses the box-to-home hint when that flag is set.
            if ("P".equals(transNotifyBean.getTaskType())) {
                mTransferHint = context.getResources().getString(R.string.uc_transfer_hint1);
                transfor_icon.setImageResource(R.mipmap.transfor_pickup);
            } else {
                if (transNotifyBean.isDeliveryFromBoxToHomeFlag()) {
                    mTransferHint = context.getResources().getString(R.string.uc_transfer_deliver_from_box_hint);
                } else {
                    mTransferHint = context.getResources().getString(R.string.uc_transfer_hint);
                }
                transfor_icon.setImageResource(R.mipmap.transfer_del);
            }

            //任务数不大于1时显示中文"一"
            String taskNum;
            if (transNotifyBean.getTaskNum() > 1) {
                taskNum = String.valueOf(transNotifyBean.getTaskNum());
            } else {
                taskNum = "一";
            }
            // The hint is a format string filled with the user number and the task count. For a
            // task count of 3 the second argument is "3"; for 0 or 1 it is the fixed character
            // chosen above.
            String mDescription = transNotifyBean.getUserName() + String.format(mTransferHint, transNotifyBean.getUserNo(), taskNum);
            textContent.setText(mDescription);

            //标签
            if (transNotifyBean.getLabels() != null) {
                // When the label list is null the helper is not called, so the label views keep
                // their state from the layout or an earlier call.
                setLabelDetails(context, transNotifyBean.getLabels(),tvLabelB, layoutLabelC, layoutLabelD, layoutLabelE);
            }

            // 设置剩余时间显示
            setDisplayTimer(transNotifyBean.getLimitTime(), transNotifyBean.getTransferType());

            //根据控制类型转单与知道了
            if (transNotifyBean.getTransferType() == 1) {
                // Transfer type 1 switches to the timeout variant: fixed texts for the buttons,
                // explanation and title, with the remark input and main message hidden. Other
                // types leave these views as the layout sets them.
                btnOk.setText("我知道了");
                btnCancel.setText("转单");
                textIdentify.setText("说明: 转单超时, 请重新转单或上报主管协助转单处理");
                dialogTitle.setText("转单超时");
                rlInputRemark.setVisibility(View.GONE);
                textContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            UcLogUtil.e(e);
        }
    }


    /**
     * 该方法用来显示推送剩余时间
     *
     * @param timer        传递过来的时间
     * @param typeInt      控制类型
     */
    public void setDisplayTimer(long timer, int typeInt) {

        //减去当前系统时间，从而显示剩余推送时间
        long remainTime = timer - System.currentTimeMillis();

        //判断剩余时间是否大于0，大于显示剩余推送时间，否则显示超时
        if (remainTime > 0) {
            // 取消之前的定时器
            if (countDownTime != null) {
                // Cancelling first keeps repeated calls from running two countdowns that write to
                // the same text view.
                countDownTime.cancel();
            }
            // Created with the remaining milliseconds and an interval of 1000; each tick's value
            // is formatted by getLongDataToString for delayTimeTxt.
            countDownTime = new CountDownTime(remainTime, 1000);
            countDownTime.start();
            countDownTime.setOnCountDownListener(new CountDownTime.OnCountDownListener() {
                @Override
                public void onTickCountDown(long millisUntiFinished) {
                    delayTimeTxt.setText(getLongDataToString(millisUntiFinished));
                }

                @Override
                public void onFinishCountDown() {
                    // On finish the deadline has just passed, so the same overdue display is used
                    // as in the else branch, with the chronometer starting from zero at the
                    // current elapsed time.
                    delayRemainTxt.setText(getContext().getString(R.string.uc_transfer_notify_time_out));
                    delayRemainTxt.setTextColor(getContext().getResources().getColor(R.color.colorFontAbnormal));
                    delayTimeTxt.setVisibility(View.GONE);
                    countTimeCm.setVisibility(View.VISIBLE);
                    countTimeCm.setBase(SystemClock.elapsedRealtime());
                    countTimeCm.start();
                    countDownTime.cancel();
                }
            });
        } else {
            // The deadline has already passed when the dialog is filled, so the overdue display is
            // shown at once with no countdown.
            delayRemainTxt.setText(getContext().getString(R.string.uc_transfer_notify_time_out));
            delayRemainTxt.setTextColor(getContext().getResources().getColor(R.color.colorFontAbnormal));
            delayTimeTxt.setVisibility(View.GONE);
            countTimeCm.setVisibility(View.VISIBLE);
            // remainTime is zero or negative here, so the base moves back by the overdue amount.
            // For a remainTime of -90,000 the base lies 90 s before now, and the chronometer
            // starts at 01:30 and counts up.
            countTimeCm.setBase(SystemClock.elapsedRealtime() + remainTime);
            countTimeCm.start();
        }
    }


    /**
     * 该方法用来将毫秒转换成文本时分秒形式
     */
    public String getLongDataToString(long longtimer) {
        SimpleDateFormat simpleDateFormat;
        // Durations under one hour (3,600,000 ms) drop the hour field; for example, 125,000 ms
        // formats as 02:05.
        if (longtimer < 3600 * 1000) {
            simpleDateFormat = new SimpleDateFormat("mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("hh:mm:ss");
        }

        // With GMT+0 the epoch-based Date reads as a plain duration; in a local zone, that zone's
        // offset would be added to the shown time.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(longtimer);
        return simpleDateFormat.format(date);
    }

    /**
     * 设置标签详情:B,C,D,E为4组标签，其他类型忽略; B标签显示在单个文本中，C,D,E逐个添加到对应布局
     */
    public static void setLabelDetails(Context mContext, List<TaskLabelListBean> taskLabelList,
                                        TextView mTextLabelB,  LinearLayout mLayoutLabelC,
                                       LinearLayout mLayoutLabelD, LinearLayout mLayoutLabelE) {

        // All four label views are hidden first, so labels from an earlier call do not stay
        // visible when the new list lacks them; an empty or null list leaves all four hidden.
        mTextLabelB.setVisibility(View.GONE);
        mLayoutLabelC.setVisibility(View.GONE);
        mLayoutLabelD.setVisibility(View.GONE);
        mLayoutLabelE.setVisibility(View.GONE);

        if (taskLabelList == null || taskLabelList.isEmpty()) {
            return;
        }

        List<String> mLabelListC = new ArrayList<>();
        List<String> mLabelListD = new ArrayList<>();
        List<String> mLabelListE = new ArrayList<>();

        for (TaskLabelListBean bean : taskLabelList) {
            int labelIndex = -1;
            // Concatenating with an empty string turns a null label type into the text null, which
            // matches no case, so that bean is skipped.
            String mLabelType = bean.getLabelType() + "";
            String mDisplayName = bean.getDisplayName() + "";
            switch (mLabelType) {
                case "B":
                    labelIndex = 0;
                    break;
                case "C":
                    labelIndex = 1;
                    break;
                case "D":
                    labelIndex = 2;
                    break;
                case "E":
                    labelIndex = 3;
                    break;
            }

            // The first switch maps the type letter to an index; an unknown type keeps -1, reaches
            // default and is ignored.
            switch (labelIndex) {
                case 0:
                    // Each B label overwrites the text, so only the last B in the list is shown.
                    mTextLabelB.setVisibility(View.VISIBLE);
                    mTextLabelB.setText(mDisplayName);
                    break;
                case 1:
                    mLabelListC.add(mDisplayName);
                    break;
                case 2:
                    mLabelListD.add(mDisplayName);
                    break;
                case 3:
                    mLabelListE.add(mDisplayName);
                    break;
                default:
                    break;
            }
        }

        int mListCSize = mLabelListC.size();
        if (mListCSize > 0) {
            // Old children are cleared only when there is something new to add; an empty group
            // just stays hidden. Each C label gets its own inflated include_uc_push_label_a view,
            // added in list order.
            mLayoutLabelC.removeAllViews();
            for (int index = 0; index < mListCSize; index++) {
                LinearLayout wrapLL = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.include_uc_push_label_a, null);
                TextView mTextLabelC = wrapLL.findViewById(R.id.textLabelC_0);
                mTextLabelC.setText(mLabelListC.get(index));
                mLayoutLabelC.addView(wrapLL);
            }
            mLayoutLabelC.setVisibility(View.VISIBLE);
        }

        int mListDSize = mLabelListD.size();
        if (mListDSize > 0) {
            // Same pattern as group C, using the include_uc_push_label_b layout and its
            // textLabelD_0 view.
            mLayoutLabelD.removeAllViews();
            for (int index = 0; index < mListDSize; index++) {
                LinearLayout wrapLL = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.include_uc_push_label_b, null);
                TextView mTextLabelD = wrapLL.findViewById(R.id.textLabelD_0);
                mTextLabelD.setText(mLabelListD.get(index));
                mLayoutLabelD.addView(wrapLL);
            }
            mLayoutLabelD.setVisibility(View.VISIBLE);
        }

        int mListESize = mLabelListE.size();
        if (mListESize > 0) {
            // Same pattern as group C, using the include_uc_push_label_c layout and its
            // textLabelE_0 view.
            mLayoutLabelE.removeAllViews();
            for (int index = 0; index < mListESize; index++) {
                LinearLayout wrapLL = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.include_uc_push_label_c, null);
                TextView mTextLabelE = wrapLL.findViewById(R.id.textLabelE_0);
                mTextLabelE.setText(mLabelListE.get(index));
                mLayoutLabelE.addView(wrapLL);
            }
            mLayoutLabelE.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the current text of the remark input field, not the text of the tvLeaveMsg label.
     */
    public String getTvLeaveMsg() {
        return inputRemark.getText().toString();
    }

    /**
     * Both methods receive the remark text read at click time, after the dialog has been
     * dismissed.
     */
    public interface dialogButtonClick {
        void buttonOkClick(String remark);

        void buttonCancelClick(String remark);
    }
}
