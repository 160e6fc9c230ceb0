/*
 * Declares the view handles and the two bindable variables of the notify-manager layout, together
 * with static factories that produce the binding. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_notify_manager and casts the
 * result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Subclasses implement setView and setViewModel, and the
 * getters return the protected fields that those setters fill.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel;

public abstract class ActivityNotifyManagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flyVolumeIcon;

  @NonNull
  public final ImageView ivUserVolume;

  @NonNull
  public final SeekBar seekbarVolume;

  @NonNull
  public final View vPlaceholder;

  @Bindable
  protected View mView;

  @Bindable
  protected NotifyManagerViewModel mViewModel;

  /**
   * Only stores the views it is given. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected ActivityNotifyManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flyVolumeIcon, ImageView ivUserVolume, SeekBar seekbarVolume, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flyVolumeIcon = flyVolumeIcon;
    this.ivUserVolume = ivUserVolume;
    this.seekbarVolume = seekbarVolume;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable NotifyManagerViewModel viewModel);

  @Nullable
  public NotifyManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // With a null parent and attachToRoot set to false, the layout is inflated without being
    // attached to any container.
    return (ActivityNotifyManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_notify_manager, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    // Same as the detached overload, except the caller decides the parent and whether the new view
    // is attached to it.
    return (ActivityNotifyManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_notify_manager, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityNotifyManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifyManagerBinding bind(@NonNull View view, Object _bindingComponent) {
    // Binds an existing view hierarchy already inflated from activity_notify_manager instead of
    // inflating a new one.
    return (ActivityNotifyManagerBinding)bind(_bindingComponent, view, R.layout.activity_notify_manager);
  }
}
