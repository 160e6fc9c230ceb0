package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivitySerialScanResultBindingImpl extends ActivitySerialScanResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view at index 3 hosts include_comm_scan_box. The included layout's binding takes
        // index 6 of the 13 slots, which is why the constructor casts bindings[6] to
        // IncludeCommScanBoxBinding.
        sIncludes.setIncludes(3, 
            new String[] {"include_comm_scan_box"},
            new int[] {6},
            new int[] {com.elmelix.unite.digitalplatform.R.layout.include_comm_scan_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 7);
        sViewsWithIds.put(R.id.layoutReg, 8);
        sViewsWithIds.put(R.id.ll_scan_submit, 9);
        sViewsWithIds.put(R.id.recycler_scan_list, 10);
        sViewsWithIds.put(R.id.scan_tip1, 11);
        sViewsWithIds.put(R.id.surface_view, 12);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView btnBack;
    private final android.widget.TextView titleText;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.EditText qrCodeEdit;
    // writes the text typed into qrCodeEdit back into viewModel.qrCode
    private InverseBindingListener qrCodeTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String qrCodeEditandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(qrCodeEdit);
            com.elmelix.unite.digitalplatform.module.scan.activity.SerialScanResultVM viewModel = mViewModel;

            boolean viewModelNonnull0 = false;

            viewModelNonnull0 = (viewModel) != (null);
            // With no view model, or with qrCode null, the typed text is dropped.
            if (viewModelNonnull0) {

                com.elmelix.unite.business.base.databinding.TextObservableField viewModelQrCode = viewModel.qrCode;

                if ((viewModelQrCode) != (null)) {
                    viewModelQrCode.set(qrCodeEditandroidTextString);
                }
            }
        }
    };

    /**
     * Every bit starts set. The constructor's invalidateAll replaces this with 0x20 before the
     * first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySerialScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the same slot count given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySerialScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: qrCode, scanBox, title and btnClickable.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.elmelix.unite.digitalplatform.databinding.IncludeCommScanBoxBinding) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.view.SurfaceView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.qrCodeEdit = (android.widget.EditText) bindings[4];
        this.qrCodeEdit.setTag(null);
        this.btnScanSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The included scan box is invalidated as well, so a full refresh also redraws it.
                mDirtyFlags = 0x20L;
        }
        scanBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending while the included scan box has unbound changes.
        if (scanBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.scan.activity.SerialScanResultVM) variable);
        }
        else {
            // Only viewModel is accepted; any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.elmelix.unite.digitalplatform.module.scan.activity.SerialScanResultVM ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is inside every value mask, so a new view model rereads all fields and
            // reattaches the click commands.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe LiveData-backed values.
        this.scanBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeScanBox((com.elmelix.unite.digitalplatform.databinding.IncludeCommScanBoxBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrCode(com.elmelix.unite.business.base.databinding.TextObservableField viewModelQrCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScanBox(com.elmelix.unite.digitalplatform.databinding.IncludeCommScanBoxBinding scanBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(com.elmelix.unite.business.base.databinding.TextObservableField viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String viewModelQrCodeGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelQrCode = null;
        android.graphics.drawable.Drawable btnBackgroundJavaLangObjectNull;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        android.text.TextWatcher viewModelTextWatcherQrCode = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        boolean viewModelBtnClickableGetBoolean = false;
        java.lang.String viewModelTitleGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnConfirmOnClick = null;
        com.elmelix.unite.digitalplatform.module.scan.activity.SerialScanResultVM viewModel = mViewModel;
        java.lang.Boolean viewModelBtnClickableGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTitle = null;

        // Mask 0x3d is qrCode (0x1), title (0x4), btnClickable (0x8), a new view model (0x10) and
        // a full refresh (0x20). The scanBox bit 0x2 is left out because the included layout
        // rebinds itself through executeBindingsOn at the end.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrCode
                        viewModelQrCode = viewModel.qrCode;
                    }
                updateRegistration(0, viewModelQrCode);


                if (viewModelQrCode != null) {
                    // read viewModel.qrCode.get()
                    viewModelQrCodeGet = viewModelQrCode.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                updateRegistration(3, viewModelBtnClickable);


                if (viewModelBtnClickable != null) {
                    // read viewModel.btnClickable.get()
                    viewModelBtnClickableGet = viewModelBtnClickable.get();
                }
                // read viewModel.btnClickable.get()
                viewModelBtnClickableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                // 0x80 records true and 0x40 records false. These bits go only into the local
                // copy, and no later check reads them.
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelBtnClickableGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The click commands and the text watcher are plain fields rather than observables.
            // They are reread only when the view model changes or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        // read viewModel.btnConfirmOnClick
                        viewModelBtnConfirmOnClick = viewModel.btnConfirmOnClick;
                        // read viewModel.textWatcherQrCode
                        viewModelTextWatcherQrCode = viewModel.textWatcherQrCode;
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnBack, viewModelBtnBackOnClick, false);
            this.qrCodeEdit.addTextChangedListener(viewModelTextWatcherQrCode);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnScanSubmit, viewModelBtnConfirmOnClick, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips text that is already shown. Without that,
            // qrCodeTextAttrChanged would write the value straight back into qrCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qrCodeEdit, viewModelQrCodeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // This listener is installed once, on a full refresh. It reads mViewModel at each
            // change, so swapping the view model needs no new listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.qrCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, qrCodeTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // The background and the enabled state follow the same boolean. A null view model
                // or an empty btnClickable unboxes to false, which gives the disabled shape and a
                // button that cannot be pressed.
                if (viewModelBtnClickableGetBoolean) {
                    btnBackgroundJavaLangObjectNull = getDrawableFromResource(btnScanSubmit, R.drawable.btn_bg_selector);
                } else {
                    btnBackgroundJavaLangObjectNull = getDrawableFromResource(btnScanSubmit, R.drawable.btn_unable_shape);
                }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnScanSubmit, btnBackgroundJavaLangObjectNull);
            this.btnScanSubmit.setEnabled(viewModelBtnClickableGetBoolean);
        }
        // This runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(scanBox);
    }
}
