/*
 * Binds the activity_mypartner layout: a back icon, an empty-state image and reminder text, the
 * partner RecyclerView and a bind-user TextView. It also carries two bindable variables, a Boolean
 * myPartnerEmpty and a View. Unlike the mobile-bill bindings it takes no view model, so screen
 * state enters only through those two variables, whose setters the concrete subclass implements.
 * The static inflate and bind methods end in inflateInternal or the base bind with
 * R.layout.activity_mypartner, using the default component when none is passed.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityMypartnerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myPartnerIvBack;

  @NonNull
  public final ImageView myPartnerIvMyPartnerEmpty;

  /**
   * Only the reference is held here; this class sets no adapter on the partner list.
   */
  @NonNull
  public final RecyclerView myPartnerRvPartners;

  @NonNull
  public final TextView myPartnerTvBindUser;

  @NonNull
  public final TextView myPartnerTvPartnerEmptyReminder;

  /**
   * Boxed Boolean, so besides true and false it can be null, which is its value before any setter
   * call.
   */
  @Bindable
  protected Boolean mMyPartnerEmpty;

  /**
   * Written by the subclass's setView and read back by getView.
   */
  @Bindable
  protected View mView;

  /**
   * The five views come already looked up from the inflated tree; _localFieldCount is forwarded to
   * the base class for its observed-field tracking.
   */
  protected ActivityMypartnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myPartnerIvBack, ImageView myPartnerIvMyPartnerEmpty,
      RecyclerView myPartnerRvPartners, TextView myPartnerTvBindUser,
      TextView myPartnerTvPartnerEmptyReminder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPartnerIvBack = myPartnerIvBack;
    this.myPartnerIvMyPartnerEmpty = myPartnerIvMyPartnerEmpty;
    this.myPartnerRvPartners = myPartnerRvPartners;
    this.myPartnerTvBindUser = myPartnerTvBindUser;
    this.myPartnerTvPartnerEmptyReminder = myPartnerTvPartnerEmptyReminder;
  }

  /**
   * Implemented by the concrete subclass; getMyPartnerEmpty returns whatever that implementation
   * stored, null included.
   */
  public abstract void setMyPartnerEmpty(@Nullable Boolean myPartnerEmpty);

  @Nullable
  public Boolean getMyPartnerEmpty() {
    return mMyPartnerEmpty;
  }

  /**
   * Also left to the subclass, paired with getView below.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Default-component inflate; with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityMypartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMypartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_mypartner and returns the binding the library creates for that
    // layout.
    return ViewDataBinding.<ActivityMypartnerBinding>inflateInternal(inflater, R.layout.activity_mypartner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no container layout params.
   */
  @NonNull
  public static ActivityMypartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMypartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMypartnerBinding>inflateInternal(inflater, R.layout.activity_mypartner, null, false, component);
  }

  /**
   * For a view already inflated from activity_mypartner; fills in the default component.
   */
  public static ActivityMypartnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMypartnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class by layout id, so this cast holds only for views of
    // activity_mypartner.
    return (ActivityMypartnerBinding)bind(component, view, R.layout.activity_mypartner);
  }
}
