/*
 * Declares the binding for the fragment_msg_annount layout. It holds a pull-to-refresh list, an
 * empty-state image and a no-data container, plus two bindable variables, an adapter and an
 * AnnountViewModel, whose setters a subclass implements. The static inflate and bind methods all
 * resolve to that layout resource, and the shorter forms fill in the default binding component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel;

public abstract class FragmentMsgAnnountBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshRecyclerView annountList;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout layoutNoData;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected AnnountViewModel mFragViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the three views
   * arrive already cast from the mapped view array.
   */
  protected FragmentMsgAnnountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshRecyclerView annountList, ImageView ivEmpty, RelativeLayout layoutNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annountList = annountList;
    this.ivEmpty = ivEmpty;
    this.layoutNoData = layoutNoData;
  }

  /**
   * The concrete binding stores the adapter and marks it dirty so a rebind follows; the getter
   * below only returns the stored field.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public AnnountViewModel getFragViewModel() {
    return mFragViewModel;
  }

  public abstract void setFragViewModel(@Nullable AnnountViewModel viewModel);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgAnnountBinding>inflateInternal(inflater, R.layout.fragment_msg_annount, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgAnnountBinding>inflateInternal(inflater, R.layout.fragment_msg_annount, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component from DataBindingUtil, which is null
   * unless one has been set.
   */
  public static FragmentMsgAnnountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgAnnountBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for the view is cast to this type, so the view must come from
    // fragment_msg_annount.
    return (FragmentMsgAnnountBinding)bind(component, view, R.layout.fragment_msg_annount);
  }
}
