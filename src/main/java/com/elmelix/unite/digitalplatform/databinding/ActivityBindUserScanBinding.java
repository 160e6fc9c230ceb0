/*
 * Declares the bind-user scan layout's binding. It holds a title RelativeLayout, a scan
 * RelativeLayout and a SurfaceView, plus one bindable variable, a BindUserScanVM, whose setter a
 * subclass implements. Each inflate and bind overload uses R.layout.activity_bind_user_scan. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM;

public abstract class ActivityBindUserScanBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bindUserScanRlTitle;

  @NonNull
  public final RelativeLayout scanScreen;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Written only by the subclass setter; getViewModel returns it as stored, and it may be null.
   */
  @Bindable
  protected BindUserScanVM mViewModel;

  /**
   * The subclass passes the three views in this parameter order; each is stored as a final field.
   */
  protected ActivityBindUserScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bindUserScanRlTitle, RelativeLayout scanScreen, SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindUserScanRlTitle = bindUserScanRlTitle;
    this.scanScreen = scanScreen;
    this.surfaceView = surfaceView;
  }

  /**
   * The implementing class decides how setting the view model updates the views.
   */
  public abstract void setViewModel(@Nullable BindUserScanVM viewModel);

  @Nullable
  public BindUserScanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindUserScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindUserScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when this layout resource maps to this binding class.
    return (ActivityBindUserScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_user_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindUserScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindUserScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller must add the root view.
    return (ActivityBindUserScanBinding)ViewDataBinding.<ActivityBindUserScanBinding>inflateInternal(inflater, R.layout.activity_bind_user_scan, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of inflating a new one.
   */
  public static ActivityBindUserScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindUserScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static bind with this layout id and casts the result.
    return (ActivityBindUserScanBinding)bind(component, view, R.layout.activity_bind_user_scan);
  }
}
