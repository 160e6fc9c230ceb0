/*
 * Lets a delegate reach the view and presenter it manages: create, get and set the presenter, and
 * read or change whether the instance is retained.
 */
package com.elmelix.unite.mvpb.delegate;

import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

public interface MvpbDelegateCallback<V extends MvpbView, P extends  MvpbPresenter<V>> {
    V getMvpbView();
    P createPresenter();
    P getPresenter();
    void setPresenter(P presenter);
    boolean isRetainInstance();
    void setRetainInstance(boolean retainingInstance);

    boolean shouldInstanceBeRetained();
}
