package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM;

public abstract class FragmentNewEmpBinding extends ViewDataBinding {
  @Bindable
  protected LaunchSettingVM mLaunchSettingVM;

  @Bindable
  protected NewEmpVM mNewEmpVM;

  protected FragmentNewEmpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLaunchSettingVM(@Nullable LaunchSettingVM launchSettingVM);

  @Nullable
  public LaunchSettingVM getLaunchSettingVM() {
    return mLaunchSettingVM;
  }

  public abstract void setNewEmpVM(@Nullable NewEmpVM newEmpVM);

  @Nullable
  public NewEmpVM getNewEmpVM() {
    return mNewEmpVM;
  }

  @NonNull
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewEmpBinding>inflateInternal(inflater, R.layout.fragment_new_emp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewEmpBinding>inflateInternal(inflater, R.layout.fragment_new_emp, null, false, component);
  }

  public static FragmentNewEmpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewEmpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewEmpBinding)bind(component, view, R.layout.fragment_new_emp);
  }
}
