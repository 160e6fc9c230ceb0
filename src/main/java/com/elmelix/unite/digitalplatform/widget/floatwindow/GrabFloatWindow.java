/*
 * Places one view in a system-level overlay window through the application's WindowManager and
 * lets callers swap, move, hide or remove it. show fills the layout params and adds the view;
 * updateContent swaps the current view using the same params, and falls back to show at (0, 0)
 * when no window manager has been obtained yet. floatView and params are shared by all methods, so
 * each instance manages a single view.
 */
package com.elmelix.unite.digitalplatform.widget.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.qihoo360.loader2.PMF;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class GrabFloatWindow {

  private View floatView;
  private final Context mContext;
  private WindowManager windowManager;
  private WindowManager.LayoutParams params;


  public GrabFloatWindow(Context context) {
    mContext = context;
    // The params are created once and reused, so position changes from updateWindowLayout carry
    // over to later updateContent calls.
    params = new WindowManager.LayoutParams();
  }

  /**
   * 显示window
   */
  public void show(View view, int positionX, int positionY) {
    DigitalplatformLogUtils.d("TransferNotifyDialogModule", "window show");
    // Obtained from PMF's application context; updateContent treats a non-null windowManager as
    // the sign that show has already run.
    windowManager = (WindowManager) PMF.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.LEFT | Gravity.TOP;
    params.format = PixelFormat.RGBA_8888;
    params.x = positionX;
    params.y = positionY;
    params.windowAnimations = R.style.floatview_grab;
    // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases use
    // TYPE_SYSTEM_ALERT.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
    // OR-ing keeps any flags already set on params; without focus the window leaves key input to
    // the app underneath.
    params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不能抢占聚焦点
    floatView = view;
    windowManager.addView(floatView, params);
  }

  /**
   * 刷新内容
   */
  public void updateContent(View view) {
    DigitalplatformLogUtils.d("TransferNotifyDialogModule", "updateContent--1");
    if (windowManager == null) {
      DigitalplatformLogUtils.d("TransferNotifyDialogModule", "updateContent--2");
      show(view, 0, 0);
    } else {
      if (floatView != null) {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule", "updateContent--3");
        // The old view is removed first, because WindowManager.addView throws for a view that is
        // already added.
        windowManager.removeView(floatView);
      }
      DigitalplatformLogUtils.d("TransferNotifyDialogModule", "updateContent--4");
      floatView = view;
      windowManager.addView(floatView, params);
    }
  }


  /**
   * 按偏移量更新位置
   */
  public void updateWindowLayout(float offset_X, float offset_Y) {
    // Float offsets are added to int fields and truncated toward zero after each add, e.g. x = 10
    // plus 2.7 gives 12. show must have run first, or windowManager is null.
    params.x += offset_X;
    params.y += offset_Y;
    windowManager.updateViewLayout(floatView, params);
  }

  /**
   * 移除
   */
  public void dismiss() {
    DigitalplatformLogUtils.d("TransferNotifyDialogModule", "dismiss--1");
    // Fetches the window manager if show never ran; with floatView still null, the removal is then
    // skipped.
    if (windowManager == null) {
      windowManager = (WindowManager) PMF.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
    DigitalplatformLogUtils.d("TransferNotifyDialogModule", "dismiss--2");
    if (floatView != null) {
      windowManager.removeView(floatView);
    }
    DigitalplatformLogUtils.d("TransferNotifyDialogModule", "dismiss--3");
    floatView = null;
  }

  /**
   * 只是隐藏view，直接设置GONE不显示
   */
  public void justHideWindow() {

    DigitalplatformLogUtils.d("TransferNotifyDialogModule", "justHideWindow--1");
    if (floatView != null) {
      DigitalplatformLogUtils.d("TransferNotifyDialogModule", "justHideWindow--2");
      // Only hides the view; it stays attached to the window manager until dismiss.
      floatView.setVisibility(View.GONE);
    }
  }
}
