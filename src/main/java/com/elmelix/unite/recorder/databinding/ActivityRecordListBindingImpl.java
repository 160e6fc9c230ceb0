package com.elmelix.unite.recorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.elmelix.unite.RecordListViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.recorder.BR;
import com.elmelix.unite.recorder.R;

/**
 * Generated binding of activity_record_list (written in the form the data-binding compiler generates;
 * no compiler runs in this build). The date text shows viewModel.pickDateText; the two call-type rows
 * and the date row run viewModel's click commands.
 */
public class ActivityRecordListBindingImpl extends ActivityRecordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.call_type, 8);
        sViewsWithIds.put(R.id.left_radiobutton, 9);
        sViewsWithIds.put(R.id.right_radiobutton, 10);
        sViewsWithIds.put(R.id.rl_comm_item, 11);
        sViewsWithIds.put(R.id.recorder_date_icon, 12);
        sViewsWithIds.put(R.id.item_right_text, 13);
        sViewsWithIds.put(R.id.message_arrow, 14);
        sViewsWithIds.put(R.id.search_edittext, 15);
        sViewsWithIds.put(R.id.v_blank, 16);
        sViewsWithIds.put(R.id.fragment_container, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityRecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[8]
            , (CardView) bindings[7]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (CheckBox) bindings[9]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[12]
            , (CheckBox) bindings[10]
            , (RelativeLayout) bindings[11]
            , (EditText) bindings[15]
            , (ComTopBarNew) bindings[6]
            , (View) bindings[16]
            );
        this.itemLeftText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recorderArrowDatePicker.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((RecordListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RecordListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPickDateText((TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPickDateText(TextObservableField ViewModelPickDateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelMLeftRadioButton = null;
        BindingCommand viewModelMRightRadioButton = null;
        BindingCommand viewModelMArrowDatePicker = null;
        TextObservableField viewModelPickDateText = null;
        String viewModelPickDateTextGet = null;
        RecordListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mLeftRadioButton
                    viewModelMLeftRadioButton = viewModel.mLeftRadioButton;
                    // read viewModel.mRightRadioButton
                    viewModelMRightRadioButton = viewModel.mRightRadioButton;
                    // read viewModel.mArrowDatePicker
                    viewModelMArrowDatePicker = viewModel.mArrowDatePicker;
                }
            }
            if (viewModel != null) {
                // read viewModel.pickDateText
                viewModelPickDateText = viewModel.pickDateText;
            }
            updateRegistration(0, viewModelPickDateText);
            if (viewModelPickDateText != null) {
                // read viewModel.pickDateText.get()
                viewModelPickDateTextGet = viewModelPickDateText.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            ViewAdapter.onClickCommand(this.mboundView1, viewModelMLeftRadioButton, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelMRightRadioButton, false);
            ViewAdapter.onClickCommand(this.recorderArrowDatePicker, viewModelMArrowDatePicker, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.itemLeftText, viewModelPickDateTextGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pickDateText
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
