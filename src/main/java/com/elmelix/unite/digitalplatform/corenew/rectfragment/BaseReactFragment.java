package com.elmelix.unite.digitalplatform.corenew.rectfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;

/**
 * A home tab that shows one business module (pickup or delivery) of the main ("pd") React Native
 * instance in a root view. Navigation from native code reaches the module as new app properties.
 */
public abstract class BaseReactFragment extends Fragment {
    protected static final String PD = "pd";

    private ReactRootView mReactRootView;
    private Bundle mLaunchOptions = new Bundle();

    /** The JS module (AppRegistry key) this tab runs. */
    protected abstract String getMainComponentName();

    protected ReactInstanceManager getReactInstanceManager() {
        return MPReactNativeInstanceManager.getInstance().get(PD);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mReactRootView = new ReactRootView(getActivity());
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null) {
            mReactRootView.startReactApplication(manager, getMainComponentName(), mLaunchOptions);
        }
        return mReactRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ReactInstanceManager manager = getReactInstanceManager();
        Activity activity = getActivity();
        if (manager != null && activity != null) {
            if (activity instanceof DefaultHardwareBackBtnHandler) {
                manager.onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
            } else {
                manager.onHostResume(activity);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        super.onDestroyView();
    }

    /** Hands a navigation request (route, module, page params) to the JS module. */
    public void naviationByMsg(Bundle bundle) {
        mLaunchOptions = new Bundle(bundle);
        if (mReactRootView != null && mReactRootView.getReactInstanceManager() != null) {
            mReactRootView.setAppProperties(mLaunchOptions);
        }
    }

    public void onBackPressed() {
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null) {
            manager.onBackPressed();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
}
