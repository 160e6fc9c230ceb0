/*
 * Holds typed references to the views of the fragment_panel_date layout and a bound
 * PanelDateViewModel, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_panel_date, and the object returned is a concrete
 * subclass that implements setViewModel. The view fields are final and fixed at construction, so
 * callers read them directly instead of calling findViewById; only mViewModel changes over the
 * binding's life.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelDateViewModel;

/**
 * Abstract because setViewModel has no body here; the instance returned by the factories comes
 * from a subclass that supplies it.
 */
public abstract class FragmentPanelDateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentPanelDataRv;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUnpay;

  @NonNull
  public final LinearLayout llDataStatis;

  @NonNull
  public final RelativeLayout rlDeliveryNum;

  @NonNull
  public final RelativeLayout rlPickNum;

  @NonNull
  public final TextView tvDigitalConvenience;

  @NonNull
  public final TextView tvDigitalFcbox;

  @NonNull
  public final TextView tvGetNum;

  @NonNull
  public final TextView tvGiveNum;

  @NonNull
  public final TextView tvPickOvertime;

  @NonNull
  public final TextView tvPickUnpay;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSendNumOvertime;

  @NonNull
  public final TextView tvSendPayNum;

  @NonNull
  public final TextView txtUnpay;

  @NonNull
  public final TextView txtUnpayMoney;

  @NonNull
  public final TextView txtWait;

  @NonNull
  public final View vDeliveryBlank;

  @NonNull
  public final View vPickBlank;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns whatever was last stored, or
   * null before the first call.
   */
  @Bindable
  protected PanelDateViewModel mViewModel;

  protected FragmentPanelDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentPanelDataRv, ImageView ivSearch, ImageView ivUnpay, LinearLayout llDataStatis,
      RelativeLayout rlDeliveryNum, RelativeLayout rlPickNum, TextView tvDigitalConvenience,
      TextView tvDigitalFcbox, TextView tvGetNum, TextView tvGiveNum, TextView tvPickOvertime,
      TextView tvPickUnpay, TextView tvSearch, TextView tvSendNumOvertime, TextView tvSendPayNum,
      TextView txtUnpay, TextView txtUnpayMoney, TextView txtWait, View vDeliveryBlank,
      View vPickBlank) {
    // The local field count is the number of observable fields the subclass tracks; this class
    // only forwards it.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPanelDataRv = fragmentPanelDataRv;
    this.ivSearch = ivSearch;
    this.ivUnpay = ivUnpay;
    this.llDataStatis = llDataStatis;
    this.rlDeliveryNum = rlDeliveryNum;
    this.rlPickNum = rlPickNum;
    this.tvDigitalConvenience = tvDigitalConvenience;
    this.tvDigitalFcbox = tvDigitalFcbox;
    this.tvGetNum = tvGetNum;
    this.tvGiveNum = tvGiveNum;
    this.tvPickOvertime = tvPickOvertime;
    this.tvPickUnpay = tvPickUnpay;
    this.tvSearch = tvSearch;
    this.tvSendNumOvertime = tvSendNumOvertime;
    this.tvSendPayNum = tvSendPayNum;
    this.txtUnpay = txtUnpay;
    this.txtUnpayMoney = txtUnpayMoney;
    this.txtWait = txtWait;
    this.vDeliveryBlank = vDeliveryBlank;
    this.vPickBlank = vPickBlank;
  }

  public abstract void setViewModel(@Nullable PanelDateViewModel viewModel);

  @Nullable
  public PanelDateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPanelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent set as default through DataBindingUtil, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPanelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentPanelDateBinding>inflateInternal(inflater, R.layout.fragment_panel_date, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPanelDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPanelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no layout parameters from a container
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentPanelDateBinding>inflateInternal(inflater, R.layout.fragment_panel_date, null, false, component);
  }

  public static FragmentPanelDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPanelDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library call is given this class's own layout id; the view passed
    // in must come from fragment_panel_date.
    return (FragmentPanelDateBinding)bind(component, view, R.layout.fragment_panel_date);
  }
}
