/*
 * Implements the first-content item binding around a four-bit dirty mask. Setters and the field
 * listener only set bits and request a rebind, so several changes before the next pass collapse
 * into one executeBindings call. That call takes and clears the mask, reads the view model's pdApp
 * values, and pushes them into the rlBottom click command, the RecyclerView's layout manager and
 * adapter, and the bottom text. The moreTips observable is watched through local field slot 0 and
 * is re-registered each time the text is re-read.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel;

public class ItemMinepageFirstContentBindingImpl extends ItemMinepageFirstContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 observed moreTips changed, 0x2 adapter set, 0x4 viewModel set, 0x8 full
     * invalidate. The starting value -1 has every bit set until the constructor's invalidateAll
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Only rl_title and iv_arrow are looked up by id, landing at slots 4 and 5; mapBindings
        // fills the other slots from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.rl_title, 4);
        sViewsWithIds.put(R.ViewIds.iv_arrow, 5);
    }

    public ItemMinepageFirstContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root rlMutiView, 1 tagRecyclerview, 2 rlBottom, 3 tvBottomTips, 4 rlTitle,
        // 5 ivArrow, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemMinepageFirstContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[5], (android.widget.RelativeLayout) bindings[2],
                (android.widget.RelativeLayout) bindings[0], (android.widget.RelativeLayout) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[3]);
        // Clears the marker tags that mapBindings used to find these views; setRootTag then lets
        // bind() recover this binding from the root view.
        this.rlBottom.setTag(null);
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
            // Assigning instead of OR-ing drops earlier bits, but 0x8 alone passes every mask in
            // executeBindings (0xf, 0xe, 0xd, 0xc), so every value is rebound anyway.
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
        // Returns false for ids this layout does not declare, so a caller can see the value was
        // ignored; a wrong type for a known id throws ClassCastException.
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
            // 0x2 falls only inside mask 0xe, so a new adapter alone re-runs just the setAdapter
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
            // 0x4 falls inside 0xe, 0xd and 0xc, because a new view model can change every value
            // read from pdApp.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPdAppMoreTips((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPdAppMoreTips(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPdAppMoreTips, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id returns false and leaves
        // the flags alone, so no rebind follows.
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
            // Reading and zeroing under one lock means bits set by a setter during this pass
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.unite.arch.base.MultiItemViewModel> viewModelPdAppItemBinding = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPdAppMoreTips = null;
        java.lang.String viewModelPdAppMoreTipsGet = null;
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel.DynamicApp viewModelPdApp = null;
        com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelPdAppFixFullyGridLayoutManager = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        // The pass reads mViewModel once, so every value below comes from the same view model.
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelPdAppMoreClickCommand = null;
        java.util.List<com.elmelix.unite.arch.base.MultiItemViewModel> viewModelPdAppObservableList = null;

        // Example: after only setAdapter the flags are 0x2, so 0x2 & 0xe reads item binding and
        // list, while 0x2 & 0xd and 0x2 & 0xc are zero and the text, click command and layout
        // manager stay as they were.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    viewModelPdApp = viewModel.pdApp;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelPdApp != null) {
                        // config viewmodel列表数据相关数据
                        viewModelPdAppItemBinding = viewModelPdApp.itemBinding;
                        viewModelPdAppObservableList = viewModelPdApp.observableList;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModelPdApp != null) {
                            // read viewModelPdApp.moreTips
                            viewModelPdAppMoreTips = viewModelPdApp.moreTips;
                        }
                        // 订阅数据变化、添加订阅关系
                        updateRegistration(0, viewModelPdAppMoreTips);


                        if (viewModelPdAppMoreTips != null) {
                            // read viewModelPdApp.moreTips.get()
                            viewModelPdAppMoreTipsGet = viewModelPdAppMoreTips.get();
                        }
            }
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModelPdApp != null) {
                        // read viewModelPdApp.fixFullyGridLayoutManager()
                        viewModelPdAppFixFullyGridLayoutManager = viewModelPdApp.fixFullyGridLayoutManager();
                        // 针对更多展示item 配置更多点击切换命令
                        viewModelPdAppMoreClickCommand = viewModelPdApp.moreClickCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // If viewModel or pdApp is null, both the command and the layout-manager factory are
            // passed as null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlBottom, viewModelPdAppMoreClickCommand, false);
            // 为recyclerview 设置布局管理器
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.tagRecyclerview, viewModelPdAppFixFullyGridLayoutManager);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter comes from mAdapter even when pdApp is null, so item binding and list
            // may be null while the adapter is not; ItemIds and ViewHolderFactory are always null
            // here.
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.tagRecyclerview, viewModelPdAppItemBinding, viewModelPdAppObservableList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when moreTips or its value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTips, viewModelPdAppMoreTipsGet);
        }
    }
}
