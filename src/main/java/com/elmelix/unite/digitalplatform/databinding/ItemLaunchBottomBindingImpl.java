package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;

public class ItemLaunchBottomBindingImpl extends ItemLaunchBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemLaunchBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLaunchBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.btnLeft.setTag(null);
        this.btnMiddle.setTag(null);
        this.btnRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((BottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomViewModel(@Nullable BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
                return onChangeBottomViewModelField(1L << localFieldId, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomViewModelField(long flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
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
        BottomViewModel bottomViewModel = mBottomViewModel;
        androidx.databinding.ObservableField<BottomViewModel.ButtonMode> bottomViewModelButtonMode = null;
        androidx.databinding.ObservableField<java.lang.Boolean> bottomViewModelBtnClickable = null;
        com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelLeftButtonText = null;
        com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelMiddleButtonText = null;
        com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelRightButtonText = null;
        BottomViewModel.ButtonMode bottomViewModelButtonModeGet = null;
        boolean bottomViewModelBtnClickableGet = false;
        java.lang.String bottomViewModelLeftButtonTextGet = null;
        java.lang.String bottomViewModelMiddleButtonTextGet = null;
        java.lang.String bottomViewModelRightButtonTextGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnLeftOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnMiddleOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnRightOnClick = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            if (bottomViewModel != null) {
                // read bottomViewModel.buttonMode
                bottomViewModelButtonMode = bottomViewModel.buttonMode;
                bottomViewModelBtnClickable = bottomViewModel.btnClickable;
                bottomViewModelLeftButtonText = bottomViewModel.leftButtonText;
                bottomViewModelMiddleButtonText = bottomViewModel.middleButtonText;
                bottomViewModelRightButtonText = bottomViewModel.rightButtonText;
                bottomViewModelBtnLeftOnClick = bottomViewModel.btnLeftOnClick;
                bottomViewModelBtnMiddleOnClick = bottomViewModel.btnMiddleOnClick;
                bottomViewModelBtnRightOnClick = bottomViewModel.btnRightOnClick;
            }
            updateRegistration(0, bottomViewModelButtonMode);
            updateRegistration(1, bottomViewModelBtnClickable);
            updateRegistration(2, bottomViewModelLeftButtonText);
            updateRegistration(3, bottomViewModelMiddleButtonText);
            updateRegistration(4, bottomViewModelRightButtonText);
            if (bottomViewModelButtonMode != null) {
                bottomViewModelButtonModeGet = bottomViewModelButtonMode.get();
            }
            if (bottomViewModelBtnClickable != null) {
                bottomViewModelBtnClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(bottomViewModelBtnClickable.get());
            }
            if (bottomViewModelLeftButtonText != null) {
                bottomViewModelLeftButtonTextGet = bottomViewModelLeftButtonText.get();
            }
            if (bottomViewModelMiddleButtonText != null) {
                bottomViewModelMiddleButtonTextGet = bottomViewModelMiddleButtonText.get();
            }
            if (bottomViewModelRightButtonText != null) {
                bottomViewModelRightButtonTextGet = bottomViewModelRightButtonText.get();
            }
            // read bottomViewModel.buttonMode.get() == ButtonMode.X ? View.VISIBLE : View.GONE
            this.tvLeft.setVisibility(bottomViewModelButtonModeGet == BottomViewModel.ButtonMode.TEXT_AND_BUTTON ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnLeft.setVisibility(bottomViewModelButtonModeGet == BottomViewModel.ButtonMode.BUTTON_AND_BUTTON ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnMiddle.setVisibility(bottomViewModelButtonModeGet == BottomViewModel.ButtonMode.ONE_LONG_BUTTON ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnRight.setVisibility(bottomViewModelButtonModeGet == BottomViewModel.ButtonMode.ONE_LONG_BUTTON ? android.view.View.GONE : android.view.View.VISIBLE);
            this.btnMiddle.setEnabled(bottomViewModelBtnClickableGet);
            this.btnRight.setEnabled(bottomViewModelBtnClickableGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, bottomViewModelLeftButtonTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLeft, bottomViewModelLeftButtonTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMiddle, bottomViewModelMiddleButtonTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRight, bottomViewModelRightButtonTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLeft, bottomViewModelBtnLeftOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLeft, bottomViewModelBtnLeftOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnMiddle, bottomViewModelBtnMiddleOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRight, bottomViewModelBtnRightOnClick, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomViewModel.buttonMode
        flag 1 (0x2L): bottomViewModel.btnClickable
        flag 2 (0x4L): bottomViewModel.leftButtonText
        flag 3 (0x8L): bottomViewModel.middleButtonText
        flag 4 (0x10L): bottomViewModel.rightButtonText
        flag 5 (0x20L): bottomViewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
