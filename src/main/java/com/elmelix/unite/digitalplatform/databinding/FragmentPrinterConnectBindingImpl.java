/*
 * Fills mboundView2 from viewModel.smallTitle and tvLogin from viewModel.bigTitle, and hands
 * bottomViewModel down to the included item_launch_bottom binding. Setters and field listeners set
 * bits in mDirtyFlags under the instance lock and request a rebind; executeBindings later takes
 * and clears those bits and redoes only the parts they mark. The two title fields are watched as
 * local fields 0 and 1, so a change inside either title refreshes its TextView without the view
 * model being replaced.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;

public class FragmentPrinterConnectBindingImpl extends FragmentPrinterConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; the item_launch_bottom layout is included under the root (slot 0)
        // and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {3},
            new int[] {com.elmelix.unite.digitalplatform.R.layout.item_launch_bottom});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentPrinterConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array: 0 the root RelativeLayout, 1 tvLogin, 2 the
        // small-title TextView, 3 the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPrinterConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields, matching ids 0 and 1 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is in every mask used by executeBindings, so this one bit makes
                // every block run; the included binding is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so true is returned even when this
        // binding's own flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            // Bit 2 matches only mask 0x14 in executeBindings, so only the included binding is
            // updated, not the titles.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 matches masks 0x19 and 0x1a but not 0x14. Example: with flags 0x8, both titles
            // are reread and rewritten, while bottomViewModel is not pushed again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its observations follow this
        // owner too.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is viewModel.smallTitle and field 1 is viewModel.bigTitle, as registered in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmallTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBigTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmallTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmallTitle, int fieldId) {
        // Only a change reported as BR._all marks the title dirty; other field ids return false
        // and request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBigTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a change arriving while views are
            // being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelSmallTitleGet = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelBigTitleGet = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmallTitle = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelBigTitle = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM viewModel = mViewModel;

        // 0x19 is full refresh, a new viewModel, or a smallTitle change.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smallTitle
                    viewModelSmallTitle = viewModel.smallTitle;
                }
                // Runs even when the field is null, so the listener on slot 0 follows the current
                // smallTitle object or is dropped; with a null viewModel the TextView is then
                // given null text.
                updateRegistration(0, viewModelSmallTitle);


                if (viewModelSmallTitle != null) {
                    // read viewModel.smallTitle.get()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelSmallTitleGet = viewModelSmallTitle.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.bigTitle
                    viewModelBigTitle = viewModel.bigTitle;
                }
                updateRegistration(1, viewModelBigTitle);


                if (viewModelBigTitle != null) {
                    // read viewModel.bigTitle.get()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelBigTitleGet = viewModelBigTitle.get();
                }
        }
        // 0x14 is full refresh or a new bottomViewModel; a null value is passed on as is.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView01.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxViewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, androidXDatabindingViewDataBindingSafeUnboxViewModelBigTitleGet);
        }
        // Runs last so the included binding applies the bottomViewModel set above in the same
        // pass.
        executeBindingsOn(mboundView01);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smallTitle
        flag 1 (0x2L): viewModel.bigTitle
        flag 2 (0x4L): bottomViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
