/*
 * Connects the app-update tip layout to an AppUpdateTipViewModel and a BottomViewModel. Setters
 * and observable-field callbacks record what changed as bits in mDirtyFlags. executeBindings later
 * reads those bits, pulls fresh values from the view model and pushes them into two progress bars,
 * several text views and a container's visibility. Nine observable fields are tracked through
 * registration slots 0 to 8. The included bottom layout's binding is kept in step by forwarding
 * invalidation, the lifecycle owner and execution to it.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Every view comes from one 14-slot array built by mapBindings: slots 0 to 9 hold bound views or
 * the include, and slots 10 to 13 hold views found only by id.
 */
public class FragmentAppUpdateTipBindingImpl extends FragmentAppUpdateTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots cover every view and include in the layout; the root at slot 0 holds
        // item_launch_bottom, whose binding lands in slot 9 and is later cast to
        // ItemLaunchBottomBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {9},
            new int[] {R.layout.item_launch_bottom});
        // Views that have an id but no binding expression are located by id and placed in slots 10
        // to 13, the indices later passed to the superclass for the scroll view, middle layout,
        // top layout and title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 10);
        sViewsWithIds.put(R.id.middle_layout, 11);
        sViewsWithIds.put(R.id.textTitle, 12);
        sViewsWithIds.put(R.id.courierm_update_scrl, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding mboundView9;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentAppUpdateTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor after mapBindings walks the inflated tree and fills
        // the 14-entry array described by the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAppUpdateTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the number of observable fields that can be registered, matching
        // slots 0 to 8 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view for binding lookup once it has been captured; the
        // same is done for every bound view below.
        this.mboundView0.setTag(null);
        this.mboundView9 = (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[9];
        // Registering the include makes it a child of this binding, so its rebinds are coordinated
        // with this one.
        setContainedBinding(this.mboundView9);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.pbUpdateChildProgress.setTag(null);
        this.pbUpdateParentProgress.setTag(null);
        this.tvDescription.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view receives its initial value even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones initial value with just the invalidateAll
                // bit. Every mask tested in executeBindings contains 0x800 (for example 0xc01,
                // 0xd00 or 0xa00), so this one bit refreshes everything.
                mDirtyFlags = 0x800L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or the include still has unexecuted
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than bottomViewModel or viewModel, so the caller can tell
        // the variable was not taken here; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel) variable);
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
            // Only the include's bottom view model depends on this bit, through the 0xa00 test in
            // executeBindings.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Swapping the view model marks every view-model-derived view dirty, because each
            // field mask in executeBindings contains 0x400. The next pass then registers observers
            // on the new object's fields in place of the old ones.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Slot n maps to
        // the field read in that block, and its handler sets bit n; for example, slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrarentProgressPrecent((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelChildProgressPrecent((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDepict((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelParentDepict((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelSmallTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelStartStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelBigTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelChildDepict((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelPrarentProgressMax((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelPrarentProgressPrecent(androidx.databinding.ObservableInt ViewModelPrarentProgressPrecent, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true. A notification for
        // any other property id returns false, so no rebind is requested. The handlers below
        // follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildProgressPrecent(androidx.databinding.ObservableInt ViewModelChildProgressPrecent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepict(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelDepict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParentDepict(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelParentDepict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmallTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmallTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartStatus(androidx.databinding.ObservableBoolean ViewModelStartStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBigTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildDepict(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelChildDepict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrarentProgressMax(androidx.databinding.ObservableInt ViewModelPrarentProgressMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change reported while views are
            // being updated sets fresh bits, and the next pass picks it up instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at its default (null, 0 or false), which is what the views receive
        // when the view model or its field is null.
        androidx.databinding.ObservableInt viewModelPrarentProgressPrecent = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPrarentProgressPrecent = 0;
        androidx.databinding.ObservableInt viewModelChildProgressPrecent = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelChildProgressPrecent = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelDepict = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelDepictGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelParentDepict = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelParentDepictGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmallTitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSmallTitleGet = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
        androidx.databinding.ObservableBoolean viewModelStartStatus = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStartStatusGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelBigTitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBigTitleGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelChildDepict = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelChildDepictGet = null;
        androidx.databinding.ObservableInt viewModelPrarentProgressMax = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPrarentProgressMax = 0;
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel viewModel = mViewModel;
        int viewModelStartStatusViewVISIBLEViewGONE = 0;

        // Mask 0xc01 fires on invalidateAll (0x800), a new viewModel (0x400) or a change to this
        // field (0x1); each block below pairs 0xc00 with its own field bit in the same way.
        if ((dirtyFlags & 0xc01L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.prarentProgressPrecent
                    viewModelPrarentProgressPrecent = viewModel.prarentProgressPrecent;
                }
                // Points slot 0 at the current field and replaces any earlier observed object;
                // with a null view model, null is passed and the old field is no longer observed.
                updateRegistration(0, viewModelPrarentProgressPrecent);


                if (viewModelPrarentProgressPrecent != null) {
                    // read ViewModel.prarentProgressPrecent.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrarentProgressPrecent = viewModelPrarentProgressPrecent.get();
                }
        }
        if ((dirtyFlags & 0xc02L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.childProgressPrecent
                    viewModelChildProgressPrecent = viewModel.childProgressPrecent;
                }
                updateRegistration(1, viewModelChildProgressPrecent);


                if (viewModelChildProgressPrecent != null) {
                    // read ViewModel.childProgressPrecent.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelChildProgressPrecent = viewModelChildProgressPrecent.get();
                }
        }
        if ((dirtyFlags & 0xc04L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.depict
                    viewModelDepict = viewModel.depict;
                }
                updateRegistration(2, viewModelDepict);


                if (viewModelDepict != null) {
                    // read ViewModel.depict.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDepictGet = viewModelDepict.get();
                }
        }
        if ((dirtyFlags & 0xc08L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.parentDepict
                    viewModelParentDepict = viewModel.parentDepict;
                }
                updateRegistration(3, viewModelParentDepict);


                if (viewModelParentDepict != null) {
                    // read ViewModel.parentDepict.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelParentDepictGet = viewModelParentDepict.get();
                }
        }
        if ((dirtyFlags & 0xc10L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.smallTitle
                    viewModelSmallTitle = viewModel.smallTitle;
                }
                updateRegistration(4, viewModelSmallTitle);


                if (viewModelSmallTitle != null) {
                    // read ViewModel.smallTitle.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSmallTitleGet = viewModelSmallTitle.get();
                }
        }
        // startStatus drives mboundView4's visibility: true shows it, while false or a missing
        // field gives GONE, so the view takes no layout space.
        if ((dirtyFlags & 0xc20L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.startStatus
                    viewModelStartStatus = viewModel.startStatus;
                }
                updateRegistration(5, viewModelStartStatus);


                if (viewModelStartStatus != null) {
                    // read ViewModel.startStatus.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartStatusGet = viewModelStartStatus.get();
                }
            if((dirtyFlags & 0xc20L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelStartStatusGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidxDatabindingViewDataBindingSafeUnboxViewModelStartStatusGet ? View.VISIBLE : View.GONE
                viewModelStartStatusViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelStartStatusGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xc40L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.bigTitle
                    viewModelBigTitle = viewModel.bigTitle;
                }
                updateRegistration(6, viewModelBigTitle);


                if (viewModelBigTitle != null) {
                    // read ViewModel.bigTitle.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBigTitleGet = viewModelBigTitle.get();
                }
        }
        if ((dirtyFlags & 0xc80L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.childDepict
                    viewModelChildDepict = viewModel.childDepict;
                }
                updateRegistration(7, viewModelChildDepict);


                if (viewModelChildDepict != null) {
                    // read ViewModel.childDepict.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelChildDepictGet = viewModelChildDepict.get();
                }
        }
        // The maximum uses 0xd00, which is its own bit 0x100 plus the viewModel and invalidateAll
        // bits.
        if ((dirtyFlags & 0xd00L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.prarentProgressMax
                    viewModelPrarentProgressMax = viewModel.prarentProgressMax;
                }
                updateRegistration(8, viewModelPrarentProgressMax);


                if (viewModelPrarentProgressMax != null) {
                    // read ViewModel.prarentProgressMax.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrarentProgressMax = viewModelPrarentProgressMax.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xa00L) != 0) {

                // The bottom view model is passed straight to the included binding, which applies
                // it in its own executeBindings.
                this.mboundView9.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // A null string from a missing view model or field is handed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.mboundView4.setVisibility(viewModelStartStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelChildDepictGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxViewModelParentDepictGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.pbUpdateChildProgress.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelChildProgressPrecent);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The maximum is applied before the progress, so the new progress is checked against
            // the new range. With an old max of 100, a new max of 200 and progress 150, setting
            // progress first would clamp it to 100.
            this.pbUpdateParentProgress.setMax(androidxDatabindingViewDataBindingSafeUnboxViewModelPrarentProgressMax);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.pbUpdateParentProgress.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelPrarentProgressPrecent);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, androidxDatabindingViewDataBindingSafeUnboxViewModelDepictGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, androidxDatabindingViewDataBindingSafeUnboxViewModelBigTitleGet);
        }
        // Runs the include's pending bindings after this binding's own, so the bottom view model
        // set above takes effect in the same pass.
        executeBindingsOn(mboundView9);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.prarentProgressPrecent
        flag 1 (0x2L): viewModel.childProgressPrecent
        flag 2 (0x4L): viewModel.depict
        flag 3 (0x8L): viewModel.parentDepict
        flag 4 (0x10L): viewModel.smallTitle
        flag 5 (0x20L): viewModel.startStatus
        flag 6 (0x40L): viewModel.bigTitle
        flag 7 (0x80L): viewModel.childDepict
        flag 8 (0x100L): viewModel.prarentProgressMax
        flag 9 (0x200L): bottomViewModel
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidateAll
        flag 12 (0x1000L): viewModel.startStatus ? View.VISIBLE : View.GONE (false)
        flag 13 (0x2000L): viewModel.startStatus ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
