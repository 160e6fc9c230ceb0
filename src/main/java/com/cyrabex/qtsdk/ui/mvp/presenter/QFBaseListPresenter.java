package com.cyrabex.qtsdk.ui.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.qtsdk.ui.mvp.view.QFBaseListView;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * A presenter of a list screen: loads the list when created, again on refresh, and the next page
 * on loadMore; the view renders each result and shows the error page when a load fails.
 */
public abstract class QFBaseListPresenter<V extends QFBaseListView, M> extends QFBasePresenter<V> {
    protected final Context context;

    protected QFBaseListPresenter(Context context) {
        this.context = context;
    }

    /** The request of the list (or of its next page). */
    protected abstract Observable<M> requestList();

    Observable<M> createRequest() {
        return requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        refresh();
    }

    public void refresh() {
        if (mView != null) {
            mView.showRefresh();
        }
        execute(createRequest(), new ListObserver(false));
    }

    public void loadMore() {
        execute(createRequest(), new ListObserver(true));
    }

    @Override
    public void onClickErrorView() {
        refresh();
    }

    private final class ListObserver extends DisposableObserver<M> {
        private final boolean more;

        ListObserver(boolean more) {
            this.more = more;
        }

        @Override
        public void onNext(M model) {
            if (mView == null) {
                return;
            }
            mView.setErrorViewVisible(false);
            mView.renderList(model);
        }

        @Override
        public void onError(Throwable e) {
            if (mView == null) {
                return;
            }
            if (more) {
                mView.loadMoreError(e);
            } else {
                mView.stopRefresh();
                mView.setErrorViewVisible(true, e.getMessage());
            }
        }

        @Override
        public void onComplete() {
            if (mView == null) {
                return;
            }
            if (more) {
                mView.hideLoadMore();
            } else {
                mView.stopRefresh();
            }
        }
    }
}
