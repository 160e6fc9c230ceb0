/*
 * Exposes the top bar and the ViewPager of the activity_business_card layout as fields, and
 * provides static inflate and bind factories for that layout. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one. Those overloads then
 * inflate the layout or bind an existing view through ViewDataBinding, using the layout id.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityBusinessCardBinding extends ViewDataBinding {
  @NonNull
  public final View topbar;

  @NonNull
  public final ViewPager vpFragmentContainer;

  /**
   * Fields are filled once here and are final, so a binding always refers to the same views;
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ActivityBusinessCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topbar, ViewPager vpFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topbar = topbar;
    this.vpFragmentContainer = vpFragmentContainer;
  }

  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated hierarchy without a parent.
    return ViewDataBinding.<ActivityBusinessCardBinding>inflateInternal(inflater, R.layout.activity_business_card, null, false, component);
  }

  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessCardBinding>inflateInternal(inflater, R.layout.activity_business_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast to this layout's type.
    return (ActivityBusinessCardBinding)bind(component, view, R.layout.activity_business_card);
  }
}
