/*
 * Binds the agree screen's view model to its views with a bitmask of dirty flags. Setters and
 * observable-field callbacks only set bits and request a rebind. executeBindings later takes all
 * the bits at once, re-reads only the model values whose bits are set, and pushes them into the
 * views and into the included bottom-bar binding. Bit 0x80 stands for "everything" and is part of
 * every mask, so invalidateAll forces a full pass. The flag-mapping block at the end of the class
 * lists which bit belongs to which value.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentAgreeBindingImpl extends FragmentAgreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots. Slot 6 holds the item_launch_bottom binding included directly
        // under the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {6},
            new int[] {R.layout.item_launch_bottom});
        // Views that are only reached by ID take slots 7 to 11, after the tagged views in slots 0
        // to 5 and the include in slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 7);
        sViewsWithIds.put(R.id.middle_layout, 8);
        sViewsWithIds.put(R.id.lytMain, 9);
        sViewsWithIds.put(R.id.textTitle, 10);
        sViewsWithIds.put(R.id.lytContent, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Binding of the included bottom bar. It receives bottomViewModel and is executed after this
     * binding's own views.
     */
    @NonNull
    private final ItemLaunchBottomBinding mboundView01;
    @NonNull
    private final TextView mboundView2;

    /**
     * mapBindings walks the root view and fills a 12-element array by slot, using sIncludes and
     * sViewsWithIds. The private constructor then reads that array.
     */
    public FragmentAgreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAgreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields watched: local field ids 0 to 4, as dispatched
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views during mapping.
        this.checkboxAgree.setTag(null);
        this.editTxtName.setTag(null);
        this.editTxtNumber.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ItemLaunchBottomBinding) bindings[6];
        // Links the included binding to this one, so its rebind requests and pending state go
        // through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLogin.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags. It replaces that value with 0x80,
        // which every mask in executeBindings matches, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 drops the other bits, and nothing is lost: each executeBindings
                // mask includes 0x80, so every value is re-read anyway.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, since its state is tracked separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bottom bar also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a model by its BR id and returns false for any other id, leaving this binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel) variable);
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
            // Bit 0x20 is matched only by the 0xa0 mask, so changing the bottom model rebinds only
            // the included bar.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        // Only schedules executeBindings and does not run it now. Several setters called in a row
        // therefore cost one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every viewModel mask (0xc0 through 0xd0). A new view model re-reads
            // all five fields and the click command, and re-registers the observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe lifecycle-aware data.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSmallTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelUserEmp((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBigTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUserName, int fieldId) {
        // Only a whole-object change (BR._all), which an ObservableField sends when set, marks the
        // field dirty. Any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmallTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmallTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserEmp(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUserEmp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelBigTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes that arrive while the views
            // are being updated set fresh bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSmallTitleGet = null;
        java.lang.String viewModelUserEmpGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelAgreeClickCommand = null;
        java.lang.String viewModelUserNameGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserName = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmallTitle = null;
        // Both models are read once into locals, so the whole pass works on the same instances
        // even if a setter runs meanwhile.
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserEmp = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelBigTitle = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = false;
        java.lang.String viewModelBigTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel viewModel = mViewModel;

        // 0xdf is every bit except 0x20. If only bottomViewModel changed, no view-model value is
        // read.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreeClickCommand
                        viewModelAgreeClickCommand = viewModel.agreeClickCommand;
                    }
            }
            // Example: userName.set(...) sets 0x1, and 0x1 & 0xc1 is non-zero, so only userName is
            // re-read and only editTxtName is rewritten. 0x1 & 0xc0 is zero, so the click command
            // is left as it was.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Registers under slot 0 even when the value is null. With a null view model
                    // this drops the old observer, and the text is then set to null.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smallTitle
                        viewModelSmallTitle = viewModel.smallTitle;
                    }
                    // Slot 1 maps back to onChangeViewModelSmallTitle, which sets bit 0x2.
                    updateRegistration(1, viewModelSmallTitle);


                    if (viewModelSmallTitle != null) {
                        // read viewModel.smallTitle.get()
                        viewModelSmallTitleGet = viewModelSmallTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userEmp
                        viewModelUserEmp = viewModel.userEmp;
                    }
                    // Slot 2 is used for userEmp. Its text goes into editTxtNumber, not
                    // editTxtName.
                    updateRegistration(2, viewModelUserEmp);


                    if (viewModelUserEmp != null) {
                        // read viewModel.userEmp.get()
                        viewModelUserEmpGet = viewModelUserEmp.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bigTitle
                        viewModelBigTitle = viewModel.bigTitle;
                    }
                    // Slot 3 tracks bigTitle. Its text goes into tvLogin.
                    updateRegistration(3, viewModelBigTitle);


                    if (viewModelBigTitle != null) {
                        // read viewModel.bigTitle.get()
                        viewModelBigTitleGet = viewModelBigTitle.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    // Slot 4 tracks btnClickable, which controls whether the checkbox is enabled.
                    updateRegistration(4, viewModelBtnClickable);


                    // safeUnbox below turns a null Boolean, whether from a null view model or an
                    // unset field, into false.
                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // With no view model, or with btnClickable unset, the checkbox is disabled.
            this.checkboxAgree.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Binds the click command to the checkbox. When the view model is null, the command
            // passed is null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.checkboxAgree, viewModelAgreeClickCommand, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTxtName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTxtNumber, viewModelUserEmpGet);
        }
        // 0xa0 matches a bottomViewModel change or a full invalidation, and hands the model to the
        // included bar.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView01.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelBigTitleGet);
        }
        // Runs the included binding's pending work right after this binding's, so the bottom bar
        // reflects the model set above in the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.smallTitle
        flag 2 (0x4L): viewModel.userEmp
        flag 3 (0x8L): viewModel.bigTitle
        flag 4 (0x10L): viewModel.btnClickable
        flag 5 (0x20L): bottomViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
