/*
 * Declares the typed binding for item_body_entrance, exposing two ImageViews, a TextView and two
 * RelativeLayouts, plus one bindable variable holding a MultiRecycleItemViewModel. Instances come
 * from the static inflate overloads or from bind on an inflated root; both resolve
 * R.layout.item_body_entrance. How the model reaches the views is left to the concrete subclass,
 * which implements setViewModel.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.MultiRecycleItemViewModel;

public abstract class ItemBodyEntranceBinding extends ViewDataBinding {
  /**
   * All five view fields are final and set once in the constructor.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlIconLayout;

  @Bindable
  protected MultiRecycleItemViewModel mViewModel;

  protected ItemBodyEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView iconClose, TextView redDot, RelativeLayout rl,
      RelativeLayout rlIconLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconClose = iconClose;
    this.redDot = redDot;
    this.rl = rl;
    this.rlIconLayout = rlIconLayout;
  }

  /**
   * Abstract, so each concrete subclass decides how the model is stored and applied; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable MultiRecycleItemViewModel viewModel);

  @Nullable
  public MultiRecycleItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBodyEntranceBinding>inflateInternal(inflater, R.layout.item_body_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, returning a detached root.
    return ViewDataBinding.<ItemBodyEntranceBinding>inflateInternal(inflater, R.layout.item_body_entrance, null, false, component);
  }

  public static ItemBodyEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBodyEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses item_body_entrance's layout id; the result is cast to this type.
    return (ItemBodyEntranceBinding)bind(component, view, R.layout.item_body_entrance);
  }
}
