/*
 * Describes the fragment_verification_id layout: two EditText fields open to callers and an
 * IdCardVerifyViewModel variable held for binding. The static factories either inflate that layout
 * through ViewDataBinding.inflateInternal or attach to a view already inflated through bind.
 * Either way they fill in the default binding component when the caller passes none. Subclasses
 * supply setViewModel, which is where storing a new model turns into a scheduled rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel;

public abstract class FragmentVerificationIdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmpnum;

  @NonNull
  public final EditText etId;

  @Bindable
  protected IdCardVerifyViewModel mViewModel;

  /**
   * The local field count is handed to ViewDataBinding, which sizes the slots later used to
   * observe fields of the bound model.
   */
  protected FragmentVerificationIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmpnum, EditText etId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmpnum = etEmpnum;
    this.etId = etId;
  }

  /**
   * Null is accepted; the implementation stores it and still schedules a rebind.
   */
  public abstract void setViewModel(@Nullable IdCardVerifyViewModel viewModel);

  @Nullable
  public IdCardVerifyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationIdBinding>inflateInternal(inflater, R.layout.fragment_verification_id, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // must place it.
    return ViewDataBinding.<FragmentVerificationIdBinding>inflateInternal(inflater, R.layout.fragment_verification_id, null, false, component);
  }

  public static FragmentVerificationIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationIdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the fragment_verification_id layout id; the cast holds only when the view came
    // from that layout.
    return (FragmentVerificationIdBinding)bind(component, view, R.layout.fragment_verification_id);
  }
}
