/*
 * Runs a screen that confirms a new device by having the user complete masked account data,
 * request a code and submit it. onCreate reads the init bean from the CasLoginSdk singleton and
 * the UI listener and UI bean from LoginService, throwing if any is null, then wires the views and
 * fetches user info. That reply supplies a masked phone and name in which '#' marks hidden
 * characters. changeLayout then builds an entry row for the mode selected by isFengsheng, and the
 * characters the user types are merged back into the mask. Send buttons stay disabled until their
 * inputs are complete, a successful send starts a PeterTimeCountRefresh, and the verify button
 * posts the code with the device id before calling CasLoginActivity's launcher on success, with
 * results reported through CasLoginUIListener callbacks.
 */
package com.solrodor.sdk_login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solrodor.sdk_login.LoginClient;
import com.solrodor.sdk_login.R;
import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
import com.solrodor.sdk_login.bean.rs.MessageValidateRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.solrodor.sdk_login.constant.GetUserInfoResTypeEnum;
import com.solrodor.sdk_login.constant.SendPhoneMessageResTypeEnum;
import com.solrodor.sdk_login.constant.ValidateDeviceIdResTypeEnum;
import com.solrodor.sdk_login.net.HttpReply;
import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.service.impl.CasLoginSdk;
import com.solrodor.sdk_login.service.impl.CasLoginSdkInitBean;
import com.solrodor.sdk_login.service.impl.CasLoginSdkUIBean;
import com.solrodor.sdk_login.service.impl.linstener.CasLoginUIListener;
import com.solrodor.sdk_login.ui.utils.MyInputFilter;
import com.solrodor.sdk_login.ui.utils.PeterTimeCountRefresh;
import com.solrodor.sdk_login.ui.utils.StatusBarUtil;
import com.solrodor.sdk_login.ui.view.LoadingDialog;
import com.solrodor.sdk_login.ui.view.datepicker.DataPickerDialog;
import com.solrodor.sdk_login.ui.view.usercomplete.GjySerialnumberLayout;
import com.solrodor.sdk_login.ui.view.usercomplete.MyEditText;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The launcher below puts no extras in the intent, so all configuration comes from CasLoginSdk and
 * LoginService when onCreate runs.
 */
public class BindDeviceActivity extends AppCompatActivity {
    private static final String TAG = "BindDeviceActivity";
    private Button phone_message_btn, fengsheng_message_btn;
    private Button verify_code_sent_btn, btn_add, fengsheng_verify_code_sent_btn, fengsheng_btn_add;
    private EditText verify_code_input, fengsheng_verify_code_input, personal_duty_edit;
    private GjySerialnumberLayout verification_code, name_complete;
    private TextView phone_message_hint, dateText;
    private RelativeLayout fengsheng_message_part, phone_message_part, personal_num_part;
    private LinearLayout phone_num_part, name_complete_part, back_part;
    private EditText dayEdit, monthEdit, yearEdit;
    /**
     * Selects the visible mode: false, the start value, means the phone row and true means the
     * name-and-date row. handleCompleteView also reads it to decide which view list to fill.
     */
    private boolean isFengsheng = false;
    /**
     * Both must be true before changeFengshengEnable turns on the second mode's send button.
     * isHireDateComplete can be set either by the three date fields or by the date picker.
     */
    private boolean isNameComplete = false, isHireDateComplete = false;
    /**
     * Each flag is true while its date field is non-empty. Only when all three are true does a
     * watcher mark the hire date complete and rebuild completeDate.
     */
    private boolean isDayComplete = false, isMonthComplete = false, isYearComplete = false;
    // 封装好的EditText集合
    private ArrayList<MyEditText> phoneMessageViews = new ArrayList<>();
    /**
     * Together with phoneMessageViews, holds the fixed-character views that handleCompleteView
     * adds for one mode, so a later rebuild can remove exactly those views from the row before
     * adding new ones.
     */
    private ArrayList<MyEditText> fengshengViews = new ArrayList<>();
    /**
     * A new instance is created on each successful send, and onDestroy cancels both.
     */
    private PeterTimeCountRefresh<android.widget.Button> peterTimeCountRefresh, peterTimeCountRefreshFengsheng;
    /**
     * Masked values taken from a successful user info reply; each '#' is a hidden character the
     * user must supply.
     */
    private String  deSensitiveName, deSensitivePhoneNum;
    /**
     * Unmasked values rebuilt from the masks and the user's input, or from the date fields or the
     * picker; these are what the send requests carry.
     */
    private String completeName, completeDate, completePhone;
    /**
     * Shown in phone_message_hint while the phone mode is active; changeLayout swaps it with the
     * other hint text.
     */
    private String hintPhoneMessageText = "手机短信说明：" +
            "\n1、为确保账号安全，新设备登录需短信验证；" +
            "\n2、如手机号为空或不正确，选一种方式修改；" +
            "\n  a、在丰声点击头像修改手机号；" +
            "\n  b、丰源账号找主管在RMDS系统修改手机号；\n";
    private String hintFengshengMessageText = "丰声说明：" +
            "\n1、为确保账号安全，新设备登录需短信验证；" +
            "\n2、如手机号为空或不正确，选一种方式修改；" +
            "\n  a、在丰声点击头像修改手机号；" +
            "\n  b、丰源账号找主管在RMDS系统修改手机号；";
    /**
     * Set once by initService, which throws when the service supplies null for it or for
     * casLoginSdkUIBean.
     */
    private CasLoginUIListener casLoginUIListener;
    private CasLoginSdkUIBean casLoginSdkUIBean;
    private CasLoginSdkInitBean casLoginSdkInitBean;
    private CasLoginSdk loginSdk;
    /**
     * Created only when the UI bean asks for the default loading view; each validateDevice call
     * replaces it with a new dialog.
     */
    private LoadingDialog loadingDialog;
    private LoginService loginService;

    /**
     * 跳转到绑定设备界面
     */
    public static void launchCasLoginSdkBindDeviceActivity(Activity fromActivity) {
        // Nothing is put in the intent; the new activity reads everything it needs in onCreate.
        Intent intent = new Intent(fromActivity, BindDeviceActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        super.onCreate(savedInstanceState);
        // LAYOUT_FULLSCREEN lets the layout draw behind the status bar, and LIGHT_STATUS_BAR
        // requests dark status icons so they stay readable on a light background.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Shows the keyboard when the screen opens and pans the window instead of resizing it, so
        // the entry rows are not squeezed.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.bind_service_layout);
        // The SDK must already hold an init bean when this screen opens; checkInitData throws
        // otherwise.
        loginSdk = CasLoginSdk.getInstance();
        casLoginSdkInitBean = loginSdk.getCasLoginSdkInitBean();
        // 检查是否有参数为null
        checkInitData();
        // 检查login模块的service是否实现
        initService();
        // Must run after initService, because initView hands casLoginUIListener to the input
        // filters and ends with init(), which calls loginService.
        initView();
    }

    /**
     * 用于检查初始化的参数
     * 如果发现CasLoginSdkInitBean没有传入，就报错
     */
    private void checkInitData() {
        if (casLoginSdkInitBean == null) {
            throw new IllegalStateException("casLoginSdkInitBean为null！请检查SDK初始化时是否传入CasLoginSdkInitBean！");
        }
    }
    private void initView() {
        phone_message_btn = findViewById(R.id.phone_message_btn);
        fengsheng_message_btn = findViewById(R.id.fengsheng_message_btn);
        back_part = findViewById(R.id.back_part);
        phone_message_part = findViewById(R.id.phone_message_part);
        phone_num_part = findViewById(R.id.phone_num_part);
        name_complete_part = findViewById(R.id.name_complete_part);
        personal_num_part = findViewById(R.id.personal_num_part);
        verify_code_sent_btn = findViewById(R.id.verify_code_sent_btn);
        verify_code_input = findViewById(R.id.verify_code_input);
        fengsheng_verify_code_input = findViewById(R.id.fengsheng_verify_code_input);
        personal_duty_edit = findViewById(R.id.personal_duty_edit);
        verification_code = findViewById(R.id.verification_code);
        name_complete = findViewById(R.id.name_complete);
        phone_message_hint = findViewById(R.id.phone_message_hint);
        dateText = findViewById(R.id.dateText);
        btn_add = findViewById(R.id.btn_add);
        fengsheng_verify_code_sent_btn = findViewById(R.id.fengsheng_verify_code_sent_btn);
        fengsheng_btn_add = findViewById(R.id.fengsheng_btn_add);
        dayEdit = findViewById(R.id.dayEdit);
        monthEdit = findViewById(R.id.monthEdit);
        yearEdit = findViewById(R.id.yearEdit);
        // The three date watchers share one pattern. A non-empty field sets its own flag, and the
        // date counts as complete only once all three are set. Emptying any field clears both its
        // flag and isHireDateComplete, and every edit then refreshes the send button.
        dayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    isDayComplete = true;
                    // completeDate is rebuilt here only when the last missing part arrives, or on
                    // later edits while all three fields stay filled.
                    if (isDayComplete && isMonthComplete && isYearComplete) {
                        isHireDateComplete = true;
                        completeDate = typedDate();
                    }
                }
                else {
                    isDayComplete = false;
                    isHireDateComplete = false;
                }
                changeFengshengEnable();
            }
        });
        monthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    isMonthComplete = true;
                    if (isDayComplete && isMonthComplete && isYearComplete) {
                        isHireDateComplete = true;
                        completeDate = typedDate();
                    }
                }
                else {
                    isMonthComplete = false;
                    isHireDateComplete = false;
                }
                changeFengshengEnable();
            }
        });
        yearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    // Rejects any year above the current calendar year. For example, if the clock
                    // is in year N, typing N+1 shows a toast and clears the field.
                    Calendar calendar = Calendar.getInstance();
                    int valueNow = calendar.get(Calendar.YEAR);
                    String valueInput = editable.toString();
                    if (Integer.parseInt(valueInput) > valueNow) {
                        Toast.makeText(BindDeviceActivity.this, "请输入正确的年月日！", Toast.LENGTH_SHORT).show();
                        // Clearing the text fires this watcher again with an empty value, and the
                        // outer else branch then drops isYearComplete and isHireDateComplete.
                        yearEdit.setText("");
                    }
                    else {
                        isYearComplete = true;
                        if (isDayComplete && isMonthComplete && isYearComplete) {
                            isHireDateComplete = true;
                            completeDate = typedDate();
                        }
                    }
                }
                else {
                    isYearComplete = false;
                    isHireDateComplete = false;
                }
                changeFengshengEnable();
            }
        });
        back_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Receives the characters typed into the name's hidden slots and is ignored until the
        // masked name has arrived.
        name_complete.setOnInputListener(new GjySerialnumberLayout.OnInputListener() {
            @Override
            public void onSucess(String code) {
                if (TextUtils.isEmpty(deSensitiveName)) {
                    return;
                }
                // The whole code fills the first '#' and any remaining '#' are dropped. For
                // example, mask A## with code bc gives Abc# and then Abc.
                completeName = deSensitiveName.replaceFirst("#", code).replace("#", "");
                Log.e(TAG, "onSucess: completeName: " + completeName);
                isNameComplete = true;
                changeFengshengEnable();
            }
            @Override
            public void onDelete() {
                isNameComplete = false;
                changeFengshengEnable();
            }
        });
        // Tapping the hire-date area opens the picker, which sets completeDate just as the three
        // date fields do.
        personal_num_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog();
            }
        });
        // Drives the phone mode: the send button and the code input are enabled only after the
        // hidden digits are filled, and are disabled again on delete.
        verification_code.setOnInputListener(new GjySerialnumberLayout.OnInputListener() {
            @Override
            public void onSucess(String code) {
                if (TextUtils.isEmpty(deSensitivePhoneNum)) {
                    return;
                }
                verify_code_sent_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bg_btn_get_erifycode_enable));
                verify_code_sent_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_blue));
                verify_code_sent_btn.setEnabled(true);
                verify_code_input.setEnabled(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips whether the keyboard is shown. With HIDE_NOT_ALWAYS, a
                // keyboard that was forced open is not hidden by the toggle.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Uses the same merge as the name. For example, mask 13####5678 with code 1234
                // gives 131234###5678 and then 1312345678.
                completePhone = deSensitivePhoneNum.replaceFirst("#", code).replace("#", "");
                Log.e(TAG, "onSucess: completePhone: " + completePhone);
            }
            @Override
            public void onDelete() {
                // Any deletion from the hidden digits disables sending and code entry again, while
                // completePhone keeps its last value.
                verify_code_sent_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bg_btn_get_erifycode_unfocus));
                verify_code_sent_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_text_unfocus));
                verify_code_sent_btn.setEnabled(false);
                verify_code_input.setEnabled(false);
            }
        });
        fengsheng_message_part = findViewById(R.id.fengsheng_message_part);
        // Each tab acts only when it actually switches mode, so tapping the active tab does not
        // rebuild its row.
        phone_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFengsheng) {
                    isFengsheng = false;
                    changeLayout();
                }
            }
        });
        fengsheng_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFengsheng) {
                    isFengsheng = true;
                    changeLayout();
                }
            }
        });
        verify_code_sent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: verify_code_sent_btn====>");
                sendPhoneMessage();
            }
        });
        fengsheng_verify_code_sent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the duty field as soon as a code is requested in this mode.
                if (personal_duty_edit != null) {
                    personal_duty_edit.setEnabled(false);
                }
                sendFengshengMessage();
            }
        });
        // Both verify buttons call validateDevice, which reads the code input of whichever mode is
        // active.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateDevice();
            }
        });
        fengsheng_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateDevice();
            }
        });
        // casLoginUIListener is already set here because initService runs first in onCreate; both
        // code inputs get identical filter settings.
        verify_code_input.setFilters(new InputFilter[]{new MyInputFilter("VERIFY_CODE", 10, casLoginUIListener)});
        verify_code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The verify button is enabled exactly while its code input holds at least one
                // character.
                if (editable != null && editable.length() > 0) {
                    btn_add.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bind_device_add_btn_enable_background));
                    btn_add.setEnabled(true);
                }
                else {
                    btn_add.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bind_device_add_btn_unenable_background));
                    btn_add.setEnabled(false);
                }
            }
        });
        fengsheng_verify_code_input.setFilters(new InputFilter[]{new MyInputFilter("VERIFY_CODE", 10, casLoginUIListener)});
        fengsheng_verify_code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    fengsheng_btn_add.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bind_device_add_btn_enable_background));
                    fengsheng_btn_add.setEnabled(true);
                }
                else {
                    fengsheng_btn_add.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bind_device_add_btn_unenable_background));
                    fengsheng_btn_add.setEnabled(false);
                }
            }
        });
        personal_duty_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Runs last, so every view and listener exists before the user info reply triggers
        // changeLayout.
        init();
    }
    private void showDatePickerDialog() {
        DataPickerDialog dataPickerDialog = null;
        // A theme id of 0 means none was configured, so the dialog's one-argument constructor is
        // used.
        if (casLoginSdkUIBean.getDatePickerDialogTheme() == 0) {
            dataPickerDialog = new DataPickerDialog(this);
        }
        else {
            int themeId = casLoginSdkUIBean.getDatePickerDialogTheme();
            dataPickerDialog = new DataPickerDialog(this, themeId);
        }
        dataPickerDialog.setOnSelectedListener(new DataPickerDialog.OnSelectedListener() {
            //回调方法，获取选择的时间
            @Override
            public void getData(String data) {
                dateText.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_text));
                dateText.setText(data);
                // Dashes are stripped, so a value with '-' between its parts becomes one digit
                // string that is sent as completeDate.
                completeDate = data.replace("-", "");
                // The picker marks the date complete directly without touching the three per-field
                // flags, so editing a date field afterwards can clear it again.
                isHireDateComplete = true;
                changeFengshengEnable();
            }
        });
        dataPickerDialog.show();
    }

    /**
     * 初始化login模块的Service
     */
    private void initService() {
        // The service must have been set up with a UI listener and a UI bean; if either is
        // missing, the activity stops with an exception.
        loginService = LoginClient.getService(LoginService.class);
        casLoginUIListener = loginService.getCasLoginUIListener();
        casLoginSdkUIBean = loginService.getCasLoginSdkUIBean();
        if (casLoginUIListener == null) {
            throw new IllegalStateException("LoginService.initForCasLoginUI时需要传入CasLoginUIListener！");
        }
        if (casLoginSdkUIBean == null) {
            throw new IllegalStateException("LoginService.initForCasLoginUI时需要传入CasLoginSdkUIBean！");
        }
    }
    private void init() {
        // Tells the host that user info loading has begun; the matching success and error
        // callbacks are in the reply below.
        if (casLoginUIListener != null) {
            casLoginUIListener.onBindDeviceInitUserInfoStart();
        }
        // isFengsheng is still false at this point, so the phone code layout stays hidden until
        // handleCompleteView sizes it and makes it visible.
        if (!isFengsheng) {
            verification_code.setVisibility(View.GONE);
        }
        loginService.getUserInfo(new HttpReply<GetUserInfoRsBean>() {
            @Override
            public void onFinished(GetUserInfoRsBean getUserInfo) {
                // A null reply is reported as a new bean with status NO_RESPONSE, and changeLayout
                // is not called, so no entry row is built.
                if (getUserInfo == null) {
                    if (casLoginUIListener != null) {
                        GetUserInfoRsBean getUserInfoRsBean = new GetUserInfoRsBean();
                        getUserInfoRsBean.setStatus("NO_RESPONSE");
                        casLoginUIListener.onBindDeviceInitUserInfoFinishedError(getUserInfoRsBean);
                    }
                }
                else {
                    String status = getUserInfo.getStatus();
                    if (TextUtils.equals(status, GetUserInfoResTypeEnum.SUCCESS.getName())) {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.onBindDeviceInitUserInfoSuccess(getUserInfo);
                        }
                        // Only a status equal to the SUCCESS entry's name stores the masks and
                        // builds the row for the current mode. The other mode's row is built
                        // later, when its tab is tapped.
                        deSensitivePhoneNum = getUserInfo.getPhone();
                        deSensitiveName = getUserInfo.getName();
                        changeLayout();
                    }
                    else {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.onBindDeviceInitUserInfoFinishedError(getUserInfo);
                        }
                    }
                }
            }
            @Override
            public void onError(Exception error) {
                // Exceptions go to the same error callback, with the exception's localized message
                // as the status.
                if (casLoginUIListener != null) {
                    GetUserInfoRsBean getUserInfoRsBean = new GetUserInfoRsBean();
                    getUserInfoRsBean.setStatus(error.getLocalizedMessage());
                    casLoginUIListener.onBindDeviceInitUserInfoFinishedError(getUserInfoRsBean);
                }
            }
        });
    }
    private void initPhoneNum() {
        Log.e(TAG, "initPhoneNum: deSensitivePhoneNum: " + deSensitivePhoneNum);
        // 如果没有获取到电话号码
        if (TextUtils.isEmpty(deSensitivePhoneNum)) {
            // 回调没有号码
            if (casLoginUIListener != null) {
                // With no masked phone, the host is told and the whole phone section is hidden.
                casLoginUIListener.onBindDeviceInitNoUserPhoneNum();
            }
            if (phone_message_part != null) {
                phone_message_part.setVisibility(View.GONE);
            }
            return;
        }
        // Removes the fixed-character views from a previous build, so switching tabs back and
        // forth does not add duplicates. The code layout itself is not in this list and stays in
        // place.
        if (phoneMessageViews.size() > 0) {
            // 先将其全部清除
            for(int i = 0; i < phoneMessageViews.size(); i++) {
                phone_num_part.removeView(phoneMessageViews.get(i));
            }
            phoneMessageViews.clear();
        }
        handleCompleteView(deSensitivePhoneNum, phone_num_part);
    }
    private void initFengsheng() {
        Log.e(TAG, "initPhoneNum: deSensitiveName: " + deSensitiveName);
        // 如果没有获取到姓名
        if (TextUtils.isEmpty(deSensitiveName)) {
            // 回调没有姓名信息
            if (casLoginUIListener != null) {
                // With no masked name, the host is told and the whole section for this mode is
                // hidden.
                casLoginUIListener.onBindDeviceInitNoUserNameInfo();
            }
            if (fengsheng_message_part != null) {
                fengsheng_message_part.setVisibility(View.GONE);
            }
            return;
        }
        // A name made only of spaces passes the first check but returns here without the no-name
        // callback and without hiding the section.
        deSensitiveName = deSensitiveName.trim();
        if (TextUtils.isEmpty(deSensitiveName)) {
            return;
        }
        if (fengshengViews.size() > 0) {
            // 先将其全部清除
            for(int i = 0; i < fengshengViews.size(); i++) {
                name_complete_part.removeView(fengshengViews.get(i));
            }
            fengshengViews.clear();
        }
        // The trimmed name is what handleCompleteView splits and what the row-width calculation
        // measures.
        handleCompleteView(deSensitiveName, name_complete_part);
    }
    /**
     * Adds one disabled single-character view for each visible character of the mask and counts
     * the '#' slots, then sizes the mode's code layout to that count. Take 13####5678 as an
     * example. startIndex is 2, so 1 and 3 are inserted at positions 0 and 1 ahead of the children
     * the row already holds. codeNum becomes 4, and 5, 6, 7 and 8 are appended after the existing
     * children.
     */
    private void handleCompleteView(String handleStr, LinearLayout targetView) {
        Log.e(TAG, "handleCompleteView: isFengsheng = " + isFengsheng + " handleStr = " + handleStr);
        if (TextUtils.isEmpty(handleStr)) {
            return;
        }
        char[] phoneNums = handleStr.toCharArray();
        // Only the first '#' matters for placement: characters before it go in front, and every
        // later visible character goes at the end, even when more '#' follow it.
        int startIndex = handleStr.indexOf("#");
        int codeNum = 0;
        for(int i = 0; i < phoneNums.length; i++) {
            String phoneNum = phoneNums[i] + "";
            // 不是待补全的位，直接显示
            if (!phoneNum.equals("#")) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                llp.gravity = Gravity.CENTER;
                MyEditText editShowText = new MyEditText(BindDeviceActivity.this);
                editShowText.setPadding(0, (int) getResources().getDimension(R.dimen.qb_px_2), 0, (int) getResources().getDimension(R.dimen.qb_px_2));
                editShowText.setTextSize(18);
                editShowText.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_text));
                editShowText.setText(phoneNum);
                editShowText.setEnabled(false);
                editShowText.setGravity(Gravity.CENTER);
                editShowText.setBackground(null);
                editShowText.setLayoutParams(llp);
                // Inserting at index i works because the views for positions 0 to i-1 were added
                // just before; the row's existing children shift right.
                if (i < startIndex) {
                    targetView.addView(editShowText, i);
                }
                else {
                    targetView.addView(editShowText);
                }
                // isFengsheng decides which list tracks the view, so the caller must set the mode
                // before calling.
                if (isFengsheng) {
                    fengshengViews.add(editShowText);
                }
                else {
                    phoneMessageViews.add(editShowText);
                }
            }
            else {
                codeNum = codeNum + 1;
            }
        }
        Log.e(TAG, "handleCompleteView: codeNum: " + codeNum);
        // Each visible character has weight 1 and the code layout has weight codeNum, so its share
        // of the weighted width follows the hidden count. With 6 visible and 4 hidden characters,
        // the code layout gets 4/10 of the weighted space.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, codeNum);
        llp.gravity = Gravity.CENTER;
        if (!isFengsheng) {
            // Phone mode resizes verification_code and shows it again after init hid it.
            verification_code.setCodeNumber(codeNum);
            verification_code.setLayoutParams(llp);
            verification_code.setVisibility(View.VISIBLE);
        }
        else {
            // The name row is widened to the trimmed name's length times the qb_px_31 dimension,
            // so three characters give three times that size. The cast requires the row's layout
            // params to be RelativeLayout ones.
            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) name_complete_part.getLayoutParams();
            lpp.width = (int) (deSensitiveName.length() * getResources().getDimension(R.dimen.qb_px_31));
            name_complete_part.setLayoutParams(lpp);
            name_complete.setCodeNumber(codeNum);
            name_complete.setLayoutParams(llp);
        }
    }
    /** The typed hire date as year, month and day joined. */
    private String typedDate() {
        // No separator or zero padding is added, so year, month and day are concatenated exactly
        // as typed.
        return yearEdit.getText().toString() + monthEdit.getText().toString() + dayEdit.getText().toString();
    }

    private void changeFengshengEnable() {
        // When both parts are complete, the code input is unlocked along with the send button and
        // the soft keyboard is toggled. If either part is missing, both controls are disabled.
        if (isNameComplete && isHireDateComplete) {
            fengsheng_verify_code_sent_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bg_btn_get_erifycode_enable));
            fengsheng_verify_code_sent_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_blue));
            fengsheng_verify_code_sent_btn.setEnabled(true);
            fengsheng_verify_code_input.setEnabled(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        else {
            fengsheng_verify_code_sent_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.bg_btn_get_erifycode_unfocus));
            fengsheng_verify_code_sent_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_text_unfocus));
            fengsheng_verify_code_sent_btn.setEnabled(false);
            fengsheng_verify_code_input.setEnabled(false);
        }
    }
    private void sendPhoneMessage() {
        // completePhone is set only once the user fills the phone's hidden digits, which is also
        // the event that enables this button.
        loginService.sendPhoneMessage(completePhone, new HttpReply<SendPhoneMessageRsBean>() {
            @Override
            public void onFinished(SendPhoneMessageRsBean sendPhoneMessageRsBean) {
                if (sendPhoneMessageRsBean == null) {
                    if (casLoginUIListener != null) {
                        SendPhoneMessageRsBean messageRsBean = new SendPhoneMessageRsBean();
                        messageRsBean.setStatus("NO_RESPONSE");
                        // Host callbacks receive the masked phone and true for this mode; the
                        // other mode passes completeName and false instead.
                        casLoginUIListener.sendBindDeviceMessageFinishedError(
                                messageRsBean, deSensitivePhoneNum, true);
                    }
                }
                else {
                    Log.e(TAG, "sendPhoneMessage onFinished: sendPhoneMessageRsBean: " + sendPhoneMessageRsBean.getStatus());
                    String status = sendPhoneMessageRsBean.getStatus();
                    if (TextUtils.equals(status, SendPhoneMessageResTypeEnum.SUCCESS.getName())) {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.sendBindDeviceMessageSuccess(
                                    sendPhoneMessageRsBean, deSensitivePhoneNum, true);
                        }
                        // The countdown starts only on a status matching SUCCESS; any other status
                        // leaves the button's state unchanged.
                        startGetMessageCount();
                    }
                    else {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.sendBindDeviceMessageFinishedError(
                                    sendPhoneMessageRsBean, deSensitivePhoneNum, true);
                        }
                    }
                }
            }
            @Override
            public void onError(Exception error) {
                if (casLoginUIListener != null) {
                    SendPhoneMessageRsBean messageRsBean = new SendPhoneMessageRsBean();
                    messageRsBean.setStatus(error.getLocalizedMessage());
                    casLoginUIListener.sendBindDeviceMessageFinishedError(
                            messageRsBean, deSensitivePhoneNum, true);
                }
            }
        });
    }
    private void sendFengshengMessage() {
        // Sends the rebuilt name together with completeDate, which holds whichever of the date
        // picker or the three date fields set it last.
        loginService.sendFengshengMessage(completeName, completeDate, new HttpReply<SendPhoneMessageRsBean>() {
            @Override
            public void onFinished(SendPhoneMessageRsBean sendPhoneMessageRsBean) {
                if (sendPhoneMessageRsBean == null) {
                    if (casLoginUIListener != null) {
                        SendPhoneMessageRsBean messageRsBean = new SendPhoneMessageRsBean();
                        messageRsBean.setStatus("NO_RESPONSE");
                        casLoginUIListener.sendBindDeviceMessageFinishedError(
                                messageRsBean, completeName, false);
                    }
                }
                else {
                    Log.e(TAG, "sendFengshengMessage onFinished: sendPhoneMessageRsBean: " + sendPhoneMessageRsBean.getStatus());
                    String status = sendPhoneMessageRsBean.getStatus();
                    if (TextUtils.equals(status, SendPhoneMessageResTypeEnum.SUCCESS.getName())) {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.sendBindDeviceMessageSuccess(
                                    sendPhoneMessageRsBean, completeName, false);
                        }
                        // Follows the same success rule as the phone path but uses its own timer
                        // field, so the two countdowns are kept apart.
                        startFengshengGetMessageCount();
                    }
                    else {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.sendBindDeviceMessageFinishedError(
                                    sendPhoneMessageRsBean, completeName, false);
                        }
                    }
                }
            }
            @Override
            public void onError(Exception error) {
                if (casLoginUIListener != null) {
                    SendPhoneMessageRsBean messageRsBean = new SendPhoneMessageRsBean();
                    messageRsBean.setStatus(error.getLocalizedMessage());
                    casLoginUIListener.sendBindDeviceMessageFinishedError(
                            messageRsBean, completeName, false);
                }
            }
        });
    }
    private void startGetMessageCount() {
        // Built with 60000 ms total, a 1000 ms step and the phone send button; the field then
        // points at this new timer.
        peterTimeCountRefresh = new PeterTimeCountRefresh<>(60000L, 1000L, verify_code_sent_btn);
        peterTimeCountRefresh.setCountDownTimerListener(new PeterTimeCountRefresh.CountDownTimerListener() {
            @Override
            public void onCountDownFinish() {
                if (verification_code != null) {
                    // When the countdown ends, the phone's hidden-digit cells are made editable
                    // again.
                    verification_code.setEditViewsEnable(true);
                }
            }
        });
        peterTimeCountRefresh.start();
    }
    private void startFengshengGetMessageCount() {
        // Second-mode counterpart of startGetMessageCount. When it finishes, the name cells become
        // editable again and the duty field stays disabled.
        peterTimeCountRefreshFengsheng = new PeterTimeCountRefresh<>(60000L, 1000L, fengsheng_verify_code_sent_btn);
        peterTimeCountRefreshFengsheng.setCountDownTimerListener(new PeterTimeCountRefresh.CountDownTimerListener() {
            @Override
            public void onCountDownFinish() {
                if (name_complete != null) {
                    name_complete.setEditViewsEnable(true);
                }
                if (personal_duty_edit != null) {
                    personal_duty_edit.setEnabled(false);
                }
            }
        });
        peterTimeCountRefreshFengsheng.start();
    }
    private void changeLayout() {
        // Restyles the two tabs, shows one section and hides the other, swaps the hint text, and
        // rebuilds the selected mode's row from the stored masks.
        if (isFengsheng) {
            fengsheng_message_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.get_message_fengsheng_choose));
            fengsheng_message_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.close_dialog_background));
            phone_message_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.get_message_phone_normal));
            phone_message_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_blue));
            phone_message_part.setVisibility(View.GONE);
            fengsheng_message_part.setVisibility(View.VISIBLE);
            phone_message_hint.setText(hintFengshengMessageText);
            // A rebuild runs on every switch, so initFengsheng and initPhoneNum clear the rows
            // built on earlier visits first.
            initFengsheng();
        }
        else {
            fengsheng_message_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.get_message_fengsheng_normal));
            fengsheng_message_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.color_blue));
            phone_message_btn.setBackground(ContextCompat.getDrawable(BindDeviceActivity.this, R.drawable.get_message_phone_choose));
            phone_message_btn.setTextColor(ContextCompat.getColor(BindDeviceActivity.this, R.color.close_dialog_background));
            phone_message_part.setVisibility(View.VISIBLE);
            fengsheng_message_part.setVisibility(View.GONE);
            phone_message_hint.setText(hintPhoneMessageText);
            initPhoneNum();
        }
    }

    /**
     * 设备校验
     */
    private void validateDevice() {
        String deviceId = null;
        String validateNum = null;
        // The code comes from whichever mode is active when the button is tapped.
        if (isFengsheng) {
            validateNum = fengsheng_verify_code_input.getText().toString();
        }
        else {
            validateNum = verify_code_input.getText().toString();
        }
        // Read once and kept final, so the reply handlers hide the same kind of loading view that
        // was shown here.
        final boolean isCustomBindDeviceLoadingView = casLoginSdkUIBean.isCustomBindDeviceLoadingView();
        // 默认的Loading框
        if (!isCustomBindDeviceLoadingView) {
            // The default dialog is passed to the host right after it is shown, and again when it
            // is dismissed.
            loadingDialog = new LoadingDialog(BindDeviceActivity.this, false);
            loadingDialog.show();
            loadingDialog.setMsg(getString(R.string.bind_device_loading));
            if (casLoginUIListener != null) {
                casLoginUIListener.onDefaultBindDeviceLoadingDialogShow(loadingDialog);
            }
        }
        // 自定义Loading框
        else {
            if (casLoginUIListener != null) {
                casLoginUIListener.onBindDeviceLoadingNeedShow(BindDeviceActivity.this);
            }
        }
        // The device id comes from the UI bean rather than being produced in this class.
        deviceId = casLoginSdkUIBean.getDeviceId();
        loginService.validateMessage(validateNum, deviceId, new HttpReply<MessageValidateRsBean>() {
            @Override
            public void onFinished(MessageValidateRsBean messageValidateRsBean) {
                // 默认的Loading框
                if (!isCustomBindDeviceLoadingView) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (casLoginUIListener != null) {
                        casLoginUIListener.onDefaultBindDeviceLoadingDialogDismiss(loadingDialog);
                    }
                }
                // 自定义Loading框
                else {
                    if (casLoginUIListener != null) {
                        casLoginUIListener.onBindDeviceLoadingNeedHide(BindDeviceActivity.this);
                    }
                }
                // A null reply becomes a MessageValidateRsBean with status NO_RESPONSE.
                if (messageValidateRsBean == null) {
                    MessageValidateRsBean rsBean = new MessageValidateRsBean("NO_RESPONSE");
                    if (casLoginUIListener != null) {
                        casLoginUIListener.onBindDeviceFinishedError(rsBean);
                    }
                }
                else {
                    Log.e(TAG, "validateMessage onFinished: status: " + messageValidateRsBean.getStatus());
                    if (TextUtils.equals(messageValidateRsBean.getStatus(), ValidateDeviceIdResTypeEnum.SUCCESS.getName())) {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.onBindDeviceSuccess(messageValidateRsBean);
                        }
                        // Only a status matching SUCCESS moves on to CasLoginActivity, passing
                        // true as the launcher's flag.
                        CasLoginActivity.launchCasLoginSdkCasLoginActivity(BindDeviceActivity.this, true);
                    }
                    else {
                        if (casLoginUIListener != null) {
                            casLoginUIListener.onBindDeviceFinishedError(messageValidateRsBean);
                        }
                    }
                }
            }
            @Override
            public void onError(Exception error) {
                // 默认的Loading框
                if (!isCustomBindDeviceLoadingView) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (casLoginUIListener != null) {
                        casLoginUIListener.onDefaultBindDeviceLoadingDialogDismiss(loadingDialog);
                    }
                }
                // 自定义Loading框
                else {
                    if (casLoginUIListener != null) {
                        casLoginUIListener.onBindDeviceLoadingNeedHide(BindDeviceActivity.this);
                    }
                }

                // An exception becomes an error bean whose status is the exception's localized
                // message.
                MessageValidateRsBean rsBean = new MessageValidateRsBean(error.getLocalizedMessage());
                if (casLoginUIListener != null) {
                    casLoginUIListener.onBindDeviceFinishedError(rsBean);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and clears each countdown field that was started; either may still be null if no
        // code was sent.
        if (peterTimeCountRefresh != null) {
            peterTimeCountRefresh.cancel();
            peterTimeCountRefresh = null;
        }
        if (peterTimeCountRefreshFengsheng != null) {
            peterTimeCountRefreshFengsheng.cancel();
            peterTimeCountRefreshFengsheng = null;
        }
    }
}
