package com.elmelix.unite.digitalplatform.module.launchsetting;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 启动设置向导（LaunchSettingActivity）宿主的 ViewModel；各页的事件经 postEvent 交给宿主切页
 */
public class LaunchSettingModel extends BaseViewModel {
}
