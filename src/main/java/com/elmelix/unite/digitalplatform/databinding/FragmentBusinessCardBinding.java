/*
 * Declares the view references and bindable variables of the business card layout, plus static
 * factories that inflate or bind that layout. The subclass implements setView and setViewModel and
 * assigns the final view fields through the protected constructor; the getters return whatever
 * those setters last stored. Each overload without a component argument delegates to the one that
 * takes DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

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

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.BusinessCardVM;

public abstract class FragmentBusinessCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView arrowMore;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivXgHeader;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout netcodeRl;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RelativeLayout rightQrRl;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvLoadError;

  @NonNull
  public final ImageView wxQrCode;

  /**
   * Written only by the subclass setters and read back by the getters below.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected BusinessCardVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass can register; the view
   * arguments come from the subclass's bindings array.
   */
  protected FragmentBusinessCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrowMore, ImageView ivLoading, ImageView ivXgHeader, TextView nameTv,
      RelativeLayout netcodeRl, TextView numTv, RelativeLayout rightQrRl, TextView tvDeptName,
      TextView tvLoadError, ImageView wxQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowMore = arrowMore;
    this.ivLoading = ivLoading;
    this.ivXgHeader = ivXgHeader;
    this.nameTv = nameTv;
    this.netcodeRl = netcodeRl;
    this.numTv = numTv;
    this.rightQrRl = rightQrRl;
    this.tvDeptName = tvDeptName;
    this.tvLoadError = tvLoadError;
    this.wxQrCode = wxQrCode;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable BusinessCardVM viewModel);

  @Nullable
  public BusinessCardVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_business_card into root when attachToRoot is true; otherwise root,
   * if given, only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessCardBinding>inflateInternal(inflater, R.layout.fragment_business_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<FragmentBusinessCardBinding>inflateInternal(inflater, R.layout.fragment_business_card, null, false, component);
  }

  @NonNull
  public static FragmentBusinessCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (FragmentBusinessCardBinding)bind(component, view, R.layout.fragment_business_card);
  }
}
