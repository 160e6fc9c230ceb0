/*
 * Binds a ReplyFeedbackViewMoudel to the reply form in both directions. Its content field fills
 * etInputContent and its numText field fills tvNumber, while an inverse listener copies each edit
 * in etInputContent back into content. The view model's textWatcher is also added to the EditText.
 * Setters and observed-field callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears them. The bits are 0x1 content, 0x2 numText, 0x4
 * viewMoudel and 0x8 full invalidation.
 */
package com.elmelix.unite.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ActivityReplyFeedbackBindingImpl extends ActivityReplyFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These id-only views take slots 4 to 7, after the bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.tv_pic_count, 5);
        sViewsWithIds.put(R.id.recyclerView_pic, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etInputContent's text changes: reads the current text and sets it into
        // viewMoudel.content, doing nothing if the view model or its content field is null.
        @Override
        public void onChange() {
            // Inverse of viewMoudel.content.get()
            //         is viewMoudel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInputContent);
            // viewMoudel.content.set((java.lang.String) callbackArg_0)
            boolean viewMoudelJavaLangObjectNull = false;
            // viewMoudel.content
            com.elmelix.unite.business.base.databinding.TextObservableField viewMoudelContent = null;
            boolean viewMoudelContentJavaLangObjectNull = false;
            // viewMoudel
            com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel viewMoudel = mViewMoudel;



            // mViewMoudel is read once into a local, so the null check and the use see the same
            // object.
            viewMoudelJavaLangObjectNull = (viewMoudel) != (null);
            if (viewMoudelJavaLangObjectNull) {




                viewMoudelContent = viewMoudel.content;

                viewMoudelContentJavaLangObjectNull = (viewMoudelContent) != (null);
                if (viewMoudelContentJavaLangObjectNull) {




                    viewMoudelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityReplyFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, matching the highest id-only slot of 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReplyFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for content and 1 for numText.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            );
        // Clears the tags of the bound views and the two containers after mapping; the id-only
        // views keep theirs.
        this.etInputContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        // Besides the first full bind, this is what installs the inverse listener, because bit 0x8
        // is set only by invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewMoudel is accepted; any other id returns false.
        if (BR.viewMoudel == variableId) {
            setViewMoudel((com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in the textWatcher, content and numText masks, so a new view model re-reads all
     * three and re-registers both observers.
     */
    public void setViewMoudel(@Nullable com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel ViewMoudel) {
        this.mViewMoudel = ViewMoudel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewMoudel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewMoudelContent((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewMoudelNumText((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks content dirty; numText below works the same way
     * with bit 0x2.
     */
    private boolean onChangeViewMoudelContent(com.elmelix.unite.business.base.databinding.TextObservableField ViewMoudelContent, int fieldId) {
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
    private boolean onChangeViewMoudelNumText(com.elmelix.unite.business.base.databinding.TextObservableField ViewMoudelNumText, int fieldId) {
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

    /**
     * Example: if the content field reports a change, dirtyFlags is 0x1 on the next pass. That
     * matches only the 0xd masks, so content is re-read and written to etInputContent, while
     * textWatcher and numText are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel viewMoudel = mViewMoudel;
        java.lang.String viewMoudelContentGet = null;
        java.lang.String viewMoudelNumTextGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewMoudelContent = null;
        android.text.TextWatcher viewMoudelTextWatcher = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewMoudelNumText = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is the view-model bit or full invalidation, so textWatcher is re-read only for
            // those and never for a field change.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewMoudel != null) {
                    // read viewMoudel.textWatcher
                    viewMoudelTextWatcher = viewMoudel.textWatcher;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewMoudel != null) {
                    // read viewMoudel.content
                    viewMoudelContent = viewMoudel.content;
                }
                // Ties slot 0 to the current content field so its changes return through
                // onFieldChange with id 0.
                updateRegistration(0, viewMoudelContent);

                if (viewMoudelContent != null) {
                    // read viewMoudel.content.get()
                    viewMoudelContentGet = viewMoudelContent.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewMoudel != null) {
                    // read viewMoudel.numText
                    viewMoudelNumText = viewMoudel.numText;
                }
                updateRegistration(1, viewMoudelNumText);

                if (viewMoudelNumText != null) {
                    // read viewMoudel.numText.get()
                    viewMoudelNumTextGet = viewMoudelNumText.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInputContent, viewMoudelContentGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs whenever bit 0x4 or 0x8 was set, adding the textWatcher the view model holds at
            // that moment.
            this.etInputContent.addTextChangedListener(viewMoudelTextWatcher);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Passes null for the before, on and after callbacks and the inverse listener as the
            // text-changed hook. This is gated on 0x8, so it runs on the constructor's
            // invalidateAll and on any later one.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputContentandroidTextAttrChanged);
        }
        // tvNumber gets null when there is no view model or no numText field.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, viewMoudelNumTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
