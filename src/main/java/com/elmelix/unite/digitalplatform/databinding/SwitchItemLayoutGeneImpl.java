/*
 * Keeps a switch row in sync with a CommFuncsViewModel.BaseSwitchVM. The row's image shows an on
 * or off drawable that follows the model's mSwitchStatus observable, and tapping the image runs
 * the model's testExampleClick command. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits under the
 * object's lock and updates only the view properties whose bits are set. The constructor must end
 * with invalidateAll so that the first pass binds everything.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;

public class SwitchItemLayoutGeneImpl extends SwitchItemLayoutGene  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array that mapBindings fills; slots 0 and
     * 1 hold the root layout and the switch image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider_line, 2);
        sViewsWithIds.put(R.id.content_title, 3);
        sViewsWithIds.put(R.id.bottom_divider_line, 4);
    }
    
        /**
         * Bit meanings: 0x1 means mSwitchStatus changed, 0x2 means the view model was replaced,
         * and 0x8 means rebind everything. The field starts at -1 (all bits set) until the
         * constructor's invalidateAll sets it to 0x8.
         */
        private long mDirtyFlags = -1L;
        private final ImageView switchImage;
    public SwitchItemLayoutGeneImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }private SwitchItemLayoutGeneImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (View) bindings[4],
            (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find the bound views.
        this.contentRl.setTag(null);
        this.switchImage = (ImageView) bindings[1];
        this.switchImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Bit 0x8 is inside both masks 0xb and 0xa, so
                // the next executeBindings refreshes both the image and the click handler.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than itemVM and view, which tells the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.itemVM == variableId) {
            setItemVM((CommFuncsViewModel.BaseSwitchVM) variable);
        }
        else if (BR.view == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVM(@Nullable CommFuncsViewModel.BaseSwitchVM ItemVM) {
        this.mItemVM = ItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable View View) {
        // Only stores the view: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the mSwitchStatus observable registered in executeBindings. Returning
        // true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVMMSwitchStatus((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVMMSwitchStatus(ObservableField<Boolean> ItemVMMSwitchStatus, int fieldId) {
        // ObservableField.set notifies with BR._all, so every value change sets bit 0x1; any other
        // field id is ignored.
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
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during binding sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand itemVMTestExampleClick = null;
        Drawable androidxDatabindingViewDataBindingSafeUnboxItemVMMSwitchStatusItemVMMSwitchStatusOneThreeItemVMMSwitchStatusZeroFaceSwitchOffSwitchImageAndroidDrawableFaceSwitchOn = null;
        ObservableField<java.lang.Boolean> ItemVMMSwitchStatus = null;
        java.lang.Boolean itemVMMSwitchStatusGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemVMMSwitchStatus = false;
        CommFuncsViewModel.BaseSwitchVM ItemVM = mItemVM;


        // Mask 0xb covers a status change, a model replacement and a full invalidate, because the
        // drawable depends on all three.
        if ((dirtyFlags & 0xbL) != 0) {



                if (ItemVM != null) {
                    // read ItemVM.mSwitchStatus
                    ItemVMMSwitchStatus = ItemVM.mSwitchStatus;
                }
                // Registering at slot 0 moves the listener to the current observable. With a null
                // model this passes null, which drops any listener left on the old model's field.
                updateRegistration(0, ItemVMMSwitchStatus);


                if (ItemVMMSwitchStatus != null) {
                    // read ItemVM.mSwitchStatus.get()
                    itemVMMSwitchStatusGet = ItemVMMSwitchStatus.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ItemVM.mSwitchStatus.get())
                androidxDatabindingViewDataBindingSafeUnboxItemVMMSwitchStatus = ViewDataBinding.safeUnbox(itemVMMSwitchStatusGet);
            if((dirtyFlags & 0xbL) != 0) {
                // safeUnbox turns a null model, field or value into false, so each of those cases
                // shows face_switch_off. For example, mSwitchStatus holding true selects
                // face_switch_on.
                if(androidxDatabindingViewDataBindingSafeUnboxItemVMMSwitchStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ItemVM.mSwitchStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                androidxDatabindingViewDataBindingSafeUnboxItemVMMSwitchStatusItemVMMSwitchStatusOneThreeItemVMMSwitchStatusZeroFaceSwitchOffSwitchImageAndroidDrawableFaceSwitchOn = androidxDatabindingViewDataBindingSafeUnboxItemVMMSwitchStatus ? getDrawableFromResource(switchImage, R.drawable.face_switch_on) : getDrawableFromResource(switchImage, R.drawable.face_switch_off);
        }
        // Mask 0xa leaves out bit 0x1: the click command is read from the model itself, so
        // toggling the status does not rebind the click.
        if ((dirtyFlags & 0xaL) != 0) {



                if (ItemVM != null) {
                    // read ItemVM.testExampleClick
                    itemVMTestExampleClick = ItemVM.testExampleClick;
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.switchImage, androidxDatabindingViewDataBindingSafeUnboxItemVMMSwitchStatusItemVMMSwitchStatusOneThreeItemVMMSwitchStatusZeroFaceSwitchOffSwitchImageAndroidDrawableFaceSwitchOn);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Passes the command to the shared click adapter for the image; the command is null
            // when no model is set.
            ViewAdapter.onClickCommand(this.switchImage, itemVMTestExampleClick, false);
        }
    }
}
