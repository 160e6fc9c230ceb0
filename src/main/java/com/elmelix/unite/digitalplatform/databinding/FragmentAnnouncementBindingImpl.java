/*
 * Binds an announcement view model's four observable text fields and a bottom view model onto the
 * announcement layout's text views and an included bottom-bar binding. Each setter and
 * field-change callback sets a bit in mDirtyFlags under the object lock and then requests a
 * rebind. executeBindings takes a snapshot of the flags and clears them, then re-reads and
 * re-registers only the fields whose bits are set. It pushes their text into the views and finally
 * runs the included binding. The included binding keeps its own flags, so invalidation, pending
 * checks and the lifecycle owner are forwarded to it explicitly.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elmelix.unite.business.base.databinding.SpannedObservableField;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AnnouncementViewModel;

public class FragmentAnnouncementBindingImpl extends FragmentAnnouncementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the nine binding slots; the root at slot 0 includes item_launch_bottom, whose
        // binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {5},
            new int[] {R.layout.item_launch_bottom});
        // Views that have ids but no binding expressions get slots 6 to 8 so mapBindings can still
        // hand them to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.middle_layout, 7);
        sViewsWithIds.put(R.id.courierm_update_scrl, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView smallTitleView;

    public FragmentAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a nine-element array indexed by binding slot,
        // using view tags together with sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, ids 0 to 4, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 5
            , (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view's tag is free
        // again.
        this.rootLayout.setTag(null);
        this.smallTitleView = (android.widget.TextView) bindings[2];
        this.smallTitleView.setTag(null);
        this.textTitle.setTag(null);
        this.tvDescription.setTag(null);
        this.tvLogin.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding call on that view
        // finds it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is a bit that every mask in executeBindings contains (0xcf, 0xc1, 0xc2,
                // 0xc4, 0xc8, 0xa0), so this single bit forces every branch to run.
                mDirtyFlags = 0x80L;
        }
        // The included binding tracks its own dirty flags, so it has to be invalidated separately.
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending if this binding's flags are clear but the included bottom
        // binding has work queued.
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch is by BR id; an unknown id leaves the binding unchanged and returns false.
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((BottomViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AnnouncementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomViewModel(@Nullable BottomViewModel bottomViewModel) {
        this.mBottomViewModel = bottomViewModel;
        synchronized(this) {
            // Bit 0x20 is matched only by the 0xa0 mask, so a new bottom view model just re-sets
            // the model on the included binding and leaves the four text views alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AnnouncementViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 appears in all four field masks (0xc1 to 0xc8), so a new view model
            // re-reads, re-registers and rewrites all four text fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration ids: 0 smallTitle, 1 bigTitle, 2 msgContent,
        // 3 msgTitle, 4 bottomButton.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmallTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBigTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelMsgContent((com.elmelix.unite.business.base.databinding.SpannedObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelMsgTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4 :
                return onChangeBottomButton((com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmallTitle(TextObservableField ViewModelSmallTitle, int fieldId) {
        // Only a BR._all change marks the field dirty; any other fieldId returns false, and no
        // rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBigTitle(TextObservableField ViewModelBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsgContent(SpannedObservableField ViewModelMsgContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsgTitle(TextObservableField ViewModelMsgTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomButton(ItemLaunchBottomBinding BottomButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSmallTitleGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmallTitle = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelBigTitle = null;
        android.text.Spanned viewModelMsgContentGet = null;
        com.elmelix.unite.business.base.databinding.SpannedObservableField viewModelMsgContent = null;
        java.lang.String viewModelBigTitleGet = null;
        java.lang.String viewModelMsgTitleGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelMsgTitle = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AnnouncementViewModel viewModel = mViewModel;

        // 0xcf covers bits 0 to 3, the view model bit and the full-invalidate bit, so this block
        // is skipped when only the bottom model or bottomButton changed.
        if ((dirtyFlags & 0xcfL) != 0) {


            // For example, if only bigTitle fired (0x2), then 0x2 & 0xc1 is 0 and this block is
            // skipped, while 0x2 & 0xc2 is nonzero and the bigTitle block runs.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smallTitle
                        viewModelSmallTitle = viewModel.smallTitle;
                    }
                    // Re-registering on slot 0 moves the change listener from the previous field
                    // to the current one, or drops it when the field or view model is null.
                    updateRegistration(0, viewModelSmallTitle);


                    // When the field is absent, the value stays null and is passed to setText as
                    // null.
                    if (viewModelSmallTitle != null) {
                        // read viewModel.smallTitle.get()
                        viewModelSmallTitleGet = viewModelSmallTitle.get();
                    }
            }
            // This block reads bigTitle, whose text is later written into tvLogin.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bigTitle
                        viewModelBigTitle = viewModel.bigTitle;
                    }
                    updateRegistration(1, viewModelBigTitle);


                    if (viewModelBigTitle != null) {
                        // read viewModel.bigTitle.get()
                        viewModelBigTitleGet = viewModelBigTitle.get();
                    }
            }
            // This block reads msgContent as a Spanned value, which is later written into
            // tvDescription.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.msgContent
                        viewModelMsgContent = viewModel.msgContent;
                    }
                    updateRegistration(2, viewModelMsgContent);


                    if (viewModelMsgContent != null) {
                        // read viewModel.msgContent.get()
                        viewModelMsgContentGet = viewModelMsgContent.get();
                    }
            }
            // This block reads msgTitle, whose text is later written into textTitle.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.msgTitle
                        viewModelMsgTitle = viewModel.msgTitle;
                    }
                    updateRegistration(3, viewModelMsgTitle);


                    if (viewModelMsgTitle != null) {
                        // read viewModel.msgTitle.get()
                        viewModelMsgTitleGet = viewModelMsgTitle.get();
                    }
            }
        }
        // 0xa0 means either a new bottom view model (0x20) or a full invalidate (0x80).
        if ((dirtyFlags & 0xa0L) != 0) {

            this.bottomButton.setBottomViewModel(bottomViewModel);
        }
        // Each setText uses the same mask as its read block, so a view is written only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smallTitleView, viewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelMsgTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelMsgContentGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelBigTitleGet);
        }
        // Runs the included binding's pending work now, after its model was set above, so both
        // layouts update in the same pass.
        executeBindingsOn(bottomButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smallTitle
        flag 1 (0x2L): viewModel.bigTitle
        flag 2 (0x4L): viewModel.msgContent
        flag 3 (0x8L): viewModel.msgTitle
        flag 4 (0x10L): bottomButton
        flag 5 (0x20L): bottomViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
