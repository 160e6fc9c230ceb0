/*
 * Shows or hides a RelativeLayout root and attaches a click command to it, using a MineFragmentVM.
 * The visibility comes from the view model's observable boolean markMine, and the click command
 * from its mineMarkOnClick field. Setters and the field-change callback record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings then takes those bits, registers on
 * the current markMine field, and applies only the updates whose bits are set. In mDirtyFlags, 0x1
 * means markMine changed, 0x4 means the view model was replaced, and 0x8 means everything must be
 * rebound.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ViewMineMarkLayoutBindingImpl extends ViewMineMarkLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is the root, so seven
        // ids plus the root make eight slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_uploadLog_mark, 1);
        sViewsWithIds.put(R.id.iv_arrow_mark, 2);
        sViewsWithIds.put(R.id.tv_tips1, 3);
        sViewsWithIds.put(R.id.iv_app_mark, 4);
        sViewsWithIds.put(R.id.iv_more_mark, 5);
        sViewsWithIds.put(R.id.iv_arrow2_mark, 6);
        sViewsWithIds.put(R.id.tv_tips2, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewMineMarkLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                     @NonNull android.view.View root) {
        // The 8 must match the slot count in sViewsWithIds (indexes 0 to 7), or mapBindings would
        // leave slots out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewMineMarkLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                          android.view.View root,
                                          Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks: local field id 0 is
        // markMine. The casts follow the superclass constructor's parameter order, not slot order.
        // For example, bindings[4] is iv_app_mark and bindings[1] is iv_uploadLog_mark, per
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already located views by their tags, so the root's tag is cleared.
        // setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply both visibility and the click command, even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the 0x8 bit. It is covered by both the 0xd and 0xc masks
                // in executeBindings, so every update runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits from a setter that has not yet been bound, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so a generic caller can
        // tell the value was ignored.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both markMine and mineMarkOnClick from the new
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot that executeBindings registers with updateRegistration(0,
        // viewModelMarkMine).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMarkMine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMarkMine(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMarkMine, int fieldId) {
        // Only a whole-value change (BR._all, as sent by ObservableField.set) marks 0x1. Other
        // property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelMarkMineGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMineMarkOnClick = null;
        int viewModelMarkMineViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMarkMine = null;
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet = false;

        // Mask 0xd is 0x1 | 0x4 | 0x8. Visibility is recomputed when markMine changes, when the
        // view model is replaced, or on a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.markMine
                    viewModelMarkMine = viewModel.markMine;
                }
                // Moves the listener for id 0 to the current field. With a null view model, this
                // passes null and leaves nothing registered.
                updateRegistration(0, viewModelMarkMine);


                if (viewModelMarkMine != null) {
                    // read viewModel.markMine.get()
                    viewModelMarkMineGet = viewModelMarkMine.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.markMine.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarkMineGet);
            if((dirtyFlags & 0xdL) != 0) {
                // safeUnbox turns a null view model, a null field or a null value into false. For
                // example, before setViewModel is called, the root is GONE.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.markMine.get()) ? View.VISIBLE : View.GONE
                viewModelMarkMineViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc leaves out 0x1. A markMine change alone does not re-read or re-apply the click
        // command.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mineMarkOnClick
                    viewModelMineMarkOnClick = viewModel.mineMarkOnClick;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setVisibility(viewModelMarkMineViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When the view model is null, a null command is passed to the adapter.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelMineMarkOnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
