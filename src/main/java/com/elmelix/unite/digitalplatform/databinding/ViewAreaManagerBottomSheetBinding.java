/*
 * Holds typed references to the views of the view_area_manager_bottom_sheet layout, from the
 * scrolling sheet down to the heat-map text fields. It also holds two bindable variables, a View
 * and a MelraVanViewModel. Subclasses supply setView and setViewModel, and the getters here simply
 * return the stored fields. The static inflate overloads create the layout and its binding in one
 * step through ViewDataBinding.inflateInternal. The bind overloads attach a binding to a view that
 * was already inflated from that layout. Overloads called without a component use
 * DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.view.FlowLayout;
import com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel;

/**
 * Abstract: setView, setViewModel and ViewDataBinding's binding pass are left to a subclass, so
 * callers obtain instances through inflate or bind.
 */
public abstract class ViewAreaManagerBottomSheetBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, and the constructor assigns it once, so it can
   * be read without checks for the whole life of the binding.
   */
  @NonNull
  public final NestedScrollView areaManagerBottomSheet;

  @NonNull
  public final FlowLayout flAreaManagerTags;

  @NonNull
  public final ImageView ivAreaManagerAllowanceMore;

  @NonNull
  public final LinearLayout llAreaManagerAllowance;

  @NonNull
  public final LinearLayout llAreaManagerBottomSheetContent;

  @NonNull
  public final LinearLayout llAreaManagerCommomToolsContent;

  @NonNull
  public final LinearLayout llAreaManagerContentAllowance;

  @NonNull
  public final LinearLayout llAreaManagerContentTags;

  @NonNull
  public final LinearLayout llAreaManagerErrMsg;

  @NonNull
  public final LinearLayout llAreaManagerHeatMap;

  @NonNull
  public final LinearLayout llAreaManagerLine;

  @NonNull
  public final LinearLayout llAreaManagerTagAndAllowance;

  @NonNull
  public final LinearLayout llAreaTags;

  @NonNull
  public final LinearLayout llMoreArea;

  @NonNull
  public final RecyclerView rvHeatMap;

  @NonNull
  public final TextView tvAreaManagerAllowanceTotleAmount;

  @NonNull
  public final TextView tvAreaManagerErrMsg;

  @NonNull
  public final TextView tvAreaManangerNoTag;

  @NonNull
  public final TextView tvHeatMapAoiCode;

  @NonNull
  public final TextView tvHeatMapAoiName;

  @NonNull
  public final TextView tvHeatMapAoiType;

  /**
   * These bindable fields are written by the subclass setters and read back through getView and
   * getViewModel. Each stays null until its setter runs.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected MelraVanViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed fields. Every view
   * argument is stored directly in the matching final field.
   */
  protected ViewAreaManagerBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView areaManagerBottomSheet, FlowLayout flAreaManagerTags,
      ImageView ivAreaManagerAllowanceMore, LinearLayout llAreaManagerAllowance,
      LinearLayout llAreaManagerBottomSheetContent, LinearLayout llAreaManagerCommomToolsContent,
      LinearLayout llAreaManagerContentAllowance, LinearLayout llAreaManagerContentTags,
      LinearLayout llAreaManagerErrMsg, LinearLayout llAreaManagerHeatMap,
      LinearLayout llAreaManagerLine, LinearLayout llAreaManagerTagAndAllowance,
      LinearLayout llAreaTags, LinearLayout llMoreArea, RecyclerView rvHeatMap,
      TextView tvAreaManagerAllowanceTotleAmount, TextView tvAreaManagerErrMsg,
      TextView tvAreaManangerNoTag, TextView tvHeatMapAoiCode, TextView tvHeatMapAoiName,
      TextView tvHeatMapAoiType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaManagerBottomSheet = areaManagerBottomSheet;
    this.flAreaManagerTags = flAreaManagerTags;
    this.ivAreaManagerAllowanceMore = ivAreaManagerAllowanceMore;
    this.llAreaManagerAllowance = llAreaManagerAllowance;
    this.llAreaManagerBottomSheetContent = llAreaManagerBottomSheetContent;
    this.llAreaManagerCommomToolsContent = llAreaManagerCommomToolsContent;
    this.llAreaManagerContentAllowance = llAreaManagerContentAllowance;
    this.llAreaManagerContentTags = llAreaManagerContentTags;
    this.llAreaManagerErrMsg = llAreaManagerErrMsg;
    this.llAreaManagerHeatMap = llAreaManagerHeatMap;
    this.llAreaManagerLine = llAreaManagerLine;
    this.llAreaManagerTagAndAllowance = llAreaManagerTagAndAllowance;
    this.llAreaTags = llAreaTags;
    this.llMoreArea = llMoreArea;
    this.rvHeatMap = rvHeatMap;
    this.tvAreaManagerAllowanceTotleAmount = tvAreaManagerAllowanceTotleAmount;
    this.tvAreaManagerErrMsg = tvAreaManagerErrMsg;
    this.tvAreaManangerNoTag = tvAreaManangerNoTag;
    this.tvHeatMapAoiCode = tvHeatMapAoiCode;
    this.tvHeatMapAoiName = tvHeatMapAoiName;
    this.tvHeatMapAoiType = tvHeatMapAoiType;
  }

  /**
   * Abstract, so the subclass decides whether assigning the variable marks bindings dirty or
   * triggers a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable MelraVanViewModel viewModel);

  @Nullable
  public MelraVanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the new layout is added to root. When it is false, root only
   * supplies layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static ViewAreaManagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload without a component. The component, null included, is
   * passed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static ViewAreaManagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAreaManagerBottomSheetBinding>inflateInternal(inflater, R.layout.view_area_manager_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAreaManagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view receives no container layout parameters until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAreaManagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout detached from any parent.
    return ViewDataBinding.<ViewAreaManagerBottomSheetBinding>inflateInternal(inflater, R.layout.view_area_manager_bottom_sheet, null, false, component);
  }

  /**
   * Expects a view that was already inflated from view_area_manager_bottom_sheet.
   */
  public static ViewAreaManagerBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAreaManagerBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (ViewAreaManagerBottomSheetBinding)bind(component, view, R.layout.view_area_manager_bottom_sheet);
  }
}
