/*
 * Defines the binding type for the fragment_announcement layout. It exposes the layout's views,
 * including the bottom bar as a nested binding, and holds two bindable models: the bottom-bar
 * model and the announcement view model. The static inflate and bind methods create or attach an
 * instance for that layout. A subclass implements the setters and the logic that fills the views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AnnouncementViewModel;

public abstract class FragmentAnnouncementBinding extends ViewDataBinding {
  /**
   * Binding of the included bottom-bar layout, exposed as a binding object rather than a plain
   * view.
   */
  @NonNull
  public final ItemLaunchBottomBinding bottomButton;

  @NonNull
  public final ScrollView couriermUpdateScrl;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected BottomViewModel mBottomViewModel;

  @Bindable
  protected AnnouncementViewModel mViewModel;

  /**
   * Stores views that the subclass has already found in the inflated layout. The local field count
   * tells the base class how many observables the subclass watches.
   */
  protected FragmentAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemLaunchBottomBinding bottomButton, ScrollView couriermUpdateScrl,
      RelativeLayout middleLayout, TextView textTitle, RelativeLayout topLayout,
      TextView tvDescription, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    // Makes the outer binding the container of the bottom bar, so the bar's rebind requests are
    // routed through it.
    setContainedBinding(this.bottomButton);
    this.couriermUpdateScrl = couriermUpdateScrl;
    this.middleLayout = middleLayout;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvLogin = tvLogin;
  }

  /**
   * The subclass implementation stores the model and schedules a rebind.
   */
  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public AnnouncementViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AnnouncementViewModel viewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and then follows the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_announcement under the given parent. With attachToRoot false, the parent
    // only provides layout parameters.
    return ViewDataBinding.<FragmentAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the root detached and without parent layout parameters.
    return ViewDataBinding.<FragmentAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_announcement, null, false, component);
  }

  @NonNull
  public static FragmentAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that was already inflated, resolving the binding class for
    // fragment_announcement and casting it to this type.
    return (FragmentAnnouncementBinding)bind(component, view, R.layout.fragment_announcement);
  }
}
