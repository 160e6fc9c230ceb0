/*
 * Binds a fragment layout to a MineFragmentViewModel and two recycler adapters. It keeps eighteen
 * view slots, two included sub-bindings and a view stub in step with the view model's observable
 * fields. Setters and change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock, re-reads only the values whose mask bits
 * are set, registers listeners on the fields it read, and pushes the results into views before
 * running the child bindings. One TextView also writes its text back into viewModel.deptInfo
 * through an inverse listener.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * The super constructor receives and stores the named views. This class adds the views that have
 * no name, the dirty-bit bookkeeping and all binding logic.
 */
public class FragmentMineSecondBindingImpl extends FragmentMineSecondBinding {

    /**
     * Describes the include tags: the LinearLayout in slot 1 contains two included layouts whose
     * bindings land in slots 12 and 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry an id but no binding expression to their slots, so mapBindings
     * can still place them: the stub at 11, the placeholder at 14, the scroll view at 15, the
     * header at 16 and the header image at 17.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count and must equal the size passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"item_minepage_first_content", "item_minepage_second_content"},
            new int[] {12, 13},
            new int[] {R.layout.item_minepage_first_content,
                R.layout.item_minepage_second_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vb_mask_mine, 11);
        sViewsWithIds.put(R.id.v_placeholder, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.rl_header, 16);
        sViewsWithIds.put(R.id.digitalPlatform_mine_ivHeader, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives the banner URL through MineFragmentViewModel.loadImage.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Shows viewModel.userCode.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Bound both ways to viewModel.deptInfo.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Copies the current text of mboundView8 into viewModel.deptInfo. If the view model or its
     * deptInfo field is null, the text is dropped. It is attached to the view only in an
     * executeBindings pass that has bit 0x2000 set.
     */
    @Nullable
    private final androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deptInfo.get()
            //         is viewModel.deptInfo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel viewModel = mViewModel;
            // viewModel.deptInfo != null
            boolean viewModelDeptInfoJavaLangObjectNull = false;
            // viewModel.deptInfo
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelDeptInfo = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDeptInfo = viewModel.deptInfo;

                viewModelDeptInfoJavaLangObjectNull = (viewModelDeptInfo) != (null);
                if (viewModelDeptInfoJavaLangObjectNull) {
                    // If this set notifies its listeners, the slot 6 callback marks bit 0x40, and
                    // the next pass writes the same text back to mboundView8.
                    viewModelDeptInfo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree and fills an 18-entry array using sIncludes and
     * sViewsWithIds, and the private constructor then hands those entries out.
     */
    public FragmentMineSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMineSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, 0 through 8, matching the cases in onFieldChange.
        // The casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.elmelix.unite.digitalplatform.databinding.ItemMinepageFirstContentBinding) bindings[12]
            , (com.elmelix.unite.digitalplatform.databinding.ItemMinepageSecondContentBinding) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.view.View) bindings[14]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            );
        // Views reached by expressions carry a binding tag from the layout. Clearing it here
        // leaves their tag free for other use once binding is set up.
        this.digitalPlatformMineTvUserName.setTag(null);
        this.innerLayout.setTag(null);
        this.ivSetting.setTag(null);
        this.ivUploadLog.setTag(null);
        this.llNetCodeInfo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mineIvNetCodeSelect.setTag(null);
        this.rlBanner.setTag(null);
        // The stub needs its containing binding before it inflates, so it can create the child
        // binding that executeBindings later reaches through getBinding.
        this.vbMaskMine.setContainingBinding(this);
        // Stores this binding on the root view so a later lookup of the root's binding finds this
        // instance.
        setRootTag(root);
        // Makes the first executeBindings pass a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 alone yields a full pass because every mask tested in executeBindings
                // contains it (for example, 0x2000 & 0x3001 is non-zero). It is also the only bit
                // that installs the inverse text listener.
                mDirtyFlags = 0x2000L;
        }
        // Included bindings keep their own dirty bits, so each one is invalidated separately.
        layoutcontentF.invalidateAll();
        layoutcontentS.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which setters and change callbacks may touch from other
        // threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutcontentF.hasPendingBindings()) {
            return true;
        }
        if (layoutcontentS.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id and returns false for any id this layout does not declare, so the caller
     * can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter2 == variableId) {
            setAdapter2((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.adapter1 == variableId) {
            setAdapter1((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter2(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter2) {
        // Bit 0x200 matches only the 0x2200 mask, so the next pass just hands the adapter to the
        // second included binding and skips all view model reads.
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding object itself, which is separate from the rebind
        // request that follows.
        notifyPropertyChanged(BR.adapter2);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view, with no dirty bit and no rebind, since executeBindings never reads
        // mView.
        this.mView = View;
    }
    @Override
    public void setAdapter1(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter1) {
        this.mAdapter1 = Adapter1;
        synchronized(this) {
            // Bit 0x800 matches only the 0x2800 mask, which passes the adapter to the first
            // included binding.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.adapter1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is part of every view model mask (0x3001, 0x3008, 0x3020, 0x3000, 0x3004,
            // 0x3040, 0x3080, 0x3100). Replacing the view model therefore re-reads every field,
            // moves each listener to the new fields and reassigns all click commands.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so both included bindings use the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutcontentF.setLifecycleOwner(lifecycleOwner);
        layoutcontentS.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateRegistration, and each case turns a change
     * notice into one dirty bit. A true result makes the caller schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpand((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLayoutcontentF((com.elmelix.unite.digitalplatform.databinding.ItemMinepageFirstContentBinding) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelExpandEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLayoutcontentS((com.elmelix.unite.digitalplatform.databinding.ItemMinepageSecondContentBinding) object, fieldId);
            case 5 :
                return onChangeViewModelMarkMine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelDeptInfo((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelBannerlUrl((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelUserCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpand(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelExpand, int fieldId) {
        // Only whole-object notices (BR._all), which ObservableField sends on set, mark the bit; a
        // notice for any single property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutcontentF(com.elmelix.unite.digitalplatform.databinding.ItemMinepageFirstContentBinding LayoutcontentF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUserName, int fieldId) {
        // Slot 2 is userName; its bit 0x4 is tested by the 0x3004 block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpandEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelExpandEnable, int fieldId) {
        // Slot 3 is expandEnable; its bit 0x8 drives the 0x3008 visibility block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutcontentS(com.elmelix.unite.digitalplatform.databinding.ItemMinepageSecondContentBinding LayoutcontentS, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarkMine(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMarkMine, int fieldId) {
        // Slot 5 is markMine; its bit 0x20 drives the stub visibility through the 0x3020 mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeptInfo(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelDeptInfo, int fieldId) {
        // Slot 6 is deptInfo; its bit 0x40 rewrites mboundView8 without touching the other views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerlUrl(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelBannerlUrl, int fieldId) {
        // Slot 7 is bannerlUrl; bit 0x80 causes loadImage to run again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUserCode, int fieldId) {
        // Slot 8 is userCode; bit 0x100 refreshes mboundView5.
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
        // Flags are copied and cleared in one locked step. A notice that arrives during the rest
        // of the pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps this default when its block is skipped or when the view model or field
        // is null. For example, a null view model leaves every text value null and every boolean
        // false.
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelExpand = null;
        java.lang.String viewModelUserNameGet = null;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelExpandJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpandGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelExpandEnable = null;
        java.lang.Boolean viewModelExpandEnableGet = null;
        boolean viewModelExpandEnableJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelExpandEnableGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserName = null;
        int mineIvNetCodeSelectAndroidVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMarkMine = null;
        java.lang.Boolean viewModelMarkMineGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet = false;
        int vbMaskMineAndroidVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelMarkMineJavaLangObjectNull = false;
        java.lang.String viewModelDeptInfoGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBannerOnClick = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter2 = mAdapter2;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelUploadLogOnClick = null;
        java.lang.Boolean viewModelExpandGet = null;
        java.lang.String viewModelUserCodeGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelNetCodeSelectedClick = null;
        java.lang.String viewModelBannerlUrlGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserCode = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSettingOnClick = null;
        boolean viewModelUserNameJavaLangObjectNull = false;
        android.graphics.drawable.Drawable mineIvNetCodeSelectAndroidDrawableIconChangeNetcodeFoldMineIvNetCodeSelectAndroidDrawableIconChangeNetcodeExpand = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelBannerlUrl = null;
        boolean viewModelBannerlUrlJavaLangObjectNull = false;
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel viewModel = mViewModel;
        boolean viewModelUserCodeJavaLangObjectNull = false;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter1 = mAdapter1;
        boolean viewModelDeptInfoJavaLangObjectNull = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelDeptInfo = null;

        // 0x31ed joins every view model mask: bits 0x1, 0x4, 0x8, 0x20, 0x40, 0x80 and 0x100 plus
        // 0x1000 and 0x2000. A pass marked only by adapter bits or included-layout bits skips all
        // these reads.
        if ((dirtyFlags & 0x31edL) != 0) {

                // Runs for a new view model (0x1000), a full invalidation (0x2000) or a change to
                // expand (0x1).
                if ((dirtyFlags & 0x3001L) != 0) {
                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.expand
                        viewModelExpand = viewModel.expand;
                    }
                    // Listens on whatever expand field was found, replacing the listener on any
                    // earlier field in slot 0. A null field leaves the slot unregistered.
                    updateRegistration(0, viewModelExpand);
                    // read viewModel.expand != null
                    viewModelExpandJavaLangObjectNull = (viewModelExpand) != (null);
                    if (viewModelExpandJavaLangObjectNull) {


                        // read viewModel.expand.get()
                        viewModelExpandGet = viewModelExpand.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expand.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelExpandGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandGet);
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                        // safeUnbox turns null into false, so a missing view model or an empty
                        // expand shows icon_change_netcode_expand, while true selects
                        // icon_change_netcode_fold.
                        if (androidxDatabindingViewDataBindingSafeUnboxViewModelExpandGet) {
                            // Bits 0x8000 and 0x4000 mark the chosen branch in the local copy
                            // only; mDirtyFlags is already cleared.
                            dirtyFlags |= 0x8000L;
                        } else {
                            dirtyFlags |= 0x4000L;
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expand.get()) ? @drawable/icon_change_netcode_fold : @drawable/icon_change_netcode_expand
                        mineIvNetCodeSelectAndroidDrawableIconChangeNetcodeFoldMineIvNetCodeSelectAndroidDrawableIconChangeNetcodeExpand = androidxDatabindingViewDataBindingSafeUnboxViewModelExpandGet
                            ? getDrawableFromResource(mineIvNetCodeSelect, R.drawable.icon_change_netcode_fold)
                            : getDrawableFromResource(mineIvNetCodeSelect, R.drawable.icon_change_netcode_expand);
                }
                if ((dirtyFlags & 0x3008L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.expandEnable
                        viewModelExpandEnable = viewModel.expandEnable;
                    }
                    // The same read-and-register pattern as expand, using slot 3.
                    updateRegistration(3, viewModelExpandEnable);
                    // read viewModel.expandEnable != null
                    viewModelExpandEnableJavaLangObjectNull = (viewModelExpandEnable) != (null);
                    if (viewModelExpandEnableJavaLangObjectNull) {


                        // read viewModel.expandEnable.get()
                        viewModelExpandEnableGet = viewModelExpandEnable.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expandEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelExpandEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandEnableGet);
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                        // For example, expandEnable holding TRUE gives View.VISIBLE, while null or
                        // false gives View.GONE and hides mineIvNetCodeSelect.
                        if (androidxDatabindingViewDataBindingSafeUnboxViewModelExpandEnableGet) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expandEnable.get()) ? View.VISIBLE : View.GONE
                        mineIvNetCodeSelectAndroidVisibilityViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelExpandEnableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        if ((dirtyFlags & 0x3020L) != 0) {


                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.markMine
                    viewModelMarkMine = viewModel.markMine;
                }
                // Slot 5 moves to the current markMine field, so a later change to it sets bit
                // 0x20.
                updateRegistration(5, viewModelMarkMine);
                // read viewModel.markMine != null
                viewModelMarkMineJavaLangObjectNull = (viewModelMarkMine) != (null);
                if (viewModelMarkMineJavaLangObjectNull) {




                    // read viewModel.markMine.get()
                    viewModelMarkMineGet = viewModelMarkMine.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.markMine.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarkMineGet);
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                    // A null markMine unboxes to false, so the mask stub is given View.GONE.
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.markMine.get()) ? View.VISIBLE : View.GONE
                    vbMaskMineAndroidVisibilityViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelMarkMineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        // The click commands are plain fields rather than observables, so they are re-read only
        // when the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x3000L) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.uploadLogOnClick
                    viewModelUploadLogOnClick = viewModel.uploadLogOnClick;
                    // read viewModel.bannerOnClick
                    viewModelBannerOnClick = viewModel.bannerOnClick;
                    // read viewModel.settingOnClick
                    viewModelSettingOnClick = viewModel.settingOnClick;
                    // read viewModel.netCodeSelectedClick
                    viewModelNetCodeSelectedClick = viewModel.netCodeSelectedClick;
                }
            }
        if ((dirtyFlags & 0x3004L) != 0) {


                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                // Slot 2 listens on the current userName field; a null value reaches the view as
                // null text.
                updateRegistration(2, viewModelUserName);
                // read viewModel.userName != null
                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
        if ((dirtyFlags & 0x3040L) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.deptInfo
                    viewModelDeptInfo = viewModel.deptInfo;
                }
                // Slot 6 listens on deptInfo, the same field the inverse listener writes into.
                updateRegistration(6, viewModelDeptInfo);
                // read viewModel.deptInfo != null
                viewModelDeptInfoJavaLangObjectNull = (viewModelDeptInfo) != (null);
                if (viewModelDeptInfoJavaLangObjectNull) {




                    // read viewModel.deptInfo.get()
                    viewModelDeptInfoGet = viewModelDeptInfo.get();
                }
            }
        if ((dirtyFlags & 0x3080L) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.bannerlUrl
                    viewModelBannerlUrl = viewModel.bannerlUrl;
                }
                // Slot 7 listens on bannerlUrl so a new URL reloads the banner.
                updateRegistration(7, viewModelBannerlUrl);
                // read viewModel.bannerlUrl != null
                viewModelBannerlUrlJavaLangObjectNull = (viewModelBannerlUrl) != (null);
                if (viewModelBannerlUrlJavaLangObjectNull) {




                    // read viewModel.bannerlUrl.get()
                    viewModelBannerlUrlGet = viewModelBannerlUrl.get();
                }
            }
        if ((dirtyFlags & 0x3100L) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.userCode
                    viewModelUserCode = viewModel.userCode;
                }
                // Slot 8 listens on userCode.
                updateRegistration(8, viewModelUserCode);
                // read viewModel.userCode != null
                viewModelUserCodeJavaLangObjectNull = (viewModelUserCode) != (null);
                if (viewModelUserCodeJavaLangObjectNull) {




                    // read viewModel.userCode.get()
                    viewModelUserCodeGet = viewModelUserCode.get();
                }
            }
        }
        // Everything in this block depends only on the view model reference, so it runs for 0x1000
        // or 0x2000. With a null view model, null commands and a null view model are passed on.
        if ((dirtyFlags & 0x3000L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSetting, viewModelSettingOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivUploadLog, viewModelUploadLogOnClick, false);
            this.layoutcontentF.setViewModel(viewModel);
            this.layoutcontentS.setViewModel(viewModel);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llNetCodeInfo, viewModelNetCodeSelectedClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlBanner, viewModelBannerOnClick, false);
            // The stub's binding exists only after inflation; before that there is nothing to
            // receive the view model.
            if (vbMaskMine.isInflated()) vbMaskMine.getBinding().setVariable(BR.viewModel, viewModel);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            // Runs when adapter1 changes (0x800) or on full invalidation; a view model change
            // alone does not resend the adapter.
            this.layoutcontentF.setAdapter(adapter1);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            this.layoutcontentS.setAdapter(adapter2);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The URL passed here may be null when the view model or its bannerlUrl is missing.
            com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel.loadImage(this.mboundView10, viewModelBannerlUrlGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelUserCodeGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the content is unchanged, which
            // stops the loop between this call and the inverse listener after one round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDeptInfoGet);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

            // Installed only on a full invalidation; other passes leave the watcher in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitalPlatformMineTvUserName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The drawable chosen in the 0x3001 block is applied under the same mask, so it is
            // never left stale.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mineIvNetCodeSelect, mineIvNetCodeSelectAndroidDrawableIconChangeNetcodeFoldMineIvNetCodeSelectAndroidDrawableIconChangeNetcodeExpand);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.mineIvNetCodeSelect.setVisibility(mineIvNetCodeSelectAndroidVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // The visibility is applied to the ViewStub only while it is not inflated; after
            // inflation, this binding no longer applies markMine to it.
            if(!vbMaskMine.isInflated()) vbMaskMine.getViewStub().setVisibility(vbMaskMineAndroidVisibilityViewVISIBLEViewGONE);
        }
        // Child bindings run after their view model and adapters were set above, so they use the
        // new values in this same pass.
        executeBindingsOn(layoutcontentF);
        executeBindingsOn(layoutcontentS);
        // getBinding returns null until the stub inflates.
        if(vbMaskMine.getBinding() != null) {
            executeBindingsOn(vbMaskMine.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expand
        flag 1 (0x2L): layoutcontentF
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.expandEnable
        flag 4 (0x10L): layoutcontentS
        flag 5 (0x20L): viewModel.markMine
        flag 6 (0x40L): viewModel.deptInfo
        flag 7 (0x80L): viewModel.bannerlUrl
        flag 8 (0x100L): viewModel.userCode
        flag 9 (0x200L): adapter2
        flag 11 (0x800L): adapter1
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): android.databinding.adapters.TextViewBindingAdapter.textAttrChanged
        flag 14 (0x4000L): viewModel.expand.get() ? @drawable/icon_change_netcode_fold : @drawable/icon_change_netcode_expand
        flag 15 (0x8000L): viewModel.expand.get() ? @drawable/icon_change_netcode_fold : @drawable/icon_change_netcode_expand
        flag 16 (0x10000L): viewModel.expandEnable.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.expandEnable.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.markMine.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.markMine.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
