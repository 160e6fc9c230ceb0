/*
 * Binds AccountSecurityVM to the account-security screen: five click commands go onto the back
 * image and four text rows, and the user face info text goes onto the fourth row. Dirty bits
 * record what changed: 0x1 for the face info content, 0x4 for a new view model, and 0x8 for a full
 * invalidate. executeBindings takes and clears the bits under the lock and reapplies only the
 * affected bindings. The face info field is registered in local slot 0, so its changes return
 * through onFieldChange and set 0x1.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The placeholder is stored at binding index 6, after the tagged views at indexes 0 to 5,
        // which is why 7 bindings are mapped.
        sViewsWithIds.put(R.id.v_placeholder, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ActivityAccountSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observable userFaceInfo registration.
        super(bindingComponent, root, 1
                , (View) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag after it is mapped leaves the views untagged once bound.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The field's all-ones starting value is replaced by 0x8 here, so the first
        // executeBindings pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from invalidate, a new view model or a field change, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids are left untouched and reported as not set.
        if (BR.view == variableId) {
            setView((View) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AccountSecurityVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the view: no dirty bit is set and no rebind is requested, so it has no
        // effect on the screen bindings.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable AccountSecurityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read the click commands and the face info field from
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
                return onChangeViewModelUserFaceInfo((TextObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserFaceInfo(TextObservableField ViewModelUserFaceInfo, int fieldId) {
        // Only a whole-object change counts; any other field id is ignored and reports no change.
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
        synchronized (this) {
            // Taking and clearing the bits together under the lock means changes that arrive
            // during binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserFaceInfoGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserFaceInfo = null;
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM viewModel = mViewModel;
        BindingCommand viewModelAppealPhoneNumberOnClick = null;
        BindingCommand viewModelModifyPwdOnClick = null;
        BindingCommand viewModelBtnBackOnClick = null;
        BindingCommand viewModelModifyPhoneNumberOnClick = null;
        BindingCommand viewModelModifyFaceInfoOnClick = null;

        // Mask 0xd covers 0x1, 0x4 and 0x8. Example: a face info change alone gives 0x1, so the
        // text is read again, while 0xc & 0x1 is 0 and the click commands are skipped.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appealPhoneNumberOnClick
                        viewModelAppealPhoneNumberOnClick = viewModel.appealPhoneNumberOnClick;
                        // read viewModel.modifyPwdOnClick
                        viewModelModifyPwdOnClick = viewModel.modifyPwdOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        // read viewModel.modifyPhoneNumberOnClick
                        viewModelModifyPhoneNumberOnClick = viewModel.modifyPhoneNumberOnClick;
                        // read viewModel.modifyFaceInfoOnClick
                        viewModelModifyFaceInfoOnClick = viewModel.modifyFaceInfoOnClick;
                    }


            }
                if (viewModel != null) {
                    // read viewModel.userFaceInfo
                    viewModelUserFaceInfo = viewModel.userFaceInfo;
                }
                // Moves the slot-0 listener to the current field; when the model or its field is
                // null, the old listener is dropped.
                updateRegistration(0, viewModelUserFaceInfo);


                if (viewModelUserFaceInfo != null) {
                    // read viewModel.userFaceInfo.get()
                    viewModelUserFaceInfoGet = viewModelUserFaceInfo.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs only for a new view model or a full invalidate; with a null model, null
            // commands are passed.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelModifyPhoneNumberOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelModifyPwdOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelModifyFaceInfoOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelAppealPhoneNumberOnClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // mboundView4 carries both the face info click command and this text.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelUserFaceInfoGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
