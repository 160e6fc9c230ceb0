/*
 * Keeps the announcement detail views in step with an AnnountDetailVM through a five-bit dirty
 * mask. Setting the model sets bit 0x8, and invalidateAll sets bit 0x10. When the model's content,
 * title or time field notifies, onFieldChange sets bit 0x1, 0x2 or 0x4. executeBindings takes and
 * clears the mask, re-reads only the fields whose bits are set, re-registers listeners on them,
 * and writes the matching views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.digitalplatform.BR;

public class ActivityAnnountDetailBindingImpl extends ActivityAnnountDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the placeholder needs an id mapping. The other bound views are found by their
        // layout tags.
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.v_placeholder, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityAnnountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at index 0, four tagged views and the placeholder at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAnnountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves listener slots 0, 1 and 2 for content, title and time,
        // which onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears each bound view's tag once it has been located, so tags set later by app code are
        // not confused with layout tags.
        this.annountDetailTvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation rewrites
                // all four views.
                mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in every mask, so a new model, even null, refreshes all views. A null
            // model leaves the texts and the click command null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings. A true result makes
        // the library schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((com.elmelix.unite.business.base.databinding.SpannedObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelTime((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(com.elmelix.unite.business.base.databinding.SpannedObservableField ViewModelContent, int fieldId) {
        // Only a whole-object notification (BR._all) sets the bit. Any other property id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        // Locals start null so a view whose branch is skipped or whose model is null ends up with
        // a null value.
        android.text.Spanned viewModelContentGet = null;
        com.elmelix.unite.business.base.databinding.SpannedObservableField viewModelContent = null;
        java.lang.String viewModelTitleGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTime = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTitle = null;
        com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM viewModel = mViewModel;
        java.lang.String viewModelTimeGet = null;

        // 0x1f is the union of all five bits. For example, a title change alone gives 0x2, which
        // passes this check and the 0x1a branch but skips 0x19, 0x1c and 0x18.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    // Runs even when the field is null, which drops the listener on any previous
                    // content field so an old model no longer triggers rebinds.
                    updateRegistration(0, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(2, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            // The click command has no field bit of its own, so only a new model or a full
            // invalidation (0x18) re-reads it.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annountDetailTvTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // mboundView1 is the back ImageView in slot 1.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // mboundView4 is the TextView in slot 4 that shows the Spanned content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelContentGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
