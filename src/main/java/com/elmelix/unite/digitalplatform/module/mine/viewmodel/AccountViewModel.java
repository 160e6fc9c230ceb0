package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * View model of the personal-information screen (AccountActivity); the screen builds its rows itself.
 */
public class AccountViewModel extends BaseViewModel {
}
