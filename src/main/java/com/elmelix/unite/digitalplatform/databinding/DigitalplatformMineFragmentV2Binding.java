/*
 * Holds typed references to the views of the digitalplatform_mine_fragment_v2 layout, together
 * with its two bindable variables, a MineViewModelV2 and a View. The static inflate overloads
 * build an instance by inflating that layout. The bind overloads attach one to a view tree already
 * inflated from it. Both go through the data binding library, which returns the concrete subclass
 * for the layout. That subclass finds the views, passes them to the constructor, and implements
 * the two setters that store the variables.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2;

public abstract class DigitalplatformMineFragmentV2Binding extends ViewDataBinding {
  /**
   * Each public view field is final and is set once in the constructor from a view the subclass
   * located in the inflated layout, so callers can use it directly instead of calling
   * findViewById.
   */
  @NonNull
  public final RelativeLayout digitalPlatformMineCvFight;

  @NonNull
  public final CardView digitalPlatformMineCvHeader;

  @NonNull
  public final ImageView digitalPlatformMineIvHeader;

  @NonNull
  public final TextView digitalPlatformMineTvUserName;

  @NonNull
  public final RecyclerView fragmentMineRvAppFunc;

  @NonNull
  public final RecyclerView fragmentMineRvUserFunc;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvMineFightingValue;

  @NonNull
  public final AppCompatImageView tvMineIvHonourBar;

  @NonNull
  public final View vBlank;

  /**
   * Current view model, returned by getViewModel and assigned by the subclass's setViewModel,
   * which also marks the binding dirty.
   */
  @Bindable
  protected MineViewModelV2 mViewModel;

  /**
   * Bindable View variable, stored by setView and returned by getView.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register
   * listeners in; the subclass casts each view argument to its type before passing it.
   */
  protected DigitalplatformMineFragmentV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout digitalPlatformMineCvFight, CardView digitalPlatformMineCvHeader,
      ImageView digitalPlatformMineIvHeader, TextView digitalPlatformMineTvUserName,
      RecyclerView fragmentMineRvAppFunc, RecyclerView fragmentMineRvUserFunc, LinearLayout linearLayout,
      RelativeLayout linearLayout2, TextView textView3, TextView textView4,
      TextView tvMineFightingValue, AppCompatImageView tvMineIvHonourBar, View vBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalPlatformMineCvFight = digitalPlatformMineCvFight;
    this.digitalPlatformMineCvHeader = digitalPlatformMineCvHeader;
    this.digitalPlatformMineIvHeader = digitalPlatformMineIvHeader;
    this.digitalPlatformMineTvUserName = digitalPlatformMineTvUserName;
    this.fragmentMineRvAppFunc = fragmentMineRvAppFunc;
    this.fragmentMineRvUserFunc = fragmentMineRvUserFunc;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvMineFightingValue = tvMineFightingValue;
    this.tvMineIvHonourBar = tvMineIvHonourBar;
    this.vBlank = vBlank;
  }

  /**
   * Implemented by the subclass; going through it instead of assigning mViewModel is what
   * schedules the views to be refreshed.
   */
  public abstract void setViewModel(@Nullable MineViewModelV2 viewModel);

  @Nullable
  public MineViewModelV2 getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Uses the app's default binding component; attachToRoot follows LayoutInflater rules, so with
   * true the inflated layout is added to root at once.
   */
  @NonNull
  public static DigitalplatformMineFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to the library, which inflates it and returns the matching binding; a
   * non-null component supplies binding adapters in place of the default one.
   */
  @NonNull
  @Deprecated
  public static DigitalplatformMineFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DigitalplatformMineFragmentV2Binding>inflateInternal(inflater, R.layout.digitalplatform_mine_fragment_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the result has to be added to a container by
   * the caller.
   */
  @NonNull
  public static DigitalplatformMineFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DigitalplatformMineFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DigitalplatformMineFragmentV2Binding>inflateInternal(inflater, R.layout.digitalplatform_mine_fragment_v2, null, false, component);
  }

  /**
   * The view must come from digitalplatform_mine_fragment_v2, since the overload below looks the
   * binding up by that layout id and casts the result to this class.
   */
  public static DigitalplatformMineFragmentV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DigitalplatformMineFragmentV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (DigitalplatformMineFragmentV2Binding)bind(component, view, R.layout.digitalplatform_mine_fragment_v2);
  }
}
