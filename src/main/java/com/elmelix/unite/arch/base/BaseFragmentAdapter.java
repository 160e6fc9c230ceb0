/*
 * Concrete BaseFragment with empty hooks that forwards events to its host; initContentView returns
 * 0, so a subclass that shows a view must override it.
 */
package com.elmelix.unite.arch.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public class BaseFragmentAdapter<V extends ViewDataBinding> extends BaseFragment<V> {
    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void eventOccur(Bundle data) {
        // A null bundle is dropped, and any other reaches the host only if it extends
        // BaseActivity.
        if(data == null) return;
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).eventOccur(data);
        }
    }
}
