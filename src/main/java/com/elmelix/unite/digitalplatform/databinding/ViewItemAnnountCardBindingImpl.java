/*
 * Binds one announcement card layout to an AnnountItemModel. It finds the card's views by array
 * slot and holds the model set through setDetailmodel or setVariable. On each rebind it copies
 * title, detail, time and click command into the views, shows either the plain title or the urgent
 * mark, and writes read or unread status text. Changes are tracked in the bit mask mDirtyFlags:
 * setters and observable callbacks set bits under the instance lock and request a rebind, then
 * executeBindings takes and clears the mask and updates only the view groups whose mask overlaps
 * it.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public class ViewItemAnnountCardBindingImpl extends ViewItemAnnountCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by resource id and placed at array slots 7
        // to 10; slots 0 to 6 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.ViewIds.annountList_line, 7);
        sViewsWithIds.put(R.ViewIds.tv_action, 8);
        sViewsWithIds.put(R.ViewIds.message_announce_start, 9);
        sViewsWithIds.put(R.ViewIds.message_announce_end, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemAnnountCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, covering slots 0 through 10 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewItemAnnountCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching registration ids 0 for
        // urgentAnnount and 1 for redPoint; the casts hand the views over in the order the base
        // constructor declares them.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // These calls clear the tags that mapBindings used to locate the expression views.
        this.annountListTvAnnountContent.setTag(null);
        this.annountListTvAnnountTitle.setTag(null);
        this.annountListTvUrgentAnnountTitle.setTag(null);
        this.annountUgrentMark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgStatusTv.setTag(null);
        this.tvTime.setTag(null);
        // Marks root as belonging to this binding; invalidateAll then sets bit 0x8, which lies in
        // all three masks 0xc, 0xd and 0xe, so the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment is enough here because 0x8 alone already selects every update group.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and field callbacks use when they change the mask.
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
        // Only the detailmodel id is accepted; any other id returns false so the caller can tell
        // the value was not applied, and an object of the wrong type throws ClassCastException.
        if (com.elmelix.unite.digitalplatform.BR.detailmodel == variableId) {
            setDetailmodel((com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailmodel(@Nullable com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel Detailmodel) {
        // Bit 0x4 lies in masks 0xc, 0xd and 0xe, so a new model refreshes the text, the urgent
        // visibility and the status, and moves both observable registrations to the new model's
        // fields.
        this.mDetailmodel = Detailmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.elmelix.unite.digitalplatform.BR.detailmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; returning true tells the base class
        // this change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailmodelUrgentAnnount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDetailmodelRedPoint((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailmodelUrgentAnnount(androidx.databinding.ObservableBoolean DetailmodelUrgentAnnount, int fieldId) {
        // Only a whole-object change, signalled by BR._all, marks bit 0x1; any other field id
        // returns false and causes no rebind.
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailmodelRedPoint(androidx.databinding.ObservableBoolean DetailmodelRedPoint, int fieldId) {
        // Same rule as for urgentAnnount, marking bit 0x2 for redPoint.
        if (fieldId == com.elmelix.unite.digitalplatform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask in one locked step means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailmodelRedPointMsgStatusTvAndroidStringMessageStatusUnreadMsgStatusTvAndroidStringMessageStatusRead = null;
        java.lang.CharSequence detailmodelAnnountDetail = null;
        com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel detailmodel = mDetailmodel;
        boolean detailmodelUrgentAnnountGet = false;
        androidx.databinding.ObservableBoolean detailmodelRedPoint = null;
        java.lang.String detailmodelAnnountTitle = null;
        androidx.databinding.ObservableBoolean detailmodelUrgentAnnount = null;
        java.lang.String detailmodelAnnountTime = null;
        int detailmodelUrgentAnnountViewGONEViewVISIBLE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand detailmodelItemClick = null;
        boolean detailmodelRedPointGet = false;
        int detailmodelUrgentAnnountViewVISIBLEViewGONE = 0;

        // 0xf is the union of the four input bits; with none set there is nothing to compute.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xc is the model bit plus the invalidate bit; these plain fields are not
                // observable, so only a new model or a full invalidate re-reads them, and with a
                // null model they stay null and the views are cleared.
                if ((dirtyFlags & 0xcL) != 0 && detailmodel != null) {
                    // read detailmodel.annountDetail
                    detailmodelAnnountDetail = detailmodel.annountDetail;
                    // read detailmodel.annountTitle
                    detailmodelAnnountTitle = detailmodel.annountTitle;
                    // read detailmodel.itemClick
                    detailmodelItemClick = detailmodel.itemClick;
                    // read detailmodel.annountTime
                    detailmodelAnnountTime = detailmodel.annountTime;
                }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (detailmodel != null) {
                        // read detailmodel.urgentAnnount
                        detailmodelUrgentAnnount = detailmodel.urgentAnnount;
                    }
                    // Registration runs even when the field is null, which drops any listener left
                    // on the previous model's observable.
                    updateRegistration(0, detailmodelUrgentAnnount);


                    if (detailmodelUrgentAnnount != null) {
                        // read detailmodel.urgentAnnount.get()
                        detailmodelUrgentAnnountGet = detailmodelUrgentAnnount.get();
                    }
                // A missing model or observable leaves the flag false, so the plain title shows
                // and the urgent mark is hidden.
                if((dirtyFlags & 0xdL) != 0) {
                    if(detailmodelUrgentAnnountGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read detailmodel.urgentAnnount.get() ? View.GONE : View.VISIBLE
                detailmodelUrgentAnnountViewGONEViewVISIBLE = ((detailmodelUrgentAnnountGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read detailmodel.urgentAnnount.get() ? View.VISIBLE : View.GONE
                detailmodelUrgentAnnountViewVISIBLEViewGONE = ((detailmodelUrgentAnnountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            // Mask 0xe combines the redPoint bit, the model bit and the invalidate bit.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (detailmodel != null) {
                        // read detailmodel.redPoint
                        detailmodelRedPoint = detailmodel.redPoint;
                    }
                    // As with id 0, registering null here removes the listener from an earlier
                    // model's redPoint.
                    updateRegistration(1, detailmodelRedPoint);


                    // With redPoint true the status text becomes the unread string; false, or a
                    // missing model or field, gives the read string.
                    if (detailmodelRedPoint != null) {
                        // read detailmodel.redPoint.get()
                        detailmodelRedPointGet = detailmodelRedPoint.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(detailmodelRedPointGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read detailmodel.redPoint.get() ? @string/message_status_unread : @string/message_status_read
                detailmodelRedPointMsgStatusTvAndroidStringMessageStatusUnreadMsgStatusTvAndroidStringMessageStatusRead = ((detailmodelRedPointGet) ? (msgStatusTv.getResources().getString(R.string.message_status_unread)) : (msgStatusTv.getResources().getString(R.string.message_status_read)));
                    }
        }
        // Example: if only redPoint changed, dirtyFlags is 0x2; 0x2 & 0xc and 0x2 & 0xd are both
        // 0, so only the 0xe block runs and the status view alone is touched.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annountListTvAnnountContent, detailmodelAnnountDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annountListTvAnnountTitle, detailmodelAnnountTitle);
            // The same title text goes to both title views; which one is seen is decided by the
            // visibility block below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annountListTvUrgentAnnountTitle, detailmodelAnnountTitle);
            // The card's root layout receives the model's click command, or null when there is no
            // model.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, detailmodelItemClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, detailmodelAnnountTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The two visibilities are always opposite: urgent true gives GONE for the plain title
            // and VISIBLE for the mark.
            this.annountListTvAnnountTitle.setVisibility(detailmodelUrgentAnnountViewGONEViewVISIBLE);
            this.annountUgrentMark.setVisibility(detailmodelUrgentAnnountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The selected state mirrors redPoint, and the status text below follows the same
            // value.
            this.msgStatusTv.setSelected(detailmodelRedPointGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgStatusTv, detailmodelRedPointMsgStatusTvAndroidStringMessageStatusUnreadMsgStatusTvAndroidStringMessageStatusRead);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: detailmodel.urgentAnnount
        0x2L: detailmodel.redPoint
        0x4L: detailmodel
        0x8L: null
        0x10L / 0x20L: detailmodel.urgentAnnount.get() false / true
        0x40L / 0x80L: detailmodel.redPoint.get() false / true
        0x100L / 0x200L: detailmodel.urgentAnnount.get() false / true
    flag mapping end*/
}
