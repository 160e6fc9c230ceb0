/*
 * Holds typed references to eight views of the include_comm_scan_box layout: two CheckBoxes, a
 * RelativeLayout and five ImageViews. The static inflate overloads create the view tree, and bind
 * wraps a root that is already inflated. Both routes resolve R.layout.include_comm_scan_box and
 * pass the located views to the constructor. No bindable variables are declared, so an instance
 * serves only as a holder of view references.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class IncludeCommScanBoxBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, so each keeps pointing at the
   * same view object for the life of the binding.
   */
  @NonNull
  public final CheckBox btnLight;

  @NonNull
  public final CheckBox btnRed;

  @NonNull
  public final RelativeLayout captureCropLayout;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgTop;

  protected IncludeCommScanBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnLight, CheckBox btnRed, RelativeLayout captureCropLayout,
      ImageView captureScanLine, ImageView imgBottom, ImageView imgLeft, ImageView imgRight,
      ImageView imgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLight = btnLight;
    this.btnRed = btnRed;
    this.captureCropLayout = captureCropLayout;
    this.captureScanLine = captureScanLine;
    this.imgBottom = imgBottom;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgTop = imgTop;
  }

  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCommScanBoxBinding>inflateInternal(inflater, R.layout.include_comm_scan_box, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root comes back detached and
    // without parent layout params.
    return ViewDataBinding.<IncludeCommScanBoxBinding>inflateInternal(inflater, R.layout.include_comm_scan_box, null, false, component);
  }

  public static IncludeCommScanBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommScanBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the include_comm_scan_box layout id, so view is expected to be the
    // root of that layout; the result is cast to this type.
    return (IncludeCommScanBoxBinding)bind(component, view, R.layout.include_comm_scan_box);
  }
}
