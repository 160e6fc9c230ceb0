/*
 * Exposes the tvLogin TextView of the fragment_printer_connect layout and holds two bound
 * variables, a LaunchSettingVM and a BottomViewModel, each with an abstract setter and a plain
 * getter. The setters are implemented by a subclass, which records which variable changed so the
 * layout can refresh; the getters only return the last stored value. Static factories inflate the
 * layout or bind an existing view, all resolving to R.layout.fragment_printer_connect.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public abstract class FragmentPrinterConnectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLogin;

  /**
   * Null until setViewModel runs; the subclass's setter writes this field before scheduling a
   * rebind.
   */
  @Bindable
  protected LaunchSettingVM mViewModel;

  /**
   * Kept apart from mViewModel so the two can be replaced independently; each setter touches only
   * its own field.
   */
  @Bindable
  protected BottomViewModel mBottomViewModel;

  protected FragmentPrinterConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLogin = tvLogin;
  }

  public abstract void setViewModel(@Nullable LaunchSettingVM viewModel);

  @Nullable
  public LaunchSettingVM getViewModel() {
    return mViewModel;
  }

  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete subclass instance the library maps to this layout id, built with the
    // given component.
    return ViewDataBinding.<FragmentPrinterConnectBinding>inflateInternal(inflater, R.layout.fragment_printer_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterConnectBinding>inflateInternal(inflater, R.layout.fragment_printer_connect, null, false, component);
  }

  public static FragmentPrinterConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_printer_connect; the cast relies on that layout
    // id.
    return (FragmentPrinterConnectBinding)bind(component, view, R.layout.fragment_printer_connect);
  }
}
