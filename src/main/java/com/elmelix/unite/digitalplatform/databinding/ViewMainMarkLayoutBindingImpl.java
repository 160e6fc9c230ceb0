/*
 * Connects the main mark layout to a HomeViewModel: the root RelativeLayout is shown only while
 * viewModel.markMain holds true, and its clicks go to viewModel.mainMarkOnClick. Setting the view
 * model marks bit 0x4 and requests a rebind, and changes to the observed markMain field arrive
 * through onFieldChange and mark bit 0x1. executeBindings takes the bits under the lock, then uses
 * mask 0xd for visibility and 0xc for the click command.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public class ViewMainMarkLayoutBindingImpl extends ViewMainMarkLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two child views are found by resource id into slots 1 and 2; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.ViewIds.rl_bottom_mark, 1);
        sViewsWithIds.put(R.ViewIds.iv_arrow_down_mark, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewMainMarkLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array length, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewMainMarkLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is registered: markMain, under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x8 falls in both masks 0xc and 0xd, so the first pass sets both the visibility and
        // the click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Two variable ids are accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (com.elmelix.unite.digitalplatform.BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (com.elmelix.unite.digitalplatform.BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view only: no dirty bit, notification or rebind follows, and executeBindings does
     * not read mView.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Bit 0x4 lies in both masks, so a new view model re-registers markMain and refreshes both the
     * visibility and the click command.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.elmelix.unite.digitalplatform.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMarkMain((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMarkMain(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMarkMain, int fieldId) {
        // Only a whole-value change of markMain, signalled by BR._all, sets bit 0x1; other field
        // ids return false.
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is swapped under the lock, so changes made during this pass are kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMarkMain = null;
        java.lang.Boolean viewModelMarkMainGet = null;
        int viewModelMarkMainViewVISIBLEViewGONE = 0;
        com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMainMarkOnClick = null;
        boolean viewModelMarkMainGet1 = false;

        // Example: after markMain alone changes, dirtyFlags is 0x1; 0x1 & 0xd is nonzero, so
        // visibility is recomputed, while 0x1 & 0xc is 0, so the click command is left as it was.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.markMain
                    viewModelMarkMain = viewModel.markMain;
                }
                // Registering even a null field drops the listener on a previous view model's
                // markMain.
                updateRegistration(0, viewModelMarkMain);


                if (viewModelMarkMain != null) {
                    // read viewModel.markMain.get()
                    viewModelMarkMainGet = viewModelMarkMain.get();
                }
                // unbox viewModel.markMain.get(), null reads as false
                viewModelMarkMainGet1 = safeUnbox(viewModelMarkMainGet);
            // A null model, a null field or a null value all give false here, so the root becomes
            // GONE.
            if ((dirtyFlags & 0xdL) != 0) {
                if(viewModelMarkMainGet1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.markMain.get() ? View.VISIBLE : View.GONE
                viewModelMarkMainViewVISIBLEViewGONE = ((viewModelMarkMainGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // 0xc is contained in 0xd, so this check can sit inside the block above;
            // mainMarkOnClick is a plain field, re-read only on a new model or a full invalidate.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mainMarkOnClick
                        viewModelMainMarkOnClick = viewModel.mainMarkOnClick;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setVisibility(viewModelMarkMainViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model passes a null command to the adapter.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelMainMarkOnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.markMain
        0x4L: viewModel
        0x8L: null
        0x10L / 0x20L: viewModel.markMain.get() false / true
    flag mapping end*/
}
