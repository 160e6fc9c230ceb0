/*
 * Connects the address feedback screen's layout to two variables, a View and an AddressFeedbackVM.
 * It resolves seven views into fixed slots and hands the six child views to the parent
 * constructor. Setting either variable only stores it, and no observable field is registered. A
 * binding pass therefore just clears the dirty flags without writing any view value.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.digitalplatform.BR;

public class ActivityAddressFeedbackBindingImpl extends ActivityAddressFeedbackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 is the root
        // LinearLayout, which is why mapBindings below is asked for seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.iv_address_back, 1);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.tv_change_phone_title, 2);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.rv_aoi, 3);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.layout_no_data, 4);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.iv_empty, 5);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.btn_ok, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddressFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddressFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false. The casts follow the parent constructor's
        // parameter order, not the slot numbers, so slot 6 comes first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class sets. Any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
                mDirtyFlags = 0x4L;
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
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.map.vm.AddressFeedbackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Stores the value only. No dirty bit is set and no rebind is requested, unlike setters
        // that drive a view update.
        this.mView = View;
    }

    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.map.vm.AddressFeedbackVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps any bit set by another thread
        // during the pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
