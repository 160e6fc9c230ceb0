package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.elmelix.unite.comui.widget.drag.DragLayout;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel;

/**
 * Binding for R.layout.activity_home. The view fields are fixed at construction; the three
 * bindable variables are set later and may be null.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final DragLayout dragLayout;

  @NonNull
  public final FrameLayout flPageTop;

  @NonNull
  public final FrameLayout frBottomArrow;

  @NonNull
  public final ImageView ivArrowA;

  @NonNull
  public final ImageView ivCloseMarquee;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final LinearLayout marqueeViewLayout;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView tvDragDownTips;

  @NonNull
  public final TextView tvDragUpTips;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ViewStubProxy vbMaskMain;

  @Bindable
  protected NavigationViewModel mAdapter;

  @Bindable
  protected View mView;

  @Bindable
  protected HomeViewModel mViewModel;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragLayout dragLayout, FrameLayout flPageTop, FrameLayout frBottomArrow, ImageView ivArrowA,
      ImageView ivCloseMarquee, MarqueeView marqueeView, LinearLayout marqueeViewLayout,
      LinearLayout navigationBar, FrameLayout pageContainer, TextView tvDragDownTips,
      TextView tvDragUpTips, TextView tvUserInfo, LinearLayout userInfoLayout,
      ViewStubProxy vbMaskMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragLayout = dragLayout;
    this.flPageTop = flPageTop;
    this.frBottomArrow = frBottomArrow;
    this.ivArrowA = ivArrowA;
    this.ivCloseMarquee = ivCloseMarquee;
    this.marqueeView = marqueeView;
    this.marqueeViewLayout = marqueeViewLayout;
    this.navigationBar = navigationBar;
    this.pageContainer = pageContainer;
    this.tvDragDownTips = tvDragDownTips;
    this.tvDragUpTips = tvDragUpTips;
    this.tvUserInfo = tvUserInfo;
    this.userInfoLayout = userInfoLayout;
    this.vbMaskMain = vbMaskMain;
  }

  public abstract void setAdapter(@Nullable NavigationViewModel adapter);

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public NavigationViewModel getAdapter() {
    return mAdapter;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
