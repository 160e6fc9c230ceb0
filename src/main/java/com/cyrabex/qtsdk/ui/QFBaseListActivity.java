/*
 * Abstract activity for list screens that joins the presenter-based activity with the list view
 * contract, leaving every load-more and refresh callback empty.
 */
package com.cyrabex.qtsdk.ui;

import com.cyrabex.qtsdk.ui.mvp.presenter.QFBaseListPresenter;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseListView;

/**
 * Subclasses override only the callbacks they need.
 */
public abstract class QFBaseListActivity<P extends QFBaseListPresenter<?, ?>, M> extends QFBaseActivity<P>
        implements QFBaseListView<M> {

    @Override
    public void loadMoreError(Throwable e) {

    }

    @Override
    public void hideLoadMore() {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

}
