/*
 * Concrete binding for the detail layout that keeps one ImageView fed with the view model's
 * detailUrl text. Setting the view model, or a change reported by the detailUrl field, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * object lock, re-registers on the current detailUrl field and calls
 * FunIntroduceDetailViewModel.loadImage with its value. invalidateAll in the constructor makes the
 * first pass run.
 */
package com.elmelix.next.funintroduce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.funintroduce.BR;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel;

public class ActivityFunintroduceDetailBindingImpl extends ActivityFunintroduceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: topbar to 2 and v_placeholder to 3. Slots
        // 0 and 1 hold the root LinearLayout and the ImageView, so mapBindings is asked for 4
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.v_placeholder, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityFunintroduceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFunintroduceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the single observable tracked at local id 0, which is
        // viewmodel.detailUrl.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate the view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, which passes the 0x7 mask so the first executeBindings loads the image
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits rather than OR-ing, since 0x4 alone already forces every
                // expression to be re-read.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; the layout has no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell the variable was not accepted.
        if (BR.viewmodel == variableId) {
            setViewmodel((FunIntroduceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable FunIntroduceDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced; notifyPropertyChanged tells observers of
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the detailUrl field registered in executeBindings; other ids are
                // ignored.
                return onChangeViewmodelDetailUrl((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDetailUrl(com.elmelix.unite.business.base.databinding.TextObservableField ViewmodelDetailUrl, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other property id returns false
        // and triggers no rebind.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits
            // and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDetailUrlGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewmodelDetailUrl = null;
        com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel viewmodel = mViewmodel;

        // 0x7 covers all three flags, so any of them re-reads the URL; for example, setViewmodel
        // gives 0x2 & 0x7 = 2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.detailUrl
                    viewmodelDetailUrl = viewmodel.detailUrl;
                }
                // Registering under the same local id swaps the listener to the current field
                // object; with a null view model it passes null and only the old listener is
                // dropped.
                updateRegistration(0, viewmodelDetailUrl);


                if (viewmodelDetailUrl != null) {
                    // read viewmodel.detailUrl.get()
                    viewmodelDetailUrlGet = viewmodelDetailUrl.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model or its detailUrl field is null.
            com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel.loadImage(this.mboundView1, viewmodelDetailUrlGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.detailUrl
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
