/*
 * Asks the app to check for updates by starting its own update-check activity, named explicitly as
 * a component in this package; if the start fails, the exception is logged and swallowed.
 */
package com.sf.lbs.sflocation.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sf.lbs.api.util.CommUtil;

/**
 * 检查更新工具对象
 */
public class UpdateChecker {
  private static final String TAG = "UpdateChecker";
  private final Context context;

  public UpdateChecker(Context context) {
    this.context = context;
  }

  public void check() {
    try {
      Intent intent = new Intent();
      // Starting an activity from a context that is not an activity requires a new task, and the
      // context here may be any context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(new ComponentName(context.getPackageName(), "com.sf.lbs.sflocation.activity.UpdateCheckerHostActivity"));
      context.startActivity(intent);

    } catch (Exception e) {
      CommUtil.d(context, TAG, "异常-check："
              + CommUtil.getStackTrace(e));
    }
  }
}
