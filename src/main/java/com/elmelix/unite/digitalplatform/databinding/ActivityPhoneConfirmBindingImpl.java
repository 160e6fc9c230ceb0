/*
 * Binds the phone-confirm layout by wiring two click commands from PhoneConfirmVM onto the confirm
 * text and the back icon. setViewModel sets dirty bit 0x2 and requests a rebind, while
 * invalidateAll sets bit 0x4. When either bit is set, executeBindings reads btnBackOnClick and
 * submitOnClick from the current model and passes each one to ViewAdapter.onClickCommand for its
 * view. The View variable is only stored. With a null model, both commands stay null and are
 * passed on as null.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityPhoneConfirmBindingImpl extends ActivityPhoneConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is located by id, into slot 3. Slots 0 to 2 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.lv_phone_confirm_workphone_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhoneConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 4 sizes the bindings array to slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts pick slot 2 for the confirm text, slot 1 for the back icon and slot 3 for the
        // list, in the superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ListView) bindings[3]
            );
        this.btChangePhoneComfirm.setTag(null);
        this.ivAreaManagerAllowanceBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty so the first pass attaches the click commands even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside the mask 0x6, so a full invalidate
                // re-reads both commands from the current model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the view and viewModel ids. A value of the wrong type fails at the
        // cast.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.phone.viewmodel.PhoneConfirmVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no dirty bit is set, so the views are not refreshed.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.phone.viewmodel.PhoneConfirmVM ViewModel) {
        // The model is written before the lock is taken; bit 0x2 tells the next executeBindings to
        // re-read the commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and reset inside the lock, so a setViewModel call during binding
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.phone.viewmodel.PhoneConfirmVM viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSubmitOnClick = null;

        // The mask 0x6 combines bit 0x2 (model changed) and bit 0x4 (invalidate all).
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    // read viewModel.submitOnClick
                    viewModelSubmitOnClick = viewModel.submitOnClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The submit command goes to the confirm text view and the back command to the back
            // icon. A null command from a null model is still passed through.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btChangePhoneComfirm, viewModelSubmitOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAreaManagerAllowanceBack, viewModelBtnBackOnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
