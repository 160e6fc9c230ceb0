/*
 * Holds the drag container and the two page frames of the panel-date layout, plus one bindable
 * PanelRootViewModel. The static inflate and bind overloads resolve against
 * R.layout.activity_panel_date and cast the result to this type. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(). The view model setter is left to the
 * subclass; getViewModel returns whatever that setter last stored, or null.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.drag.DragLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelRootViewModel;

public abstract class ActivityPanelDateBinding extends ViewDataBinding {
  @NonNull
  public final DragLayout dragLayout;

  @NonNull
  public final FrameLayout flPageBottom;

  @NonNull
  public final FrameLayout flPageTop;

  @Bindable
  protected PanelRootViewModel mViewModel;

  /**
   * Stores the drag layout and the top and bottom frames exactly as passed in; the base class
   * receives the component, root and local field count.
   */
  protected ActivityPanelDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragLayout dragLayout, FrameLayout flPageBottom, FrameLayout flPageTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragLayout = dragLayout;
    this.flPageBottom = flPageBottom;
    this.flPageTop = flPageTop;
  }

  public abstract void setViewModel(@Nullable PanelRootViewModel viewModel);

  @Nullable
  public PanelRootViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPanelDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPanelDateBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // Inflates detached: there is no parent and attachToRoot is false.
    return (ActivityPanelDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_panel_date, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityPanelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPanelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    return (ActivityPanelDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_panel_date, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityPanelDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPanelDateBinding bind(@NonNull View view, Object _bindingComponent) {
    // Binds an existing hierarchy inflated from activity_panel_date instead of inflating a new
    // one.
    return (ActivityPanelDateBinding)bind(_bindingComponent, view, R.layout.activity_panel_date);
  }
}
