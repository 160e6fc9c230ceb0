package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;

/**
 * Binds the launch-setting bottom bar to BottomViewModel: the three button texts, the clickable
 * flag of the two buttons, the button mode (ONE_LONG_BUTTON shows only the middle button, the
 * other modes the left text and the right button) and the three click commands. Dirty bits: 0x1
 * buttonMode, 0x2 btnClickable, 0x4 leftButtonText, 0x8 middleButtonText, 0x10 rightButtonText,
 * 0x20 bottomViewModel, 0x40 full invalidate.
 */
public class ItemLaunchBottomBindingImpl extends ItemLaunchBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemLaunchBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLaunchBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.btnLeft.setTag(null);
        this.btnMiddle.setTag(null);
        this.btnRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
                synchronized(this) {
                        mDirtyFlags |= (1L << localFieldId);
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
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
        androidx.databinding.ObservableField<com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode> bottomViewModelButtonMode = null;
        androidx.databinding.ObservableField<java.lang.Boolean> bottomViewModelBtnClickable = null;
        com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelLeftButtonText = null;
        com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelMiddleButtonText = null;
        com.elmelix.unite.business.base.databinding.TextObservableField bottomViewModelRightButtonText = null;
        com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnLeftOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnMiddleOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand bottomViewModelBtnRightOnClick = null;
        boolean oneLongButton = false;
        boolean btnClickableGet = false;
        java.lang.String leftText = null;
        java.lang.String middleText = null;
        java.lang.String rightText = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (bottomViewModel != null) {
                    bottomViewModelButtonMode = bottomViewModel.buttonMode;
                }
                updateRegistration(0, bottomViewModelButtonMode);
                // read bottomViewModel.buttonMode.get() == ButtonMode.ONE_LONG_BUTTON
                oneLongButton = bottomViewModelButtonMode != null
                        && bottomViewModelButtonMode.get() == com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel.ButtonMode.ONE_LONG_BUTTON;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (bottomViewModel != null) {
                    bottomViewModelBtnClickable = bottomViewModel.btnClickable;
                }
                updateRegistration(1, bottomViewModelBtnClickable);
                btnClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(bottomViewModelBtnClickable != null ? bottomViewModelBtnClickable.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (bottomViewModel != null) {
                    bottomViewModelLeftButtonText = bottomViewModel.leftButtonText;
                }
                updateRegistration(2, bottomViewModelLeftButtonText);
                if (bottomViewModelLeftButtonText != null) {
                    leftText = bottomViewModelLeftButtonText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (bottomViewModel != null) {
                    bottomViewModelMiddleButtonText = bottomViewModel.middleButtonText;
                }
                updateRegistration(3, bottomViewModelMiddleButtonText);
                if (bottomViewModelMiddleButtonText != null) {
                    middleText = bottomViewModelMiddleButtonText.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (bottomViewModel != null) {
                    bottomViewModelRightButtonText = bottomViewModel.rightButtonText;
                }
                updateRegistration(4, bottomViewModelRightButtonText);
                if (bottomViewModelRightButtonText != null) {
                    rightText = bottomViewModelRightButtonText.get();
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (bottomViewModel != null) {
                    bottomViewModelBtnLeftOnClick = bottomViewModel.btnLeftOnClick;
                    bottomViewModelBtnMiddleOnClick = bottomViewModel.btnMiddleOnClick;
                    bottomViewModelBtnRightOnClick = bottomViewModel.btnRightOnClick;
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.btnLeft.setVisibility(oneLongButton ? android.view.View.GONE : android.view.View.VISIBLE);
            this.btnRight.setVisibility(oneLongButton ? android.view.View.GONE : android.view.View.VISIBLE);
            this.btnMiddle.setVisibility(oneLongButton ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.btnMiddle.setEnabled(btnClickableGet);
            this.btnRight.setEnabled(btnClickableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLeft, leftText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMiddle, middleText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRight, rightText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLeft, bottomViewModelBtnLeftOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnMiddle, bottomViewModelBtnMiddleOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRight, bottomViewModelBtnRightOnClick, false);
        }
    }
}
