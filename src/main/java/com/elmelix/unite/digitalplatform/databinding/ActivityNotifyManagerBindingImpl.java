/*
 * Keeps a view tree in step with a NotifyManagerViewModel. Twenty observable fields of the view
 * model drive on/off drawables, visibilities, two texts and the SeekBar's max and progress, and
 * the view model's command fields become click handlers. The constructor maps the inflated views
 * into a 27-slot array and calls invalidateAll. After that, setViewModel and onFieldChange only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under one lock, re-reads only the fields whose bits are set, re-registers listeners on them and
 * pushes the results into the views. Bit n (0 to 19) stands for observable field n, 0x200000 for a
 * newly set view model and 0x400000 for a full invalidation.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Concrete binding for one layout. It owns the views that carry binding expressions and the
 * dirty-bit bookkeeping, and it leaves the four views declared by the parent class (including
 * seekbarVolume) to the superclass constructor.
 */
public class ActivityNotifyManagerBindingImpl extends ActivityNotifyManagerBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null here and creates
     * no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an android:id but no expression of their own are reached through this map,
     * from resource id to slot in the bindings array, so that mapBindings still stores them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only three entries are filled, at slots 24, 25 and 26, above the 0 to 23 range used by
        // views that carry expressions. The array passed to the private constructor therefore
        // needs 27 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 24 is later cast to a plain View and passed to the parent class as its last view
        // argument.
        sViewsWithIds.put(R.id.v_placeholder, 24);
        // Slot 25 is cast to FrameLayout and slot 26 to ImageView; both go only to the parent
        // class and are never touched by executeBindings.
        sViewsWithIds.put(R.id.fly_volume_icon, 25);
        sViewsWithIds.put(R.id.iv_user_volume, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds bindings[N]. There is no mboundView4 because slot 4 is the
     * SeekBar owned by the parent class as seekbarVolume.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * This TextView shows grabTaskMarketReminder. Its visibility is the inverse of
     * mStatusGrabTaskMarket: GONE when that flag is true, VISIBLE otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * ImageViews 7 to 9, 11 to 18, 20, 22 and 23 each show face_switch_on or face_switch_off for
     * one Boolean field, and each also gets a click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * This RelativeLayout and mboundView21 share one visibility value, computed from
     * mVisibleDriverAlarm.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    /**
     * This plain View and the LinearLayout mboundView3 are shown or hidden together by
     * voiceVisiable.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Receives the Spanned value of topTips, so styled text reaches the TextView without any
     * conversion here.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Only a click command (btnOrderAlarmOnClick) is bound to this TextView; none of the
     * observable fields touch it.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * Public entry point. mapBindings walks the inflated root and fills a 27-element array indexed
     * by binding slot. It uses the three-entry id map for views without expressions and no include
     * list.
     */
    public ActivityNotifyManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the layout declares. A mismatch between layout and code
     * would surface here as a ClassCastException.
     */
    private ActivityNotifyManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of local observable field ids, matching cases 0 to 19 in
        // onFieldChange and the first argument of every updateRegistration call. The four views
        // follow in the order the parent constructor expects: slot 25, slot 26, the SeekBar at
        // slot 4, then slot 24.
        super(bindingComponent, root, 20
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.SeekBar) bindings[4]
            , (android.view.View) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view. The same step is repeated for
        // every bound view below and for the SeekBar.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // The SeekBar is assigned by the parent class, so only its tag is cleared here; its
        // listener, max and progress are set in executeBindings.
        this.seekbarVolume.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Must stay after every field assignment, because the rebind it schedules reads all the
        // views. It also replaces the all-ones initial value of mDirtyFlags with 0x400000.
        invalidateAll();
    }

    /**
     * Forces a complete rebind without knowing which fields changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending field bits are dropped. That loses
                // nothing, since 0x400000 is part of every mask tested in executeBindings. For
                // example, 0x400000 & 0x600001 is nonzero, so the mStatusDriver block and its
                // drawable update run, and so does every other block.
                mDirtyFlags = 0x400000L;
        }
        // Only schedules executeBindings rather than running it here, so several invalidations
        // before the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. Because executeBindings zeroes
     * mDirtyFlags under the same lock, this returns false right after a pass until some setter or
     * field change sets a bit again.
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
     * Generic setter used by code that knows only BR ids. It returns true for BR.view and
     * BR.viewModel and false for any other id, without storing anything in that case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            // The cast happens before setView. A non-View object throws ClassCastException, while
            // null passes the cast and is stored.
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            // Same rule as above: a value of another type fails the cast, and null is forwarded to
            // setViewModel, which then clears every view in the next pass.
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind, so calling this
     * alone causes no view update.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Replacing the view model marks bit 0x200000. Under the masks in executeBindings, that bit
     * re-reads all twenty observable fields and all command fields from the new instance.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The lock pairs with the one in executeBindings, so a bit set here is either seen by the
        // pass now running or kept for the next one.
        synchronized(this) {
            // 0x200000 is part of every 0x6xxxxx mask below. With dirtyFlags equal to 0x200000,
            // the command block (0x600000) and each per-field block, such as 0x600040 for
            // mStatusWxBillPay, all run.
            mDirtyFlags |= 0x200000L;
        }
        // Lets observers of this binding's own viewModel property hear about the change before the
        // views are refreshed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than binding right away, so setting the view model
        // several times in a row costs one pass.
        super.requestRebind();
    }

    /**
     * Called when one of the observables registered through updateRegistration reports a change.
     * The localFieldId is the id used at registration time, and each handler sets bit 1L <<
     * localFieldId. For example, id 9 (topTips) sets 0x200 and id 19 sets 0x80000. A true result
     * makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast matches the type that executeBindings registered under the same id.
                // Changing a field's type in the view model requires changing both places.
                return onChangeViewModelMStatusDriver((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMaxVoice((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMStatusNewTask((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMStatusNoCall((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMStatusComplaint((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMStatusWxBillPay((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMStatusClientMsgRemind((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelVoiceVisiable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelTopTips((com.elmelix.unite.business.base.databinding.SpannedObservableField) object, fieldId);
            case 10 :
                return onChangeViewModelMStatusScanQrc((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelMStatusAwsmTask((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelMStatusOverSpeed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelMVisibleDriverAlarm((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelMStatusZijiziqu((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelMStatusTurnTask((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelGrabTaskMarketReminder((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 17 :
                return onChangeViewModelMStatusChangeTask((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelMStatusUnpaid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelMStatusGrabTaskMarket((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 19 are never registered by executeBindings; they report no change, so
        // no rebind follows.
        return false;
    }
    /**
     * Field id 0, bit 0x1. A later pass re-reads mStatusDriver and swaps the drawable on
     * mboundView22.
     */
    private boolean onChangeViewModelMStatusDriver(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusDriver, int fieldId) {
        // ObservableField.set notifies with BR._all, so every ordinary value change reaches this
        // branch. Notifications for any other field id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Returning false tells the base class that nothing of interest changed, so no rebind is
        // requested for this notification.
        return false;
    }
    /**
     * Field id 1, bit 0x2. The next pass reads maxVoice, unboxes it (null becomes 0) and calls
     * setMax on the SeekBar.
     */
    private boolean onChangeViewModelMaxVoice(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaxVoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 2, bit 0x4. The next pass picks the on or off drawable for mboundView7 from
     * mStatusNewTask.
     */
    private boolean onChangeViewModelMStatusNewTask(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusNewTask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 3, bit 0x8. The next pass unboxes progress (null becomes 0) and applies it to the
     * SeekBar through SeekBarBindingAdapter.setProgress.
     */
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 4, bit 0x10. It drives the drawable on mboundView13.
     */
    private boolean onChangeViewModelMStatusNoCall(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusNoCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 5, bit 0x20. It drives the drawable on mboundView16.
     */
    private boolean onChangeViewModelMStatusComplaint(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusComplaint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 6, bit 0x40. It drives the drawable on mboundView23.
     */
    private boolean onChangeViewModelMStatusWxBillPay(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusWxBillPay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 7, bit 0x80. It drives the drawable on mboundView17.
     */
    private boolean onChangeViewModelMStatusClientMsgRemind(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusClientMsgRemind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 8, bit 0x100. The next pass turns voiceVisiable into VISIBLE or GONE and applies it
     * to both mboundView2 and mboundView3.
     */
    private boolean onChangeViewModelVoiceVisiable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVoiceVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 9, bit 0x200. topTips is a SpannedObservableField rather than an ObservableField,
     * but it is handled the same way, and its value goes to mboundView5.
     */
    private boolean onChangeViewModelTopTips(com.elmelix.unite.business.base.databinding.SpannedObservableField ViewModelTopTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 10, bit 0x400. It drives the drawable on mboundView18.
     */
    private boolean onChangeViewModelMStatusScanQrc(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusScanQrc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 11, bit 0x800. It drives the drawable on mboundView14.
     */
    private boolean onChangeViewModelMStatusAwsmTask(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusAwsmTask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 12, bit 0x1000. It drives the drawable on mboundView20.
     */
    private boolean onChangeViewModelMStatusOverSpeed(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusOverSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 13, bit 0x2000. The next pass sets the shared visibility of mboundView19 and
     * mboundView21.
     */
    private boolean onChangeViewModelMVisibleDriverAlarm(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMVisibleDriverAlarm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 14, bit 0x4000. It drives the drawable on mboundView12.
     */
    private boolean onChangeViewModelMStatusZijiziqu(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusZijiziqu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 15, bit 0x8000. It drives the drawable on mboundView8.
     */
    private boolean onChangeViewModelMStatusTurnTask(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusTurnTask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 16, bit 0x10000. The String from this TextObservableField becomes the text of
     * mboundView10.
     */
    private boolean onChangeViewModelGrabTaskMarketReminder(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelGrabTaskMarketReminder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 17, bit 0x20000. It drives the drawable on mboundView9.
     */
    private boolean onChangeViewModelMStatusChangeTask(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusChangeTask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 18, bit 0x40000. It drives the drawable on mboundView15.
     */
    private boolean onChangeViewModelMStatusUnpaid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusUnpaid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 19, bit 0x80000. One change updates both the drawable on mboundView11 and the
     * visibility of mboundView10.
     */
    private boolean onChangeViewModelMStatusGrabTaskMarket(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMStatusGrabTaskMarket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first computes values for every dirty input from the view model, then
     * writes them to the views. Each field's compute block and its apply block test the same mask,
     * so a view is never written with a default value that was not actually computed. For example,
     * after mStatusComplaint.set(true) only 0x20 is dirty, so only mboundView16 gets a new
     * drawable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step. A field that changes
        // while the views are being written sets a fresh bit and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, false or 0. These defaults are what the views receive when the
        // view model or one of its fields is null.
        java.lang.Boolean viewModelMStatusChangeTaskGet = null;
        java.lang.Boolean viewModelMStatusZijiziquGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnWXBillPayOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnChangeTaskOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNewTaskOnClick = null;
        int viewModelMaxVoiceValue = 0;
        android.graphics.drawable.Drawable viewModelMStatusDriverIconMboundView22AndroidDrawableFaceSwitchOnMboundView22AndroidDrawableFaceSwitchOff = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDriverAlarmOnClick = null;
        java.lang.Boolean viewModelMStatusClientMsgRemindGet = null;
        java.lang.Boolean viewModelMStatusAwsmTaskGet = null;
        java.lang.Boolean viewModelVoiceVisiableGet = null;
        java.lang.Boolean viewModelMStatusUnpaidGet = null;
        android.graphics.drawable.Drawable viewModelMStatusNewTaskIconMboundView7AndroidDrawableFaceSwitchOnMboundView7AndroidDrawableFaceSwitchOff = null;
        android.graphics.drawable.Drawable viewModelMStatusComplaintIconMboundView16AndroidDrawableFaceSwitchOnMboundView16AndroidDrawableFaceSwitchOff = null;
        android.graphics.drawable.Drawable viewModelMStatusClientMsgRemindIconMboundView17AndroidDrawableFaceSwitchOnMboundView17AndroidDrawableFaceSwitchOff = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNoCallOnClick = null;
        java.lang.String viewModelGrabTaskMarketReminderGet = null;
        java.lang.Boolean viewModelMStatusWxBillPayGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnTurnTaskOnClick = null;
        java.lang.Boolean viewModelMVisibleDriverAlarmGet = null;
        java.lang.Integer viewModelProgressGet = null;
        int viewModelProgressValue = 0;
        android.graphics.drawable.Drawable viewModelMStatusWxBillPayIconMboundView23AndroidDrawableFaceSwitchOnMboundView23AndroidDrawableFaceSwitchOff = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusDriver = null;
        int viewModelMVisibleDriverAlarmVisibility = 0;
        java.lang.Boolean viewModelMStatusGrabTaskMarketGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnAwsmTaskOnClick = null;
        java.lang.Integer viewModelMaxVoiceGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaxVoice = null;
        java.lang.Boolean viewModelMStatusDriverGet = null;
        android.graphics.drawable.Drawable viewModelMStatusZijiziquIconMboundView12AndroidDrawableFaceSwitchOnMboundView12AndroidDrawableFaceSwitchOff = null;
        android.graphics.drawable.Drawable viewModelMStatusOverSpeedIconMboundView20AndroidDrawableFaceSwitchOnMboundView20AndroidDrawableFaceSwitchOff = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnOverSpeedOnClick = null;
        java.lang.Boolean viewModelMStatusTurnTaskGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusNewTask = null;
        android.graphics.drawable.Drawable viewModelMStatusGrabTaskMarketIconMboundView11AndroidDrawableFaceSwitchOnMboundView11AndroidDrawableFaceSwitchOff = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProgress = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnZijiziquOnClick = null;
        android.graphics.drawable.Drawable viewModelMStatusAwsmTaskIconMboundView14AndroidDrawableFaceSwitchOnMboundView14AndroidDrawableFaceSwitchOff = null;
        android.widget.SeekBar.OnSeekBarChangeListener viewModelChangeListener = null;
        int viewModelMStatusGrabTaskMarketViewGONEViewVISIBLE = 0;
        int viewModelVoiceVisiableVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusNoCall = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnComplaintOnClick = null;
        java.lang.Boolean viewModelMStatusComplaintGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusComplaint = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusWxBillPay = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusClientMsgRemind = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVoiceVisiable = null;
        com.elmelix.unite.business.base.databinding.SpannedObservableField viewModelTopTips = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusScanQrc = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnClientMsgRemindOnClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusAwsmTask = null;
        android.graphics.drawable.Drawable viewModelMStatusChangeTaskIconMboundView9AndroidDrawableFaceSwitchOnMboundView9AndroidDrawableFaceSwitchOff = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnCusFilldeOnClick = null;
        android.graphics.drawable.Drawable viewModelMStatusScanQrcIconMboundView18AndroidDrawableFaceSwitchOnMboundView18AndroidDrawableFaceSwitchOff = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusOverSpeed = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnGrabTaskMarketOnClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMVisibleDriverAlarm = null;
        android.text.Spanned viewModelTopTipsGet = null;
        android.graphics.drawable.Drawable viewModelMStatusUnpaidIconMboundView15AndroidDrawableFaceSwitchOnMboundView15AndroidDrawableFaceSwitchOff = null;
        java.lang.Boolean viewModelMStatusNoCallGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusZijiziqu = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        android.graphics.drawable.Drawable viewModelMStatusTurnTaskIconMboundView8AndroidDrawableFaceSwitchOnMboundView8AndroidDrawableFaceSwitchOff = null;
        java.lang.Boolean viewModelMStatusNewTaskGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusTurnTask = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelGrabTaskMarketReminder = null;
        java.lang.Boolean viewModelMStatusOverSpeedGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnOrderAlarmOnClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusChangeTask = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnUnpaidOnClick = null;
        java.lang.Boolean viewModelMStatusScanQrcGet = null;
        // Read once so the whole pass works against a single view model instance, even if
        // setViewModel is called on another thread meanwhile.
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelMStatusNoCallIconMboundView13AndroidDrawableFaceSwitchOnMboundView13AndroidDrawableFaceSwitchOff = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusUnpaid = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMStatusGrabTaskMarket = null;

        // Skips the compute phase when no input bit is set. Bit 0x100000 is not part of this mask,
        // and no code shown here ever sets it.
        if ((dirtyFlags & 0x6fffffL) != 0) {

            // Command fields and the SeekBar listener are plain fields, not observables. They are
            // re-read only when the view model is replaced or everything is invalidated. If the
            // view model is null they all stay null, and null is what gets attached below.
            if ((dirtyFlags & 0x600000L) != 0 && viewModel != null) {
                viewModelBtnWXBillPayOnClick = viewModel.btnWXBillPayOnClick;
                viewModelBtnChangeTaskOnClick = viewModel.btnChangeTaskOnClick;
                viewModelBtnNewTaskOnClick = viewModel.btnNewTaskOnClick;
                viewModelBtnDriverAlarmOnClick = viewModel.btnDriverAlarmOnClick;
                viewModelBtnNoCallOnClick = viewModel.btnNoCallOnClick;
                viewModelBtnTurnTaskOnClick = viewModel.btnTurnTaskOnClick;
                viewModelBtnAwsmTaskOnClick = viewModel.btnAwsmTaskOnClick;
                viewModelBtnOverSpeedOnClick = viewModel.btnOverSpeedOnClick;
                viewModelBtnZijiziquOnClick = viewModel.btnZijiziquOnClick;
                viewModelChangeListener = viewModel.changeListener;
                viewModelBtnComplaintOnClick = viewModel.btnComplaintOnClick;
                viewModelBtnClientMsgRemindOnClick = viewModel.btnClientMsgRemindOnClick;
                viewModelBtnCusFilldeOnClick = viewModel.btnCusFilldeOnClick;
                viewModelBtnGrabTaskMarketOnClick = viewModel.btnGrabTaskMarketOnClick;
                viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                viewModelBtnOrderAlarmOnClick = viewModel.btnOrderAlarmOnClick;
                viewModelBtnUnpaidOnClick = viewModel.btnUnpaidOnClick;
            }
            // Each block like this runs when its own field bit, the view-model bit or the
            // invalidate bit is set. Here 0x600001 equals 0x400000 plus 0x200000 plus 0x1.
            if ((dirtyFlags & 0x600001L) != 0) {
                if (viewModel != null) {
                    // With a null view model the observable stays null. The rest of the block
                    // still runs, so the view is reset rather than left showing stale state.
                    viewModelMStatusDriver = viewModel.mStatusDriver;
                }
                // Attaches a change listener to this observable under id 0. It moves the listener
                // when the view model now returns a different instance, and removes it when the
                // observable is null, so later set calls reach onFieldChange.
                updateRegistration(0, viewModelMStatusDriver);
                if (viewModelMStatusDriver != null) {
                    // The value is read after registration, so a change made between the two steps
                    // still marks the field dirty again.
                    viewModelMStatusDriverGet = viewModelMStatusDriver.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // field shows face_switch_off.
                boolean viewModelMStatusDriverValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusDriverGet);
                if((dirtyFlags & 0x600001L) != 0) {
                    if(viewModelMStatusDriverValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // The drawable is loaded through the target view's resources. Every switch-style
                // field repeats this true/false choice with its own ImageView.
                viewModelMStatusDriverIconMboundView22AndroidDrawableFaceSwitchOnMboundView22AndroidDrawableFaceSwitchOff = viewModelMStatusDriverValue ? getDrawableFromResource(mboundView22, R.drawable.face_switch_on) : getDrawableFromResource(mboundView22, R.drawable.face_switch_off);
            }
            // maxVoice block, mask 0x600002. The unboxed int is later passed to setMax.
            if ((dirtyFlags & 0x600002L) != 0) {
                if (viewModel != null) {
                    viewModelMaxVoice = viewModel.maxVoice;
                }
                updateRegistration(1, viewModelMaxVoice);
                if (viewModelMaxVoice != null) {
                    viewModelMaxVoiceGet = viewModelMaxVoice.get();
                }
                // A null maxVoice becomes 0, so with no view model the SeekBar ends up with max 0.
                viewModelMaxVoiceValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaxVoiceGet);
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusNewTask = viewModel.mStatusNewTask;
                }
                updateRegistration(2, viewModelMStatusNewTask);
                if (viewModelMStatusNewTask != null) {
                    viewModelMStatusNewTaskGet = viewModelMStatusNewTask.get();
                }
                boolean viewModelMStatusNewTaskValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusNewTaskGet);
                if((dirtyFlags & 0x600004L) != 0) {
                    if(viewModelMStatusNewTaskValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                viewModelMStatusNewTaskIconMboundView7AndroidDrawableFaceSwitchOnMboundView7AndroidDrawableFaceSwitchOff = viewModelMStatusNewTaskValue ? getDrawableFromResource(mboundView7, R.drawable.face_switch_on) : getDrawableFromResource(mboundView7, R.drawable.face_switch_off);
            }
            // progress block, mask 0x600008. It is independent of the maxVoice block, so either
            // value can change without the other being reapplied.
            if ((dirtyFlags & 0x600008L) != 0) {
                if (viewModel != null) {
                    viewModelProgress = viewModel.progress;
                }
                updateRegistration(3, viewModelProgress);
                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
                // A null progress becomes 0. The value is applied after setMax in the apply phase,
                // so a progress above the old max is not clamped against an outdated bound.
                viewModelProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGet);
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusNoCall = viewModel.mStatusNoCall;
                }
                updateRegistration(4, viewModelMStatusNoCall);
                if (viewModelMStatusNoCall != null) {
                    viewModelMStatusNoCallGet = viewModelMStatusNoCall.get();
                }
                boolean viewModelMStatusNoCallValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusNoCallGet);
                if((dirtyFlags & 0x600010L) != 0) {
                    if(viewModelMStatusNoCallValue) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }
                viewModelMStatusNoCallIconMboundView13AndroidDrawableFaceSwitchOnMboundView13AndroidDrawableFaceSwitchOff = viewModelMStatusNoCallValue ? getDrawableFromResource(mboundView13, R.drawable.face_switch_on) : getDrawableFromResource(mboundView13, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusComplaint = viewModel.mStatusComplaint;
                }
                updateRegistration(5, viewModelMStatusComplaint);
                if (viewModelMStatusComplaint != null) {
                    viewModelMStatusComplaintGet = viewModelMStatusComplaint.get();
                }
                boolean viewModelMStatusComplaintValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusComplaintGet);
                if((dirtyFlags & 0x600020L) != 0) {
                    if(viewModelMStatusComplaintValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                viewModelMStatusComplaintIconMboundView16AndroidDrawableFaceSwitchOnMboundView16AndroidDrawableFaceSwitchOff = viewModelMStatusComplaintValue ? getDrawableFromResource(mboundView16, R.drawable.face_switch_on) : getDrawableFromResource(mboundView16, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusWxBillPay = viewModel.mStatusWxBillPay;
                }
                updateRegistration(6, viewModelMStatusWxBillPay);
                if (viewModelMStatusWxBillPay != null) {
                    viewModelMStatusWxBillPayGet = viewModelMStatusWxBillPay.get();
                }
                boolean viewModelMStatusWxBillPayValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusWxBillPayGet);
                if((dirtyFlags & 0x600040L) != 0) {
                    if(viewModelMStatusWxBillPayValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                viewModelMStatusWxBillPayIconMboundView23AndroidDrawableFaceSwitchOnMboundView23AndroidDrawableFaceSwitchOff = viewModelMStatusWxBillPayValue ? getDrawableFromResource(mboundView23, R.drawable.face_switch_on) : getDrawableFromResource(mboundView23, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusClientMsgRemind = viewModel.mStatusClientMsgRemind;
                }
                updateRegistration(7, viewModelMStatusClientMsgRemind);
                if (viewModelMStatusClientMsgRemind != null) {
                    viewModelMStatusClientMsgRemindGet = viewModelMStatusClientMsgRemind.get();
                }
                boolean viewModelMStatusClientMsgRemindValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusClientMsgRemindGet);
                if((dirtyFlags & 0x600080L) != 0) {
                    if(viewModelMStatusClientMsgRemindValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                viewModelMStatusClientMsgRemindIconMboundView17AndroidDrawableFaceSwitchOnMboundView17AndroidDrawableFaceSwitchOff = viewModelMStatusClientMsgRemindValue ? getDrawableFromResource(mboundView17, R.drawable.face_switch_on) : getDrawableFromResource(mboundView17, R.drawable.face_switch_off);
            }
            // voiceVisiable controls visibility instead of a drawable. true gives VISIBLE and
            // false or null gives GONE, which removes the view from layout rather than only hiding
            // it.
            if ((dirtyFlags & 0x600100L) != 0) {
                if (viewModel != null) {
                    viewModelVoiceVisiable = viewModel.voiceVisiable;
                }
                updateRegistration(8, viewModelVoiceVisiable);
                if (viewModelVoiceVisiable != null) {
                    viewModelVoiceVisiableGet = viewModelVoiceVisiable.get();
                }
                boolean viewModelVoiceVisiableValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVoiceVisiableGet);
                if((dirtyFlags & 0x600100L) != 0) {
                    if(viewModelVoiceVisiableValue) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                viewModelVoiceVisiableVisibility = viewModelVoiceVisiableValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // topTips is not unboxed. Its Spanned value, possibly null, is passed straight to the
            // TextView in the apply phase.
            if ((dirtyFlags & 0x600200L) != 0) {
                if (viewModel != null) {
                    viewModelTopTips = viewModel.topTips;
                }
                updateRegistration(9, viewModelTopTips);
                if (viewModelTopTips != null) {
                    viewModelTopTipsGet = viewModelTopTips.get();
                }
            }
            if ((dirtyFlags & 0x600400L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusScanQrc = viewModel.mStatusScanQrc;
                }
                updateRegistration(10, viewModelMStatusScanQrc);
                if (viewModelMStatusScanQrc != null) {
                    viewModelMStatusScanQrcGet = viewModelMStatusScanQrc.get();
                }
                boolean viewModelMStatusScanQrcValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusScanQrcGet);
                if((dirtyFlags & 0x600400L) != 0) {
                    if(viewModelMStatusScanQrcValue) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
                viewModelMStatusScanQrcIconMboundView18AndroidDrawableFaceSwitchOnMboundView18AndroidDrawableFaceSwitchOff = viewModelMStatusScanQrcValue ? getDrawableFromResource(mboundView18, R.drawable.face_switch_on) : getDrawableFromResource(mboundView18, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusAwsmTask = viewModel.mStatusAwsmTask;
                }
                updateRegistration(11, viewModelMStatusAwsmTask);
                if (viewModelMStatusAwsmTask != null) {
                    viewModelMStatusAwsmTaskGet = viewModelMStatusAwsmTask.get();
                }
                boolean viewModelMStatusAwsmTaskValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusAwsmTaskGet);
                if((dirtyFlags & 0x600800L) != 0) {
                    if(viewModelMStatusAwsmTaskValue) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                viewModelMStatusAwsmTaskIconMboundView14AndroidDrawableFaceSwitchOnMboundView14AndroidDrawableFaceSwitchOff = viewModelMStatusAwsmTaskValue ? getDrawableFromResource(mboundView14, R.drawable.face_switch_on) : getDrawableFromResource(mboundView14, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x601000L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusOverSpeed = viewModel.mStatusOverSpeed;
                }
                updateRegistration(12, viewModelMStatusOverSpeed);
                if (viewModelMStatusOverSpeed != null) {
                    viewModelMStatusOverSpeedGet = viewModelMStatusOverSpeed.get();
                }
                boolean viewModelMStatusOverSpeedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusOverSpeedGet);
                if((dirtyFlags & 0x601000L) != 0) {
                    if(viewModelMStatusOverSpeedValue) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                viewModelMStatusOverSpeedIconMboundView20AndroidDrawableFaceSwitchOnMboundView20AndroidDrawableFaceSwitchOff = viewModelMStatusOverSpeedValue ? getDrawableFromResource(mboundView20, R.drawable.face_switch_on) : getDrawableFromResource(mboundView20, R.drawable.face_switch_off);
            }
            // mVisibleDriverAlarm block. As with voiceVisiable, false or null maps to GONE.
            if ((dirtyFlags & 0x602000L) != 0) {
                if (viewModel != null) {
                    viewModelMVisibleDriverAlarm = viewModel.mVisibleDriverAlarm;
                }
                updateRegistration(13, viewModelMVisibleDriverAlarm);
                if (viewModelMVisibleDriverAlarm != null) {
                    viewModelMVisibleDriverAlarmGet = viewModelMVisibleDriverAlarm.get();
                }
                boolean viewModelMVisibleDriverAlarmValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMVisibleDriverAlarmGet);
                if((dirtyFlags & 0x602000L) != 0) {
                    if(viewModelMVisibleDriverAlarmValue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                viewModelMVisibleDriverAlarmVisibility = viewModelMVisibleDriverAlarmValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusZijiziqu = viewModel.mStatusZijiziqu;
                }
                updateRegistration(14, viewModelMStatusZijiziqu);
                if (viewModelMStatusZijiziqu != null) {
                    viewModelMStatusZijiziquGet = viewModelMStatusZijiziqu.get();
                }
                boolean viewModelMStatusZijiziquValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusZijiziquGet);
                if((dirtyFlags & 0x604000L) != 0) {
                    if(viewModelMStatusZijiziquValue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                viewModelMStatusZijiziquIconMboundView12AndroidDrawableFaceSwitchOnMboundView12AndroidDrawableFaceSwitchOff = viewModelMStatusZijiziquValue ? getDrawableFromResource(mboundView12, R.drawable.face_switch_on) : getDrawableFromResource(mboundView12, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusTurnTask = viewModel.mStatusTurnTask;
                }
                updateRegistration(15, viewModelMStatusTurnTask);
                if (viewModelMStatusTurnTask != null) {
                    viewModelMStatusTurnTaskGet = viewModelMStatusTurnTask.get();
                }
                boolean viewModelMStatusTurnTaskValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusTurnTaskGet);
                if((dirtyFlags & 0x608000L) != 0) {
                    if(viewModelMStatusTurnTaskValue) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                viewModelMStatusTurnTaskIconMboundView8AndroidDrawableFaceSwitchOnMboundView8AndroidDrawableFaceSwitchOff = viewModelMStatusTurnTaskValue ? getDrawableFromResource(mboundView8, R.drawable.face_switch_on) : getDrawableFromResource(mboundView8, R.drawable.face_switch_off);
            }
            // grabTaskMarketReminder yields a String. A null view model or field leaves it null,
            // and that null is set as the text of mboundView10.
            if ((dirtyFlags & 0x610000L) != 0) {
                if (viewModel != null) {
                    viewModelGrabTaskMarketReminder = viewModel.grabTaskMarketReminder;
                }
                updateRegistration(16, viewModelGrabTaskMarketReminder);
                if (viewModelGrabTaskMarketReminder != null) {
                    viewModelGrabTaskMarketReminderGet = viewModelGrabTaskMarketReminder.get();
                }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusChangeTask = viewModel.mStatusChangeTask;
                }
                updateRegistration(17, viewModelMStatusChangeTask);
                if (viewModelMStatusChangeTask != null) {
                    viewModelMStatusChangeTaskGet = viewModelMStatusChangeTask.get();
                }
                boolean viewModelMStatusChangeTaskValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusChangeTaskGet);
                if((dirtyFlags & 0x620000L) != 0) {
                    if(viewModelMStatusChangeTaskValue) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                viewModelMStatusChangeTaskIconMboundView9AndroidDrawableFaceSwitchOnMboundView9AndroidDrawableFaceSwitchOff = viewModelMStatusChangeTaskValue ? getDrawableFromResource(mboundView9, R.drawable.face_switch_on) : getDrawableFromResource(mboundView9, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x640000L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusUnpaid = viewModel.mStatusUnpaid;
                }
                updateRegistration(18, viewModelMStatusUnpaid);
                if (viewModelMStatusUnpaid != null) {
                    viewModelMStatusUnpaidGet = viewModelMStatusUnpaid.get();
                }
                boolean viewModelMStatusUnpaidValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusUnpaidGet);
                if((dirtyFlags & 0x640000L) != 0) {
                    if(viewModelMStatusUnpaidValue) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                viewModelMStatusUnpaidIconMboundView15AndroidDrawableFaceSwitchOnMboundView15AndroidDrawableFaceSwitchOff = viewModelMStatusUnpaidValue ? getDrawableFromResource(mboundView15, R.drawable.face_switch_on) : getDrawableFromResource(mboundView15, R.drawable.face_switch_off);
            }
            // mStatusGrabTaskMarket feeds two outputs from one unboxed value: the drawable on
            // mboundView11 and the inverted visibility of mboundView10.
            if ((dirtyFlags & 0x680000L) != 0) {
                if (viewModel != null) {
                    viewModelMStatusGrabTaskMarket = viewModel.mStatusGrabTaskMarket;
                }
                updateRegistration(19, viewModelMStatusGrabTaskMarket);
                if (viewModelMStatusGrabTaskMarket != null) {
                    viewModelMStatusGrabTaskMarketGet = viewModelMStatusGrabTaskMarket.get();
                }
                boolean viewModelMStatusGrabTaskMarketValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMStatusGrabTaskMarketGet);
                if((dirtyFlags & 0x680000L) != 0) {
                    if(viewModelMStatusGrabTaskMarketValue) {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                // With a null view model the value is false, so mboundView11 shows face_switch_off
                // and mboundView10 stays VISIBLE.
                viewModelMStatusGrabTaskMarketIconMboundView11AndroidDrawableFaceSwitchOnMboundView11AndroidDrawableFaceSwitchOff = viewModelMStatusGrabTaskMarketValue ? getDrawableFromResource(mboundView11, R.drawable.face_switch_on) : getDrawableFromResource(mboundView11, R.drawable.face_switch_off);
                // the reminder text is hidden while grabbing from the task market is switched on
                viewModelMStatusGrabTaskMarketViewGONEViewVISIBLE = viewModelMStatusGrabTaskMarketValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        // Apply phase. Click commands and the SeekBar listener are replaced only on view-model
        // change or full invalidation, matching the compute block at the top. The third argument
        // is passed as false for every view.
        if ((dirtyFlags & 0x600000L) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelBtnGrabTaskMarketOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelBtnZijiziquOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelBtnNoCallOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelBtnAwsmTaskOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelBtnUnpaidOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelBtnComplaintOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, viewModelBtnClientMsgRemindOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, viewModelBtnCusFilldeOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, viewModelBtnOverSpeedOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView22, viewModelBtnDriverAlarmOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView23, viewModelBtnWXBillPayOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelBtnOrderAlarmOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelBtnNewTaskOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelBtnTurnTaskOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelBtnChangeTaskOnClick, false);
            // Uses the listener instance supplied by the view model, so SeekBar drags go straight
            // to view-model code. A null view model detaches the listener.
            this.seekbarVolume.setOnSeekBarChangeListener(viewModelChangeListener);
        }
        // Guarded by the same mask as the reminder's compute block. The text is refreshed without
        // touching its visibility, which is handled just below.
        if ((dirtyFlags & 0x610000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelGrabTaskMarketReminderGet);
        }
        // Both writes come from the single mStatusGrabTaskMarket value computed above, so the
        // drawable and the reminder visibility always change together.
        if ((dirtyFlags & 0x680000L) != 0) {
            this.mboundView10.setVisibility(viewModelMStatusGrabTaskMarketViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, viewModelMStatusGrabTaskMarketIconMboundView11AndroidDrawableFaceSwitchOnMboundView11AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, viewModelMStatusZijiziquIconMboundView12AndroidDrawableFaceSwitchOnMboundView12AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, viewModelMStatusNoCallIconMboundView13AndroidDrawableFaceSwitchOnMboundView13AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView14, viewModelMStatusAwsmTaskIconMboundView14AndroidDrawableFaceSwitchOnMboundView14AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView15, viewModelMStatusUnpaidIconMboundView15AndroidDrawableFaceSwitchOnMboundView15AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, viewModelMStatusComplaintIconMboundView16AndroidDrawableFaceSwitchOnMboundView16AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView17, viewModelMStatusClientMsgRemindIconMboundView17AndroidDrawableFaceSwitchOnMboundView17AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView18, viewModelMStatusScanQrcIconMboundView18AndroidDrawableFaceSwitchOnMboundView18AndroidDrawableFaceSwitchOff);
        }
        // One computed visibility is written to both layouts, so the two are always shown or
        // hidden as a pair.
        if ((dirtyFlags & 0x602000L) != 0) {
            this.mboundView19.setVisibility(viewModelMVisibleDriverAlarmVisibility);
            this.mboundView21.setVisibility(viewModelMVisibleDriverAlarmVisibility);
        }
        // Same pairing for mboundView2 and mboundView3, driven by voiceVisiable.
        if ((dirtyFlags & 0x600100L) != 0) {
            this.mboundView2.setVisibility(viewModelVoiceVisiableVisibility);
            this.mboundView3.setVisibility(viewModelVoiceVisiableVisibility);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView20, viewModelMStatusOverSpeedIconMboundView20AndroidDrawableFaceSwitchOnMboundView20AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView22, viewModelMStatusDriverIconMboundView22AndroidDrawableFaceSwitchOnMboundView22AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView23, viewModelMStatusWxBillPayIconMboundView23AndroidDrawableFaceSwitchOnMboundView23AndroidDrawableFaceSwitchOff);
        }
        // Writes the Spanned topTips value through TextViewBindingAdapter.setText, which receives
        // whatever was computed for this pass.
        if ((dirtyFlags & 0x600200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTopTipsGet);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelMStatusNewTaskIconMboundView7AndroidDrawableFaceSwitchOnMboundView7AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, viewModelMStatusTurnTaskIconMboundView8AndroidDrawableFaceSwitchOnMboundView8AndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelMStatusChangeTaskIconMboundView9AndroidDrawableFaceSwitchOnMboundView9AndroidDrawableFaceSwitchOff);
        }
        // Runs before the progress update in the same pass, so when both are dirty the SeekBar has
        // its new range before its progress is set.
        if ((dirtyFlags & 0x600002L) != 0) {
            this.seekbarVolume.setMax(viewModelMaxVoiceValue);
        }
        // For example, if maxVoice is 15 and progress is 7, this pass first sets max 15 and then
        // progress 7.
        if ((dirtyFlags & 0x600008L) != 0) {
            // Goes through SeekBarBindingAdapter rather than calling setProgress directly; the
            // value is the unboxed int from the progress block, 0 when null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarVolume, viewModelProgressValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
