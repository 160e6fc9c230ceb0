/*
 * Declares the views and the model variable for the feedback detail row layout, and offers inflate
 * and bind factories. The concrete subclass receives the views through the protected constructor
 * and supplies setItemmodel. Each overload without a component argument substitutes
 * DataBindingUtil.getDefaultComponent(). Every inflate path ends in inflateInternal, and every
 * bind path ends in bind, with R.layout.view_item_feedback_detail.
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

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.FeedbackDetailItemModel;

public abstract class ViewItemFeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  /**
   * Kept here so getItemmodel can return it; the subclass's setItemmodel writes it before
   * requesting a rebind.
   */
  @Bindable
  protected FeedbackDetailItemModel mItemmodel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass shown
   * passes 0.
   */
  protected ViewItemFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvContent, TextView tvDate, TextView tvTitle, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  public abstract void setItemmodel(@Nullable FeedbackDetailItemModel itemmodel);

  @Nullable
  public FeedbackDetailItemModel getItemmodel() {
    return mItemmodel;
  }

  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ViewItemFeedbackDetailBinding>inflateInternal(inflater, R.layout.view_item_feedback_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ViewItemFeedbackDetailBinding>inflateInternal(inflater, R.layout.view_item_feedback_detail, null, false, component);
  }

  public static ViewItemFeedbackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemFeedbackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the binding found for it belongs to
    // view_item_feedback_detail.
    return (ViewItemFeedbackDetailBinding)bind(component, view, R.layout.view_item_feedback_detail);
  }
}
