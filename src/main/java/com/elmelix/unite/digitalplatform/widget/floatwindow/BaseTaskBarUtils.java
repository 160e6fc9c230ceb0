/*
 * Finds GrabTaskLayout bars attached directly to an activity's decor view by their mFlag, then
 * removes them or rewrites their text. Both methods walk the decor view's children from the last
 * index downward, so removing a child does not shift the indices still to be visited.
 */
package com.elmelix.unite.digitalplatform.widget.floatwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class BaseTaskBarUtils {

  public  static final String FLAG_OPFLOAT_TASK = "opFloat";//作业
  public  static final String FLAG_GRAB_TASK = "grabTask";//抢装任务
  public  static final String FLAG_UNPAY_TASK = "unPayTask";//待支付任务
//通过标识移除悬浮窗
  public static void cleanAll(Activity activity,String mFlagType) {
    if (activity == null) {
      return;
    }
    // Only direct children of the decor view are checked; a bar that GrabTaskBar adds under
    // android.R.id.content for bottom gravity is not a direct child and is not matched here.
    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
    int cnt = decorView.getChildCount();
    for (int i = cnt - 1; i > 0; i--) {
      View child = decorView.getChildAt(i);
      if (child instanceof GrabTaskLayout) {
        // The match is an exact string match, e.g. FLAG_GRAB_TASK removes only bars built with
        // setFlagType("grabTask").
        if (((GrabTaskLayout) child).mFlag.equals(mFlagType)) {
          decorView.removeView(child);
        }
      }
    }
  }
//通过标识更新悬浮窗内容 如果新的内容为空，则移除悬浮窗
  public static void refreshBar(Activity activity, String message,
      String left , String right ,String mFlagType){
    if (activity == null) {
      return;
    }
    try{
      ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
      int cnt = decorView.getChildCount();
      for (int i = cnt - 1; i > 0; i--) {
        View child = decorView.getChildAt(i);
        if (child instanceof GrabTaskLayout) {
          if (((GrabTaskLayout) child).mFlag.equals(mFlagType)) {
            // A null or empty message removes the matched bar instead of updating it; otherwise
            // the message and both button labels are all replaced.
            if (child != null && !StringUtil.isEmpty(message)){
              ((GrabTaskLayout) child).setmTvMessage(message);
              ((GrabTaskLayout) child).setmBtnLeft(left);
              ((GrabTaskLayout) child).setmBtnRight(right);
            }else{
              decorView.removeView(child);
            }
          }
        }
      }
    }catch (Exception e){
      // Any exception raised while walking or changing the views is logged and swallowed, so bars
      // already changed stay changed and the rest stay as they were.
      DigitalplatformLogUtils.e("TransferNotifyDialogModule refreshBar error:"+e.getMessage());
    }
  }
}
