/*
 * Binds one feedback detail row to a FeedbackDetailItemModel, copying its step name, content,
 * creation date and user into four text views. The setters only set bits in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings later takes and clears those bits and writes
 * the views, so the views change only during that pass.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ViewItemFeedbackDetailBindingImpl extends ViewItemFeedbackDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // line is the one id-only view and takes slot 5, after the root and the four text views in
        // slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewItemFeedbackDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the bound text views at 1 to 4, and line at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemFeedbackDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map 1 to tvTitle, 2 to tvContent, 3 to tvDate and 4 to tvUser, following the
        // superclass parameter order line, tvContent, tvDate, tvTitle, tvUser.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUser.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all the views even when no model has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with bit 1; either bit passes the 0x3 test
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.itemmodel and returns false for other ids; a value that is not a
        // FeedbackDetailItemModel throws ClassCastException at the cast.
        if (BR.itemmodel == variableId) {
            setItemmodel((com.elmelix.unite.feedback.model.FeedbackDetailItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemmodel(@Nullable com.elmelix.unite.feedback.model.FeedbackDetailItemModel Itemmodel) {
        this.mItemmodel = Itemmodel;
        synchronized(this) {
            // Example: after construction the flags are 0x2; setting a model makes them 0x3, and
            // one pass clears both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock, so a model set during the
        // pass marks bit 0 again and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemmodelStepName = null;
        java.lang.String itemmodelUser = null;
        java.lang.String itemmodelCreateDate = null;
        java.lang.String itemmodelContent = null;
        com.elmelix.unite.feedback.model.FeedbackDetailItemModel itemmodel = mItemmodel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all four strings null, and those nulls are still passed to
                // setText, replacing the values shown before.
                if (itemmodel != null) {
                    // read itemmodel.stepName
                    itemmodelStepName = itemmodel.stepName;
                    // read itemmodel.user
                    itemmodelUser = itemmodel.user;
                    // read itemmodel.createDate
                    itemmodelCreateDate = itemmodel.createDate;
                    // read itemmodel.content
                    itemmodelContent = itemmodel.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemmodelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemmodelCreateDate);
            // The title view shows stepName, not a field named title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemmodelStepName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, itemmodelUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
