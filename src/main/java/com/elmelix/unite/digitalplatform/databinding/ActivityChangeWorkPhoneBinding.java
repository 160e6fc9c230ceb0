/*
 * Declares the binding for the change-work-phone layout: six views become public fields, and a
 * view and a ChangeWorkPhoneVM are held as bindable variables. The static inflate and bind
 * factories all route to ViewDataBinding with R.layout.activity_change_work_phone, and the
 * concrete subclass supplies setView and setViewModel.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.phone.viewmodel.ChangeWorkPhoneVM;

public abstract class ActivityChangeWorkPhoneBinding extends ViewDataBinding {

  /**
   * Both variables are read here only through the getters; writing them is left to the subclass's
   * setter implementations.
   */
  @Bindable
  protected View mView;
  @Bindable
  protected ChangeWorkPhoneVM mViewModel;
  @NonNull
  public final TextView btChangePhoneComfirm;
  @NonNull
  public final EditText etChangePhoneSmscode;
  @NonNull
  public final EditText etChangePhoneWorkphone;
  @NonNull
  public final ImageView ivAreaManagerAllowanceBack;
  @NonNull
  public final TextView tvChangePhoneTitle;
  @NonNull
  public final TextView tvGetSmsCode;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the observable registrations the
   * subclass may use.
   */
  protected ActivityChangeWorkPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btChangePhoneComfirm, EditText etChangePhoneSmscode, EditText etChangePhoneWorkphone,
      ImageView ivAreaManagerAllowanceBack, TextView tvChangePhoneTitle, TextView tvGetSmsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangePhoneComfirm = btChangePhoneComfirm;
    this.etChangePhoneSmscode = etChangePhoneSmscode;
    this.etChangePhoneWorkphone = etChangePhoneWorkphone;
    this.ivAreaManagerAllowanceBack = ivAreaManagerAllowanceBack;
    this.tvChangePhoneTitle = tvChangePhoneTitle;
    this.tvGetSmsCode = tvGetSmsCode;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ChangeWorkPhoneVM ViewModel);

  @Nullable
  public ChangeWorkPhoneVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangeWorkPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which can be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeWorkPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeWorkPhoneBinding>inflateInternal(inflater, R.layout.activity_change_work_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeWorkPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so no container's layout params are applied
    // to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeWorkPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeWorkPhoneBinding>inflateInternal(inflater, R.layout.activity_change_work_phone, null, false, component);
  }

  @NonNull
  public static ActivityChangeWorkPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeWorkPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_change_work_phone layout.
    return (ActivityChangeWorkPhoneBinding)bind(component, view, R.layout.activity_change_work_phone);
  }
}
