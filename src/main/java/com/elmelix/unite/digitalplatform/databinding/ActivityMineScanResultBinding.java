/*
 * Declares the views of the scan-result layout as public fields, along with the bindable
 * ScanResultVM, which a generated subclass fills and binds. The static inflate and bind factories
 * all resolve to ViewDataBinding.inflateInternal or bind with R.layout.activity_mine_scan_result,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.ScannerView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultVM;

/**
 * 扫码结果界面
 */
public abstract class ActivityMineScanResultBinding extends ViewDataBinding {

  public final FrameLayout flContainer;

  public final RelativeLayout layoutReg;

  /**
   * The binding of an included layout, as opposed to a plain view; the constructor links it to
   * this binding as its parent.
   */
  public final IncludeCommScanBoxBinding scanBox;

  public final TextView scanTip1;

  public final TextView scanTip2;

  public final ScannerView scanView;

  public final SurfaceView surfaceView;

  /**
   * Set only by the subclass's setViewModel; getViewModel returns it unchanged and may be null
   * before the first call.
   */
  @Bindable
  protected ScanResultVM mViewModel;

  protected ActivityMineScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          FrameLayout flContainer, RelativeLayout layoutReg, IncludeCommScanBoxBinding scanBox,
                                          TextView scanTip1, TextView scanTip2, ScannerView scanView, SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.layoutReg = layoutReg;
    this.scanBox = scanBox;
    // Links the included binding to this one as its containing binding, so it is treated as part
    // of this binding and not as a standalone one.
    setContainedBinding(this.scanBox);
    this.scanTip1 = scanTip1;
    this.scanTip2 = scanTip2;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
  }

  public abstract void setViewModel(ScanResultVM viewModel);

  public ScanResultVM getViewModel() {
    return mViewModel;
  }

  public static ActivityMineScanResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineScanResultBinding inflate(LayoutInflater inflater,
                                                      Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is not added to any view
    // group.
    return ViewDataBinding.<ActivityMineScanResultBinding>inflateInternal(inflater, R.layout.activity_mine_scan_result, null, false, component);
  }

  public static ActivityMineScanResultBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineScanResultBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMineScanResultBinding>inflateInternal(inflater, R.layout.activity_mine_scan_result, root, attachToRoot, component);
  }

  public static ActivityMineScanResultBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineScanResultBinding bind(View view, Object component) {
    // Binds a view that already holds this layout rather than inflating a new one; the result is
    // cast to this type.
    return (ActivityMineScanResultBinding)bind(component, view, R.layout.activity_mine_scan_result);
  }
}
