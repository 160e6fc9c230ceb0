/*
 * Holds typed references to the views of the fragment_set_pwd_hk layout and a bound SetPwdVM, with
 * static factories that inflate that layout or attach to a view built from it. The input views,
 * labels, container layouts and btnSubmit are final and fixed at construction, so the owning
 * fragment reads them directly to wire listeners and read input. The view model is stored only
 * through setViewModel, which a concrete subclass implements; getViewModel returns the last value
 * or null.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM;

/**
 * Abstract because setViewModel is implemented elsewhere; the factories return that concrete
 * subclass.
 */
public abstract class FragmentSetPwdHkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clPwdNew;

  @NonNull
  public final ConstraintLayout clPwdNewAgain;

  @NonNull
  public final ConstraintLayout clSelectAreaCode;

  @NonNull
  public final ConstraintLayout clVerifyCode;

  /**
   * An EditText, so the typed phone number is read through getText; no listener is attached in
   * this class.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwdNew;

  /**
   * Declared as a TextView, unlike etPhone and etPwdNew, despite its prefix.
   */
  @NonNull
  public final TextView etSelectAreaCode;

  @NonNull
  public final ImageView ivPhoneOk;

  @NonNull
  public final ImageView ivSelectAreaCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwdNew;

  @NonNull
  public final TextView tvPwdNewAgain;

  @NonNull
  public final TextView tvSelectAreaCode;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final TextView tvVerifyGet;

  @NonNull
  public final View vPlaceholder;

  /**
   * Null until setViewModel is first called on the concrete subclass.
   */
  @Bindable
  protected SetPwdVM mViewModel;

  protected FragmentSetPwdHkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, ConstraintLayout clPhone, ConstraintLayout clPwdNew,
      ConstraintLayout clPwdNewAgain, ConstraintLayout clSelectAreaCode,
      ConstraintLayout clVerifyCode, EditText etPhone, EditText etPwdNew,
      TextView etSelectAreaCode, ImageView ivPhoneOk, ImageView ivSelectAreaCode,
      TextView tvPhone, TextView tvPwdNew, TextView tvPwdNewAgain, TextView tvSelectAreaCode,
      TextView tvVerify, TextView tvVerifyGet, View vPlaceholder) {
    // The local field count is forwarded unchanged; this class tracks no observable fields itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clPhone = clPhone;
    this.clPwdNew = clPwdNew;
    this.clPwdNewAgain = clPwdNewAgain;
    this.clSelectAreaCode = clSelectAreaCode;
    this.clVerifyCode = clVerifyCode;
    this.etPhone = etPhone;
    this.etPwdNew = etPwdNew;
    this.etSelectAreaCode = etSelectAreaCode;
    this.ivPhoneOk = ivPhoneOk;
    this.ivSelectAreaCode = ivSelectAreaCode;
    this.tvPhone = tvPhone;
    this.tvPwdNew = tvPwdNew;
    this.tvPwdNewAgain = tvPwdNewAgain;
    this.tvSelectAreaCode = tvSelectAreaCode;
    this.tvVerify = tvVerify;
    this.tvVerifyGet = tvVerifyGet;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewModel(@Nullable SetPwdVM viewModel);

  @Nullable
  public SetPwdVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetPwdHkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPwdHkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPwdHkBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_hk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdHkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPwdHkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view gets no layout parameters from a container; the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<FragmentSetPwdHkBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_hk, null, false, component);
  }

  public static FragmentSetPwdHkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPwdHkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_set_pwd_hk.
    return (FragmentSetPwdHkBinding)bind(component, view, R.layout.fragment_set_pwd_hk);
  }
}
