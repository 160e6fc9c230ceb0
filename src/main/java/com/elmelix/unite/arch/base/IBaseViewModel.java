package com.elmelix.unite.arch.base;

import android.app.Activity;

/**
 * ViewModel 基础接口
 */
public interface IBaseViewModel {

    void bindContext(Activity activity);
}
