package com.cyrabex.qtsdk.ui;

import android.content.Context;

import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;
import com.cyrabex.qtsdk.usecase.ResultObserver;

/**
 * A result observer of a screen: an error is shown to the user as a toast on that screen.
 */
public class UIObserver<T> extends ResultObserver<T> {
    protected final Context context;
    protected final QFBaseView view;

    public UIObserver(Context context, QFBaseView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (view != null) {
            view.showToast(throwable.getMessage());
        }
    }
}
