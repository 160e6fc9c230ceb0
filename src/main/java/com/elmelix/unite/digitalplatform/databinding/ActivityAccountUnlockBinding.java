/*
 * Exposes the views of the activity_account_unlock layout as typed fields and holds the
 * AccountUnlockVM that drives them. Every inflate overload ends in inflateInternal with that
 * layout id, and both bind overloads pass the view to the library's bind with the same id. Callers
 * obtain an instance this way and then call setViewModel, which a subclass implements by flagging
 * the model as changed and scheduling a rebind. getViewModel only returns the last stored value.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM;

public abstract class ActivityAccountUnlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountUnlockReasoCount;

  @NonNull
  public final TextView accountUnlockReasonTitle;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView editTxtNumber;

  @NonNull
  public final EditText textDescription;

  @Bindable
  protected AccountUnlockVM mViewModel;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount is the number of
   * observable slots the subclass watches, two for this layout.
   */
  protected ActivityAccountUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountUnlockReasoCount, TextView accountUnlockReasonTitle, Button btnConfirm,
      TextView editTxtNumber, EditText textDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountUnlockReasoCount = accountUnlockReasoCount;
    this.accountUnlockReasonTitle = accountUnlockReasonTitle;
    this.btnConfirm = btnConfirm;
    this.editTxtNumber = editTxtNumber;
    this.textDescription = textDescription;
  }

  /**
   * Besides storing the model, the implementation marks it dirty, notifies BR.viewModel and
   * requests a rebind, so views update on the next pass rather than at once.
   */
  public abstract void setViewModel(@Nullable AccountUnlockVM viewModel);

  @Nullable
  public AccountUnlockVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, then the two-argument form, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountUnlockBinding>inflateInternal(inflater, R.layout.activity_account_unlock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountUnlockBinding>inflateInternal(inflater, R.layout.activity_account_unlock, null, false, component);
  }

  /**
   * For a hierarchy that already exists; the result of bind is cast, so the view must come from
   * activity_account_unlock.
   */
  public static ActivityAccountUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountUnlockBinding)bind(component, view, R.layout.activity_account_unlock);
  }
}
