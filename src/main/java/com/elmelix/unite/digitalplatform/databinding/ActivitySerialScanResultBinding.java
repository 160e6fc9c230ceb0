/*
 * Holds typed references to the views of the activity_serial_scan_result layout, including the
 * nested binding of an included scan box, plus the SerialScanResultVM variable the layout binds
 * to. A subclass's setViewModel supplies the model, and getViewModel reads back mViewModel. The
 * static inflate and bind overloads without a component forward DataBindingUtil's default
 * component to deprecated overloads, which create or attach the binding for this one layout id.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.scan.activity.SerialScanResultVM;

public abstract class ActivitySerialScanResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScanSubmit;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout layoutReg;

  @NonNull
  public final LinearLayout llScanSubmit;

  @NonNull
  public final RecyclerView recyclerScanList;

  /**
   * A binding of its own rather than a plain view, so the included layout's views are reached
   * through scanBox.
   */
  @NonNull
  public final IncludeCommScanBoxBinding scanBox;

  @NonNull
  public final TextView scanTip1;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Read back by getViewModel; null until a model has been stored.
   */
  @Bindable
  protected SerialScanResultVM mViewModel;

  protected ActivitySerialScanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnScanSubmit, FrameLayout flContainer,
      RelativeLayout layoutReg, LinearLayout llScanSubmit, RecyclerView recyclerScanList,
      IncludeCommScanBoxBinding scanBox, TextView scanTip1, SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScanSubmit = btnScanSubmit;
    this.flContainer = flContainer;
    this.layoutReg = layoutReg;
    this.llScanSubmit = llScanSubmit;
    this.recyclerScanList = recyclerScanList;
    this.scanBox = scanBox;
    // Ties the included scanBox binding to this one, so it is rebound together with this binding
    // instead of needing its own rebind calls.
    setContainedBinding(this.scanBox);
    this.scanTip1 = scanTip1;
    this.surfaceView = surfaceView;
  }

  /**
   * Abstract, so the concrete subclass decides how setting the model updates the views.
   */
  public abstract void setViewModel(@Nullable SerialScanResultVM viewModel);

  @Nullable
  public SerialScanResultVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySerialScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the deprecated four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivitySerialScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySerialScanResultBinding>inflateInternal(inflater, R.layout.activity_serial_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySerialScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySerialScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view comes back detached, and the caller must attach
    // it.
    return ViewDataBinding.<ActivitySerialScanResultBinding>inflateInternal(inflater, R.layout.activity_serial_scan_result, null, false, component);
  }

  public static ActivitySerialScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySerialScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because bind is asked for activity_serial_scan_result specifically.
    return (ActivitySerialScanResultBinding)bind(component, view, R.layout.activity_serial_scan_result);
  }
}
