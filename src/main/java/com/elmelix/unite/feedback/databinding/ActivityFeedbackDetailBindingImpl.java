/*
 * Binds a FeedbackDetailViewModel and a BindingRecyclerViewAdapter to the feedback detail screen.
 * Three text fields fill the user, date and content TextViews, two observable booleans switch the
 * reply and empty-tips views between VISIBLE and GONE, and the adapter goes onto the RecyclerView.
 * Setters and observable-change callbacks only set bits in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings later takes and clears those bits and touches only the views
 * whose bits are set. The five observed fields use local slots 0 to 4, which must match both the
 * ids onFieldChange switches on and the count of 5 passed to the superclass.
 */
package com.elmelix.unite.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ActivityFeedbackDetailBindingImpl extends ActivityFeedbackDetailBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to binding slots for views that have an id but no bound expression;
        // these take slots 7 to 9, after the bound views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.line, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root into a 10-slot array (indices 0 to 9), which the private
     * constructor then unpacks.
     */
    public ActivityFeedbackDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots used by updateRegistration in executeBindings.
        // The array indices must line up with the superclass parameter order: for example, slot 9
        // is the line view and slot 6 is the RecyclerView.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and on each bound view once mapping is done; the id-only
        // views in slots 7 to 9 keep theirs.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvEmptyTips.setTag(null);
        this.tvReply.setTag(null);
        this.tvUser.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, even if no
        // setter is ever called.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 user, 0x2 createDate, 0x4 content, 0x8 btnShow, 0x10 tipShow,
     * 0x20 adapter, 0x40 viewModel, 0x80 full invalidation. Setting 0x80 alone is enough, because
     * every mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; any finer bits dropped here are already covered by
                // 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a setter or field change and the next
     * executeBindings.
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
     * Returns false for any variable id other than adapter or viewModel, so the caller sees that
     * the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is checked only for the RecyclerView, so swapping adapters never re-reads the view
     * model.
     */
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every view-model mask, so a new view model, or null, refreshes all five bound
     * values and re-registers their observers.
     */
    public void setViewModel(@Nullable com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed slot to its handler. The slot numbers are the first
     * argument given to updateRegistration in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCreateDate((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelContent((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBtnShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTipShow((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks user dirty only for a whole-object change (BR._all); any other field id returns false
     * and reports no change. The four handlers below follow the same pattern with bits 0x2, 0x4,
     * 0x8 and 0x10.
     */
    private boolean onChangeViewModelUser(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUser, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCreateDate(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCreateDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContent(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelContent, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBtnShow(androidx.databinding.ObservableBoolean ViewModelBtnShow, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTipShow(androidx.databinding.ObservableBoolean ViewModelTipShow, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: after only the content field changes, dirtyFlags is 0x4. Since 0x4 & 0xdf is
     * nonzero and only the 0xc4 check matches, content is re-read and tvContent alone is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are cleared inside the lock, a change that arrives while bindings run
        // sets fresh bits and is handled on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserGet = null;
        boolean viewModelTipShowGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUser = null;
        java.lang.String viewModelCreateDateGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCreateDate = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelContent = null;
        androidx.databinding.ObservableBoolean viewModelBtnShow = null;
        int viewModelBtnShowViewVISIBLEViewGONE = 0;
        java.lang.String viewModelContentGet = null;
        androidx.databinding.ObservableBoolean viewModelTipShow = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel viewModel = mViewModel;
        boolean viewModelBtnShowGet = false;
        int viewModelTipShowViewVISIBLEViewGONE = 0;

        // 0xdf is every bit except the adapter's 0x20, so an adapter-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.user;
                }
                // Ties slot 0 to the current user field so its later changes reach onFieldChange
                // with id 0. This also runs when viewModel is null, with a null field.
                updateRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.get()
                    viewModelUserGet = viewModelUser.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.createDate
                    viewModelCreateDate = viewModel.createDate;
                }
                updateRegistration(1, viewModelCreateDate);

                if (viewModelCreateDate != null) {
                    // read viewModel.createDate.get()
                    viewModelCreateDateGet = viewModelCreateDate.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(2, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // With no view model or no btnShow field, viewModelBtnShowGet stays false and tvReply
            // becomes GONE.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.btnShow
                    viewModelBtnShow = viewModel.btnShow;
                }
                updateRegistration(3, viewModelBtnShow);

                if (viewModelBtnShow != null) {
                    // read viewModel.btnShow.get()
                    viewModelBtnShowGet = viewModelBtnShow.get();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelBtnShowGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.btnShow.get() ? View.VISIBLE : View.GONE
                    viewModelBtnShowViewVISIBLEViewGONE = ((viewModelBtnShowGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Same as btnShow: tvEmptyTips is VISIBLE only when tipShow holds true.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tipShow
                    viewModelTipShow = viewModel.tipShow;
                }
                updateRegistration(4, viewModelTipShow);

                if (viewModelTipShow != null) {
                    // read viewModel.tipShow.get()
                    viewModelTipShowGet = viewModelTipShow.get();
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelTipShowGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.tipShow.get() ? View.VISIBLE : View.GONE
                    viewModelTipShowViewVISIBLEViewGONE = ((viewModelTipShowGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // 0xa0 is the adapter bit (0x20) or full invalidation (0x80); the adapter is set on the
        // RecyclerView even when it is null.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        // Each write below uses the same mask as the read that produced its value, so it writes
        // only a value just computed. When viewModel is null, the text views get null.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelContentGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelCreateDateGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvEmptyTips.setVisibility(viewModelTipShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.tvReply.setVisibility(viewModelBtnShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, viewModelUserGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
