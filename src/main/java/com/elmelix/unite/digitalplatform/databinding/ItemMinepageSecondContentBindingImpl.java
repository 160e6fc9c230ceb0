/*
 * Implements the second-content item binding, the same dirty-mask scheme as the first item but fed
 * from the view model's otherApp. Setters and the moreTips listener set bits and request a rebind.
 * executeBindings takes and clears the mask and pushes the selected otherApp values into the
 * views. Views with binding expressions are held either in the public fields or, for slot 2, in
 * the private mboundView2.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel;

public class ItemMinepageSecondContentBindingImpl extends ItemMinepageSecondContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 2 has neither an id nor a public field, so the click command is bound through this
     * private reference.
     */
    @NonNull
    private final RelativeLayout mboundView2;

    /**
     * Bits: 0x1 observed moreTips changed, 0x2 adapter set, 0x4 viewModel set, 0x8 full
     * invalidate. The -1 start marks everything dirty until invalidateAll in the constructor sets
     * 0x8.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // rl_title and iv_arrow are found by id at slots 4 and 5; mapBindings fills slots 0 to 3
        // from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.rl_title, 4);
        sViewsWithIds.put(R.ViewIds.iv_arrow, 5);
    }

    public ItemMinepageSecondContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemMinepageSecondContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 root rlMutiView, 1 tagRecyclerview, 3 tvBottomTips, 4 rlTitle, 5
        // ivArrow; slot 2 is not passed up and is kept in mboundView2 instead.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[5], (android.widget.RelativeLayout) bindings[0],
                (android.widget.RelativeLayout) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[3]);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        // Clears the marker tags used during lookup; setRootTag lets bind() find this binding
        // again from the root.
        this.mboundView2.setTag(null);
        this.rlMutiView.setTag(null);
        this.tagRecyclerview.setTag(null);
        this.tvBottomTips.setTag(null);
        setRootTag(root);
        // 此时还不会立即做绑定工作
        // 在invalidateAll()方法中，通过调用requestRebind()再调用executePendingBindings实现绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes every mask in executeBindings (0xf, 0xe, 0xd, 0xc), so discarding
            // the other bits here still rebinds everything.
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
        // Unknown ids return false so callers see the value was ignored; a wrong type for a known
        // id throws ClassCastException.
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        mAdapter = Adapter;
        // 更新脏标识位，triggers rebind
        synchronized(this) {
            // 0x2 is only inside 0xe, so a new adapter re-runs only the RecyclerView setAdapter
            // step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        // triggers rebind
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MineFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // 更新脏标识位，triggers rebind
        synchronized(this) {
            // 0x4 is inside 0xe, 0xd and 0xc, since a new view model may change every otherApp
            // value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtherAppMoreTips((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOtherAppMoreTips(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelOtherAppMoreTips, int fieldId) {
        // Only BR._all marks the text dirty; other field ids return false and cause no rebind.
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
        // Swapping the flags to zero under the lock keeps bits set during this pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.unite.arch.base.MultiItemViewModel> viewModelOtherAppItemBinding = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelOtherAppMoreTips = null;
        java.lang.String viewModelOtherAppMoreTipsGet = null;
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel.DynamicApp viewModelOtherApp = null;
        com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelOtherAppFixFullyGridLayoutManager = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        // mViewModel is read once, so the whole pass works from a single view model.
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelOtherAppMoreClickCommand = null;
        java.util.List<com.elmelix.unite.arch.base.MultiItemViewModel> viewModelOtherAppObservableList = null;

        // Example: a moreTips change sets 0x1; 0x1 & 0xd re-reads the text, while 0x1 & 0xc and
        // 0x1 & 0xe are zero, so the click command, layout manager and adapter are left alone.
        if ((dirtyFlags & 0xfL) != 0) {



            if (viewModel != null) {
                viewModelOtherApp = viewModel.otherApp;
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModelOtherApp != null) {
                    viewModelOtherAppMoreClickCommand = viewModelOtherApp.moreClickCommand;
                }
                if (viewModelOtherApp != null) {
                    // read viewModelOtherApp.fixFullyGridLayoutManager()
                    viewModelOtherAppFixFullyGridLayoutManager = viewModelOtherApp.fixFullyGridLayoutManager();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelOtherApp != null) {
                    // read viewModelOtherApp.moreTips
                    viewModelOtherAppMoreTips = viewModelOtherApp.moreTips;
                }
                // 订阅数据变化、添加订阅关系
                updateRegistration(0, viewModelOtherAppMoreTips);

                if (viewModelOtherAppMoreTips != null) {
                    // read viewModelOtherApp.moreTips.get()
                    viewModelOtherAppMoreTipsGet = viewModelOtherAppMoreTips.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                if (viewModelOtherApp != null) {
                    // config viewmodel列表数据相关数据
                    viewModelOtherAppObservableList = viewModelOtherApp.observableList;
                }
                if (viewModelOtherApp != null) {
                    viewModelOtherAppItemBinding = viewModelOtherApp.itemBinding;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null viewModel or otherApp, the command and the layout-manager factory are
            // passed as null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOtherAppMoreClickCommand, false);
            // 为recyclerview 设置布局管理器
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.tagRecyclerview, viewModelOtherAppFixFullyGridLayoutManager);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter comes from mAdapter even when otherApp is null, so it can arrive
            // alongside a null list and item binding; ItemIds and ViewHolderFactory are always
            // null.
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.tagRecyclerview, viewModelOtherAppItemBinding, viewModelOtherAppObservableList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Gets null when moreTips or its value is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTips, viewModelOtherAppMoreTipsGet);
        }
    }
}
