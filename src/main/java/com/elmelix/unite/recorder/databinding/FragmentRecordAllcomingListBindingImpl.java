package com.elmelix.unite.recorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elmelix.unite.allcoming.InOrOutcomingViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.recorder.BR;

import java.util.List;

/**
 * Generated binding of fragment_record_allcoming_list (written in the form the data-binding compiler
 * generates; no compiler runs in this build). The list binds viewModel.itemBinding and
 * viewModel.observableList; the empty-state text shows while viewModel.isShowNoList is true.
 */
public class FragmentRecordAllcomingListBindingImpl extends FragmentRecordAllcomingListBinding {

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
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public FragmentRecordAllcomingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRecordAllcomingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recorderList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((InOrOutcomingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable InOrOutcomingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowNoList((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowNoList(ObservableField<Boolean> ViewModelIsShowNoList, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding<com.elmelix.unite.RecordItemViewModel> viewModelItemBinding = null;
        List<com.elmelix.unite.RecordItemViewModel> viewModelObservableList = null;
        ObservableField<Boolean> viewModelIsShowNoList = null;
        boolean viewModelIsShowNoListGet = false;
        int viewModelIsShowNoListViewVISIBLEViewGONE = 0;
        InOrOutcomingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
            }
            if (viewModel != null) {
                // read viewModel.isShowNoList
                viewModelIsShowNoList = viewModel.isShowNoList;
            }
            updateRegistration(0, viewModelIsShowNoList);
            if (viewModelIsShowNoList != null) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowNoList.get())
                viewModelIsShowNoListGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowNoList.get());
            }
            viewModelIsShowNoListViewVISIBLEViewGONE = viewModelIsShowNoListGet ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0 && viewModelItemBinding != null) {
            // api target 1
            BindingRecyclerViewAdapters.setAdapter(this.recorderList, viewModelItemBinding, viewModelObservableList, (BindingRecyclerViewAdapter<com.elmelix.unite.RecordItemViewModel>) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            this.mboundView2.setVisibility(viewModelIsShowNoListViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowNoList
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
