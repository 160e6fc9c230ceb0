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

/**
 * Binding for R.layout.item_launch_bottom. The view fields are fixed at construction; the bindable variables are
 * set later and may be null.
 */
public abstract class ItemLaunchBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final Button btnRight;

  @Bindable
  protected BottomViewModel mBottomViewModel;

  protected ItemLaunchBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLeft, Button btnMiddle, Button btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnMiddle = btnMiddle;
    this.btnRight = btnRight;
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

  @Deprecated
  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLaunchBottomBinding>inflateInternal(inflater, R.layout.item_launch_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLaunchBottomBinding>inflateInternal(inflater, R.layout.item_launch_bottom, null, false, component);
  }

  @NonNull
  public static ItemLaunchBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLaunchBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLaunchBottomBinding)bind(component, view, R.layout.item_launch_bottom);
  }
}
