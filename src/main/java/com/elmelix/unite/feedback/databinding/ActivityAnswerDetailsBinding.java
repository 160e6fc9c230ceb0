/*
 * Holds typed references to the views of the activity_answer_details layout: a RecyclerView for
 * photos and text fields for the feedback and its answer. The static inflate methods create an
 * instance by inflating the layout, and bind creates one for a view that already exists. Both
 * paths end in ViewDataBinding, and the non-deprecated overloads fill in DataBindingUtil's default
 * component. No bindable variables are declared, only the view fields.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.feedback.R;

public abstract class ActivityAnswerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewPhotos;

  @NonNull
  public final TextView textAnswerContent;

  @NonNull
  public final TextView textAnswerTime;

  @NonNull
  public final TextView textAnswerTitle;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textFeedSubTitle;

  @NonNull
  public final TextView textFeedTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWaybillno;

  /**
   * Stores each view passed in as a final field; the first three arguments go to ViewDataBinding
   * unchanged.
   */
  protected ActivityAnswerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewPhotos, TextView textAnswerContent,
      TextView textAnswerTime, TextView textAnswerTitle, TextView textContent,
      TextView textFeedSubTitle, TextView textFeedTitle, TextView textTime,
      TextView textWaybillno) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewPhotos = recyclerViewPhotos;
    this.textAnswerContent = textAnswerContent;
    this.textAnswerTime = textAnswerTime;
    this.textAnswerTitle = textAnswerTitle;
    this.textContent = textContent;
    this.textFeedSubTitle = textFeedSubTitle;
    this.textFeedTitle = textFeedTitle;
    this.textTime = textTime;
    this.textWaybillno = textWaybillno;
  }

  @NonNull
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set process-wide through DataBindingUtil.setDefaultComponent, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_answer_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is left
    // unattached.
    return ViewDataBinding.<ActivityAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_answer_details, null, false, component);
  }

  public static ActivityAnswerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for the view under the activity_answer_details layout id and casts
    // it to this type.
    return (ActivityAnswerDetailsBinding)bind(component, view, R.layout.activity_answer_details);
  }
}
