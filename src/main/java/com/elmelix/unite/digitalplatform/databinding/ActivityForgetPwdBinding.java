/*
 * Exposes the toolBar top bar and the webViewContainer frame of the activity_forget_pwd layout as
 * typed fields, created either by inflating that layout or by binding a view tree already inflated
 * from it. The four inflate overloads and two bind overloads all route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id. The overloads
 * that take no component fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final ComTopBarNew toolBar;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Stores the two views handed over by the concrete binding; both fields are final, so they never
   * change after construction.
   */
  protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComTopBarNew toolBar, FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds getRoot() to
    // the hierarchy.
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, null, false, component);
  }

  public static ActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for this layout id, so view should come from
    // activity_forget_pwd.
    return (ActivityForgetPwdBinding)bind(component, view, R.layout.activity_forget_pwd);
  }
}
