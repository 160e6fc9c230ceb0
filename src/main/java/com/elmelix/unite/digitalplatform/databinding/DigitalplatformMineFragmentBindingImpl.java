/*
 * Binds a MineViewModel to the mine screen's view tree: user name, code, department text, avatar,
 * a busy panel and toggle icon, a net-code expander icon, a map row and four click commands. Each
 * observable the view model exposes is registered under a local id from 0 to 8. A change to one
 * sets a matching bit in mDirtyFlags and asks for a rebind, and executeBindings then reads that
 * bit mask to refresh only the affected views. Bit 0x400 marks a new view model and 0x800 a full
 * refresh. The department text also flows back from the view, through deptInfoChanged, into
 * viewModel.deptInfo.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.widget.CircleImageView;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.view.RLMapView;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;

/**
 * Views that show bound values are held as fields here or in the superclass; views that only carry
 * an id are captured through sViewsWithIds.
 */
public class DigitalplatformMineFragmentBindingImpl extends DigitalplatformMineFragmentBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array,
        // slots 11 to 17, so mapBindings can still hand those views to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_placeholder, 11);
        sViewsWithIds.put(R.id.digitalPlatform_mine_cvHeader, 12);
        sViewsWithIds.put(R.id.fragment_mine_rvUserFunc, 13);
        sViewsWithIds.put(R.id.v_blank, 14);
        sViewsWithIds.put(R.id.rlAreaMap, 15);
        sViewsWithIds.put(R.id.ivAreaIcon, 16);
        sViewsWithIds.put(R.id.fragment_mine_rvAppFunc, 17);
    }
    // views
    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    private final TextView logoutButton;
    @NonNull
    private final TextView userCodeView;
    @NonNull
    private final TextView deptInfoView;
    @NonNull
    private final LinearLayout busyLayout;
    @NonNull
    private final ImageView busyIcon;
    // Inverse Binding Event Handlers
    private InverseBindingListener deptInfoChanged = new InverseBindingListener() {
        // Runs when the department text view's text changes and copies the current text into
        // viewModel.deptInfo, so the field follows user edits.
        @Override
        public void onChange() {
            // Inverse of viewModel.deptInfo.get()
            //         is viewModel.deptInfo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(deptInfoView);
            // localize variables for thread safety
            MineViewModel viewModel = mViewModel;
            // viewModel.deptInfo
            TextObservableField viewModelDeptInfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.deptInfo != null
            boolean viewModelDeptInfoJavaLangObjectNull = false;

            // With no view model, or a view model whose deptInfo is null, the edit is dropped
            // rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDeptInfo = viewModel.deptInfo;

                viewModelDeptInfoJavaLangObjectNull = (viewModelDeptInfo) != (null);
                if (viewModelDeptInfoJavaLangObjectNull) {

                    // Setting the field fires its change callback, which sets bit 0x10 and
                    // schedules a rebind that writes this text back to deptInfoView.
                    viewModelDeptInfo.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public DigitalplatformMineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array and covers slots 0 to 17, which the casts below
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DigitalplatformMineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable fields this binding can register, matching local ids 0
        // to 8 in onFieldChange. Each array slot cast here must line up with the view that
        // mapBindings placed there.
        super(bindingComponent, root, 9
            , (CardView) bindings[12]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[17]
            , (RecyclerView) bindings[13]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[15]
            , (RLMapView) bindings[9]
            , (View) bindings[14]
            , (View) bindings[11]
            );
        // Clearing the tags drops the markers mapBindings used to find the bound views, so those
        // views end up carrying no tag.
        this.digitalPlatformMineIvHeader.setTag(null);
        this.digitalPlatformMineTvUserName.setTag(null);
        this.llNetCodeInfo.setTag(null);
        // Slot 0 is the root ScrollView; it and the other views below are held only in this
        // class's private fields.
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.logoutButton = (TextView) bindings[10];
        this.logoutButton.setTag(null);
        this.userCodeView = (TextView) bindings[3];
        this.userCodeView.setTag(null);
        this.deptInfoView = (TextView) bindings[6];
        this.deptInfoView.setTag(null);
        this.busyLayout = (LinearLayout) bindings[7];
        this.busyLayout.setTag(null);
        this.busyIcon = (ImageView) bindings[8];
        this.busyIcon.setTag(null);
        this.mineIvNetCodeSelect.setTag(null);
        this.rlMap.setTag(null);
        // invalidateAll comes last so the first bind is requested only after every view field is
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 0x800 and replaces any pending bits. Every mask tested in
     * executeBindings includes 0x800, so the next pass refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id. It returns false for any id this layout doesn't declare, so the caller
     * can tell that the variable wasn't taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view. Nothing in executeBindings reads mView, so no dirty bit or rebind
     * follows.
     */
    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    /**
     * Bit 0x400 makes executeBindings re-read every instance field of the new view model and
     * re-attach the click commands. A null view model leaves the texts null and turns each boolean
     * into false.
     */
    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Observers of this binding are told about the new view model before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the id given to
     * updateRegistration in executeBindings, so the case numbers here and there must stay in step.
     * An unknown id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpand((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowBusyUI((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelExpandEnable((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDeptInfo((TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelIsBusy((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRlMap((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelUserCode((TextObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelAvatarPath((TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to BR._all, the whole-value notice that a set() on the field
     * sends, and ORs in that field's own bit. In case order the bits run 0x1 for expand, 0x2, 0x4
     * and so on up to 0x100 for avatarPath.
     */
    private boolean onChangeViewModelExpand(ObservableField<Boolean> ViewModelExpand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind for the bit just set.
            return true;
        }
        // Notices for any other property id are ignored and cause no rebind.
        return false;
    }
    private boolean onChangeViewModelIsShowBusyUI(ObservableField<Boolean> ViewModelIsShowBusyUI, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(TextObservableField ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpandEnable(ObservableField<Boolean> ViewModelExpandEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeptInfo(TextObservableField ViewModelDeptInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(ObservableField<Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRlMap(ObservableField<Boolean> ViewModelRlMap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserCode(TextObservableField ViewModelUserCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarPath(TextObservableField ViewModelAvatarPath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the pending bits and clears them under the lock, computes every value those bits call
     * for, and then applies the values to views. A change that arrives during the pass sets fresh
     * bits in mDirtyFlags and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, 0 or false, so a missing view model or field yields null
        // text, View.GONE visibility or the false branch of each drawable choice.
        Boolean viewModelIsBusyGetValue = null;
        int viewModelRlMapViewVISIBLEViewGONE = 0;
        BindingCommand viewModelBusyClick = null;
        BindingCommand viewModelLogoutBtnLogoutOnClick = null;
        String viewModelUserNameGetValue = null;
        Boolean viewModelRlMapGetValue = null;
        ObservableField<Boolean> viewModelExpand = null;
        Boolean viewModelIsShowBusyUIGetValue = null;
        Boolean viewModelExpandEnableGetValue = null;
        TextObservableField viewModelUserName = null;
        ObservableField<Boolean> viewModelExpandEnable = null;
        Drawable viewModelIsBusyBusyIconAndroidDrawableFaceSwitchOnBusyIconAndroidDrawableFaceSwitchOff = null;
        String viewModelDeptInfoGetValue = null;
        TextObservableField viewModelDeptInfo = null;
        ObservableField<Boolean> viewModelRlMap = null;
        Drawable viewModelExpandGetValueExpandAndroidDrawableIconChangeNetcodeFoldMineIvNetCodeSelectAndroidDrawableIconChangeNetcodeExpand = null;
        int viewModelExpandEnableViewVISIBLEViewGONE = 0;
        BindingCommand viewModelNetCodeSelectedClickOnClick = null;
        Boolean viewModelExpandGetValue = null;
        BindingCommand viewModelRlMapRlMapViewVISIBLEViewGONEViewModelOpenMapOnClick = null;
        TextObservableField viewModelUserCode = null;
        String viewModelUserCodeGetValue = null;
        int viewModelIsShowBusyUIViewVISIBLEViewGONE = 0;
        TextObservableField viewModelAvatarPath = null;
        // The view model is read once into a local, so the whole pass uses the same instance even
        // if setViewModel runs meanwhile.
        MineViewModel viewModel = mViewModel;
        String viewModelAvatarPathGetValue = null;

        // isShowBusyUI is a static field on MineViewModel, so its mask 0x802 leaves out the
        // view-model bit 0x400. Swapping the view model doesn't re-read it; only its own change or
        // a full refresh does.
        if ((dirtyFlags & 0x802L) != 0) {

                // read MineViewModel.isShowBusyUI
                ObservableField<Boolean> viewModelIsShowBusyUI = MineViewModel.isShowBusyUI;
                // Registering under id 1 routes later changes of this field to
                // onChangeViewModelIsShowBusyUI.
                updateRegistration(1, viewModelIsShowBusyUI);

                if (viewModelIsShowBusyUI != null) {
                    // read MineViewModel.isShowBusyUI.get()
                    viewModelIsShowBusyUIGetValue = viewModelIsShowBusyUI.get();
                }

                // read ViewDataBinding.safeUnbox(MineViewModel.isShowBusyUI.get())
                boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsShowBusyUIGetValue = ViewDataBinding.safeUnbox(viewModelIsShowBusyUIGetValue);
            // The extra bits record which branch of the choice was taken. They are set only on the
            // local copy, so they never reach mDirtyFlags. A null or false value unboxes to false
            // and gives View.GONE.
            if((dirtyFlags & 0x802L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelIsShowBusyUIGetValue) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read ViewDataBinding.safeUnbox(MineViewModel.isShowBusyUI.get()) ? View.VISIBLE : View.GONE
                viewModelIsShowBusyUIViewVISIBLEViewGONE = androidDatabindingViewDataBindingSafeUnboxViewModelIsShowBusyUIGetValue ? View.VISIBLE : View.GONE;
        }
        // The static isBusy field follows the same pattern: true picks face_switch_on for the busy
        // icon, and false or null picks face_switch_off.
        if ((dirtyFlags & 0x820L) != 0) {

                // read MineViewModel.isBusy
                ObservableField<Boolean> viewModelIsBusy = MineViewModel.isBusy;
                updateRegistration(5, viewModelIsBusy);

                if (viewModelIsBusy != null) {
                    // read MineViewModel.isBusy.get()
                    viewModelIsBusyGetValue = viewModelIsBusy.get();
                }

                // read ViewDataBinding.safeUnbox(MineViewModel.isBusy.get())
                boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsBusyGetValue = ViewDataBinding.safeUnbox(viewModelIsBusyGetValue);
            if((dirtyFlags & 0x820L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelIsBusyGetValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read ViewDataBinding.safeUnbox(MineViewModel.isBusy.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelIsBusyBusyIconAndroidDrawableFaceSwitchOnBusyIconAndroidDrawableFaceSwitchOff = androidDatabindingViewDataBindingSafeUnboxViewModelIsBusyGetValue
                    ? getDrawableFromResource(busyIcon, R.drawable.face_switch_on)
                    : getDrawableFromResource(busyIcon, R.drawable.face_switch_off);
        }
        // 0xddd is the union of the masks below (0x1, 0x4, 0x8, 0x10, 0x40, 0x80, 0x100, 0x400 and
        // 0x800), so the block is skipped when only the static fields changed. For example, 0x20
        // from isBusy fails this test and updates only the busy icon.
        if ((dirtyFlags & 0xdddL) != 0) {


                // The click commands depend only on which view model is bound, so they are read
                // only for 0x400 or a full refresh. With a null view model they stay null.
                if ((dirtyFlags & 0xc00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.busyClick
                            viewModelBusyClick = viewModel.busyClick;
                            // read viewModel.btnLogoutOnClick
                            viewModelLogoutBtnLogoutOnClick = viewModel.btnLogoutOnClick;
                            // read viewModel.netCodeSelectedClick
                            viewModelNetCodeSelectedClickOnClick = viewModel.netCodeSelectedClick;
                            // read viewModel.openMap
                            viewModelRlMapRlMapViewVISIBLEViewGONEViewModelOpenMapOnClick = viewModel.openMap;
                        }
                }
                // Each field block below first re-registers the field taken from the current view
                // model, so after a swap the old instance's field no longer drives this binding.
                // Only then is the value read.
                if ((dirtyFlags & 0xc01L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.expand
                            viewModelExpand = viewModel.expand;
                        }
                        updateRegistration(0, viewModelExpand);


                        if (viewModelExpand != null) {
                            // read viewModel.expand.get()
                            viewModelExpandGetValue = viewModelExpand.get();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.expand.get())
                        boolean androidDatabindingViewDataBindingSafeUnboxViewModelExpandGetValue = ViewDataBinding.safeUnbox(viewModelExpandGetValue);
                    // An expanded state picks the fold icon for mineIvNetCodeSelect; a collapsed
                    // or null state picks the expand icon.
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxViewModelExpandGetValue) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read ViewDataBinding.safeUnbox(viewModel.expand.get()) ? @drawable/icon_change_netcode_fold : @drawable/icon_change_netcode_expand
                        viewModelExpandGetValueExpandAndroidDrawableIconChangeNetcodeFoldMineIvNetCodeSelectAndroidDrawableIconChangeNetcodeExpand = androidDatabindingViewDataBindingSafeUnboxViewModelExpandGetValue
                            ? getDrawableFromResource(mineIvNetCodeSelect, R.drawable.icon_change_netcode_fold)
                            : getDrawableFromResource(mineIvNetCodeSelect, R.drawable.icon_change_netcode_expand);
                }
                if ((dirtyFlags & 0xc04L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.userName;
                        }
                        updateRegistration(2, viewModelUserName);


                        if (viewModelUserName != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGetValue = viewModelUserName.get();
                        }
                }
                // expandEnable only decides whether the expander icon is shown; false or null
                // hides it with View.GONE.
                if ((dirtyFlags & 0xc08L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.expandEnable
                            viewModelExpandEnable = viewModel.expandEnable;
                        }
                        updateRegistration(3, viewModelExpandEnable);


                        if (viewModelExpandEnable != null) {
                            // read viewModel.expandEnable.get()
                            viewModelExpandEnableGetValue = viewModelExpandEnable.get();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.expandEnable.get())
                        boolean androidDatabindingViewDataBindingSafeUnboxViewModelExpandEnableGetValue = ViewDataBinding.safeUnbox(viewModelExpandEnableGetValue);
                    if((dirtyFlags & 0xc08L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxViewModelExpandEnableGetValue) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read ViewDataBinding.safeUnbox(viewModel.expandEnable.get()) ? View.VISIBLE : View.GONE
                        viewModelExpandEnableViewVISIBLEViewGONE = androidDatabindingViewDataBindingSafeUnboxViewModelExpandEnableGetValue ? View.VISIBLE : View.GONE;
                }
                // For example, a deptInfo change alone leaves the mask at 0x10. That passes 0xddd
                // and 0xc10 but no other mask, so only the department text is read again and set.
                if ((dirtyFlags & 0xc10L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.deptInfo
                            viewModelDeptInfo = viewModel.deptInfo;
                        }
                        updateRegistration(4, viewModelDeptInfo);


                        if (viewModelDeptInfo != null) {
                            // read viewModel.deptInfo.get()
                            viewModelDeptInfoGetValue = viewModelDeptInfo.get();
                        }
                }
                // rlMap true shows the map row; false or null removes it with View.GONE.
                if ((dirtyFlags & 0xc40L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.rlMap
                            viewModelRlMap = viewModel.rlMap;
                        }
                        updateRegistration(6, viewModelRlMap);


                        if (viewModelRlMap != null) {
                            // read viewModel.rlMap.get()
                            viewModelRlMapGetValue = viewModelRlMap.get();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.rlMap.get())
                        boolean androidDatabindingViewDataBindingSafeUnboxViewModelRlMapGetValue = ViewDataBinding.safeUnbox(viewModelRlMapGetValue);
                    if((dirtyFlags & 0xc40L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxViewModelRlMapGetValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read ViewDataBinding.safeUnbox(viewModel.rlMap.get()) ? View.VISIBLE : View.GONE
                        viewModelRlMapViewVISIBLEViewGONE = androidDatabindingViewDataBindingSafeUnboxViewModelRlMapGetValue ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xc80L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.userCode
                            viewModelUserCode = viewModel.userCode;
                        }
                        updateRegistration(7, viewModelUserCode);


                        if (viewModelUserCode != null) {
                            // read viewModel.userCode.get()
                            viewModelUserCodeGetValue = viewModelUserCode.get();
                        }
                }
                // 0xd00 is 0xc00 plus the avatar bit 0x100.
                if ((dirtyFlags & 0xd00L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.avatarPath
                            viewModelAvatarPath = viewModel.avatarPath;
                        }
                        updateRegistration(8, viewModelAvatarPath);


                        if (viewModelAvatarPath != null) {
                            // read viewModel.avatarPath.get()
                            viewModelAvatarPathGetValue = viewModelAvatarPath.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xd00L) != 0) {
            // The avatar is loaded through the static MineViewModel.loadImage with the path. When
            // no view model is bound, the path passed is null.
            MineViewModel.loadImage(this.digitalPlatformMineIvHeader, viewModelAvatarPathGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.digitalPlatformMineTvUserName, viewModelUserNameGetValue);
        }
        // All four click commands are bound again together on a new view model or a full refresh,
        // because they were read together above.
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewAdapter.onClickCommand(this.llNetCodeInfo, viewModelNetCodeSelectedClickOnClick, false);
            ViewAdapter.onClickCommand(this.logoutButton, viewModelLogoutBtnLogoutOnClick, false);
            ViewAdapter.onClickCommand(this.busyIcon, viewModelBusyClick, false);
            ViewAdapter.onClickCommand(this.rlMap, viewModelRlMapRlMapViewVISIBLEViewGONEViewModelOpenMapOnClick, false);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.userCodeView, viewModelUserCodeGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.deptInfoView, viewModelDeptInfoGetValue);
        }
        // The watcher that forwards edits to deptInfoChanged depends on no view-model value, so it
        // is attached only under the full-refresh bit 0x800.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.deptInfoView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, deptInfoChanged);
        }
        // Uses the static isShowBusyUI value read above, so it follows the same 0x802 mask.
        if ((dirtyFlags & 0x802L) != 0) {
            this.busyLayout.setVisibility(viewModelIsShowBusyUIViewVISIBLEViewGONE);
        }
        // The drawable was chosen from isBusy above; it changes only on bit 0x20 or a full
        // refresh.
        if ((dirtyFlags & 0x820L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.busyIcon, viewModelIsBusyBusyIconAndroidDrawableFaceSwitchOnBusyIconAndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mineIvNetCodeSelect, viewModelExpandGetValueExpandAndroidDrawableIconChangeNetcodeFoldMineIvNetCodeSelectAndroidDrawableIconChangeNetcodeExpand);
        }
        // The visibility and the drawable of mineIvNetCodeSelect come from separate fields,
        // expandEnable and expand, and are updated independently.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.mineIvNetCodeSelect.setVisibility(viewModelExpandEnableViewVISIBLEViewGONE);
        }
        // For example, setting viewModel.rlMap to true sets bit 0x40. That passes 0xc40, the value
        // unboxes to true and the map row becomes View.VISIBLE.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.rlMap.setVisibility(viewModelRlMapViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
