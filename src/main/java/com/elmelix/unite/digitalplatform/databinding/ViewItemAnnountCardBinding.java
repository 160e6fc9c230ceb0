/*
 * Declares the abstract binding for the R.layout.view_item_annount_card layout: it holds the
 * layout's ten views as public final fields and one bindable AnnountItemModel. The static inflate
 * methods create the views from that layout, and the bind methods attach a binding to views
 * already inflated from it. The concrete subclass implements setDetailmodel.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel;

public abstract class ViewItemAnnountCardBinding extends ViewDataBinding {
  @NonNull
  public final View annountListLine;

  @NonNull
  public final TextView annountListTvAnnountContent;

  @NonNull
  public final TextView annountListTvAnnountTitle;

  @NonNull
  public final TextView annountListTvUrgentAnnountTitle;

  @NonNull
  public final LinearLayout annountUgrentMark;

  @NonNull
  public final View messageAnnounceEnd;

  @NonNull
  public final View messageAnnounceStart;

  @NonNull
  public final TextView msgStatusTv;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the model the card is bound to. It is null until a subclass's setDetailmodel stores one,
   * and getDetailmodel returns it as it stands.
   */
  @Bindable
  protected AnnountItemModel mDetailmodel;

  /**
   * The view arguments are stored as they are passed, with no null check. _localFieldCount is
   * passed to the base class as the number of observable slots this binding uses.
   */
  protected ViewItemAnnountCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View annountListLine, TextView annountListTvAnnountContent, TextView annountListTvAnnountTitle,
      TextView annountListTvUrgentAnnountTitle, LinearLayout annountUgrentMark,
      View messageAnnounceEnd, View messageAnnounceStart, TextView msgStatusTv, TextView tvAction,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annountListLine = annountListLine;
    this.annountListTvAnnountContent = annountListTvAnnountContent;
    this.annountListTvAnnountTitle = annountListTvAnnountTitle;
    this.annountListTvUrgentAnnountTitle = annountListTvUrgentAnnountTitle;
    this.annountUgrentMark = annountUgrentMark;
    this.messageAnnounceEnd = messageAnnounceEnd;
    this.messageAnnounceStart = messageAnnounceStart;
    this.msgStatusTv = msgStatusTv;
    this.tvAction = tvAction;
    this.tvTime = tvTime;
  }

  /**
   * Subclasses decide how a new model is stored and when the card's views are rebound. This base
   * class only declares the method.
   */
  public abstract void setDetailmodel(@Nullable AnnountItemModel detailmodel);

  @Nullable
  public AnnountItemModel getDetailmodel() {
    return mDetailmodel;
  }

  /**
   * Uses the default component registered with DataBindingUtil. When attachToRoot is true, the
   * inflated card is added to root as it is created.
   */
  @NonNull
  public static ViewItemAnnountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewItemAnnountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemAnnountCardBinding>inflateInternal(inflater, R.layout.view_item_annount_card, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the card's views are created detached and receive no layout
   * parameters from a parent.
   */
  @NonNull
  public static ViewItemAnnountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewItemAnnountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemAnnountCardBinding>inflateInternal(inflater, R.layout.view_item_annount_card, null, false, component);
  }

  /**
   * The view must come from view_item_annount_card. The result is cast to this type, and no new
   * views are inflated.
   */
  public static ViewItemAnnountCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewItemAnnountCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewItemAnnountCardBinding)bind(component, view, R.layout.view_item_annount_card);
  }
}
