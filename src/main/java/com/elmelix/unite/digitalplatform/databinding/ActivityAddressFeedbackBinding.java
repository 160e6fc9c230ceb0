/*
 * Gives typed access to the views of the activity_address_feedback layout and holds two bindable
 * variables, a View and an AddressFeedbackVM. The layout's views are a RecyclerView, an
 * empty-state block with its image, a back image, a title and an OK button. The setters are
 * abstract and left to a subclass, and the getters return the last stored value. Every factory
 * resolves to inflateInternal or the library's bind with R.layout.activity_address_feedback.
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

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.vm.AddressFeedbackVM;

public abstract class ActivityAddressFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivAddressBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView rvAoi;

  @NonNull
  public final TextView tvChangePhoneTitle;

  /**
   * Bindable View variable; a subclass decides whether setting it refreshes anything.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected AddressFeedbackVM mViewModel;

  /**
   * Each view is passed in already found in the inflated tree and kept final for the binding's
   * life.
   */
  protected ActivityAddressFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnOk, ImageView ivAddressBack, ImageView ivEmpty,
      RelativeLayout layoutNoData, RecyclerView rvAoi, TextView tvChangePhoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivAddressBack = ivAddressBack;
    this.ivEmpty = ivEmpty;
    this.layoutNoData = layoutNoData;
    this.rvAoi = rvAoi;
    this.tvChangePhoneTitle = tvChangePhoneTitle;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable AddressFeedbackVM viewModel);

  @Nullable
  public AddressFeedbackVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddressFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressFeedbackBinding>inflateInternal(inflater, R.layout.activity_address_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddressFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressFeedbackBinding>inflateInternal(inflater, R.layout.activity_address_feedback, null, false, component);
  }

  public static ActivityAddressFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit component; the result of bind is cast, so the view must come from
   * activity_address_feedback.
   */
  @Deprecated
  public static ActivityAddressFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddressFeedbackBinding)bind(component, view, R.layout.activity_address_feedback);
  }
}
