package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.R;

/**
 * This is the generated binding class for the layout file activity_uc_related_questions. It gives
 * access to the views that have IDs.
 *
 * @see androidx.databinding.DataBindingUtil
 */
@SuppressWarnings("unchecked")
public abstract class ActivityUcRelatedQuestionsBinding extends ViewDataBinding {
  /**The layout file is/res/layout/activity_uc_related_questions.xml*/
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView ;

  @NonNull
  public final com.elmelix.unite.comui.widget.ComTopBarNew toolBar ;

  protected ActivityUcRelatedQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView, com.elmelix.unite.comui.widget.ComTopBarNew toolBar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Deprecated
  public static ActivityUcRelatedQuestionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityUcRelatedQuestionsBinding>inflateInternal(inflater,
        R.layout.activity_uc_related_questions, root, attachToRoot, component);
  }

  public static ActivityUcRelatedQuestionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUcRelatedQuestionsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityUcRelatedQuestionsBinding>inflateInternal(inflater, R.layout.activity_uc_related_questions, null, false, component);
  }

  public static ActivityUcRelatedQuestionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUcRelatedQuestionsBinding bind(View view, Object component) {
    return (ActivityUcRelatedQuestionsBinding)bind(component, view, R.layout.activity_uc_related_questions);
  }

  public static ActivityUcRelatedQuestionsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
