/*
 * Connects six tappable RelativeLayouts of the feedback_activity layout to a
 * FeedbackClickListener. Construction maps the layout into a 16-slot array and keeps the root and
 * the six layouts. It also builds one callback per layout, numbered 1 to 6 and holding this
 * binding, then calls invalidateAll so the first executeBindings pass attaches them. On a tap,
 * _internalCallbackOnClick gets that number, reads mClick at that moment and calls the matching
 * handler. Because the listener is looked up at tap time, setClick only flags a change and never
 * rewires the layouts.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding implements com.elmelix.unite.feedback.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id-bearing view a fixed slot in the bindings array, 7 to 15; slots 0 to 6 are
        // left for the root and the six RelativeLayouts, which mapBindings locates without this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_placeholder, 7);
        sViewsWithIds.put(R.id.textview00, 8);
        sViewsWithIds.put(R.id.arrow_temp, 9);
        sViewsWithIds.put(R.id.image_unread, 10);
        sViewsWithIds.put(R.id.iv_hardware_problem, 11);
        sViewsWithIds.put(R.id.iv_send_receive, 12);
        sViewsWithIds.put(R.id.iv_other_advice, 13);
        sViewsWithIds.put(R.id.iv_common_answer, 14);
        sViewsWithIds.put(R.id.iv_common_contact, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 16, covering slots 0 to 15, the highest index read in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing in this layout is watched; each cast takes its view
        // from the slot set in sViewsWithIds, for example arrowTemp from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Marks the root with this binding so that later lookups on the root find this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new com.elmelix.unite.feedback.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.elmelix.unite.feedback.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.elmelix.unite.feedback.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.elmelix.unite.feedback.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.elmelix.unite.feedback.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.elmelix.unite.feedback.generated.callback.OnClickListener(this, 2);
        // Sets the 0x2 bit so that the first binding pass attaches the callbacks; without it the
        // layouts would get no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 bit is dropped; nothing
                // is lost, because executeBindings does not act on that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is still waiting for executeBindings: 0x1 for a new listener
            // or 0x2 for a full refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable belongs to this layout; any other id leaves state untouched and
        // returns false, so the caller knows the value was not applied.
        if (BR.click == variableId) {
            setClick((com.elmelix.unite.feedback.listener.FeedbackClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.elmelix.unite.feedback.listener.FeedbackClickListener Click) {
        // The listener is stored before the flag is set, so a tap that arrives afterwards already
        // sees it, even before any rebind runs.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed (zero local fields), so a field change can never make this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change made during this
            // pass sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.feedback.listener.FeedbackClickListener click = mClick;
        // Callbacks are attached only on a full refresh (0x2); a plain setClick sets 0x1 and skips
        // this, since each callback reads mClick when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.elmelix.unite.feedback.listener.FeedbackClickListener click = mClick;



        // sourceId is the number given to the tapped layout's callback, 1 to 6, and any other
        // value matches no case and does nothing. click holds a single read of mClick, so a branch
        // uses one listener throughout even if setClick runs at the same time.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // With no listener set, a tap on layout 1 is ignored; every case below applies the
                // same null check.
                if (clickJavaLangObjectNull) {




                    click.gotoAnswerActivityClick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.gotoHardwareProblemActivityClick();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.gotoCourierRelatedActivityClick();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.gotoOtherAdviceActivityClick();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.gotoCommonAnswerActivityClick();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.gotoContactUsActivityClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
