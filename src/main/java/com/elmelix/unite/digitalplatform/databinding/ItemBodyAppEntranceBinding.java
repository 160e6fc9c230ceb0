/*
 * Declares the typed binding for the item_body_app_entrance layout, exposing its root LinearLayout
 * and one bindable variable holding an AppRecycleItemViewModel. Instances come from the static
 * inflate or bind methods. A concrete subclass implements the setter and turns the model into view
 * updates, while the getter here only returns the stored value.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel;

public abstract class ItemBodyAppEntranceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlIconLayout;

  @Bindable
  protected AppRecycleItemViewModel mBodyRecycleItemViewModel;

  protected ItemBodyAppEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rlIconLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlIconLayout = rlIconLayout;
  }

  /**
   * In ItemBodyAppEntranceBindingImpl this stores the model, marks the binding dirty and schedules
   * a rebind; null is allowed.
   */
  public abstract void setBodyRecycleItemViewModel(
      @Nullable AppRecycleItemViewModel bodyRecycleItemViewModel);

  @Nullable
  public AppRecycleItemViewModel getBodyRecycleItemViewModel() {
    // Returns whatever was last stored, or null before any set call.
    return mBodyRecycleItemViewModel;
  }

  @NonNull
  public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBodyAppEntranceBinding>inflateInternal(inflater, R.layout.item_body_app_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and leaves the root detached.
    return ViewDataBinding.<ItemBodyAppEntranceBinding>inflateInternal(inflater, R.layout.item_body_app_entrance, null, false, component);
  }

  public static ItemBodyAppEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBodyAppEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_body_app_entrance, since that layout id drives the lookup; the
    // result is cast to this type.
    return (ItemBodyAppEntranceBinding)bind(component, view, R.layout.item_body_app_entrance);
  }
}
