/*
 * Implements the setting-screen binding by mapping ten views from the inflated tree, tracking what
 * changed in a bit mask, and applying the view model to two views on the next binding pass.
 * Setting the view model, or a change in its observable scanConnectStatus field, marks bits in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the mask and uses
 * it to choose the work. The switch image is recomputed from scanConnectStatus, while the click
 * commands for the switch image and the battery row are reattached only when the model itself
 * changes or everything is invalidated.
 */
package com.elmelix.next.scanble.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.next.scanble.BR;
import com.elmelix.next.scanble.R;

public class ActivityScanSettingBindingImpl extends ActivityScanSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 9 of the bindings array. Slots 0 to 2 hold the root and two
     * views that carry binding expressions without ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_qrcode, 3);
        sViewsWithIds.put(R.id.iv_qr_refresh, 4);
        sViewsWithIds.put(R.id.tv_qr_refresh, 5);
        sViewsWithIds.put(R.id.tv_qr_refresh_tips, 6);
        sViewsWithIds.put(R.id.tv_scan_ele, 7);
        sViewsWithIds.put(R.id.rl_findDevice, 8);
        sViewsWithIds.put(R.id.tv_scan_find, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8. Bit 0x1
     * means scanConnectStatus changed, 0x4 means the view model was replaced, and 0x8 means
     * everything is invalid.
     */
    private long mDirtyFlags = -1L;

    public ActivityScanSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root for 10 views, matching the array the private constructor indexes from 0
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityScanSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field: scanConnectStatus, watched at local id 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers used to locate these views once they have been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the initial state is drawn even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both the 0xd and 0xc masks, so the next pass redoes every binding.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.next.scanble.activity.ScanBluetoothViewModel) variable);
        } else {
            // Unknown ids are reported as not handled rather than thrown.
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Only stores the value; it sets no dirty bit and requests no rebind, and executeBindings
        // never reads it.
        this.mView = View;
    }

    public void setViewModel(@Nullable com.elmelix.next.scanble.activity.ScanBluetoothViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass reread scanConnectStatus and both click commands from
            // the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the registration made by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelScanConnectStatus((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelScanConnectStatus(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScanConnectStatus, int fieldId) {
        // ObservableField reports a set value with BR._all. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives mid-pass sets fresh
        // bits for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnQueryBatteryOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnScanStatusOnClick = null;
        java.lang.Boolean viewModelScanConnectStatusGet = null;
        boolean viewModelScanConnectStatus = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelScanConnectStatus1 = null;
        com.elmelix.next.scanble.activity.ScanBluetoothViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable androidDrawableScanSwitch0 = null;

        // 0xd is 0x1, 0x4 or 0x8: the status field changed, the model changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.scanConnectStatus
                    viewModelScanConnectStatus1 = viewModel.scanConnectStatus;
                }
                // Moves the listener to the current field. With a null model this registers null,
                // which detaches any earlier field.
                updateRegistration(0, viewModelScanConnectStatus1);


                if (viewModelScanConnectStatus1 != null) {
                    // read viewModel.scanConnectStatus.get()
                    viewModelScanConnectStatusGet = viewModelScanConnectStatus1.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanConnectStatus.get())
                viewModelScanConnectStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanConnectStatusGet);
            // safeUnbox turns a null model, field or value into false. For example, a value of
            // true sets local bit 0x20 and picks scan_switch_on, while null or false sets 0x10 and
            // picks scan_switch_off.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelScanConnectStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanConnectStatus.get()) ? @drawable/scan_switch_on : @drawable/scan_switch_off
                androidDrawableScanSwitch0 = viewModelScanConnectStatus ? getDrawableFromResource(mboundView1, R.drawable.scan_switch_on) : getDrawableFromResource(mboundView1, R.drawable.scan_switch_off);
        }
        // 0xc leaves out the status bit, so a status change alone keeps the existing click
        // commands.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.btnQueryBatteryOnClick
                    viewModelBtnQueryBatteryOnClick = viewModel.btnQueryBatteryOnClick;
                    // read viewModel.btnScanStatusOnClick
                    viewModelBtnScanStatusOnClick = viewModel.btnScanStatusOnClick;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the computation above, so the drawable is only applied in a
            // pass that computed it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, androidDrawableScanSwitch0);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The switch image and the battery row get the commands read from the model. With no
            // model, both receive null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnScanStatusOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBtnQueryBatteryOnClick, false);
        }
    }
}
