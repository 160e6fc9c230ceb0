package com.elmelix.unite.arch.base.inject;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 自己管理 ViewModel 生命周期绑定的宿主
 */
public interface ILifecycleOwner {

    <T extends BaseViewModel> void bindViewModel(T viewModel);

    void unbindViewModel();
}
