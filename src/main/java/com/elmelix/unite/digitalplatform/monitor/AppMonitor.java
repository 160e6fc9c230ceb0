/*
 * Watches app health and forces a re-login when something is wrong: a rejected token, a phone
 * clock set back from the largest time recorded, or a check that runs before init. Each problem is
 * stored as a static status code. checkThreadAndShow then handles it on the main thread with a
 * toast or a blocking dialog, whose handling logs the user out and resets the status. init must be
 * called before checkAppStatus, or every check reports status 3.
 */
package com.elmelix.unite.digitalplatform.monitor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DeliveryEventUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.PickupEventUtils;
import com.elmelix.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AppMonitor {
	/**
	 * A nonzero status stays set until showErrorDialog handles it, so checkAppStatus keeps
	 * re-prompting instead of re-checking the clock.
	 */
	private static volatile int exceptionStatus = 0; // 0 symbol not dialog tip ; 1 symbol logout tip; 2 symbol current time is not stand time ;3 symbol anomaly process(login and main)
	private static final long interval = 5 * 60 * 1000; // 检查时间差300秒
	private static volatile boolean isInit=false;
	/**
	 * Set to true only after a dialog is actually shown, and cleared once the dialog is handled;
	 * while true, checkThreadAndShow returns without showing anything.
	 */
	private static volatile boolean isShow = false;//用于判断是否是否弹起全局提示框
	public static void checkAppStatus(boolean isFirst) {
		AsyncLogTest.d("[定时器校验][checkAppStatus][isFirst = %b, isInit = %b, exceptionStatus = %d]", isFirst, isInit, exceptionStatus);
		// The class lock is shared with setTokenError, so status changes from the two paths do not
		// interleave.
		synchronized (AppMonitor.class) {
			// Without init the process is treated as anomalous (status 3) on every call, before
			// any time check is made.
			if (!isInit) {
				exceptionStatus = 3;
			}
			// The clock check below runs only while the status is 0 and a user is logged in.
			if (exceptionStatus != 0) {
				checkThreadAndShow();
			} else {
				if(UserInfoManager.getInstance().isLogin()){
					if (!isFirst) {
						AlarmProcessManager.checkAndRestartAlarmProcess();//非首次调用时检查预警进程是否死亡
					}
					DigitalplatformLogUtils.d("get save time %d",NetworkTime.getRecordTime());
					// Compares the phone clock with the largest time saved by recordCurrentTime;
					// type 1 tags the tracking event as foreground/background switch detection.
					checkPhoneTime(NetworkTime.getRecordTime(),1);
				}
			}
		}
	}

	/**
	 * 记录当前时间,只记录最大时间
	 */
	public static void recordCurrentTime() {
		long currentTime = System.currentTimeMillis();
		long recordTime = NetworkTime.getRecordTime();
		// Keeps the stored time from going down: with 1000 stored, a current time of 900 leaves
		// 1000, so setting the clock back cannot lower the reference.
		if (currentTime > recordTime) {
			NetworkTime.recordTime(String.valueOf(currentTime));
		}
	}
	public static void setTokenError() {
		synchronized (AppMonitor.class) {
			DigitalplatformLogUtils.d("setTokenError");
			// Status 1 makes showErrorDialog show a toast and log out directly, with no dialog;
			// login data is cleared and background work stopped before the prompt.
			exceptionStatus = 1;
			LoginHandle.getInstance().clearData();
			PickupEventUtils.sendLogoutEvent();//通知业务模块不再执行拉取任务等车间执行
			DeliveryEventUtils.sendLogoutEvent();//通知业务模块不再执行拉取任务等车间执行
			AlarmProcessManager.cancelAlarmProcess();//先断掉重复定时器
			checkThreadAndShow();
		}
	}

	public static void init(){
		isInit=true;
	}

	private static boolean checkPhoneTime(long standtime,int  type){
		long time = System.currentTimeMillis();
		long intervalTime = 0;
		// Only a phone clock behind the stored time counts, and only when the stored time is above
		// a fixed lower bound; a clock ahead of it gives an interval of 0. Example: a phone 400000
		// ms behind gives intervalTime 400000, which reaches the 300000 limit.
		if (time < standtime && standtime > Long.valueOf("1571366567000")) {
			intervalTime = Math.abs(time - standtime);
		}
		DigitalplatformLogUtils.d("checkPhoneTime.stand time : %d, phone time : %d, interval : %d", standtime, time, intervalTime);
		if (intervalTime >= interval) {

            DigitalplatformLogUtils.d("phone time is not stand! exit app!");

            // A pending token error (1) takes precedence over a clock error, so it is not
            // overwritten.
            if(exceptionStatus!=1){
                exceptionStatus = 2;
            }

            //记录埋点事件
            Map<String, String> properties = new HashMap<>();
            properties.put("phonetime", String.valueOf(time));
            properties.put("standtime", String.valueOf(standtime));
            properties.put("intervalTime", String.valueOf(intervalTime));
            properties.put("type",type==1?"前后台切换侦测":"轮询");
            properties.put("system", "hmt");
            properties.put("eventname", "时间异常埋点");
            properties.put("eventtype", "10010");
            SfGatherHelper.getInstance().trackEvent("10010", "时间异常埋点", SfGatherBiz.class.getSimpleName(), properties);

            checkThreadAndShow();
			return false;
        }
		return true;
	}

	/**
	 * Polling entry point: it reads the stored time and checks with type 0, returning false when
	 * the clock is 300 seconds or more behind it.
	 */
	public static boolean checkPhoneTime(){
		long standtime = NetworkTime.getRecordTime();
		DigitalplatformLogUtils.d("checkPhoneTime get save time %d",standtime);
		return checkPhoneTime(standtime,0);
	}

	private static void checkThreadAndShow() {
		DigitalplatformLogUtils.d("checkThreadAndShow");
		boolean isAppFront = ActivityLifeManager.getInstance().isAppFront();
		// Nothing is shown while the app is in the background or a dialog is already up; the
		// status stays set for a later call.
		if (!isAppFront || isShow) {
			DigitalplatformLogUtils.d("!isAppFront || isShow" + isAppFront);
			return;
		}
		// The dialog must be built on the main thread, so calls from other threads post the work
		// to the main looper.
		if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
			DigitalplatformLogUtils.e("main thread id : " + Looper.getMainLooper().getThread().getId() + " current thread id : " + Thread.currentThread().getId());
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showErrorDialog();
				}
			});
		} else {
			showErrorDialog();
		}
	}

	private static void showErrorDialog() {
		final Activity context = ActivityLifeManager.getInstance().currentActivity();
		// On the login screen no prompt is shown and the status is simply cleared.
		if (context instanceof LoginRegisterActivity && exceptionStatus != 4) {
			exceptionStatus = 0;
			isShow = false;
			return;
		}
		String title = ResUtil.getString(R.string.dialog_task_main_tips);
		// content holds a string resource id, passed as an int to both the toast and the dialog
		// message.
		int content = com.elmelix.util.toast.R.string.toast_welcome_back;
		String positivecontent = ResUtil.getString(R.string.cb_confirm);
		switch (exceptionStatus) {
			case 1:
				title = ResUtil.getString(R.string.dialog_task_main_tips);
				content = com.elmelix.util.toast.R.string.toast_login_again;
				positivecontent = ResUtil.getString(R.string.login_again);
				break;
			case 2:
				title = ResUtil.getString(R.string.text_time_exception);
				content = com.elmelix.util.toast.R.string.toast_login_again;
				positivecontent = ResUtil.getString(R.string.text_logout_time_set);
				break;
			case 3:
				title = ResUtil.getString(R.string.warning_title);
				content = com.elmelix.util.toast.R.string.toast_login_process_anomaly;
				positivecontent = ResUtil.getString(R.string.digital_mine_logout);
				break;
		}
		final int tempContent = content;
		// A token error needs no confirmation: the toast appears and logout happens at once, and
		// the finally block resets the status even if logout throws.
		if (exceptionStatus == 1) {
			DigitalplatformLogUtils.d("showLong");
			ToastUtil.showLong(tempContent);
			try {
				LoginHandle.getInstance().logout(false);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				exceptionStatus = 0;
				isShow = false;
			}
		} else if (exceptionStatus == 2 || exceptionStatus == 3) {
			try {
				CustomDialogNew mDialogNew = new CustomDialogNew.Builder(context).setTitle(title).setMessage(tempContent).setPositiveButton(positivecontent, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							LoginHandle.getInstance().logout(false);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							exceptionStatus = 0;
							isShow = false;
						}
					}
				}).create();
				// Back presses and outside taps cannot close the dialog, so leaving it requires
				// the button, which logs out.
				mDialogNew.setCanceledOnTouchOutside(false);
				mDialogNew.setCancelable(false);
				mDialogNew.show();
				// If building or showing throws, isShow stays false and the status stays set, so a
				// later check tries again.
				isShow = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Status 0, or any code not handled above, only resets the flags.
			exceptionStatus = 0;
			isShow = false;
		}
	}
}
