/*
 * Gives typed access to the views of the view_item_feedback_card layout, a single feedback card,
 * together with one bindable FeedbackItemModel. Every inflate and bind factory hands the
 * view_item_feedback_card layout id to the ViewDataBinding helpers. The default binding component
 * is used when none is supplied. Subclasses store the model through setItemmodel, and getItemmodel
 * returns whatever was stored last.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.FeedbackItemModel;

public abstract class ViewItemFeedbackCardBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlTitlelayout;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvUrgentFeedbackTitle;

  /**
   * Item shown by the card; null until setItemmodel is called.
   */
  @Bindable
  protected FeedbackItemModel mItemmodel;

  /**
   * Views are stored as received; _localFieldCount is the number of observable slots a subclass
   * will register.
   */
  protected ViewItemFeedbackCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, RelativeLayout rlTitlelayout, TextView tvFeedbackContent,
      TextView tvFeedbackTitle, TextView tvUrgentFeedbackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.rlTitlelayout = rlTitlelayout;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvUrgentFeedbackTitle = tvUrgentFeedbackTitle;
  }

  /**
   * Implementations store the model for the card to display; null is accepted.
   */
  public abstract void setItemmodel(@Nullable FeedbackItemModel itemmodel);

  @Nullable
  public FeedbackItemModel getItemmodel() {
    return mItemmodel;
  }

  @NonNull
  public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the card's root comes back unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_item_feedback_card, null, false, component);
  }

  @NonNull
  public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card's root is added to root; otherwise root serves only as the
    // parent during inflation.
    return ViewDataBinding.<ViewItemFeedbackCardBinding>inflateInternal(inflater, R.layout.view_item_feedback_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemFeedbackCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemFeedbackCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_item_feedback_card.
    return (ViewItemFeedbackCardBinding)bind(component, view, R.layout.view_item_feedback_card);
  }
}
