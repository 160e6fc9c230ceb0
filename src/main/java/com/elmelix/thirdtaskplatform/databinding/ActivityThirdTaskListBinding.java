/*
 * Holds typed references to the three views of the activity_third_task_list layout: a tab strip, a
 * top bar and a custom pager. It creates them either by inflating that layout or by attaching to a
 * view that already holds it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the shorter overloads only
 * add DataBindingUtil's default component. No bindable variables are declared, so the class just
 * exposes views.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.widget.CustomViewPager;
import com.elmelix.thirdtaskplatform.widget.tablayout.TaskTabLayout;

public abstract class ActivityThirdTaskListBinding extends ViewDataBinding {
  @NonNull
  public final TaskTabLayout tabs;

  @NonNull
  public final View topbar;

  @NonNull
  public final CustomViewPager vpFragmentContainer;

  protected ActivityThirdTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TaskTabLayout tabs, View topbar, CustomViewPager vpFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.topbar = topbar;
    this.vpFragmentContainer = vpFragmentContainer;
  }

  @NonNull
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, so the result matches the four-argument form
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThirdTaskListBinding>inflateInternal(inflater, R.layout.activity_third_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned unattached and its root-level layout
    // attributes are not turned into layout parameters.
    return ViewDataBinding.<ActivityThirdTaskListBinding>inflateInternal(inflater, R.layout.activity_third_task_list, null, false, component);
  }

  public static ActivityThirdTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated activity_third_task_list layout for the
    // cast to this type to hold.
    return (ActivityThirdTaskListBinding)bind(component, view, R.layout.activity_third_task_list);
  }
}
