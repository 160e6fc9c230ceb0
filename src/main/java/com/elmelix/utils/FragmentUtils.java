package com.elmelix.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment 的切换
 */
public class FragmentUtils {

    /** 用 fragment 替换容器里的内容 */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** 把 target 加入容器并显示 */
    public static void showTargetFragment(FragmentManager manager, Fragment target, int containerId) {
        showTargetFragment(manager, null, target, containerId, false);
    }

    /**
     * 隐藏 current、显示 target；target 未加入时先加入（以类名为 tag）。allowStateLoss 为 true 时允许状态丢失地提交
     */
    public static void showTargetFragment(FragmentManager manager, Fragment current, Fragment target,
                                          int containerId, boolean allowStateLoss) {
        if (target == null || target == current) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null && current.isAdded()) {
            transaction.hide(current);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, target.getClass().getName());
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
