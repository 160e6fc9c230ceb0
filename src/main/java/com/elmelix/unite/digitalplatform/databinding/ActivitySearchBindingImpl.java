/*
 * Binds the search screen's views to an AppSearchModel and a BindingRecyclerViewAdapter, with a
 * two-way binding for the search text. Setters and observable callbacks only set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits, reads just the model values whose bits are set, and re-registers listeners on the
 * three observables. It then pushes those values into the EditText, the delete ImageView and the
 * RecyclerView. Text typed into etSearch flows back through etSearchandroidTextAttrChanged into
 * the model's serachKey field.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchModel;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by binding tag, each mapped to its slot in the bindings
        // array: v_placeholder to 4, tabbar to 5, btnCancel to 6.
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.v_placeholder, 4);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.tabbar, 5);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.btnCancel, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into ViewModel.serachKey
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearch);
            AppSearchModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                TextObservableField viewModelSerachKey = viewModel.serachKey;
                boolean viewModelSerachKeyJavaLangObjectNull = viewModelSerachKey != null;
                if (viewModelSerachKeyJavaLangObjectNull) {
                    viewModelSerachKey.set(callbackArg_0);
                }
            }
        }
    };

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slots 0 to 3 hold the root LinearLayout, etSearch, the
        // delete ImageView and the RecyclerView, and slots 4 to 6 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 is the number of observables this binding listens to, matching local field
        // ids 0 to 2 in onFieldChange; the casts follow the slot numbers, so changing
        // sViewsWithIds without changing them would pass the wrong views.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Resets each bound view's tag to null once its reference has been captured from the
        // bindings array.
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerAppList.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its value even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x20 alone falls inside every
                // mask tested in executeBindings (0x30, 0x32, 0x34, 0x39), so it forces every view
                // update, and it is the only flag that installs the text watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts here, so pending state is only this binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than adapter and viewModel, so the caller can tell the
        // variable does not belong to this layout; a wrong object type for a known id fails at the
        // cast.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Flag 0x8 only reaches the 0x39 branch, so changing the adapter rebuilds the
            // RecyclerView adapter but leaves the text, visibility, click command and layout
            // manager untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is in every mask tested in executeBindings, so a new model rereads and
            // reapplies every value; with null, each value falls back to null, false or INVISIBLE.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings (0 appList, 1
        // serachKey, 2 isShowDeleteBtn); returning true requests a rebind, false ignores the
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppList((androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSerachKey((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowDeleteBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppList(androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchItemViewModel> ViewModelAppList, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty; notifications carrying any
        // other field id are ignored and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSerachKey(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSerachKey, int fieldId) {
        // Same rule as appList: only BR._all raises flag 0x2, which leads to the EditText text
        // being set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowDeleteBtn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDeleteBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelFixLinearLayoutManager = null;
        androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchItemViewModel> viewModelAppList = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSerachKey = null;
        java.lang.String viewModelSerachKeyGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtn = null;
        int viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelIsShowDeleteBtnGet = null;
        com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchModel viewModel = mViewModel;
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchItemViewModel> viewModelItemBinding = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick = null;

        // 0x3f covers flags 0 to 5; if none of them is set, nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.fixLinearLayoutManager()
                        viewModelFixLinearLayoutManager = viewModel.fixLinearLayoutManager();
                        // read ViewModel.btnDeleteOnClick
                        viewModelBtnDeleteOnClick = viewModel.btnDeleteOnClick;
                    }
            }
            // 0x39 means appList, adapter, viewModel or a full rebind. For example, setAdapter
            // raises only 0x8: 0x8 & 0x39 is nonzero while 0x8 & 0x30, 0x32 and 0x34 are all zero,
            // so only this branch and the final setAdapter call run.
            if ((dirtyFlags & 0x39L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read ViewModel.appList
                        viewModelAppList = viewModel.appList;
                    }
                    // Runs even when viewModel is null, so slot 0 always tracks the list just
                    // read, including null when there is no model.
                    updateRegistration(0, viewModelAppList);
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.serachKey
                        viewModelSerachKey = viewModel.serachKey;
                    }
                    updateRegistration(1, viewModelSerachKey);


                    if (viewModelSerachKey != null) {
                        // read ViewModel.serachKey.get()
                        viewModelSerachKeyGet = viewModelSerachKey.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.isShowDeleteBtn
                        viewModelIsShowDeleteBtn = viewModel.isShowDeleteBtn;
                    }
                    updateRegistration(2, viewModelIsShowDeleteBtn);


                    if (viewModelIsShowDeleteBtn != null) {
                        // read ViewModel.isShowDeleteBtn.get()
                        viewModelIsShowDeleteBtnGet = viewModelIsShowDeleteBtn.get();
                    }


                    // null-safe unboxing of ViewModel.isShowDeleteBtn.get()
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet = ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE
                    viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which keeps a value written back by the watcher from resetting the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSerachKeyGet);
        }
        // 0x20 is set only by invalidateAll, so the watcher is installed only on a full rebind;
        // ordinary flag changes leave the existing listener in place.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView2.setVisibility(viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The click command and layout manager depend only on the model object, so they are
            // reapplied only when the model changes or on a full rebind.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBtnDeleteOnClick, false);
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerAppList, viewModelFixLinearLayoutManager);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Item ids and the view holder factory are passed as null; because the adapter comes
            // from mAdapter in the same pass, an adapter set before the model is still applied
            // once the model arrives.
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerAppList, viewModelItemBinding, viewModelAppList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appList
        flag 1 (0x2L): viewModel.serachKey
        flag 2 (0x4L): viewModel.isShowDeleteBtn
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isShowDeleteBtn.get()?android.view.View.VISIBLE:android.view.View.INVISIBLE
        flag 7 (0x80L): viewModel.isShowDeleteBtn.get()?android.view.View.VISIBLE:android.view.View.INVISIBLE
    flag mapping end*/
}
