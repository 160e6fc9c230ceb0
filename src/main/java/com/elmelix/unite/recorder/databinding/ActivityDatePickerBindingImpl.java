/*
 * Concrete binding for activity_date_picker that wires the view model's searchOnClick command to
 * the layout's button. The constructor maps four views by index, clears the tags on the two it
 * keeps, and calls invalidateAll to request the first binding pass. Changes are tracked in
 * mDirtyFlags under the instance lock: setViewModel sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags, then rebinds the button if either bit is set.
 */
package com.elmelix.unite.recorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.datepicker.DatePickerViewModel;
import com.elmelix.unite.recorder.BR;
import com.elmelix.unite.recorder.R;
import com.squareup.timessquare.CalendarPickerView;

public class ActivityDatePickerBindingImpl extends ActivityDatePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view with an id gets a slot in the bindings array: topbar at 2 and calendar_view at
        // 3. Slots 0 and 1 hold the root and the button kept in the fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.calendar_view, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final Button mboundView1;

    public ActivityDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, one slot for each index from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CalendarPickerView) bindings[3]
            , (ComTopBarNew) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x2 replaces any pending bits, and the 0x3 test in
            // executeBindings still passes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set; executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((DatePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DatePickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the view-model bit, e.g. 0x0 becomes 0x1, which passes the 0x3 test on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setViewModel during binding sets fresh
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DatePickerViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // read DatePickerViewModel.searchOnClick
            BindingCommand viewModelSearchOnClick = null;
            // A null view model binds a null command to the button.
            if (viewModel != null) {
                viewModelSearchOnClick = viewModel.searchOnClick;
            }

            ViewAdapter.onClickCommand(this.mboundView1, viewModelSearchOnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
