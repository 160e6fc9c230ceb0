package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.view.TouchRelativeLayout;
import com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel;
import com.melravan.api.maps.MapView;

/**
 * Holds the views of activity_sf_map (the area map screen, with the bottom sheet included) and two
 * bindable variables, view and viewModel. A subclass supplies the setters and the rebinding.
 */
public abstract class ActivityMelraVanBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout clAreaManager;

  @NonNull
  public final ViewAreaManagerBottomSheetBinding include;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAreaShowMore;

  @NonNull
  public final LinearLayout llPoi;

  @NonNull
  public final MapView map;

  @NonNull
  public final TouchRelativeLayout rlAreaManagerContent;

  @NonNull
  public final TextView tvPoiCount;

  @Bindable
  protected View mView;

  @Bindable
  protected MelraVanViewModel mViewModel;

  protected ActivityMelraVanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clAreaManager, ViewAreaManagerBottomSheetBinding include, ImageView ivBack,
      LinearLayout llAreaShowMore, LinearLayout llPoi, MapView map,
      TouchRelativeLayout rlAreaManagerContent, TextView tvPoiCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAreaManager = clAreaManager;
    this.include = include;
    setContainedBinding(this.include);
    this.ivBack = ivBack;
    this.llAreaShowMore = llAreaShowMore;
    this.llPoi = llPoi;
    this.map = map;
    this.rlAreaManagerContent = rlAreaManagerContent;
    this.tvPoiCount = tvPoiCount;
  }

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

  @NonNull
  public static ActivityMelraVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMelraVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMelraVanBinding>inflateInternal(inflater, R.layout.activity_sf_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMelraVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMelraVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMelraVanBinding>inflateInternal(inflater, R.layout.activity_sf_map, null, false, component);
  }

  public static ActivityMelraVanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMelraVanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMelraVanBinding)bind(component, view, R.layout.activity_sf_map);
  }
}
