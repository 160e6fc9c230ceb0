/*
 * Exposes the views of a single task detail item layout together with one bindable
 * MultiRecycleItemModel. The views are text fields, a bill button, label views, a tag container
 * and a card. Every inflate and bind overload resolves to the view_item_task_detail layout, using
 * either the default component or a given one. The model is handed in through the abstract
 * setDetailmodel, and the getter returns the last model set, or null before that.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;
import com.elmelix.thirdtaskplatform.widget.label.LabelView;
import com.elmelix.unite.comui.widget.V2TagContainerLayout;

public abstract class ViewItemTaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachInfo;

  @NonNull
  public final Button getBill;

  @NonNull
  public final TextView leftInfo;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LabelView rightInfo;

  @NonNull
  public final CardView smContentView;

  @NonNull
  public final V2TagContainerLayout tagLabels;

  @NonNull
  public final TextView taskAddress;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final LabelView tvLabel;

  @NonNull
  public final LabelView tvLabel1;

  /**
   * Written through the subclass's setDetailmodel; getDetailmodel only reads it back and triggers
   * no view update.
   */
  @Bindable
  protected MultiRecycleItemModel mDetailmodel;

  protected ViewItemTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachInfo, Button getBill, TextView leftInfo, LinearLayout llMain,
      LinearLayout llOptions, LabelView rightInfo, CardView smContentView,
      V2TagContainerLayout tagLabels, TextView taskAddress, TextView taskName, LabelView tvLabel,
      LabelView tvLabel1) {
    // Each view argument becomes a final field, so the references stay fixed for the binding's
    // life while only the model varies.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachInfo = attachInfo;
    this.getBill = getBill;
    this.leftInfo = leftInfo;
    this.llMain = llMain;
    this.llOptions = llOptions;
    this.rightInfo = rightInfo;
    this.smContentView = smContentView;
    this.tagLabels = tagLabels;
    this.taskAddress = taskAddress;
    this.taskName = taskName;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
  }

  /**
   * Accepts null per its annotation; the subclass supplies the behaviour.
   */
  public abstract void setDetailmodel(@Nullable MultiRecycleItemModel detailmodel);

  @Nullable
  public MultiRecycleItemModel getDetailmodel() {
    return mDetailmodel;
  }

  @NonNull
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemTaskDetailBinding>inflateInternal(inflater, R.layout.view_item_task_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item root is not attached and its root-level layout
    // attributes, such as width, are not applied as layout parameters.
    return ViewDataBinding.<ViewItemTaskDetailBinding>inflateInternal(inflater, R.layout.view_item_task_detail, null, false, component);
  }

  public static ViewItemTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated view_item_task_detail layout for the cast
    // to hold.
    return (ViewItemTaskDetailBinding)bind(component, view, R.layout.view_item_task_detail);
  }
}
