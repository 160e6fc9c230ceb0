/*
 * Binds the my-partner screen's layout. The constructor maps the inflated view tree into a
 * seven-slot array, hands the slots to the superclass fields, then marks every binding dirty so
 * the first rebind runs. Setting the empty flag through setVariable or setMyPartnerEmpty sets
 * dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock and, when bit 0x1 or the full-invalidate bit 0x4 is set, shows either the
 * empty-state container or the partner list, never both. The view variable is only stored and
 * never triggers a rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityMypartnerBindingImpl extends ActivityMypartnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are located by id into the given slots; slots 0, 1 and 2 are not
        // listed and are the ones whose tags the constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myPartner_ivBack, 3);
        sViewsWithIds.put(R.id.myPartner_ivMyPartnerEmpty, 4);
        sViewsWithIds.put(R.id.myPartner_tvPartnerEmptyReminder, 5);
        sViewsWithIds.put(R.id.myPartner_tvBindUser, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityMypartnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 7 sizes the bindings array to slots 0 through 6, matching the highest index
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMypartnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can return false. The casts pick slot 3 (back icon), 4 (empty image), 1
        // (partner list), 6 (bind-user text) and 5 (empty reminder) in the order the superclass
        // constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on bound views are cleared once the views have been mapped, so they no longer carry
        // binding markers.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.myPartnerRvPartners.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty so the first executeBindings sets the visibilities even if
        // setMyPartnerEmpty is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside the mask 0x5 used in
                // executeBindings, so a full invalidate reruns the visibility step with whatever
                // mMyPartnerEmpty currently holds.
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
        // Returns true only for the two variable ids this layout declares. Any other id changes
        // nothing and reports false. A value of the wrong type fails at the cast with a
        // ClassCastException.
        if (BR.myPartnerEmpty == variableId) {
            setMyPartnerEmpty((Boolean) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyPartnerEmpty(@Nullable Boolean MyPartnerEmpty) {
        // The field is written before the lock is taken; bit 0x1 tells the next executeBindings
        // that the empty flag changed.
        this.mMyPartnerEmpty = MyPartnerEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myPartnerEmpty);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no dirty bit is set and no rebind is requested, so changing it does not
        // refresh any view.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset inside the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of having them wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean myPartnerEmpty = mMyPartnerEmpty;
        int myPartnerEmptyViewGONEViewVISIBLE = 0;
        int myPartnerEmptyViewVISIBLEViewGONE = 0;

        // The mask 0x5 combines bit 0x1 (the empty flag changed) and bit 0x4 (invalidate all).
        if ((dirtyFlags & 0x5L) != 0) {
            // read myPartnerEmpty

            boolean androidxDatabindingViewDataBindingSafeUnboxMyPartnerEmpty = androidx.databinding.ViewDataBinding.safeUnbox(myPartnerEmpty);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMyPartnerEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // safeUnbox turns null into false. For example, null or false gives the list VISIBLE
            // and the empty container GONE, while true gives the list GONE and the container
            // VISIBLE.
            myPartnerEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxMyPartnerEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            myPartnerEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMyPartnerEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setVisibility(myPartnerEmptyViewVISIBLEViewGONE);
            this.myPartnerRvPartners.setVisibility(myPartnerEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
