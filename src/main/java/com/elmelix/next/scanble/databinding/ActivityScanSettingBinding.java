/*
 * Binds the activity_scan_setting layout. The QR image and refresh controls, the find-device row
 * and the scan labels are exposed as final view fields, while two bindable variables, a View and a
 * ScanBluetoothViewModel, feed the layout's expressions. Inflate and bind overloads route through
 * the base ViewDataBinding helpers with this layout id. Setting the variables is left to a
 * subclass, which decides whether a new value triggers rebinding.
 */
package com.elmelix.next.scanble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.scanble.R;
import com.elmelix.next.scanble.activity.ScanBluetoothViewModel;

public abstract class ActivityScanSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrRefresh;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlFindDevice;

  @NonNull
  public final TextView tvQrRefresh;

  @NonNull
  public final TextView tvQrRefreshTips;

  @NonNull
  public final TextView tvScanEle;

  @NonNull
  public final TextView tvScanFind;

  /**
   * Holds the last value passed to setView, which getView reads back; it is null until set.
   */
  @Bindable
  protected View mView;

  /**
   * The current view model whose fields the layout expressions read. It stays null until
   * setViewModel is called, so bindings must handle that case.
   */
  @Bindable
  protected ScanBluetoothViewModel mViewModel;

  protected ActivityScanSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrRefresh, ImageView ivQrcode, RelativeLayout rlFindDevice, TextView tvQrRefresh,
      TextView tvQrRefreshTips, TextView tvScanEle, TextView tvScanFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrRefresh = ivQrRefresh;
    this.ivQrcode = ivQrcode;
    this.rlFindDevice = rlFindDevice;
    this.tvQrRefresh = tvQrRefresh;
    this.tvQrRefreshTips = tvQrRefreshTips;
    this.tvScanEle = tvScanEle;
    this.tvScanFind = tvScanFind;
  }

  /**
   * Implementations store the value and decide whether assigning it schedules a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ScanBluetoothViewModel viewModel);

  @Nullable
  public ScanBluetoothViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which is null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanSettingBinding>inflateInternal(inflater, R.layout.activity_scan_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false means no parent layout parameters are applied, and the
    // caller must attach the returned root.
    return ViewDataBinding.<ActivityScanSettingBinding>inflateInternal(inflater, R.layout.activity_scan_setting, null, false, component);
  }

  @NonNull
  public static ActivityScanSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view tree inflated from this layout, and the cast
    // narrows the base return type.
    return (ActivityScanSettingBinding)bind(component, view, R.layout.activity_scan_setting);
  }
}
