/*
 * Binds the activity_mobile_bill_result_list layout, whose one id-bearing view is the RecyclerView
 * rlMobileBillResult, and carries the viewModel and view variables shared with the parent
 * mobile-bill binding. The parent registers an instance of this class as a contained binding.
 * inflate overloads resolve to inflateInternal with this layout id, substituting the default
 * component when none is passed. bind attaches to a view that was already inflated.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel;

public abstract class ActivityMobileBillResultListBinding extends ViewDataBinding {
  /**
   * Only the reference is stored here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rlMobileBillResult;

  /**
   * Null until the subclass setter stores a value; getViewModel only reads it.
   */
  @Bindable
  protected MobileBillViewModel mViewModel;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its observed-field tracking from
   * it.
   */
  protected ActivityMobileBillResultListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlMobileBillResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMobileBillResult = rlMobileBillResult;
  }

  /**
   * The concrete subclass implements this and fills mViewModel.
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
   * Default-component inflate; when attachToRoot is false, root only contributes layout params.
   */
  @NonNull
  public static ActivityMobileBillResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_mobile_bill_result_list and returns the binding the library
    // creates for it.
    return ViewDataBinding.<ActivityMobileBillResultListBinding>inflateInternal(inflater, R.layout.activity_mobile_bill_result_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static ActivityMobileBillResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileBillResultListBinding>inflateInternal(inflater, R.layout.activity_mobile_bill_result_list, null, false, component);
  }

  /**
   * For views already inflated from this layout; uses the default component.
   */
  public static ActivityMobileBillResultListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMobileBillResultListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding class by layout id, so the cast holds only for a view from
    // activity_mobile_bill_result_list.
    return (ActivityMobileBillResultListBinding)bind(component, view, R.layout.activity_mobile_bill_result_list);
  }
}
