/*
 * Gives typed access to the views of the activity_address_correction layout: a SmartRefreshLayout
 * around a RecyclerView, an empty-state block, a title, a back image and a submit button. It also
 * holds two bindable variables, a View and an AddressCorrectionVM. Instances come from the inflate
 * overloads, all of which end in inflateInternal with that layout id, or from bind on a hierarchy
 * already inflated from it. The setters are abstract, and the getters return whatever was last
 * stored.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.vm.AddressCorrectionVM;

public abstract class ActivityAddressCorrectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ImageView ivAddressBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvAddressCorrection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable View variable, set through setView or through setVariable with BR.view.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected AddressCorrectionVM mViewModel;

  /**
   * Views arrive already located in the inflated hierarchy; the fields are final, so they stay
   * fixed for the binding's lifetime.
   */
  protected ActivityAddressCorrectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSubmit, ImageView ivAddressBack, ImageView ivEmpty,
      RelativeLayout layoutNoData, SmartRefreshLayout layoutRefresh,
      RecyclerView rvAddressCorrection, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ivAddressBack = ivAddressBack;
    this.ivEmpty = ivEmpty;
    this.layoutNoData = layoutNoData;
    this.layoutRefresh = layoutRefresh;
    this.rvAddressCorrection = rvAddressCorrection;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation decides whether storing the View triggers any refresh.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable AddressCorrectionVM viewModel);

  @Nullable
  public AddressCorrectionVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddressCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressCorrectionBinding>inflateInternal(inflater, R.layout.activity_address_correction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddressCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressCorrectionBinding>inflateInternal(inflater, R.layout.activity_address_correction, null, false, component);
  }

  /**
   * For a hierarchy that already exists; the cast in the two-argument form assumes the view came
   * from activity_address_correction.
   */
  public static ActivityAddressCorrectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressCorrectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddressCorrectionBinding)bind(component, view, R.layout.activity_address_correction);
  }
}
