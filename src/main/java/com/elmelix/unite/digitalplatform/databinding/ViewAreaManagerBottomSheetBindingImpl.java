/*
 * Connects the area-manager bottom sheet views to a MelraVanViewModel. Eleven click commands from
 * the view model are attached to fourteen views, and four observable Boolean fields set the
 * visibility of four views. Replacing the view model, a change in one observed field, or
 * invalidateAll each add a bit to mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and redoes only the work whose mask matches them.
 * The four ObservableField instances are watched through registration slots 0–3, which
 * onFieldChange maps back to their bits, and the constructor ends with invalidateAll so the first
 * pass binds everything.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Binds the area-manager bottom sheet layout to an MelraVanViewModel. Pending work is tracked as bits
 * in mDirtyFlags. 0x1–0x8 mean one of the four visibility fields changed, 0x20 means the view
 * model was replaced, and 0x40 means everything must be rebound. No shown code sets 0x10.
 */
public class ViewAreaManagerBottomSheetBindingImpl extends ViewAreaManagerBottomSheetBinding {

    /**
     * No layouts are included, so mapBindings gets null here and fills the bindings array only
     * from this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs the id of a view that has no binding expression with its slot in the
        // 35-element bindings array. Slots 18–34 come from this table and the lower slots from
        // views that take part in bindings, so a new id-only view needs slot 35 and a count of 36
        // in the mapBindings call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_area_manager_bottom_sheet_content, 18);
        sViewsWithIds.put(R.id.ll_area_manager_commom_tools_content, 19);
        sViewsWithIds.put(R.id.ll_area_manager_err_msg, 20);
        sViewsWithIds.put(R.id.tv_area_manager_err_msg, 21);
        sViewsWithIds.put(R.id.ll_area_manager_tag_and_allowance, 22);
        sViewsWithIds.put(R.id.ll_area_manager_content_tags, 23);
        sViewsWithIds.put(R.id.ll_area_tags, 24);
        sViewsWithIds.put(R.id.tv_area_mananger_no_tag, 25);
        sViewsWithIds.put(R.id.fl_area_manager_tags, 26);
        sViewsWithIds.put(R.id.ll_area_manager_content_allowance, 27);
        sViewsWithIds.put(R.id.tv_area_manager_allowance_totle_amount, 28);
        sViewsWithIds.put(R.id.iv_area_manager_allowance_more, 29);
        sViewsWithIds.put(R.id.ll_area_manager_heat_map, 30);
        sViewsWithIds.put(R.id.tv_heat_map_aoi_code, 31);
        sViewsWithIds.put(R.id.tv_heat_map_aoi_type, 32);
        sViewsWithIds.put(R.id.tv_heat_map_aoi_name, 33);
        sViewsWithIds.put(R.id.rv_heat_map, 34);
    }
    // views
    @NonNull
    private final android.widget.ImageView areaBusinessIcon;
    /**
     * Like areaBusinessIcon above, each private view in this group is read from its bindings slot
     * in the constructor and is used only by executeBindings, for a click command or a visibility
     * change.
     */
    @NonNull
    private final android.widget.ImageView areaChangeIcon;
    @NonNull
    private final android.widget.LinearLayout areaChangeLayout;
    @NonNull
    private final android.widget.ImageView areaCompetitiveIcon;
    @NonNull
    private final android.widget.LinearLayout areaCompetitiveLayout;
    @NonNull
    private final android.widget.ImageView areaFeedbackIcon;
    @NonNull
    private final android.widget.ImageView addressCorrectionIcon;
    @NonNull
    private final android.widget.LinearLayout addressModifyLayout;
    @NonNull
    private final android.widget.ImageView closeHeatMapIcon;
    @NonNull
    private final android.widget.TextView aoiInfoText;
    @NonNull
    private final android.widget.LinearLayout closeHeatMapLayout;
    @NonNull
    private final android.widget.ImageView closeHeatMapImage;
    @NonNull
    private final android.widget.ImageView closeHeatMapButton;
    @NonNull
    private final android.widget.ImageView smartScheduleIcon;

    /**
     * mapBindings walks the inflated root and returns an array of 35 views indexed by slot, with
     * index 0 holding the NestedScrollView root. The private constructor then takes views from
     * that array by index.
     */
    public ViewAreaManagerBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ViewAreaManagerBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots. It must match the registration ids 0–3
        // used in executeBindings and handled in onFieldChange. The slots cast here for the
        // superclass include 26 for the FlowLayout and 34 for the RecyclerView, and each cast must
        // match the view type in the layout.
        super(bindingComponent, root, 4
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.elmelix.unite.digitalplatform.module.map.view.FlowLayout) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            );
        // Setting each bound view's tag to null clears the tag that marked the view for binding,
        // so app code that uses view tags later does not find leftover values.
        this.areaManagerBottomSheet.setTag(null);
        this.llAreaManagerAllowance.setTag(null);
        this.llAreaManagerLine.setTag(null);
        this.llMoreArea.setTag(null);
        // Slots 3–17 fill the private fields below. The same slot numbers must stay in step with
        // the layout, or a cast fails at construction.
        this.areaBusinessIcon = (android.widget.ImageView) bindings[10];
        this.areaBusinessIcon.setTag(null);
        this.areaFeedbackIcon = (android.widget.ImageView) bindings[11];
        this.areaFeedbackIcon.setTag(null);
        this.closeHeatMapIcon = (android.widget.ImageView) bindings[13];
        this.closeHeatMapIcon.setTag(null);
        this.aoiInfoText = (android.widget.TextView) bindings[14];
        this.aoiInfoText.setTag(null);
        this.closeHeatMapLayout = (android.widget.LinearLayout) bindings[15];
        this.closeHeatMapLayout.setTag(null);
        this.closeHeatMapImage = (android.widget.ImageView) bindings[16];
        this.closeHeatMapImage.setTag(null);
        this.closeHeatMapButton = (android.widget.ImageView) bindings[17];
        this.closeHeatMapButton.setTag(null);
        this.areaCompetitiveLayout = (android.widget.LinearLayout) bindings[3];
        this.areaCompetitiveLayout.setTag(null);
        this.areaCompetitiveIcon = (android.widget.ImageView) bindings[4];
        this.areaCompetitiveIcon.setTag(null);
        this.areaChangeLayout = (android.widget.LinearLayout) bindings[5];
        this.areaChangeLayout.setTag(null);
        this.areaChangeIcon = (android.widget.ImageView) bindings[6];
        this.areaChangeIcon.setTag(null);
        this.addressModifyLayout = (android.widget.LinearLayout) bindings[7];
        this.addressModifyLayout.setTag(null);
        this.addressCorrectionIcon = (android.widget.ImageView) bindings[8];
        this.addressCorrectionIcon.setTag(null);
        this.smartScheduleIcon = (android.widget.ImageView) bindings[9];
        this.smartScheduleIcon.setTag(null);
        // setRootTag links the root view to this binding so that a later bind call on the same
        // root can find this binding and reuse it.
        setRootTag(root);
        // This runs after every field is assigned, so the first executeBindings sees all views. It
        // replaces the all-ones initial value of mDirtyFlags with 0x40.
        invalidateAll();
    }

    /**
     * The flags are assigned, not ORed, because 0x40 is part of every mask that executeBindings
     * tests (0x6f, 0x60, 0x61, 0x62, 0x64, 0x68). That one bit therefore makes every read and
     * every view update run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means some work is queued. Because executeBindings zeroes the field at the
     * start of a pass, this reports false again once a pass has begun.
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
     * Returns false for any variable id other than BR.view and BR.viewModel, so callers can tell
     * the variable is not part of this layout. A value of the wrong type fails the cast here with
     * a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the view sets no dirty bit and requests no rebind. A new value therefore has no
     * effect on any view until some other change triggers a pass.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * The field is written before the 0x20 bit is set, so the pass started by requestRebind reads
     * the new model. A null model is allowed. The next pass then leaves every command null,
     * unregisters slots 0–3, and hides all four visibility-bound views, because safeUnbox turns a
     * null Boolean into false.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The localFieldId is the slot given to updateRegistration in executeBindings: 0 for
     * competitive, 1 for area change, 2 for address modify and 3 for modify. An unknown slot
     * returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMVisibleAreaCompetitive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMVisibleAreaChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMVisibleAddressModify((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMVisibleModify((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports a new value with BR._all. Only then is the bit set and true
     * returned, which tells the base class to request a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeViewModelMVisibleAreaCompetitive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMVisibleAreaCompetitive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVisibleAreaChange(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMVisibleAreaChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVisibleAddressModify(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMVisibleAddressModify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVisibleModify(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMVisibleModify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a change in mVisibleAddressModify sets only 0x4. Here 0x6f & 0x4 is nonzero and
     * 0x64 matches, but 0x60 and the other visibility masks do not. So the commands are not read
     * again, the clicks are not reattached, and only addressModifyLayout's visibility is
     * recomputed.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while this pass
        // touches views sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, false or 0, and a block only overwrites the ones it owns. If
        // the view model is null, the commands stay null and every visibility stays false, which
        // maps to GONE.
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMVisibleAreaCompetitive = null;
        java.lang.Boolean viewModelMVisibleAreaCompetitiveGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaCompetitiveViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelExpandClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMVisibleAreaChange = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaChange = false;
        // The view model is read once, so a setViewModel call during the pass cannot mix two
        // models. The 0x20 bit it sets is handled in the next pass.
        com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelAreaChangeClick = null;
        java.lang.Boolean viewModelMVisibleAreaChangeGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelShowMoreAreaClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMVisibleAddressModify = null;
        java.lang.Boolean viewModelMVisibleAddressModifyGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMVisibleModify = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelAreaCompetitiveClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelAreaFeedbackClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelShowAllowanceInfoClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSmartScheduleClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelStartAoiInfoClick = null;
        java.lang.Boolean viewModelMVisibleModifyGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelCloseHeatMapClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelAreaBusinessClick = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaChangeViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAddressModifyViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelAddressCorrection = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleModifyViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAddressModify = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleModify = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaCompetitive = false;

        // 0x6f is the union of every bit that needs data from the view model. If none is set, the
        // reads are skipped, and the view updates below are skipped too because their masks are
        // subsets of it.
        if ((dirtyFlags & 0x6fL) != 0) {


            // The click commands are plain fields with no observer. They are read again only when
            // the whole model changes (0x20) or on a full rebind (0x40), so reassigning a command
            // on the existing model does not reach the views.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showMoreAreaClick
                        viewModelShowMoreAreaClick = viewModel.showMoreAreaClick;
                        // read viewModel.addressCorrection
                        viewModelAddressCorrection = viewModel.addressCorrection;
                        // read viewModel.closeHeatMapClick
                        viewModelCloseHeatMapClick = viewModel.closeHeatMapClick;
                        // read viewModel.areaFeedbackClick
                        viewModelAreaFeedbackClick = viewModel.areaFeedbackClick;
                        // read viewModel.showAllowanceInfoClick
                        viewModelShowAllowanceInfoClick = viewModel.showAllowanceInfoClick;
                        // read viewModel.expandClick
                        viewModelExpandClick = viewModel.expandClick;
                        // read viewModel.smartScheduleClick
                        viewModelSmartScheduleClick = viewModel.smartScheduleClick;
                        // read viewModel.areaBusinessClick
                        viewModelAreaBusinessClick = viewModel.areaBusinessClick;
                        // read viewModel.areaChangeClick
                        viewModelAreaChangeClick = viewModel.areaChangeClick;
                        // read viewModel.areaCompetitiveClick
                        viewModelAreaCompetitiveClick = viewModel.areaCompetitiveClick;
                        // read viewModel.startAoiInfoClick
                        viewModelStartAoiInfoClick = viewModel.startAoiInfoClick;
                }
            }

            // This block runs for bit 0x1 (field changed) or for 0x20/0x40 (the model was replaced
            // or everything must be rebound).
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVisibleAreaCompetitive
                        viewModelMVisibleAreaCompetitive = viewModel.mVisibleAreaCompetitive;
                    }
                    // Registration runs even when the field is null. A new model's ObservableField
                    // replaces the old one in slot 0, and a null model drops the listener, so the
                    // old model's changes stop reaching this binding.
                    updateRegistration(0, viewModelMVisibleAreaCompetitive);


                    if (viewModelMVisibleAreaCompetitive != null) {
                        // read viewModel.mVisibleAreaCompetitive.get()
                        viewModelMVisibleAreaCompetitiveGet = viewModelMVisibleAreaCompetitive.get();
                    }

                    // safeUnbox maps a null Boolean to false. A field that holds null therefore
                    // gives GONE, the same as Boolean.FALSE, and only Boolean.TRUE gives VISIBLE.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaCompetitive = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMVisibleAreaCompetitiveGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaCompetitive) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mVisibleAreaCompetitive.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaCompetitiveViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaCompetitive) ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // The same read, register, unbox and map sequence runs for mVisibleAreaChange on slot
            // 1. It is selected by bit 0x2 or a model-wide bit.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVisibleAreaChange
                        viewModelMVisibleAreaChange = viewModel.mVisibleAreaChange;
                    }
                    updateRegistration(1, viewModelMVisibleAreaChange);


                    if (viewModelMVisibleAreaChange != null) {
                        // read viewModel.mVisibleAreaChange.get()
                        viewModelMVisibleAreaChangeGet = viewModelMVisibleAreaChange.get();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaChange = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMVisibleAreaChangeGet);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaChange) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mVisibleAreaChange.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaChangeViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaChange) ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // The sequence repeats for mVisibleAddressModify on slot 2, under bit 0x4 or a
            // model-wide bit.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVisibleAddressModify
                        viewModelMVisibleAddressModify = viewModel.mVisibleAddressModify;
                    }
                    updateRegistration(2, viewModelMVisibleAddressModify);


                    if (viewModelMVisibleAddressModify != null) {
                        // read viewModel.mVisibleAddressModify.get()
                        viewModelMVisibleAddressModifyGet = viewModelMVisibleAddressModify.get();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAddressModify = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMVisibleAddressModifyGet);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAddressModify) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mVisibleAddressModify.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAddressModifyViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAddressModify) ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // The sequence repeats for mVisibleModify on slot 3, under bit 0x8 or a model-wide
            // bit. Its result drives aoiInfoText, not a layout with a matching name.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVisibleModify
                        viewModelMVisibleModify = viewModel.mVisibleModify;
                    }
                    updateRegistration(3, viewModelMVisibleModify);


                    if (viewModelMVisibleModify != null) {
                        // read viewModel.mVisibleModify.get()
                        viewModelMVisibleModifyGet = viewModelMVisibleModify.get();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleModify = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMVisibleModifyGet);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleModify) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mVisibleModify.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleModifyViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleModify) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The views are updated after all values are read. Commands are applied only when they
        // were re-read, so a pass caused by one visibility field leaves every click handler in
        // place.
        if ((dirtyFlags & 0x60L) != 0) {

            // Each call hands a view and its command to ViewAdapter.onClickCommand with false as
            // the third argument. A null command from a null model is passed through as it is.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llAreaManagerAllowance, viewModelShowAllowanceInfoClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llAreaManagerLine, viewModelExpandClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llMoreArea, viewModelShowMoreAreaClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.areaBusinessIcon, viewModelAreaBusinessClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.areaFeedbackIcon, viewModelAreaFeedbackClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.closeHeatMapIcon, viewModelCloseHeatMapClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.aoiInfoText, viewModelStartAoiInfoClick, false);
            // closeHeatMapClick is attached to four views (the icon above plus this layout, image
            // and button), so any of them runs the same command.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.closeHeatMapLayout, viewModelCloseHeatMapClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.closeHeatMapImage, viewModelCloseHeatMapClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.closeHeatMapButton, viewModelCloseHeatMapClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.areaCompetitiveIcon, viewModelAreaCompetitiveClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.areaChangeIcon, viewModelAreaChangeClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.addressCorrectionIcon, viewModelAddressCorrection, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.smartScheduleIcon, viewModelSmartScheduleClick, false);
        }
        // aoiInfoText gets its click from startAoiInfoClick but its visibility from
        // mVisibleModify. Changing one of these does not update the other.
        if ((dirtyFlags & 0x68L) != 0) {

            this.aoiInfoText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleModifyViewVISIBLEViewGONE);
        }
        // Each remaining visibility update uses the same mask as the block that computed its
        // value. The value it applies was therefore always computed in this pass.
        if ((dirtyFlags & 0x61L) != 0) {

            this.areaCompetitiveLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaCompetitiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.areaChangeLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAreaChangeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.addressModifyLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelMVisibleAddressModifyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
