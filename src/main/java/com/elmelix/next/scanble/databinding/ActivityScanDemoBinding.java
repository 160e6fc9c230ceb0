/*
 * Binds the activity_scan_demo layout and exposes its image view and the view held as tb as final
 * fields, so callers can reach them directly. Every inflate and bind overload passes through the
 * base ViewDataBinding helpers with this layout id. When no binding component is given, the
 * default one is used.
 */
package com.elmelix.next.scanble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.scanble.R;

public abstract class ActivityScanDemoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final View tb;

  /**
   * Takes the child views that have already been located. The base constructor receives the
   * component, the root view and the count of observed local fields.
   */
  protected ActivityScanDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrcode, View tb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.tb = tb;
  }

  @NonNull
  public static ActivityScanDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so the layout is inflated
    // into root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanDemoBinding>inflateInternal(inflater, R.layout.activity_scan_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityScanDemoBinding>inflateInternal(inflater, R.layout.activity_scan_demo, null, false, component);
  }

  @NonNull
  public static ActivityScanDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for the view against this layout id, and the cast narrows
    // its untyped result to this class.
    return (ActivityScanDemoBinding)bind(component, view, R.layout.activity_scan_demo);
  }
}
