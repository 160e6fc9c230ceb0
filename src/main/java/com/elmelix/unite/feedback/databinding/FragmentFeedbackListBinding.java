/*
 * Gives typed access to the fragment_feedback_list layout: a pull-to-refresh list, a no-data
 * panel, and two bindable values, the list view model and a recycler adapter. Every static inflate
 * and bind method routes to the ViewDataBinding helpers with the fragment_feedback_list layout id.
 * The default binding component is used when none is given. The concrete subclass implements both
 * setters, while the getters return the stored fields.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel;

public abstract class FragmentFeedbackListBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshRecyclerView feedbackList;

  @NonNull
  public final LinearLayout layoutNoData;

  /**
   * The binding reads this view model for visibility, list contents and the no-data click; it is
   * null until setFragViewModel is called.
   */
  @Bindable
  protected FeedbackListViewModel mFragViewModel;

  /**
   * Adapter passed to the list together with the view model's items; it may be null.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will watch.
   */
  protected FragmentFeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshRecyclerView feedbackList, LinearLayout layoutNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackList = feedbackList;
    this.layoutNoData = layoutNoData;
  }

  public abstract void setFragViewModel(@Nullable FeedbackListViewModel fragViewModel);

  @Nullable
  public FeedbackListViewModel getFragViewModel() {
    return mFragViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_list, null, false, component);
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot ) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot , @Nullable Object component) {
    // With attachToRoot false, root serves only as the parent during inflation and the new root is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_list, root, attachToRoot , component);
  }

  @NonNull
  public static FragmentFeedbackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_feedback_list.
    return (FragmentFeedbackListBinding)bind(component, view, R.layout.fragment_feedback_list);
  }
}
