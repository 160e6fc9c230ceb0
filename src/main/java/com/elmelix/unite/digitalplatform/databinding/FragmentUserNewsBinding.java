/*
 * Typed handle for the fragment_user_news layout, exposing the PullLoadMoreRecyclerView at
 * prvTaskList. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_user_news. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so callers get instances from
 * these static methods rather than with new.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

public abstract class FragmentUserNewsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it always refers to the list view of the tree
   * this binding was made for.
   */
  @NonNull
  public final PullLoadMoreRecyclerView prvTaskList;

  protected FragmentUserNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullLoadMoreRecyclerView prvTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prvTaskList = prvTaskList;
  }

  @NonNull
  public static FragmentUserNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new root view is left
    // unattached.
    return ViewDataBinding.<FragmentUserNewsBinding>inflateInternal(inflater, R.layout.fragment_user_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root view gets no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentUserNewsBinding>inflateInternal(inflater, R.layout.fragment_user_news, null, false, component);
  }

  public static FragmentUserNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view's layout is fragment_user_news.
    return (FragmentUserNewsBinding)bind(component, view, R.layout.fragment_user_news);
  }
}
