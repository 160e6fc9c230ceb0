/*
 * Binds one entrance item to a MultiRecycleItemViewModel. The icon, name text and click command
 * come from the view model's model, and a close icon is shown or hidden by the view model's
 * observable edit-mode flag. Callers set the view model through setViewModel or setVariable, which
 * mark dirty bits and request a rebind. A change of the observed edit-mode flag arrives through
 * onFieldChange and marks its own bit. executeBindings then reads and clears the bits and updates
 * only the views whose inputs changed. After its initializer, every read and write of the
 * dirty-bit field is guarded by synchronizing on this.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.MultiRecycleItemViewModel;

public class ItemBodyEntranceBindingImpl extends ItemBodyEntranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 1: editMode changed, bit 2: viewModel changed, bit 4: invalidate all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // redDot has no binding expression of its own, so it is found through this id table; 5 is
        // its slot in the bindings array the constructor reads.
        sViewsWithIds.put(R.id.redDot, 5);
    }

    // views
    @NonNull
    private final TextView nameView;

    public ItemBodyEntranceBindingImpl(@Nullable DataBindingComponent root, @NonNull View v) {
        // mapBindings walks the inflated view tree into an array of 6 slots, indexes 0 to 5, which
        // the private constructor unpacks.
        this(root, v, mapBindings(root, v, 6, sIncludes, sViewsWithIds));
    }

    private ItemBodyEntranceBindingImpl(DataBindingComponent root, View v, Object[] bindings) {
        // The 1 is the count of observable fields this binding watches, matching the single
        // edit-mode registration at slot 0 in executeBindings.
        super(root, v, 1, (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[5],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[0]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.icon.setTag(null);
        this.iconClose.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.rl.setTag(null);
        this.rlIconLayout.setTag(null);
        setRootTag(v);
        // Starts with the invalidate-all bit, so the first executeBindings fills every view even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them: bit 4 alone satisfies both the 7 and
            // the 6 masks in executeBindings, so every view is refreshed.
            mDirtyFlags = 4L;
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
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((MultiRecycleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MultiRecycleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls inside both masks 7 and 6, so a new view model refreshes the icon, name,
            // click command and close-icon visibility.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the edit-mode ObservableBoolean registered in executeBindings; no
                // other slot exists, so other ids return false.
                return onChangeViewModelGetEditMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGetEditMode(ObservableBoolean viewModelGetEditMode, int fieldId) {
        // Only a change reported with BR._all marks the flag dirty; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean _viewModelGetEditModeGet = false;
        ObservableBoolean viewModelGetEditMode;
        int viewModelGetEditModeIconCloseAndroidVGone = 0;
        MultiRecycleItemViewModel viewModel = mViewModel;
        String modelGetItemName = null;
        ItemModel model = null;
        BindingCommand modelItemClick = null;
        synchronized (this) {
            // Flags are copied and cleared together, so changes arriving during the rebind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelGetEditMode = viewModel.getEditMode();
            } else {
                viewModelGetEditMode = null;
            }
            // Re-registering on each pass moves the listener to the current view model's flag, or
            // drops it when the view model or its flag is null.
            updateRegistration(0, viewModelGetEditMode);
            if (viewModelGetEditMode != null) {
                _viewModelGetEditModeGet = viewModelGetEditMode.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (_viewModelGetEditModeGet) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // close icon is shown only in edit mode
            viewModelGetEditModeIconCloseAndroidVGone = _viewModelGetEditModeGet ? 0 : 8;
        }
        // Mask 6 (view model changed or invalidate all) excludes bit 1, so an edit-mode toggle
        // alone does not re-run the icon, text and click bindings.
        if ((dirtyFlags & 6) != 0) {
            if (viewModel != null) {
                // With a null view model, model and command stay null and null values are passed
                // to the adapters below.
                model = viewModel.model;
                modelItemClick = viewModel.itemClick;
            }
            if (model != null) {
                modelGetItemName = model.getItemName();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            ViewAdapter.drawableTopForModule(icon, model);
            TextViewBindingAdapter.setText(nameView, modelGetItemName);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(rl, modelItemClick, false);
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: editMode true gives visibility 0 (VISIBLE); false, or a missing view model,
            // gives 8 (GONE).
            iconClose.setVisibility(viewModelGetEditModeIconCloseAndroidVGone);
        }
    }
}
