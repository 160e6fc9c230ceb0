package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.SurfaceView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.NetCertificateVM;

public abstract class FragmentNetCodeCertificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPlaceholder;

  @Bindable
  protected NetCertificateVM mViewModel;

  protected FragmentNetCodeCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBackLeft, ImageView ivRight, SurfaceView surfaceView, TextView tvTitle, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackLeft = ivBackLeft;
    this.ivRight = ivRight;
    this.surfaceView = surfaceView;
    this.tvTitle = tvTitle;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewModel(@Nullable NetCertificateVM viewModel);

  @Nullable
  public NetCertificateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNetCodeCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNetCodeCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNetCodeCertificationBinding>inflateInternal(inflater, R.layout.fragment_net_code_certification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetCodeCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNetCodeCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNetCodeCertificationBinding>inflateInternal(inflater, R.layout.fragment_net_code_certification, null, false, component);
  }

  public static FragmentNetCodeCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetCodeCertificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNetCodeCertificationBinding)bind(component, view, R.layout.fragment_net_code_certification);
  }
}
