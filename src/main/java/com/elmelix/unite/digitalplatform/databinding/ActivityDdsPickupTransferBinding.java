/*
 * Gives typed access to the ten views of the activity_dds_pickup_transfer layout, either by
 * inflating that layout or by binding a view tree already inflated from it. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout
 * id, so the returned object's fields point at that layout's views. The overloads without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

/**
 * Abstract, with no bindable variables, so instances come only from the static factories below,
 * which return the concrete binding the runtime builds for this layout.
 */
public abstract class ActivityDdsPickupTransferBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avator;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView dialer;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView transMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view argument is stored unchanged in its final field, so a field refers to the same view
   * for the binding's whole life; _localFieldCount tells the base class how many observable slots
   * to track.
   */
  protected ActivityDdsPickupTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avator, LinearLayout bottom, Button btnCancel, Button btnSure,
      ImageView dialer, ListView listview, TextView name, TextView number, TextView transMsg,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avator = avator;
    this.bottom = bottom;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.dialer = dialer;
    this.listview = listview;
    this.name = name;
    this.number = number;
    this.transMsg = transMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDdsPickupTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component was installed through DataBindingUtil.setDefaultComponent, which
    // is null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDdsPickupTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the new root view, and attachToRoot decides whether the
    // inflated tree is also added to root.
    return ViewDataBinding.<ActivityDdsPickupTransferBinding>inflateInternal(inflater, R.layout.activity_dds_pickup_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDdsPickupTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDdsPickupTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree, so the caller must place binding.getRoot() on
    // screen itself, for example with setContentView.
    return ViewDataBinding.<ActivityDdsPickupTransferBinding>inflateInternal(inflater, R.layout.activity_dds_pickup_transfer, null, false, component);
  }

  public static ActivityDdsPickupTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDdsPickupTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to build for view, and the result is cast back
    // to this type.
    return (ActivityDdsPickupTransferBinding)bind(component, view, R.layout.activity_dds_pickup_transfer);
  }
}
