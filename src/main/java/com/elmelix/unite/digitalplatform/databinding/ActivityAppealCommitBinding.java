/*
 * Declares the typed view fields and the view-model slot for the appeal commit layout. It also
 * offers static inflate and bind entry points that hand the layout resource to ViewDataBinding.
 * Pushing mVm into the views is left to a subclass that implements setVm.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.appeal.AppealViewModel;

public abstract class ActivityAppealCommitBinding extends ViewDataBinding {
  @NonNull
  public final TextView appealTipsTv;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final EditText inputPhoneNumberEt;

  @NonNull
  public final View toolbar;

  /**
   * Set only through setVm. getVm returns it, and it is null until a view model is bound.
   */
  @Bindable
  protected AppealViewModel mVm;

  /**
   * The views arrive already resolved. _localFieldCount is the number of observables the subclass
   * tracks.
   */
  protected ActivityAppealCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appealTipsTv, AppCompatButton btnSend, EditText inputPhoneNumberEt, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appealTipsTv = appealTipsTv;
    this.btnSend = btnSend;
    this.inputPhoneNumberEt = inputPhoneNumberEt;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable AppealViewModel vm);

  @Nullable
  public AppealViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAppealCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component, while the deprecated
    // ones accept an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppealCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppealCommitBinding>inflateInternal(inflater, R.layout.activity_appeal_commit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppealCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppealCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<ActivityAppealCommitBinding>inflateInternal(inflater, R.layout.activity_appeal_commit, null, false, component);
  }

  public static ActivityAppealCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppealCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.activity_appeal_commit tells the base class which binding type to build for the
    // existing view, and the result is cast to this class.
    return (ActivityAppealCommitBinding)bind(component, view, R.layout.activity_appeal_commit);
  }
}
