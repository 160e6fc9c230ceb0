/*
 * Holds typed references to the views of the activity_feedback_tab layout that have ids, and
 * offers static inflate and bind factories for it. The shorter factories pass DataBindingUtil's
 * default component on to the deprecated variants. Those variants hand the layout id to
 * ViewDataBinding, which creates the binding for that layout. No bindable variable is declared, so
 * the class only exposes views.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.CommonTabLayout;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.view.CustomViewPager;

/**
 * This is the generated binding class for the layout file activity_feedback_tab. It gives
 * access to the views that have IDs.
 *
 * @see androidx.databinding.DataBindingUtil
 */
@SuppressWarnings("unchecked")
public abstract class ActivityFeedbackTabBinding extends ViewDataBinding {
  /**The layout file is/res/layout/activity_feedback_tab.xml*/
  @NonNull
  public final Button btnFeedback ;

  @NonNull
  public final RelativeLayout llBottomContainer ;

  @NonNull
  public final LinearLayout llControl ;

  @NonNull
  public final CommonTabLayout tabs ;

  @NonNull
  public final View topbar ;

  @NonNull
  public final View vPlaceholder ;

  @NonNull
  public final CustomViewPager vpFragmentContainer ;

  /**
   * Only subclasses call this; each view reference is fixed once here, and _localFieldCount is
   * passed straight to ViewDataBinding.
   */
  protected ActivityFeedbackTabBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnFeedback, RelativeLayout llBottomContainer, LinearLayout llControl
      , CommonTabLayout tabs, View topbar, View vPlaceholder, CustomViewPager vpFragmentContainer
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.llBottomContainer = llBottomContainer;
    this.llControl = llControl;
    this.tabs = tabs;
    this.topbar = topbar;
    this.vPlaceholder = vPlaceholder;
    this.vpFragmentContainer = vpFragmentContainer;
  }

  @Deprecated
  public static ActivityFeedbackTabBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityFeedbackTabBinding>inflateInternal(inflater,
        R.layout.activity_feedback_tab, root, attachToRoot, component);
  }

  public static ActivityFeedbackTabBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackTabBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityFeedbackTabBinding>inflateInternal(inflater, R.layout.activity_feedback_tab, null, false, component);
  }

  public static ActivityFeedbackTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackTabBinding bind(View view, Object component) {
    // Binds a view that is already inflated; the cast expects the view to come from
    // activity_feedback_tab.
    return (ActivityFeedbackTabBinding)bind(component, view, R.layout.activity_feedback_tab);
  }

  public static ActivityFeedbackTabBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
