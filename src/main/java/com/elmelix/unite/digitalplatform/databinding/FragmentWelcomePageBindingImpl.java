/*
 * Binds the welcome layout, whose only data is a BottomViewModel handed down to an included
 * item_launch_bottom binding. Setting the model marks bit 0x1 and requests a rebind.
 * executeBindings then passes the model to the child and runs the child's own pending bindings.
 * Invalidation, pending-binding checks and the lifecycle owner are forwarded to the child as well,
 * so the two bindings stay in step.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;

public class FragmentWelcomePageBindingImpl extends FragmentWelcomePageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root at slot 0 includes item_launch_bottom, whose binding lands at index 1 of the mapped
    // array; four entries in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"item_launch_bottom"},
        new int[] {1},
        new int[] {com.elmelix.unite.digitalplatform.R.layout.item_launch_bottom});
    // top_layout and tv_login are found by id and placed at indexes 2 and 3 of the mapped array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.top_layout, 2);
    sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.tv_login, 3);
  }

  // views
  @NonNull
  private final ItemLaunchBottomBinding mboundView0;

  @NonNull
  private final RelativeLayout mboundView01;

  /**
   * Bit 0x1 marks a new bottom view model and 0x2 a full invalidation; the constructor's
   * invalidateAll replaces the initial all-ones value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentWelcomePageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentWelcomePageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing in the model is observed here, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[1];
    // Registers the included binding as a child of this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the child too, so both re-apply every value on the next pass.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending here, even with no bits set locally.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.bottomViewModel == variableId) {
      setBottomViewModel((BottomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBottomViewModel(@Nullable BottomViewModel BottomViewModel) {
    this.mBottomViewModel = BottomViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bottomViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding uses the same lifecycle owner.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
    // 0x3 holds either bit, so the model reaches the child after a set or a full invalidation;
    // null is passed through as is.
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView0.setBottomViewModel(bottomViewModel);
    }
    // Runs the child's pending bindings right after setting its variable.
    executeBindingsOn(mboundView0);
  }
  /* flag mapping
    flag 0 (0x1L): bottomViewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
