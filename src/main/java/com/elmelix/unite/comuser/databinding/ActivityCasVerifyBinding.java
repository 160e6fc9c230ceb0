/*
 * Abstract data-binding class for the layout activity_cas_verify. The constructor receives the
 * layout's child views and keeps them in final fields. Two bindable variables, a
 * NewCasCodeVerifyVM and a View, are read through getters and assigned through abstract setters. A
 * concrete subclass must implement those setters. The static inflate and bind methods create an
 * instance, passing DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.elmelix.unite.comuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comuser.R;
import com.elmelix.user.cas.ui.widget.PwdInputView;
import com.elmelix.user.cas.vm.NewCasCodeVerifyVM;

public abstract class ActivityCasVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeVerifyEtSmsCode;

  @NonNull
  public final TextView codeVerifyReminder;

  @NonNull
  public final TextView codeVerifyTvNext;

  @NonNull
  public final TextView codeVerifyTvSendSmsCode;

  @NonNull
  public final TextView confirm;

  /**
   * Typed as a plain View, not a TextView, so only generic View methods are available on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PwdInputView pwdInput;

  @NonNull
  public final TextView tvPhoneAfter;

  @NonNull
  public final TextView tvPhoneBefore;

  /**
   * Only the subclass's setViewModel writes this field. getViewModel returns null until that has
   * been called.
   */
  @Bindable
  protected NewCasCodeVerifyVM mViewModel;

  /**
   * Assigned only through setView. getView returns null until then.
   */
  @Bindable
  protected View mView;

  /**
   * The child views must be passed in this parameter order, because each argument is stored in the
   * field of the matching position.
   */
  protected ActivityCasVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeVerifyEtSmsCode, TextView codeVerifyReminder, TextView codeVerifyTvNext,
      TextView codeVerifyTvSendSmsCode, TextView confirm, View line, PwdInputView pwdInput,
      TextView tvPhoneAfter, TextView tvPhoneBefore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeVerifyEtSmsCode = codeVerifyEtSmsCode;
    this.codeVerifyReminder = codeVerifyReminder;
    this.codeVerifyTvNext = codeVerifyTvNext;
    this.codeVerifyTvSendSmsCode = codeVerifyTvSendSmsCode;
    this.confirm = confirm;
    this.line = line;
    this.pwdInput = pwdInput;
    this.tvPhoneAfter = tvPhoneAfter;
    this.tvPhoneBefore = tvPhoneBefore;
  }

  public abstract void setViewModel(@Nullable NewCasCodeVerifyVM viewModel);

  @Nullable
  public NewCasCodeVerifyVM getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityCasVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCasVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCasVerifyBinding>inflateInternal(inflater, R.layout.activity_cas_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCasVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCasVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters come from the layout file alone, and the
    // view is not attached anywhere.
    return ViewDataBinding.<ActivityCasVerifyBinding>inflateInternal(inflater, R.layout.activity_cas_verify, null, false, component);
  }

  public static ActivityCasVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCasVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_cas_verify.
    return (ActivityCasVerifyBinding)bind(component, view, R.layout.activity_cas_verify);
  }
}
