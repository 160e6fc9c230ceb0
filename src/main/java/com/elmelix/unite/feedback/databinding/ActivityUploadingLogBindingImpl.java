package com.elmelix.unite.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

/**
 * Binds the log upload layout. Dirty bits: 0x1 startTime, 0x2 endTime, 0x4 viewModel, 0x8 full
 * refresh.
 */
public class ActivityUploadingLogBindingImpl extends ActivityUploadingLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 4);
        sViewsWithIds.put(R.id.v_placeholder, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUploadingLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUploadingLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnUpload.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvStartTime.setTag(null);
        setRootTag(root);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.feedback.viewmodel.UploadLogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.unite.feedback.viewmodel.UploadLogVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartTime((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelEndTime((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelStartTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEndTime(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelEndTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelStartTime = null;
        java.lang.String viewModelStartTimeGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelEndTime = null;
        java.lang.String viewModelEndTimeGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnStartOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnEndOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnUploadOnClick = null;
        com.elmelix.unite.feedback.viewmodel.UploadLogVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.startTime;
                }
                updateRegistration(0, viewModelStartTime);

                if (viewModelStartTime != null) {
                    // read viewModel.startTime.get()
                    viewModelStartTimeGet = viewModelStartTime.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.endTime
                    viewModelEndTime = viewModel.endTime;
                }
                updateRegistration(1, viewModelEndTime);

                if (viewModelEndTime != null) {
                    // read viewModel.endTime.get()
                    viewModelEndTimeGet = viewModelEndTime.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.btnStartOnClick, btnEndOnClick, btnUploadOnClick
                    viewModelBtnStartOnClick = viewModel.btnStartOnClick;
                    viewModelBtnEndOnClick = viewModel.btnEndOnClick;
                    viewModelBtnUploadOnClick = viewModel.btnUploadOnClick;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnUpload, viewModelBtnUploadOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEndTime, viewModelBtnEndOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvStartTime, viewModelBtnStartOnClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, viewModelEndTimeGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, viewModelStartTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
