/*
 * Declares the binding type for the activity_usual_phone layout. It holds six view references from
 * that layout, two bindable variables (a View and a UsualPhoneVM), and static factories that
 * either inflate the layout or attach to a view that is already inflated. The setters are
 * abstract, so the subclass decides how a variable change reaches the views; the getters here just
 * return the stored fields. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_usual_phone, which pick the concrete binding for
 * that layout.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.phone.viewmodel.UsualPhoneVM;

public abstract class ActivityUsualPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView btChangePhoneCancle;

  @NonNull
  public final TextView btChangePhoneComfirm;

  @NonNull
  public final ImageView ivAreaManagerAllowanceBack;

  @NonNull
  public final TextView tvChangePhoneTitle;

  @NonNull
  public final TextView tvUsualCode;

  @NonNull
  public final TextView tvUsualPhone;

  @Bindable
  protected View mView;

  @Bindable
  protected UsualPhoneVM mViewModel;

  /**
   * The subclass passes views it has already located in the inflated hierarchy; _localFieldCount
   * sizes the table of observed fields that ViewDataBinding keeps for this binding.
   */
  protected ActivityUsualPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btChangePhoneCancle, TextView btChangePhoneComfirm, ImageView ivAreaManagerAllowanceBack,
      TextView tvChangePhoneTitle, TextView tvUsualCode, TextView tvUsualPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangePhoneCancle = btChangePhoneCancle;
    this.btChangePhoneComfirm = btChangePhoneComfirm;
    this.ivAreaManagerAllowanceBack = ivAreaManagerAllowanceBack;
    this.tvChangePhoneTitle = tvChangePhoneTitle;
    this.tvUsualCode = tvUsualCode;
    this.tvUsualPhone = tvUsualPhone;
  }

  /**
   * Implementations decide whether storing the view also schedules a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable UsualPhoneVM viewModel);

  @Nullable
  public UsualPhoneVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUsualPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsualPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUsualPhoneBinding>inflateInternal(inflater, R.layout.activity_usual_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsualPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsualPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy, so the caller must add
    // the binding's root to a container itself.
    return ViewDataBinding.<ActivityUsualPhoneBinding>inflateInternal(inflater, R.layout.activity_usual_phone, null, false, component);
  }

  public static ActivityUsualPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsualPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_usual_phone, because
    // ViewDataBinding.bind looks up the binding registered for that layout id.
    return (ActivityUsualPhoneBinding)bind(component, view, R.layout.activity_usual_phone);
  }
}
