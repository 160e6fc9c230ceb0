/*
 * Describes the fragment_welcome_page layout: two views exposed as fields, topLayout and tvLogin,
 * and a BottomViewModel variable. Static factories inflate that layout through
 * ViewDataBinding.inflateInternal or attach to an existing view through bind. Both supply the
 * default component when none is passed. The concrete subclass implements setBottomViewModel,
 * which passes the model on to an included layout and schedules a rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;

public abstract class FragmentWelcomePageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected BottomViewModel mBottomViewModel;

  /**
   * The local field count given to ViewDataBinding sets how many observable fields can be
   * registered; the subclass passes zero.
   */
  protected FragmentWelcomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topLayout, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.tvLogin = tvLogin;
  }

  /**
   * Accepts null; the model is stored and handed on during the next executeBindings.
   */
  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomePageBinding>inflateInternal(inflater, R.layout.fragment_welcome_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentWelcomePageBinding>inflateInternal(inflater, R.layout.fragment_welcome_page, null, false, component);
  }

  public static FragmentWelcomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by the fragment_welcome_page layout id; the cast holds only for views of that layout.
    return (FragmentWelcomePageBinding)bind(component, view, R.layout.fragment_welcome_page);
  }
}
