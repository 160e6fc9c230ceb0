/*
 * Holds eleven views of the activity_fw_batch_delivery layout plus two bindable variables, view
 * and viewModel, for the batch delivery screen. The getters return the stored variables, while the
 * setters are abstract and left to the concrete binding. In ActivityFwBatchDeliveryBindingImpl,
 * setViewModel marks the model dirty and requests a rebind, so text and click handlers follow the
 * model. Instances come only from the inflate and bind factories, which route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.FwBatchDeliveryVM;

public abstract class ActivityFwBatchDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageView batchDispatchFw;

  @NonNull
  public final ImageView contrabandQueryFw;

  @NonNull
  public final CardView digitalPlatformMineCvHeader;

  @NonNull
  public final ImageView digitalPlatformMineIvHeader;

  @NonNull
  public final TextView digitalPlatformMineTvUserName;

  @NonNull
  public final RelativeLayout llNetCodeInfo;

  @NonNull
  public final LinearLayout llPDFunction;

  @NonNull
  public final ImageView markExceptionFw;

  @NonNull
  public final RecyclerView mineFwRvFuncs;

  @NonNull
  public final ImageView mineIvNetCodeSelect;

  /**
   * Last value given to setView; getView returns null until it is set, and the bindings shown
   * never read it.
   */
  @Bindable
  protected View mView;

  /**
   * Source of every text and click value the bindings apply; while it is null, the texts are set
   * from null values and the click layouts receive null commands.
   */
  @Bindable
  protected FwBatchDeliveryVM mViewModel;

  /**
   * Views that carry binding expressions but have no field here are kept in the concrete binding;
   * digitalPlatformMineTvUserName is the one expression view exposed publicly.
   */
  protected ActivityFwBatchDeliveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, ImageView batchDispatchFw, ImageView contrabandQueryFw,
      CardView digitalPlatformMineCvHeader, ImageView digitalPlatformMineIvHeader,
      TextView digitalPlatformMineTvUserName, RelativeLayout llNetCodeInfo,
      LinearLayout llPDFunction, ImageView markExceptionFw, RecyclerView mineFwRvFuncs,
      ImageView mineIvNetCodeSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.batchDispatchFw = batchDispatchFw;
    this.contrabandQueryFw = contrabandQueryFw;
    this.digitalPlatformMineCvHeader = digitalPlatformMineCvHeader;
    this.digitalPlatformMineIvHeader = digitalPlatformMineIvHeader;
    this.digitalPlatformMineTvUserName = digitalPlatformMineTvUserName;
    this.llNetCodeInfo = llNetCodeInfo;
    this.llPDFunction = llPDFunction;
    this.markExceptionFw = markExceptionFw;
    this.mineFwRvFuncs = mineFwRvFuncs;
    this.mineIvNetCodeSelect = mineIvNetCodeSelect;
  }

  @Nullable
  public FwBatchDeliveryVM getViewModel() {
    // Returns the stored model without copying it; null until setViewModel runs.
    return mViewModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * ActivityFwBatchDeliveryBindingImpl only stores the value, with no dirty bit and no rebind.
   */
  public abstract void setView(@Nullable View view);

  /**
   * ActivityFwBatchDeliveryBindingImpl stores the model, marks it dirty, notifies BR.viewModel
   * observers and requests a rebind, so the new model's values appear on the next binding pass.
   */
  public abstract void setViewModel(@Nullable FwBatchDeliveryVM viewModel);

  @NonNull
  public static ActivityFwBatchDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFwBatchDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root, and attachToRoot decides whether the tree
    // is also added to it.
    return ViewDataBinding.<ActivityFwBatchDeliveryBinding>inflateInternal(inflater, R.layout.activity_fw_batch_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFwBatchDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFwBatchDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches getRoot() and then sets viewModel before the
    // first pass can show data.
    return ViewDataBinding.<ActivityFwBatchDeliveryBinding>inflateInternal(inflater, R.layout.activity_fw_batch_delivery, null, false, component);
  }

  public static ActivityFwBatchDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFwBatchDeliveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding built for view; the cast assumes view came from
    // activity_fw_batch_delivery.
    return (ActivityFwBatchDeliveryBinding)bind(component, view, R.layout.activity_fw_batch_delivery);
  }
}
