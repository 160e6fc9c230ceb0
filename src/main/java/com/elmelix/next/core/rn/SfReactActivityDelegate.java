/*
 * Extends the React Native activity delegate with its own root view, caller-supplied launch props,
 * a full-screen input detection layer and a red network status banner. Props set through
 * setLaunchOptions come back from getLaunchOptions. loadApp starts the root view with them, and
 * loadReactRootViewComplete then stacks the overlays above it. The network listener is added in
 * onCreate and removed in onDestroy, and it toggles the same networkView that
 * loadReactRootViewComplete creates.
 */
package com.elmelix.next.core.rn;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.sf.NetLogUtils;
import com.elmelix.next.R;
import com.elmelix.next.lib.net.monitor.NetUtils;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.utils.softinput.InputDetectFrameLayout;
import com.elmelix.unite.digitalplatform.utils.RNPluginJumpErrorUtils;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

/**
 * 参照 ReactActivityDelegate 的实现；添加软键盘检测与网络状态提示
 */
public class SfReactActivityDelegate extends ReactActivityDelegate {

    protected Activity mActivity;

    protected ReactRootView mReactRootView;
    /**
     * Stays null unless setLaunchOptions runs before loadApp reads it; in that case the React app
     * starts with no initial props.
     */
    protected Bundle mProps = null;

    public SfReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        this.mActivity = activity;
    }

    @Override
    protected Bundle getLaunchOptions() {
        return mProps;
    }

    public void setLaunchOptions(Bundle props) {
        this.mProps = props;
    }

    @Override
    protected void loadApp(String appKey) {
        // Touching the decor view makes the window create its decor before the root view is
        // attached.
        this.mActivity.getWindow().getDecorView();
        // One running app per delegate: a second loadApp throws until onDestroy has unmounted and
        // cleared the root view.
        if (this.mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        } else {
            this.mReactRootView = this.createRootView();
            this.mReactRootView.startReactApplication(this.getReactNativeHost().getReactInstanceManager(), appKey, this.getLaunchOptions());
            loadReactRootViewComplete(mReactRootView);
        }
    }

    /*
        加载完成 ReactViewRootView 后处理的操作
     */
    protected void loadReactRootViewComplete(ReactRootView rootView) {
        this.mActivity.setContentView(rootView);
        // setContentView places the root view inside the window's content FrameLayout, so its
        // parent can be cast and used to stack overlays; later children draw on top, giving the
        // order root view, input detection layer, then banner layout.
        FrameLayout container = (FrameLayout) rootView.getParent();
        container.addView(new InputDetectFrameLayout(getContext()), new FrameLayout.LayoutParams(-1, -1));

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; both top margins equal the status bar height,
        // so the banner sits just below the status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        RelativeLayout.LayoutParams netParams = new RelativeLayout.LayoutParams(-2, -2);
        netParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        networkView = new TextView(getContext());
        networkView.setGravity(Gravity.CENTER_HORIZONTAL);
        networkView.setTextColor(getContext().getResources().getColor(R.color.WHITE));
        networkView.setBackgroundResource(R.color.RED);
        networkView.setTextSize(10f);
        networkView.setLayoutParams(netParams);
        networkView.setAlpha(0.6f);
        relativeLayout.addView(networkView, 0);
        netParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The initial state comes from a direct connectivity check, and text is set here only when
        // offline; later changes arrive through the listener.
        networkView.setVisibility(NetUtils.isNetworkConnected()?View.GONE:View.VISIBLE);
        if(!NetUtils.isNetworkConnected()){
            networkView.setText("网络连接不可用");
        }
        container.addView(relativeLayout);

    }

    @Override
    protected void onDestroy() {
        // The listener is removed first so no callback reaches the banner while the views are torn
        // down.
        NetworkStatusEmitter.getInstance().removeNetworkStatusListener(listener);
        if (this.mReactRootView != null) {
            this.mReactRootView.unmountReactApplication();
            this.mReactRootView = null;
        }

        // Checking hasInstance keeps teardown from creating a React instance just to notify it.
        if (this.getReactNativeHost().hasInstance()) {
            this.getReactNativeHost().getReactInstanceManager().onHostDestroy(this.mActivity);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkStatusEmitter.getInstance().addNetworkStatusListener(listener);
    }

    @Override
    protected void onPause() {
        if (getReactNativeHost().hasInstance()) {
            ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
            Class cls = reactInstanceManager.getClass();
            try {
                // getDeclaredField looks only at the manager's runtime class; any reflection
                // failure is logged, and super.onPause runs in both cases.
                Field field = cls.getDeclaredField("mCurrentActivity");
                //设置对象的访问权限，保证对private的属性的访问
                field.setAccessible(true);
                RNPluginJumpErrorUtils.d("[收派插件跳转之前获取当前实例Activity] [SfReactActivityDelegate] [onPause] [mCurrentActivity = " + field + ", getPlainActivity() = " + getPlainActivity() + "]");
            } catch (Exception e) {
                RNPluginJumpErrorUtils.d("[收派插件跳转之前获取当前实例Activity] [SfReactActivityDelegate] [onPause] [Exception = " + e.getLocalizedMessage() + "]");
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hasInstance check keeps this resume call from creating an instance.
        if (this.getReactNativeHost().hasInstance()) {
            this.getReactNativeHost().getReactInstanceManager().onHostResume(this.mActivity);
        }
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        return super.getReactNativeHost();
    }

    protected TextView networkView;
    private NetworkStatusEmitter.NetworkStatusListener listener = new NetworkStatusEmitter.NetworkStatusListener() {
        @Override
        public void networkInfo(boolean isAvailable, String networkInfo) {
            NetLogUtils.d("[网络信号][SfReactActivityDelegate][是否有信号(isAvailable): %b, 网络信号(networkInfo): %s]", isAvailable, networkInfo);
            // networkView is created only in loadReactRootViewComplete, so callbacks that arrive
            // before the app is loaded return early.
            if(networkView == null){
                return;
            }
            // When offline, the banner shows the emitter's message in place of the default text.
            if(isAvailable){
                networkView.setVisibility(View.GONE);
            }else{
                networkView.setVisibility(View.VISIBLE);
                networkView.setText(networkInfo);
            }
        }
    };
}
