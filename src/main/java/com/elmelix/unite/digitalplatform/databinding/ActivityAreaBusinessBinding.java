/*
 * Declares the binding for the area business layout: a back ImageView and three RecyclerViews,
 * with no bindable variables. Callers reach the views only through the public final fields. Each
 * inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload ends in the
 * inherited bind; all of them use R.layout.activity_area_business. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityAreaBusinessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAreaManagerAllowanceBack;

  @NonNull
  public final RecyclerView rvAreaManagerComplaint;

  @NonNull
  public final RecyclerView rvAreaManagerCount;

  @NonNull
  public final RecyclerView rvAreaManagerTime;

  /**
   * The subclass passes the four views in this parameter order; each is stored once and never
   * reassigned.
   */
  protected ActivityAreaBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAreaManagerAllowanceBack, RecyclerView rvAreaManagerComplaint,
      RecyclerView rvAreaManagerCount, RecyclerView rvAreaManagerTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAreaManagerAllowanceBack = ivAreaManagerAllowanceBack;
    this.rvAreaManagerComplaint = rvAreaManagerComplaint;
    this.rvAreaManagerCount = rvAreaManagerCount;
    this.rvAreaManagerTime = rvAreaManagerTime;
  }

  @NonNull
  public static ActivityAreaBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAreaBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when this layout resource maps to this binding class.
    return (ActivityAreaBusinessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_area_business, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAreaBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAreaBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view.
    return (ActivityAreaBusinessBinding)ViewDataBinding.<ActivityAreaBusinessBinding>inflateInternal(inflater, R.layout.activity_area_business, null, false, component);
  }

  /**
   * Binds to a view that is already inflated.
   */
  public static ActivityAreaBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAreaBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static bind with this layout id and casts the result.
    return (ActivityAreaBusinessBinding)bind(component, view, R.layout.activity_area_business);
  }
}
