/*
 * Keeps a login-screen layout in step with a LoginRegisterForgetPwdVM. The view model's netStatus
 * text and netEnable flag drive one status TextView's text and visibility, and versionInfo fills
 * tvVersionCode. Each change is tracked as a bit in mDirtyFlags. Observable-field callbacks,
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, re-registers listeners on the current fields and
 * updates only the views whose bits were set. Text typed into the status view flows back into
 * netStatus through an inverse listener, which the first full pass installs.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityLoginRegisterBindingImpl extends ActivityLoginRegisterBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to fixed slots (4 and 5) of the bindings array built by mapBindings;
        // the constructor reads those slots back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 4);
        sViewsWithIds.put(R.id.tv_logo_name, 5);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout innerLayout;
    private final android.widget.TextView netStatusText;
    /**
     * Bit meaning: 0x1 netEnable changed, 0x2 versionInfo changed, 0x4 netStatus changed, 0x10
     * view model replaced, 0x20 full refresh. The -1 start value never reaches executeBindings,
     * because the constructor's invalidateAll overwrites it with 0x20.
     */
    private long mDirtyFlags = -1L;

    // writes the text typed into netStatusText back into viewModel.netStatus
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Runs when the user edits netStatusText and reads its current text as a String.
            String netStatusTextandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(netStatusText);
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM viewModel = mViewModel;

            boolean viewModelNonnull0 = false;

            viewModelNonnull0 = (viewModel) != (null);
            // If the view model or its netStatus field is null, the typed text is dropped.
            if (viewModelNonnull0) {

                com.elmelix.unite.business.base.databinding.TextObservableField viewModelNetStatus = viewModel.netStatus;

                if ((viewModelNetStatus) != (null)) {
                    viewModelNetStatus.set(netStatusTextandroidTextString);
                }
            }
        }
    };

    public ActivityLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the length of the bindings array: slots 0–3 hold tagged views read by the private
        // constructor, and slots 4–5 are filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding tracks, matching local ids 0–2 in
        // onFieldChange and updateRegistration; bindings[2] becomes the base class's
        // tvVersionCode.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view, leaving the view's tag free for
        // other use.
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.netStatusText = (android.widget.TextView) bindings[3];
        this.netStatusText.setTag(null);
        this.tvVersionCode.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first binding pass; without it no view would show view-model data until
        // some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits; this is harmless because
                // 0x20 is inside every mask tested in executeBindings (0x37, 0x31, 0x34, 0x32,
                // 0x20), so one bit refreshes everything.
                mDirtyFlags = 0x20L;
        }
        // Only schedules executeBindings; the views are not touched during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false, so callers can tell that this layout does not declare
        // that variable.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(android.view.View View) {
        // No dirty bit is set and no rebind is requested, since executeBindings never reads mView.
        mView = View;
    }

    @Override
    public void setViewModel(com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask, so a new view model causes all three fields to be
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are those passed to updateRegistration in executeBindings: 0 netEnable, 1
        // versionInfo, 2 netStatus. A true result tells the base class that the change needs a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVersionInfo((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelNetStatus((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetEnable(androidx.databinding.ObservableField<java.lang.Boolean> viewModelNetEnable, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty; other property ids are
        // ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionInfo(com.elmelix.unite.business.base.databinding.TextObservableField viewModelVersionInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetStatus(com.elmelix.unite.business.base.databinding.TextObservableField viewModelNetStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNetStatusGet = null;
        java.lang.String viewModelVersionInfoGet = null;
        int viewModelNetEnableViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNetEnable = null;
        com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM viewModel = mViewModel;
        java.lang.Boolean viewModelNetEnableGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelVersionInfo = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelNetStatus = null;
        boolean viewModelNetEnableGetBoolean = false;

        // Example: netStatus alone changed, so dirtyFlags is 0x4. Here 0x4 & 0x37 is nonzero. 0x31
        // misses it, 0x34 matches and 0x32 misses, so only netStatus is read, and only the setText
        // for netStatusText runs below.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netEnable
                        viewModelNetEnable = viewModel.netEnable;
                    }
                // Moves the change listener for local id 0 onto the current field; passing null
                // when there is no view model removes the old registration.
                updateRegistration(0, viewModelNetEnable);


                // If either the view model or netEnable is null, the value stays null and
                // safeUnbox turns it into false.
                if (viewModelNetEnable != null) {
                    // read viewModel.netEnable.get()
                    viewModelNetEnableGet = viewModelNetEnable.get();
                }
                // read viewModel.netEnable.get()
                viewModelNetEnableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNetEnableGet);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelNetEnableGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.netEnable.get() ? View.GONE : View.VISIBLE
                    viewModelNetEnableViewGONEViewVISIBLE = ((viewModelNetEnableGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netStatus
                        viewModelNetStatus = viewModel.netStatus;
                    }
                // Re-registering on each pass keeps the listener on whichever netStatus object the
                // current view model holds.
                updateRegistration(2, viewModelNetStatus);


                if (viewModelNetStatus != null) {
                    // read viewModel.netStatus.get()
                    viewModelNetStatusGet = viewModelNetStatus.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionInfo
                        viewModelVersionInfo = viewModel.versionInfo;
                    }
                updateRegistration(1, viewModelVersionInfo);


                if (viewModelVersionInfo != null) {
                    // read viewModel.versionInfo.get()
                    viewModelVersionInfoGet = viewModelVersionInfo.get();
                }
            }
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so a
        // value just written back by the inverse listener does not loop.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.netStatusText, viewModelNetStatusGet);
        }
        // netEnable true hides the status text (GONE); false, or a null view model or field, shows
        // it.
        if ((dirtyFlags & 0x31L) != 0) {

            this.netStatusText.setVisibility(viewModelNetEnableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full refresh (0x20), which is set by invalidateAll from the
            // constructor. The watcher has no before, on or after callbacks, only the inverse
            // listener that writes text back to netStatus.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.netStatusText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionCode, viewModelVersionInfoGet);
        }
    }
}
