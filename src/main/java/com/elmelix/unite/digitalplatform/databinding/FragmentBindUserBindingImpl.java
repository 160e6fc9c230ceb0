/*
 * Binds the bind-user screen to three view models. The employee-number text, its text watcher and
 * the scan click command come from BindUserVM and go to the edit field and the scan image.
 * LaunchSettingVM's small and big titles fill two text views, and BottomViewModel is passed down
 * to the included bottom layout's binding. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. Text typed into etEmpNum flows back into
 * BindUserVM.empNum through an inverse listener, so that value is two-way.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public class FragmentBindUserBindingImpl extends FragmentBindUserBinding {

    /**
     * These two static tables tell mapBindings which bindings-array slots are filled by an
     * included layout and which by views that are found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) hosts item_launch_bottom, whose binding lands in slot 5 of a 7-slot
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {5},
            new int[] {R.layout.item_launch_bottom});
        // The title view has an id but no binding expression, so it is located by id and takes
        // slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * This binding owns the included bottom layout's binding: invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it.
     */
    @NonNull
    private final ItemLaunchBottomBinding mboundView01;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener etEmpNumandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the edit field's text changes, once the full-rebind pass of executeBindings
        // has installed it. It reads the current text and writes it into bindUserVM.empNum, and
        // does nothing when the view model or its empNum field is null.
        @Override
        public void onChange() {
            // Inverse of bindUserVM.empNum.get()
            //         is bindUserVM.empNum.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etEmpNum);
            // localize variables for thread safety
            // bindUserVM != null
            boolean bindUserVMJavaLangObjectNull = false;
            // bindUserVM
            BindUserVM bindUserVM = mBindUserVM;
            // bindUserVM.empNum
            TextObservableField bindUserVMEmpNum = null;
            // bindUserVM.empNum != null
            boolean bindUserVMEmpNumJavaLangObjectNull = false;

            bindUserVMJavaLangObjectNull = (bindUserVM) != (null);
            if (bindUserVMJavaLangObjectNull) {


                bindUserVMEmpNum = bindUserVM.empNum;

                bindUserVMEmpNumJavaLangObjectNull = (bindUserVMEmpNum) != (null);
                if (bindUserVMEmpNumJavaLangObjectNull) {




                    // Setting the field fires its change callback, which marks bit 0x1 and pushes
                    // the same text back to the view; TextViewBindingAdapter.setText returns early
                    // when the contents are equal, so this neither loops nor resets the cursor.
                    bindUserVMEmpNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Holds one bit per source, as listed in the mapping at the end: 0x1 to 0x4 are observable
     * fields, 0x8 to 0x20 are the three variables, and 0x40 is a full rebind. It starts with every
     * bit set; the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentBindUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 7 entries: 0 root layout, 1 tvLogin, 2
        // small-title text, 3 etEmpNum, 4 scan image, 5 included binding, 6 title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBindUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, which matches local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.etEmpNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[5];
        // Links the included binding to this one so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLogin.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, so every view is written even if no variable has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x40, so this plain assignment
                // makes every branch run; any partial bits it overwrites are covered by it.
                mDirtyFlags = 0x40L;
        }
        // Invalidating the included binding too lets a full rebind reach its views.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or the included binding still has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setter and returns false for ids this layout does not
        // declare; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.bindUserVM == variableId) {
            setBindUserVM((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM) variable);
        }
        else if (BR.bottomViewModel == variableId) {
            setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
        }
        else if (BR.launchSettingVM == variableId) {
            setLaunchSettingVM((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindUserVM(@Nullable BindUserVM BindUserVM) {
        this.mBindUserVM = BindUserVM;
        synchronized(this) {
            // Bit 0x8 makes executeBindings re-read textWatcher, scanEmpNum and empNum from the
            // new model and move slot 0's registration to its empNum.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bindUserVM);
        super.requestRebind();
    }
    @Override
    public void setBottomViewModel(@Nullable BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            // Bit 0x10 only re-sends the model to the included binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }
    @Override
    public void setLaunchSettingVM(@Nullable LaunchSettingVM LaunchSettingVM) {
        this.mLaunchSettingVM = LaunchSettingVM;
        synchronized(this) {
            // Bit 0x20 re-reads both titles and moves slots 1 and 2 onto the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.launchSettingVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 empNum, 1
        // smallTitle, 2 bigTitle. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBindUserVMEmpNum(((TextObservableField) object), fieldId);
            case 1 :
                return onChangeLaunchSettingVMSmallTitle(((TextObservableField) object), fieldId);
            case 2 :
                return onChangeLaunchSettingVMBigTitle(((TextObservableField) object), fieldId);
        }
        return false;
    }
    private boolean onChangeBindUserVMEmpNum(TextObservableField BindUserVMEmpNum, int fieldId) {
        // Only whole-value notifications (BR._all, which ObservableField.set sends) mark the bit;
        // any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchSettingVMSmallTitle(TextObservableField LaunchSettingVMSmallTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 refreshes only the small-title text.
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchSettingVMBigTitle(TextObservableField LaunchSettingVMBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 refreshes only tvLogin.
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change arriving while views are
        // written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // BindUserVM
        BindUserVM bindUserVM = mBindUserVM;
        // LaunchSettingVM.bigTitle.get()
        String launchSettingVMBigTitleGet = null;
        // LaunchSettingVM.smallTitle.get()
        String launchSettingVMSmallTitleGet = null;
        // BindUserVM.textWatcher
        TextWatcher bindUserVMTextWatcher = null;
        // BindUserVM.empNum.get()
        String bindUserVMEmpNumGet = null;
        BottomViewModel bottomViewModel = mBottomViewModel;
        // BindUserVM.scanEmpNum
        BindingCommand bindUserVMScanEmpNum = null;
        LaunchSettingVM launchSettingVM = mLaunchSettingVM;
        // BindUserVM.empNum
        TextObservableField bindUserVMEmpNum = null;
        // LaunchSettingVM.smallTitle
        TextObservableField launchSettingVMSmallTitle = null;
        // LaunchSettingVM.bigTitle
        TextObservableField launchSettingVMBigTitle = null;

        // For example, after typing only 0x1 is set. That enters this block but skips the 0x48
        // read, so textWatcher and scanEmpNum stay null; the 0x48 write block is skipped as well,
        // so neither is reset.
        if ((dirtyFlags & 0x49L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (bindUserVM != null) {
                    // read BindUserVM.textWatcher
                    bindUserVMTextWatcher = bindUserVM.textWatcher;
                    // read BindUserVM.scanEmpNum
                    bindUserVMScanEmpNum = bindUserVM.scanEmpNum;
                }
            }
            if (bindUserVM != null) {
                // read BindUserVM.empNum
                bindUserVMEmpNum = bindUserVM.empNum;
            }
            // Moves slot 0's listener onto the current empNum, or drops it when the model or field
            // is null, so later set calls on the field reach onFieldChange.
            updateRegistration(0, bindUserVMEmpNum);
            if (bindUserVMEmpNum != null) {
                // read BindUserVM.empNum.get()
                bindUserVMEmpNumGet = bindUserVMEmpNum.get();
            }
        }
        // 0x62 combines smallTitle (0x2), launchSettingVM (0x20) and full rebind; 0x64 is the same
        // with bigTitle (0x4). Replacing the model refreshes both titles, while a single field
        // change refreshes one.
        if ((dirtyFlags & 0x66L) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                if (launchSettingVM != null) {
                    // read LaunchSettingVM.smallTitle
                    launchSettingVMSmallTitle = launchSettingVM.smallTitle;
                }
                updateRegistration(1, launchSettingVMSmallTitle);
                if (launchSettingVMSmallTitle != null) {
                    // read LaunchSettingVM.smallTitle.get()
                    launchSettingVMSmallTitleGet = launchSettingVMSmallTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (launchSettingVM != null) {
                    // read LaunchSettingVM.bigTitle
                    launchSettingVMBigTitle = launchSettingVM.bigTitle;
                }
                updateRegistration(2, launchSettingVMBigTitle);
                if (launchSettingVMBigTitle != null) {
                    // read LaunchSettingVM.bigTitle.get()
                    launchSettingVMBigTitleGet = launchSettingVMBigTitle.get();
                }
            }
        }

        if ((dirtyFlags & 0x49L) != 0) {
            // When the model or field is null the value is null, which the adapter treats as
            // clearing the field.
            TextViewBindingAdapter.setText(this.etEmpNum, bindUserVMEmpNumGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Runs when the model is replaced or on a full rebind. It attaches the model's watcher
            // to the edit field and wires the scan image's click to scanEmpNum.
            this.etEmpNum.addTextChangedListener(bindUserVMTextWatcher);
            ViewAdapter.onClickCommand(this.mboundView4, bindUserVMScanEmpNum, false);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // This is installed only on a full rebind and feeds user edits back through
            // etEmpNumandroidTextAttrChanged. The three null callbacks mean no before, on or after
            // handlers are added.
            TextViewBindingAdapter.setTextWatcher(this.etEmpNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEmpNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Setting the variable marks the included binding dirty; the executeBindingsOn call
            // below then applies it.
            this.mboundView01.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, launchSettingVMSmallTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvLogin, launchSettingVMBigTitleGet);
        }
        // Flushes the included binding's pending work in the same pass, after its variable was set
        // above.
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): bindUserVM.empNum
        flag 1 (0x2L): launchSettingVM.smallTitle
        flag 2 (0x4L): launchSettingVM.bigTitle
        flag 3 (0x8L): bindUserVM
        flag 4 (0x10L): bottomViewModel
        flag 5 (0x20L): launchSettingVM
        flag 6 (0x40L): null
    flag mapping end*/
}
