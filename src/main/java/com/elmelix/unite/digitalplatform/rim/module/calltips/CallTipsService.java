/*
 * Shows a floating overlay with the caller's name, address and waybill details during calls, fed
 * by data requested from the React Native layer. Call-state changes arrive either as intents
 * passed to launch() and onStartCommand (API 23 and later) or through a PhoneStateListener (all
 * levels, with hide and switch handled there only up to API 22). A ringing call emits events to
 * JavaScript, and the reply comes back as an in-app broadcast that fills the views and adds the
 * window. Flags shared by these paths (isRequesting, isRequesting2, isHandleOff, isCallTipsShow,
 * mCurrentPhone) dedupe requests and gate showing; hideCallTipsWin resets all of them.
 */
package com.elmelix.unite.digitalplatform.rim.module.calltips;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.floatviewpermission.permission.FloatWindowPermission;
import com.sf.floatviewpermission.permission.rom.RomUtils;
import com.sf.network.http.utils.SharePreferencesUtil;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.CallTipsUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 通话提示服务
 */


public class CallTipsService extends Service {

    /**
     * Extra pixels added to the measured one-line text width before comparing it with the top text
     * view's width, so text that nearly fills the line still counts as overflowing.
     */
    private static final int TXTPADDING=48;
    public static final String TAG = CallTipsService.class.getSimpleName();
    /**
     * Action of the reply broadcast; its extras name, address, phoneNum, waybillNo, statusLabel,
     * showTime and limitTime drive the window content.
     */
    public static final String ACTION_RECIVER_PD_PHONEDATA = "com.elmelix.next.action.reciver_pd_phonedata";
    /**
     * Event names emitted to JavaScript: the first asks for the caller's details, the second for
     * the dial request.
     */
    private static final String MSG_PHONE_NUM = "phone_num";
    private static final String MSG_PHONE_NUM_DIALOG = "phone_num_dialog";
    private WindowManager windowManager= null;
    private WindowManager.LayoutParams wmParams= null;
    private ImageView mIvClose,mIvArrow;
    private RelativeLayout mRlCenterView,mRlTopView,mRlBottom,mRlLimitTime,mRlArrow;
    private TextView mTxtMsgCenter,mTxtMsgTop,mTxtName,mTxtWayBill,mTxtStatus,mTxtTime,mTxtLimitTime;
    private boolean isArrowUp=false;
    /**
     * Number whose details were last requested; replies for any other number are ignored. Static,
     * so it lives as long as the class in the process; cleared to "" on hide.
     */
    private static String mCurrentPhone = "";
    /**
     * True from just before addView until hide or a failed add; switchTipWin and the early return
     * in showCallTipsWin depend on it.
     */
    private boolean isCallTipsShow=false;
    /**
     * While true, showCallTipsWin does nothing; getDPData clears it on each ringing event and
     * hideCallTipsWin sets it again.
     */
    private boolean isHandleOff=true;//查询开关，拒绝查询
    /**
     * In-flight guards: isRequesting for the details request (cleared by the reply broadcast or
     * hide), isRequesting2 for the dial request (cleared on idle or hide).
     */
    private boolean isRequesting=false;
    private boolean isRequesting2=false;
    private PhoneListener mPhoneListener = new PhoneListener();

    /**
     * Passes the call state and number as extras; on API 26+ it must be started as a foreground
     * service, which is why createNotification calls startForeground.
     */
    public static void launch(Context context, String state, String incoming_number) {
        Intent to = new Intent(context, CallTipsService.class);
        to.putExtra("state", state);
        to.putExtra("incoming_number", incoming_number);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(to);
        } else {
            context.startService(to);
        }
    }

    /**
     * On API 26+ a service started with startForegroundService must call startForeground soon
     * after, so a bare notification is posted on a channel created once and reused by id
     * afterwards.
     */
    private void createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel("calltips_channel_id");
            if (channel == null) {
                // High importance, but the channel turns off lights and badges and keeps the
                // notification off the lock screen.
                channel = new NotificationChannel("calltips_channel_id", "运单通话通知", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("顺丰小哥进行后台运单通话弹窗提示");
                channel.enableLights(false);
                //闪光
                channel.setShowBadge(false);
                //桌面launcher消息角标
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                //锁屏不显示通知
                notificationManager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "calltips_channel_id");
            Notification notification = builder.build();
            startForeground(1, notification);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        DigitalplatformLogUtils.d("虚拟号码，onStartCommand flags %d ,startId %d ", flags, startId);
        // onCreate already went foreground; the call is repeated on each start command except on
        // the ROM this check detects.
        if(!RomUtils.checkIsHHTRom()){
            createNotification();
        }
        // Re-checked on every start so permission, setting or login changes take effect, and the
        // view is re-inflated if hide released it.
        resetFloatView();
        // On API 23+ state changes come through the intent; on older levels PhoneListener handles
        // offhook and idle instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            dealWithIntent(intent);
        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: initFloatView creates wmParams, which createFloatingWindow (reached
        // through resetFloatView in onStartCommand) then fills in.
        createNotification();
        addPhoneListener();
        initFloatView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both branches register the same listener, so call-state callbacks arrive on every API level;
     * only the log text differs.
     */
    private void addPhoneListener() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            DigitalplatformLogUtils.d("TelephonyManager PhoneStateListener ");
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else {
            DigitalplatformLogUtils.d("TelephonyManager PhoneStateListener no set");
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    /**
     * 初始化浮窗参数
     */
    private void initFloatView(){
        isRequesting=false;
        isRequesting2=false;
        wmParams = new WindowManager.LayoutParams();//设置LayoutParams(全局变量）相关参数
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CallTipsService.ACTION_RECIVER_PD_PHONEDATA);
        // API 33+ requires an export flag for runtime receivers; NOT_EXPORTED limits the reply to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(phoneDataReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(phoneDataReceiver, intentFilter);
        }
    }

    /**
     * True only when the auth model check, overlay permission, the call-tips setting and courier
     * login all pass; otherwise no data is requested and no window is shown.
     */
    private boolean hasFloatPermission;
    private void resetFloatView(){
        //号码提示，同时开关开启，且浮窗权限获取且快递员登录才可以提示
        if(CallTipsUtils.checkAuthModel()){
            // The view is inflated only when absent; hideCallTipsWin sets it to null after
            // removing it, so the next start command builds a fresh one and rebinds every field.
            if(viFloatingWindow==null){
                viFloatingWindow = LayoutInflater.from(this).inflate(R.layout.view_call_center_tips_floatview, null);
                mTxtMsgCenter=viFloatingWindow.findViewById(R.id.tv_msg);
                mTxtName=viFloatingWindow.findViewById(R.id.tv_name_phone);
                mTxtWayBill=viFloatingWindow.findViewById(R.id.tv_waybill);
                mTxtStatus=viFloatingWindow.findViewById(R.id.tv_mark);
                mTxtTime=viFloatingWindow.findViewById(R.id.tv_time);
                mTxtLimitTime=viFloatingWindow.findViewById(R.id.tv_limit_time);
                mRlLimitTime=viFloatingWindow.findViewById(R.id.ll_limit_time);
                mRlBottom=viFloatingWindow.findViewById(R.id.rl_bottom);
                mIvClose=viFloatingWindow.findViewById(R.id.iv_win_close);
                mRlCenterView=viFloatingWindow.findViewById(R.id.rl_center_container);

                mTxtMsgTop=viFloatingWindow.findViewById(R.id.txt_msg);
                mRlTopView=viFloatingWindow.findViewById(R.id.rl_top);

                mRlArrow=viFloatingWindow.findViewById(R.id.rl_arrow);
                mIvArrow=viFloatingWindow.findViewById(R.id.iv_arrow);
                mIvArrow.setImageResource(R.mipmap.icon_arrow_down);
                createFloatingWindow();
            }

            boolean overlayPer=FloatWindowPermission.getInstance().checkPermission(this);
            boolean isTipInfoOff= SettingManager.getCallTipsVisible();
            boolean isLogin=UserInfoManager.getInstance().isCourierLogin();
            if(overlayPer&&isTipInfoOff&&isLogin){
                hasFloatPermission=true;
            }else{
                hasFloatPermission=false;
            }
            DigitalplatformLogUtils.d("####CallTipshasFloatPermission:"+hasFloatPermission);

        }else{
            hasFloatPermission=false;
        }
    }

    /**
     * Only sets up parameters and listeners; the view is added to the window later by
     * showCallTipsWin.
     */
    private void createFloatingWindow(){
        windowManager=(WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            // API 26+ allows only the application overlay type for third-party windows; older
            // levels use the system alert type.
            wmParams.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            wmParams.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置窗体不获取按键焦点，触摸事件仍可传递给后面区域
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;//调整悬浮窗口显示的停靠位置为左侧置顶
        //窗口的位置及宽和高
        wmParams.x = 0;
        wmParams.y = 0;
        // Spans the screen width at the top-left, with height following the content.
        wmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.format = PixelFormat.RGBA_8888;  //设置图片格式，效果为背景透明

        //取消content容器的点击事件
        mTxtMsgCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免点击穿透,点击接口容器拦截后面的点击
            }
        });

        //展开/收起顶部提示
        mRlArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalplatformLogUtils.d("####CallTips  onClick:" + phoneNumber);
                if (isArrowUp){
                    mTxtMsgTop.setMaxLines(1);
                    mTxtMsgTop.setEllipsize(TextUtils.TruncateAt.END);
                    mIvArrow.setImageResource(R.mipmap.icon_arrow_down);
                }else{
                    mTxtMsgTop.setMaxLines(5);
                    mIvArrow.setImageResource(R.mipmap.icon_arrow_up);
                }
                mTxtMsgTop.invalidate();
                isArrowUp=!isArrowUp;

            }
        });
        // Hidden until the layout check in the reply handler finds the top text too long for one
        // line.
        mRlArrow.setVisibility(View.GONE);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalplatformLogUtils.e("####CallTips 点击窗体关闭");
                hideCallTipsWin();
            }
        });
    }

    /**
     * 电话状态类
     */
    private final class PhoneListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Runs on every API level, but idle and offhook only act up to API 22, where no intent
            // path exists; ringing always acts.
            super.onCallStateChanged(state, incomingNumber);
            DigitalplatformLogUtils.d("号码状态发现 事件 STATE %d ", state);
            if (!StringUtil.isEmpty(incomingNumber)) {
                DigitalplatformLogUtils.d("TelephonyManager.CALL_STATE_OFFHOOK %s ", incomingNumber);
            } else {
                DigitalplatformLogUtils.d("TelephonyManager.CALL_STATE_OFFHOOK NULL %s ", "");
            }
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:  //挂断
                        DigitalplatformLogUtils.e("####CallTips事件 CALL_STATE_IDLE，####CallTips电话 ：" + phoneNumber);
                        // Clearing the dial guard here lets the next incoming call send a new dial
                        // request even if the window was never shown.
                        isRequesting2=false;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            hideCallTipsWin();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:  //接听
                        DigitalplatformLogUtils.e("####CallTips事件 CALL_STATE_OFFHOOK，####CallTips电话 ：" + phoneNumber);
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            switchTipWin(true);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:  //来电
                        // On API 23+ the intent path makes the same two calls for the same ring;
                        // the isRequesting flags drop the second pair.
                        phoneNumber = incomingNumber;
                        DigitalplatformLogUtils.e("####CallTips事件 CALL_STATE_RINGING，####CallTips电话 ：" + phoneNumber);
                        //查询隐私数据
                        getDPData(incomingNumber);
                        sendPhonePD(incomingNumber);
                        break;
                    default:
                        break;
                }
            } catch (IllegalStateException e) {
                DigitalplatformLogUtils.e(e);
            }
        }


    }

    private String phoneNumber;
    /**
     * Maps the broadcast state strings to the same actions PhoneListener takes: ringing requests
     * data, offhook moves the tip to the top bar, idle removes the window.
     */
    private void dealWithIntent(Intent intent) {
        try {
            if (intent != null && intent.hasExtra("state")) {
                String state = intent.getStringExtra("state");
                String phoneNum=intent.getStringExtra("incoming_number");
                DigitalplatformLogUtils.e("####CallTips号码状态发现：状态是：" + state);
                DigitalplatformLogUtils.e("####CallTips号码状态发现，电话 ：" + phoneNumber);
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    //查询隐私数据
                    getDPData(phoneNum);
                    sendPhonePD(phoneNum);
                } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                    //接听 切换底部的内容弹窗
                    switchTipWin(true);
                } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                    //挂电话取消弹窗
                    hideCallTipsWin();
                }
            }else{
                DigitalplatformLogUtils.e("####CallTips号码状态不存在");
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
        }
    }

    private BroadcastReceiver phoneDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any reply clears isRequesting, even one later dropped for a number mismatch or
            // missing fields.
            if (intent != null && ACTION_RECIVER_PD_PHONEDATA.equals(intent.getAction())) {
                isRequesting=false;
                String name = intent.getStringExtra("name");
                String address = intent.getStringExtra("address");
                String phoneNum = intent.getStringExtra("phoneNum");
                String wayBill = intent.getStringExtra("waybillNo");
                String statusLabel = intent.getStringExtra("statusLabel");
                String showTime = intent.getStringExtra("showTime");
                String limitTime = intent.getStringExtra("limitTime");
                DigitalplatformLogUtils.d("####CallTips  name:"+name+"   address:"+address+"   phoneNum:"+phoneNum+"  wayBill:"+wayBill+"  statusLabel:"+statusLabel+"   showTime:"+showTime+"  limitTime:"+limitTime);
                if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(address) && !StringUtil.isEmpty(phoneNum)) {
                    // A reply that arrives after hide has reset mCurrentPhone to "" never matches,
                    // so a late answer for an ended call is dropped.
                    if(phoneNum.equals(mCurrentPhone)){
                        mTxtMsgCenter.setText(address);
                        //中间提示号码加密
                        if(phoneNum.length()>=11){
                            phoneNum=phoneNum.substring(0,3)+"****"+phoneNum.substring(7,phoneNum.length());
                        }
                        mTxtName.setText(name+":"+phoneNum);
                        if(!StringUtil.isEmpty(wayBill)){
                            mTxtWayBill.setText(ResUtil.getString(R.string.text_awb)+wayBill);
                            mTxtWayBill.setVisibility(View.VISIBLE);
                        }else{
                            // INVISIBLE rather than GONE keeps the row's space, so the layout does
                            // not shift.
                            mTxtWayBill.setVisibility(View.INVISIBLE);
                        }
                        // The status row disappears only when both status and time are empty; if
                        // only one is empty, formatText hides just that field.
                        if(StringUtil.isEmpty(statusLabel)&&StringUtil.isEmpty(showTime)){
                            mRlBottom.setVisibility(View.GONE);
                        }else{
                            mRlBottom.setVisibility(View.VISIBLE);
                            formatText(statusLabel,mTxtStatus);
                            formatText(showTime,mTxtTime);
                        }
                        String limitStr=getLimitTimeStr(limitTime);
                        if(!StringUtil.isEmpty(limitStr)){
                            mRlLimitTime.setVisibility(View.VISIBLE);
                            mTxtLimitTime.setText(limitStr);
                        }else{
                            mRlLimitTime.setVisibility(View.GONE);
                        }

                        // Two strings from the same name and address: the plain one is measured
                        // for width, the HTML one is what is finally displayed.
                        final String htmlmsg= getString(R.string.call_tips_msg,name,address);
                        final String msg= getString(R.string.call_tips_msg1,name,address);
                        ViewTreeObserver vto=mTxtMsgTop.getViewTreeObserver();
                        // Width is only known after layout, so the overflow check runs in a global
                        // layout callback that removes itself after the first run.
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                DigitalplatformLogUtils.d("onGlobalLayout");
                                TextPaint mTextPaint = mTxtMsgTop.getPaint();
                                mTextPaint.setTextSize(mTxtMsgTop.getTextSize());
                                // E.g. text measuring 700 px plus 48 against a 720 px view gives
                                // 748 > 720, so the text collapses to one line and the arrow
                                // appears.
                                int mTextViewWidth = (int) mTextPaint.measureText(msg)+TXTPADDING;
                                mTxtMsgTop.setText(msg);
                                // Overflow also resets the state to collapsed, since an earlier
                                // call may have left it expanded.
                                if(mTextViewWidth>mTxtMsgTop.getWidth()){
                                    isArrowUp=false;
                                    mTxtMsgTop.setMaxLines(1);
                                    mTxtMsgTop.setEllipsize(TextUtils.TruncateAt.END);
                                    mIvArrow.setImageResource(R.mipmap.icon_arrow_down);
                                    mRlArrow.setVisibility(View.VISIBLE);
                                }else{
                                    mRlArrow.setVisibility(View.GONE);
                                }
                                mTxtMsgTop.setText(Html.fromHtml(htmlmsg));
                                if (mTxtMsgTop.getViewTreeObserver().isAlive()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        mTxtMsgTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        mTxtMsgTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                }
                            }
                        });
                        // Still gated by hasFloatPermission, isHandleOff and isCallTipsShow; a
                        // repeat reply for an already shown window only updates the text.
                        showCallTipsWin();
                    }

                }
            }
        }
    };

    /**
     * 向rn层请求隐私号码数据
     * ReactNativeHost 一个应用进程一直存在的，所以一直都存在这个数据
     */
    private void getDPData(String phoneNumber) {
        // Cleared before any early return, so a ringing event re-enables showing even when no
        // request is sent.
        isHandleOff=false;
        if(!hasFloatPermission){
            return;
        }
        DigitalplatformLogUtils.d("####CallTips  getDPData:" + phoneNumber);
        if(StringUtil.isEmpty(phoneNumber)){
            return;
        }
        // isRequesting stays true until a reply or hide, even when no React context exists and
        // nothing is emitted, so later rings send nothing until then.
        if(isRequesting){
            return;
        }
        isRequesting=true;
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            // Set only when the event is actually emitted, so the reply handler accepts only the
            // number asked for.
            mCurrentPhone=phoneNumber;
            DigitalplatformLogUtils.d("####CallTips  sendDataPd:" + phoneNumber);
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putString("phoneNumber", phoneNumber);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MSG_PHONE_NUM, writableMap);
        }
    }

    /**
     * 向rn层请求隐私号码拨打
     * ReactNativeHost 一个应用进程一直存在的，所以一直都存在这个数据
     */
    private void sendPhonePD(String phoneNumber) {
        // Unlike getDPData, no permission or login check is made here; only an empty number or a
        // request already in flight stop it.
        if(StringUtil.isEmpty(phoneNumber)){
            return;
        }
        if(isRequesting2){
            return;
        }
        isRequesting2=true;
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            DigitalplatformLogUtils.d("####CallTips  sendPhonePD:" + phoneNumber);
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putString("phoneNumber", phoneNumber);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MSG_PHONE_NUM_DIALOG, writableMap);
        }
    }

    /**
     * 根据截止时间戳生成剩余或超时时长的提示文字
     * @param time 截止时间（毫秒时间戳）
     * @return 提示文字，相差不足1分钟或无法解析时为空串
     */
    private String getLimitTimeStr(String time){
        // Days and hours appear only when non-zero, minutes always. E.g. a deadline 90,061,000 ms
        // ahead gives 90061 s, so 1 day, 1 hour, 1 minute: 剩1天1小时1分; exactly 2 hours ahead gives
        // 剩2小时0分.
        if(StringUtil.isEmpty(time)){
            return "";
        }
        String flag="剩";
        try{
            long t=Long.parseLong(time);
            long c=System.currentTimeMillis();
            long l=t-c;
            // A deadline at or before now switches the prefix to the overdue marker, with the same
            // breakdown of the absolute gap.
            if (l<=0){
                flag="超";
            }
            //相差不到1分钟
            if(Math.abs(l)<(60*1000)){
                Log.e("####CallTips","getLimitTimeStr 前后不足1分钟");
                return "";
            }
            long lt=Math.abs(l)/1000;
            long d=(lt/(60*60*24));
            long d1=lt%(60*60*24);
            long h=d1/(3600);
            long h1=d1%(3600);
            long m=h1/60;
            long l1=h1%60;
            long s=l1/1;
            String tipStr=flag+(d>0?d+"天":"")+(h>0?h+"小时":"")+m+"分";
            return tipStr;
        }catch (Exception e){
            DigitalplatformLogUtils.d("####CallTips getLimitTimeStr time = "+time +"  error"+e.getMessage());
        }

        return "";
    }

    //初始化浮窗控件
    private View viFloatingWindow;

    /**
     * 展示提示窗口
     */
    private void showCallTipsWin(){
        if(!hasFloatPermission){
            return;
        }
        if(isHandleOff){
            return;
        }
        if(isCallTipsShow){
            return;
        }
        // Set before addView; if adding fails, the catch resets it so a later attempt can try
        // again.
        isCallTipsShow=true;
        DigitalplatformLogUtils.d("####CallTips  showCallTipsWin");
        try{
            if(windowManager!=null&&viFloatingWindow!=null){
                windowManager.addView(viFloatingWindow,wmParams);
                // A freshly added window starts with the centre card visible and the top bar
                // hidden.
                switchTipWin(false);
            }
        }catch (Exception e){
            isCallTipsShow=false;
            // Records the failed add in shared preferences under this key for code that reads it
            // elsewhere.
            SharePreferencesUtil.putBoolean(this,"CHECK_PER_DISABLE",true);
            DigitalplatformLogUtils.d("####CallTips  showCallTipsWin error:"+e.getMessage());
        }
    }

    /**
     * 切换显示的提示窗口
     * @param isBottom 为true时隐藏中间弹窗并显示顶部提示
     */
    private void switchTipWin(boolean isBottom){
        // Nothing to switch until the window has been added.
        if(!isCallTipsShow){
            return;
        }
        if(mRlCenterView!=null&&mRlTopView!=null){
            mRlCenterView.setVisibility(isBottom?View.GONE:View.VISIBLE);
            // INVISIBLE keeps the top bar's space while the centre card shows; GONE removes the
            // centre card entirely once the call is answered.
            mRlTopView.setVisibility(isBottom?View.VISIBLE:View.INVISIBLE);
        }
    }

    /**
     * 关闭提示窗口
     */
    private void hideCallTipsWin(){
        // Flags are reset before the shown check, so every hide, including idle with no window,
        // leaves state ready for the next call.
        isHandleOff=true;
        isRequesting=false;
        isRequesting2=false;
        mCurrentPhone="";
        if(!isCallTipsShow){
            return;
        }
        isCallTipsShow=false;
        DigitalplatformLogUtils.d("####CallTips  hideCallTipsWin");
        try{
            if(windowManager!=null&&viFloatingWindow!=null) {
                windowManager.removeView(viFloatingWindow);
                // Released so resetFloatView inflates a new view for the next call; the view
                // fields keep pointing at the removed one until then.
                viFloatingWindow=null;
            }
        }catch(Exception e){
            DigitalplatformLogUtils.d("####CallTips  hideCallTipsWin error:"+e.getMessage());
        }
    }

    /**
     * 文字为空时隐藏控件，否则显示文字
     * @param text 要显示的文字
     * @param textView 目标控件
     */
    private void formatText(String text,TextView textView){
        if(StringUtil.isEmpty(text)){
            // INVISIBLE keeps the field's width in the bottom row, so the other field does not
            // move.
            textView.setVisibility(View.INVISIBLE);
        }else{
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }

    }
}
