/*
 * Declares the binding for R.layout.activity_update_digital_mobile: typed references to five views
 * plus two bindable variables, a View and an UpdateDigitalMobileVM. The setters are abstract, so a
 * subclass decides how a new value reaches the views, while the getters here return the stored
 * fields. Callers get an instance through the inflate or bind factories, which pass the default
 * component into ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM;

public abstract class ActivityUpdateDigitalMobileBinding extends ViewDataBinding {
  @Bindable
  protected View mView;

  /**
   * The getter reads this field and the subclass's setViewModel writes it; null is allowed and
   * means no view model is attached.
   */
  @Bindable
  protected UpdateDigitalMobileVM mViewModel;

  @NonNull
  public final RelativeLayout updateDigitalMobileRlTitle;

  @NonNull
  public final TextView updateDigitalMobileTvGetSmsCode;

  @NonNull
  public final TextView updateDigitalMobileTvReminder;

  @NonNull
  public final TextView updateDigitalMobileTvSmsCode;

  @NonNull
  public final View vPlaceholder;

  /**
   * The parent constructor receives _localFieldCount, which is the number of observable fields the
   * subclass can track.
   */
  protected ActivityUpdateDigitalMobileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout updateDigitalMobileRlTitle,
      TextView updateDigitalMobileTvGetSmsCode, TextView updateDigitalMobileTvReminder,
      TextView updateDigitalMobileTvSmsCode, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateDigitalMobileRlTitle = updateDigitalMobileRlTitle;
    this.updateDigitalMobileTvGetSmsCode = updateDigitalMobileTvGetSmsCode;
    this.updateDigitalMobileTvReminder = updateDigitalMobileTvReminder;
    this.updateDigitalMobileTvSmsCode = updateDigitalMobileTvSmsCode;
    this.vPlaceholder = vPlaceholder;
  }

  /**
   * In ActivityUpdateDigitalMobileBindingImpl this only stores the reference and requests no
   * rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * In ActivityUpdateDigitalMobileBindingImpl this stores the model, marks it dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable UpdateDigitalMobileVM viewModel);

  @Nullable
  public UpdateDigitalMobileVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUpdateDigitalMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateDigitalMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same inflation path as the other factories, only with this layout; attachToRoot
    // decides whether the inflated view is added to root.
    return ViewDataBinding.<ActivityUpdateDigitalMobileBinding>inflateInternal(inflater, R.layout.activity_update_digital_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateDigitalMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateDigitalMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateDigitalMobileBinding>inflateInternal(inflater, R.layout.activity_update_digital_mobile, null, false, component);
  }

  public static ActivityUpdateDigitalMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateDigitalMobileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for a view already inflated from this
    // layout.
    return (ActivityUpdateDigitalMobileBinding)bind(component, view, R.layout.activity_update_digital_mobile);
  }
}
