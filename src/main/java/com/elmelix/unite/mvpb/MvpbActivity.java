package com.elmelix.unite.mvpb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelix.unite.mvpb.delegate.MvpbDelegateCallback;

/**
 * MVP 页面基类：onCreate 时创建 Presenter 并绑定本页面，onDestroy 时解绑
 */
public abstract class MvpbActivity<V extends MvpbView, P extends MvpbPresenter<V>> extends AppCompatActivity
        implements MvpbDelegateCallback<V, P>, MvpbView {

    /** 页面主题是否为 O2O 样式，由 {@link MvpbThemeMoudleCallback} 设置 */
    public static boolean isO2O;

    protected P presenter;
    private boolean mRetainInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(getMvpbView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(shouldInstanceBeRetained());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public V getMvpbView() {
        return (V) this;
    }

    @Override
    public abstract P createPresenter();

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isRetainInstance() {
        return mRetainInstance;
    }

    @Override
    public void setRetainInstance(boolean retainingInstance) {
        mRetainInstance = retainingInstance;
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return mRetainInstance && isChangingConfigurations();
    }
}
