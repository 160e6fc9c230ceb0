/*
 * Declares the view references and the bindable mViewMoudel variable for the
 * activity_reply_feedback layout, plus the same static inflate and bind factories used by the
 * other bindings. setViewMoudel is left to a subclass. The subclass shown stores the value in
 * mViewMoudel, which getViewMoudel returns and the bindings read.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel;

/**
 * This is the generated binding class for the layout file activity_reply_feedback. It enables easy
 * access to the views that have IDs, and will automatically bind observable data to the
 * views.
 *
 * @see androidx.databinding.DataBindingUtil
 */
@SuppressWarnings("unchecked")
public abstract class ActivityReplyFeedbackBinding extends ViewDataBinding {
  /**The layout file is/res/layout/activity_reply_feedback.xml*/
  @NonNull
  public final EditText etInputContent ;

  /**
   * Written by the subclass's setViewMoudel and read both by getViewMoudel and by the subclass's
   * bindings and inverse listener.
   */
  @Bindable
  protected ReplyFeedbackViewMoudel mViewMoudel;

  @NonNull
  public final RecyclerView recyclerViewPic ;

  @NonNull
  public final View topbar ;

  @NonNull
  public final TextView tvNumber ;

  @NonNull
  public final TextView tvPicCount ;

  @NonNull
  public final Button tvSubmit ;

  /**
   * The subclass passes each view already cast from its mapped bindings array.
   */
  protected ActivityReplyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etInputContent, RecyclerView recyclerViewPic, View topbar, TextView tvNumber
      , TextView tvPicCount, Button tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputContent = etInputContent;
    this.recyclerViewPic = recyclerViewPic;
    this.topbar = topbar;
    this.tvNumber = tvNumber;
    this.tvPicCount = tvPicCount;
    this.tvSubmit = tvSubmit;
  }
  public abstract void setViewMoudel(@Nullable ReplyFeedbackViewMoudel viewMoudel);
  @Nullable
  public ReplyFeedbackViewMoudel getViewMoudel() {
    return mViewMoudel;
  }

  @Deprecated
  public static ActivityReplyFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityReplyFeedbackBinding>inflateInternal(inflater,
        R.layout.activity_reply_feedback, root, attachToRoot, component);
  }

  public static ActivityReplyFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplyFeedbackBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching; the caller places the root view.
    return ViewDataBinding.<ActivityReplyFeedbackBinding>inflateInternal(inflater, R.layout.activity_reply_feedback, null, false, component);
  }

  public static ActivityReplyFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplyFeedbackBinding bind(View view, Object component) {
    // The cast expects the view to be the root of an activity_reply_feedback layout.
    return (ActivityReplyFeedbackBinding)bind(component, view, R.layout.activity_reply_feedback);
  }

  public static ActivityReplyFeedbackBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
