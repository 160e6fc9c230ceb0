/*
 * Abstract fragment base that ties a list presenter type to the list view contract; all five
 * list-state callbacks are empty, so subclasses override only the ones they need.
 */
package com.cyrabex.qtsdk.ui;

import com.cyrabex.qtsdk.ui.mvp.presenter.QFBaseListPresenter;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseListView;

public abstract class BaseListFragment<P extends QFBaseListPresenter<?, ?>, M> extends BaseFragment2<P> implements QFBaseListView<M> {

    @Override
    public void showRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void hideLoadMore() {

    }

    @Override
    public void loadMoreError(Throwable throwable) {

    }

    @Override
    public void showNoMore() {

    }

}
