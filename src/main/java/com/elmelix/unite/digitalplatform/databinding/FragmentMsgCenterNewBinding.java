/*
 * Declares the binding for the fragment_msg_center_new layout and exposes twenty-six of its views
 * as final fields. Among them are an app bar, a toolbar, a banner with a default image, the
 * message list container, and two sets of four message icons, one set prefixed toolbar. Three
 * bindable variables, a click listener, a MsgCenterViewModel and a View, live in protected fields.
 * A subclass supplies their setters and reacts to changes; the getters here just return the
 * fields. The static inflate and bind methods all point at fragment_msg_center_new, and the
 * shorter forms fill in the default binding component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elmelix.thirdtaskplatform.widget.banner.Banner;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel;

public abstract class FragmentMsgCenterNewBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the mapped view array.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView defaultBanner;

  @NonNull
  public final CardView digitalPlatformMsgCvHeader;

  @NonNull
  public final FrameLayout digitalPlatformMsgFlMsgList;

  @NonNull
  public final ImageView msgCenterAnnount;

  @NonNull
  public final ImageView msgCenterIvSystemMsg;

  @NonNull
  public final ImageView msgCenterIvThirdAppMsg;

  @NonNull
  public final ImageView msgCenterIvUserNews;

  @NonNull
  public final TextView msgCenterTvAnnount;

  @NonNull
  public final TextView msgCenterTvSystemMsg;

  @NonNull
  public final TextView msgCenterTvThirdAppMsg;

  @NonNull
  public final TextView msgCenterTvUserNews;

  @NonNull
  public final Banner platformBanner;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The toolbar-prefixed card and icons are separate fields from the header card and icons
   * declared above.
   */
  @NonNull
  public final CardView toolbarDigitalPlatformMsgCvHeader;

  @NonNull
  public final ImageView toolbarMsgCenterAnnount;

  @NonNull
  public final ImageView toolbarMsgCenterIvSystemMsg;

  @NonNull
  public final ImageView toolbarMsgCenterIvThirdAppMsg;

  @NonNull
  public final ImageView toolbarMsgCenterIvUserNews;

  @NonNull
  public final LinearLayout toolbarclose;

  @NonNull
  public final LinearLayout toolbaropen;

  @NonNull
  public final View topbar;

  @NonNull
  public final View vHeaderBg;

  @NonNull
  public final View vPlaceholder;

  /**
   * Only the subclass setters write these variable fields; the getters below return them as they
   * are.
   */
  @Bindable
  protected MsgCenterClickListener mClick;

  @Bindable
  protected MsgCenterViewModel mViewModel;

  /**
   * mView is a bound variable, distinct from the layout root that getRoot() returns.
   */
  @Bindable
  protected View mView;

  /**
   * The view parameters follow the alphabetical order of the field names and are positional, so
   * the subclass must pass each mapped view in its matching slot; _localFieldCount tells the base
   * class how many observable slots to reserve.
   */
  protected FragmentMsgCenterNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CoordinatorLayout container, ImageView defaultBanner,
      CardView digitalPlatformMsgCvHeader, FrameLayout digitalPlatformMsgFlMsgList,
      ImageView msgCenterAnnount, ImageView msgCenterIvSystemMsg, ImageView msgCenterIvThirdAppMsg,
      ImageView msgCenterIvUserNews, TextView msgCenterTvAnnount, TextView msgCenterTvSystemMsg,
      TextView msgCenterTvThirdAppMsg, TextView msgCenterTvUserNews, Banner platformBanner,
      RelativeLayout rlBanner, Toolbar toolbar, CardView toolbarDigitalPlatformMsgCvHeader,
      ImageView toolbarMsgCenterAnnount, ImageView toolbarMsgCenterIvSystemMsg,
      ImageView toolbarMsgCenterIvThirdAppMsg, ImageView toolbarMsgCenterIvUserNews,
      LinearLayout toolbarclose, LinearLayout toolbaropen, View topbar, View vHeaderBg,
      View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.defaultBanner = defaultBanner;
    this.digitalPlatformMsgCvHeader = digitalPlatformMsgCvHeader;
    this.digitalPlatformMsgFlMsgList = digitalPlatformMsgFlMsgList;
    this.msgCenterAnnount = msgCenterAnnount;
    this.msgCenterIvSystemMsg = msgCenterIvSystemMsg;
    this.msgCenterIvThirdAppMsg = msgCenterIvThirdAppMsg;
    this.msgCenterIvUserNews = msgCenterIvUserNews;
    this.msgCenterTvAnnount = msgCenterTvAnnount;
    this.msgCenterTvSystemMsg = msgCenterTvSystemMsg;
    this.msgCenterTvThirdAppMsg = msgCenterTvThirdAppMsg;
    this.msgCenterTvUserNews = msgCenterTvUserNews;
    this.platformBanner = platformBanner;
    this.rlBanner = rlBanner;
    this.toolbar = toolbar;
    this.toolbarDigitalPlatformMsgCvHeader = toolbarDigitalPlatformMsgCvHeader;
    this.toolbarMsgCenterAnnount = toolbarMsgCenterAnnount;
    this.toolbarMsgCenterIvSystemMsg = toolbarMsgCenterIvSystemMsg;
    this.toolbarMsgCenterIvThirdAppMsg = toolbarMsgCenterIvThirdAppMsg;
    this.toolbarMsgCenterIvUserNews = toolbarMsgCenterIvUserNews;
    this.toolbarclose = toolbarclose;
    this.toolbaropen = toolbaropen;
    this.topbar = topbar;
    this.vHeaderBg = vHeaderBg;
    this.vPlaceholder = vPlaceholder;
  }

  /**
   * No body here; a subclass stores the listener in mClick and may schedule a rebind.
   */
  public abstract void setClick(@Nullable MsgCenterClickListener click);

  @Nullable
  public MsgCenterClickListener getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MsgCenterViewModel viewModel);

  @Nullable
  public MsgCenterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  /**
   * Returns the bound View variable, not the inflated layout; use getRoot() for that.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgCenterNewBinding>inflateInternal(inflater, R.layout.fragment_msg_center_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgCenterNewBinding>inflateInternal(inflater, R.layout.fragment_msg_center_new, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_msg_center_new, using the default component, which
   * is null unless one was set.
   */
  public static FragmentMsgCenterNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgCenterNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found or created for the view is cast to this type, so the view must come from
    // this layout.
    return (FragmentMsgCenterNewBinding)bind(component, view, R.layout.fragment_msg_center_new);
  }
}
