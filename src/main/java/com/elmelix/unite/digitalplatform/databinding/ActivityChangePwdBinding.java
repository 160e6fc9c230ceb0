/*
 * Exposes the named views of the activity_change_pwd layout, such as the original and new password
 * inputs, the reminder text and the placeholders, as final fields. It also declares two bindable
 * variables: a View and a ChangePwdVM. The getters here return the stored values. The setters are
 * abstract, so a subclass must store each value and schedule the rebinding. The static inflate and
 * bind overloads pass either DataBindingUtil's default component or a given component to
 * ViewDataBinding, always with this layout's id.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;

public abstract class ActivityChangePwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText changePwdEtOriginPwd;

  @NonNull
  public final LinearLayout changePwdLlNewPwd;

  @NonNull
  public final LinearLayout changePwdLlOriginPwd;

  @NonNull
  public final RelativeLayout changePwdRlTitle;

  @NonNull
  public final TextView changePwdTvReminder;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final View lineConfirm;

  @NonNull
  public final View vPlaceholder;

  /**
   * Holds the value last passed to setView. It stays null until a subclass setter stores one, and
   * getView returns it unchanged.
   */
  @Bindable
  protected View mView;

  /**
   * Holds the ChangePwdVM that the layout's expressions read. It stays null until setViewModel is
   * called.
   */
  @Bindable
  protected ChangePwdVM mViewModel;

  protected ActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText changePwdEtOriginPwd, LinearLayout changePwdLlNewPwd,
      LinearLayout changePwdLlOriginPwd, RelativeLayout changePwdRlTitle,
      TextView changePwdTvReminder, LinearLayout confirmLayout, EditText etNewPwd,
      View lineConfirm, View vPlaceholder) {
    // The base class reserves _localFieldCount observable slots before the view references are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.changePwdEtOriginPwd = changePwdEtOriginPwd;
    this.changePwdLlNewPwd = changePwdLlNewPwd;
    this.changePwdLlOriginPwd = changePwdLlOriginPwd;
    this.changePwdRlTitle = changePwdRlTitle;
    this.changePwdTvReminder = changePwdTvReminder;
    this.confirmLayout = confirmLayout;
    this.etNewPwd = etNewPwd;
    this.lineConfirm = lineConfirm;
    this.vPlaceholder = vPlaceholder;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Implementations are expected to store the value in mView, because getView only reads that
   * field.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public ChangePwdVM getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the value in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable ChangePwdVM viewModel);

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root view itself.
    return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, null, false, component);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root before the binding is
    // returned.
    return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_change_pwd and casts the result to this binding
    // type.
    return (ActivityChangePwdBinding)bind(component, view, R.layout.activity_change_pwd);
  }
}
