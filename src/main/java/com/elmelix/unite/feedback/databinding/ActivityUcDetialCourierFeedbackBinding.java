package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.R;

/**
 * This is the generated binding class for the layout file activity_uc_detial_courier_feedback. It gives
 * access to the views that have IDs.
 *
 * @see androidx.databinding.DataBindingUtil
 */
@SuppressWarnings("unchecked")
public abstract class ActivityUcDetialCourierFeedbackBinding extends ViewDataBinding {
  /**The layout file is/res/layout/activity_uc_detial_courier_feedback.xml*/
  @NonNull
  public final android.widget.EditText etInputContent ;

  @NonNull
  public final com.elmelix.unite.comui.widget.ComTopBarNew toolBar ;

  @NonNull
  public final android.widget.TextView tvNumber ;

  @NonNull
  public final android.view.View vPlaceholder ;

  protected ActivityUcDetialCourierFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText etInputContent, com.elmelix.unite.comui.widget.ComTopBarNew toolBar, android.widget.TextView tvNumber, android.view.View vPlaceholder
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputContent = etInputContent;
    this.toolBar = toolBar;
    this.tvNumber = tvNumber;
    this.vPlaceholder = vPlaceholder;
  }

  @Deprecated
  public static ActivityUcDetialCourierFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityUcDetialCourierFeedbackBinding>inflateInternal(inflater,
        R.layout.activity_uc_detial_courier_feedback, root, attachToRoot, component);
  }

  public static ActivityUcDetialCourierFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUcDetialCourierFeedbackBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityUcDetialCourierFeedbackBinding>inflateInternal(inflater, R.layout.activity_uc_detial_courier_feedback, null, false, component);
  }

  public static ActivityUcDetialCourierFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUcDetialCourierFeedbackBinding bind(View view, Object component) {
    return (ActivityUcDetialCourierFeedbackBinding)bind(component, view, R.layout.activity_uc_detial_courier_feedback);
  }

  public static ActivityUcDetialCourierFeedbackBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
