/*
 * Binds the mine entrance item layout to a MineRecycleItemViewModel. It shows an icon, a name and
 * a red-dot marker taken from the item model, sets an item click command and a remove command on
 * the close icon, and shows an edit-mode overlay whose visibility follows the view model's
 * observable edit-mode flag. setViewModel and setVariable mark dirty bits and request a rebind,
 * while a change of the observed flag arrives through onFieldChange. executeBindings takes and
 * clears the bits under the lock and refreshes only the views tied to the changed inputs. Every
 * view here is reached by its binding tag, so no id table is needed.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MineRecycleItemViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter;

public class ItemBodyEntranceMineBindingImpl extends ItemBodyEntranceMineBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 1: editMode changed, bit 2: viewModel changed, bit 4: invalidate all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Null because each mapped view carries a binding tag, so none has to be found by id
        // alone.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final View editModeView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final RelativeLayout itemView;

    public ItemBodyEntranceMineBindingImpl(@Nullable DataBindingComponent root, @NonNull View v) {
        // Seven slots: 0 root layout, 1 edit-mode overlay, 2 clickable item area, 3 icon, 4 name,
        // 5 red dot, 6 close icon.
        this(root, v, mapBindings(root, v, 7, sIncludes, sViewsWithIds));
    }

    private ItemBodyEntranceMineBindingImpl(DataBindingComponent root, View v, Object[] bindings) {
        // Only the edit-mode flag is observed, hence one local field.
        super(root, v, 1, (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[5],
                (RelativeLayout) bindings[0]);
        this.icon.setTag(null);
        this.iconClose.setTag(null);
        // editModeView, not iconClose, gets the edit-mode visibility; iconClose only carries the
        // remove command.
        this.editModeView = (View) bindings[1];
        this.editModeView.setTag(null);
        this.itemView = (RelativeLayout) bindings[2];
        this.itemView.setTag(null);
        this.nameView = (TextView) bindings[4];
        this.nameView.setTag(null);
        this.redDot.setTag(null);
        this.rlIconLayout.setTag(null);
        setRootTag(v);
        // Invalidate-all makes the first pass fill every view, setting the red dot and overlay to
        // GONE when no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false for any other id, so the caller knows the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((MineRecycleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineRecycleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is inside masks 6 and 7, so the new view model refreshes all bound views.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the ObservableBoolean registered in executeBindings.
                return onChangeViewModelGetEditMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGetEditMode(ObservableBoolean viewModelGetEditMode, int fieldId) {
        // BR._all is the field id an ObservableBoolean reports when its value changes; other ids
        // are ignored.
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
        String modelGetItemName = null;
        int modelRedDotRedDotAndroidVGone = 0;
        ItemModel model = null;
        BindingCommand modelItemClick = null;
        BindingCommand modelItemRemoveClick = null;
        boolean modelRedDot = false;
        MineRecycleItemViewModel viewModel = mViewModel;
        int viewModelGetEditModeIconCloseAndroidVGone = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // rebind.
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelGetEditMode = viewModel.getEditMode();
            } else {
                viewModelGetEditMode = null;
            }
            // Moves the listener to the current flag, or drops it when there is none.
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
            // edit mode overlay is shown only in edit mode
            viewModelGetEditModeIconCloseAndroidVGone = _viewModelGetEditModeGet ? 0 : 8;
        }
        // Mask 6 skips the model-based views when only the edit-mode flag changed (bit 1).
        if ((dirtyFlags & 6) != 0) {
            if (viewModel != null) {
                model = viewModel.model;
                modelItemClick = viewModel.itemClick;
                modelItemRemoveClick = viewModel.itemRemoveClick;
            }
            if (model != null) {
                // The model is not observed, so a later change to redDotVisible shows only after
                // the view model is set again or bindings are invalidated.
                modelRedDot = model.redDotVisible;
                modelGetItemName = model.getItemName();
            }
            if ((dirtyFlags & 6) != 0) {
                if (modelRedDot) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // Example: redDotVisible true gives 0 (VISIBLE); false, or a null model, gives 8
            // (GONE).
            modelRedDotRedDotAndroidVGone = modelRedDot ? 0 : 8;
        }
        if ((dirtyFlags & 6) != 0) {
            ViewAdapter.drawableTopForModule(icon, model);
            // The remove command goes on the close icon and the item command on the item area, so
            // the two actions are bound to separate views.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(iconClose, modelItemRemoveClick,
                    false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(itemView, modelItemClick, false);
            TextViewBindingAdapter.setText(nameView, modelGetItemName);
            redDot.setVisibility(modelRedDotRedDotAndroidVGone);
        }
        if ((dirtyFlags & 7) != 0) {
            // Visibility is 0 in edit mode and 8 otherwise, including when the view model or its
            // flag is null.
            editModeView.setVisibility(viewModelGetEditModeIconCloseAndroidVGone);
        }
    }
}
