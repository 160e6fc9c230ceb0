/*
 * Builds a GrabTaskLayout banner and attaches it to an activity. Builder collects settings in a
 * Params object, create passes them to a new GrabTaskLayout, and show attaches it: banners with
 * Gravity.BOTTOM go into the android.R.id.content view, any other gravity into the decor view.
 * Before attaching, decor-view banners with the same flag are removed through
 * BaseTaskBarUtils.cleanAll, so a new banner replaces an older one of the same kind. The activity
 * is held only weakly, and show does nothing once it has been collected.
 */
package com.elmelix.unite.digitalplatform.widget.floatwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import com.elmelix.unite.artemis.util.StringUtil;

import java.lang.ref.WeakReference;

/**
 * 顶部提示悬浮窗
 */

public final class GrabTaskBar {

  /**
   * Weak, so a bar the caller keeps does not keep the activity alive.
   */
  private WeakReference<Activity> mActivityWeakRef;
  private GrabTaskLayout mGrabTaskLayout;

  private GrabTaskBar() {
  }

  private GrabTaskBar(Activity activity, Params params) {
    mActivityWeakRef = new WeakReference<>(activity);
    // The one-argument layout constructor also stamps mShowTime, which the button callbacks later
    // receive.
    mGrabTaskLayout = new GrabTaskLayout(getActivity());
    mGrabTaskLayout.setParams(params);
  }


  private void show(String mFlagType) {
    if (mGrabTaskLayout == null || getActivity() == null) {
      return;
    }
    ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
    ViewGroup androidContentView = decorView.findViewById(android.R.id.content);
    // An empty flag skips the cleanup; Params starts with DEFAULT_FLAG, so cleanup runs unless a
    // caller sets an empty flag.
    if(!StringUtil.isEmpty(mFlagType)){
      BaseTaskBarUtils.cleanAll(getActivity(),mFlagType);
    }
    // Skips a layout that already has a parent, which ViewGroup.addView would reject.
    if (mGrabTaskLayout.getParent() == null) {
      if (mGrabTaskLayout.getLayoutGravity() == Gravity.BOTTOM) {
        androidContentView.addView(mGrabTaskLayout);
      } else {
        decorView.addView(mGrabTaskLayout);
      }
    }

  }


  /**
   * 关闭提示，详情参考{@link GrabTaskLayout#dismiss()}
   */
  public void dismiss() {
    // Starts the layout's slide-out animation; removal from the parent follows after it ends.
    if (mGrabTaskLayout != null) {
      mGrabTaskLayout.dismiss();
    }
  }

  public Activity getActivity() {
    if (mActivityWeakRef != null && mActivityWeakRef.get() != null) {
      return mActivityWeakRef.get();
    }
    return null;
  }


  /**
   * Called just before the automatic dismissal at the end of the display time, not when a button
   * closes the bar.
   */
  public interface TimeToDismiss {
    void timeToDismiss();
  }


  /**
   * leftClick and rightClick receive the layout's creation time in epoch milliseconds, and the bar
   * closes after them; contentClick leaves it open.
   */
  public interface ClickListener {
    void contentClick();

    void leftClick(long showTime);

    void rightClick(long showTime);
  }


  public static Builder builder(Activity activity) {
    return new Builder(activity);
  }

  /**
   * A plain holder read by GrabTaskLayout.setParams; colour fields hold resource ids, and 0 means
   * the layout's own colour is kept.
   */
  static final class Params {
    public String title;
    public String message;
    public String leftDes;
    public String rightDes;
    public int iconResId;
    /**
     * Milliseconds the bar stays after sliding in; zero or less keeps it until a button or code
     * dismisses it.
     */
    public long duration = GrabTaskLayout.DEFAULT_COOKIE_DURATION;
    public int titleColor;
    public int messageColor;
    public int backgroundColor;
    public ClickListener onActionClickListener;
    public TimeToDismiss onTimeToDismiss;
    /**
     * Overrides the layout's own BOTTOM default once setParams runs.
     */
    public int layoutGravity = Gravity.TOP;
    public String flag = GrabTaskLayout.DEFAULT_FLAG;
  }


  public static class Builder {

    private Params params = new Params();
    public Activity context;

    public Builder(Activity cxt) {
      context = cxt;
    }


    /**
     * @param iconResId int mipmap, say, R.mipmap.ic_xxx
     * @return current builder
     */
    public Builder setIcon(int iconResId) {
      params.iconResId = iconResId;
      return this;
    }

    public Builder setTitle(String title) {
      params.title = title;
      return this;
    }

    /**
     * Resolved at once through the builder's activity, so an unknown id throws here rather than at
     * show time.
     */
    public Builder setTitle(int titleId) {
      params.title = context.getString(titleId);
      return this;
    }

    public Builder setMessage(String message) {
      params.message = message;
      return this;
    }

    public Builder setMessage(int messageId) {
      params.message = context.getString(messageId);
      return this;
    }

    public Builder setLeftDescripter(String dec) {
      params.leftDes = dec;
      return this;
    }

    public Builder setRightDescripter(String dec) {
      params.rightDes = dec;
      return this;
    }

    /**
     * @param duration {@link GrabTaskLayout#DEFAULT_COOKIE_DURATION}
     * @return current builder
     */
    public Builder setDuration(long duration) {
      params.duration = duration;
      return this;
    }


    /**
     * Takes a colour resource id, not a colour value; setParams resolves it with
     * ContextCompat.getColor.
     */
    public Builder setTitleColor(int resId) {
      params.titleColor = resId;
      return this;
    }

    public Builder setMessageColor(int resId) {
      params.messageColor = resId;
      return this;
    }


    public Builder setBackgroundColor(int resId) {
      params.backgroundColor = resId;
      return this;
    }

    public Builder setActionClickListener(ClickListener onClickListener) {
      params.onActionClickListener = onClickListener;
      return this;
    }


    public Builder setTimeToDismiss(TimeToDismiss timeToDismissListener) {
      params.onTimeToDismiss = timeToDismissListener;
      return this;
    }

    //用来设置提示显示位置,取值Gravity.TOP/Gravity.BOTTOM
    public Builder setLayoutGravity(int gravity) {
      params.layoutGravity = gravity;
      return this;
    }
    //用来设置悬浮窗标识
    public Builder setFlagType(String flag){
      params.flag = flag;
      return this;
    }
    /**
     * Builds and styles the layout but does not attach it; only Builder.show attaches, since the
     * bar's own show is private.
     */
    public GrabTaskBar create() {
      return new GrabTaskBar(context, params);
    }

    /**
     * Returns the bar so the caller can call dismiss before the time runs out.
     */
    public GrabTaskBar show() {
      GrabTaskBar cookieBar = create();
      cookieBar.show(params.flag);
      return cookieBar;
    }

  }

}
