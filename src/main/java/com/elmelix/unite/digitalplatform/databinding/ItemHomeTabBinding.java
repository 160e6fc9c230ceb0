package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel;

/**
 * Binding for R.layout.item_home_tab, the bottom tab bar of the home screen.
 */
public abstract class ItemHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final View fhdRed;

  @NonNull
  public final LinearLayout tabDelivery;

  @NonNull
  public final LinearLayout tabMine;

  @NonNull
  public final LinearLayout tabPickup;

  @NonNull
  public final LinearLayout tabWorkPanel;

  @NonNull
  public final TextView tvMessageCount;

  @Bindable
  protected NavigationViewModel mToolbarViewModel;

  protected ItemHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fhdRed, LinearLayout tabDelivery, LinearLayout tabMine, LinearLayout tabPickup,
      LinearLayout tabWorkPanel, TextView tvMessageCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fhdRed = fhdRed;
    this.tabDelivery = tabDelivery;
    this.tabMine = tabMine;
    this.tabPickup = tabPickup;
    this.tabWorkPanel = tabWorkPanel;
    this.tvMessageCount = tvMessageCount;
  }

  public abstract void setToolbarViewModel(@Nullable NavigationViewModel toolbarViewModel);

  @Nullable
  public NavigationViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeTabBinding>inflateInternal(inflater, R.layout.item_home_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeTabBinding>inflateInternal(inflater, R.layout.item_home_tab, null, false, component);
  }

  @NonNull
  public static ItemHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeTabBinding)bind(component, view, R.layout.item_home_tab);
  }
}
