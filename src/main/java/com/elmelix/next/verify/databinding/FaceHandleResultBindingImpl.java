/*
 * Concrete binding for the verify result layout: the static table maps each view id to a slot in
 * the array filled by mapBindings, and the constructor hands those slots to the parent fields.
 * With no layout variables, setVariable and onFieldChange do nothing, and executeBindings only
 * forwards to the stub's inner binding once it exists.
 */
package com.elmelix.next.verify.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.verify.R;

public class FaceHandleResultBindingImpl extends FaceHandleResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indices cast in the private constructor; slot
        // 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img_placeholder, 2);
        sViewsWithIds.put(R.id.result_desc, 3);
        sViewsWithIds.put(R.id.content_des_stub, 4);
        sViewsWithIds.put(R.id.left_btn, 5);
        sViewsWithIds.put(R.id.right_btn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FaceHandleResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FaceHandleResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[1]
            );
        // Lets the stub's binding, once inflated, be tied to this binding.
        this.contentDesStub.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough with no variables; any nonzero value makes hasPendingBindings
            // return true.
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
        // Returns true for any id, though nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so an invalidateAll arriving meanwhile is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, so nested bindings run only after that.
        if (contentDesStub.getBinding() != null) {
            executeBindingsOn(contentDesStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
