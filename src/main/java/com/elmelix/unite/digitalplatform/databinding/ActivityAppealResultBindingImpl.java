/*
 * Binds the appeal result layout to an AppealResultViewModel, and its only binding sets the send
 * button's click to the view model's mTakeAppeal command. The constructor maps the layout's views
 * into an array, passes six of them to the superclass, then calls invalidateAll so a first pass is
 * scheduled. setVm sets dirty bit 0x1 and requests a rebind. executeBindings copies and clears
 * mDirtyFlags under the lock, then applies the command if either bit is set. No observable fields
 * are registered, so only setVm or invalidateAll start a new pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityAppealResultBindingImpl extends ActivityAppealResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 1 are not
        // listed here; the constructor clears the tags on those two views after mapping.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.business_progress, 3);
        sViewsWithIds.put(R.id.appeal_tips_tv, 4);
        sViewsWithIds.put(R.id.result_rv, 5);
        sViewsWithIds.put(R.id.appeal_btn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAppealResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAppealResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty onFieldChange. The casts follow the superclass
        // parameter order, not slot order: slot 6, a FrameLayout, goes first.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.btnSend.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings runs its binding block even before any view
        // model is set; the command is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x2 alone still passes the 0x3 mask in
                // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted and any other id returns false. An object of the wrong type fails
        // at the cast.
        if (BR.vm == variableId) {
            setVm((com.elmelix.unite.digitalplatform.module.mine.appeal.AppealResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elmelix.unite.digitalplatform.module.mine.appeal.AppealResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit is set before the rebind request, so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVm that lands during the pass sets a
            // fresh bit and triggers another pass, rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.mine.appeal.AppealResultViewModel vm = mVm;
        com.elmelix.unite.arch.binding.command.BindingCommand vmMTakeAppeal = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null vm leaves the command null, and that null is still handed to
                // onClickCommand.
                if (vm != null) {
                    // read vm.mTakeAppeal
                    vmMTakeAppeal = vm.mTakeAppeal;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Same 0x3 mask as the read above, so the command is always read before it is applied.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSend, vmMTakeAppeal, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
