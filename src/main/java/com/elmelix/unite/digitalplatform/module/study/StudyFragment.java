/*
 * Hosts the fhdApp React Native home page inside a fragment. onCreateView attaches a ReactRootView
 * and starts the app's registered component with the route, start page and user id as initial
 * props. The fragment lifecycle (pause, resume, destroy, hide and show) is forwarded to the shared
 * instance manager. onDetach unmounts the root view. When the fragment is shown again, the current
 * dialog value is re-posted so its observers run once more.
 */
package com.elmelix.unite.digitalplatform.module.study;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.entity.DialogEntity;
import com.elmelix.unite.digitalplatform.message.livedata.DialogLiveDataStore;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class StudyFragment extends RxFragment {

    private FrameLayout rootView;
    private FrameLayout rnContainer;
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private ReactNativeInfoObject reactNativeObject;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout params declared on the XML root are not applied;
        // the FrameLayout becomes the fragment's view.
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_study_xiaomifeng, null);
        rnContainer = rootView.findViewById(R.id.rn_container);
        mReactRootView = new ReactRootView(getActivity());
        // The manager comes from a shared singleton keyed by service id and the "index.android"
        // entry, so other screens of the same app may use the same instance.
        mReactInstanceManager = MPReactNativeInstanceManager.getInstance().get(CheckFHDUtils.FHD_SERVICE_ID, "index.android", false);
        // The fhdApp info must be registered before this view is created, because its registry
        // name is read below without a null check.
        reactNativeObject = ReactNativeManager.getInstance().getReactNative(CheckFHDUtils.FHD_SERVICE_ID);
        rnContainer.addView(mReactRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString("routeName", "FhdHomePage");
        bundle.putString("startPage", "Tab");
        // The current courier user info must already be loaded; its employee number is passed to
        // the RN app as "userId".
        bundle.putString("userId", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        mReactRootView.startReactApplication(mReactInstanceManager, reactNativeObject.getAppRegistryName(), bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dialog events are observed with this fragment as lifecycle owner, so observation stops
        // when the fragment is destroyed.
        DialogLiveDataStore.observe(getActivity(), this);
    }

    /**
     * Restarts the given root view on the "xgzs" component with route "NewStudyTabComponent",
     * reusing the same instance manager.
     */
    private void jumpXmfPage(ReactRootView mReactRootView) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("routeName", "NewStudyTabComponent");
        mReactRootView.startReactApplication(mReactInstanceManager, "xgzs", bundle1);
    }

    @Override
    public void onPause() {
        super.onPause();
        mReactInstanceManager.onHostPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        mReactInstanceManager.onHostResume(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Host-destroy goes to the shared manager with this activity, which affects anything else
        // bound to that instance.
        mReactInstanceManager.onHostDestroy(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The view is nulled after unmounting, so a second detach does nothing.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes can arrive before a manager exists; they are ignored then.
        if (mReactInstanceManager == null) return;
        if (hidden) {
            mReactInstanceManager.onHostPause(getActivity());
        } else {
            mReactInstanceManager.onHostResume(getActivity());
            // Posting the same value again triggers observers, so a dialog held in the store shows
            // once the tab becomes visible.
            if (DialogLiveDataStore.getStoreLiveData().getValue() != null) {
                DialogEntity value = DialogLiveDataStore.getStoreLiveData().getValue();
                DialogLiveDataStore.getStoreLiveData().postValue(value);
            }
        }

    }
}
