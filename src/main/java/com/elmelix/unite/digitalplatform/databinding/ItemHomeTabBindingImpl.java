package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;

/**
 * Binds the tab bar to NavigationViewModel: the four tab flags drive the selected state of their
 * tab, the two badges follow messageRed/messageCount and fhdAppRed, and each tab runs its click
 * command. Dirty bits: 0x1 takePage, 0x2 sendPage, 0x4 workPanelPage, 0x8 minePage, 0x10 messageRed,
 * 0x20 fhdAppRed, 0x40 messageCount, 0x80 toolbarViewModel, 0x100 full invalidate.
 */
public class ItemHomeTabBindingImpl extends ItemHomeTabBinding  {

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

    public ItemHomeTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.fhdRed.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabDelivery.setTag(null);
        this.tabMine.setTag(null);
        this.tabPickup.setTag(null);
        this.tabWorkPanel.setTag(null);
        this.tvMessageCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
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
            case 5 :
            case 6 :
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
        com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel toolbarViewModel = mToolbarViewModel;
        androidx.databinding.ObservableBoolean toolbarViewModelTakePage = null;
        androidx.databinding.ObservableBoolean toolbarViewModelSendPage = null;
        androidx.databinding.ObservableBoolean toolbarViewModelWorkPanelPage = null;
        androidx.databinding.ObservableBoolean toolbarViewModelMinePage = null;
        androidx.databinding.ObservableBoolean toolbarViewModelMessageRed = null;
        androidx.databinding.ObservableBoolean toolbarViewModelFhdAppRed = null;
        com.elmelix.unite.business.base.databinding.TextObservableField toolbarViewModelMessageCount = null;
        com.elmelix.unite.arch.binding.command.BindingCommand toolbarViewModelMainTakeClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand toolbarViewModelMainSendClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand toolbarViewModelMainWorkPanelClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand toolbarViewModelMinePageClick = null;
        boolean takePageGet = false;
        boolean sendPageGet = false;
        boolean workPanelPageGet = false;
        boolean minePageGet = false;
        int messageRedViewVISIBLEViewGONE = 0;
        int fhdAppRedViewVISIBLEViewGONE = 0;
        java.lang.String messageCountGet = null;

        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // read NavigationViewModel.takePage
                toolbarViewModelTakePage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.takePage;
                updateRegistration(0, toolbarViewModelTakePage);
                if (toolbarViewModelTakePage != null) {
                    takePageGet = toolbarViewModelTakePage.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                toolbarViewModelSendPage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.sendPage;
                updateRegistration(1, toolbarViewModelSendPage);
                if (toolbarViewModelSendPage != null) {
                    sendPageGet = toolbarViewModelSendPage.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                toolbarViewModelWorkPanelPage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.workPanelPage;
                updateRegistration(2, toolbarViewModelWorkPanelPage);
                if (toolbarViewModelWorkPanelPage != null) {
                    workPanelPageGet = toolbarViewModelWorkPanelPage.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                toolbarViewModelMinePage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.minePage;
                updateRegistration(3, toolbarViewModelMinePage);
                if (toolbarViewModelMinePage != null) {
                    minePageGet = toolbarViewModelMinePage.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                toolbarViewModelMessageRed = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.messageRed;
                updateRegistration(4, toolbarViewModelMessageRed);
                // read NavigationViewModel.messageRed.get() ? View.VISIBLE : View.GONE
                messageRedViewVISIBLEViewGONE = (toolbarViewModelMessageRed != null && toolbarViewModelMessageRed.get()) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                toolbarViewModelFhdAppRed = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.fhdAppRed;
                updateRegistration(5, toolbarViewModelFhdAppRed);
                fhdAppRedViewVISIBLEViewGONE = (toolbarViewModelFhdAppRed != null && toolbarViewModelFhdAppRed.get()) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                toolbarViewModelMessageCount = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.messageCount;
                updateRegistration(6, toolbarViewModelMessageCount);
                if (toolbarViewModelMessageCount != null) {
                    messageCountGet = toolbarViewModelMessageCount.get();
                }
            }
            if ((dirtyFlags & 0x180L) != 0) {
                if (toolbarViewModel != null) {
                    toolbarViewModelMainTakeClick = toolbarViewModel.mainTakeClick;
                    toolbarViewModelMainSendClick = toolbarViewModel.mainSendClick;
                    toolbarViewModelMainWorkPanelClick = toolbarViewModel.mainWorkPanelClick;
                    toolbarViewModelMinePageClick = toolbarViewModel.minePageClick;
                }
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.tabPickup.setSelected(takePageGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.tabDelivery.setSelected(sendPageGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.tabWorkPanel.setSelected(workPanelPageGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.tabMine.setSelected(minePageGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.tvMessageCount.setVisibility(messageRedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.fhdRed.setVisibility(fhdAppRedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageCount, messageCountGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tabPickup, toolbarViewModelMainTakeClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tabDelivery, toolbarViewModelMainSendClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tabWorkPanel, toolbarViewModelMainWorkPanelClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tabMine, toolbarViewModelMinePageClick, false);
        }
    }
}
