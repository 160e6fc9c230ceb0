/*
 * Binds one task-detail list row to a MultiRecycleItemModel with Android Data Binding. The
 * constructor finds the row's views in the inflated root, clears their lookup tags and calls
 * invalidateAll, so the first binding pass always runs. setDetailmodel, or setVariable with the
 * detailmodel id, stores the model, marks a dirty bit and asks for a rebind. executeBindings then
 * copies the model's plain fields into text, visibility, label styles and click commands.
 * mDirtyFlags is the state these methods share; it is changed only while holding the lock on this,
 * and each binding pass reads and clears it in one step.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.thirdtaskplatform.BR;
import com.elmelix.thirdtaskplatform.R;

/**
 * The view fields and mDetailmodel are inherited from ViewItemTaskDetailBinding; this class fills
 * them in and keeps the root FrameLayout itself.
 */
public class ViewItemTaskDetailBindingImpl extends ViewItemTaskDetailBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no bound expression to their slots in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 12 come after slots 0 to 9, which hold the root and the expression-bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 10);
        sViewsWithIds.put(R.id.ll_main, 11);
        sViewsWithIds.put(R.id.tag_labels, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewItemTaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 13-entry array; 13 must stay one more than the
        // highest slot used, here 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewItemTaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. None are registered, which is why
        // onFieldChange never has work to do. The casts must follow the superclass constructor's
        // parameter order; the slot numbers come from the layout, not from that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.elmelix.thirdtaskplatform.widget.label.LabelView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.elmelix.unite.comui.widget.V2TagContainerLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.elmelix.thirdtaskplatform.widget.label.LabelView) bindings[2]
            , (com.elmelix.thirdtaskplatform.widget.label.LabelView) bindings[3]
            );
        // Each expression-bound view carried a tag so mapBindings could find it; clearing the tag
        // afterwards leaves it free for other code.
        this.attachInfo.setTag(null);
        this.getBill.setTag(null);
        this.leftInfo.setTag(null);
        this.llOptions.setTag(null);
        // Slot 0 is the row's root frame, the only bound view without a field in the superclass;
        // it receives the whole-row click command.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightInfo.setTag(null);
        this.taskAddress.setTag(null);
        this.taskName.setTag(null);
        this.tvLabel.setTag(null);
        this.tvLabel1.setTag(null);
        // Tags root with this binding, so the binding can be found again from the view, for
        // example by DataBindingUtil.getBinding.
        setRootTag(root);
        // Forces a first pass even before a model is set; with a null model every bound view is
        // GONE and has null text.
        invalidateAll();
    }

    /**
     * Rebinds every view from the current model, for example after its fields were changed in
     * place.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1; together with flag 0 it makes the 0x3L mask that executeBindings
                // tests. Assigning instead of OR-ing also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the detailmodel id is accepted. Any other id leaves the binding untouched and
        // returns false, so generic callers can tell the variable was not used.
        if (BR.detailmodel == variableId) {
            setDetailmodel((com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailmodel(@Nullable com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel Detailmodel) {
        // Only the flag update below is synchronized; the model reference is written outside the
        // lock.
        this.mDetailmodel = Detailmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row collapse into one pass.
        notifyPropertyChanged(BR.detailmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model's fields are read as plain values and never observed. Changing a field after
        // binding does nothing until setDetailmodel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
        // a fresh bit and so gets a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DetailmodelButtonV = false;
        boolean DetailmodelAddressV = false;
        java.lang.String DetailmodelTaskName = null;
        boolean DetailmodelLlOptionsV = false;
        java.lang.String DetailmodelTaskAddress = null;
        int DetailmodelReProcessViewVISIBLEViewGONE = 0;
        int DetailmodelAddressVViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand DetailmodelGetBillClick = null;
        java.lang.String DetailmodelAttachInfo = null;
        int DetailmodelLlOptionsVViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand DetailmodelItemClick = null;
        com.elmelix.thirdtaskplatform.widget.label.LabelStyle DetailmodelBottomLabelStyle = null;
        com.elmelix.thirdtaskplatform.widget.label.LabelStyle DetailmodelRewardLabelStyle = null;
        boolean DetailmodelAttachV = false;
        com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel detailmodel = mDetailmodel;
        boolean DetailmodelReProcess = false;
        int DetailmodelButtonVViewVISIBLEViewGONE = 0;
        java.lang.String DetailmodelTimeTips = null;
        int DetailmodelAttachVViewVISIBLEViewGONE = 0;

        // Work is done only when flag 0 (model set) or flag 1 (invalidated) is set; for example,
        // 0x2 from invalidateAll passes this test.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: false booleans, which later
                // become GONE, and null strings, commands and label styles.
                if (detailmodel != null) {
                    // read Detailmodel.buttonV
                    DetailmodelButtonV = detailmodel.buttonV;
                    // read Detailmodel.addressV
                    DetailmodelAddressV = detailmodel.addressV;
                    // read Detailmodel.taskName
                    DetailmodelTaskName = detailmodel.taskName;
                    // read Detailmodel.llOptionsV
                    DetailmodelLlOptionsV = detailmodel.llOptionsV;
                    // read Detailmodel.taskAddress
                    DetailmodelTaskAddress = detailmodel.taskAddress;
                    // read Detailmodel.getBillClick
                    DetailmodelGetBillClick = detailmodel.getBillClick;
                    // read Detailmodel.attachInfo
                    DetailmodelAttachInfo = detailmodel.attachInfo;
                    // read Detailmodel.itemClick
                    DetailmodelItemClick = detailmodel.itemClick;
                    // read Detailmodel.bottomLabelStyle
                    DetailmodelBottomLabelStyle = detailmodel.bottomLabelStyle;
                    // read Detailmodel.rewardLabelStyle
                    DetailmodelRewardLabelStyle = detailmodel.rewardLabelStyle;
                    // read Detailmodel.attachV
                    DetailmodelAttachV = detailmodel.attachV;
                    // read Detailmodel.reProcess
                    DetailmodelReProcess = detailmodel.reProcess;
                    // read Detailmodel.timeTips
                    DetailmodelTimeTips = detailmodel.timeTips;
                }
            // Each of these blocks records which branch of a condition was taken, as a pair of
            // bits in the local copy. For example, buttonV true sets 0x200 (flag 9) and false sets
            // 0x100 (flag 8), matching the flag mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(DetailmodelButtonV) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DetailmodelAddressV) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DetailmodelLlOptionsV) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DetailmodelAttachV) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DetailmodelReProcess) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Detailmodel.buttonV ? View.VISIBLE : View.GONE
                DetailmodelButtonVViewVISIBLEViewGONE = ((DetailmodelButtonV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Detailmodel.addressV ? View.VISIBLE : View.GONE
                DetailmodelAddressVViewVISIBLEViewGONE = ((DetailmodelAddressV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Detailmodel.llOptionsV ? View.VISIBLE : View.GONE
                DetailmodelLlOptionsVViewVISIBLEViewGONE = ((DetailmodelLlOptionsV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Detailmodel.attachV ? View.VISIBLE : View.GONE
                DetailmodelAttachVViewVISIBLEViewGONE = ((DetailmodelAttachV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Detailmodel.reProcess ? View.VISIBLE : View.GONE
                DetailmodelReProcessViewVISIBLEViewGONE = ((DetailmodelReProcess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All views are rewritten together whenever the model changes; there is no tracking of
        // single fields.
        if ((dirtyFlags & 0x3L) != 0) {

            // attachInfo gets its visibility from attachV and its content through the rich-text
            // adapter, even when it is GONE.
            this.attachInfo.setVisibility(DetailmodelAttachVViewVISIBLEViewGONE);
            com.elmelix.thirdtaskplatform.widget.adapter.ViewAdapter.setRichText(this.attachInfo, DetailmodelAttachInfo);
            this.getBill.setVisibility(DetailmodelButtonVViewVISIBLEViewGONE);
            // getBill is shown by buttonV and runs getBillClick; with a null model the command
            // passed is null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.getBill, DetailmodelGetBillClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftInfo, DetailmodelTimeTips);
            this.llOptions.setVisibility(DetailmodelLlOptionsVViewVISIBLEViewGONE);
            // The click command sits on the root frame, so it covers taps on the whole row.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, DetailmodelItemClick, false);
            // rightInfo and tvLabel are LabelViews styled from bottomLabelStyle and
            // rewardLabelStyle through LabelViewAdapt.
            com.elmelix.thirdtaskplatform.widget.label.LabelViewAdapt.setAdapter(this.rightInfo, DetailmodelBottomLabelStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskAddress, DetailmodelTaskAddress);
            this.taskAddress.setVisibility(DetailmodelAddressVViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskName, DetailmodelTaskName);
            com.elmelix.thirdtaskplatform.widget.label.LabelViewAdapt.setAdapter(this.tvLabel, DetailmodelRewardLabelStyle);
            // Only the visibility of tvLabel1 is bound, shown when reProcess is true; its content
            // comes from the layout.
            this.tvLabel1.setVisibility(DetailmodelReProcessViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailmodel
        flag 1 (0x2L): null
        flag 2 (0x4L): detailmodel.reProcess ? View.VISIBLE : View.GONE
        flag 3 (0x8L): detailmodel.reProcess ? View.VISIBLE : View.GONE
        flag 4 (0x10L): detailmodel.addressV ? View.VISIBLE : View.GONE
        flag 5 (0x20L): detailmodel.addressV ? View.VISIBLE : View.GONE
        flag 6 (0x40L): detailmodel.llOptionsV ? View.VISIBLE : View.GONE
        flag 7 (0x80L): detailmodel.llOptionsV ? View.VISIBLE : View.GONE
        flag 8 (0x100L): detailmodel.buttonV ? View.VISIBLE : View.GONE
        flag 9 (0x200L): detailmodel.buttonV ? View.VISIBLE : View.GONE
        flag 10 (0x400L): detailmodel.attachV ? View.VISIBLE : View.GONE
        flag 11 (0x800L): detailmodel.attachV ? View.VISIBLE : View.GONE
    flag mapping end*/
}
