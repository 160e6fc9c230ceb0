/*
 * Declares the confirm button text, back icon and work-phone list of the phone-confirm layout,
 * plus bindable View and PhoneConfirmVM variables. The static inflate and bind overloads resolve
 * against R.layout.activity_phone_confirm and cast the result to this type. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). Subclasses implement both
 * setters, and the getters return the protected fields those setters fill.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.phone.viewmodel.PhoneConfirmVM;

public abstract class ActivityPhoneConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView btChangePhoneComfirm;

  @NonNull
  public final ImageView ivAreaManagerAllowanceBack;

  @NonNull
  public final ListView lvPhoneConfirmWorkphoneList;

  @Bindable
  protected View mView;

  @Bindable
  protected PhoneConfirmVM mViewModel;

  /**
   * Only stores the three views; the base class receives the component, the root and the count of
   * observable fields to track.
   */
  protected ActivityPhoneConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btChangePhoneComfirm, ImageView ivAreaManagerAllowanceBack,
      ListView lvPhoneConfirmWorkphoneList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangePhoneComfirm = btChangePhoneComfirm;
    this.ivAreaManagerAllowanceBack = ivAreaManagerAllowanceBack;
    this.lvPhoneConfirmWorkphoneList = lvPhoneConfirmWorkphoneList;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable PhoneConfirmVM viewModel);

  @Nullable
  public PhoneConfirmVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // Inflates detached: there is no parent and attachToRoot is false.
    return (ActivityPhoneConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_confirm, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    // Lets the caller choose the parent and whether the inflated root is attached to it.
    return (ActivityPhoneConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_confirm, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityPhoneConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneConfirmBinding bind(@NonNull View view, Object _bindingComponent) {
    // Binds a hierarchy already inflated from activity_phone_confirm instead of inflating a new
    // one.
    return (ActivityPhoneConfirmBinding)bind(_bindingComponent, view, R.layout.activity_phone_confirm);
  }
}
