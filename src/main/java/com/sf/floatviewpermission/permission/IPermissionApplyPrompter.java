package com.sf.floatviewpermission.permission;

import android.app.Dialog;
import android.content.Context;

/**
 * 权限引导对话框提示器，用于自定义权限引导窗口
 */
public interface IPermissionApplyPrompter {
    /**
     * 显示全局悬浮窗权限引导窗口
     * @param callback
     * @return 如果需要自定义，请返回创建好的自定义窗口
     */
    Dialog showPermissionApplyDialog(Context context, String packageName, FloatWindowPermission.OnConfirmResult callback);
}
