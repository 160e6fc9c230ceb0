/*
 * Gives typed access to the views of the fragment_mine_second layout and to two nested include
 * bindings, and carries four bindable variables: a view model, a view and two recycler adapters.
 * Callers get an instance from inflate or bind, which use DataBindingUtil's default component
 * unless one is passed in. Both paths end in ViewDataBinding, which builds the concrete subclass
 * and passes every resolved view to the constructor. Variables are set through abstract setters
 * that the subclass implements, and the getters read back the protected fields.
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
import androidx.databinding.ViewStubProxy;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel;

public abstract class FragmentMineSecondBinding extends ViewDataBinding {
  @NonNull
  public final ImageView digitalPlatformMineIvHeader;

  @NonNull
  public final TextView digitalPlatformMineTvUserName;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUploadLog;

  /**
   * The type is itself a binding, so its views are reached through this field's own members rather
   * than as a plain View.
   */
  @NonNull
  public final ItemMinepageFirstContentBinding layoutcontentF;

  @NonNull
  public final ItemMinepageSecondContentBinding layoutcontentS;

  @NonNull
  public final RelativeLayout llNetCodeInfo;

  @NonNull
  public final ImageView mineIvNetCodeSelect;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View vPlaceholder;

  /**
   * A ViewStubProxy wraps a ViewStub, whose layout is inflated only on demand, so views inside it
   * do not exist until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy vbMaskMine;

  /**
   * The four bindable fields stay null until a subclass assigns them, so each getter returns null
   * before its setter has run.
   */
  @Bindable
  protected MineFragmentViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter1;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter2;

  protected FragmentMineSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView digitalPlatformMineIvHeader, TextView digitalPlatformMineTvUserName,
      LinearLayout innerLayout, ImageView ivSetting, ImageView ivUploadLog,
      ItemMinepageFirstContentBinding layoutcontentF,
      ItemMinepageSecondContentBinding layoutcontentS, RelativeLayout llNetCodeInfo,
      ImageView mineIvNetCodeSelect, RelativeLayout rlBanner, RelativeLayout rlHeader,
      NestedScrollView scrollView, View vPlaceholder, ViewStubProxy vbMaskMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalPlatformMineIvHeader = digitalPlatformMineIvHeader;
    this.digitalPlatformMineTvUserName = digitalPlatformMineTvUserName;
    this.innerLayout = innerLayout;
    this.ivSetting = ivSetting;
    this.ivUploadLog = ivUploadLog;
    this.layoutcontentF = layoutcontentF;
    // Links the include binding to this one as its parent, so pending bindings of the child are
    // run through this binding rather than alone.
    setContainedBinding(this.layoutcontentF);
    this.layoutcontentS = layoutcontentS;
    setContainedBinding(this.layoutcontentS);
    this.llNetCodeInfo = llNetCodeInfo;
    this.mineIvNetCodeSelect = mineIvNetCodeSelect;
    this.rlBanner = rlBanner;
    this.rlHeader = rlHeader;
    this.scrollView = scrollView;
    this.vPlaceholder = vPlaceholder;
    this.vbMaskMine = vbMaskMine;
  }

  /**
   * Abstract, so assigning the view model and refreshing the layout is done by the concrete
   * subclass, not here.
   */
  public abstract void setViewModel(@Nullable MineFragmentViewModel viewModel);

  @Nullable
  public MineFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setAdapter1(@Nullable BindingRecyclerViewAdapter adapter1);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter1() {
    return mAdapter1;
  }

  public abstract void setAdapter2(@Nullable BindingRecyclerViewAdapter adapter2);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter2() {
    return mAdapter2;
  }

  @NonNull
  public static FragmentMineSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated view to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding for its root, cast to this
    // type through the type argument.
    return ViewDataBinding.<FragmentMineSecondBinding>inflateInternal(inflater, R.layout.fragment_mine_second, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attachment, so the returned root view has no parent and the caller
    // must add it.
    return ViewDataBinding.<FragmentMineSecondBinding>inflateInternal(inflater, R.layout.fragment_mine_second, null, false, component);
  }

  @NonNull
  public static FragmentMineSecondBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so the view must be the root of fragment_mine_second
    // for this cast to hold.
    return (FragmentMineSecondBinding)bind(component, view, R.layout.fragment_mine_second);
  }
}
