/*
 * Gives typed access to the views of the fragment_workbench layout and to three binding variables:
 * adapter, view and view model. Its static factories pass the layout id to the ViewDataBinding
 * machinery, which returns the concrete subclass. That subclass fills the final view fields
 * through this constructor and implements the three abstract setters. Callers inflate or bind
 * first, then set the view model and adapter, and the subclass pushes their values into the views.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.thirdtaskplatform.widget.banner.Banner;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM;

public abstract class FragmentWorkbenchBinding extends ViewDataBinding {
  /**
   * View fields are final and set once in the constructor, and each refers to a view inside the
   * same hierarchy as the binding root, so they stay valid as long as that hierarchy does.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUserNews;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final LinearLayout marqueeViewLayout;

  @NonNull
  public final ImageView msgCenterAnnount;

  @NonNull
  public final TextView msgRed;

  @NonNull
  public final TextView msgRedOnly;

  @NonNull
  public final LinearLayout newsVideo;

  @NonNull
  public final Banner platformBanner;

  @NonNull
  public final RelativeLayout rvTitle;

  @NonNull
  public final View rvTopLine;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final RecyclerView tagRecyclerview;

  @NonNull
  public final View vPlaceholder;

  /**
   * The bindable variables start as null and change only through the abstract setters, which the
   * subclass uses to record what must be rebound.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected View mView;

  @Bindable
  protected WorkbenchFragmentVM mViewModel;

  /**
   * Arguments arrive in the same order as the fields. _localFieldCount tells the base class how
   * many observable listener slots to reserve.
   */
  protected FragmentWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView container, ImageView ivSearch, ImageView ivSetting, ImageView ivUserNews,
      ImageView ivVideo, MarqueeView marqueeView, LinearLayout marqueeViewLayout,
      ImageView msgCenterAnnount, TextView msgRed, TextView msgRedOnly, LinearLayout newsVideo,
      Banner platformBanner, RelativeLayout rvTitle, View rvTopLine, LinearLayout tabbar,
      RecyclerView tagRecyclerview, View vPlaceholder) {
    // The base constructor must run before any field is assigned, because Java requires the super
    // call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivUserNews = ivUserNews;
    this.ivVideo = ivVideo;
    this.marqueeView = marqueeView;
    this.marqueeViewLayout = marqueeViewLayout;
    this.msgCenterAnnount = msgCenterAnnount;
    this.msgRed = msgRed;
    this.msgRedOnly = msgRedOnly;
    this.newsVideo = newsVideo;
    this.platformBanner = platformBanner;
    this.rvTitle = rvTitle;
    this.rvTopLine = rvTopLine;
    this.tabbar = tabbar;
    this.tagRecyclerview = tagRecyclerview;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable WorkbenchFragmentVM viewModel);

  /**
   * Each getter returns whatever the matching setter last stored, or null before any set.
   */
  @Nullable
  public WorkbenchFragmentVM getViewModel() {
    return mViewModel;
  }

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. When attachToRoot is true, the new
    // hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_workbench and returns the binding that matches
    // it, cast to this type.
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated unattached and without parent layout params.
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, null, false, component);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy already inflated from fragment_workbench, because
    // binding looks it up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkbenchBinding)bind(component, view, R.layout.fragment_workbench);
  }
}
