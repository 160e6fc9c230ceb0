package com.elmelix.next.funintroduce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

/**
 * Binding for activity_funintroduce_list. It holds the view model and adapter variables plus the
 * no-data layout, list, top bar and placeholder.
 */
public abstract class ActivityFunintroduceListBinding extends ViewDataBinding {
  @Bindable
  protected FunIntroduceListViewModel mViewModel;

  /**
   * A binding variable: assigning it makes the next rebind set it on recyclerView.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Its visibility follows viewModel.nodata.
   */
  public final LinearLayout layoutNoData;

  public final RecyclerView recyclerView;

  /**
   * Declared as plain View; callers cast it to the concrete top bar.
   */
  public final View topbar;

  public final View vPlaceholder;

  protected ActivityFunintroduceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutNoData, RecyclerView recyclerView, View topbar,
      View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoData = layoutNoData;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewModel(@Nullable FunIntroduceListViewModel viewModel);

  @Nullable
  public FunIntroduceListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  /**
   * This is null until setAdapter runs; FunIntroduceListActivity sets it in initView before
   * reading it back.
   */
  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @NonNull
  @Deprecated
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate: the view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityFunintroduceListBinding>inflateInternal(inflater, R.layout.activity_funintroduce_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @NonNull
  @Deprecated
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means layout params on the XML root are not applied.
    return ViewDataBinding.<ActivityFunintroduceListBinding>inflateInternal(inflater, R.layout.activity_funintroduce_list, null, false, component);
  }

  public static ActivityFunintroduceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @Deprecated
  public static ActivityFunintroduceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_funintroduce_list layout, because the result is
    // cast to this type.
    return (ActivityFunintroduceListBinding)bind(component, view, R.layout.activity_funintroduce_list);
  }
}
