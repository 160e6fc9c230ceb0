package com.elmelix.unite.bridge;

import android.app.Fragment;

/**
 * 组件对外提供的页面
 */
public interface IComModule {

    Fragment getFragment(int id);

    Class<? extends Fragment> getFragmentClz(int id);
}
