/*
 * Gives typed access to the single PullLoadMoreRecyclerView in the fragment_pd_system_message
 * layout, with static factories that inflate that layout or bind a view already built from it; no
 * variables are bound, so the view field is the only state.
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

public abstract class FragmentPdSystemMessageBinding extends ViewDataBinding {
  @NonNull
  public final PullLoadMoreRecyclerView pdSystemMessages;

  protected FragmentPdSystemMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PullLoadMoreRecyclerView pdSystemMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdSystemMessages = pdSystemMessages;
  }

  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent, which is null
    // unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdSystemMessageBinding>inflateInternal(inflater, R.layout.fragment_pd_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller is responsible for adding the
    // returned root view to a hierarchy.
    return ViewDataBinding.<FragmentPdSystemMessageBinding>inflateInternal(inflater, R.layout.fragment_pd_system_message, null, false, component);
  }

  public static FragmentPdSystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdSystemMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_pd_system_message.
    return (FragmentPdSystemMessageBinding)bind(component, view, R.layout.fragment_pd_system_message);
  }
}
