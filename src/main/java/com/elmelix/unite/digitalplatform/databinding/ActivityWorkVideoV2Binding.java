/*
 * Declares the binding type for the activity_work_video_v2 layout. It exposes eleven views, among
 * them a SmartRefreshLayout, a RecyclerView, a no-data layout and a SimpleExoPlayerView, plus one
 * bindable WorkVideoModel variable. Callers get an instance from one of the static inflate or bind
 * factories, all of which resolve through R.layout.activity_work_video_v2. They then hand it a
 * model through the abstract setViewModel, whose implementation controls how model changes reach
 * the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.video.WorkVideoModel;

public abstract class ActivityWorkVideoV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final View vPlaceholder;

  @NonNull
  public final SimpleExoPlayerView videoNet;

  @Bindable
  protected WorkVideoModel mViewModel;

  /**
   * Views arrive already located by the subclass and are kept as final public fields, so outside
   * code reaches them directly without a lookup; _localFieldCount goes to ViewDataBinding to size
   * its observer slots.
   */
  protected ActivityWorkVideoV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ConstraintLayout clTitle, ImageView ivEmpty, ImageView ivLike,
      RelativeLayout layoutNoData, SmartRefreshLayout layoutRefresh, RecyclerView rvList,
      TextView tvLikeNum, TextView tvVideoTitle, View vPlaceholder, SimpleExoPlayerView videoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.clTitle = clTitle;
    this.ivEmpty = ivEmpty;
    this.ivLike = ivLike;
    this.layoutNoData = layoutNoData;
    this.layoutRefresh = layoutRefresh;
    this.rvList = rvList;
    this.tvLikeNum = tvLikeNum;
    this.tvVideoTitle = tvVideoTitle;
    this.vPlaceholder = vPlaceholder;
    this.videoNet = videoNet;
  }

  /**
   * Only declared here; getViewModel simply returns mViewModel, so it stays null until an
   * implementation stores a model.
   */
  public abstract void setViewModel(@Nullable WorkVideoModel viewModel);

  @Nullable
  public WorkVideoModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWorkVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both three-argument and four-argument
    // calls share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding built for it.
    return ViewDataBinding.<ActivityWorkVideoV2Binding>inflateInternal(inflater, R.layout.activity_work_video_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a hierarchy not yet placed anywhere, so the
    // caller must attach the binding's root itself.
    return ViewDataBinding.<ActivityWorkVideoV2Binding>inflateInternal(inflater, R.layout.activity_work_video_v2, null, false, component);
  }

  public static ActivityWorkVideoV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkVideoV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_work_video_v2, because the binding looked up for that
    // layout id is what gets cast here.
    return (ActivityWorkVideoV2Binding)bind(component, view, R.layout.activity_work_video_v2);
  }
}
