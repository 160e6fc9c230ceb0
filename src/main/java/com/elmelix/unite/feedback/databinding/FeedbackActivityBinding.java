/*
 * Gives typed access to the views of the feedback_activity layout plus one bindable click
 * listener. Every static inflate and bind method ends in the ViewDataBinding inflateInternal or
 * bind helper with the feedback_activity layout id. When the caller gives no binding component,
 * the default one is passed. The concrete subclass supplies setClick, and getClick returns
 * whatever was last stored in mClick.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.listener.FeedbackClickListener;

public abstract class FeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowTemp;

  @NonNull
  public final ImageView imageUnread;

  @NonNull
  public final ImageView ivCommonAnswer;

  @NonNull
  public final ImageView ivCommonContact;

  @NonNull
  public final ImageView ivHardwareProblem;

  @NonNull
  public final ImageView ivOtherAdvice;

  @NonNull
  public final ImageView ivSendReceive;

  @NonNull
  public final ImageView textview00;

  @NonNull
  public final View vPlaceholder;

  /**
   * Listener behind the layout's clicks; it may be null, and getClick returns null until setClick
   * has stored a value.
   */
  @Bindable
  protected FeedbackClickListener mClick;

  /**
   * Each view argument is stored unchanged in its final field; _localFieldCount goes to the base
   * class as the number of observable slots the subclass will register.
   */
  protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowTemp, ImageView imageUnread, ImageView ivCommonAnswer,
      ImageView ivCommonContact, ImageView ivHardwareProblem, ImageView ivOtherAdvice,
      ImageView ivSendReceive, ImageView textview00, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowTemp = arrowTemp;
    this.imageUnread = imageUnread;
    this.ivCommonAnswer = ivCommonAnswer;
    this.ivCommonContact = ivCommonContact;
    this.ivHardwareProblem = ivHardwareProblem;
    this.ivOtherAdvice = ivOtherAdvice;
    this.ivSendReceive = ivSendReceive;
    this.textview00 = textview00;
    this.vPlaceholder = vPlaceholder;
  }

  /**
   * Implementations store the listener and schedule a rebind; null is accepted.
   */
  public abstract void setClick(@Nullable FeedbackClickListener click);

  @Nullable
  public FeedbackClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back unattached to any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feedback_activity, null, false, component);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root serves only as the
    // parent during inflation.
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // feedback_activity.
    return (FeedbackActivityBinding)bind(component, view, R.layout.feedback_activity);
  }
}
