/*
 * Binds the activity_mobile_bill_nothing layout, exposing its one ImageView and the same viewModel
 * and view variables as the parent mobile-bill binding, which holds an instance of this class as a
 * contained binding. Creation follows the shared pattern: inflate overloads reach inflateInternal
 * with this layout id and a component, the default one when none is given, and bind wraps a view
 * that already exists.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel;

public abstract class ActivityMobileBillNothingBinding extends ViewDataBinding {
  /**
   * The only view in this layout that is referenced by id.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Null until the subclass setter stores a view model; getViewModel just returns it.
   */
  @Bindable
  protected MobileBillViewModel mViewModel;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount goes straight to the base class, which uses it to size its table of observed
   * fields.
   */
  protected ActivityMobileBillNothingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Implemented by the concrete subclass; whatever it stores is what getViewModel returns.
   */
  public abstract void setViewModel(@Nullable MobileBillViewModel viewModel);

  @Nullable
  public MobileBillViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * With attachToRoot false, root only provides layout params for the new view.
   */
  @NonNull
  public static ActivityMobileBillNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileBillNothingBinding>inflateInternal(inflater, R.layout.activity_mobile_bill_nothing, root, attachToRoot, component);
  }

  /**
   * Parentless inflate with the default component; the result is not attached anywhere.
   */
  @NonNull
  public static ActivityMobileBillNothingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileBillNothingBinding>inflateInternal(inflater, R.layout.activity_mobile_bill_nothing, null, false, component);
  }

  /**
   * Use on a view inflated from activity_mobile_bill_nothing; the default component is supplied.
   */
  public static ActivityMobileBillNothingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMobileBillNothingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to create, so the cast is valid only for
    // views of this layout.
    return (ActivityMobileBillNothingBinding)bind(component, view, R.layout.activity_mobile_bill_nothing);
  }
}
