package com.cyrabex.qtsdk.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;
import com.cyrabex.qtsdk.ui.widget.dialog.QFBaseDialog;
import com.cyrabex.qtsdk.util.Logger2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the checkout fragments. The view is bound with ButterKnife, then the presenter from
 * createPresenter is kept (under both mPresenter and presenter), initView runs with the
 * activity's toolbar, and the presenter gets the arguments. When the enter animation ends (at
 * once when there is none) the presenter's onEnterAnimEnd runs. The view calls go to the hosting
 * QFBaseActivity.
 */
public abstract class BaseFragment2<P extends QFBasePresenter> extends Fragment implements QFBaseView {
    protected P mPresenter;
    protected P presenter;
    final String name = getClass().getSimpleName();
    private Unbinder unbinder;
    private boolean enterAnimating;

    protected abstract View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract P createPresenter();

    protected abstract void initView(Toolbar toolbar);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        presenter = mPresenter;
        initView(getAttachActivity().getToolBar());
        if (presenter != null) {
            presenter.onCreate(getArguments() != null ? getArguments() : new Bundle());
        }
        view.post(() -> {
            if (!enterAnimating && isAdded()) {
                handleAnimationEnd(true, null);
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
        enterAnimating |= enter;
        animation.setAnimationListener(new AnimationEndListener(this, enter));
        return animation;
    }

    void handleAnimationEnd(boolean visible, Animation animation) {
        onAnimationStateChanged(visible, animation);
        if (visible && presenter != null) {
            presenter.onEnterAnimEnd();
        }
    }

    /**
     * Called when the fragment's enter (isStart true) or exit animation has ended.
     */
    protected void onAnimationStateChanged(boolean isStart, Animation animation) {
        Logger2.logDebug("---onAnimationStateChanged---(%s, %s)", name, isStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public QFBaseActivity<?> getAttachActivity() {
        return (QFBaseActivity<?>) getActivity();
    }

    @Override
    public void showLoading(String msg, DialogInterface.OnCancelListener onCancelListener) {
        getAttachActivity().showLoading(msg, onCancelListener);
    }

    @Override
    public void showDialog(QFBaseDialog dialog) {
        getAttachActivity().showDialog(dialog);
    }

    @Override
    public void showLoading(String msg) {
        getAttachActivity().showLoading(msg);
    }

    @Override
    public void showLoading() {
        getAttachActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        if (getAttachActivity() != null) {
            getAttachActivity().hideLoading();
        }
    }

    @Override
    public void showToast(String msg) {
        getAttachActivity().showToast(msg);
    }

    @Override
    public void showToast(String msg, boolean longToast) {
        getAttachActivity().showToast(msg, longToast);
    }

    @Override
    public void showCommonErrorTip(String toastMsg) {
        getAttachActivity().showCommonErrorTip(toastMsg);
    }

    @Override
    public void openSoftKeyboard(View focusView) {
        getAttachActivity().openSoftKeyboard(focusView);
    }

    @Override
    public void hideSoftKeyboard(View focusView) {
        getAttachActivity().hideSoftKeyboard(focusView);
    }

    @Override
    public void startExternalActivity(Intent intent) {
        getAttachActivity().startExternalActivity(intent);
    }

    @Override
    public void startExternalActivityForResult(Intent intent, int requestCode) {
        getAttachActivity().startExternalActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        getAttachActivity().finishActivity();
    }

    @Override
    public void finishActivityWithResult(int resultCode, Intent data) {
        getAttachActivity().finishActivityWithResult(resultCode, data);
    }

    @Override
    public void changeFragment(BaseFragment2 fragment) {
        getAttachActivity().changeFragment(fragment);
    }

    @Override
    public void addFragment(BaseFragment2 fragment) {
        getAttachActivity().addFragment(fragment);
    }

    @Override
    public void setTitle(String title) {
        getAttachActivity().setTitle(title);
    }

    @Override
    public void requestPermission(int requestCode, String[] permissions, RequestPermissionCallback callback) {
        getAttachActivity().requestPermission(requestCode, permissions, callback);
    }

    @Override
    public void setErrorViewVisible(boolean visible, String message, int type) {
    }

    @Override
    public void setErrorViewVisible(boolean visible, String message) {
        setErrorViewVisible(visible, message, 0);
    }

    @Override
    public void setErrorViewVisible(boolean visible) {
        setErrorViewVisible(visible, null, 0);
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        setEmptyViewVisible(visible, null, 0);
    }

    @Override
    public void setEmptyViewVisible(boolean visible, String message) {
        setEmptyViewVisible(visible, message, 0);
    }

    @Override
    public void setEmptyViewVisible(boolean visible, String message, int type) {
    }
}
