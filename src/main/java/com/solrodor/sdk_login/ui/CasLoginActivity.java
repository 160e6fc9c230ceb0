/*
 * Runs the login screen, which offers three modes: account and password, phone number with an SMS
 * code, and SIM-card lookup. The login button sends control to a different path depending on the
 * loginMode field. The tab handlers change that field and the show*Part methods swap the visible
 * forms. Each login path shows a loading indicator, either the built-in LoadingDialog or one the
 * host draws through CasLoginUIListener, then fetches the login configuration for the serviceId.
 * Only after that configuration succeeds (the phone path skips this fetch) does it build a request
 * bean and hand it to LoginService, whose reply callbacks report every outcome back through the
 * listener. onCreate must run initService before initView and init, because both read the UI bean
 * and listener it stores.
 */
package com.solrodor.sdk_login.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.didiglobal.booster.instrument.ShadowToast;
import com.solrodor.sdk_login.LoginClient;
import com.solrodor.sdk_login.R;
import com.solrodor.sdk_login.bean.re.AppLoginBean;
import com.solrodor.sdk_login.bean.re.PhoneMessageLoginBean;
import com.solrodor.sdk_login.bean.re.SIMCardLoginBean;
import com.solrodor.sdk_login.bean.rs.AppGetConfigureRsBean;
import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.bean.rs.SIMCardRsBean;
import com.solrodor.sdk_login.bean.rs.SendSmsRsBean;
import com.solrodor.sdk_login.constant.LoginResTypeEnum;
import com.solrodor.sdk_login.net.HttpReply;
import com.solrodor.sdk_login.net.PhoneLoginReply;
import com.solrodor.sdk_login.net.SimcardReply;
import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.service.impl.CasLoginSdk;
import com.solrodor.sdk_login.service.impl.CasLoginSdkInitBean;
import com.solrodor.sdk_login.service.impl.CasLoginSdkUIBean;
import com.solrodor.sdk_login.service.impl.linstener.CasLoginUIListener;
import com.solrodor.sdk_login.service.serverinterface.applogin.VerifyDialogListener;
import com.solrodor.sdk_login.ui.listener.LoginMethodChangedListener;
import com.solrodor.sdk_login.ui.utils.MyInputFilter;
import com.solrodor.sdk_login.ui.utils.PeterTimeCountRefresh;
import com.solrodor.sdk_login.ui.utils.StatusBarUtil;
import com.solrodor.sdk_login.ui.view.LoadingDialog;
import com.solrodor.sdk_login.utils.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * @description: 登录界面
 */
public class CasLoginActivity extends AppCompatActivity {

    /**
     * Log tag shared by every Log.e call in this activity, including the callbacks from the
     * service replies.
     */
    private static final String TAG = "CasLoginActivity";

    /*
     * view
     */
    private Button login_btn;
    private TextView logo_text;
    private ImageView app_icon;
    /*
     * 账号登录
     */
    private EditText username_edit;
    private EditText password_edit;
    private ImageView password_eye;
    /*
     * sim登录
     */
    private TextView phonemask;
    /**
     * Receives the protocol name from a successful SIM-card lookup; phonemask beside it shows
     * either the looked-up number or the lookup's error text.
     */
    private TextView cmcctext;
    /*
     * 协议
     */
    private CheckBox xieyi_check;
    private TextView xieyi_text;
    /*
     * 其他登录方式
     */
    private RelativeLayout gonghao_part;
    /**
     * The three *_part views are the mode-switch tabs, and the three *_login_part views are the
     * matching input forms. Each show*Part method hides the active mode's tab, shows the other two
     * side by side, and shows only the active form.
     */
    private RelativeLayout shoujihao_part;
    private RelativeLayout sim_part;
    private RelativeLayout xieyi_part;
    /**
     * Form holding username_edit, password_edit and password_eye; it is visible only while
     * loginMode is LOGIN_ACCOUNT.
     */
    private RelativeLayout gonghao_login_part;
    private RelativeLayout shoujihao_login_part;
    private RelativeLayout sim_login_part;
    /**
     * Container of the mode-switch tabs; every show*Part method resets its top margin to the same
     * qb_px_40 dimension.
     */
    private RelativeLayout another_login_part;
    /*
     * 手机号登录
     */
    private EditText shoujihao_edit;
    /**
     * Enabled by the phone-number TextWatcher only while the phone field is non-empty; after a
     * successful SMS send it is also handed to the countdown helper.
     */
    private Button verify_code_sent_btn;
    private EditText verify_code_input;
    /**
     * Looked up again and re-filled on every switch to the phone tab, so a selection made earlier
     * is replaced by the first entry each time.
     */
    private NiceSpinner countrycode_spinner;
    /*
     * loading dialog
     */
    private LoadingDialog loginLoadingDialog;
    /*
     * 不能登录提示对话框
     */
    private AppCompatDialog notAbleLoginDialog;
    /**
     * data
     */
    // 协议相关
    private boolean isAccessXieYi;
    /**
     * Recreated on each click of the agreement links, and dismissed only by its own OK button.
     */
    private AppCompatDialog protocalDialog;
    /**
     * False while the password is masked; password_eye flips it on each click and picks the
     * transformation and icon from the new value.
     */
    private boolean passwordIsShow = false;
    /**
     * Bind-device dialog built by showBindDeviceDialog after a DEVICE_ERROR login result, when the
     * host has not asked to handle device binding itself.
     */
    private AppCompatDialog dialog;
    /**
     * Filled only by a SIM lookup whose code is 1022; until then it is null, and the agreement
     * links show a toast instead of opening the protocol page.
     */
    private String protoctUrl;
    private CasLoginSdkInitBean casLoginSdkInitBean;
    private CasLoginSdkUIBean casLoginSdkUIBean;
    /**
     * Read only from the intent passed to onNewIntent; onCreate never looks at it, so launching a
     * fresh instance does not log in automatically.
     */
    private boolean loginAuto;
    /**
     * Country code and number joined by a dash, built in sendSms once the configuration fetch
     * succeeds; loginByPhone sends whatever value it holds at that moment.
     */
    private String phoneStr;
    /**
     * Countdown bound to the send-code button; each successful SMS send replaces it with a new
     * instance.
     */
    private PeterTimeCountRefresh<Button> peterTimeCountRefresh;
    /**
     * Last account-login request built by login(); it is rebuilt on every attempt and also passed
     * to loginService.appLogin.
     */
    private AppLoginBean appLoginBean;
    // 是否需要弹出图形验证码
    private boolean captchaFlag = true;
    //监听更改登录方式
    private LoginMethodChangedListener loginMethodChangedListener;
    /*
    *service data
    * */
    private LoginService loginService;
    /**
     * Host callback set taken from LoginService; initService throws if it is absent, yet each use
     * still checks it for null.
     */
    private CasLoginUIListener casLoginUIListener;
    //登录以当前方式
    private int loginMode = 0;
    /**
     * Values of loginMode. They are also what LoginMethodChangedListener receives, so a host can
     * compare against these public constants.
     */
    public static final int LOGIN_ACCOUNT = 0;
    public static final int LOGIN_PHONE_NUM = 1;
    public static final int LOGIN_SIM_CARD = 2;
    /**
     * Holds the last SMS code read by the login button; showShoujihaoPart and the login methods
     * declare locals or parameters with the same name that hide this field.
     */
    private String verifyCode;
    /**
     * Numeric calling code parsed from the spinner entry. It stays 0 until initCountryCodeView
     * finds a non-empty list, and sendSms prefixes it to the phone number.
     */
    private int countryCode;

    /**
     * NewApi is suppressed because setStatusBarColor, available from API 21, is called only inside
     * the SDK_INT >= LOLLIPOP branch.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局全屏，canvas可以扩展到状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 21 and above, these flags let the layout extend under the status bar, and the
            // bar itself is drawn by the app in transparent colour, so the screen background shows
            // through it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {//设置全屏才能扩展布局，延伸到状态栏
            // Older releases cannot colour the status bar, so the window is made full screen
            // instead and the layout still starts at the top edge.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The layout has to be set before initView, which resolves every view with findViewById.
        setContentView(R.layout.cas_login_new_layout);
        /*
         * 获取CasLoginSdkInitBean
         * */
        CasLoginSdk instance = CasLoginSdk.getInstance();
        // Read from the SDK singleton; checkInitData runs after initService, so a missing UI bean
        // or listener is reported before a missing init bean.
        casLoginSdkInitBean = instance.getCasLoginSdkInitBean();
        /*
         * service初始化
         * */
        initService();
        /*
         * 检查初始化数据若不正确，抛出异常
         * */
        checkInitData();
        /*
         * 初始化控件
         * */
        initView();
        /*
         * 各控件初始化
         * */
        init();
    }

    /**
     * Runs when an existing instance of this activity receives a new launch intent, for example
     * from launchCasLoginSdkCasLoginActivity. A null intent keeps the previous loginAuto value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            loginAuto = intent.getBooleanExtra("loginAuto", false);
        }
        Log.e(TAG, "onNewIntent: ======>loginAuto: " + loginAuto);
        // Auto login calls login() with an empty code and type, so it uses whatever username and
        // password the fields hold right now.
        if (loginAuto) {
            /*
             * 自动登录
             * */
            login("","");
        } else {
            /*
             * 账号登录，清空密码，设置之前保存的账号
             * */
            String userName = SharedPref.getInstance(this).getString("com.sf.express.cas.login", "");
            // Restores the username that login() stored before its last configuration request, so
            // the field reflects the most recent attempt.
            if (!TextUtils.isEmpty(userName)) {
                if (null != username_edit) {
                    username_edit.setText(userName);
                }
            }
            // Only the password and SMS code are cleared; the phone number, country selection and
            // current mode stay as they were.
            if (null != password_edit) {
                password_edit.setText("");
            }
            if (null != verify_code_input) {
                verify_code_input.setText("");
            }
        }
    }


    /**
     * Starts this activity with the loginAuto extra. Only onNewIntent reads that extra, so it
     * takes effect only when an instance already exists to receive the intent.
     */
    public static void launchCasLoginSdkCasLoginActivity(@NonNull Activity activity, boolean loginAuto) {
        Intent intent = new Intent(activity, CasLoginActivity.class);
        intent.putExtra("loginAuto", loginAuto);
        activity.startActivity(intent);
    }

    /**
     * 检查初始化数据
     */
    private void checkInitData() {
        // Only a null bean is rejected; its contents are not checked here.
        if (null == casLoginSdkInitBean) {
            throw new IllegalStateException("casLoginSdkInitBean为null！请检查SDK初始化时是否传入CasLoginSdkInitBean！");
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // Binds the views and wires the login button and the password toggle. The agreement and
        // mode-switch setup run in the middle of this method.
        app_icon = findViewById(R.id.app_icon);
        password_eye = findViewById(R.id.password_eye);
        /*
         * 设置密码为隐藏状态
         * */
        password_eye.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.eye_off));
        login_btn = findViewById(R.id.login_btn);
        // initXieyiText must stay ahead of initLoginPart, because initLoginPart ends with
        // showGonghaoPart, which reads xieyi_part and would throw while it is still null.
        logo_text = findViewById(R.id.logo_text);
        //初始化协议选择
        initXieyiText();
        //初始化登录方式
        initLoginPart();
        //卡登录
        phonemask = findViewById(R.id.phonemask);
        cmcctext = findViewById(R.id.cmcctext);
        //账号登录
        username_edit = findViewById(R.id.username_edit);
        // The username and password fields are bound after initLoginPart, which is possible only
        // because showGonghaoPart does not read them.
        password_edit = findViewById(R.id.password_edit);
        //登录设置
        login_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch on the current mode. Account mode passes an empty code and type. Phone
                // mode needs a non-empty SMS code and otherwise only notifies the host, without
                // showing any loading. SIM mode needs no field input here, because loginBySimCard
                // checks the agreement box itself.
                if (loginMode == LOGIN_ACCOUNT) {
                    login("","");
                } else if (loginMode == LOGIN_PHONE_NUM) {
                    // Stored in the field rather than a local, so the value survives after this
                    // click.
                    verifyCode = verify_code_input.getText().toString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        //onPhoneLoginVerifyCodeEmpty
                        if (null != casLoginUIListener) {
                            casLoginUIListener.onPhoneLoginVerifyCodeEmpty();
                        }
                        return;
                    }
                    loginByPhone(verifyCode);
                }else if (loginMode == LOGIN_SIM_CARD) {
                    loginBySimCard();
                }
            }
        });
        /*
         * 展示密码，隐藏密码
         * */
        password_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it; the eye icon is switched to match.
                passwordIsShow = !passwordIsShow;
                if (passwordIsShow) {
                    password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password_eye.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.eye_on));
                } else {
                    password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password_eye.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.eye_off));
                }
            }
        });
    }

    /**
     * Fills the country-code spinner from the UI bean's array and sets countryCode to the first
     * entry. Because showShoujihaoPart calls this on every switch to the phone tab, the listener
     * is re-attached and countryCode resets each time.
     */
    private void initCountryCodeView() {
        countrycode_spinner = findViewById(R.id.countrycode_spinner);
        String[] countrys = casLoginSdkUIBean.getCountryCodeSelected();
        Log.e(TAG, "initCountryCodeView: countrys =====> " + Arrays.toString(countrys));
        // Removes the spinner's own background drawable so that the layout's styling shows
        // instead.
        countrycode_spinner.setBackgroundDrawable(null);
        final List<String> dataset = new ArrayList<>();
        // A null array leaves the list empty; then neither the listener nor the default below sets
        // countryCode, and it keeps its previous value (0 the first time).
        if (null != countrys) {
            dataset.addAll(Arrays.asList(countrys));
        }
        Log.e(TAG, "initCountryCodeView: countrys =====> " + dataset.size());
        // attach the dataset directly
        countrycode_spinner.attachDataSource(dataset);
        // adding a listener in order to handle the events when an item gets selected
        countrycode_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                Log.e(TAG, "onItemSelected: view: " + view + " position: " + position);
                // Each entry must begin with a one-character prefix and digits up to its first
                // space. For example, "+44 United Kingdom" splits to "+44", drops the first
                // character to "44", and parses to 44. Any other shape makes parseInt throw inside
                // this callback.
                String code = dataset.get(position).split(" ")[0];
                Log.e(TAG, "onItemSelected: code: " + code);
                countryCode = Integer.parseInt(code.substring(1));
                Log.e(TAG, "onItemSelected: countryCode: " + countryCode);
            }
        });
        // Defaults to the first entry, parsed the same way as a selection, because the listener
        // fires only on a user choice.
        if (!dataset.isEmpty()) {
            countryCode = Integer.parseInt(dataset.get(0).split(" ")[0].substring(1));
        }
        Log.e(TAG, "initCountryCodeView: countryCode: " + countryCode);
    }

    /**
     * 初始化登录方式
     */
    private void initLoginPart() {
        // Binds the tabs and forms, reports the starting mode, wires the tab clicks and the
        // phone-login controls, and finally shows the account form.
        gonghao_part = findViewById(R.id.gonghao_part);
        shoujihao_part = findViewById(R.id.shoujihao_part);
        sim_part = findViewById(R.id.sim_part);
        gonghao_login_part = findViewById(R.id.gonghao_login_part);
        shoujihao_login_part = findViewById(R.id.shoujihao_login_part);
        sim_login_part = findViewById(R.id.sim_login_part);
        another_login_part = findViewById(R.id.another_login_part);
        // Reports mode 0 once at setup; after that, a report is sent only when a tab, or the OK
        // button of the can't-log-in dialog, changes the mode.
        if (null != loginMethodChangedListener) {
            //反馈给前台的登录方式
            loginMethodChangedListener.onLoginMethodChanged(loginMode);
        }
        //切换为工号登录
        gonghao_part.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab switches the visible views first, then updates loginMode, then informs
                // the host, so the host sees the new mode only after the screen has changed.
                showGonghaoPart();
                loginMode = LOGIN_ACCOUNT;
                if (null != loginMethodChangedListener) {
                    //反馈给前台的登录方式
                    loginMethodChangedListener.onLoginMethodChanged(loginMode);
                }
            }
        });
        shoujihao_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShoujihaoPart();
                loginMode = LOGIN_PHONE_NUM;
                if (null != loginMethodChangedListener) {
                    //反馈给前台的登录方式
                    loginMethodChangedListener.onLoginMethodChanged(loginMode);
                }
            }
        });
        sim_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSimPart();
                loginMode = LOGIN_SIM_CARD;
                if (null != loginMethodChangedListener) {
                    //反馈给前台的登录方式
                    loginMethodChangedListener.onLoginMethodChanged(loginMode);
                }
            }
        });
//手机号登录
        shoujihao_edit = findViewById(R.id.shoujihao_edit);
        verify_code_sent_btn = findViewById(R.id.verify_code_sent_btn);
        verify_code_input = findViewById(R.id.verify_code_input);
        // Enables the send-code button and gives it the enabled style for any non-empty text; the
        // number's format is not checked.
        TextWatcher shoujihaoTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated like an empty field.
                if (null == s) {
                    verify_code_sent_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.bg_btn_get_erifycode_unfocus));
                    verify_code_sent_btn.setTextColor(ContextCompat.getColor(CasLoginActivity.this, R.color.color_text_unfocus));
                    verify_code_sent_btn.setEnabled(false);
                    return;
                }
                String phoneNum = s.toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    verify_code_sent_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.bg_btn_get_erifycode_unfocus));
                    verify_code_sent_btn.setTextColor(ContextCompat.getColor(CasLoginActivity.this, R.color.color_text_unfocus));
                    verify_code_sent_btn.setEnabled(false);
                } else {
                    verify_code_sent_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.bg_btn_get_erifycode_enable));
                    verify_code_sent_btn.setTextColor(ContextCompat.getColor(CasLoginActivity.this, R.color.color_blue));
                    verify_code_sent_btn.setEnabled(true);
                }
            }
        };
        shoujihao_edit.addTextChangedListener(shoujihaoTextWatcher);
        // Enables the login button whenever the callback receives a non-null Editable, even one
        // that is now empty; the empty-code case is stopped in the login button's click handler.
        TextWatcher verifyCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s) {
                    login_btn.setEnabled(true);
                    login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.login_btn_background));
                } else {
                    login_btn.setEnabled(false);
                    login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.bind_device_add_btn_unenable_background));
                }
            }
        };
        verify_code_input.addTextChangedListener(verifyCodeTextWatcher);
        // Sends a code for a non-empty number and shows a toast otherwise. Any exception raised
        // while sendSms starts its request is caught and logged here, so the click does not
        // propagate it.
        verify_code_sent_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = shoujihao_edit.getText().toString();
                try {
                    if (!TextUtils.isEmpty(phoneNum)) {
                        sendSms(phoneNum);
                    } else {
                        ShadowToast.show(Toast.makeText(CasLoginActivity.this, "请输入有效的电话号码！", Toast.LENGTH_LONG));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onClick: e ====>" + e.getMessage());
                }
            }
        });
        // The screen always opens in account mode, matching the initial loginMode of 0.
        showGonghaoPart();
    }

    /**
     * Shows a centred dialog with the given message when a phone number or account may not log in.
     * Both buttons clear the loading indicator, because the SMS-send path opens this dialog
     * without removing it first. Cancel leaves the mode unchanged, while OK switches to account
     * login and informs the host.
     */
    private void showNotAbleLoginDialog(String messageTxt) {
        // Captured in a local so the button handlers created below can use it.
        boolean isCustomLoginLoading = casLoginSdkUIBean.isCustomLoginLoadingView();
        // A new dialog is created on each call and replaces the field, so the buttons always
        // dismiss the most recent one.
        notAbleLoginDialog = new AppCompatDialog(CasLoginActivity.this, R.style.NormalDialogStyle);
        View view = getNotAbleLoginDialogView();
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        TextView message = view.findViewById(R.id.message);
        message.setText(messageTxt);
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialogDismiss(isCustomLoginLoading);
                if (notAbleLoginDialog != null) {
                    notAbleLoginDialog.dismiss();
                }
            }
        });
        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notAbleLoginDialog != null) {
                    notAbleLoginDialog.dismiss();
                }
                loadingDialogDismiss(isCustomLoginLoading);
                showGonghaoPart();
                loginMode = LOGIN_ACCOUNT;
                if (null != loginMethodChangedListener) {
                    //反馈给前台的登录方式
                    loginMethodChangedListener.onLoginMethodChanged(loginMode);
                }
            }
        });
        Window dialogWindow = notAbleLoginDialog.getWindow();
        WindowManager.LayoutParams dialogLp = dialogWindow.getAttributes();
        dialogLp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(dialogLp);
        notAbleLoginDialog.setContentView(view);
        // Touching outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        notAbleLoginDialog.setCanceledOnTouchOutside(false);
        notAbleLoginDialog.show();
    }

    /**
     * Requests an SMS code in three steps: show loading, fetch the login configuration, and only
     * on SUCCESS build phoneStr and ask the service to send the code. Every failure branch reports
     * to the host and clears the loading; success also starts the resend countdown.
     */
    private void sendSms(@NonNull String phoneNum) {
        boolean isCustomLoginLoading = casLoginSdkUIBean.isCustomLoginLoadingView();
        // When the host draws its own loading view, no LoadingDialog is created here, so
        // loadingDialogDismiss later has only the host callback to run.
        if (!isCustomLoginLoading) {
            loginLoadingDialog = new LoadingDialog(CasLoginActivity.this, false);
            loginLoadingDialog.show();
            loginLoadingDialog.setMsg(getString(R.string.sms_sending));
            if (null != casLoginUIListener) {
                casLoginUIListener.onDefaultLoginLoadingDialogShow(loginLoadingDialog);
            }
        } else {
            if (null != casLoginUIListener) {
                casLoginUIListener.onLoginLoadingNeedShow(CasLoginActivity.this);
            }
        }
        String serviceId = casLoginSdkUIBean.getServiceId();
        // A null configuration reply is turned into a synthetic bean with status NO_RESPONSE, so
        // the host always gets a bean in onGetConfigFinishedError.
        loginService.initLoginConfigure(serviceId, new HttpReply<AppGetConfigureRsBean>() {
            @Override
            public void onFinished(AppGetConfigureRsBean appGetConfigureRsBean) {
                Log.e(TAG, "initLoginConfigure onFinished: ==========>" + Thread.currentThread().getName());
                if (null == appGetConfigureRsBean) {
                    if (null != casLoginUIListener) {
                        AppGetConfigureRsBean appGetConfigureRsBean1 = new AppGetConfigureRsBean();
                        appGetConfigureRsBean1.setStatus("NO_RESPONSE");
                        casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean1);
                    }
                    loadingDialogDismiss(isCustomLoginLoading);
                    return;
                }
                if (TextUtils.equals(appGetConfigureRsBean.getStatus(), LoginResTypeEnum.SUCCESS.getName())) {
                    if (null != casLoginUIListener) {
                        casLoginUIListener.onGetConfigSuccess(appGetConfigureRsBean);
                    }
                    // For example, countryCode 44 and number 7700900000 give "44-7700900000". This
                    // value is saved in the field for the later loginByPhone call.
                    phoneStr = countryCode + "-" + phoneNum;
                    loginService.phoneLoginSendSms(phoneStr, new PhoneLoginReply<SendSmsRsBean, SendSmsRsBean>() {
                        // Even a successful reply is split by its result. SUCCESS clears the
                        // loading and starts the countdown. PHONE_NOT_ABLE_LOGIN opens the
                        // can't-log-in dialog, whose buttons clear the loading. Any other result
                        // is reported to the host as a send failure.
                        @Override
                        public void onSuccess(SendSmsRsBean sendSmsRsBean) {
                            // 发送短信成功
                            if (TextUtils.equals(sendSmsRsBean.getResult(), LoginResTypeEnum.SUCCESS.getName())) {
                                // 1.向SDK使用者反馈发送短信成功
                                if (null != casLoginUIListener) {
                                    casLoginUIListener.onPhoneLoginSendSmsSuccess(sendSmsRsBean);
                                }
                                // 2.停止Dialog
                                loadingDialogDismiss(isCustomLoginLoading);
                                // 3.开计时器倒记
                                startGetMessageCount();
                            } else if (TextUtils.equals(sendSmsRsBean.getResult(), LoginResTypeEnum.PHONE_NOT_ABLE_LOGIN.getName())) {
                                // 该手机号不能登录，弹窗提示
                                showNotAbleLoginDialog(getString(R.string.not_belong_login_phone));
                            } else {
                                // 短信发送失败
                                // 1.向SDK使用者反馈发送短信失败
                                if (null != casLoginUIListener) {
                                    casLoginUIListener.onPhoneLoginSendSmsFailed(sendSmsRsBean);
                                }
                                // 2.停止Dialog
                                loadingDialogDismiss(isCustomLoginLoading);
                            }
                        }

                        // onFailed hands the host the service's own reply bean, while onError
                        // below passes on the exception.
                        @Override
                        public void onFailed(SendSmsRsBean sendSmsRsBean) {
                            // 短信发送失败
                            // 1.向SDK使用者反馈发送短信失败
                            if (null != casLoginUIListener) {
                                casLoginUIListener.onPhoneLoginSendSmsFailed(sendSmsRsBean);
                            }
                            // 2.停止Dialog
                            loadingDialogDismiss(isCustomLoginLoading);
                        }

                        @Override
                        public void onError(Exception e) {
                            // 短信发送失败
                            // 1.向SDK使用者反馈发送短信失败
                            if (null != casLoginUIListener) {
                                casLoginUIListener.onPhoneLoginSendSmsError(e);
                            }
                            // 2.停止Dialog
                            loadingDialogDismiss(isCustomLoginLoading);
                        }
                    });
                } else {
                    // A configuration reply whose status is not SUCCESS is forwarded as is, so the
                    // host sees the server's status.
                    if (null != casLoginUIListener) {
                        casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean);
                    }
                    loadingDialogDismiss(isCustomLoginLoading);
                }
            }

            // The exception's localized message becomes the status of a synthetic configuration
            // bean.
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "initLoginConfigure onError: ==========>" + e.getMessage());
                if (null != casLoginUIListener) {
                    AppGetConfigureRsBean appGetConfigureRsBean = new AppGetConfigureRsBean();
                    appGetConfigureRsBean.setStatus(e.getLocalizedMessage());
                    casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean);
                }
                loadingDialogDismiss(isCustomLoginLoading);
            }
        });
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps, that is 60 ticks of one second, bound to the
     * send-code button. The finish listener is empty, so nothing extra happens here when the count
     * ends.
     */
    private void startGetMessageCount() {
        peterTimeCountRefresh = new PeterTimeCountRefresh<Button>(60 * 1000, 1000, verify_code_sent_btn);
        peterTimeCountRefresh.setCountDownTimerListener(new PeterTimeCountRefresh.CountDownTimerListener() {
            @Override
            public void onCountDownFinish() {
            }
        });
        peterTimeCountRefresh.start();
    }


    /**
     * 显示工号登录
     */
    private void showGonghaoPart() {
        // Account mode needs no pre-check, so the login button is enabled at once. The agreement
        // row is hidden, because only SIM mode shows it.
        login_btn.setEnabled(true);
        login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.login_btn_background));
        xieyi_part.setVisibility(View.GONE);
        gonghao_part.setVisibility(View.GONE);
        shoujihao_part.setVisibility(View.VISIBLE);
        sim_part.setVisibility(View.VISIBLE);
        // The two visible tabs are laid out in a row: the first has no left margin, and the second
        // sits to its right with the qb_px_24 margin. addRule with RIGHT_OF replaces any earlier
        // RIGHT_OF anchor on the same params, because RelativeLayout keeps one anchor per rule.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) shoujihao_part.getLayoutParams();
        lp1.leftMargin = 0;
        shoujihao_part.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sim_part.getLayoutParams();
        lp2.leftMargin = (int) this.getResources().getDimension(R.dimen.qb_px_24);
        lp2.addRule(RelativeLayout.RIGHT_OF, shoujihao_part.getId());
        sim_part.setLayoutParams(lp2);
        gonghao_login_part.setVisibility(View.VISIBLE);
        shoujihao_login_part.setVisibility(View.GONE);
        sim_login_part.setVisibility(View.GONE);
        // The same top margin is set in all three modes, so switching modes does not move the tab
        // row.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) another_login_part.getLayoutParams();
        llp.topMargin = (int) this.getResources().getDimension(R.dimen.qb_px_40);
        another_login_part.setLayoutParams(llp);
    }

    private void showShoujihaoPart() {
        // The login button is enabled only when both the phone number and the code are already
        // filled, for example after switching back to this tab. These locals hide the verifyCode
        // field.
        String phone = "", verifyCode = "";
        if (null != shoujihao_edit) {
            phone = shoujihao_edit.getText().toString();
        }
        if (null != verify_code_input) {
            verifyCode = verify_code_input.getText().toString();
        }
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
            login_btn.setEnabled(true);
            login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.login_btn_background));
        } else {
            login_btn.setEnabled(false);
            login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.bind_device_add_btn_unenable_background));
        }
        // Re-running the spinner setup on each visit resets countryCode to the first entry.
        initCountryCodeView();
        xieyi_part.setVisibility(View.GONE);
        gonghao_part.setVisibility(View.VISIBLE);
        shoujihao_part.setVisibility(View.GONE);
        sim_part.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) gonghao_part.getLayoutParams();
        lp1.leftMargin = 0;
        gonghao_part.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) sim_part.getLayoutParams();
        lp2.leftMargin = (int) this.getResources().getDimension(R.dimen.qb_px_24);
        lp2.addRule(RelativeLayout.RIGHT_OF, gonghao_part.getId());
        sim_part.setLayoutParams(lp2);
        gonghao_login_part.setVisibility(View.GONE);
        shoujihao_login_part.setVisibility(View.VISIBLE);
        sim_login_part.setVisibility(View.GONE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) another_login_part.getLayoutParams();
        llp.topMargin = (int) this.getResources().getDimension(R.dimen.qb_px_40);
        another_login_part.setLayoutParams(llp);
    }

    /**
     * 显示sim卡登录
     */
    private void showSimPart() {
        // The button is enabled here, but getSimCardInfo, called at the end, disables it again
        // until the number lookup succeeds.
        login_btn.setEnabled(true);
        login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.login_btn_background));
        gonghao_part.setVisibility(View.VISIBLE);
        shoujihao_part.setVisibility(View.VISIBLE);
        sim_part.setVisibility(View.GONE);
        xieyi_part.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) gonghao_part.getLayoutParams();
        lp1.leftMargin = 0;
        gonghao_part.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) shoujihao_part.getLayoutParams();
        lp2.leftMargin = (int) this.getResources().getDimension(R.dimen.qb_px_24);
        lp2.addRule(RelativeLayout.RIGHT_OF, gonghao_part.getId());
        shoujihao_part.setLayoutParams(lp2);
        gonghao_login_part.setVisibility(View.GONE);
        shoujihao_login_part.setVisibility(View.GONE);
        sim_login_part.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) another_login_part.getLayoutParams();
        llp.topMargin = (int) this.getResources().getDimension(R.dimen.qb_px_40);
        another_login_part.setLayoutParams(llp);
        // Every switch to the SIM tab starts a new phone-number lookup.
        getSimCardInfo();
    }

    /**
     * 获取sim卡信息
     */
    private void getSimCardInfo() {
        // The loading shown during the lookup always goes through the host's
        // onLoginLoadingNeedShow, whatever isCustomLoginLoading says. The login button stays
        // disabled unless the reply is code 1022.
        login_btn.setEnabled(false);
        login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.bind_device_add_btn_unenable_background));
        if (null != casLoginUIListener) {
            casLoginUIListener.onLoginLoadingNeedShow(CasLoginActivity.this);
        }
        loginService.getSIMCardPhoneNumber(new SimcardReply<SIMCardRsBean, SIMCardRsBean>() {

            @Override
            public void onSuccess(SIMCardRsBean simCardRsBean) {
                Log.e(TAG, "onSuccess: simCardRsBean: " + simCardRsBean);
                // Only code 1022 counts as a usable lookup. It fills the number, the protocol name
                // and protoctUrl, and re-enables login. Any other code writes the reply's message
                // into phonemask and leaves login disabled.
                if (simCardRsBean.getCode() == 1022) {
                    String phoneNumber = simCardRsBean.getSimNumber();
                    String proctolName = simCardRsBean.getProtocolName();
                    protoctUrl = simCardRsBean.getProtocolUrl();
                    if (null != phonemask) {
                        phonemask.setText(phoneNumber);
                    }
                    if (null != cmcctext) {
                        cmcctext.setText(proctolName);
                    }
                    casLoginUIListener.onSimLoginGetPhonenumSuccess(simCardRsBean);
                    login_btn.setEnabled(true);
                    login_btn.setBackground(ContextCompat.getDrawable(CasLoginActivity.this, R.drawable.login_btn_background));
                } else {
                    if (null != phonemask) {
                        phonemask.setText(simCardRsBean.getMessage());
                    }
                    casLoginUIListener.onSimLoginGetPhonenumFailed(simCardRsBean);
                }
                // The host's loading is hidden after either branch.
                if (null != casLoginUIListener) {
                    casLoginUIListener.onLoginLoadingNeedHide(CasLoginActivity.this);
                }
            }

            @Override
            public void onFailed(SIMCardRsBean simCardRsBean) {
                // For code 10004 the reply's inner description is shown instead of its message; in
                // both cases the host receives the bean and the loading is hidden.
                if (simCardRsBean.getCode() == 10004) {
                    if (null != phonemask) {
                        phonemask.setText(simCardRsBean.getInnerDesc());
                    }
                } else {
                    if (null != phonemask) {
                        phonemask.setText(simCardRsBean.getMessage());
                    }
                }
                if (null != casLoginUIListener) {
                    casLoginUIListener.onSimLoginGetPhonenumFailed(simCardRsBean);
                    casLoginUIListener.onLoginLoadingNeedHide(CasLoginActivity.this);
                }
            }

            @Override
            public void onError(Exception e) {
                if (null != casLoginUIListener) {
                    // A network or parsing exception is reported as a synthetic bean with code
                    // 1027 and the exception's message; phonemask is not changed on this path.
                    SIMCardRsBean simCardRsBean = new SIMCardRsBean();
                    simCardRsBean.setCode(1027);
                    simCardRsBean.setMessage(e.getMessage());
                    casLoginUIListener.onSimLoginGetPhonenumFailed(simCardRsBean);
                    casLoginUIListener.onLoginLoadingNeedHide(CasLoginActivity.this);
                }
            }
        });
    }

    /**
     * 设置协议文本
     */
    private void initXieyiText() {
        // Builds the agreement line under the SIM form and links the checkbox to isAccessXieYi.
        xieyi_text = findViewById(R.id.xieyi_text);
        xieyi_check = findViewById(R.id.xieyi_check);
        xieyi_part = findViewById(R.id.xieyi_part);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("已阅读并同意用户协议和用户隐私保护指引");
        // The appended text is 19 characters long. The first span covers offsets 6 to 10 and the
        // second covers 11 to 19, and both open the same protocol page, so the offsets must change
        // if the wording changes. The flag value 0 passed to setSpan is SPAN_EXCLUSIVE_EXCLUSIVE:
        // text inserted at either end of a span does not extend it.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // protoctUrl is filled only by a successful SIM lookup, so before that a click
                // shows a toast instead.
                if (!TextUtils.isEmpty(protoctUrl)) {
                    showProtocalUrl();
                } else {
                    ShadowToast.show(Toast.makeText(CasLoginActivity.this, getString(R.string.no_protocolUrl), Toast.LENGTH_LONG));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The links are coloured blue and drawn without the default underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(CasLoginActivity.this, R.color.color_blue));
                ds.setUnderlineText(false);
            }
        }, 6, 10, 0);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!TextUtils.isEmpty(protoctUrl)) {
                    showProtocalUrl();
                } else {
                    ShadowToast.show(Toast.makeText(CasLoginActivity.this, getString(R.string.no_protocolUrl), Toast.LENGTH_LONG));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(CasLoginActivity.this, R.color.color_blue));
                ds.setUnderlineText(false);
            }
        }, 11, 19, 0);
        xieyi_text.setText(style);
        // Clickable spans react to taps only with LinkMovementMethod set; the transparent
        // highlight colour hides the tint that would otherwise flash on press.
        xieyi_text.setMovementMethod(LinkMovementMethod.getInstance());
        xieyi_text.setHighlightColor(ContextCompat.getColor(this, R.color.colorTransParent));
        // Only loginBySimCard reads this flag, so the checkbox does not affect account or phone
        // login.
        xieyi_check.setOnCheckedChangeListener((buttonView, isChecked) -> isAccessXieYi = isChecked);
    }


    /**
     * 展示协议内容
     */
    private void showProtocalUrl() {
        // Opens a dialog with a new WebView that loads protoctUrl. The WebView is built in code
        // and added to the web_view_part container of the inflated layout.
        protocalDialog = new AppCompatDialog(CasLoginActivity.this, R.style.NormalDialogStyle);
        View view = getProtocalView();
        LinearLayout web_view_part = view.findViewById(R.id.web_view_part);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        // 缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        //开启缓存功能
        // 启动缓存
        webSettings.setAppCacheEnabled(true);
        //生效数据库存储功能
        webSettings.setDatabaseEnabled(true);
        //开启DOM storage功能
        webSettings.setDomStorageEnabled(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {

            // Loads every link inside the same WebView and returns true so the system does not
            // hand the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webview, int i, String s, String url) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        // The page starts loading before the view is attached; the WebView keeps the request and
        // shows the result once the dialog is on screen.
        webView.loadUrl(protoctUrl);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        web_view_part.addView(webView);
        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (protocalDialog != null) {
                    protocalDialog.dismiss();
                }
            }
        });
        protocalDialog.setContentView(view);
        // Ties the dialog to this activity, so getOwnerActivity on the dialog returns it.
        protocalDialog.setOwnerActivity(this);
        protocalDialog.show();
    }

    private View getProtocalView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_protocal_dialog, null);
    }

    //    初始化service相关内容
    private void initService() {
        // Pulls the UI bean and the listeners from the service, and throws if either of the first
        // two is missing. loginMethodChangedListener may be null and is checked wherever it is
        // used.
        loginService = LoginClient.getService(LoginService.class);
        casLoginSdkUIBean = loginService.getCasLoginSdkUIBean();
        casLoginUIListener = loginService.getCasLoginUIListener();
        loginMethodChangedListener = loginService.getLoginMethodChangedListener();
        if (null == casLoginSdkUIBean) {
            throw new IllegalStateException("casLoginSdkUIBean为null！SDK使用模式为全流程模式时，service初始化需使用initForCasLoginUI方法，请检查！");
        }
        if (null == casLoginUIListener) {
            throw new IllegalStateException("casLoginUIListener为null！SDK使用模式为全流程模式时，service初始化需使用initForCasLoginUI方法，请检查！");
        }
    }

    /**
     * 设置各控件内容
     */
    private void init() {
        // A loginIcon of 0 keeps the layout's icon, and an empty loginName keeps the layout's
        // title. A length limit of 0 falls back to 20: a configured 0 becomes 20, while a
        // configured 32 stays 32.
        int loginIcon = casLoginSdkUIBean.getLoginIcon();
        String loginName = casLoginSdkUIBean.getLoginName();
        int userNameMaxLength = casLoginSdkUIBean.getUserNameMaxLength() == 0 ? 20 : casLoginSdkUIBean.getUserNameMaxLength();
        int passwordMaxLength = casLoginSdkUIBean.getPasswordMaxLength() == 0 ? 20 : casLoginSdkUIBean.getPasswordMaxLength();
        // Each field gets one MyInputFilter, which is given the field kind, the limit and the host
        // listener.
        username_edit.setFilters(new InputFilter[]{new MyInputFilter("USERNAME", userNameMaxLength, casLoginUIListener)});
        password_edit.setFilters(new InputFilter[]{new MyInputFilter("PASSWORD", passwordMaxLength, casLoginUIListener)});
        if (loginIcon != 0) {
            app_icon.setImageDrawable(getResources().getDrawable(loginIcon));
        }
        if (!TextUtils.isEmpty(loginName)) {
            logo_text.setText(loginName);
        }

        // The stored username is put back on start; init runs after the filters are attached, so
        // the restored text passes through them too.
        String userName = SharedPref.getInstance(this).getString("com.sf.express.cas.login", "");
        if (!TextUtils.isEmpty(userName)) {
            if (null != username_edit) {
                username_edit.setText(userName);
            }
        }
    }

    /**
     * 登录
     */
    public void loginForCustom(String verifyCode, String verifyCodeType) {
        // Public entry for retrying account login with a verification code. Host callbacks such as
        // needVerifyDialog receive this activity, so a host-side dialog can call back here. Only
        // "slide" or "sms" is accepted; any other type throws before any loading is shown.
        if (TextUtils.equals(verifyCodeType, "slide") || TextUtils.equals(verifyCodeType, "sms")) {
            //正常状态
        } else {
            throw new IllegalArgumentException("请传入正确的verifyCodeType！");
        }
        login(verifyCode, verifyCodeType);
    }

    /**
     * 登录
     */
    private void login(String verifyCode, String verifyCodeType) {
        // Account login: read the fields, announce the start, show loading, check the required
        // values, save the username, then fetch the configuration and send the login request.
        // verifyCode and verifyCodeType are empty strings for a plain button press.
        Log.e(TAG, "login:===================>");
//自定义loading界面
        boolean isCustomLoginLoading = casLoginSdkUIBean.isCustomLoginLoadingView();
        String userName = username_edit.getText().toString();
        String password = password_edit.getText().toString();
        // onLoginStart fires before any check, so the host may see a start followed immediately by
        // an error for empty fields.
        if (null != casLoginUIListener) {
            casLoginUIListener.onLoginStart(CasLoginActivity.this, userName);
        }
        if (!isCustomLoginLoading) {
            loginLoadingDialog = new LoadingDialog(CasLoginActivity.this, false);
            loginLoadingDialog.show();
            loginLoadingDialog.setMsg(getString(R.string.login_loading));
            if (null != casLoginUIListener) {
                casLoginUIListener.onDefaultLoginLoadingDialogShow(loginLoadingDialog);
            }
        } else {
            if (null != casLoginUIListener) {
                casLoginUIListener.onLoginLoadingNeedShow(CasLoginActivity.this);
            }
        }
//不符合规范，或缺失，SDK不继续后续操作，抛出异常
        String deviceId = casLoginSdkUIBean.getDeviceId();
        String service = casLoginSdkUIBean.getService();
        String accType = casLoginSdkUIBean.getAccType();
        int dialogTheme = casLoginSdkUIBean.getCaptchaDialogTheme();
        boolean isCustomBindDeviceActivity = casLoginSdkUIBean.isCustomBindDeviceActivity();
        boolean isCustomVerifyDialog = casLoginSdkUIBean.isCustomVerifyDialog();
        // A missing deviceId or accType clears the loading and then throws, so the exception
        // leaves the click handler or loginForCustom. An empty username or password instead
        // reports REQUIRE_USERNAME_PASSWORD and returns.
        if (TextUtils.isEmpty(deviceId)) {
            loadingDialogDismiss(isCustomLoginLoading);
            throw new IllegalArgumentException("deviceId为null！请在service调用initForCasLoginUI初始化时传入正确的CasLoginSdkUIBean！");
        } else if (TextUtils.isEmpty(accType)) {
            loadingDialogDismiss(isCustomLoginLoading);
            throw new IllegalArgumentException("accType为null！请在service调用initForCasLoginUI初始化时传入正确的CasLoginSdkUIBean！");
//            账号密码必须输入否则提示错误信息
        } else if (TextUtils.isEmpty(userName)) {
            if (null != casLoginUIListener) {
                AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
                appLoginRsBean.setStatus(LoginResTypeEnum.REQUIRE_USERNAME_PASSWORD.getName());
                casLoginUIListener.onLoginFinishedError(appLoginRsBean);
            }
            loadingDialogDismiss(isCustomLoginLoading);
            return;
        } else if (TextUtils.isEmpty(password)) {
            if (null != casLoginUIListener) {
                AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
                appLoginRsBean.setStatus(LoginResTypeEnum.REQUIRE_USERNAME_PASSWORD.getName());
                casLoginUIListener.onLoginFinishedError(appLoginRsBean);
            }
            loadingDialogDismiss(isCustomLoginLoading);
            return;
        }
        // The username is stored before any network call, so even an attempt that fails later is
        // remembered for the next start.
        SharedPref.getInstance(this).putString("com.sf.express.cas.login", userName);
        String serviceId = casLoginSdkUIBean.getServiceId();
        loginService.initLoginConfigure(serviceId, new HttpReply<AppGetConfigureRsBean>() {
            @Override
            public void onFinished(AppGetConfigureRsBean appGetConfigureRsBean) {
                Log.e(TAG, "initLoginConfigure onFinished: ==========>" + Thread.currentThread().getName());
                if (null == appGetConfigureRsBean) {
                    if (null != casLoginUIListener) {
                        AppGetConfigureRsBean appGetConfigureRsBean1 = new AppGetConfigureRsBean();
                        appGetConfigureRsBean1.setStatus("NO_RESPONSE");
                        casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean1);
                    }
                    loadingDialogDismiss(isCustomLoginLoading);
                    return;
                }
                if (TextUtils.equals(appGetConfigureRsBean.getStatus(), LoginResTypeEnum.SUCCESS.getName())) {
                    if (null != casLoginUIListener) {
                        casLoginUIListener.onGetConfigSuccess(appGetConfigureRsBean);
                    }
                    // Carries everything the service needs for account login, including the
                    // verify-dialog callbacks and the reply handler below.
                    appLoginBean = new AppLoginBean.Builder()
                            .builderPassword(password)
                            .builderUserName(userName)
                            .builderAcctype(accType)
                            .builderDeviceId(deviceId)
                            .builderVerifyCodeType(verifyCodeType)
                            .builderCustomVerifyDialog(isCustomVerifyDialog)
                            .builderService(service)
                            .builderDialogTheme(dialogTheme)
                            .builderVerifyCode(verifyCode)
                            .builderVerifyDialogListener(new VerifyDialogListener() {
                                // Records which kind of verify dialog the service asked for, for
                                // reuse after too many wrong codes. Only when the host supplies
                                // its own verify dialog is the loading cleared and the host told
                                // to show its dialog.
                                @Override
                                public void needVerifyDialog(boolean isCaptchaDialog, AppLoginRsBean appLoginRsBean) {
                                    captchaFlag = isCaptchaDialog;
                                    if (isCustomVerifyDialog) {
                                        loadingDialogDismiss(isCustomLoginLoading);
                                        if (null != casLoginUIListener) {
                                            casLoginUIListener.needVerifyDialog(CasLoginActivity.this, userName, isCaptchaDialog);
                                        }
                                    }
                                }

                                @Override
                                public void needRefreshVerifyDialog(boolean isCaptchaDialog, AppLoginRsBean appLoginRsBean) {
                                    captchaFlag = isCaptchaDialog;
                                    if (isCustomVerifyDialog) {
                                        loadingDialogDismiss(isCustomLoginLoading);
                                        if (null != casLoginUIListener) {
                                            casLoginUIListener.needRefreshVerifyDialog(CasLoginActivity.this, userName, isCaptchaDialog);
                                        }
                                    }
                                }

                                // Like the two callbacks above, this only reaches the host when a
                                // custom verify dialog is configured.
                                @Override
                                public void needHideVerifyDialog(AppLoginRsBean appLoginRsBean) {
                                    if (isCustomVerifyDialog) {
                                        loadingDialogDismiss(isCustomLoginLoading);
                                        if (null != casLoginUIListener) {
                                            casLoginUIListener.needHideVerifyDialog(CasLoginActivity.this, userName);
                                        }
                                    }
                                }

                                @Override
                                public void sdkDefaultVerifyDialogShow() {

                                }

                                // When the service's own verify dialog closes, the loading is
                                // cleared here, because the login may not produce a reply after
                                // that.
                                @Override
                                public void sdkDefaultVerifyDialogClosed() {
                                    loadingDialogDismiss(isCustomLoginLoading);
                                }

                                @Override
                                public void sdkDefaultCaptchaSlideError() {

                                }
                            })
                            .builderHttpReply(new HttpReply<AppLoginRsBean>() {
                                // The loading is cleared first, and then the status decides the
                                // outcome. SUCCESS is passed to onLoginSuccess. DEVICE_ERROR is
                                // reported and starts the device-binding flow, either the host's
                                // or the built-in dialog. CUSTOM_VERIFY_CODE_MAX_ERROR_COUNT asks
                                // the host for its verify dialog again. Any other status is
                                // reported as an error, and a null reply becomes NO_RESPONSE.
                                @Override
                                public void onFinished(AppLoginRsBean loginRsBean) {
                                    Log.e(TAG, "appLogin onFinished:============>" + Thread.currentThread().getName());
                                    loadingDialogDismiss(isCustomLoginLoading);
                                    if (null != loginRsBean) {
                                        if (TextUtils.equals(loginRsBean.getStatus(), LoginResTypeEnum.SUCCESS.getName())) {
                                            if (null != casLoginUIListener) {
                                                casLoginUIListener.onLoginSuccess(loginRsBean);
                                            }
                                        } else if (TextUtils.equals(loginRsBean.getStatus(), LoginResTypeEnum.DEVICE_ERROR.getName())) {
                                            if (null != casLoginUIListener) {
                                                casLoginUIListener.onLoginFinishedError(loginRsBean);
                                            }
                                            if (isCustomBindDeviceActivity) {
                                                if (null != casLoginUIListener) {
                                                    casLoginUIListener.needBindDevice(CasLoginActivity.this);
                                                }
                                            } else {
                                                showBindDeviceDialog();
                                            }
                                        } else if (TextUtils.equals(loginRsBean.getStatus(), LoginResTypeEnum.CUSTOM_VERIFY_CODE_MAX_ERROR_COUNT.getName())) {
                                            if (null != casLoginUIListener) {
                                                // captchaFlag starts as true, so if no verify
                                                // callback has arrived yet, the host is asked for
                                                // the captcha kind of dialog; otherwise the last
                                                // kind the service asked for is repeated.
                                                if (captchaFlag) {
                                                    casLoginUIListener.needVerifyDialog(CasLoginActivity.this, userName, true);
                                                } else {
                                                    casLoginUIListener.needVerifyDialog(CasLoginActivity.this, userName, false);
                                                }
                                            }
                                        } else {
                                            if (null != casLoginUIListener) {
                                                casLoginUIListener.onLoginFinishedError(loginRsBean);
                                            }
                                        }
                                    } else {
                                        AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
                                        appLoginRsBean.setStatus("NO_RESPONSE");
                                        if (null != casLoginUIListener) {
                                            casLoginUIListener.onLoginFinishedError(appLoginRsBean);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e(TAG, "appLogin onError:============>" + e.getMessage());
                                    loadingDialogDismiss(isCustomLoginLoading);
                                    if (null != casLoginUIListener) {
                                        AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
                                        appLoginRsBean.setStatus(e.getLocalizedMessage());
                                        casLoginUIListener.onLoginFinishedError(appLoginRsBean);
                                    }
                                }
                            })
                            .build();
                    // The request is sent from inside the configuration callback, so it goes out
                    // only after the configuration has succeeded.
                    loginService.appLogin(appLoginBean);
                } else {
                    if (null != casLoginUIListener) {
                        casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean);
                    }
                    loadingDialogDismiss(isCustomLoginLoading);
                }
            }

            // The loading is cleared before the host is told, matching the order of the login
            // reply's onError.
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "initLoginConfigure onError: ==========>" + e.getMessage());
                loadingDialogDismiss(isCustomLoginLoading);
                if (null != casLoginUIListener) {
                    AppGetConfigureRsBean appGetConfigureRsBean = new AppGetConfigureRsBean();
                    appGetConfigureRsBean.setStatus(e.getLocalizedMessage());
                    casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean);
                }
            }
        });
    }

    /**
     * Logs in with phoneStr and the given code. Unlike the other two modes, this path does not
     * fetch the configuration first and does not check accType. phoneStr is whatever the last
     * successful configuration step in sendSms stored, and it is null if no code was requested in
     * this activity.
     */
    private void loginByPhone(String verifyCode) {
        boolean isCustomLoginLoading = casLoginSdkUIBean.isCustomLoginLoadingView();
        if (null != casLoginUIListener) {
            casLoginUIListener.onLoginStart(CasLoginActivity.this, phoneStr);
        }
        if (!isCustomLoginLoading) {
            loginLoadingDialog = new LoadingDialog(CasLoginActivity.this, false);
            loginLoadingDialog.show();
            loginLoadingDialog.setMsg(getString(R.string.login_loading));
            if (null != casLoginUIListener) {
                casLoginUIListener.onDefaultLoginLoadingDialogShow(loginLoadingDialog);
            }
        } else {
            if (null != casLoginUIListener) {
                casLoginUIListener.onLoginLoadingNeedShow(CasLoginActivity.this);
            }
        }
///缺少必要添加内容，抛异常
        String deviceId = casLoginSdkUIBean.getDeviceId();
        String service = casLoginSdkUIBean.getService();
        // Only deviceId is required here; a missing one clears the loading and throws from the
        // login button's click handler.
        if (TextUtils.isEmpty(deviceId)) {
            loadingDialogDismiss(isCustomLoginLoading);
            throw new IllegalArgumentException("deviceId为null！请在service调用initForCasLoginUI初始化时传入正确的CasLoginSdkUIBean！");
        }
        PhoneMessageLoginBean phoneMessageLoginBean = new PhoneMessageLoginBean.Builder()
                .builderDeviceId(deviceId)
                .builderPhone(phoneStr)
                .builderService(service)
                .builderVerifyCode(verifyCode)
                .builderHttpReply(new HttpReply<AppLoginRsBean>() {
                    @Override
                    public void onFinished(AppLoginRsBean appLoginRsBean) {
                        Log.e(TAG, "appLogin onFinished:============>appLoginRsBean: " + appLoginRsBean);
                        loadingDialogDismiss(isCustomLoginLoading);
                        if (null != appLoginRsBean) {
                            if (TextUtils.equals(appLoginRsBean.getStatus(), LoginResTypeEnum.SUCCESS.getName())) {
                                if (null != casLoginUIListener) {
                                    casLoginUIListener.onLoginSuccess(appLoginRsBean);
                                }
                            } else {
                                // A phone number not linked to an employee account opens the
                                // can't-log-in dialog, whose OK button switches to account login;
                                // every other failure goes to the host.
                                if (TextUtils.equals(appLoginRsBean.getStatus(), LoginResTypeEnum.ACCOUNT_NOT_IN_EMPNO.getName())) {
                                    showNotAbleLoginDialog(getString(R.string.not_belong_emp_login_phone));
                                } else {
                                    if (null != casLoginUIListener) {
                                        casLoginUIListener.onLoginFinishedError(appLoginRsBean);
                                    }
                                }
                            }
                        } else {
                            AppLoginRsBean loginRsBean = new AppLoginRsBean();
                            loginRsBean.setStatus("NO_RESPONSE");
                            if (null != casLoginUIListener) {
                                casLoginUIListener.onLoginFinishedError(loginRsBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "appLogin onError:============>" + e.getMessage());
                        loadingDialogDismiss(isCustomLoginLoading);
                        if (null != casLoginUIListener) {
                            AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
                            appLoginRsBean.setStatus(e.getLocalizedMessage());
                            casLoginUIListener.onLoginFinishedError(appLoginRsBean);
                        }
                    }
                })
                .build();
        // phoneLogin receives the bean, whose reply handler above reports the result.
        loginService.phoneLogin(phoneMessageLoginBean);
    }

    /**
     * SIM login: announce the start, show loading, then require the agreement checkbox before
     * fetching the configuration and starting simCardLogin.
     */
    private void loginBySimCard() {
        Log.e(TAG, "loginBySimCard: sim card login=============================>");
        boolean isCustomLoginLoading = casLoginSdkUIBean.isCustomLoginLoadingView();
        if (null != casLoginUIListener) {
            String phoneMask = "";
            if (null != phonemask) {
                // phonemask holds either the looked-up number or the lookup's error text, and that
                // text is what the host receives as the login identifier.
                phoneMask = phonemask.getText().toString();
            }
            casLoginUIListener.onLoginStart(CasLoginActivity.this, phoneMask);
        }
        if (!isCustomLoginLoading) {
            loginLoadingDialog = new LoadingDialog(CasLoginActivity.this, false);
            loginLoadingDialog.show();
            loginLoadingDialog.setMsg(getString(R.string.login_loading));
            if (null != casLoginUIListener) {
                casLoginUIListener.onDefaultLoginLoadingDialogShow(loginLoadingDialog);
            }
        } else {
            if (null != casLoginUIListener) {
                casLoginUIListener.onLoginLoadingNeedShow(CasLoginActivity.this);
            }
        }
//没有同意协议
        if (!isAccessXieYi) {
            // The loading is shown and then removed right away when the agreement box is
            // unchecked; the host gets SIM_CARD_NO_AGREEMENT and no request is sent.
            loadingDialogDismiss(isCustomLoginLoading);
            AppLoginRsBean loginRsBean = new AppLoginRsBean();
            loginRsBean.setStatus(LoginResTypeEnum.SIM_CARD_NO_AGREEMENT.getName());
            if (null != casLoginUIListener) {
                casLoginUIListener.onLoginFinishedError(loginRsBean);
            }
            return;
        }
        String deviceId = casLoginSdkUIBean.getDeviceId();
        String service = casLoginSdkUIBean.getService();
        String serviceId = casLoginSdkUIBean.getServiceId();
//不符合规范，或缺失，SDK不继续后续操作，抛出异常
        if (TextUtils.isEmpty(deviceId)) {
            loadingDialogDismiss(isCustomLoginLoading);
            throw new IllegalArgumentException("deviceId为null！请在service调用initForCasLoginUI初始化时传入正确的CasLoginSdkUIBean！");
        }
        loginService.initLoginConfigure(serviceId, new HttpReply<AppGetConfigureRsBean>() {
            @Override
            public void onFinished(AppGetConfigureRsBean appGetConfigureRsBean) {
                Log.e(TAG, "initLoginConfigure onFinished: ==========>" + Thread.currentThread().getName());
                if (null == appGetConfigureRsBean) {
                    if (null != casLoginUIListener) {
                        AppGetConfigureRsBean appGetConfigureRsBean1 = new AppGetConfigureRsBean();
                        appGetConfigureRsBean1.setStatus("NO_RESPONSE");
                        casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean1);
                    }
                    loadingDialogDismiss(isCustomLoginLoading);
                    return;
                }
                if (TextUtils.equals(appGetConfigureRsBean.getStatus(), LoginResTypeEnum.SUCCESS.getName())) {
                    if (null != casLoginUIListener) {
                        casLoginUIListener.onGetConfigSuccess(appGetConfigureRsBean);
                    }
                    SIMCardLoginBean simCardLoginBean = new SIMCardLoginBean.Builder()
                            .builderService(service)
                            .builderDeviceId(deviceId)
                            .builderHttpReply(new HttpReply<AppLoginRsBean>() {
                                @Override
                                public void onFinished(AppLoginRsBean appLoginRsBean) {
                                    Log.e(TAG, "appLogin onFinished:============>appLoginRsBean: " + appLoginRsBean);
                                    loadingDialogDismiss(isCustomLoginLoading);
                                    if (null != appLoginRsBean) {
                                        if (TextUtils.equals(appLoginRsBean.getStatus(), LoginResTypeEnum.SUCCESS.getName())) {
                                            if (null != casLoginUIListener) {
                                                casLoginUIListener.onLoginSuccess(appLoginRsBean);
                                            }
                                        } else {
                                            if (TextUtils.equals(appLoginRsBean.getStatus(), LoginResTypeEnum.ACCOUNT_NOT_IN_EMPNO.getName())) {
                                                showNotAbleLoginDialog(getString(R.string.not_belong_emp_login_phone));
                                            } else {
                                                if (null != casLoginUIListener) {
                                                    casLoginUIListener.onLoginFinishedError(appLoginRsBean);
                                                }
                                            }
                                        }
                                    } else {
                                        AppLoginRsBean loginRsBean = new AppLoginRsBean();
                                        loginRsBean.setStatus("NO_RESPONSE");
                                        if (null != casLoginUIListener) {
                                            casLoginUIListener.onLoginFinishedError(loginRsBean);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e(TAG, "appLogin onError:============>" + e.getMessage());
                                    loadingDialogDismiss(isCustomLoginLoading);
                                    if (null != casLoginUIListener) {
                                        AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
                                        appLoginRsBean.setStatus(e.getLocalizedMessage());
                                        casLoginUIListener.onLoginFinishedError(appLoginRsBean);
                                    }
                                }
                            })
                            .build();
                    // Only this path wraps its service call in a new Thread; the account and phone
                    // paths call the service directly from the reply callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loginService.simCardLogin(simCardLoginBean);
                        }
                    }).start();
                } else {
                    if (null != casLoginUIListener) {
                        casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean);
                    }
                    loadingDialogDismiss(isCustomLoginLoading);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "initLoginConfigure onError: ==========>" + e.getMessage());
                loadingDialogDismiss(isCustomLoginLoading);
                if (null != casLoginUIListener) {
                    AppGetConfigureRsBean appGetConfigureRsBean = new AppGetConfigureRsBean();
                    appGetConfigureRsBean.setStatus(e.getLocalizedMessage());
                    casLoginUIListener.onGetConfigFinishedError(appGetConfigureRsBean);
                }
            }
        });
    }

    /**
     * Clears either kind of loading. The default dialog is dismissed and reported when it exists,
     * and the host is asked to hide its own view when isCustomLoginLoading is true. The field is
     * not cleared, so later calls dismiss the same dialog again and repeat the notification.
     */
    private void loadingDialogDismiss(boolean isCustomLoginLoading) {
        if (null != loginLoadingDialog) {
            loginLoadingDialog.dismiss();
            if (null != casLoginUIListener) {
                casLoginUIListener.onDefaultLoginLoadingDialogDismiss(loginLoadingDialog);
            }
        }
        if (isCustomLoginLoading) {
            if (null != casLoginUIListener) {
                casLoginUIListener.onLoginLoadingNeedHide(CasLoginActivity.this);
            }
        }
    }

    /**
     * A bindDeviceDialogTheme of 0 means no theme was configured and uses NormalDialogStyle; any
     * other value is passed to the dialog as a style resource.
     */
    private void showBindDeviceDialog() {
        int bindDeviceDialogTheme = casLoginSdkUIBean.getBindDeviceDialogTheme();
        if (bindDeviceDialogTheme == 0) {
            dialog = new AppCompatDialog(CasLoginActivity.this, R.style.NormalDialogStyle);
        } else {
            dialog = new AppCompatDialog(CasLoginActivity.this, bindDeviceDialogTheme);
        }
        View view = getDialogView();
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the bind-device screen first and then dismisses the dialog; this activity
                // stays open underneath.
                BindDeviceActivity.launchCasLoginSdkBindDeviceActivity(CasLoginActivity.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams dialogLp = dialogWindow.getAttributes();
        dialogLp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(dialogLp);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private View getDialogView() {
        return LayoutInflater.from(this).inflate(R.layout.bind_device_dialog, null);
    }

    private View getNotAbleLoginDialogView() {
        return LayoutInflater.from(this).inflate(R.layout.not_able_login_dialog, null);
    }

    /**
     * Dismisses the default loading dialog and drops the reference, so the dialog does not outlive
     * the activity's window; the other dialogs are not dismissed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != loginLoadingDialog) {
            loginLoadingDialog.dismiss();
            loginLoadingDialog = null;
        }
    }

    /**
     * The host is told about the back key first, and then super's handling runs as usual, so
     * telling the host does not stop the normal back behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != casLoginUIListener) {
                casLoginUIListener.onLoginActivityKeyCodeBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
