package com.elmelix.unite.mvpb;

/**
 * MVP 的 Presenter：随页面绑定、解绑 View
 */
public interface MvpbPresenter<V extends MvpbView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
