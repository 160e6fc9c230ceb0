/*
 * Binds the activity_mobile_bill_search_upload layout, exposing its id-bearing RecyclerView
 * rlSearchExcel along with the shared viewModel and view variables.
 * ActivityMobileBillSearchUploadBindingImpl extends it, implements the setters and wires the
 * layout's button. The parent mobile-bill binding holds it as a contained binding. inflate
 * overloads end in inflateInternal with this layout id and a component, the default one when none
 * is given, and bind wraps an existing view.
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

public abstract class ActivityMobileBillSearchUploadBinding extends ViewDataBinding {
  /**
   * The layout's button has no public field here because it has no id; the implementation reaches
   * it only as a private bound view.
   */
  @NonNull
  public final RecyclerView rlSearchExcel;

  /**
   * Set by the implementation's setViewModel, which also marks it dirty and requests a rebind.
   */
  @Bindable
  protected MobileBillViewModel mViewModel;

  /**
   * Set by the implementation's setView, which only stores it.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount is forwarded to the base class; the implementation passes 0.
   */
  protected ActivityMobileBillSearchUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlSearchExcel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSearchExcel = rlSearchExcel;
  }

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
   * Default-component inflate; when attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static ActivityMobileBillSearchUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillSearchUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_mobile_bill_search_upload and returns the binding created for
    // that layout.
    return ViewDataBinding.<ActivityMobileBillSearchUploadBinding>inflateInternal(inflater, R.layout.activity_mobile_bill_search_upload, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the view is not attached and gets no container layout params.
   */
  @NonNull
  public static ActivityMobileBillSearchUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillSearchUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileBillSearchUploadBinding>inflateInternal(inflater, R.layout.activity_mobile_bill_search_upload, null, false, component);
  }

  /**
   * For views already inflated from this layout, with the default component filled in.
   */
  public static ActivityMobileBillSearchUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMobileBillSearchUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id drives which binding class the base bind returns, so the cast needs a view of
    // this layout.
    return (ActivityMobileBillSearchUploadBinding)bind(component, view, R.layout.activity_mobile_bill_search_upload);
  }
}
