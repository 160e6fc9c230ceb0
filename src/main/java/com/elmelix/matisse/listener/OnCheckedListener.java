/*
 * Callback that receives the new checked state as a single boolean.
 */
package com.elmelix.matisse.listener;

/**
 * 监听选中事件
 */

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
