package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;

public abstract class ItemLaunchBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final TextView tvLeft;

  @Bindable
  protected BottomViewModel mBottomViewModel;

  protected ItemLaunchBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeft, Button btnMiddle, Button btnRight, TextView tvLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnMiddle = btnMiddle;
    this.btnRight = btnRight;
    this.tvLeft = tvLeft;
  }

  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLaunchBottomBinding>inflateInternal(inflater, R.layout.item_launch_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLaunchBottomBinding>inflateInternal(inflater, R.layout.item_launch_bottom, null, false, component);
  }

  public static ItemLaunchBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLaunchBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLaunchBottomBinding)bind(component, view, R.layout.item_launch_bottom);
  }
}
