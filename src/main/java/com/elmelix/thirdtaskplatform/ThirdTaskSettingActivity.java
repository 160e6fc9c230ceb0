/*
 * A courier uses this screen to turn a daily window for accepting tasks on or off and to pick that
 * window's start and end. Each time the screen resumes, it asks the server for the saved setting
 * (queryAcceptWill) and sets the toggle, the window text and the time row to match. Turning the
 * toggle on sends the window shown on screen again. Turning it off posts acceptable=false with a
 * whole-day window. Confirming the picker posts the chosen window. The uploads go to
 * acceptWillUpload with the token header, and the window is stored in shared preferences as
 * "HH-mm-HH-mm" to seed the picker, while the screen shows "HH:mm 至 HH:mm".
 */
package com.elmelix.thirdtaskplatform;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.thirdtaskplatform.bean.AcceptTableBean;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.thirdtaskplatform.widget.dialog.TimePickerDialog;
import com.elmelix.thirdtaskplatform.widget.layout.SettingItemView;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.ToggleButton;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Every network callback touches views through runOnUiThread, because the result may arrive off
 * the main thread.
 */
public class ThirdTaskSettingActivity extends AppCompatActivity {

    /**
     * Kept as a field so the upload callbacks can dismiss it; each opening of the picker replaces
     * it with a new instance.
     */
    private TimePickerDialog mTimePickerDialog;
    /**
     * Set to true after a successful window upload, and to false after a successful close or a
     * failed upload.
     */
    private static final String SP_KEY_IS_ALLOW_SUCCESS = "sp_key_is_allow_success";
    private static final String SP_KEY_IS_FIRST_ENTRY = "sp_key_is_first_entry";
    /**
     * Holds the window as "HH-mm-HH-mm", for example "08-30-18-00". It is written before every
     * upload and set to "" when an upload fails.
     */
    private static final String SP_KEY_IS_ALLOW_SUCCESS_TIME = "sp_key_is_allow_success_time";
    ComTopBarNew mComTopBarNew;
    SettingItemView mTaskListSettingAllow;
    SettingItemView mTaskListSettingAllowTime;
    TextView mTvShowAllowTime;


    private String tmpAllowTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_task_setting);
        // Views are bound only once here, while listeners and the server sync are set up in
        // onResume.
        findViewByIds();
    }

    private void findViewByIds() {
        mComTopBarNew = findViewById(R.id.toolBar);
        mTaskListSettingAllow = findViewById(R.id.task_list_setting_allow);
        mTaskListSettingAllowTime = findViewById(R.id.task_list_setting_allow_time);
        mTvShowAllowTime = findViewById(R.id.tv_task_list_setting_allow_time);
    }

    @Override
    protected void onResume() {
        // Listeners are set again and the setting is fetched again on every resume, so the screen
        // reflects the server after the user returns to it.
        super.onResume();
        initToolbar();
        initSettingItem();
    }

    private void initSettingItem() {
        mTaskListSettingAllow.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    //显示时间
                    mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                    mTvShowAllowTime.setVisibility(View.VISIBLE);

                    // The text has the form "08:30 至 18:00". Splitting on 至 gives "08:30 " and "
                    // 18:00", and joining each hour and minute then trimming gives "0830" and
                    // "1800", the format requestAllowTimeAPI expects.
                    String allowTime = mTvShowAllowTime.getText().toString().trim();
                    // If no window has been shown yet, the rows become visible but no request is
                    // sent.
                    if (StringUtil.isEmpty(allowTime)) return;
                    String[] allowTimes = allowTime.split("至");
                    String startTime = allowTimes[0].split(":")[0] + allowTimes[0].split(":")[1];
                    String endTime = allowTimes[1].split(":")[0] + allowTimes[1].split(":")[1];
                    //choose on:set allow time
                    requestAllowTimeAPI(startTime.trim(), endTime.trim());

                } else {
                    //choose off:set allow time=0000 to 2359
                    //隐藏时间
                    mTaskListSettingAllowTime.setVisibility(View.GONE);
                    mTvShowAllowTime.setVisibility(View.GONE);

                    // Unlike the on branch, this one always sends a request, whatever text is
                    // shown.
                    requestCancelTiemAPI();
                }

            }
        });
        mTaskListSettingAllowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelTimePickerDialog();
            }
        });

        // onResume already runs on the UI thread, so this runs at once; the request itself
        // completes later through its callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestSyncAllowTime();
            }
        });
    }


    private void initToolbar() {
        mComTopBarNew.setUpMode(1);
        mComTopBarNew.setTitle(R.string.third_task_setting);

    }

    /**
     * 显示时间选择对话框
     */
    private void showWheelTimePickerDialog() {
        // A fresh dialog is created on every tap, so state from an earlier pick is not reused.
        mTimePickerDialog = new TimePickerDialog(this);
        mTimePickerDialog.setOnTimePickerDialogClickListener(new TimePickerDialog.OnTimePickerDialogClickListener() {
            @Override
            public void onClick(String startPickTimeHour, String startPickTimeMinute, String endPickTimeHour, String endPickTimeMinute) {


                //判断 起始时间 不能大于 结束时间
                int startTime = Integer.parseInt(startPickTimeHour + startPickTimeMinute);
                int endTime = Integer.parseInt(endPickTimeHour + endPickTimeMinute);
                if (startTime > endTime) {
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_start_time_can_not_later_than_end_time);
                    return;
                }
                //save time
                String saveAllowTime = String.format("%s-%s-%s-%s", startPickTimeHour, startPickTimeMinute, endPickTimeHour, endPickTimeMinute);
                // Stored here and again inside requestAllowTimeAPI with the same value. A failed
                // upload later clears it.
                SharePreferencesUtil.putString(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS_TIME, saveAllowTime);
                tmpAllowTime = String.format("%s:%s 至 %s:%s", startPickTimeHour, startPickTimeMinute, endPickTimeHour, endPickTimeMinute);
                // 请求接单时间接口
                requestAllowTimeAPI(startPickTimeHour + startPickTimeMinute, endPickTimeHour + endPickTimeMinute);
            }
        });

        //set time
        String syncTime = SharePreferencesUtil.getString(this, SP_KEY_IS_ALLOW_SUCCESS_TIME);
        // Seeds the picker from the last stored "HH-mm-HH-mm" value, which is empty after a failed
        // upload.
        mTimePickerDialog.setSyncTime(syncTime);
        mTimePickerDialog.show();
    }


    //1，取消时间，（setTime：全天）HEADERS
    //token: xxxxxx
    //BODY
    //{
    //    "empId":"001", 工号
    //    "acceptable": false，布尔值，代表当前的取消时间标识
    //    "startTime": "0000",startTime代表0点，注意：传参的时候不加:，小时必须两位
    //    "endTime":"2359" endTime代表23点59分，注意：传参的时候不加:，小时必须两位
    //}
    private void requestCancelTiemAPI() {
        HashMap<String, String> header = new HashMap<>();
        header.put("token", SkyerService.getSkyerToken());
        HashMap<String, Object> params = new HashMap<>();
        params.put("empId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        params.put("acceptable", false);
        params.put("startTime", "0000");
        params.put("endTime", "2359");

        // The JSON string is only checked for emptiness and logged; the request body is the params
        // map passed to setBodyParam.
        Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
        String sParams = mGson.toJson(params);
        if (StringUtil.isEmpty(sParams)) {
            SfServicePlatformLogUtils.d("allow get task sParams null");
            return;
        }
        SfServicePlatformLogUtils.d("allow get task  sParams" + sParams);
        // Without a host, the method returns quietly: the toggle stays off and the rows stay
        // hidden, with no toast.
        if (StringUtil.isEmpty(SkyerService.getHostSkyerHost())) {
            return;
        }
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl("/gsp/apiService/acceptWillUpload")
                .setHeaders(header)
                .setBodyParam(params);

        ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                // The preference is written directly in the callback, before the UI work is
                // posted.
                SharePreferencesUtil.putBoolean(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_close_success);
                        mTaskListSettingAllow.setToggleOff();
                    }
                });
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg) {
                // On failure the screen returns to the "on" state it had before the user switched
                // the toggle off.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_close_fail);
                        mTaskListSettingAllow.setToggleOn();
                        mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                        mTvShowAllowTime.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }


    //获取接单设置
    private void requestSyncAllowTime() {
        // Unlike the two upload methods, this request also requires a non-empty token before it is
        // sent.
        if (StringUtil.isEmpty(SkyerService.getSkyerToken())) {
            SfServicePlatformLogUtils.d("requestSyncAllowTime token is null!!");
            return;
        }
        if (StringUtil.isEmpty(SkyerService.getHostSkyerHost())) {
            SfServicePlatformLogUtils.d("IntentKeyConstants.PLATFORM_HOST_MESSAGE token is null!!");
            return;
        }

        // A GET request that identifies the user by the token and gsp-username headers instead of
        // a body.
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl("/gsp/apiService/queryAcceptWill")
                .setHeaders("token", SkyerService.getSkyerToken())
                .setHeaders("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());

        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                SfServicePlatformLogUtils.d("requestSyncAllowTime onSuccess result");
                final AcceptTableBean acceptTableBean = GsonUtils.json2Bean(result, AcceptTableBean.class);
                // A response that cannot be parsed leaves the screen as it was.
                if (acceptTableBean == null) return;
                //设置初始时间view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A user who has never saved a setting is shown as accepting all day,
                        // 00:00 to 23:59, with the toggle on. Nothing is written to preferences in
                        // this case.
                        if (!acceptTableBean.isHasSetUp()) {
                            //全天
                            mTvShowAllowTime.setText("00:00 至 23:59");
                            mTaskListSettingAllow.setToggleOn();
                            mTvShowAllowTime.setVisibility(View.VISIBLE);
                            mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                        } else {
                            if (acceptTableBean.getAcceptable()) {
                                // The server times are four-digit "HHmm" strings: "0830" becomes
                                // "08:30" for display and "08-30" for the stored value. Shorter
                                // strings make substring throw.
                                String tmpAllowTime = String.format("%s:%s 至 %s:%s",
                                        acceptTableBean.getStartTime().substring(0, 2),
                                        acceptTableBean.getStartTime().substring(2, 4),
                                        acceptTableBean.getEndTime().substring(0, 2),
                                        acceptTableBean.getEndTime().substring(2, 4));
                                String saveAllowTime = String.format("%s-%s-%s-%s",
                                        acceptTableBean.getStartTime().substring(0, 2),
                                        acceptTableBean.getStartTime().substring(2, 4),
                                        acceptTableBean.getEndTime().substring(0, 2),
                                        acceptTableBean.getEndTime().substring(2, 4));
                                SharePreferencesUtil.putString(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS_TIME, saveAllowTime);
                                mTvShowAllowTime.setText(tmpAllowTime);
                                mTaskListSettingAllow.setToggleOn();
                                mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                                mTvShowAllowTime.setVisibility(View.VISIBLE);
                            } else {
                                // When the window is off, the displayed text is left unchanged, so
                                // switching the toggle on later sends that old text, or nothing if
                                // it is empty.
                                mTaskListSettingAllow.setToggleOff();
                                mTaskListSettingAllowTime.setVisibility(View.GONE);
                                mTvShowAllowTime.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                // A failure is only logged; the toggle and rows keep whatever state they had.
                SfServicePlatformLogUtils.d("requestSyncAllowTime onFailed errorCode");
            }
        });
    }

    /**
     * Both arguments must be "HHmm" strings of at least four characters, for example "0830" and
     * "1800"; the substrings below split them into hour and minute.
     */
    private void requestAllowTimeAPI(String startTime, String endTime) {

        HashMap<String, String> header = new HashMap<>();
        header.put("token", SkyerService.getSkyerToken());
        HashMap<String, Object> params = new HashMap<>();
        params.put("empId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        params.put("acceptable", true);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        String startTimeHour = startTime.substring(0, 2);
        String startTimeMin = startTime.substring(2, 4);
        String endTimeHour = endTime.substring(0, 2);
        String endTimeMin = endTime.substring(2, 4);

        // The display text is built now but shown only if the upload succeeds.
        final String setTime = String.format("%s:%s 至 %s:%s", startTimeHour, startTimeMin, endTimeHour, endTimeMin);
        //save time
        String saveAllowTime = String.format("%s-%s-%s-%s", startTimeHour, startTimeMin, endTimeHour, endTimeMin);
        // The window is saved before the host check and before the request, so a missing host
        // leaves the new value stored with no request sent.
        SharePreferencesUtil.putString(this, SP_KEY_IS_ALLOW_SUCCESS_TIME, saveAllowTime);

        Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
        String sParams = mGson.toJson(params);
        if (StringUtil.isEmpty(sParams)) {
            SfServicePlatformLogUtils.d("allow get task sParams null");
            return;
        }
        SfServicePlatformLogUtils.d("allow get task  sParams" + sParams);
        if (StringUtil.isEmpty(SkyerService.getHostSkyerHost())) {
            return;
        }
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl("/gsp/apiService/acceptWillUpload")
                .setHeaders(header)
                .setBodyParam(params);

        ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                SharePreferencesUtil.putBoolean(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS, true);
                // UI updates are skipped for an activity that is finishing or destroyed; the
                // preference above has already been written.
                if (isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This covers the picker path; when the toggle triggers the upload, the
                        // dialog may be null or already closed.
                        if (mTimePickerDialog != null && mTimePickerDialog.isShowing())
                            mTimePickerDialog.dismiss();

                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_setting_success);
                        mTvShowAllowTime.setText(setTime);
                        mTaskListSettingAllow.setToggleOn();
                        mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                        mTvShowAllowTime.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg) {
                // After a failure the stored window is cleared, so the next picker opens without a
                // synced time, and the screen switches to the off state.
                SharePreferencesUtil.putBoolean(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS, false);
                SharePreferencesUtil.putString(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS_TIME, "");
                if (isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTimePickerDialog != null && mTimePickerDialog.isShowing())
                            mTimePickerDialog.dismiss();
                        mTaskListSettingAllow.setToggleOff();
                        mTaskListSettingAllowTime.setVisibility(View.GONE);
                        mTvShowAllowTime.setVisibility(View.GONE);
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_setting_fail);
                    }
                });
            }
        });
    }

}
