package com.elmelix.unite.mvpb.mvpbnew;

/**
 * MVP 的 Presenter：绑定、解绑 View
 */
public interface BasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
