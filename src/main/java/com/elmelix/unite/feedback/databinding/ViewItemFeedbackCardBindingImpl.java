/*
 * Binds one feedback card layout to a FeedbackItemModel. The constructor locates the views, and
 * setItemmodel or invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later copies the title, content, status text, time and click command from the model into the
 * views. The flag word is the only state shared between the setters and the binding pass, and
 * every read or write of it happens under the instance lock.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ViewItemFeedbackCardBindingImpl extends ViewItemFeedbackCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id, and the value is their
        // slot in the bindings array, so line lands in slot 5 and rl_titlelayout in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.rl_titlelayout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Passes 7 as the slot count, one slot per located view: indices 0 to 4 hold the views with
     * expressions, and 5 and 6 hold the id-only views above.
     */
    public ViewItemFeedbackCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemFeedbackCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange can ignore
        // every field change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvFeedbackContent.setTag(null);
        this.tvFeedbackTitle.setTag(null);
        this.tvUrgentFeedbackTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the initial all-ones value with bit
                // 1 only; executeBindings tests 0x3, so this bit alone refreshes every view.
                mDirtyFlags = 0x2L;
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
        // Only BR.itemmodel is accepted and any other id returns false; a value of the wrong type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.itemmodel == variableId) {
            setItemmodel((com.elmelix.unite.feedback.model.FeedbackItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemmodel(@Nullable com.elmelix.unite.feedback.model.FeedbackItemModel Itemmodel) {
        this.mItemmodel = Itemmodel;
        synchronized(this) {
            // Bit 0 marks a new model; if the constructor's bit 1 is still pending, the flags
            // become 0x3 and one pass clears both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags in one locked step, so a setItemmodel arriving
        // during this pass sets a bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemmodelTitle = null;
        java.lang.String itemmodelContent = null;
        java.lang.String itemmodelStatusText = null;
        // mItemmodel is read once into a local, so all five values come from the same model even
        // if it is replaced during the pass.
        com.elmelix.unite.feedback.model.FeedbackItemModel itemmodel = mItemmodel;
        java.lang.String itemmodelTime = null;
        com.elmelix.unite.arch.binding.command.BindingCommand itemmodelItemClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every local stays null, so null is passed to all four setText
                // calls and a null command is passed to the click adapter.
                if (itemmodel != null) {
                    // read itemmodel.title
                    itemmodelTitle = itemmodel.title;
                    // read itemmodel.content
                    itemmodelContent = itemmodel.content;
                    // read itemmodel.statusText
                    itemmodelStatusText = itemmodel.statusText;
                    // read itemmodel.time
                    itemmodelTime = itemmodel.time;
                    // read itemmodel.itemClick
                    itemmodelItemClick = itemmodel.itemClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemmodelItemClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemmodelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedbackContent, itemmodelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedbackTitle, itemmodelTitle);
            // The model's statusText goes into the view named tvUrgentFeedbackTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUrgentFeedbackTitle, itemmodelStatusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
