/*
 * Binds a BindUserScanVM to the scan screen: the employee-number text in both directions, the back
 * and next click commands, and the next button's enabled state and background from btnClickable.
 * Every change is recorded as a bit in mDirtyFlags, set by invalidateAll, setViewModel or the
 * onFieldChange callbacks of the two observed fields. executeBindings takes and clears those bits
 * under the lock and re-reads only the view model parts the bits cover before pushing them to the
 * views. Edits typed into empNumView flow back into viewModel.empNum through
 * empNumViewTextChanged.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM;

public class ActivityBindUserScanBindingImpl extends ActivityBindUserScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go into slots 4 and 5 of the bindings
        // array; slots 0 to 3 are the tagged views read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindUserScan_rlTitle, 4);
        sViewsWithIds.put(R.id.surfaceView, 5);
    }

    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.TextView empNumView;
    @NonNull
    private final android.widget.TextView nextButton;
    // Writes the edited text back into viewModel.empNum
    private InverseBindingListener empNumViewTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the current text of empNumView as a String so it can be stored in the view
            // model field.
            String callbackArg0 = TextViewBindingAdapter.getTextString(empNumView);
            BindUserScanVM viewModel = mViewModel;
            // viewModel.empNum != null
            boolean viewModelEmpNumJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            TextObservableField viewModelEmpNum = null;

            // If the view model or its empNum field is null, the edit is dropped and nothing is
            // written back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmpNum = viewModel.empNum;

                viewModelEmpNumJavaLangObjectNull = (viewModelEmpNum) != (null);
                if (viewModelEmpNumJavaLangObjectNull) {

                    viewModelEmpNum.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindUserScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array: four tagged views plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBindUserScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two is the number of observable slots: 0 for empNum and 1 for btnClickable, the same ids
        // used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.view.SurfaceView) bindings[5]
        );
        this.backButton = (android.widget.ImageView) bindings[1];
        // Clearing each tag removes the marker that was used to find the view during mapping.
        this.backButton.setTag(null);
        this.empNumView = (android.widget.TextView) bindings[2];
        this.empNumView.setTag(null);
        this.nextButton = (android.widget.TextView) bindings[3];
        this.nextButton.setTag(null);
        this.scanScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the initial binding bit and falls inside every mask checked in
            // executeBindings (0xf, 0xd, 0xc, 0xe, 0x8), so the first pass reads every value and
            // also installs the text watcher.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.viewModel, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 falls inside masks 0xd, 0xc and 0xe, so a new view model refreshes the text,
            // the click commands and the button state, but the text watcher is not installed
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. A true result means a dirty bit
        // was set and a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmpNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1:
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmpNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelEmpNum, int fieldId) {
        // Only a whole-field change (BR._all) sets bit 0x1; any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        // Same rule as for empNum, but this sets bit 0x2 for btnClickable.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A change that arrives while
        // binding is running sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEmpNumGet = null;
        boolean viewModelBtnClickableBoolean = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelEmpNum = null;
        android.graphics.drawable.Drawable viewModelBtnClickableViewModelDatabindingDrawableBtnBgSelectorViewModelDatabindingDrawableBtnUnableShapeLightOrange = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: the text is re-read when empNum signals a change, when the view
            // model is replaced, or on the first binding.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empNum
                        viewModelEmpNum = viewModel.empNum;
                    }
                    // Moves the slot-0 listener onto the current empNum object. A field replaced
                    // along with the view model therefore stops driving this binding.
                    updateRegistration(0, viewModelEmpNum);


                    if (viewModelEmpNum != null) {
                        // read viewModel.empNum.get()
                        viewModelEmpNumGet = viewModelEmpNum.get();
                    }
            }
            // 0xc is 0x4|0x8. The commands are plain fields with no listener, so they are read
            // only when the view model changes or on the first binding.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnNextOnClick
                        viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    }
            }
            // 0xe is 0x2|0x4|0x8, so button state follows btnClickable changes as well as view
            // model changes.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(1, viewModelBtnClickable);


                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }


                    // read safeUnbox(viewModel.btnClickable.get())
                    viewModelBtnClickableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                // safeUnbox turns a null Boolean into false. A missing view model or a missing
                // field therefore selects btn_unable_shape_light_orange, while true selects
                // btn_bg_selector.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBtnClickableBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    viewModelBtnClickableViewModelDatabindingDrawableBtnBgSelectorViewModelDatabindingDrawableBtnUnableShapeLightOrange = ((viewModelBtnClickableBoolean) ? (getDrawableFromResource(nextButton, R.drawable.btn_bg_selector)) : (getDrawableFromResource(nextButton, R.drawable.btn_unable_shape_light_orange)));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both click commands are re-applied together because they are always read together
            // under mask 0xc.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backButton, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.nextButton, viewModelBtnNextOnClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter's setText leaves the view unchanged when the text already matches, so
            // text that the watcher writes back does not feed itself in a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.empNumView, viewModelEmpNumGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on the initial bit. The listener reads mViewModel when an edit
            // happens, so a later view model swap needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.empNumView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, empNumViewTextChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Background and enabled state share one boolean. For example, btnClickable set to
            // false gives the light-orange background on a disabled button.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nextButton, viewModelBtnClickableViewModelDatabindingDrawableBtnBgSelectorViewModelDatabindingDrawableBtnUnableShapeLightOrange);
            this.nextButton.setEnabled(viewModelBtnClickableBoolean);
        }
    }

    /* flag mapping
        0x1L: viewModel.empNum
        0x2L: viewModel.btnClickable
        0x4L: viewModel
        0x8L: initial binding
        0x10L: viewModel.btnClickable.get() is false
        0x20L: viewModel.btnClickable.get() is true
    */
}
