package com.elmelix.next.funintroduce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel;

/**
 * Binding for activity_funintroduce_detail. It exposes the top bar and placeholder views and holds
 * the view model variable that drives the image.
 */
public abstract class ActivityFunintroduceDetailBinding extends ViewDataBinding {
  /**
   * Declared as plain View; callers cast it, as the activity does to ComTopBarNew.
   */
  public final View topbar;

  public final View vPlaceholder;

  /**
   * Change this only through setViewmodel, which flags it dirty and requests a rebind.
   */
  @Bindable
  protected FunIntroduceDetailViewModel mViewmodel;

  protected ActivityFunintroduceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View topbar, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topbar = topbar;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewmodel(@Nullable FunIntroduceDetailViewModel viewmodel);

  @Nullable
  public FunIntroduceDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @NonNull
  @Deprecated
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate: the view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityFunintroduceDetailBinding>inflateInternal(inflater, R.layout.activity_funintroduce_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @NonNull
  @Deprecated
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means layout params on the XML root are not applied.
    return ViewDataBinding.<ActivityFunintroduceDetailBinding>inflateInternal(inflater, R.layout.activity_funintroduce_detail, null, false, component);
  }

  public static ActivityFunintroduceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @Deprecated
  public static ActivityFunintroduceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_funintroduce_detail layout, because the result is
    // cast to this type.
    return (ActivityFunintroduceDetailBinding)bind(component, view, R.layout.activity_funintroduce_detail);
  }
}
