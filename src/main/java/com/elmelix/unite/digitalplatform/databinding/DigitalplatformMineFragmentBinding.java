/*
 * Abstract binding for the mine fragment layout. It holds final references to the layout's views
 * that have ids, plus two bindable variables, viewModel and view, whose setters a concrete
 * subclass supplies. The static inflate overloads build a binding by inflating
 * R.layout.digitalplatform_mine_fragment, while the bind overloads attach one to a view that is
 * already inflated. The overloads without a component argument delegate to the component-taking
 * ones, passing DataBindingUtil's default component.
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

import com.elmelix.unite.comui.widget.CircleImageView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.view.RLMapView;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;

public abstract class DigitalplatformMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView digitalPlatformMineCvHeader;

  @NonNull
  public final CircleImageView digitalPlatformMineIvHeader;

  @NonNull
  public final TextView digitalPlatformMineTvUserName;

  @NonNull
  public final RecyclerView fragmentMineRvAppFunc;

  @NonNull
  public final RecyclerView fragmentMineRvUserFunc;

  @NonNull
  public final ImageView ivAreaIcon;

  @NonNull
  public final LinearLayout llNetCodeInfo;

  @NonNull
  public final ImageView mineIvNetCodeSelect;

  @NonNull
  public final RelativeLayout rlAreaMap;

  @NonNull
  public final RLMapView rlMap;

  @NonNull
  public final View vBlank;

  @NonNull
  public final View vPlaceholder;

  @Bindable
  protected MineViewModel mViewModel;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observables the subclass tracks;
   * each view argument is stored in the field of the same name.
   */
  protected DigitalplatformMineFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView digitalPlatformMineCvHeader,
      CircleImageView digitalPlatformMineIvHeader, TextView digitalPlatformMineTvUserName,
      RecyclerView fragmentMineRvAppFunc, RecyclerView fragmentMineRvUserFunc,
      ImageView ivAreaIcon, LinearLayout llNetCodeInfo, ImageView mineIvNetCodeSelect,
      RelativeLayout rlAreaMap, RLMapView rlMap, View vBlank, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalPlatformMineCvHeader = digitalPlatformMineCvHeader;
    this.digitalPlatformMineIvHeader = digitalPlatformMineIvHeader;
    this.digitalPlatformMineTvUserName = digitalPlatformMineTvUserName;
    this.fragmentMineRvAppFunc = fragmentMineRvAppFunc;
    this.fragmentMineRvUserFunc = fragmentMineRvUserFunc;
    this.ivAreaIcon = ivAreaIcon;
    this.llNetCodeInfo = llNetCodeInfo;
    this.mineIvNetCodeSelect = mineIvNetCodeSelect;
    this.rlAreaMap = rlAreaMap;
    this.rlMap = rlMap;
    this.vBlank = vBlank;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewModel(MineViewModel viewModel);

  public MineViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(View view);

  public View getView() {
    return mView;
  }

  /**
   * attachToRoot behaves as in LayoutInflater: when it is false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DigitalplatformMineFragmentBinding>inflateInternal(inflater, R.layout.digitalplatform_mine_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned binding's root is not
   * attached to any view group.
   */
  @NonNull
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DigitalplatformMineFragmentBinding>inflateInternal(inflater, R.layout.digitalplatform_mine_fragment, null, false, component);
  }

  /**
   * view is expected to be the root of a digitalplatform_mine_fragment layout, since the result is
   * bound against that layout id.
   */
  public static DigitalplatformMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DigitalplatformMineFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding produced for this layout id being a subclass of this type.
    return (DigitalplatformMineFragmentBinding)bind(component, view, R.layout.digitalplatform_mine_fragment);
  }
}
