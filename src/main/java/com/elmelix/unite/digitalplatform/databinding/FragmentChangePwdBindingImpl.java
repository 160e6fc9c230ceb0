/*
 * Concrete binding for fragment_change_pwd whose only mapped view is the root RelativeLayout. The
 * constructor maps that root into a one-slot array, clears its tag and marks the binding dirty
 * through invalidateAll. executeBindings later consumes the dirty mask under the object lock
 * without updating any view. setVariable accepts only BR.viewModel and forwards it to
 * setViewModel.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.digitalplatform.BR;

public class FragmentChangePwdBindingImpl extends FragmentChangePwdBinding {

  /**
   * Both tables stay null because there are no included layouts and no id-only views beyond the
   * root.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentChangePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 sizes the array that mapBindings fills; slot 0 is the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentChangePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is registered, so onFieldChange has no slot to handle.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this binding sets, and any nonzero mask makes hasPendingBindings
        // return true until the next pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only; no dirty bit is set and no rebind is requested here.
   */
  public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the mask in one locked block keeps an invalidateAll from another thread
    // from being lost between the read and the clear.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
