/*
 * Binds the mobile bill screen's views and three included sub-layouts to a MobileBillViewModel,
 * using one long as a set of dirty bits. onFieldChange maps view model observables to local ids
 * 0–7, 10 and 11, and the included bindings to ids 8, 9 and 12; a change to id n sets bit 1 << n.
 * setViewModel sets 0x4000 and invalidateAll sets 0x8000. executeBindings takes a snapshot of the
 * bits, reads only the view model fields whose bit or one of those two high bits is set, writes
 * visibility, text, colors, enabled state and click commands into the views, then runs the
 * included bindings. After construction, every change to mDirtyFlags happens inside a block
 * synchronized on this object.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Expects root to be inflated from the matching layout: mapBindings fills a 26-slot array, and the
 * private constructor casts fixed indices of that array to fixed view types.
 */
public class ActivityMobileBillBindingImpl extends ActivityMobileBillBinding  {

    /**
     * Tells mapBindings that the view at binding index 0 holds three included layouts, which it
     * binds as child bindings at indices 8, 9 and 10; 26 is the total slot count, the same count
     * passed to mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"activity_mobile_bill_search_upload", "activity_mobile_bill_result_list", "activity_mobile_bill_nothing"},
            new int[] {8, 9, 10},
            new int[] {com.elmelix.unite.digitalplatform.R.layout.activity_mobile_bill_search_upload,
                com.elmelix.unite.digitalplatform.R.layout.activity_mobile_bill_result_list,
                com.elmelix.unite.digitalplatform.R.layout.activity_mobile_bill_nothing});
        // Views that carry only an id are found by that id and stored at the index given here.
        // This fills slots 7 and 11 through 25, while slots 8 to 10 come from sIncludes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.include_toobar_layout, 7);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.textView5, 11);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.iv_icon6, 12);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.textView8, 13);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.textView9, 14);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.textView6, 15);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.textView7, 16);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.linearLayout4, 17);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.iv_icon4, 18);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.iv_icon2, 19);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.iv_icon7, 20);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.linearLayout3, 21);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.iv_icon3, 22);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.iv_icon, 23);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.iv_icon5, 24);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.ViewIds.tv_version_name, 25);
    }
    // views
    @Nullable
    private final android.widget.FrameLayout mboundView0;
    /**
     * The two outer containers, from slots 0 and 1; mboundView1 is the one whose visibility
     * follows mIsShowUClUploadTipsLayout during executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root's view tree once and returns the 26-slot array that the private
     * constructor unpacks.
     */
    public ActivityMobileBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMobileBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local observable ids this binding tracks, matching cases 0 through
        // 12 in onFieldChange; the casts that follow must keep the slot layout defined by
        // sIncludes and sViewsWithIds, or a ClassCastException is thrown here.
        super(bindingComponent, root, 13
            , (com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillNothingBinding) bindings[10]
            , (com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillResultListBinding) bindings[9]
            , (com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillSearchUploadBinding) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            );
        // These views were located through their binding tags, so once the references are held the
        // tags are reset to null.
        this.btnCheckVersion.setTag(null);
        this.etPhoneNumberInput.setTag(null);
        this.ivShowImaOne.setTag(null);
        this.ivShowImaTwo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView10.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the flags to 0x8000 so the first executeBindings pass writes every view; the field
        // initializer's -1 has already run by this point and is overwritten here.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of OR-ing into them: 0x8000 is part of every mask executeBindings
     * tests, so any bits already pending are covered anyway. The three included bindings are
     * invalidated as well, and a single rebind is then scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        activityMobileBillSearchUploadId.invalidateAll();
        activityMobileBillResultList.invalidateAll();
        activityMobileBillNothing.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or if any included binding has
     * pending work. Only the own flags are read under this object's lock; each child checks its
     * own state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityMobileBillSearchUploadId.hasPendingBindings()) {
            return true;
        }
        if (activityMobileBillResultList.hasPendingBindings()) {
            return true;
        }
        if (activityMobileBillNothing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a BR variable id to its typed setter and returns false for any id this layout does
     * not declare, so callers can tell the variable was ignored. A value of the wrong type fails
     * with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.elmelix.unite.digitalplatform.BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (com.elmelix.unite.digitalplatform.BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; unlike setViewModel, it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * Bit 0x4000 appears in every mask in executeBindings, so a new view model makes the next pass
     * re-read all its fields, move the observable listeners onto its fields and hand it to the
     * included bindings. Null is accepted: every field then reads as null, so visibility becomes
     * GONE, the button is disabled and the texts are null.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // This binding is itself observable, so listeners on it are told that the viewModel
        // variable changed before the rebind is scheduled.
        notifyPropertyChanged(com.elmelix.unite.digitalplatform.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        activityMobileBillSearchUploadId.setLifecycleOwner(lifecycleOwner);
        activityMobileBillResultList.setLifecycleOwner(lifecycleOwner);
        activityMobileBillNothing.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives change callbacks from observables registered through updateRegistration.
     * localFieldId is the id used at registration, and each handler sets bit 1 << localFieldId;
     * for example, id 10 (mQuotaTextColor) sets 0x400. A true return tells the base class that a
     * rebind is needed. Ids outside 0 to 12 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMIsShowUploadPage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMQuotaTextBackground((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMIsShowResultList((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMQuota((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelMUploadBtnEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMPhoneNumber((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelMUploadButtonTip((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelMIsShowUClUploadTipsLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeActivityMobileBillSearchUploadId((com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillSearchUploadBinding) object, fieldId);
            case 9 :
                return onChangeActivityMobileBillResultList((com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillResultListBinding) object, fieldId);
            case 10 :
                return onChangeViewModelMQuotaTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelMIsShowNothing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeActivityMobileBillNothing((com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillNothingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which ObservableField.set reports, marks bit 0x1; any
     * other property id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelMIsShowUploadPage(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsShowUploadPage, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-resolve textView10's background color from this field.
     */
    private boolean onChangeViewModelMQuotaTextBackground(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMQuotaTextBackground, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of the result list include's root view.
     */
    private boolean onChangeViewModelMIsShowResultList(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsShowResultList, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes textView10's text from mQuota.
     */
    private boolean onChangeViewModelMQuota(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelMQuota, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes btnCheckVersion's enabled state.
     */
    private boolean onChangeViewModelMUploadBtnEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMUploadBtnEnable, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 writes mPhoneNumber into etPhoneNumberInput.
     */
    private boolean onChangeViewModelMPhoneNumber(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelMPhoneNumber, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes btnCheckVersion's text from mUploadButtonTip.
     */
    private boolean onChangeViewModelMUploadButtonTip(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelMUploadButtonTip, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 shows or hides mboundView1.
     */
    private boolean onChangeViewModelMIsShowUClUploadTipsLayout(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsShowUClUploadTipsLayout, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 lies outside the 0xccff mask and is tested by no other mask, so it reads no view
     * model field; the included binding's work runs through executeBindingsOn at the end of the
     * pass.
     */
    private boolean onChangeActivityMobileBillSearchUploadId(com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillSearchUploadBinding ActivityMobileBillSearchUploadId, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, like 0x100, matches no mask in executeBindings.
     */
    private boolean onChangeActivityMobileBillResultList(com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillResultListBinding ActivityMobileBillResultList, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 makes the next pass re-resolve textView10's text color.
     */
    private boolean onChangeViewModelMQuotaTextColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMQuotaTextColor, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the visibility of the empty-state include's root view.
     */
    private boolean onChangeViewModelMIsShowNothing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsShowNothing, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 matches no mask in executeBindings, so it changes nothing in this class's views.
     */
    private boolean onChangeActivityMobileBillNothing(com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillNothingBinding ActivityMobileBillNothing, int fieldId) {
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each step pairs a read mask with a write mask of the same value, so only views whose inputs
     * are dirty, or every view after 0x4000 or 0x8000, are touched in a pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a change that arrives while the pass
        // runs sets a fresh bit and schedules another pass, instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals reach a view only under the same mask that computes them, so a default is
        // kept only where a null check skips a read: null text, color 0 or a disabled button.
        int viewModelMIsShowUploadPageViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsShowUploadPage = null;
        java.lang.Boolean viewModelMIsShowUploadPageGet = null;
        android.content.Context viewModelContext = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelLocalUpoladBtn = null;
        int viewModelMQuotaTextBackgroundGetColorMQuotaTextBackgroundGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMQuotaTextBackground = null;
        int viewModelMIsShowResultListViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsShowResultList = null;
        java.lang.Boolean viewModelMIsShowResultListGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMUploadBtnEnable = null;
        java.lang.Boolean viewModelMUploadBtnEnableGet = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMUploadBtnEnableGet = false;
        java.lang.Integer viewModelMQuotaTextBackgroundGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsShowNothing = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelShowImgButtonTwo = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelShowImgButtonOne = null;
        int viewModelMQuotaTextColorGetColorMQuotaTextColorGet = 0;
        java.lang.Boolean viewModelMIsShowNothingGet = null;
        java.lang.Integer viewModelMQuotaTextColorGet = null;
        int viewModelMIsShowNothingViewVISIBLEViewGONE = 0;
        java.lang.String vmMPhoneNumberGet = null;
        java.lang.String vmMQuotaGet = null;
        java.lang.String vmMUploadButtonTipGet = null;
        int viewModelMIsShowUClUploadTipsLayoutViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsShowUClUploadTipsLayout = null;
        java.lang.Boolean viewModelMIsShowUClUploadTipsLayoutGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField vmMUploadButtonTip = null;
        // Read once into a local so the whole pass works against a single view model, even if
        // setViewModel replaces it during the pass.
        com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMQuotaTextColor = null;
        com.elmelix.unite.business.base.databinding.TextObservableField vmMPhoneNumber = null;
        com.elmelix.unite.business.base.databinding.TextObservableField vmMQuota = null;

        // 0xccff covers bits 0–7, 10, 11, 14 and 15. If only include bits are set, for example
        // flags 0x200 giving 0x200 & 0xccff = 0, no view model field is read and only the
        // executeBindingsOn calls at the end do work.
        if ((dirtyFlags & 0xccffL) != 0) {


            // The three click commands are plain fields, not observables, so they are read only
            // when the view model is set or everything is invalidated; swapping one inside the
            // same view model does not rebind it.
            if ((dirtyFlags & 0xc000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mLocalUpoladBtn
                        viewModelLocalUpoladBtn = viewModel.mLocalUpoladBtn;
                        // read viewModel.mShowImgButtonOne
                        viewModelShowImgButtonOne = viewModel.mShowImgButtonOne;
                        // read viewModel.mShowImgButtonTwo
                        viewModelShowImgButtonTwo = viewModel.mShowImgButtonTwo;
                    }
            }

            // Each block of this form reads one observable, registers it under its local id so
            // that a later set on it calls onFieldChange, then derives the value its view needs.
            if ((dirtyFlags & 0xc001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mIsShowUploadPage
                            viewModelMIsShowUploadPage = viewModel.mIsShowUploadPage;
                        }
                        // Passing null removes any listener left on the previous view model's
                        // field, so changes to an old model no longer reach this binding.
                        updateRegistration(0, viewModelMIsShowUploadPage);


                        // safeUnbox turns a null Boolean into false, so an unset field hides the
                        // include: null or false gives View.GONE (8), true gives View.VISIBLE (0).
                        if (viewModelMIsShowUploadPage != null) {
                            // read viewModel.mIsShowUploadPage.get()
                            viewModelMIsShowUploadPageGet = viewModelMIsShowUploadPage.get();
                        }
                        // read safeUnbox(viewModel.mIsShowUploadPage.get())
                        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowUploadPageGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsShowUploadPageGet);
                        if((dirtyFlags & 0xc001L) != 0) {
                            if(androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowUploadPageGet) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }


                        // read safeUnbox(viewModel.mIsShowUploadPage.get()) ? View.VISIBLE : View.GONE
                        viewModelMIsShowUploadPageViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowUploadPageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Both color blocks that follow need the context, so it is fetched when either bit 0x2
            // or 0x400 is dirty (mask 0xc402); it has to be read before those blocks run.
            if ((dirtyFlags & 0xc402L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.context
                        viewModelContext = viewModel.getContext();
                    }
            }

            // The field's Integer is used as a color resource id and resolved through
            // Context.getColor into an ARGB value, instead of being applied as a color directly.
            if ((dirtyFlags & 0xc002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mQuotaTextBackground
                            viewModelMQuotaTextBackground = viewModel.mQuotaTextBackground;
                        }
                        updateRegistration(1, viewModelMQuotaTextBackground);


                        if (viewModelMQuotaTextBackground != null) {
                            // read viewModel.mQuotaTextBackground.get()
                            viewModelMQuotaTextBackgroundGet = viewModelMQuotaTextBackground.get();
                        }


                        // read safeUnbox(viewModel.mQuotaTextBackground.get())
                        int androidXDatabindingViewDataBindingSafeUnboxViewModelMQuotaTextBackgroundGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMQuotaTextBackgroundGet);
                // With no context, the resolved background stays 0, which as ARGB is fully
                // transparent; convertColorToDrawable wraps it in a ColorDrawable.
                if (viewModelContext != null) {
                    // read viewModel.context.getColor(safeUnbox(viewModel.mQuotaTextBackground.get()))
                    viewModelMQuotaTextBackgroundGetColorMQuotaTextBackgroundGet = viewModelContext.getColor(androidXDatabindingViewDataBindingSafeUnboxViewModelMQuotaTextBackgroundGet);
                }
            }

            if ((dirtyFlags & 0xc004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mIsShowResultList
                            viewModelMIsShowResultList = viewModel.mIsShowResultList;
                        }
                        updateRegistration(2, viewModelMIsShowResultList);


                        if (viewModelMIsShowResultList != null) {
                            // read viewModel.mIsShowResultList.get()
                            viewModelMIsShowResultListGet = viewModelMIsShowResultList.get();
                        }
                        // read safeUnbox(viewModel.mIsShowResultList.get())
                        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowResultListGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsShowResultListGet);
                        if((dirtyFlags & 0xc004L) != 0) {
                            if(androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowResultListGet) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }


                        // read safeUnbox(viewModel.mIsShowResultList.get()) ? View.VISIBLE : View.GONE
                        viewModelMIsShowResultListViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowResultListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The quota text is read as a String here and written to textView10 later in the pass,
            // under the same 0xc008 mask.
            if ((dirtyFlags & 0xc008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mQuota
                            vmMQuota = viewModel.mQuota;
                        }
                        updateRegistration(3, vmMQuota);


                        if (vmMQuota != null) {
                            // read viewModel.mQuota.get()
                            vmMQuotaGet = vmMQuota.get();
                        }
            }

            if ((dirtyFlags & 0xc010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mUploadBtnEnable
                            viewModelMUploadBtnEnable = viewModel.mUploadBtnEnable;
                        }
                        updateRegistration(4, viewModelMUploadBtnEnable);


                        // A null Boolean unboxes to false, so a missing value leaves
                        // btnCheckVersion disabled.
                        if (viewModelMUploadBtnEnable != null) {
                            // read viewModel.mUploadBtnEnable.get()
                            viewModelMUploadBtnEnableGet = viewModelMUploadBtnEnable.get();
                        }
                        // read safeUnbox(viewModel.mUploadBtnEnable.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelMUploadBtnEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMUploadBtnEnableGet);
            }

            // Only the model-to-view direction is written by this class; the EditText receives the
            // phone number but nothing here copies user edits back into the field.
            if ((dirtyFlags & 0xc020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mPhoneNumber
                            vmMPhoneNumber = viewModel.mPhoneNumber;
                        }
                        updateRegistration(5, vmMPhoneNumber);


                        if (vmMPhoneNumber != null) {
                            // read viewModel.mPhoneNumber.get()
                            vmMPhoneNumberGet = vmMPhoneNumber.get();
                        }
            }

            // The tip text becomes btnCheckVersion's label in the apply phase.
            if ((dirtyFlags & 0xc040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mUploadButtonTip
                            vmMUploadButtonTip = viewModel.mUploadButtonTip;
                        }
                        updateRegistration(6, vmMUploadButtonTip);


                        if (vmMUploadButtonTip != null) {
                            // read viewModel.mUploadButtonTip.get()
                            vmMUploadButtonTipGet = vmMUploadButtonTip.get();
                        }
            }

            if ((dirtyFlags & 0xc080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mIsShowUClUploadTipsLayout
                            viewModelMIsShowUClUploadTipsLayout = viewModel.mIsShowUClUploadTipsLayout;
                        }
                        updateRegistration(7, viewModelMIsShowUClUploadTipsLayout);


                        // As with the other visibility fields, null or false gives GONE, here
                        // hiding the whole mboundView1 container.
                        if (viewModelMIsShowUClUploadTipsLayout != null) {
                            // read viewModel.mIsShowUClUploadTipsLayout.get()
                            viewModelMIsShowUClUploadTipsLayoutGet = viewModelMIsShowUClUploadTipsLayout.get();
                        }
                        // read safeUnbox(viewModel.mIsShowUClUploadTipsLayout.get())
                        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowUClUploadTipsLayoutGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsShowUClUploadTipsLayoutGet);
                        if((dirtyFlags & 0xc080L) != 0) {
                            if(androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowUClUploadTipsLayoutGet) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }


                        // read safeUnbox(viewModel.mIsShowUClUploadTipsLayout.get()) ? View.VISIBLE : View.GONE
                        viewModelMIsShowUClUploadTipsLayoutViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowUClUploadTipsLayoutGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Same resolution as the background: the stored Integer is treated as a color resource
            // id and passed to Context.getColor.
            if ((dirtyFlags & 0xc400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mQuotaTextColor
                            viewModelMQuotaTextColor = viewModel.mQuotaTextColor;
                        }
                        updateRegistration(10, viewModelMQuotaTextColor);


                        if (viewModelMQuotaTextColor != null) {
                            // read viewModel.mQuotaTextColor.get()
                            viewModelMQuotaTextColorGet = viewModelMQuotaTextColor.get();
                        }


                        // read safeUnbox(viewModel.mQuotaTextColor.get())
                        int androidXDatabindingViewDataBindingSafeUnboxViewModelMQuotaTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMQuotaTextColorGet);
                // Without a context the text color stays 0, which is fully transparent ARGB.
                if (viewModelContext != null) {
                    // read viewModel.context.getColor(safeUnbox(viewModel.mQuotaTextColor.get()))
                    viewModelMQuotaTextColorGetColorMQuotaTextColorGet = viewModelContext.getColor(androidXDatabindingViewDataBindingSafeUnboxViewModelMQuotaTextColorGet);
                }
            }

            // Controls the empty-state include; its visibility is computed here and applied first
            // in the write phase.
            if ((dirtyFlags & 0xc800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mIsShowNothing
                            viewModelMIsShowNothing = viewModel.mIsShowNothing;
                        }
                        updateRegistration(11, viewModelMIsShowNothing);


                        if (viewModelMIsShowNothing != null) {
                            // read viewModel.mIsShowNothing.get()
                            viewModelMIsShowNothingGet = viewModelMIsShowNothing.get();
                        }
                        // read safeUnbox(viewModel.mIsShowNothing.get())
                        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowNothingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsShowNothingGet);
                        if((dirtyFlags & 0xc800L) != 0) {
                            if(androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowNothingGet) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read safeUnbox(viewModel.mIsShowNothing.get()) ? View.VISIBLE : View.GONE
                        viewModelMIsShowNothingViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelMIsShowNothingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Write phase: each view is updated under the same mask that computed its value, so views
        // whose inputs are clean keep their current state.
        if ((dirtyFlags & 0xc800L) != 0) {

            this.activityMobileBillNothing.getRoot().setVisibility(viewModelMIsShowNothingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000L) != 0) {

            // The includes receive the view model only on 0x4000 or 0x8000, because nothing else
            // changes which model they should hold.
            this.activityMobileBillNothing.setViewModel(viewModel);
            this.activityMobileBillResultList.setViewModel(viewModel);
            this.activityMobileBillSearchUploadId.setViewModel(viewModel);
            // With a null view model all three commands are null and are passed to onClickCommand
            // as null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnCheckVersion, viewModelLocalUpoladBtn, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivShowImaOne, viewModelShowImgButtonTwo, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivShowImaTwo, viewModelShowImgButtonOne, false);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            this.activityMobileBillResultList.getRoot().setVisibility(viewModelMIsShowResultListViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.activityMobileBillSearchUploadId.getRoot().setVisibility(viewModelMIsShowUploadPageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // Receives the unboxed flag, so a null field turns into setEnabled(false).
            this.btnCheckVersion.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelMUploadBtnEnableGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCheckVersion, vmMUploadButtonTipGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, so rebinding the same phone number does not reset the cursor or fire text
            // watchers again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumberInput, vmMPhoneNumberGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.mboundView1.setVisibility(viewModelMIsShowUClUploadTipsLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // The resolved ARGB value, 0 when no context was available, is wrapped in a
            // ColorDrawable and set as textView10's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView10, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelMQuotaTextBackgroundGetColorMQuotaTextBackgroundGet));
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, vmMQuotaGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // Takes the color resolved from mQuotaTextColor; it stays 0 when the view model had no
            // context.
            this.textView10.setTextColor(viewModelMQuotaTextColorGetColorMQuotaTextColorGet);
        }
        // The included bindings run last, after this pass has handed them the current view model,
        // so their own pending work sees that model.
        executeBindingsOn(activityMobileBillSearchUploadId);
        executeBindingsOn(activityMobileBillResultList);
        executeBindingsOn(activityMobileBillNothing);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
