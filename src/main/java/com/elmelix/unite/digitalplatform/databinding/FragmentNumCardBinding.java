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
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.NumCardVm;

/**
 * Binding for R.layout.fragment_num_card: the employee-number code image of NumCardVm.empNoObservable.
 */
public abstract class FragmentNumCardBinding extends ViewDataBinding {
  @Bindable
  protected NumCardVm mViewModel;

  protected FragmentNumCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NumCardVm viewModel);

  @Nullable
  public NumCardVm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNumCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNumCardBinding>inflateInternal(inflater, R.layout.fragment_num_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNumCardBinding>inflateInternal(inflater, R.layout.fragment_num_card, null, false, component);
  }

  public static FragmentNumCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNumCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNumCardBinding)bind(component, view, R.layout.fragment_num_card);
  }
}
