package com.elmelix.unite.digitalplatform.module.map.vm;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * @Description 带签收补贴的业务的入口VewModel
 */
public class AllowanceInfoVM extends BaseViewModel {
}
