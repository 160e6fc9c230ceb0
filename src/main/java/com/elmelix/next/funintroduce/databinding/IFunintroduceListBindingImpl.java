/*
 * Binds one list item model to a row made of a ratio-keeping image, a clickable container and a
 * title text. setItemmodel sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the instance lock, reads the model's title, click command and image URL,
 * and pushes them into the views. A null model binds null to all three.
 */
package com.elmelix.next.funintroduce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.next.funintroduce.BR;

public class IFunintroduceListBindingImpl extends IFunintroduceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    /**
     * mapBindings walks the root for 4 views. Indexes 0 to 3 are the root LinearLayout, the title
     * TextView, the RelativeLayout and the image, as the casts below use them.
     */
    public IFunintroduceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IFunintroduceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elmelix.next.funintroduce.widget.KeepRatioImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find each view.
        this.krImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial flags with bit 0x2 alone. That is enough,
                // because executeBindings tests both bits with the 0x3 mask.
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
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.itemmodel == variableId) {
            setItemmodel((com.elmelix.next.funintroduce.model.FunIntroduceListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemmodel(@Nullable com.elmelix.next.funintroduce.model.FunIntroduceListItemModel Itemmodel) {
        this.mItemmodel = Itemmodel;
        synchronized(this) {
            // Bit 0x1 marks a new model, and requestRebind schedules executeBindings rather than
            // running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields of the model are tracked, so changes inside the model never cause a
        // rebind; only setting a new model does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means changes made during this pass
            // set fresh bits and get their own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemmodelTitle = null;
        com.elmelix.unite.arch.binding.command.BindingCommand itemmodelItemClick = null;
        java.lang.String itemmodelItemUrl = null;
        com.elmelix.next.funintroduce.model.FunIntroduceListItemModel itemmodel = mItemmodel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (itemmodel != null) {
                    // read itemmodel.title
                    itemmodelTitle = itemmodel.title;
                    // read itemmodel.itemClick
                    itemmodelItemClick = itemmodel.itemClick;
                    // read itemmodel.itemUrl
                    itemmodelItemUrl = itemmodel.itemUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage shows the empty placeholder for a null URL instead of calling Glide.
            com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel.loadImage(this.krImage, itemmodelItemUrl);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, itemmodelItemClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, itemmodelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
