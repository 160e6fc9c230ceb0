/*
 * Exposes the views of the activity_scan_me_pickup layout as final, non-null typed fields, and
 * offers static factories that inflate or bind that layout. The overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated overloads. Those
 * overloads do the work through ViewDataBinding.inflateInternal or ViewDataBinding.bind, always
 * with the same layout id, so every path yields a binding for this one layout. No bindable
 * variables are declared here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityScanMePickupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llBrownContainer;

  @NonNull
  public final LinearLayout llWhiteContainer;

  @NonNull
  public final View topbar;

  @NonNull
  public final TextView tvLoadError;

  @NonNull
  public final TextView tvMsgNextStep;

  @NonNull
  public final TextView tvTipForCourier;

  @NonNull
  public final TextView tvTipForCustomer;

  @NonNull
  public final TextView tvTipMsgNext;

  /**
   * The class is abstract, so this runs only from a subclass constructor; it keeps the supplied
   * view references as given and hands the local field count to ViewDataBinding unchanged.
   */
  protected ActivityScanMePickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, ImageView ivQrCode, LinearLayout llBrownContainer,
      LinearLayout llWhiteContainer, View topbar, TextView tvLoadError, TextView tvMsgNextStep,
      TextView tvTipForCourier, TextView tvTipForCustomer, TextView tvTipMsgNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivQrCode = ivQrCode;
    this.llBrownContainer = llBrownContainer;
    this.llWhiteContainer = llWhiteContainer;
    this.topbar = topbar;
    this.tvLoadError = tvLoadError;
    this.tvMsgNextStep = tvMsgNextStep;
    this.tvTipForCourier = tvTipForCourier;
    this.tvTipForCustomer = tvTipForCustomer;
    this.tvTipMsgNext = tvTipMsgNext;
  }

  @NonNull
  public static ActivityScanMePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityScanMePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: with false, root only supplies layout parameters
    // and the inflated tree is left unattached.
    return ViewDataBinding.<ActivityScanMePickupBinding>inflateInternal(inflater, R.layout.activity_scan_me_pickup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanMePickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityScanMePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root view is detached and gets no parent layout
    // parameters, so the caller must add it to a hierarchy or set it as content.
    return ViewDataBinding.<ActivityScanMePickupBinding>inflateInternal(inflater, R.layout.activity_scan_me_pickup, null, false, component);
  }

  public static ActivityScanMePickupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityScanMePickupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind being asked for activity_scan_me_pickup specifically, so the binding
    // it returns belongs to this layout.
    return (ActivityScanMePickupBinding)bind(component, view, R.layout.activity_scan_me_pickup);
  }
}
