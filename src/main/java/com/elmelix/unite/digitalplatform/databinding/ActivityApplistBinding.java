/*
 * Declares the binding for the app list layout. It holds a cancel ImageView, a RecyclerView and a
 * tab bar, plus two bindable variables: an AppListViewModel and a BindingRecyclerViewAdapter.
 * Their setters are abstract and implemented by ActivityApplistBindingImpl. Each inflate overload
 * ends in ViewDataBinding.inflateInternal, and each bind overload ends in the inherited bind; all
 * of them use R.layout.activity_applist. The overloads without a component parameter pass
 * DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppListViewModel;

public abstract class ActivityApplistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RecyclerView recyclerAppList;

  @NonNull
  public final LinearLayout tabbar;

  /**
   * Written only by the subclass setters; the getter returns it as stored, and it may be null.
   */
  @Bindable
  protected AppListViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 1.
   */
  protected ActivityApplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, RecyclerView recyclerAppList, LinearLayout tabbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.recyclerAppList = recyclerAppList;
    this.tabbar = tabbar;
  }

  /**
   * The implementation stores the value, marks its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable AppListViewModel viewModel);

  @Nullable
  public AppListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; root may be null.
   */
  @NonNull
  public static ActivityApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the layout resource maps to this binding class.
    return (ActivityApplistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_applist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (ActivityApplistBinding)ViewDataBinding.<ActivityApplistBinding>inflateInternal(inflater, R.layout.activity_applist, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of inflating a new one.
   */
  public static ActivityApplistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplistBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static bind with this layout id and casts the result.
    return (ActivityApplistBinding)bind(component, view, R.layout.activity_applist);
  }
}
