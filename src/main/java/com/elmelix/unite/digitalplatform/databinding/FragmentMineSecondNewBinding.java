/*
 * Declares the binding type for the fragment_mine_second_new layout. It holds the recycler view, a
 * placeholder view and a view stub proxy, and stores a bindable view and a MineFragmentVM. Static
 * inflate and bind factories return the concrete binding that the data binding library creates for
 * this layout.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM;

public abstract class FragmentMineSecondNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View vPlaceholder;

  @NonNull
  public final ViewStubProxy vbMaskMine;

  @Bindable
  protected View mView;

  @Bindable
  protected MineFragmentVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass registers, and the
   * three views come from its slot array.
   */
  protected FragmentMineSecondNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View vPlaceholder, ViewStubProxy vbMaskMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.vPlaceholder = vPlaceholder;
    this.vbMaskMine = vbMaskMine;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting it triggers a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable MineFragmentVM viewModel);

  @Nullable
  public MineFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineSecondNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineSecondNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineSecondNewBinding>inflateInternal(inflater, R.layout.fragment_mine_second_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineSecondNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineSecondNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and no parent
    // layout params are applied.
    return ViewDataBinding.<FragmentMineSecondNewBinding>inflateInternal(inflater, R.layout.fragment_mine_second_new, null, false, component);
  }

  public static FragmentMineSecondNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineSecondNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from fragment_mine_second_new; the
    // cast assumes the view came from that layout.
    return (FragmentMineSecondNewBinding)bind(component, view, R.layout.fragment_mine_second_new);
  }
}
