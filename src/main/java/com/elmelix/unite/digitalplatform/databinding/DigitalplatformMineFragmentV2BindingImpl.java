/*
 * Keeps the views of the mine fragment layout in step with a MineViewModelV2. Construction maps
 * the inflated views into 20 slots, stores them and calls invalidateAll to schedule a first pass.
 * Each source of change sets one bit in mDirtyFlags. The eight observable fields registered in
 * local slots 0 to 7 set 0x1 to 0x80 through onFieldChange, setViewModel sets 0x200, and
 * invalidateAll sets 0x400. executeBindings then takes and clears those bits, rereads only the
 * values whose bits are set, re-registers their listeners, and pushes text, visibility, drawables
 * and click commands into the matching views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class DigitalplatformMineFragmentV2BindingImpl extends DigitalplatformMineFragmentV2Binding {

    /**
     * No included layouts, so mapBindings gets null here and binds only views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 13 through 19 for views that have an id but no binding
        // expression; slots 0 to 12 are found by mapBindings through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.digitalPlatform_mine_cvFight, 13);
        sViewsWithIds.put(R.id.digitalPlatform_mine_cvHeader, 14);
        sViewsWithIds.put(R.id.textView3, 15);
        sViewsWithIds.put(R.id.textView4, 16);
        sViewsWithIds.put(R.id.fragment_mine_rvUserFunc, 17);
        sViewsWithIds.put(R.id.fragment_mine_rvAppFunc, 18);
        sViewsWithIds.put(R.id.v_blank, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * Views that have bindings but no public field in the parent class are kept here; they come
     * from slots 0, 3, 7, 8, 9, 11 and 12, with scrollView in slot 0.
     */
    @NonNull
    private final android.widget.TextView punishmentValueText;
    @NonNull
    private final android.widget.TextView logoutText;
    @NonNull
    private final android.widget.ImageView busyImageView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView compareValueBar;
    @NonNull
    private final android.widget.TextView compareValueText;
    @NonNull
    private final android.widget.RelativeLayout rightsLayout;

    /**
     * 20 is the slot count, one for each view in slots 0 to 19; mapBindings returns the array that
     * the private constructor below unpacks.
     */
    public DigitalplatformMineFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DigitalplatformMineFragmentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching local field ids 0 to 7 in onFieldChange
        // and updateRegistration; each cast assumes its slot holds that view type, for example
        // slot 13 a RelativeLayout.
        super(bindingComponent, root, 8
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[19]
            );
        // Clears the tags that mapBindings used to find these views, so setTag is free for other
        // code.
        this.digitalPlatformMineIvHeader.setTag(null);
        this.digitalPlatformMineTvUserName.setTag(null);
        this.linearLayout.setTag(null);
        this.linearLayout2.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.punishmentValueText = (android.widget.TextView) bindings[11];
        this.punishmentValueText.setTag(null);
        this.logoutText = (android.widget.TextView) bindings[12];
        this.logoutText.setTag(null);
        this.busyImageView = (android.widget.ImageView) bindings[3];
        this.busyImageView.setTag(null);
        this.compareValueBar = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.compareValueBar.setTag(null);
        this.compareValueText = (android.widget.TextView) bindings[8];
        this.compareValueText.setTag(null);
        this.rightsLayout = (android.widget.RelativeLayout) bindings[9];
        this.rightsLayout.setTag(null);
        this.tvMineFightingValue.setTag(null);
        this.tvMineIvHonourBar.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the root
        // view.
        setRootTag(root);
        // Schedules the first executeBindings pass; until that pass runs, hasPendingBindings
        // reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with 0x400 instead of adding it. Every mask tested in
        // executeBindings contains 0x400 (for example 0x401, 0x604 and 0x6f4), so the next pass
        // rereads every value and rebinds every view.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the all-ones starting value of mDirtyFlags; it
     * takes the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on BR ids. For example, setVariable(BR.viewModel, vm) calls setViewModel(vm) and
     * returns true, while any other id stores nothing and returns false. A value of the wrong type
     * fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read mView.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Sets bit 0x200 and then requests a rebind. The next pass rereads the six click commands and
     * the five instance observables (userName, fightValue, compareValue, honourBar,
     * punishmentValue), because their masks all contain 0x200. notifyPropertyChanged tells
     * listeners on this binding that viewModel changed.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, and slot n sets
     * bit 1 << n; for example, slot 5 (compareValue) sets 0x20. A true result makes the base class
     * request a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowcompareValueBar((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowBusyUI((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsBusy((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFightValue((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelCompareValue((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelHonourBar((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelPunishmentValue((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all counts, which is what an ObservableField reports when its
     * value is set; any other property id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelIsShowcompareValueBar(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowcompareValueBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowBusyUI(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowBusyUI, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the TextObservableField slots 2, 4, 5 and 7, which set 0x4, 0x10, 0x20 and
     * 0x80.
     */
    private boolean onChangeViewModelUserName(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFightValue(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelFightValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompareValue(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCompareValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHonourBar(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelHonourBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPunishmentValue(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPunishmentValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock in one step, so a change that
        // arrives during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsShowcompareValueBarGet = null;
        boolean isShowcompareValueBarGet = false;
        java.lang.Boolean viewModelIsShowBusyUIGet = null;
        int isShowBusyUIViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsBusyGet = null;
        boolean isBusyGet = false;
        android.graphics.drawable.Drawable busyImageDrawable = null;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String viewModelFightValueGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelFightValue = null;
        android.graphics.drawable.Drawable viewModelHonourBarGet = null;
        java.lang.String viewModelCompareValueGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPunishmentValue = null;
        java.lang.String viewModelPunishmentValueGet = null;
        // The view model is read once. If it is null, every value read from it stays null, so the
        // views receive null text, null drawables and null commands.
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2 viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBusyClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnHeadClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnPunishmentOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLogoutOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnRightsOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnHonourBarOnClick = null;
        int isShowcompareValueBarViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowcompareValueBar = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserName = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelHonourBar = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsBusy = null;
        boolean isShowBusyUIGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCompareValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowBusyUI = null;

        // isShowcompareValueBar, isShowBusyUI and isBusy are static fields of MineViewModelV2. So
        // these three blocks run even with a null view model, and they are refreshed only by their
        // own bits or by 0x400, never by setViewModel.
        if ((dirtyFlags & 0x401L) != 0) {

                // read MineViewModelV2.isShowcompareValueBar
                viewModelIsShowcompareValueBar = com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2.isShowcompareValueBar;
                // Listens to the current field in slot 0; registering a different object replaces
                // the old listener, and null removes it.
                updateRegistration(0, viewModelIsShowcompareValueBar);


                if (viewModelIsShowcompareValueBar != null) {
                    // read MineViewModelV2.isShowcompareValueBar.get()
                    viewModelIsShowcompareValueBarGet = viewModelIsShowcompareValueBar.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(MineViewModelV2.isShowcompareValueBar.get())
                isShowcompareValueBarGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowcompareValueBarGet);
            if((dirtyFlags & 0x401L) != 0) {
                if(isShowcompareValueBarGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // safeUnbox turns a null Boolean into false, so a null field or a null value hides
                // the bar: null gives View.GONE, while Boolean.TRUE gives View.VISIBLE.
                isShowcompareValueBarViewVISIBLEViewGONE = ((isShowcompareValueBarGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x402L) != 0) {

                // read MineViewModelV2.isShowBusyUI
                viewModelIsShowBusyUI = com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2.isShowBusyUI;
                updateRegistration(1, viewModelIsShowBusyUI);


                if (viewModelIsShowBusyUI != null) {
                    // read MineViewModelV2.isShowBusyUI.get()
                    viewModelIsShowBusyUIGet = viewModelIsShowBusyUI.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(MineViewModelV2.isShowBusyUI.get())
                isShowBusyUIGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowBusyUIGet);
            if((dirtyFlags & 0x402L) != 0) {
                if(isShowBusyUIGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // Drives the visibility of linearLayout further down; as above, null counts as
                // false and gives GONE.
                isShowBusyUIViewVISIBLEViewGONE = ((isShowBusyUIGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x408L) != 0) {

                // read MineViewModelV2.isBusy
                viewModelIsBusy = com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModelV2.isBusy;
                updateRegistration(3, viewModelIsBusy);


                if (viewModelIsBusy != null) {
                    // read MineViewModelV2.isBusy.get()
                    viewModelIsBusyGet = viewModelIsBusy.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(MineViewModelV2.isBusy.get())
                isBusyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBusyGet);
            if((dirtyFlags & 0x408L) != 0) {
                if(isBusyGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // isBusy chooses between face_switch_on and face_switch_off; null is treated as
                // false and gives the off drawable.
                busyImageDrawable = ((isBusyGet) ? (getDrawableFromResource(busyImageView, R.drawable.face_switch_on)) : (getDrawableFromResource(busyImageView, R.drawable.face_switch_off)));
        }
        // 0x6f4 is the union of 0x400, 0x200 and the bits 0x4, 0x10, 0x20, 0x40 and 0x80, so this
        // block runs only when something read from the view model instance may have changed.
        if ((dirtyFlags & 0x6f4L) != 0) {


                // Click commands have no observable of their own, so they are reread only when the
                // view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x600L) != 0) {

                        if (viewModel != null) {
                            // read the click commands of viewModel
                            viewModelBtnRightsOnClick = viewModel.btnRightsOnClick;
                            viewModelBusyClick = viewModel.busyClick;
                            viewModelBtnPunishmentOnClick = viewModel.btnPunishmentOnClick;
                            viewModelBtnLogoutOnClick = viewModel.btnLogoutOnClick;
                            viewModelBtnHeadClick = viewModel.btnHeadClick;
                            viewModelBtnHonourBarOnClick = viewModel.btnHonourBarOnClick;
                        }
                }
                // userName is reread on its own change (0x4), on a new view model (0x200) or on
                // invalidateAll (0x400).
                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.userName;
                        }
                        // Runs even when the view model is null, so switching to a null view model
                        // drops the listener on the old userName field.
                        updateRegistration(2, viewModelUserName);


                        if (viewModelUserName != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.fightValue
                            viewModelFightValue = viewModel.fightValue;
                        }
                        updateRegistration(4, viewModelFightValue);


                        if (viewModelFightValue != null) {
                            // read viewModel.fightValue.get()
                            viewModelFightValueGet = viewModelFightValue.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.compareValue
                            viewModelCompareValue = viewModel.compareValue;
                        }
                        updateRegistration(5, viewModelCompareValue);


                        if (viewModelCompareValue != null) {
                            // read viewModel.compareValue.get()
                            viewModelCompareValueGet = viewModelCompareValue.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.honourBar
                            viewModelHonourBar = viewModel.honourBar;
                        }
                        updateRegistration(6, viewModelHonourBar);


                        if (viewModelHonourBar != null) {
                            // read viewModel.honourBar.get()
                            viewModelHonourBarGet = viewModelHonourBar.get();
                        }
                }
                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.punishmentValue
                            viewModelPunishmentValue = viewModel.punishmentValue;
                        }
                        updateRegistration(7, viewModelPunishmentValue);


                        if (viewModelPunishmentValue != null) {
                            // read viewModel.punishmentValue.get()
                            viewModelPunishmentValueGet = viewModelPunishmentValue.get();
                        }
                }
        }
        // Binds all six clickable views together, each getting its command (null when there is no
        // view model); the third argument passed to onClickCommand is false for every view.
        if ((dirtyFlags & 0x600L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.digitalPlatformMineIvHeader, viewModelBtnHeadClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.linearLayout2, viewModelBtnPunishmentOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.logoutText, viewModelBtnLogoutOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.busyImageView, viewModelBusyClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rightsLayout, viewModelBtnRightsOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvMineIvHonourBar, viewModelBtnHonourBarOnClick, false);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
        // current text, so an unchanged name does not reset the TextView.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitalPlatformMineTvUserName, viewModelUserNameGet);
        }
        // The visibility of linearLayout comes from isShowBusyUI, while the drawable of
        // busyImageView below comes from isBusy; these are separate static observables with
        // separate bits.
        if ((dirtyFlags & 0x402L) != 0) {

            this.linearLayout.setVisibility(isShowBusyUIViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.punishmentValueText, viewModelPunishmentValueGet);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.busyImageView, busyImageDrawable);
        }
        // Only the visibility of compareValueBar changes here; compareValueText is set separately
        // from compareValue.
        if ((dirtyFlags & 0x401L) != 0) {

            this.compareValueBar.setVisibility(isShowcompareValueBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.compareValueText, viewModelCompareValueGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMineFightingValue, viewModelFightValueGet);
        }
        // A null honourBar drawable clears the image; the click command for this view was bound in
        // the click block above.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.tvMineIvHonourBar, viewModelHonourBarGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
