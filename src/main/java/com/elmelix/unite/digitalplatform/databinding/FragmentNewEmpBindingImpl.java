package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentNewEmpBindingImpl extends FragmentNewEmpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentNewEmpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentNewEmpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        if (com.elmelix.unite.digitalplatform.BR.launchSettingVM == variableId) {
            setLaunchSettingVM((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM) variable);
        }
        else if (com.elmelix.unite.digitalplatform.BR.newEmpVM == variableId) {
            setNewEmpVM((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLaunchSettingVM(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM LaunchSettingVM) {
        this.mLaunchSettingVM = LaunchSettingVM;
        notifyPropertyChanged(com.elmelix.unite.digitalplatform.BR.launchSettingVM);
    }

    public void setNewEmpVM(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM NewEmpVM) {
        this.mNewEmpVM = NewEmpVM;
        notifyPropertyChanged(com.elmelix.unite.digitalplatform.BR.newEmpVM);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
