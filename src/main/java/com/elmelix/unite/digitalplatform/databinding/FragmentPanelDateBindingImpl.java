/*
 * Keeps a panel layout in step with a PanelDateViewModel. Its ObservableBoolean fields show or
 * hide rows and counters, its TextObservableField values fill TextViews, and seven click commands
 * are attached to clickable rows. setViewModel and the observable callbacks routed through
 * onFieldChange do not touch views: they only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. Bits 0–20 belong to the 21 observed fields, bit 21 to the view model and bit 22 to a full
 * invalidation, and every refresh test includes bits 21 and 22. Every read and write of
 * mDirtyFlags after construction happens under the instance lock.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Concrete binding for the panel layout. The base class holds the public view fields
 * (fragmentPanelDataRv, rlPickNum, tvGetNum and others) and mViewModel. This class keeps the
 * remaining bound views privately and does all the dirty tracking and refresh work.
 */
public class FragmentPanelDateBindingImpl extends FragmentPanelDateBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry no binding expression but must still be reachable, keyed by view id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is placed at its fixed slot (29–36) in the bindings array, and the private
        // constructor hands those slots to the base class. Changing a slot number here without
        // changing the matching cast there would give the base class the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_search, 29);
        sViewsWithIds.put(R.id.iv_search, 30);
        sViewsWithIds.put(R.id.v_pick_blank, 31);
        sViewsWithIds.put(R.id.v_delivery_blank, 32);
        sViewsWithIds.put(R.id.ll_data_statis, 33);
        sViewsWithIds.put(R.id.txt_unpay, 34);
        sViewsWithIds.put(R.id.iv_unpay, 35);
        sViewsWithIds.put(R.id.txt_wait, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Row that runs searchClickCommand when clicked; it has no visibility or text binding.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Shown only while pickUnpayPlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shown only while sendPlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Shown only while sendOvertimePlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Shown only while sendPayNumPlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Row with two separate bindings: minePayClickCommand for clicks, and visibility from
     * minePayShow.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    /**
     * Section shown only while thirdPartyShow is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    /**
     * Row that runs fcBoxClickCommand when clicked.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView22;
    /**
     * Shown only while digitalFcboxPlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Row that runs cvStoreClickCommand when clicked.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView25;
    /**
     * Shown only while digitalConveniencePlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView27;
    /**
     * Shown only while waitShow is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView28;
    /**
     * Inverse of the recycler view: visible while recentlyUsedData is false and gone while it is
     * true.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shown only while takePlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shown only while pickOvertimePlus is true.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Row that runs unPayClickCommand when clicked.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView9;

    /**
     * mapBindings walks the root's view tree and fills a 37-slot array (indices 0–36). It finds
     * views by their layout tags or by the id table above, and the private constructor then
     * unpacks that array.
     */
    public FragmentPanelDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled bindings array, casts each slot to its view type and stores it. A slot
     * holding a different view type fails at its cast with ClassCastException.
     */
    private FragmentPanelDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 passed here is the number of observable slots, matching the local field ids 0–20
        // used by updateRegistration and onFieldChange. The twenty views after it become the base
        // class's public fields; slots 29–36 among them come from the id table.
        super(bindingComponent, root, 21
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[31]
            );
        // Each view found through a binding tag has its tag cleared once it is stored, so the tag
        // no longer carries the binding marker. The views taken by id (slots 29–36) are not
        // cleared here.
        this.fragmentPanelDataRv.setTag(null);
        // The root layout gets no binding of its own; it is only stored and has its tag cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.RelativeLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.RelativeLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        // These base-class views also receive bindings in executeBindings, so their tags are
        // cleared the same way as the private ones.
        this.rlDeliveryNum.setTag(null);
        this.rlPickNum.setTag(null);
        this.tvDigitalConvenience.setTag(null);
        this.tvDigitalFcbox.setTag(null);
        this.tvGetNum.setTag(null);
        this.tvGiveNum.setTag(null);
        this.tvPickOvertime.setTag(null);
        this.tvPickUnpay.setTag(null);
        this.tvSendNumOvertime.setTag(null);
        this.tvSendPayNum.setTag(null);
        this.txtUnpayMoney.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind. Until executeBindings runs, no view
        // shows view-model data.
        invalidateAll();
    }

    /**
     * Requests a full refresh by setting only bit 22 (0x400000).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any other pending bits. Nothing is
                // lost, because every test in executeBindings includes bit 22, so all views are
                // refreshed anyway.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * Reports whether a refresh is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mDirtyFlags counts as pending. executeBindings sets the field back to 0
            // at its start, so this turns false as soon as a refresh begins, not when it finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id; the return value tells the caller whether the id belongs to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted here. A non-null value of another type fails at the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelDateViewModel) variable);
        }
        else {
            // Any other id leaves all state untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model. Null is allowed: the next pass then hides every row bound to a
     * flag, shows mboundView3, clears the bound texts and passes null commands.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelDateViewModel ViewModel) {
        // The field is written before the lock is taken; executeBindings reads it once into a
        // local, so one pass never mixes two models.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 21 (0x200000). Since every refresh test includes this bit, the next pass
            // re-reads all 21 observables and all seven commands from the new model.
            mDirtyFlags |= 0x200000L;
        }
        // Notifies listeners of this binding's own viewModel property, then schedules the refresh
        // that applies the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration(localFieldId, ...) reports a
     * change. Each id n maps to the handler that sets dirty bit n; for example, id 13 (takeNum)
     * sets 0x2000. A true return asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast in each case matches the type registered under that id in executeBindings:
        // ObservableBoolean for flags, TextObservableField for texts.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWaitShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTakeNumOvertime((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelPickOvertimePlus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelRecentlyUsedData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMinePayShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelDigitalConveniencePlus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSendNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelSendOvertimePlus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelSendPayNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelThirdPartyBld((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 10 :
                return onChangeViewModelSendPayNumPlus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelTakePlus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelTakeUnpayNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 13 :
                return onChangeViewModelTakeNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 14 :
                return onChangeViewModelSendNumOvertime((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 15 :
                return onChangeViewModelThirdPartyFcg((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 16 :
                return onChangeViewModelDigitalFcboxPlus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelPickUnpayPlus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelThirdPartyShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelMinePayMoney((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 20 :
                return onChangeViewModelSendPlus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Ids outside 0–20 are never registered by this class, so they report no change.
        return false;
    }
    /**
     * Local id 0, bit 0x1. Only a whole-object change (BR._all), which is how
     * ObservableBoolean.set reports, marks waitShow dirty.
     */
    private boolean onChangeViewModelWaitShow(androidx.databinding.ObservableBoolean ViewModelWaitShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that a rebind is needed.
            return true;
        }
        // Any other fieldId is ignored: no bit is set and no rebind follows.
        return false;
    }
    /**
     * Local id 1, bit 0x2; like every handler below, only BR._all counts.
     */
    private boolean onChangeViewModelTakeNumOvertime(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTakeNumOvertime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, bit 0x4, which drives mboundView8's visibility.
     */
    private boolean onChangeViewModelPickOvertimePlus(androidx.databinding.ObservableBoolean ViewModelPickOvertimePlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8, which drives both the recycler view and mboundView3.
     */
    private boolean onChangeViewModelRecentlyUsedData(androidx.databinding.ObservableBoolean ViewModelRecentlyUsedData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10, which drives mboundView19's visibility.
     */
    private boolean onChangeViewModelMinePayShow(androidx.databinding.ObservableBoolean ViewModelMinePayShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, bit 0x20, which drives mboundView27's visibility.
     */
    private boolean onChangeViewModelDigitalConveniencePlus(androidx.databinding.ObservableBoolean ViewModelDigitalConveniencePlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, bit 0x40, which drives the text of tvGiveNum.
     */
    private boolean onChangeViewModelSendNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSendNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, bit 0x80, which drives mboundView16's visibility.
     */
    private boolean onChangeViewModelSendOvertimePlus(androidx.databinding.ObservableBoolean ViewModelSendOvertimePlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8, bit 0x100, which drives the text of tvSendPayNum.
     */
    private boolean onChangeViewModelSendPayNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSendPayNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9, bit 0x200, which drives the text of tvDigitalConvenience.
     */
    private boolean onChangeViewModelThirdPartyBld(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelThirdPartyBld, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10, bit 0x400, which drives mboundView18's visibility.
     */
    private boolean onChangeViewModelSendPayNumPlus(androidx.databinding.ObservableBoolean ViewModelSendPayNumPlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11, bit 0x800, which drives mboundView6's visibility.
     */
    private boolean onChangeViewModelTakePlus(androidx.databinding.ObservableBoolean ViewModelTakePlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12, bit 0x1000, which drives the text of tvPickUnpay.
     */
    private boolean onChangeViewModelTakeUnpayNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTakeUnpayNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13, bit 0x2000, which drives the text of tvGetNum.
     */
    private boolean onChangeViewModelTakeNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTakeNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14, bit 0x4000, which drives the text of tvSendNumOvertime.
     */
    private boolean onChangeViewModelSendNumOvertime(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSendNumOvertime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15, bit 0x8000, which drives the text of tvDigitalFcbox.
     */
    private boolean onChangeViewModelThirdPartyFcg(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelThirdPartyFcg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16, bit 0x10000, which drives mboundView24's visibility.
     */
    private boolean onChangeViewModelDigitalFcboxPlus(androidx.databinding.ObservableBoolean ViewModelDigitalFcboxPlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17, bit 0x20000, which drives mboundView11's visibility.
     */
    private boolean onChangeViewModelPickUnpayPlus(androidx.databinding.ObservableBoolean ViewModelPickUnpayPlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18, bit 0x40000, which drives mboundView21's visibility.
     */
    private boolean onChangeViewModelThirdPartyShow(androidx.databinding.ObservableBoolean ViewModelThirdPartyShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19, bit 0x80000, which drives the text of txtUnpayMoney.
     */
    private boolean onChangeViewModelMinePayMoney(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelMinePayMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20, bit 0x100000, which drives mboundView14's visibility.
     */
    private boolean onChangeViewModelSendPlus(androidx.databinding.ObservableBoolean ViewModelSendPlus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, for each field whose bit or bit 21/22 is set, it reads the
     * field, re-registers it, reads its value and derives any visibility. Then it applies values
     * only to views whose masks match. Example: takeNum changes, so onFieldChange(13) leaves
     * 0x2000. Here dirtyFlags is 0x2000, only masks that contain 0x2000 pass, and tvGetNum alone
     * gets new text.
     */
    @Override
    protected void executeBindings() {
        // Each local starts at a fallback (null, false or 0) that stays whenever the model or a
        // field is null. A visibility of 0 equals View.VISIBLE, but each visibility is recomputed
        // in the block whose mask also guards where it is applied, so that initial 0 is never
        // used.
        long dirtyFlags = 0;
        int viewModelSendOvertimePlusViewVISIBLEViewGONE = 0;
        int viewModelDigitalConveniencePlusViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelWaitShow = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTakeNumOvertime = null;
        boolean viewModelPickUnpayPlusGet = false;
        androidx.databinding.ObservableBoolean viewModelPickOvertimePlus = null;
        boolean viewModelSendOvertimePlusGet = false;
        int viewModelPickOvertimePlusViewVISIBLEViewGONE = 0;
        boolean viewModelTakePlusGet = false;
        androidx.databinding.ObservableBoolean viewModelRecentlyUsedData = null;
        java.lang.String viewModelSendNumOvertimeGet = null;
        java.lang.String viewModelThirdPartyFcgGet = null;
        java.lang.String viewModelSendNumGet = null;
        int viewModelRecentlyUsedDataViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelMinePayShow = null;
        int viewModelSendPlusViewVISIBLEViewGONE = 0;
        int viewModelThirdPartyShowViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelDigitalConveniencePlus = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelTakeClickCommand = null;
        boolean viewModelWaitShowGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSendNum = null;
        androidx.databinding.ObservableBoolean viewModelSendOvertimePlus = null;
        java.lang.String viewModelMinePayMoneyGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSendPayNum = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelThirdPartyBld = null;
        boolean viewModelSendPayNumPlusGet = false;
        androidx.databinding.ObservableBoolean viewModelSendPayNumPlus = null;
        androidx.databinding.ObservableBoolean viewModelTakePlus = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTakeUnpayNum = null;
        int viewModelSendPayNumPlusViewVISIBLEViewGONE = 0;
        boolean viewModelThirdPartyShowGet = false;
        java.lang.String viewModelTakeUnpayNumGet = null;
        int viewModelWaitShowViewVISIBLEViewGONE = 0;
        boolean viewModelMinePayShowGet = false;
        int viewModelRecentlyUsedDataViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTakeNumGet = null;
        int viewModelPickUnpayPlusViewVISIBLEViewGONE = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTakeNum = null;
        int viewModelTakePlusViewVISIBLEViewGONE = 0;
        boolean viewModelDigitalConveniencePlusGet = false;
        java.lang.String viewModelSendPayNumGet = null;
        int viewModelDigitalFcboxPlusViewVISIBLEViewGONE = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSendNumOvertime = null;
        int viewModelMinePayShowViewVISIBLEViewGONE = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelThirdPartyFcg = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSearchClickCommand = null;
        java.lang.String viewModelTakeNumOvertimeGet = null;
        java.lang.String viewModelThirdPartyBldGet = null;
        androidx.databinding.ObservableBoolean viewModelDigitalFcboxPlus = null;
        boolean viewModelPickOvertimePlusGet = false;
        boolean viewModelDigitalFcboxPlusGet = false;
        androidx.databinding.ObservableBoolean viewModelPickUnpayPlus = null;
        androidx.databinding.ObservableBoolean viewModelThirdPartyShow = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelFcBoxClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelCvStoreClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelUnPayClickCommand = null;
        boolean viewModelRecentlyUsedDataGet = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMinePayClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSendClickCommand = null;
        boolean viewModelSendPlusGet = false;
        // All reads below go through this one reference, even if setViewModel runs during the
        // pass.
        com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelDateViewModel viewModel = mViewModel;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelMinePayMoney = null;
        androidx.databinding.ObservableBoolean viewModelSendPlus = null;

        // Taking and clearing the bits under the lock means a change arriving after this point
        // sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7fffff covers bits 0–22. If none of them is set, nothing is read. The apply tests
        // further down also fail in that case, since each of their masks lies within these bits.
        if ((dirtyFlags & 0x7fffffL) != 0) {


            // waitShow, id 0. Mask 0x600001 is its own bit plus bits 21 and 22, the pattern every
            // block below follows.
            if ((dirtyFlags & 0x600001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.waitShow
                            viewModelWaitShow = viewModel.waitShow;
                        }
                        // Registers the current waitShow object under id 0, replacing any earlier
                        // registration, so that later changes to it reach onFieldChange. If the
                        // model is null, this passes null.
                        updateRegistration(0, viewModelWaitShow);


                        // A null field leaves the value false, so mboundView28 is hidden.
                        if (viewModelWaitShow != null) {
                            // read viewModel.waitShow.get()
                            viewModelWaitShowGet = viewModelWaitShow.get();
                        }
                // Records in the local copy (bits 37 or 38) which branch the ternary takes; the
                // tests later in this method check only bits 0–22.
                if((dirtyFlags & 0x600001L) != 0) {
                    if(viewModelWaitShowGet) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                    // read viewModel.waitShow.get() ? View.VISIBLE : View.GONE
                    viewModelWaitShowViewVISIBLEViewGONE = ((viewModelWaitShowGet) ? (View.VISIBLE) : (View.GONE));
            }
            // takeNum_overtime, id 1. It feeds text only, so no visibility is derived.
            if ((dirtyFlags & 0x600002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.takeNum_overtime
                            viewModelTakeNumOvertime = viewModel.takeNum_overtime;
                        }
                        updateRegistration(1, viewModelTakeNumOvertime);


                        if (viewModelTakeNumOvertime != null) {
                            // read viewModel.takeNum_overtime.get()
                            viewModelTakeNumOvertimeGet = viewModelTakeNumOvertime.get();
                        }
            }
            // pickOvertimePlus, id 2; true shows mboundView8.
            if ((dirtyFlags & 0x600004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pickOvertimePlus
                            viewModelPickOvertimePlus = viewModel.pickOvertimePlus;
                        }
                        updateRegistration(2, viewModelPickOvertimePlus);


                        if (viewModelPickOvertimePlus != null) {
                            // read viewModel.pickOvertimePlus.get()
                            viewModelPickOvertimePlusGet = viewModelPickOvertimePlus.get();
                        }
                // Branch record in bits 27 and 28, as for waitShow.
                if((dirtyFlags & 0x600004L) != 0) {
                    if(viewModelPickOvertimePlusGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read viewModel.pickOvertimePlus.get() ? View.VISIBLE : View.GONE
                    viewModelPickOvertimePlusViewVISIBLEViewGONE = ((viewModelPickOvertimePlusGet) ? (View.VISIBLE) : (View.GONE));
            }
            // recentlyUsedData, id 3, yields two opposite visibilities. True shows the recycler
            // view and hides mboundView3, and false does the reverse, so exactly one of them is
            // visible. With a null model the list is hidden and mboundView3 is shown.
            if ((dirtyFlags & 0x600008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.recentlyUsedData
                            viewModelRecentlyUsedData = viewModel.recentlyUsedData;
                        }
                        updateRegistration(3, viewModelRecentlyUsedData);


                        if (viewModelRecentlyUsedData != null) {
                            // read viewModel.recentlyUsedData.get()
                            viewModelRecentlyUsedDataGet = viewModelRecentlyUsedData.get();
                        }
                if((dirtyFlags & 0x600008L) != 0) {
                    // Both branch records are set together, since one value decides both
                    // ternaries.
                    if(viewModelRecentlyUsedDataGet) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                    // read viewModel.recentlyUsedData.get() ? View.VISIBLE : View.GONE
                    viewModelRecentlyUsedDataViewVISIBLEViewGONE = ((viewModelRecentlyUsedDataGet) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.recentlyUsedData.get() ? View.GONE : View.VISIBLE
                    viewModelRecentlyUsedDataViewGONEViewVISIBLE = ((viewModelRecentlyUsedDataGet) ? (View.GONE) : (View.VISIBLE));
            }
            // minePayShow, id 4, controls only the visibility of mboundView19; its click command
            // is bound separately.
            if ((dirtyFlags & 0x600010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.minePayShow
                            viewModelMinePayShow = viewModel.minePayShow;
                        }
                        updateRegistration(4, viewModelMinePayShow);


                        if (viewModelMinePayShow != null) {
                            // read viewModel.minePayShow.get()
                            viewModelMinePayShowGet = viewModelMinePayShow.get();
                        }
                if((dirtyFlags & 0x600010L) != 0) {
                    if(viewModelMinePayShowGet) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                    // read viewModel.minePayShow.get() ? View.VISIBLE : View.GONE
                    viewModelMinePayShowViewVISIBLEViewGONE = ((viewModelMinePayShowGet) ? (View.VISIBLE) : (View.GONE));
            }
            // digitalConveniencePlus, id 5; true shows mboundView27.
            if ((dirtyFlags & 0x600020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.digitalConveniencePlus
                            viewModelDigitalConveniencePlus = viewModel.digitalConveniencePlus;
                        }
                        updateRegistration(5, viewModelDigitalConveniencePlus);


                        if (viewModelDigitalConveniencePlus != null) {
                            // read viewModel.digitalConveniencePlus.get()
                            viewModelDigitalConveniencePlusGet = viewModelDigitalConveniencePlus.get();
                        }
                if((dirtyFlags & 0x600020L) != 0) {
                    if(viewModelDigitalConveniencePlusGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read viewModel.digitalConveniencePlus.get() ? View.VISIBLE : View.GONE
                    viewModelDigitalConveniencePlusViewVISIBLEViewGONE = ((viewModelDigitalConveniencePlusGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The commands are plain fields, not observables, so they are read only when bit 21 or
            // 22 is set. Replacing a command on the same model after binding reaches the views
            // only through setViewModel or invalidateAll.
            if ((dirtyFlags & 0x600000L) != 0) {

                // With a null model all seven commands stay null and are still passed on below.
                if (viewModel != null) {
                    // read the click commands of viewModel
                    viewModelTakeClickCommand = viewModel.takeClickCommand;
                    viewModelSearchClickCommand = viewModel.searchClickCommand;
                    viewModelFcBoxClickCommand = viewModel.fcBoxClickCommand;
                    viewModelCvStoreClickCommand = viewModel.cvStoreClickCommand;
                    viewModelUnPayClickCommand = viewModel.unPayClickCommand;
                    viewModelMinePayClickCommand = viewModel.minePayClickCommand;
                    viewModelSendClickCommand = viewModel.sendClickCommand;
                }
            }
            // sendNum, id 6, supplies the text of tvGiveNum.
            if ((dirtyFlags & 0x600040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendNum
                            viewModelSendNum = viewModel.sendNum;
                        }
                        updateRegistration(6, viewModelSendNum);


                        if (viewModelSendNum != null) {
                            // read viewModel.sendNum.get()
                            viewModelSendNumGet = viewModelSendNum.get();
                        }
            }
            // sendOvertimePlus, id 7; true shows mboundView16.
            if ((dirtyFlags & 0x600080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendOvertimePlus
                            viewModelSendOvertimePlus = viewModel.sendOvertimePlus;
                        }
                        updateRegistration(7, viewModelSendOvertimePlus);


                        if (viewModelSendOvertimePlus != null) {
                            // read viewModel.sendOvertimePlus.get()
                            viewModelSendOvertimePlusGet = viewModelSendOvertimePlus.get();
                        }
                if((dirtyFlags & 0x600080L) != 0) {
                    if(viewModelSendOvertimePlusGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read viewModel.sendOvertimePlus.get() ? View.VISIBLE : View.GONE
                    viewModelSendOvertimePlusViewVISIBLEViewGONE = ((viewModelSendOvertimePlusGet) ? (View.VISIBLE) : (View.GONE));
            }
            // sendPayNum, id 8, supplies the text of tvSendPayNum.
            if ((dirtyFlags & 0x600100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendPayNum
                            viewModelSendPayNum = viewModel.sendPayNum;
                        }
                        updateRegistration(8, viewModelSendPayNum);


                        if (viewModelSendPayNum != null) {
                            // read viewModel.sendPayNum.get()
                            viewModelSendPayNumGet = viewModelSendPayNum.get();
                        }
            }
            // thirdParty_bld, id 9, supplies the text of tvDigitalConvenience.
            if ((dirtyFlags & 0x600200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.thirdParty_bld
                            viewModelThirdPartyBld = viewModel.thirdParty_bld;
                        }
                        updateRegistration(9, viewModelThirdPartyBld);


                        if (viewModelThirdPartyBld != null) {
                            // read viewModel.thirdParty_bld.get()
                            viewModelThirdPartyBldGet = viewModelThirdPartyBld.get();
                        }
            }
            // sendPayNumPlus, id 10; true shows mboundView18.
            if ((dirtyFlags & 0x600400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendPayNumPlus
                            viewModelSendPayNumPlus = viewModel.sendPayNumPlus;
                        }
                        updateRegistration(10, viewModelSendPayNumPlus);


                        if (viewModelSendPayNumPlus != null) {
                            // read viewModel.sendPayNumPlus.get()
                            viewModelSendPayNumPlusGet = viewModelSendPayNumPlus.get();
                        }
                if((dirtyFlags & 0x600400L) != 0) {
                    if(viewModelSendPayNumPlusGet) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                    // read viewModel.sendPayNumPlus.get() ? View.VISIBLE : View.GONE
                    viewModelSendPayNumPlusViewVISIBLEViewGONE = ((viewModelSendPayNumPlusGet) ? (View.VISIBLE) : (View.GONE));
            }
            // takePlus, id 11; true shows mboundView6.
            if ((dirtyFlags & 0x600800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.takePlus
                            viewModelTakePlus = viewModel.takePlus;
                        }
                        updateRegistration(11, viewModelTakePlus);


                        if (viewModelTakePlus != null) {
                            // read viewModel.takePlus.get()
                            viewModelTakePlusGet = viewModelTakePlus.get();
                        }
                if((dirtyFlags & 0x600800L) != 0) {
                    if(viewModelTakePlusGet) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                    // read viewModel.takePlus.get() ? View.VISIBLE : View.GONE
                    viewModelTakePlusViewVISIBLEViewGONE = ((viewModelTakePlusGet) ? (View.VISIBLE) : (View.GONE));
            }
            // takeUnpayNum, id 12, supplies the text of tvPickUnpay.
            if ((dirtyFlags & 0x601000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.takeUnpayNum
                            viewModelTakeUnpayNum = viewModel.takeUnpayNum;
                        }
                        updateRegistration(12, viewModelTakeUnpayNum);


                        if (viewModelTakeUnpayNum != null) {
                            // read viewModel.takeUnpayNum.get()
                            viewModelTakeUnpayNumGet = viewModelTakeUnpayNum.get();
                        }
            }
            // takeNum, id 13, supplies the text of tvGetNum.
            if ((dirtyFlags & 0x602000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.takeNum
                            viewModelTakeNum = viewModel.takeNum;
                        }
                        updateRegistration(13, viewModelTakeNum);


                        if (viewModelTakeNum != null) {
                            // read viewModel.takeNum.get()
                            viewModelTakeNumGet = viewModelTakeNum.get();
                        }
            }
            // sendNum_overtime, id 14, supplies the text of tvSendNumOvertime.
            if ((dirtyFlags & 0x604000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendNum_overtime
                            viewModelSendNumOvertime = viewModel.sendNum_overtime;
                        }
                        updateRegistration(14, viewModelSendNumOvertime);


                        if (viewModelSendNumOvertime != null) {
                            // read viewModel.sendNum_overtime.get()
                            viewModelSendNumOvertimeGet = viewModelSendNumOvertime.get();
                        }
            }
            // thirdParty_fcg, id 15, supplies the text of tvDigitalFcbox.
            if ((dirtyFlags & 0x608000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.thirdParty_fcg
                            viewModelThirdPartyFcg = viewModel.thirdParty_fcg;
                        }
                        updateRegistration(15, viewModelThirdPartyFcg);


                        if (viewModelThirdPartyFcg != null) {
                            // read viewModel.thirdParty_fcg.get()
                            viewModelThirdPartyFcgGet = viewModelThirdPartyFcg.get();
                        }
            }
            // digitalFcboxPlus, id 16; true shows mboundView24.
            if ((dirtyFlags & 0x610000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.digitalFcboxPlus
                            viewModelDigitalFcboxPlus = viewModel.digitalFcboxPlus;
                        }
                        updateRegistration(16, viewModelDigitalFcboxPlus);


                        if (viewModelDigitalFcboxPlus != null) {
                            // read viewModel.digitalFcboxPlus.get()
                            viewModelDigitalFcboxPlusGet = viewModelDigitalFcboxPlus.get();
                        }
                if((dirtyFlags & 0x610000L) != 0) {
                    if(viewModelDigitalFcboxPlusGet) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                    // read viewModel.digitalFcboxPlus.get() ? View.VISIBLE : View.GONE
                    viewModelDigitalFcboxPlusViewVISIBLEViewGONE = ((viewModelDigitalFcboxPlusGet) ? (View.VISIBLE) : (View.GONE));
            }
            // pickUnpayPlus, id 17; true shows mboundView11.
            if ((dirtyFlags & 0x620000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pickUnpayPlus
                            viewModelPickUnpayPlus = viewModel.pickUnpayPlus;
                        }
                        updateRegistration(17, viewModelPickUnpayPlus);


                        if (viewModelPickUnpayPlus != null) {
                            // read viewModel.pickUnpayPlus.get()
                            viewModelPickUnpayPlusGet = viewModelPickUnpayPlus.get();
                        }
                if((dirtyFlags & 0x620000L) != 0) {
                    if(viewModelPickUnpayPlusGet) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                    // read viewModel.pickUnpayPlus.get() ? View.VISIBLE : View.GONE
                    viewModelPickUnpayPlusViewVISIBLEViewGONE = ((viewModelPickUnpayPlusGet) ? (View.VISIBLE) : (View.GONE));
            }
            // thirdPartyShow, id 18; true shows the section mboundView21.
            if ((dirtyFlags & 0x640000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.thirdPartyShow
                            viewModelThirdPartyShow = viewModel.thirdPartyShow;
                        }
                        updateRegistration(18, viewModelThirdPartyShow);


                        if (viewModelThirdPartyShow != null) {
                            // read viewModel.thirdPartyShow.get()
                            viewModelThirdPartyShowGet = viewModelThirdPartyShow.get();
                        }
                if((dirtyFlags & 0x640000L) != 0) {
                    if(viewModelThirdPartyShowGet) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                    // read viewModel.thirdPartyShow.get() ? View.VISIBLE : View.GONE
                    viewModelThirdPartyShowViewVISIBLEViewGONE = ((viewModelThirdPartyShowGet) ? (View.VISIBLE) : (View.GONE));
            }
            // minePayMoney, id 19, supplies the text of txtUnpayMoney.
            if ((dirtyFlags & 0x680000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.minePayMoney
                            viewModelMinePayMoney = viewModel.minePayMoney;
                        }
                        updateRegistration(19, viewModelMinePayMoney);


                        if (viewModelMinePayMoney != null) {
                            // read viewModel.minePayMoney.get()
                            viewModelMinePayMoneyGet = viewModelMinePayMoney.get();
                        }
            }
            // sendPlus, id 20. Mask 0x700000 is its bit 0x100000 plus bits 21 and 22.
            if ((dirtyFlags & 0x700000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendPlus
                            viewModelSendPlus = viewModel.sendPlus;
                        }
                        updateRegistration(20, viewModelSendPlus);


                        if (viewModelSendPlus != null) {
                            // read viewModel.sendPlus.get()
                            viewModelSendPlusGet = viewModelSendPlus.get();
                        }
                if((dirtyFlags & 0x700000L) != 0) {
                    if(viewModelSendPlusGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // read viewModel.sendPlus.get() ? View.VISIBLE : View.GONE
                    viewModelSendPlusViewVISIBLEViewGONE = ((viewModelSendPlusGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Apply phase: each test repeats the mask of its read block, so a view is touched only
        // when its value was just recomputed. The recycler view and mboundView3 share one mask
        // because both come from recentlyUsedData.
        if ((dirtyFlags & 0x600008L) != 0) {
            // api target 1

            this.fragmentPanelDataRv.setVisibility(viewModelRecentlyUsedDataViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelRecentlyUsedDataViewGONEViewVISIBLE);
        }
        // Passes each clickable row and its command to ViewAdapter.onClickCommand. The commands
        // change only on a new model or a full invalidation, matching the read block above.
        if ((dirtyFlags & 0x600000L) != 0) {
            // api target 1

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelSearchClickCommand, false);
            // mboundView19's command binding and its minePayShow visibility are set independently,
            // so hiding the row leaves this command in place.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, viewModelMinePayClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView22, viewModelFcBoxClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView25, viewModelCvStoreClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelUnPayClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlDeliveryNum, viewModelSendClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlPickNum, viewModelTakeClickCommand, false);
        }
        // Visibility from pickUnpayPlus, computed in the id 17 block.
        if ((dirtyFlags & 0x620000L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(viewModelPickUnpayPlusViewVISIBLEViewGONE);
        }
        // Visibility from sendPlus, computed in the id 20 block.
        if ((dirtyFlags & 0x700000L) != 0) {
            // api target 1

            this.mboundView14.setVisibility(viewModelSendPlusViewVISIBLEViewGONE);
        }
        // Visibility from sendOvertimePlus, computed in the id 7 block.
        if ((dirtyFlags & 0x600080L) != 0) {
            // api target 1

            this.mboundView16.setVisibility(viewModelSendOvertimePlusViewVISIBLEViewGONE);
        }
        // Visibility from sendPayNumPlus, computed in the id 10 block.
        if ((dirtyFlags & 0x600400L) != 0) {
            // api target 1

            this.mboundView18.setVisibility(viewModelSendPayNumPlusViewVISIBLEViewGONE);
        }
        // Visibility from minePayShow, computed in the id 4 block.
        if ((dirtyFlags & 0x600010L) != 0) {
            // api target 1

            this.mboundView19.setVisibility(viewModelMinePayShowViewVISIBLEViewGONE);
        }
        // Visibility from thirdPartyShow, computed in the id 18 block.
        if ((dirtyFlags & 0x640000L) != 0) {
            // api target 1

            this.mboundView21.setVisibility(viewModelThirdPartyShowViewVISIBLEViewGONE);
        }
        // Visibility from digitalFcboxPlus, computed in the id 16 block.
        if ((dirtyFlags & 0x610000L) != 0) {
            // api target 1

            this.mboundView24.setVisibility(viewModelDigitalFcboxPlusViewVISIBLEViewGONE);
        }
        // Visibility from digitalConveniencePlus, computed in the id 5 block.
        if ((dirtyFlags & 0x600020L) != 0) {
            // api target 1

            this.mboundView27.setVisibility(viewModelDigitalConveniencePlusViewVISIBLEViewGONE);
        }
        // Visibility from waitShow, computed in the id 0 block.
        if ((dirtyFlags & 0x600001L) != 0) {
            // api target 1

            this.mboundView28.setVisibility(viewModelWaitShowViewVISIBLEViewGONE);
        }
        // Visibility from takePlus, computed in the id 11 block.
        if ((dirtyFlags & 0x600800L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(viewModelTakePlusViewVISIBLEViewGONE);
        }
        // Visibility from pickOvertimePlus, computed in the id 2 block.
        if ((dirtyFlags & 0x600004L) != 0) {
            // api target 1

            this.mboundView8.setVisibility(viewModelPickOvertimePlusViewVISIBLEViewGONE);
        }
        // Text setters begin here. Each passes the value read this pass, which is null when the
        // model or the field is null.
        if ((dirtyFlags & 0x600200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDigitalConvenience, viewModelThirdPartyBldGet);
        }
        // Text of tvDigitalFcbox from thirdParty_fcg (id 15).
        if ((dirtyFlags & 0x608000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDigitalFcbox, viewModelThirdPartyFcgGet);
        }
        // Text of tvGetNum from takeNum (id 13).
        if ((dirtyFlags & 0x602000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetNum, viewModelTakeNumGet);
        }
        // Text of tvGiveNum from sendNum (id 6).
        if ((dirtyFlags & 0x600040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiveNum, viewModelSendNumGet);
        }
        // Text of tvPickOvertime from takeNum_overtime (id 1).
        if ((dirtyFlags & 0x600002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickOvertime, viewModelTakeNumOvertimeGet);
        }
        // Text of tvPickUnpay from takeUnpayNum (id 12).
        if ((dirtyFlags & 0x601000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickUnpay, viewModelTakeUnpayNumGet);
        }
        // Text of tvSendNumOvertime from sendNum_overtime (id 14).
        if ((dirtyFlags & 0x604000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendNumOvertime, viewModelSendNumOvertimeGet);
        }
        // Text of tvSendPayNum from sendPayNum (id 8).
        if ((dirtyFlags & 0x600100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendPayNum, viewModelSendPayNumGet);
        }
        // Text of txtUnpayMoney from minePayMoney (id 19), the last bound view.
        if ((dirtyFlags & 0x680000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUnpayMoney, viewModelMinePayMoneyGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.waitShow
        flag 1 (0x2L): viewModel.takeNum_overtime
        flag 2 (0x4L): viewModel.pickOvertimePlus
        flag 3 (0x8L): viewModel.recentlyUsedData
        flag 4 (0x10L): viewModel.minePayShow
        flag 5 (0x20L): viewModel.digitalConveniencePlus
        flag 6 (0x40L): viewModel.sendNum
        flag 7 (0x80L): viewModel.sendOvertimePlus
        flag 8 (0x100L): viewModel.sendPayNum
        flag 9 (0x200L): viewModel.thirdParty_bld
        flag 10 (0x400L): viewModel.sendPayNumPlus
        flag 11 (0x800L): viewModel.takePlus
        flag 12 (0x1000L): viewModel.takeUnpayNum
        flag 13 (0x2000L): viewModel.takeNum
        flag 14 (0x4000L): viewModel.sendNum_overtime
        flag 15 (0x8000L): viewModel.thirdParty_fcg
        flag 16 (0x10000L): viewModel.digitalFcboxPlus
        flag 17 (0x20000L): viewModel.pickUnpayPlus
        flag 18 (0x40000L): viewModel.thirdPartyShow
        flag 19 (0x80000L): viewModel.minePayMoney
        flag 20 (0x100000L): viewModel.sendPlus
        flag 21 (0x200000L): viewModel
        flag 22 (0x400000L): null
        flag 23 (0x800000L): viewModel.sendOvertimePlus.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.sendOvertimePlus.get() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.digitalConveniencePlus.get() ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.digitalConveniencePlus.get() ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.pickOvertimePlus.get() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.pickOvertimePlus.get() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.recentlyUsedData.get() ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): viewModel.recentlyUsedData.get() ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): viewModel.sendPlus.get() ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): viewModel.sendPlus.get() ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): viewModel.thirdPartyShow.get() ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): viewModel.thirdPartyShow.get() ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): viewModel.sendPayNumPlus.get() ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): viewModel.sendPayNumPlus.get() ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): viewModel.waitShow.get() ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): viewModel.waitShow.get() ? View.VISIBLE : View.GONE
        flag 39 (0x8000000000L): viewModel.recentlyUsedData.get() ? View.GONE : View.VISIBLE
        flag 40 (0x10000000000L): viewModel.recentlyUsedData.get() ? View.GONE : View.VISIBLE
        flag 41 (0x20000000000L): viewModel.pickUnpayPlus.get() ? View.VISIBLE : View.GONE
        flag 42 (0x40000000000L): viewModel.pickUnpayPlus.get() ? View.VISIBLE : View.GONE
        flag 43 (0x80000000000L): viewModel.takePlus.get() ? View.VISIBLE : View.GONE
        flag 44 (0x100000000000L): viewModel.takePlus.get() ? View.VISIBLE : View.GONE
        flag 45 (0x200000000000L): viewModel.digitalFcboxPlus.get() ? View.VISIBLE : View.GONE
        flag 46 (0x400000000000L): viewModel.digitalFcboxPlus.get() ? View.VISIBLE : View.GONE
        flag 47 (0x800000000000L): viewModel.minePayShow.get() ? View.VISIBLE : View.GONE
        flag 48 (0x1000000000000L): viewModel.minePayShow.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
