/*
 * Exposes the views of the activity_feedback_detail layout together with two bindable variables, a
 * FeedbackDetailViewModel and a BindingRecyclerViewAdapter. Their setters are abstract and left to
 * a subclass, while the getters here return the protected fields. Instances come from the static
 * inflate methods or from bind, all through ViewDataBinding with the activity_feedback_detail
 * layout id.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel;

public abstract class ActivityFeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  /**
   * getViewModel returns null until a value is stored in this field.
   */
  @Bindable
  protected FeedbackDetailViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Views arrive as constructor arguments and stay fixed in final fields, unlike the two
   * variables, which can change after construction.
   */
  protected ActivityFeedbackDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, RecyclerView recyclerView, View topbar, TextView tvContent,
      TextView tvDate, TextView tvEmptyTips, TextView tvReply, TextView tvTitle,
      TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvEmptyTips = tvEmptyTips;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  /**
   * Abstract, so the concrete subclass decides how a new view model is stored and applied to the
   * layout.
   */
  public abstract void setViewModel(@Nullable FeedbackDetailViewModel mViewModel);

  @Nullable
  public FeedbackDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel, and the annotation allows null to be passed.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter mAdapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot flags behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityFeedbackDetailBinding>inflateInternal(inflater, R.layout.activity_feedback_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached.
    return ViewDataBinding.<ActivityFeedbackDetailBinding>inflateInternal(inflater, R.layout.activity_feedback_detail, null, false, component);
  }

  public static ActivityFeedbackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view under the activity_feedback_detail layout id and casts the
    // result to this type.
    return (ActivityFeedbackDetailBinding)bind(component, view, R.layout.activity_feedback_detail);
  }
}
