/*
 * Decides when to prompt the logged-in courier to confirm their work and usual phone numbers,
 * using the OPS config, the clock and per-employee markers in SharedPreferences. onCreate
 * registers a local broadcast receiver first, then runs the work-number check, the fixed
 * even-month check and the configured-date check for the usual number, in that order. Each check
 * either does nothing, starts a repeating "WorkMobile" or "UsualMobile" alarm through
 * AlarmProcessManager, or shows a TipsDialog at once. Broadcasts then show or dismiss the dialogs;
 * a dismiss writes the current time under the saved key so the same date is not prompted again.
 * Dialogs appear only while mCurrentFragmentTag is "delivery_page".
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.phone.PhoneBiz;
import com.elmelix.unite.digitalplatform.module.phone.activity.PhoneConfirmActivity;
import com.elmelix.unite.digitalplatform.module.phone.activity.UsualPhoneActivity;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Calendar;
import java.util.Date;

public class MobilePhoneVM extends BaseViewModel {
    /**
     * Interval handed to every AlarmProcessManager.setAlarmProcess call in this class; its unit is
     * whatever that manager uses.
     */
    private static final int INTERVAL = 1;
    /**
     * Day of the month on which the fixed-date usual-number prompt is due.
     */
    public static final int DEFAULT_DAY = 10;

    /**
     * Static, so every instance shares it: the phoneConfirmtime config moved one month forward by
     * initPhoneConfirm2, exposed by getOpsTime, and null until that method gets past its config,
     * landline and parse checks.
     */
    private static Calendar c = null;

    private TipsDialog tipsDialogPhoneConfirm;

    private TipsDialog mUsualPhoneDialog;

    /**
     * Prefix of the work-number marker key, completed as prefix + empNum + "_" + year + "_" +
     * month + "_" + day.
     */
    private String WORKMOBILE_CONFIRM_TIME = "workMobile_confirm_time_";

    private String mWorkMobileTimeKey;

    private String mUsualMobileTimeKey;

    /**
     * Both show methods return at once unless this equals "delivery_page".
     */
    private String mCurrentFragmentTag = "delivery_page";

    private String MOBILE_CONFIRM_TIME = "usualMobile_confirm_time_";

    /**
     * Set when the user taps "later"; any further call that would again offer "later" is then
     * skipped for the life of this instance.
     */
    private boolean comfirmShowMobileDialogLater = false;

    /**
     * Set when the fixed-date check starts an alarm or shows a dialog, so the configured-date
     * check then stands down.
     */
    private boolean isUsualphoneConfirm = false;


    /**
     * 供外部接口设置mcurrentFragmentTag
     * @param mCurrentFragmentTag
     */
    public void setCurrentFragmentTag(String mCurrentFragmentTag) {
        this.mCurrentFragmentTag = mCurrentFragmentTag;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Receiver goes first so it is registered before any alarm is started, and the fixed-date
        // check must run before the configured-date one because it sets isUsualphoneConfirm.
        initPhoneDialogReceiver();
        initPhoneConfirm2();
        initUsualphoneConfirm();
        initPriorityUsualphoneConfirm();
    }

    /**
     * 处理固定日期  常用号码确认日期
     */
    private void initUsualphoneConfirm() {
        // Only the exact value "1" enables the fixed-date prompt; null, empty or any other text
        // returns.
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync(
                "usualphoneConfirm");

        if (dispositionMsgDto == null || TextUtils.isEmpty(dispositionMsgDto.dispositionContent) ||
                !"1".equals(dispositionMsgDto.dispositionContent)) {//字段为空时，默认不处理
            DigitalplatformLogUtils.d("[PhoneConfirm]ops：usualphoneConfirm未配置");
            return;
        }
        Calendar now = Calendar.getInstance();

        //获取当前年份
        int year = now.get(Calendar.YEAR);
        //获取当前月份，月份从0开始
        int month = now.get(Calendar.MONTH);

        // Turns the 0-based month into a 1-based one and rounds odd months up to the next even
        // one, e.g. March gives 3 then 4, November gives 12, December stays 12.
        int saveMonth = month + 1;
        if ((month + 1) % 2 != 0) {//如果不是偶数，就计算下一个偶数月份
            saveMonth += 1;
        }

        //常用号码确认弹窗日期   10号
        mUsualMobileTimeKey = getUsualMobileTimeKey(year, saveMonth,
                DEFAULT_DAY);//默认为该年该月10日
        // A stored value means a dismiss broadcast already recorded this employee and date, so
        // nothing is done.
        String usualMobileTime = SharePreferencesUtil.getString(AppContext.getAppContext(), mUsualMobileTimeKey);

        if (!TextUtils.isEmpty(usualMobileTime)) {
            DigitalplatformLogUtils.d("[PhoneConfirm]" + mUsualMobileTimeKey + "已保存");
            return;
        }

        Calendar c1 = Calendar.getInstance();
        // Boundaries are 00:00, 12:00 and 16:00 on day 10 of saveMonth, with saveMonth - 1 going
        // back to a 0-based month. In an odd month the day lies in the next month, so now is
        // before c1 and nothing happens.
        c1.set(year, saveMonth - 1, DEFAULT_DAY, 0, 0, 0);

        Calendar c2 = Calendar.getInstance();
        c2.set(year, saveMonth - 1, DEFAULT_DAY, 12, 0, 0);

        Calendar c3 = Calendar.getInstance();
        c3.set(year, saveMonth - 1, DEFAULT_DAY, 16, 0, 0);
        DigitalplatformLogUtils.d(
                "[PhoneConfirm]当前时间:" + PhoneBiz.getDate(now));
        // Before 00:00 nothing; 00:00–12:00 starts polling; 12:00–16:00 shows the dialog with
        // "later"; from 16:00 onward, which covers the rest of the even month, shows it without
        // "later".
        if (now.before(c1)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c1) + "之前，直接退出，不做操作");
        } else if (now.before(c2)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c2) + "之前，开启广播轮询");
            AlarmProcessManager.setAlarmProcess("UsualMobile", INTERVAL);
            isUsualphoneConfirm = true;
        } else if (now.before(c3)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c3) + "之前,弹窗：稍后确认");
            showUsualPhoneConfirm(true);
            isUsualphoneConfirm = true;
        } else {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c3) + "之后，弹窗");
            showUsualPhoneConfirm(false);
            isUsualphoneConfirm = true;
        }
    }

    /**
     * 处理配置日期  常用号码确认日期
     */
    private void initPriorityUsualphoneConfirm() {
        // Gives a one-off date in "yyyy-MM-dd" that uses the same time windows as the fixed-date
        // check; null or empty returns.
        DispositionMsgDto opsPhoneConfirmTime = OPSConfigUtils.queryOpsValueForAppAndKeySync(
                "priorityusualphoneConfirm");

        if (opsPhoneConfirmTime == null || TextUtils.isEmpty(opsPhoneConfirmTime.dispositionContent)) {//字段为空时，默认不处理
            DigitalplatformLogUtils.d("[PhoneConfirm]ops：priorityusualphoneConfirm未配置");
            return;
        }

        if (isUsualphoneConfirm){
            DigitalplatformLogUtils.d("[PhoneConfirm]固定日期弹窗正在运行");
            return;
        }


        // Null when the text does not parse in that format.
        Date dateByFormat = DateUtil.getDateByFormat(opsPhoneConfirmTime.dispositionContent, "yyyy-MM-dd");
        if (dateByFormat == null) {
            DigitalplatformLogUtils.d("[PhoneConfirm]priorityusualphoneComfirm配置日期格式不符合要求");
            return;
        }
        Calendar now = Calendar.getInstance();

        Calendar c = Calendar.getInstance();
        c.setTime(dateByFormat);

        //获取配置日期的年份
        int year = c.get(Calendar.YEAR);
        //获取配置日期的月份，月份从0开始
        int month = c.get(Calendar.MONTH);

        int day = c.get(Calendar.DATE);


        //弹窗日期
        mUsualMobileTimeKey = getUsualMobileTimeKey(year, month + 1, day);
        String usualMobileTime = SharePreferencesUtil.getString(AppContext.getAppContext(), mUsualMobileTimeKey);

        if (!TextUtils.isEmpty(usualMobileTime)) {
            DigitalplatformLogUtils.d("[PhoneConfirm]" + mUsualMobileTimeKey + "已保存");
            return;
        }

        Calendar c1 = Calendar.getInstance();
        c1.set(year, month, day, 0, 0, 0);

        Calendar c2 = Calendar.getInstance();
        c2.set(year, month, day, 12, 0, 0);

        Calendar c3 = Calendar.getInstance();
        c3.set(year, month, day, 16, 0, 0);

        // Adds an end of day at 23:59:59, so unlike the fixed-date check nothing is shown after
        // the configured day has passed.
        Calendar c4 = Calendar.getInstance();
        c4.set(year, month, day, 23, 59, 59);
        DigitalplatformLogUtils.d("[PhoneConfirm]priorityusualphoneComfirm :" + PhoneBiz.getDate(c));
        DigitalplatformLogUtils.d("[PhoneConfirm]当前时间:" + PhoneBiz.getDate(now));
        if (now.before(c1)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c1) + "之前，直接退出，不做操作");
        } else if (now.before(c2)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c2) + "之前，开启广播轮询");
            AlarmProcessManager.setAlarmProcess("UsualMobile", INTERVAL);
        } else if (now.before(c3)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c3) + "之前,弹窗：稍后确认");
            showUsualPhoneConfirm(true);
        } else if (now.before(c4)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c3) + "之后，弹窗");
            showUsualPhoneConfirm(false);
        } else {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c4) + "之后");
        }
    }

    /**
     * Shows the reused usual-number dialog; isShowUsualMobileLater decides whether the left
     * "later" button appears.
     */
    private void showUsualPhoneConfirm(boolean isShowUsualMobileLater) {
        DigitalplatformLogUtils.d(
                "[PhoneConfirm]mCurrentFragmentTag = " + mCurrentFragmentTag);
        if (!mCurrentFragmentTag.equals("delivery_page")) {
            return;
        }
        // E.g. after the user tapped "later", a noon-window call with true is dropped, but a call
        // with false still shows the dialog.
        if (comfirmShowMobileDialogLater && isShowUsualMobileLater) {
            return;
        }

        if (mUsualPhoneDialog == null) {
            mUsualPhoneDialog = new TipsDialog.Builder(context)
                    .setTitle(context.getString(R.string.phone_confirm_title))
                    .setMessage(context.getString(R.string.usual_phone_confirm_msg))
                    .setLeftDescripter(isShowUsualMobileLater ? context.getString(R.string.phone_confirm_later) : null)
                    .setRightDescripter(context.getString(R.string.phone_confirm_ok))
                    .create();
        }
        // Reset on every call because the dialog is built once and reused; null removes the
        // "later" button.
        mUsualPhoneDialog.setLeftDescripter(isShowUsualMobileLater ? context.getString(R.string.phone_confirm_later) : null);
        mUsualPhoneDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                // Postponing restarts the "UsualMobile" alarm and writes no marker, so a later
                // broadcast can show the dialog again.
                comfirmShowMobileDialogLater = true;
                if (mUsualPhoneDialog.isShowing()) {
                    mUsualPhoneDialog.dismiss();
                }
                AlarmProcessManager.setAlarmProcess("UsualMobile",
                        INTERVAL);

                SfGatherBiz.traceUsualPhoneComfirm("0");
            }

            @Override
            public void rightClick() {
                // Opens UsualPhoneActivity without dismissing here; the marker is written only
                // when the dismiss_usualMobile_dialog broadcast arrives.
                startActivity(new Intent(context,
                        UsualPhoneActivity.class));
                SfGatherBiz.traceUsualPhoneComfirm("1");
            }
        });
        if (!mUsualPhoneDialog.isShowing()) {
            mUsualPhoneDialog.show();
        }
    }

    /**
     * Builds the usual-number marker key, e.g. year Y, month 4, day 10 gives
     * "usualMobile_confirm_time_" + empNum + "_Y_4_10"; both callers pass a 1-based month.
     */
    public String getUsualMobileTimeKey(int year, int month, int day) {
        String empNum = UserInfoManager.getInstance().getCourierUserInfo()
                .getEmpNum();

        StringBuilder builder = new StringBuilder(MOBILE_CONFIRM_TIME);
        builder.append(empNum).append("_").append(year).append("_").
                append(month).append("_").append(day);

        return builder.toString();
    }

    /**
     * 广播通知弹窗问题使用
     */
    private void initPhoneConfirm2() {
        // Needs "phoneConfirm" equal to "1" and a non-empty "phoneConfirmtime", in "yyyy-MM-dd
        // HH:mm:ss".
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync(
                "phoneConfirm");

        if (dispositionMsgDto == null || TextUtils.isEmpty(dispositionMsgDto.dispositionContent) ||
                !"1".equals(dispositionMsgDto.dispositionContent)) {//字段为空时，默认不处理
            DigitalplatformLogUtils.d("[PhoneConfirm]ops：phoneConfirm未配置");
            return;
        }
        DispositionMsgDto opsPhoneConfirmTime = OPSConfigUtils.queryOpsValueForAppAndKeySync(
                "phoneConfirmtime");

        if (opsPhoneConfirmTime == null || TextUtils.isEmpty(opsPhoneConfirmTime.dispositionContent)) {//字段为空时，默认不处理
            DigitalplatformLogUtils.d("[PhoneConfirm]ops：phoneConfirmTime未配置");
            return;
        }

        // Couriers whose work numbers all fail the phone check are not prompted.
        if (onlyTelephone()) {
            DigitalplatformLogUtils.d("[PhoneConfirm]只有一个工作号码（主号码）且是座机");
            return;
        }

        Date dateByFormat = DateUtil.getDateByFormat(opsPhoneConfirmTime.dispositionContent, "yyyy-MM-dd HH:mm:ss");
        if (dateByFormat == null) {
            DigitalplatformLogUtils.d("[PhoneConfirm]phoneConfirmTime配置日期格式不符合要求");
            return;
        }

        Calendar now = Calendar.getInstance();

        // Moves the config one month forward, so the 0-based month read back equals the original
        // 1-based month; config 05-20 18:00 gives month 5 and day 20, and config 12-05 rolls into
        // January of the next year with month 0.
        c = Calendar.getInstance();
        c.setTime(dateByFormat);
        //月份自动推算
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);


        //获取配置日期的年份
        int year = c.get(Calendar.YEAR);
        //获取配置日期的月份
        int month = c.get(Calendar.MONTH);

        int day = c.get(Calendar.DATE);

        // Same layout as getUsualMobileTimeKey but with the work prefix and the month from the
        // shifted calendar.
        mWorkMobileTimeKey = WORKMOBILE_CONFIRM_TIME + UserInfoManager.getInstance().getCourierUserInfo()
                .getEmpNum() + "_" + year + "_" + month + "_" + day;
        if (!TextUtils.isEmpty(SharePreferencesUtil.getString(AppContext.getAppContext(), mWorkMobileTimeKey))) {
            DigitalplatformLogUtils.d("[PhoneConfirm]" + mWorkMobileTimeKey + "已保存");
            return;
        }

        // c1 is the start of the configured day in the shifted frame; now is shifted by one month
        // as well, so both sides of the comparison move together.
        Calendar c1 = Calendar.getInstance();
        c1.set(year, month, day, 0, 0, 0);

        //月份自动推算
        now.set(Calendar.MONTH, now.get(Calendar.MONTH) + 1);

        DigitalplatformLogUtils.d(
                "[PhoneConfirm]当前时间:" + PhoneBiz.getDate(now));
        // Before the configured day nothing happens; from its 00:00 up to the configured time the
        // "WorkMobile" alarm polls; afterwards only a log line is written.
        if (now.before(c1)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c1) + "之前");

        } else if (now.before(c)) {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(c) + "之前");

            AlarmProcessManager.setAlarmProcess("WorkMobile", INTERVAL);
        } else {
            DigitalplatformLogUtils.d(
                    "[PhoneConfirm]当前时间在" + PhoneBiz.getDate(now) + "之后");
        }


    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Removes the receiver registered in onCreate, so broadcasts after destroy no longer touch
        // this instance's dialogs.
        AlarmProcessManager.cancelAlarmProcess("WorkMobile");
        LocalBroadcastManager.getInstance(AppContext.getAppContext())
                .unregisterReceiver(mWorkMobileReceiver);
    }

    /**
     * Work-number dialog with only a confirm button; it is closed only by the
     * dismiss_workMobile_dialog broadcast.
     */
    private void tipsPhoneConfirm() {
        DigitalplatformLogUtils.d(
                "[PhoneConfirm]mCurrentFragmentTag = " + mCurrentFragmentTag);
        if (!mCurrentFragmentTag.equals("delivery_page")) {
            return;
        }
        if (tipsDialogPhoneConfirm == null) {
            tipsDialogPhoneConfirm = new TipsDialog.Builder(context)
                    .setTitle(context.getString(R.string.phone_confirm_title))
                    .setMessage(context.getString(R.string.phone_confirm_msg))
                    .setRightDescripter(context.getString(R.string.phone_confirm_ok))
                    .create();
        }
        // No left button is set on this dialog, so leftClick has nothing to do.
        tipsDialogPhoneConfirm.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                startActivity(new Intent(context,
                        PhoneConfirmActivity.class));
            }
        });
        if (!tipsDialogPhoneConfirm.isShowing()) {
            tipsDialogPhoneConfirm.show();
        }
    }

    /**
     * Handles the four show and dismiss actions; registered in initPhoneDialogReceiver and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mWorkMobileReceiver;

    private void initPhoneDialogReceiver() {
        IntentFilter dismissDialogFilter = new IntentFilter();
        dismissDialogFilter.addAction("com.elmelix.unite.digitalplatform.module.phone.dismiss_workMobile_dialog");
        dismissDialogFilter.addAction("com.elmelix.unite.digitalplatform.module.phone.show_workMobile_dialog");
        dismissDialogFilter.addAction("com.elmelix.unite.digitalplatform.module.phone.show_usualMobile_dialog");
        dismissDialogFilter.addAction("com.elmelix.unite.digitalplatform.module.phone.dismiss_usualMobile_dialog");

        mWorkMobileReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents without an action are ignored.
                if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }

                if (intent.getAction().equals("com.elmelix.unite.digitalplatform.module" +
                        ".phone.dismiss_workMobile_dialog")) {
                    DigitalplatformLogUtils.d(
                            "[PhoneConfirm]收到广播：取消弹窗");
                    if (tipsDialogPhoneConfirm != null && tipsDialogPhoneConfirm.isShowing()) {
                        tipsDialogPhoneConfirm.dismiss();
                    }
                    // Writing the time makes initPhoneConfirm2 return early for the same config
                    // date, and cancelling the alarm stops further show broadcasts.
                    SharePreferencesUtil.putString(AppContext.getAppContext(), mWorkMobileTimeKey
                            , DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss"));
                    AlarmProcessManager.cancelAlarmProcess("WorkMobile");

                } else if (intent.getAction().equals("com.elmelix.unite.digitalplatform.module" +
                        ".phone.show_workMobile_dialog")) {
                    DigitalplatformLogUtils.d(
                            "[PhoneConfirm]收到广播：弹窗");
                    tipsPhoneConfirm();
                } else if (intent.getAction().equals("com.elmelix.unite.digitalplatform.module" +
                        ".phone.show_usualMobile_dialog")) {
                    DigitalplatformLogUtils.d(
                            "[PhoneConfirm]收到广播：弹窗常用号码");
                    // A missing extra defaults to false, i.e. no "later" button.
                    boolean isShowUsualMobileLater = intent.getBooleanExtra("isShowUsualMobileLater", false);
                    showUsualPhoneConfirm(isShowUsualMobileLater);
                } else if (intent.getAction().equals("com.elmelix.unite.digitalplatform.module" +
                        ".phone.dismiss_usualMobile_dialog")) {
                    DigitalplatformLogUtils.d(
                            "[PhoneConfirm]收到广播：取消弹窗常用号码");
                    if (mUsualPhoneDialog != null && mUsualPhoneDialog.isShowing()) {
                        mUsualPhoneDialog.dismiss();
                    }
                    // Records the key last computed by the usual-number checks, which marks that
                    // date as done for this employee.
                    SharePreferencesUtil.putString(AppContext.getAppContext(), mUsualMobileTimeKey
                            , DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss"));
                    AlarmProcessManager.cancelAlarmProcess("UsualMobile");
                }
            }
        };

        LocalBroadcastManager.getInstance(AppContext.getAppContext()).registerReceiver(mWorkMobileReceiver, dismissDialogFilter);
    }

    /**
     * 判断只有一个工作号码（主号码）且是座机
     *
     * @return true 只有一个座机（主号码） false 不符合条件
     */
    private boolean onlyTelephone() {
        // Returns true only when none of the four work numbers passes LoginUtil.checkPhone, which
        // the inline comment takes to mean the courier has only a landline.
        String workMobile = UserInfoManager.getInstance().getCourierUserInfo()
                .getWorkMobile();
        String workMobile1 = UserInfoManager.getInstance().getCourierUserInfo()
                .getWorkMobile1();
        String workMobile2 = UserInfoManager.getInstance().getCourierUserInfo()
                .getWorkMobile2();
        String workMobile3 = UserInfoManager.getInstance().getCourierUserInfo()
                .getWorkMobile3();

        //如果全部不是手机号则就是只有座机
        return !LoginUtil.checkPhone(workMobile) && !LoginUtil.checkPhone(workMobile1)
                && !LoginUtil.checkPhone(workMobile2) && !LoginUtil.checkPhone(workMobile3);
    }

    /**
     * 判断常用号码是否是手机号码
     */
    private boolean isUsualphone() {
        // Result of LoginUtil.checkPhone on the courier's usual number.
        String mobile =
                UserInfoManager.getInstance().getCourierUserInfo().getMobile();
        return LoginUtil.checkPhone(mobile);
    }

    /**
     * Returns the shared static calendar, already moved one month forward and null until
     * initPhoneConfirm2 has set it.
     */
    public static Calendar getOpsTime() {
        return c;
    }

}
