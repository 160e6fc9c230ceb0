/*
 * Declares the bind-user layout's binding, which holds a single FrameLayout container and no
 * bindable variables. Each inflate and bind overload uses R.layout.activity_bind_user. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityBindUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityBindUserFlContainer;

  /**
   * The subclass supplies the container view, which is stored as a final field.
   */
  protected ActivityBindUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityBindUserFlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBindUserFlContainer = activityBindUserFlContainer;
  }

  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when this layout resource maps to this binding class.
    return (ActivityBindUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller must add the root view.
    return (ActivityBindUserBinding)ViewDataBinding.<ActivityBindUserBinding>inflateInternal(inflater, R.layout.activity_bind_user, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of inflating a new one.
   */
  public static ActivityBindUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static bind with this layout id and casts the result.
    return (ActivityBindUserBinding)bind(component, view, R.layout.activity_bind_user);
  }
}
