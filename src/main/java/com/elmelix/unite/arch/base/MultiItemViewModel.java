package com.elmelix.unite.arch.base;

import androidx.annotation.NonNull;

/**
 * 多布局列表的 item ViewModel，持有所在页面的 ViewModel
 */
public class MultiItemViewModel<VM extends BaseViewModel> {

    protected VM viewModel;

    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }
}
