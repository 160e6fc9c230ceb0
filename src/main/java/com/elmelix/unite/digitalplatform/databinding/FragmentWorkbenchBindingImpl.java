/*
 * Implements the workbench binding by locating views in the inflated fragment_workbench layout and
 * listening to six observable fields of the view model. It then pushes those values, click
 * commands and the tag list adapter into the views. Setters and field-change callbacks only set
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes a
 * snapshot of those bits and updates just the views whose mask overlaps them. Setting a new view
 * model or invalidating everything re-reads every expression and moves each listener to the
 * current observables, so a replaced view model stops driving the views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentWorkbenchBindingImpl extends FragmentWorkbenchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 to 10 of the bindings array hold views found by binding tags, and the ids below fill
     * slots 11 to 20, which is why mapBindings is asked for 21 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_placeholder, 11);
        sViewsWithIds.put(R.id.tabbar, 12);
        sViewsWithIds.put(R.id.msgCenter_annount, 13);
        sViewsWithIds.put(R.id.ivSearch, 14);
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(R.id.platform_banner, 16);
        sViewsWithIds.put(R.id.newsVideo, 17);
        sViewsWithIds.put(R.id.marqueeView, 18);
        sViewsWithIds.put(R.id.rvTitle, 19);
        sViewsWithIds.put(R.id.rvTopLine, 20);
    }
    // Bits 0-5 track the observed view model fields, 0x40 the adapter, 0x100 the view model and 0x200 a full rebind
    private long mDirtyFlags = -1L;
    /**
     * These views have binding expressions but no public field. The numbers in their names match
     * their slots in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentWorkbenchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns an array with one slot per tagged
        // or id-listed view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWorkbenchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 reserves one listener slot per observed view model field, matching the six
        // cases in onFieldChange. Each cast takes a public field from its array slot, so slot
        // numbers and view types must stay in step with the layout.
        super(bindingComponent, root, 6
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.elmelix.unite.comui.widget.marqueeview.MarqueeView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (com.elmelix.thirdtaskplatform.widget.banner.Banner) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Binding tags are needed only while mapBindings locates the views, so they are cleared
        // once every view has been picked out.
        this.ivSetting.setTag(null);
        this.ivUserNews.setTag(null);
        this.ivVideo.setTag(null);
        this.marqueeViewLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.msgRed.setTag(null);
        this.msgRedOnly.setTag(null);
        this.tagRecyclerview.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets the full-rebind
        // bit, so the first executeBindings applies every expression even before any variable is
        // set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: every mask tested in executeBindings includes 0x200,
                // so this single bit makes every block run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a field change that has not yet been bound,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use, so callers can tell the variable was not
        // applied.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter only feeds the tag list, so only bit 0x40 is set; it selects the 0x340
            // block and no other view work.
            mDirtyFlags |= 0x40L;
        }
        // Listeners on this binding hear of the new value before the rebind is scheduled.
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every mask in executeBindings, so a new view model re-reads all
            // expressions and re-registers all six observables on the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // showUrgentAnnount, 1 annountMsgRedVisible, 2 playVisible, 3 unReadMsgCount, 4
        // annountMsgRedOnlyVisible, 5 editMode. Returning true asks for a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowUrgentAnnount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAnnountMsgRedVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPlayVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUnReadMsgCount((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelAnnountMsgRedOnlyVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowUrgentAnnount(androidx.databinding.ObservableBoolean ViewModelShowUrgentAnnount, int fieldId) {
        // ObservableBoolean.set reports through notifyChange, which arrives here as BR._all, and
        // only that id is handled. The resulting bit 0x1 lets executeBindings run just the 0x301
        // work, which is marqueeViewLayout visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnnountMsgRedVisible(androidx.databinding.ObservableBoolean ViewModelAnnountMsgRedVisible, int fieldId) {
        // Bit 0x2 selects the 0x302 blocks, so only msgRed visibility is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayVisible, int fieldId) {
        // A change to the ObservableField<Boolean> marks bit 0x4, which executeBindings checks
        // with mask 0x304 to refresh mboundView6 visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnReadMsgCount(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUnReadMsgCount, int fieldId) {
        // Bit 0x8 selects the 0x308 blocks, which re-read the text and set it on msgRed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnnountMsgRedOnlyVisible(androidx.databinding.ObservableBoolean ViewModelAnnountMsgRedOnlyVisible, int fieldId) {
        // Bit 0x10 selects the 0x310 blocks, which affect only msgRedOnly visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditMode(androidx.databinding.ObservableBoolean ViewModelEditMode, int fieldId) {
        // Bit 0x20 refreshes both ivSetting and mboundView8, since both depend on editMode.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. With a null view model they keep those values, so the
        // flag-driven views become GONE, ivSetting becomes VISIBLE, and the commands and list are
        // null.
        androidx.databinding.ObservableBoolean viewModelShowUrgentAnnount = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMsgUserNewsCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPlayVisible = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        java.util.List<com.elmelix.unite.arch.base.MultiItemViewModel> viewModelObservableList = null;
        androidx.databinding.ObservableBoolean viewModelAnnountMsgRedVisible = null;
        int ViewModelShowUrgentAnnountViewVISIBLEViewGONE = 0;
        int ViewModelEditModeViewVISIBLEViewGONE = 0;
        int ViewModelEditModeViewGONEViewVISIBLE = 0;
        boolean viewModelShowUrgentAnnountGet = false;
        boolean playVisibleUnboxed = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelOpenVideo = null;
        boolean viewModelEditModeGet = false;
        java.lang.String viewModelUnReadMsgCountGet = null;
        boolean viewModelAnnountMsgRedVisibleGet = false;
        int ViewModelPlayVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelAnnountMsgRedOnlyVisibleGet = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMsgClickCommand = null;
        androidx.databinding.ObservableBoolean viewModelEditMode = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUnReadMsgCount = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelCompleteClickCommand = null;
        java.lang.Boolean viewModelPlayVisibleGet = null;
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.unite.arch.base.MultiItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableBoolean viewModelAnnountMsgRedOnlyVisible = null;
        com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelFixFullyGridLayoutManager = null;
        int ViewModelAnnountMsgRedOnlyVisibleViewVISIBLEViewGONE = 0;
        int ViewModelAnnountMsgRedVisibleViewVISIBLEViewGONE = 0;
        com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM viewModel = mViewModel;

        // 0x37f covers every dirty bit, so this block runs whenever anything is pending. Each
        // inner test then reads only the expressions its bits affect.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Example: after showUrgentAnnount changes, dirtyFlags is 0x1. 0x1 & 0x301 is nonzero,
            // so this block runs, while 0x1 & 0x320 is zero, so the edit-mode block is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showUrgentAnnount
                    viewModelShowUrgentAnnount = viewModel.showUrgentAnnount;
                }
                // updateRegistration moves the slot 0 listener to the current observable, or
                // removes it when the value is null. A field of a replaced view model therefore no
                // longer triggers rebinds.
                updateRegistration(0, viewModelShowUrgentAnnount);


                if (viewModelShowUrgentAnnount != null) {
                    // read viewModel.showUrgentAnnount.get()
                    viewModelShowUrgentAnnountGet = viewModelShowUrgentAnnount.get();
                }
            if((dirtyFlags & 0x301L) != 0) {
                if(viewModelShowUrgentAnnountGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read ViewModel.showUrgentAnnount.get() ? View.VISIBLE : View.GONE
                ViewModelShowUrgentAnnountViewVISIBLEViewGONE = (viewModelShowUrgentAnnountGet) ? View.VISIBLE : View.GONE;
            }
            // The commands and the layout manager factory are read as plain fields with no
            // listener, so they refresh only on a full rebind or a new view model.
            if ((dirtyFlags & 0x300L) != 0) {
            if (viewModel != null) {
                // read viewModel.msgUserNewsCommand
                viewModelMsgUserNewsCommand = viewModel.msgUserNewsCommand;
                // read viewModel.openVideo
                viewModelOpenVideo = viewModel.openVideo;
                // read viewModel.msgClickCommand
                viewModelMsgClickCommand = viewModel.msgClickCommand;
                // read viewModel.completeClickCommand
                viewModelCompleteClickCommand = viewModel.completeClickCommand;
                // read viewModel.fixFullyGridLayoutManager()
                viewModelFixFullyGridLayoutManager = viewModel.fixFullyGridLayoutManager();
            }
        }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.annountMsgRedVisible
                    viewModelAnnountMsgRedVisible = viewModel.annountMsgRedVisible;
                }
                updateRegistration(1, viewModelAnnountMsgRedVisible);


                if (viewModelAnnountMsgRedVisible != null) {
                    // read viewModel.annountMsgRedVisible.get()
                    viewModelAnnountMsgRedVisibleGet = viewModelAnnountMsgRedVisible.get();
                }
            if((dirtyFlags & 0x302L) != 0) {
                if(viewModelAnnountMsgRedVisibleGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read ViewModel.annountMsgRedVisible.get() ? View.VISIBLE : View.GONE
                ViewModelAnnountMsgRedVisibleViewVISIBLEViewGONE = (viewModelAnnountMsgRedVisibleGet) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playVisible
                    viewModelPlayVisible = viewModel.playVisible;
                }
                // This slot-2 listener is what lets later playVisible changes reach
                // onChangeViewModelPlayVisible.
                updateRegistration(2, viewModelPlayVisible);


                if (viewModelPlayVisible != null) {
                    // read viewModel.playVisible.get()
                    viewModelPlayVisibleGet = viewModelPlayVisible.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playVisible.get())
                playVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayVisibleGet);
            if((dirtyFlags & 0x304L) != 0) {
                if(playVisibleUnboxed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playVisible.get()) ? View.VISIBLE : View.GONE
                ViewModelPlayVisibleViewVISIBLEViewGONE = (playVisibleUnboxed) ? View.VISIBLE : View.GONE;
            }
            // itemBinding and observableList are re-read when only the adapter changed too,
            // because the setAdapter call below takes all three together.
            if ((dirtyFlags & 0x340L) != 0) {
            if (viewModel != null) {
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
                // read viewModel.observableList
                viewModelObservableList = viewModel.observableList;
            }
        }
            // The unread count is read as a String. A null field or value leaves
            // viewModelUnReadMsgCountGet null, and that null is passed on to setText.
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unReadMsgCount
                    viewModelUnReadMsgCount = viewModel.unReadMsgCount;
                }
                updateRegistration(3, viewModelUnReadMsgCount);


                if (viewModelUnReadMsgCount != null) {
                    // read viewModel.unReadMsgCount.get()
                    viewModelUnReadMsgCountGet = viewModelUnReadMsgCount.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.annountMsgRedOnlyVisible
                    viewModelAnnountMsgRedOnlyVisible = viewModel.annountMsgRedOnlyVisible;
                }
                updateRegistration(4, viewModelAnnountMsgRedOnlyVisible);


                if (viewModelAnnountMsgRedOnlyVisible != null) {
                    // read viewModel.annountMsgRedOnlyVisible.get()
                    viewModelAnnountMsgRedOnlyVisibleGet = viewModelAnnountMsgRedOnlyVisible.get();
                }
            if((dirtyFlags & 0x310L) != 0) {
                if(viewModelAnnountMsgRedOnlyVisibleGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read ViewModel.annountMsgRedOnlyVisible.get() ? View.VISIBLE : View.GONE
                ViewModelAnnountMsgRedOnlyVisibleViewVISIBLEViewGONE = (viewModelAnnountMsgRedOnlyVisibleGet) ? View.VISIBLE : View.GONE;
            }
            // One editMode value drives two opposite visibilities: when true, mboundView8 shows
            // and ivSetting hides; when false, the reverse.
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editMode
                    viewModelEditMode = viewModel.editMode;
                }
                updateRegistration(5, viewModelEditMode);


                if (viewModelEditMode != null) {
                    // read viewModel.editMode.get()
                    viewModelEditModeGet = viewModelEditMode.get();
                }
            if((dirtyFlags & 0x320L) != 0) {
                if(viewModelEditModeGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // read ViewModel.editMode.get() ? View.GONE : View.VISIBLE
                ViewModelEditModeViewGONEViewVISIBLE = (viewModelEditModeGet) ? View.GONE : View.VISIBLE;
                // read ViewModel.editMode.get() ? View.VISIBLE : View.GONE
                ViewModelEditModeViewVISIBLEViewGONE = (viewModelEditModeGet) ? View.VISIBLE : View.GONE;
            }
        }
        // View updates run after all reads, and each uses the same mask as its read, so a view is
        // touched only when its inputs may have changed.
        if ((dirtyFlags & 0x320L) != 0) {

            this.ivSetting.setVisibility(ViewModelEditModeViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(ViewModelEditModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // ivVideo and mboundView6 share the openVideo command, so both run the same command.
            // mboundView8 runs completeClickCommand, and it is visible only in edit mode.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivUserNews, viewModelMsgUserNewsCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivVideo, viewModelOpenVideo, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelMsgClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelOpenVideo, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelCompleteClickCommand, false);
            // When the 0x300 and 0x340 blocks run in one pass, the layout manager is applied
            // before setAdapter further down.
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.tagRecyclerview, viewModelFixFullyGridLayoutManager);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.marqueeViewLayout.setVisibility(ViewModelShowUrgentAnnountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView6.setVisibility(ViewModelPlayVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so repeated equal counts cause no relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgRed, viewModelUnReadMsgCountGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Text and visibility of msgRed use separate masks, so changing only the count leaves
            // visibility alone, and the reverse.
            this.msgRed.setVisibility(ViewModelAnnountMsgRedVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.msgRedOnly.setVisibility(ViewModelAnnountMsgRedOnlyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The adapter from setAdapter goes in with the view model's item binding and list.
            // Item ids and the view-holder factory are left null.
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.tagRecyclerview, viewModelItemBinding, viewModelObservableList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
