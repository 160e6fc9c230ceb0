package com.elmelix.unite.arch.base;

import android.content.Context;

/**
 * ViewModel 基础接口
 */
public interface IBaseViewModel {

    void bindContext(Context context);
}
