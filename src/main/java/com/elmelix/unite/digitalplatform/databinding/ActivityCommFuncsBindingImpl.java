package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;

/**
 * Binds the common-settings screen to a CommFuncsViewModel: one included item_setting_switch row a switch view
 * model, and one click command a button. 0x1 marks a new view model, 0x2 a full rebind; the switch rows watch their own
 * status fields.
 */
public class ActivityCommFuncsBindingImpl extends ActivityCommFuncsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_placeholder, 20);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView2;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView3;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView4;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView5;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView6;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView7;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView8;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView9;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView10;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;

    public ActivityCommFuncsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCommFuncsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView10 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGene) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setView(@Nullable android.view.View View) {
        // No expression reads view.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel viewModel = mViewModel;
        CommFuncsViewModel.FaceLoginVM viewModelFaceLoginVM = null;
        CommFuncsViewModel.VoiceAssistVM viewModelVoiceAssistVM = null;
        CommFuncsViewModel.VoiceWakeupVM viewModelVoiceWakeupVM = null;
        CommFuncsViewModel.SignByQrcVM viewModelSignByQrcVM = null;
        CommFuncsViewModel.WeightRecommend viewModelWeightRecommend = null;
        CommFuncsViewModel.ConsignmentRecommendVM viewModelConsignmentRecommendVM = null;
        CommFuncsViewModel.CallBillVM viewModelCallBillVM = null;
        CommFuncsViewModel.PhoneCallShortcutVM viewModelPhoneCallShortcutVM = null;
        CommFuncsViewModel.AddressAggregateVM viewModelAddressAggregateVM = null;
        CommFuncsViewModel.DeliveryShowSameUserWaybillListVM viewModelDeliveryShowSameUserWaybillListVM = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelUploadLogOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnWorkPhoneOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBluetoothSettingOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnScanBluetoothSettingOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnAppDownloadOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnMyPartnerOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelTestExampleClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.faceLoginVM
                viewModelFaceLoginVM = viewModel.faceLoginVM;
                // read viewModel.voiceAssistVM
                viewModelVoiceAssistVM = viewModel.voiceAssistVM;
                // read viewModel.voiceWakeupVM
                viewModelVoiceWakeupVM = viewModel.voiceWakeupVM;
                // read viewModel.signByQrcVM
                viewModelSignByQrcVM = viewModel.signByQrcVM;
                // read viewModel.weightRecommend
                viewModelWeightRecommend = viewModel.weightRecommend;
                // read viewModel.consignmentRecommendVM
                viewModelConsignmentRecommendVM = viewModel.consignmentRecommendVM;
                // read viewModel.callBillVM
                viewModelCallBillVM = viewModel.callBillVM;
                // read viewModel.phoneCallShortcutVM
                viewModelPhoneCallShortcutVM = viewModel.phoneCallShortcutVM;
                // read viewModel.addressAggregateVM
                viewModelAddressAggregateVM = viewModel.addressAggregateVM;
                // read viewModel.deliveryShowSameUserWaybillListVM
                viewModelDeliveryShowSameUserWaybillListVM = viewModel.deliveryShowSameUserWaybillListVM;
                // read viewModel.btnBackOnClick
                viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                // read viewModel.uploadLogOnClick
                viewModelUploadLogOnClick = viewModel.uploadLogOnClick;
                // read viewModel.btnWorkPhoneOnClick
                viewModelBtnWorkPhoneOnClick = viewModel.btnWorkPhoneOnClick;
                // read viewModel.btnBluetoothSettingOnClick
                viewModelBtnBluetoothSettingOnClick = viewModel.btnBluetoothSettingOnClick;
                // read viewModel.btnScanBluetoothSettingOnClick
                viewModelBtnScanBluetoothSettingOnClick = viewModel.btnScanBluetoothSettingOnClick;
                // read viewModel.btnAppDownloadOnClick
                viewModelBtnAppDownloadOnClick = viewModel.btnAppDownloadOnClick;
                // read viewModel.btnMyPartnerOnClick
                viewModelBtnMyPartnerOnClick = viewModel.btnMyPartnerOnClick;
                // read viewModel.testExampleClick
                viewModelTestExampleClick = viewModel.testExampleClick;
            }
            this.mboundView2.setItemVM(viewModelFaceLoginVM);
            this.mboundView3.setItemVM(viewModelVoiceAssistVM);
            this.mboundView4.setItemVM(viewModelVoiceWakeupVM);
            this.mboundView5.setItemVM(viewModelSignByQrcVM);
            this.mboundView6.setItemVM(viewModelWeightRecommend);
            this.mboundView7.setItemVM(viewModelConsignmentRecommendVM);
            this.mboundView8.setItemVM(viewModelCallBillVM);
            this.mboundView9.setItemVM(viewModelPhoneCallShortcutVM);
            this.mboundView10.setItemVM(viewModelAddressAggregateVM);
            this.mboundView11.setItemVM(viewModelDeliveryShowSameUserWaybillListVM);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelUploadLogOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelBtnWorkPhoneOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelBtnBluetoothSettingOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelBtnScanBluetoothSettingOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, viewModelBtnAppDownloadOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, viewModelBtnMyPartnerOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, viewModelTestExampleClick, false);
        }
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
