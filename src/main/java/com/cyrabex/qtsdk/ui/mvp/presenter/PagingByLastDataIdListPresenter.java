/*
 * Adds paging by cursor to the list presenter: every request built through createRequest receives
 * the id of the last loaded item, which is null after a refresh.
 */
package com.cyrabex.qtsdk.ui.mvp.presenter;

import android.content.Context;

import com.cyrabex.qtsdk.ui.mvp.view.QFBaseListView;

import io.reactivex.Observable;

public abstract class PagingByLastDataIdListPresenter<V extends QFBaseListView, M>
    extends QFBaseListPresenter<V, M> {

  private String mLastDataId = null;

  protected PagingByLastDataIdListPresenter(Context context) {
    super(context);
  }

  @Override final Observable<M> createRequest() {
    return createRequest(mLastDataId);
  }

  @Override public void loadMore() {
    // The cursor is stored before super.loadMore() so that any request the base builds during that
    // call reads the new id.
    mLastDataId = getLastDataId();
    super.loadMore();
  }

  @Override public void refresh() {
    // Resetting to null makes the next request start without a cursor.
    mLastDataId = null;
    super.refresh();
  }

  protected abstract Observable<M> createRequest(String lastDataId);

  protected abstract String getLastDataId();
}
