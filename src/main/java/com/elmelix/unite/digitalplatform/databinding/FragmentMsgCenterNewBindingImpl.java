/*
 * Binds a message-center layout to a MsgCenterViewModel and a MsgCenterClickListener. Ten
 * observable fields on the view model control the text, visibility, icon and background of four
 * selectable entries, and each entry's views come in pairs: an msgCenter... and a
 * toolbarMsgCenter... icon, plus two badge and two indicator views. Changes reach the views
 * through one long bit word, mDirtyFlags. Setters and field listeners OR bits into it, and
 * executeBindings takes a snapshot, clears it, recomputes values and rewrites only the views whose
 * bits are set. Bits 0x1–0x200 belong to the ten fields in the order of onFieldChange's cases,
 * 0x800 to the click handler, 0x1000 to the view model and 0x2000 to a full pass. Eleven click
 * adapters forward their source id to _internalCallbackOnClick, which picks the handler method.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.elmelix.thirdtaskplatform.widget.banner.Banner;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.generated.callback.OnClickListener;
import com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel;

// 消息中心
public class FragmentMsgCenterNewBindingImpl extends FragmentMsgCenterNewBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts are bound, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that carry no binding expression to fixed slots in the bindings
     * array. The slot count passed to mapBindings (52) must stay one past the highest slot listed
     * here (51).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 34 because slots 0–33 are taken by views that carry binding
        // expressions and are located by mapBindings itself.
        sViewsWithIds.put(R.id.topbar, 34);
        sViewsWithIds.put(R.id.v_placeholder, 35);
        sViewsWithIds.put(R.id.container, 36);
        sViewsWithIds.put(R.id.appbar_layout, 37);
        sViewsWithIds.put(R.id.toolbar, 38);
        sViewsWithIds.put(R.id.v_header_bg, 39);
        sViewsWithIds.put(R.id.rl_banner, 40);
        sViewsWithIds.put(R.id.default_banner, 41);
        sViewsWithIds.put(R.id.platform_banner, 42);
        sViewsWithIds.put(R.id.digitalPlatform_msg_cvHeader, 43);
        sViewsWithIds.put(R.id.msgCenter_tvThirdAppMsg, 44);
        sViewsWithIds.put(R.id.msgCenter_tvSystemMsg, 45);
        sViewsWithIds.put(R.id.msgCenter_tvUserNews, 46);
        sViewsWithIds.put(R.id.msgCenter_tv_annount, 47);
        sViewsWithIds.put(R.id.toolbaropen, 48);
        sViewsWithIds.put(R.id.toolbarclose, 49);
        sViewsWithIds.put(R.id.toolbar_digitalPlatform_msg_cvHeader, 50);
        sViewsWithIds.put(R.id.digitalPlatform_msg_flMsgList, 51);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * The RelativeLayout fields (2, 6, 10, 14, 18, 22, 26, 30) only receive click listeners,
     * attached once on a full pass; no value from the view model is written to them.
     */
    @NonNull
    private final RelativeLayout mboundView10;
    /**
     * Badge view for newsMsgRedVisible, paired with mboundView28; it switches between VISIBLE and
     * GONE, so it frees its space when hidden.
     */
    @NonNull
    private final ImageView mboundView12;
    /**
     * Indicator for userNewsSelected, paired with mboundView29; it switches between VISIBLE and
     * INVISIBLE, so it keeps its layout space when hidden.
     */
    @NonNull
    private final View mboundView13;
    @NonNull
    private final RelativeLayout mboundView14;
    /**
     * Shows unReadAnnountMsgCount as text, and annountMsgRedVisible sets its visibility;
     * mboundView32 gets the same two values.
     */
    @NonNull
    private final TextView mboundView16;
    /**
     * Indicator for annountSelected, paired with mboundView33.
     */
    @NonNull
    private final View mboundView17;
    @NonNull
    private final RelativeLayout mboundView18;
    @NonNull
    private final RelativeLayout mboundView2;
    /**
     * Shows unReadAppMsgCount, and appMsgRedVisible sets its visibility; mboundView4 gets the same
     * two values.
     */
    @NonNull
    private final TextView mboundView20;
    /**
     * Indicator for thirdAppMsgSelected, paired with mboundView5.
     */
    @NonNull
    private final View mboundView21;
    @NonNull
    private final RelativeLayout mboundView22;
    /**
     * Badge view for pdMsgRedVisible, paired with mboundView8.
     */
    @NonNull
    private final ImageView mboundView24;
    /**
     * Indicator for systemMsgSelected, paired with mboundView9.
     */
    @NonNull
    private final View mboundView25;
    @NonNull
    private final RelativeLayout mboundView26;
    @NonNull
    private final ImageView mboundView28;
    @NonNull
    private final View mboundView29;
    @NonNull
    private final RelativeLayout mboundView30;
    @NonNull
    private final TextView mboundView32;
    @NonNull
    private final View mboundView33;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final View mboundView9;
    /**
     * There is one click adapter per source id 1–11. Each calls back into _internalCallbackOnClick
     * with its id, so the id, not the view it sits on, decides which handler method runs.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Walks the inflated root once and collects 52 views into a slot array, then passes that array
     * to the private constructor, which casts each slot to its expected type.
     */
    public FragmentMsgCenterNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Stores the views, clears their lookup tags, attaches this binding to root and creates the
     * click adapters. It ends by requesting the first full binding pass.
     */
    private FragmentMsgCenterNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots used with updateRegistration, matching
        // onFieldChange's cases 0–9. The view arguments must stay in the order
        // FragmentMsgCenterNewBinding's constructor declares them, or the casts will hand the
        // wrong view to a field.
        super(bindingComponent, root, 10
            , (AppBarLayout) bindings[37]
            , (CoordinatorLayout) bindings[36]
            , (ImageView) bindings[41]
            , (CardView) bindings[43]
            , (FrameLayout) bindings[51]
            , (ImageView) bindings[15]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[11]
            , (TextView) bindings[47]
            , (TextView) bindings[45]
            , (TextView) bindings[44]
            , (TextView) bindings[46]
            , (Banner) bindings[42]
            , (RelativeLayout) bindings[40]
            , (Toolbar) bindings[38]
            , (CardView) bindings[50]
            , (ImageView) bindings[31]
            , (ImageView) bindings[23]
            , (ImageView) bindings[19]
            , (ImageView) bindings[27]
            , (LinearLayout) bindings[49]
            , (LinearLayout) bindings[48]
            , (View) bindings[34]
            , (View) bindings[39]
            , (View) bindings[35]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag was only needed to locate this view in the layout; clearing it leaves the view's
        // tag free at run time. Each bound view below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (RelativeLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (RelativeLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (RelativeLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (View) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        // These views are held as fields by the parent class but still receive bound images and
        // backgrounds, so their lookup tags are cleared the same way.
        this.msgCenterAnnount.setTag(null);
        this.msgCenterIvSystemMsg.setTag(null);
        this.msgCenterIvThirdAppMsg.setTag(null);
        this.msgCenterIvUserNews.setTag(null);
        this.toolbarMsgCenterAnnount.setTag(null);
        this.toolbarMsgCenterIvSystemMsg.setTag(null);
        this.toolbarMsgCenterIvThirdAppMsg.setTag(null);
        this.toolbarMsgCenterIvUserNews.setTag(null);
        // Links this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Creation order here is irrelevant; only the id given as the second argument matters when
        // a tap is dispatched.
        mCallback9 = new OnClickListener(this, 9);
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback7 = new OnClickListener(this, 7);
        mCallback11 = new OnClickListener(this, 11);
        mCallback6 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 10);
        mCallback3 = new OnClickListener(this, 3);
        // This must come last because it schedules the first executeBindings, which attaches the
        // adapters created just above. It also overwrites mDirtyFlags' all-ones starting value
        // with exactly 0x2000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write to mDirtyFlags holds this object's lock, so it cannot interleave with the
        // snapshot-and-clear at the start of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Schedules a pass rather than binding immediately; several invalidations before it runs
        // collapse into one pass.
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
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.click == variableId) {
            setClick((MsgCenterClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MsgCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }
    @Override
    public void setClick(@Nullable MsgCenterClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MsgCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Lets observers of this binding object itself learn that the viewModel variable changed,
        // separately from the view rebinding requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnReadAppMsgCount((TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelAnnountMsgRedVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUserNewsSelected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSystemMsgSelected((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelThirdAppMsgSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAnnountSelected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelUnReadAnnountMsgCount((TextObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelAppMsgRedVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelPdMsgRedVisible((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelNewsMsgRedVisible((ObservableBoolean) object, fieldId);
        }
        // Slots outside 0–9 are ignored and cause no rebind.
        return false;
    }
    /**
     * Each handler from here down sets exactly one bit, 1 << localFieldId (slot 0 gives 0x1, slot
     * 9 gives 0x200). It does so only for BR._all, the id sent when the whole value changes; any
     * other property id returns false and triggers nothing.
     */
    private boolean onChangeViewModelUnReadAppMsgCount(TextObservableField ViewModelUnReadAppMsgCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnnountMsgRedVisible(ObservableBoolean ViewModelAnnountMsgRedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserNewsSelected(ObservableBoolean ViewModelUserNewsSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSystemMsgSelected(ObservableBoolean ViewModelSystemMsgSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdAppMsgSelected(ObservableBoolean ViewModelThirdAppMsgSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnnountSelected(ObservableBoolean ViewModelAnnountSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnReadAnnountMsgCount(TextObservableField ViewModelUnReadAnnountMsgCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppMsgRedVisible(ObservableBoolean ViewModelAppMsgRedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, the same bit the 0x3100 read and write masks test for
     * pdMsgRedVisible.
     */
    private boolean onChangeViewModelPdMsgRedVisible(ObservableBoolean ViewModelPdMsgRedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewsMsgRedVisible(ObservableBoolean ViewModelNewsMsgRedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextObservableField viewModelUnReadAppMsgCount = null;
        String viewModelUnReadAppMsgCountGet = null;
        ObservableBoolean viewModelAnnountMsgRedVisible = null;
        boolean viewModelAnnountMsgRedVisibleGet = false;
        int viewModelAnnountMsgRedVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelUserNewsSelected = null;
        boolean viewModelUserNewsSelectedGet = false;
        boolean viewModelUserNewsNotSelected = false;
        int viewModelUserNewsSelectedViewVISIBLEViewINVISIBLE = 0;
        Drawable msgCenterIvUserNewsImage = null;
        Drawable msgCenterIvUserNewsBackground = null;
        Drawable toolbarMsgCenterIvUserNewsImage = null;
        Drawable toolbarMsgCenterIvUserNewsBackground = null;
        ObservableBoolean viewModelSystemMsgSelected = null;
        boolean viewModelSystemMsgSelectedGet = false;
        boolean viewModelSystemMsgNotSelected = false;
        int viewModelSystemMsgSelectedViewVISIBLEViewINVISIBLE = 0;
        Drawable msgCenterIvSystemMsgImage = null;
        Drawable msgCenterIvSystemMsgBackground = null;
        Drawable toolbarMsgCenterIvSystemMsgImage = null;
        Drawable toolbarMsgCenterIvSystemMsgBackground = null;
        ObservableBoolean viewModelThirdAppMsgSelected = null;
        boolean viewModelThirdAppMsgSelectedGet = false;
        boolean viewModelThirdAppMsgNotSelected = false;
        int viewModelThirdAppMsgSelectedViewVISIBLEViewINVISIBLE = 0;
        Drawable msgCenterIvThirdAppMsgImage = null;
        Drawable msgCenterIvThirdAppMsgBackground = null;
        Drawable toolbarMsgCenterIvThirdAppMsgImage = null;
        Drawable toolbarMsgCenterIvThirdAppMsgBackground = null;
        ObservableBoolean viewModelAnnountSelected = null;
        boolean viewModelAnnountSelectedGet = false;
        boolean viewModelAnnountNotSelected = false;
        int viewModelAnnountSelectedViewVISIBLEViewINVISIBLE = 0;
        Drawable msgCenterAnnountImage = null;
        Drawable msgCenterAnnountBackground = null;
        Drawable toolbarMsgCenterAnnountImage = null;
        Drawable toolbarMsgCenterAnnountBackground = null;
        TextObservableField viewModelUnReadAnnountMsgCount = null;
        String viewModelUnReadAnnountMsgCountGet = null;
        ObservableBoolean viewModelAppMsgRedVisible = null;
        boolean viewModelAppMsgRedVisibleGet = false;
        int viewModelAppMsgRedVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelPdMsgRedVisible = null;
        boolean viewModelPdMsgRedVisibleGet = false;
        int viewModelPdMsgRedVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelNewsMsgRedVisible = null;
        boolean viewModelNewsMsgRedVisibleGet = false;
        int viewModelNewsMsgRedVisibleViewVISIBLEViewGONE = 0;
        // The view model is read once, so every block in this pass works against the same instance
        // even if setViewModel is called meanwhile.
        MsgCenterViewModel viewModel = mViewModel;

        // 0x33ff is the ten field bits plus 0x1000 and 0x2000. A pass caused only by 0x800 skips
        // every read here, and since no write block tests 0x800, it changes no view.
        if ((dirtyFlags & 0x33ffL) != 0) {


            // Each per-field mask is 0x3000 plus that field's own bit. For example, after
            // unReadAppMsgCount fires, the flags are 0x1 and 0x1 & 0x3001 is nonzero. Only this
            // read block and the matching text write further down run; every other block sees
            // zero.
            if ((dirtyFlags & 0x3001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unReadAppMsgCount
                    viewModelUnReadAppMsgCount = viewModel.unReadAppMsgCount;
                }
                // Points slot 0 at the current field so its next change comes back through
                // onFieldChange case 0. With no view model the field is null, and the slot's
                // earlier listener is dropped.
                updateRegistration(0, viewModelUnReadAppMsgCount);


                // A missing field leaves the text null, and that null is what both count views
                // receive.
                if (viewModelUnReadAppMsgCount != null) {
                    // read viewModel.unReadAppMsgCount.get()
                    viewModelUnReadAppMsgCountGet = viewModelUnReadAppMsgCount.get();
                }
            }
            // annountMsgRedVisible maps true to VISIBLE and false to GONE, and a missing field
            // reads as false. Example: with the view model set and the flag false, both
            // announcement count views become GONE.
            if ((dirtyFlags & 0x3002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.annountMsgRedVisible
                    viewModelAnnountMsgRedVisible = viewModel.annountMsgRedVisible;
                }
                updateRegistration(1, viewModelAnnountMsgRedVisible);


                if (viewModelAnnountMsgRedVisible != null) {
                    // read viewModel.annountMsgRedVisible.get()
                    viewModelAnnountMsgRedVisibleGet = viewModelAnnountMsgRedVisible.get();
                }
                // These ORs go only into the local copy and record which side of the ternary below
                // is taken; mDirtyFlags itself is untouched, and the same holds in every block
                // below.
                if((dirtyFlags & 0x3002L) != 0) {
                    if(viewModelAnnountMsgRedVisibleGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read viewModel.annountMsgRedVisible.get() ? View.VISIBLE : View.GONE
                    viewModelAnnountMsgRedVisibleViewVISIBLEViewGONE = ((viewModelAnnountMsgRedVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // userNewsSelected drives three results: the indicator visibility, the background of
            // both icons (shape_msg_center_selected or shape_msg_center_unselected), and the image
            // of both icons. Example with the flag true: indicator VISIBLE, selected background
            // and, through the negation below, the usernews_unselected image. With the flag false
            // or absent: INVISIBLE, unselected background and the usernews_selected image.
            if ((dirtyFlags & 0x3004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userNewsSelected
                    viewModelUserNewsSelected = viewModel.userNewsSelected;
                }
                updateRegistration(2, viewModelUserNewsSelected);


                if (viewModelUserNewsSelected != null) {
                    // read viewModel.userNewsSelected.get()
                    viewModelUserNewsSelectedGet = viewModelUserNewsSelected.get();
                }
                if((dirtyFlags & 0x3004L) != 0) {
                    if(viewModelUserNewsSelectedGet) {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x80000000000000L;
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x40000000000000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                }


                    // read viewModel.userNewsSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    toolbarMsgCenterIvUserNewsBackground = viewModelUserNewsSelectedGet ? getDrawableFromResource(toolbarMsgCenterIvUserNews, R.drawable.shape_msg_center_selected) : getDrawableFromResource(toolbarMsgCenterIvUserNews, R.drawable.shape_msg_center_unselected);
                    // read !viewModel.userNewsSelected.get()
                    viewModelUserNewsNotSelected = !viewModelUserNewsSelectedGet;
                    // read viewModel.userNewsSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    msgCenterIvUserNewsBackground = viewModelUserNewsSelectedGet ? getDrawableFromResource(msgCenterIvUserNews, R.drawable.shape_msg_center_selected) : getDrawableFromResource(msgCenterIvUserNews, R.drawable.shape_msg_center_unselected);
                    // read viewModel.userNewsSelected.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelUserNewsSelectedViewVISIBLEViewINVISIBLE = ((viewModelUserNewsSelectedGet) ? (View.VISIBLE) : (View.INVISIBLE));
                // The image ternary tests the negated flag, so its first branch applies when the
                // entry is not selected.
                if((dirtyFlags & 0x3004L) != 0) {
                    if(viewModelUserNewsNotSelected) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read !viewModel.userNewsSelected.get() ? @drawable/usernews_selected : @drawable/usernews_unselected
                    toolbarMsgCenterIvUserNewsImage = viewModelUserNewsNotSelected ? getDrawableFromResource(toolbarMsgCenterIvUserNews, R.drawable.usernews_selected) : getDrawableFromResource(toolbarMsgCenterIvUserNews, R.drawable.usernews_unselected);
                    // read !viewModel.userNewsSelected.get() ? @drawable/usernews_selected : @drawable/usernews_unselected
                    msgCenterIvUserNewsImage = viewModelUserNewsNotSelected ? getDrawableFromResource(msgCenterIvUserNews, R.drawable.usernews_selected) : getDrawableFromResource(msgCenterIvUserNews, R.drawable.usernews_unselected);
            }
            // Same three results as the userNews block, here for systemMsgSelected in slot 3, with
            // the sysmsg drawables for the image.
            if ((dirtyFlags & 0x3008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.systemMsgSelected
                    viewModelSystemMsgSelected = viewModel.systemMsgSelected;
                }
                updateRegistration(3, viewModelSystemMsgSelected);


                if (viewModelSystemMsgSelected != null) {
                    // read viewModel.systemMsgSelected.get()
                    viewModelSystemMsgSelectedGet = viewModelSystemMsgSelected.get();
                }
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelSystemMsgSelectedGet) {
                            dirtyFlags |= 0x200000000000L;
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags |= 0x4000000000000L;
                    }
                }


                    // read viewModel.systemMsgSelected.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelSystemMsgSelectedViewVISIBLEViewINVISIBLE = ((viewModelSystemMsgSelectedGet) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read viewModel.systemMsgSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    msgCenterIvSystemMsgBackground = viewModelSystemMsgSelectedGet ? getDrawableFromResource(msgCenterIvSystemMsg, R.drawable.shape_msg_center_selected) : getDrawableFromResource(msgCenterIvSystemMsg, R.drawable.shape_msg_center_unselected);
                    // read viewModel.systemMsgSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    toolbarMsgCenterIvSystemMsgBackground = viewModelSystemMsgSelectedGet ? getDrawableFromResource(toolbarMsgCenterIvSystemMsg, R.drawable.shape_msg_center_selected) : getDrawableFromResource(toolbarMsgCenterIvSystemMsg, R.drawable.shape_msg_center_unselected);
                    // read !viewModel.systemMsgSelected.get()
                    viewModelSystemMsgNotSelected = !viewModelSystemMsgSelectedGet;
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelSystemMsgNotSelected) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }


                    // read !viewModel.systemMsgSelected.get() ? @drawable/sysmsg_selected : @drawable/sysmsg_unselected
                    toolbarMsgCenterIvSystemMsgImage = viewModelSystemMsgNotSelected ? getDrawableFromResource(toolbarMsgCenterIvSystemMsg, R.drawable.sysmsg_selected) : getDrawableFromResource(toolbarMsgCenterIvSystemMsg, R.drawable.sysmsg_unselected);
                    // read !viewModel.systemMsgSelected.get() ? @drawable/sysmsg_selected : @drawable/sysmsg_unselected
                    msgCenterIvSystemMsgImage = viewModelSystemMsgNotSelected ? getDrawableFromResource(msgCenterIvSystemMsg, R.drawable.sysmsg_selected) : getDrawableFromResource(msgCenterIvSystemMsg, R.drawable.sysmsg_unselected);
            }
            // Same pattern for thirdAppMsgSelected in slot 4, with the appmsg drawables; its
            // results go to mboundView5, mboundView21 and both thirdAppMsg icons.
            if ((dirtyFlags & 0x3010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.thirdAppMsgSelected
                    viewModelThirdAppMsgSelected = viewModel.thirdAppMsgSelected;
                }
                updateRegistration(4, viewModelThirdAppMsgSelected);


                if (viewModelThirdAppMsgSelected != null) {
                    // read viewModel.thirdAppMsgSelected.get()
                    viewModelThirdAppMsgSelectedGet = viewModelThirdAppMsgSelected.get();
                }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelThirdAppMsgSelectedGet) {
                            dirtyFlags |= 0x2000000000000L;
                            dirtyFlags |= 0x20000000000000L;
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x10000000000000L;
                            dirtyFlags |= 0x400000000000000L;
                    }
                }


                    // read !viewModel.thirdAppMsgSelected.get()
                    viewModelThirdAppMsgNotSelected = !viewModelThirdAppMsgSelectedGet;
                    // read viewModel.thirdAppMsgSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    toolbarMsgCenterIvThirdAppMsgBackground = viewModelThirdAppMsgSelectedGet ? getDrawableFromResource(toolbarMsgCenterIvThirdAppMsg, R.drawable.shape_msg_center_selected) : getDrawableFromResource(toolbarMsgCenterIvThirdAppMsg, R.drawable.shape_msg_center_unselected);
                    // read viewModel.thirdAppMsgSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    msgCenterIvThirdAppMsgBackground = viewModelThirdAppMsgSelectedGet ? getDrawableFromResource(msgCenterIvThirdAppMsg, R.drawable.shape_msg_center_selected) : getDrawableFromResource(msgCenterIvThirdAppMsg, R.drawable.shape_msg_center_unselected);
                    // read viewModel.thirdAppMsgSelected.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelThirdAppMsgSelectedViewVISIBLEViewINVISIBLE = ((viewModelThirdAppMsgSelectedGet) ? (View.VISIBLE) : (View.INVISIBLE));
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelThirdAppMsgNotSelected) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read !viewModel.thirdAppMsgSelected.get() ? @drawable/appmsg_selected : @drawable/appmsg_unselected
                    msgCenterIvThirdAppMsgImage = viewModelThirdAppMsgNotSelected ? getDrawableFromResource(msgCenterIvThirdAppMsg, R.drawable.appmsg_selected) : getDrawableFromResource(msgCenterIvThirdAppMsg, R.drawable.appmsg_unselected);
                    // read !viewModel.thirdAppMsgSelected.get() ? @drawable/appmsg_selected : @drawable/appmsg_unselected
                    toolbarMsgCenterIvThirdAppMsgImage = viewModelThirdAppMsgNotSelected ? getDrawableFromResource(toolbarMsgCenterIvThirdAppMsg, R.drawable.appmsg_selected) : getDrawableFromResource(toolbarMsgCenterIvThirdAppMsg, R.drawable.appmsg_unselected);
            }
            // Same pattern for annountSelected in slot 5, with the announce drawables; its results
            // go to mboundView17, mboundView33 and both announcement icons.
            if ((dirtyFlags & 0x3020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.annountSelected
                    viewModelAnnountSelected = viewModel.annountSelected;
                }
                updateRegistration(5, viewModelAnnountSelected);


                if (viewModelAnnountSelected != null) {
                    // read viewModel.annountSelected.get()
                    viewModelAnnountSelectedGet = viewModelAnnountSelected.get();
                }
                if((dirtyFlags & 0x3020L) != 0) {
                    if(viewModelAnnountSelectedGet) {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read !viewModel.annountSelected.get()
                    viewModelAnnountNotSelected = !viewModelAnnountSelectedGet;
                    // read viewModel.annountSelected.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelAnnountSelectedViewVISIBLEViewINVISIBLE = ((viewModelAnnountSelectedGet) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read viewModel.annountSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    msgCenterAnnountBackground = viewModelAnnountSelectedGet ? getDrawableFromResource(msgCenterAnnount, R.drawable.shape_msg_center_selected) : getDrawableFromResource(msgCenterAnnount, R.drawable.shape_msg_center_unselected);
                    // read viewModel.annountSelected.get() ? @drawable/shape_msg_center_selected : @drawable/shape_msg_center_unselected
                    toolbarMsgCenterAnnountBackground = viewModelAnnountSelectedGet ? getDrawableFromResource(toolbarMsgCenterAnnount, R.drawable.shape_msg_center_selected) : getDrawableFromResource(toolbarMsgCenterAnnount, R.drawable.shape_msg_center_unselected);
                if((dirtyFlags & 0x3020L) != 0) {
                    if(viewModelAnnountNotSelected) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read !viewModel.annountSelected.get() ? @drawable/announce_selected : @drawable/announce_unselected
                    toolbarMsgCenterAnnountImage = viewModelAnnountNotSelected ? getDrawableFromResource(toolbarMsgCenterAnnount, R.drawable.announce_selected) : getDrawableFromResource(toolbarMsgCenterAnnount, R.drawable.announce_unselected);
                    // read !viewModel.annountSelected.get() ? @drawable/announce_selected : @drawable/announce_unselected
                    msgCenterAnnountImage = viewModelAnnountNotSelected ? getDrawableFromResource(msgCenterAnnount, R.drawable.announce_selected) : getDrawableFromResource(msgCenterAnnount, R.drawable.announce_unselected);
            }
            // Slot 6 supplies only text; it does not touch visibility, which comes from
            // annountMsgRedVisible in slot 1.
            if ((dirtyFlags & 0x3040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unReadAnnountMsgCount
                    viewModelUnReadAnnountMsgCount = viewModel.unReadAnnountMsgCount;
                }
                updateRegistration(6, viewModelUnReadAnnountMsgCount);


                if (viewModelUnReadAnnountMsgCount != null) {
                    // read viewModel.unReadAnnountMsgCount.get()
                    viewModelUnReadAnnountMsgCountGet = viewModelUnReadAnnountMsgCount.get();
                }
            }
            // appMsgRedVisible in slot 7 maps true to VISIBLE and false to GONE. It is applied to
            // the same two views that show unReadAppMsgCount, so count and visibility are
            // refreshed by separate bits.
            if ((dirtyFlags & 0x3080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.appMsgRedVisible
                    viewModelAppMsgRedVisible = viewModel.appMsgRedVisible;
                }
                updateRegistration(7, viewModelAppMsgRedVisible);


                if (viewModelAppMsgRedVisible != null) {
                    // read viewModel.appMsgRedVisible.get()
                    viewModelAppMsgRedVisibleGet = viewModelAppMsgRedVisible.get();
                }
                if((dirtyFlags & 0x3080L) != 0) {
                    if(viewModelAppMsgRedVisibleGet) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                    // read viewModel.appMsgRedVisible.get() ? View.VISIBLE : View.GONE
                    viewModelAppMsgRedVisibleViewVISIBLEViewGONE = ((viewModelAppMsgRedVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // pdMsgRedVisible in slot 8 drives only the visibility of mboundView8 and
            // mboundView24, with false or a missing field meaning GONE.
            if ((dirtyFlags & 0x3100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pdMsgRedVisible
                    viewModelPdMsgRedVisible = viewModel.pdMsgRedVisible;
                }
                updateRegistration(8, viewModelPdMsgRedVisible);


                if (viewModelPdMsgRedVisible != null) {
                    // read viewModel.pdMsgRedVisible.get()
                    viewModelPdMsgRedVisibleGet = viewModelPdMsgRedVisible.get();
                }
                if((dirtyFlags & 0x3100L) != 0) {
                    if(viewModelPdMsgRedVisibleGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.pdMsgRedVisible.get() ? View.VISIBLE : View.GONE
                    viewModelPdMsgRedVisibleViewVISIBLEViewGONE = ((viewModelPdMsgRedVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // newsMsgRedVisible in slot 9 drives only the visibility of mboundView12 and
            // mboundView28.
            if ((dirtyFlags & 0x3200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newsMsgRedVisible
                    viewModelNewsMsgRedVisible = viewModel.newsMsgRedVisible;
                }
                updateRegistration(9, viewModelNewsMsgRedVisible);


                if (viewModelNewsMsgRedVisible != null) {
                    // read viewModel.newsMsgRedVisible.get()
                    viewModelNewsMsgRedVisibleGet = viewModelNewsMsgRedVisible.get();
                }
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelNewsMsgRedVisibleGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read viewModel.newsMsgRedVisible.get() ? View.VISIBLE : View.GONE
                    viewModelNewsMsgRedVisibleViewVISIBLEViewGONE = ((viewModelNewsMsgRedVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are attached only on a full pass, after the constructor or invalidateAll;
        // passes caused by setViewModel or a field change leave them in place. Handler mapping by
        // id: 1 and 8 go to appMsgClick; 2, 3 and 9 to systemNotifyClick; 4, 5 and 10 to
        // userNewsClick; 6, 7 and 11 to annountClick.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView14.setOnClickListener(mCallback6);
            this.mboundView18.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView22.setOnClickListener(mCallback9);
            this.mboundView26.setOnClickListener(mCallback10);
            this.mboundView30.setOnClickListener(mCallback11);
            this.mboundView6.setOnClickListener(mCallback2);
            this.msgCenterAnnount.setOnClickListener(mCallback7);
            this.msgCenterIvSystemMsg.setOnClickListener(mCallback3);
            this.msgCenterIvUserNews.setOnClickListener(mCallback5);
        }
        // From here each block writes a computed value to both views of a pair. Block order
        // differs from the read phase, which is harmless because every value is already computed.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.mboundView12.setVisibility(viewModelNewsMsgRedVisibleViewVISIBLEViewGONE);
            this.mboundView28.setVisibility(viewModelNewsMsgRedVisibleViewVISIBLEViewGONE);
        }
        // Image and background are set separately on each copy of the userNews icon, so both
        // copies always show the same selection state after a pass.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.mboundView13.setVisibility(viewModelUserNewsSelectedViewVISIBLEViewINVISIBLE);
            this.mboundView29.setVisibility(viewModelUserNewsSelectedViewVISIBLEViewINVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.msgCenterIvUserNews, msgCenterIvUserNewsImage);
            ViewBindingAdapter.setBackground(this.msgCenterIvUserNews, msgCenterIvUserNewsBackground);
            ImageViewBindingAdapter.setImageDrawable(this.toolbarMsgCenterIvUserNews, toolbarMsgCenterIvUserNewsImage);
            ViewBindingAdapter.setBackground(this.toolbarMsgCenterIvUserNews, toolbarMsgCenterIvUserNewsBackground);
        }
        // The announcement count goes to both text views. The text adapter leaves a view alone
        // when its text is unchanged.
        if ((dirtyFlags & 0x3040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView16, viewModelUnReadAnnountMsgCountGet);
            TextViewBindingAdapter.setText(this.mboundView32, viewModelUnReadAnnountMsgCountGet);
        }
        // These two views get text from bit 0x40 and visibility from bit 0x2, so either can change
        // without the other being rewritten.
        if ((dirtyFlags & 0x3002L) != 0) {

            this.mboundView16.setVisibility(viewModelAnnountMsgRedVisibleViewVISIBLEViewGONE);
            this.mboundView32.setVisibility(viewModelAnnountMsgRedVisibleViewVISIBLEViewGONE);
        }
        // Indicator visibility plus image and background of both announcement icons, all from
        // annountSelected.
        if ((dirtyFlags & 0x3020L) != 0) {

            this.mboundView17.setVisibility(viewModelAnnountSelectedViewVISIBLEViewINVISIBLE);
            this.mboundView33.setVisibility(viewModelAnnountSelectedViewVISIBLEViewINVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.msgCenterAnnount, msgCenterAnnountImage);
            ViewBindingAdapter.setBackground(this.msgCenterAnnount, msgCenterAnnountBackground);
            ImageViewBindingAdapter.setImageDrawable(this.toolbarMsgCenterAnnount, toolbarMsgCenterAnnountImage);
            ViewBindingAdapter.setBackground(this.toolbarMsgCenterAnnount, toolbarMsgCenterAnnountBackground);
        }
        // App-message count text for mboundView20 and mboundView4; their visibility is handled
        // separately under 0x3080.
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView20, viewModelUnReadAppMsgCountGet);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelUnReadAppMsgCountGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.mboundView20.setVisibility(viewModelAppMsgRedVisibleViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelAppMsgRedVisibleViewVISIBLEViewGONE);
        }
        // The thirdAppMsg indicator pair and both thirdAppMsg icons take the values computed under
        // 0x3010.
        if ((dirtyFlags & 0x3010L) != 0) {

            this.mboundView21.setVisibility(viewModelThirdAppMsgSelectedViewVISIBLEViewINVISIBLE);
            this.mboundView5.setVisibility(viewModelThirdAppMsgSelectedViewVISIBLEViewINVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.msgCenterIvThirdAppMsg, msgCenterIvThirdAppMsgImage);
            ViewBindingAdapter.setBackground(this.msgCenterIvThirdAppMsg, msgCenterIvThirdAppMsgBackground);
            ImageViewBindingAdapter.setImageDrawable(this.toolbarMsgCenterIvThirdAppMsg, toolbarMsgCenterIvThirdAppMsgImage);
            ViewBindingAdapter.setBackground(this.toolbarMsgCenterIvThirdAppMsg, toolbarMsgCenterIvThirdAppMsgBackground);
        }
        // pdMsgRedVisible shows or hides mboundView24 and mboundView8 together.
        if ((dirtyFlags & 0x3100L) != 0) {

            this.mboundView24.setVisibility(viewModelPdMsgRedVisibleViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelPdMsgRedVisibleViewVISIBLEViewGONE);
        }
        // The systemMsg indicator pair and both systemMsg icons take the values computed under
        // 0x3008.
        if ((dirtyFlags & 0x3008L) != 0) {

            this.mboundView25.setVisibility(viewModelSystemMsgSelectedViewVISIBLEViewINVISIBLE);
            this.mboundView9.setVisibility(viewModelSystemMsgSelectedViewVISIBLEViewINVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.msgCenterIvSystemMsg, msgCenterIvSystemMsgImage);
            ViewBindingAdapter.setBackground(this.msgCenterIvSystemMsg, msgCenterIvSystemMsgBackground);
            ImageViewBindingAdapter.setImageDrawable(this.toolbarMsgCenterIvSystemMsg, toolbarMsgCenterIvSystemMsgImage);
            ViewBindingAdapter.setBackground(this.toolbarMsgCenterIvSystemMsg, toolbarMsgCenterIvSystemMsgBackground);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read once, at tap time, so a handler set after binding is used without a
        // rebind. A null handler turns every tap into a no-op.
        MsgCenterClickListener click = mClick;

            // sourceId is the second constructor argument of the adapter that fired. Example: a
            // tap on mboundView10 arrives with 4 and calls userNewsClick.
            switch(sourceId) {
                case 1:
                    {
                        // read click != null
                        if (click != null) {
                            // Ids 1 and 8 both lead to appMsgClick; they are attached to
                            // mboundView2 and mboundView18.
                            click.appMsgClick();
                        }
                        break;
                    }
                case 2:
                    {
                        // read click != null
                        if (click != null) {
                            // Ids 2, 3 and 9 all lead to systemNotifyClick; they are attached to
                            // mboundView6, msgCenterIvSystemMsg and mboundView22.
                            click.systemNotifyClick();
                        }
                        break;
                    }
                case 3:
                    {
                        // read click != null
                        if (click != null) {
                            click.systemNotifyClick();
                        }
                        break;
                    }
                case 4:
                    {
                        // read click != null
                        if (click != null) {
                            // Ids 4, 5 and 10 all lead to userNewsClick; they are attached to
                            // mboundView10, msgCenterIvUserNews and mboundView26.
                            click.userNewsClick();
                        }
                        break;
                    }
                case 5:
                    {
                        // read click != null
                        if (click != null) {
                            click.userNewsClick();
                        }
                        break;
                    }
                case 6:
                    {
                        // read click != null
                        if (click != null) {
                            // Ids 6, 7 and 11 all lead to annountClick; they are attached to
                            // mboundView14, msgCenterAnnount and mboundView30.
                            click.annountClick();
                        }
                        break;
                    }
                case 7:
                    {
                        // read click != null
                        if (click != null) {
                            click.annountClick();
                        }
                        break;
                    }
                case 8:
                    {
                        // read click != null
                        if (click != null) {
                            click.appMsgClick();
                        }
                        break;
                    }
                case 9:
                    {
                        // read click != null
                        if (click != null) {
                            click.systemNotifyClick();
                        }
                        break;
                    }
                case 10:
                    {
                        // read click != null
                        if (click != null) {
                            click.userNewsClick();
                        }
                        break;
                    }
                case 11:
                    {
                        // read click != null
                        if (click != null) {
                            click.annountClick();
                        }
                        break;
                    }
                // An id outside 1–11 matches no adapter created here and is ignored.
                default:
                    {
                        break;
                    }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
