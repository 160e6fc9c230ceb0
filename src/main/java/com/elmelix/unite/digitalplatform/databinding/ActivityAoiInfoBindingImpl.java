/*
 * Connects an AoiInfoVM to the AoiInfo screen, which has an editable name field, a back icon, a
 * delete icon and two switch icons whose drawable follows two Boolean observables. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the views whose bits are set. Bits
 * 0x1, 0x2 and 0x4 stand for the three observed fields, 0x10 for a new view model and 0x20 for a
 * full refresh. Edits in the name field flow back into the view model through an inverse listener,
 * which closes a two-way loop.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.R.ViewIds;

/**
 * Fills the views declared by ActivityAoiInfoBinding and keeps three ObservableFields of the view
 * model registered under local ids 0 to 2.
 */
public class ActivityAoiInfoBindingImpl extends ActivityAoiInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids listed here resolve to slots 7 through 12 of the bindings array. Slots 0
        // through 6 hold the views that carry binding expressions, which the private constructor
        // reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.include_rest, 7);
        sViewsWithIds.put(ViewIds.tv_change_phone_title, 8);
        sViewsWithIds.put(ViewIds.ll_work, 9);
        sViewsWithIds.put(ViewIds.rv_aoi_time, 10);
        sViewsWithIds.put(ViewIds.view_line_rest, 11);
        sViewsWithIds.put(ViewIds.bt_submit_aoi_time, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. The constructor's invalidateAll then narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * Bound views without an id are held only in these fields. mboundView3, 4 and 6 get click
     * commands and drawables in executeBindings, while mboundView5 only has its tag cleared.
     */
    private final ImageView mboundView3;

    private final ImageView mboundView4;

    private final LinearLayout mboundView5;

    private final ImageView mboundView6;

    private ActivityAoiInfoBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object bindings[]) {
        // Passes 3 as the local field count, matching the three slots used by updateRegistration
        // and onFieldChange. Each cast relies on the layout placing that view at the listed index,
        // and a mismatch throws ClassCastException here.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[12]
                , (android.widget.EditText) bindings[2]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[11]
        );
        // Clears the markers mapBindings used to locate these views, so they do not stay behind as
        // view tags.
        this.etAoiName.setTag(null);
        this.ivAreaManagerAllowanceBack.setTag(null);
        this.llAoiInfo.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // invalidateAll comes last, so the first bind is only scheduled after every field above is
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    public ActivityAoiInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 13 slots, indices 0 to 12, which the private constructor
        // then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is included in every mask tested in
                // executeBindings, so on its own it forces every view to refresh, including the
                // text watcher that is set only on this bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an unknown id, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.map.vm.AoiInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // mView is not read by executeBindings, so this sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.map.vm.AoiInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask tested by executeBindings, so a new view model re-reads
            // all of its fields and re-registers the three observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is work status, 1 is rest status
        // and 2 is the name. Returning true tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWorkNoInTimeStatus((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRestNoInTimeStatus((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAoiName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWorkNoInTimeStatus(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelWorkNoInTimeStatus, int fieldId) {
        // Only the whole-field notification BR._all is handled, which is what ObservableField.set
        // reports. Any other id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRestNoInTimeStatus(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRestNoInTimeStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAoiName(androidx.databinding.ObservableField<java.lang.String> ViewModelAoiName, int fieldId) {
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
        // Copying and zeroing under the lock means that changes arriving while views are being set
        // add fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRestNoInTimeStatusGet = null;
        java.lang.String viewModelAoiNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelWorkNoInTimeStatus = null;
        com.elmelix.unite.arch.binding.command.BindingCommand<?> viewModelWorkNoInTimeOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand<?> viewModelBtnBackOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand<?> viewModelDeleteAoiNameOnClick = null;
        android.graphics.drawable.Drawable viewModelWorkNoInTimeStatusMboundView4AndroidDrawableFaceSwitchOnMboundView4AndroidDrawableFaceSwitchOff = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRestNoInTimeStatus = null;
        java.lang.Boolean viewModelWorkNoInTimeStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAoiName = null;
        com.elmelix.unite.arch.binding.command.BindingCommand<?> viewModelRestNoInTimeOnClick = null;
        com.elmelix.unite.digitalplatform.module.map.vm.AoiInfoVM viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelRestNoInTimeStatusMboundView6AndroidDrawableFaceSwitchOnMboundView6AndroidDrawableFaceSwitchOff = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWorkNoInTimeStatusGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRestNoInTimeStatusGet = false;

        // 0x37 is the union of all data bits, and each inner block tests its own field bit plus
        // 0x30. For example, a name change sets only 0x4. That passes 0x34 but fails 0x31, 0x30
        // and 0x32, so only the text is reread and reapplied.
        if ((dirtyFlags & 0x37L) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.workNoInTimeStatus
                            viewModelWorkNoInTimeStatus = viewModel.getWorkNoInTimeStatus();
                        }
                        // Registering even when the field is null drops any listener left on a
                        // previous view model's field, so the old observable stops marking this
                        // binding dirty.
                        updateRegistration(0, viewModelWorkNoInTimeStatus);


                        // When the field or its value is null, safeUnbox below yields false, which
                        // selects face_switch_off.
                        if (viewModelWorkNoInTimeStatus != null) {
                            // read viewModel.workNoInTimeStatus.get()
                            viewModelWorkNoInTimeStatusGet = viewModelWorkNoInTimeStatus.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.workNoInTimeStatus.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelWorkNoInTimeStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWorkNoInTimeStatusGet);
                    if ((dirtyFlags & 0x31L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelWorkNoInTimeStatusGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelWorkNoInTimeStatusGet) ? @drawable/face_switch_on : @drawable/face_switch_off
                    viewModelWorkNoInTimeStatusMboundView4AndroidDrawableFaceSwitchOnMboundView4AndroidDrawableFaceSwitchOff = ((androidxDatabindingViewDataBindingSafeUnboxViewModelWorkNoInTimeStatusGet) ? (getDrawableFromResource(mboundView4, R.drawable.face_switch_on)) : (getDrawableFromResource(mboundView4, R.drawable.face_switch_off)));
                }
                // The four click commands are not observed, so they are read only when the view
                // model changes or on a full refresh.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.workNoInTimeOnClick
                            viewModelWorkNoInTimeOnClick = viewModel.getWorkNoInTimeOnClick();
                            // read viewModel.btnBackOnClick
                            viewModelBtnBackOnClick = viewModel.getBtnBackOnClick();
                            // read viewModel.deleteAoiNameOnClick
                            viewModelDeleteAoiNameOnClick = viewModel.getDeleteAoiNameOnClick();
                            // read viewModel.restNoInTimeOnClick
                            viewModelRestNoInTimeOnClick = viewModel.getRestNoInTimeOnClick();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.restNoInTimeStatus
                            viewModelRestNoInTimeStatus = viewModel.getRestNoInTimeStatus();
                        }
                        // A change to rest status sets 0x2 through this registration and redraws
                        // only mboundView6.
                        updateRegistration(1, viewModelRestNoInTimeStatus);


                        if (viewModelRestNoInTimeStatus != null) {
                            // read viewModel.restNoInTimeStatus.get()
                            viewModelRestNoInTimeStatusGet = viewModelRestNoInTimeStatus.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.restNoInTimeStatus.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelRestNoInTimeStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRestNoInTimeStatusGet);
                    if ((dirtyFlags & 0x32L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelRestNoInTimeStatusGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelRestNoInTimeStatusGet) ? @drawable/face_switch_on : @drawable/face_switch_off
                    viewModelRestNoInTimeStatusMboundView6AndroidDrawableFaceSwitchOnMboundView6AndroidDrawableFaceSwitchOff = ((androidxDatabindingViewDataBindingSafeUnboxViewModelRestNoInTimeStatusGet) ? (getDrawableFromResource(mboundView6, R.drawable.face_switch_on)) : (getDrawableFromResource(mboundView6, R.drawable.face_switch_off)));
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.aoiName
                            viewModelAoiName = viewModel.getAoiName();
                        }
                        // When the view model is null, viewModelAoiNameGet stays null and setText
                        // receives null.
                        updateRegistration(2, viewModelAoiName);


                        if (viewModelAoiName != null) {
                            // read viewModel.aoiName.get()
                            viewModelAoiNameGet = viewModelAoiName.get();
                        }
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged. This
            // keeps the inverse listener's write-back from setting the same text into the field
            // again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAoiName, viewModelAoiNameGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full refresh, since the listener object never changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAoiName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAoiNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null view model, each view is bound to a null command.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAreaManagerAllowanceBack, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelDeleteAoiNameOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelWorkNoInTimeOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelRestNoInTimeOnClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each switch icon updates on its own bit or on a view model change, so toggling one
            // does not redraw the other.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelWorkNoInTimeStatusMboundView4AndroidDrawableFaceSwitchOnMboundView4AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelRestNoInTimeStatusMboundView6AndroidDrawableFaceSwitchOnMboundView6AndroidDrawableFaceSwitchOff);
        }
    }
    // Writes the edited text of etAoiName back into viewModel.aoiName
    private androidx.databinding.InverseBindingListener etAoiNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user edits etAoiName. Setting aoiName then fires
            // onChangeViewModelAoiName, which sets bit 0x4.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAoiName);
            com.elmelix.unite.digitalplatform.module.map.vm.AoiInfoVM viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            // If either the view model or its aoiName field is null, the edit is dropped and
            // exists only in the view.
            if (viewModelJavaLangObjectNull) {
                androidx.databinding.ObservableField<java.lang.String> viewModelAoiName = viewModel.getAoiName();
                boolean viewModelAoiNameJavaLangObjectNull = viewModelAoiName != null;
                if (viewModelAoiNameJavaLangObjectNull) {
                    viewModelAoiName.set(callbackArg_0);
                }
            }
        }
    };
}
