/*
 * Gives a delegate access to an IBaseView and its BasePresenter: create, fetch and replace the
 * presenter, and query or set instance retention.
 */
package com.elmelix.unite.mvpb.mvpbnew.delegate;

import com.elmelix.unite.mvpb.mvpbnew.BasePresenter;
import com.elmelix.unite.mvpb.mvpbnew.IBaseView;

public interface MvpbDelegateCallbackNew<V extends IBaseView, P extends  BasePresenter<V>> {
    V getMvpbView();
    P createPresenter();
    P getPresenter();
    void setPresenter(P presenter);
    boolean isRetainInstance();
    void setRetainInstance(boolean retainingInstance);

    boolean shouldInstanceBeRetained();
}
