/*
 * Adds no state or behavior; only BaseViewModel's members are available.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;

public class ForgetPwdViewModel extends BaseViewModel {

}
