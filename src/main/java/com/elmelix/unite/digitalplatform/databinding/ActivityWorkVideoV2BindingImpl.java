/*
 * Binds the work-video layout to a WorkVideoModel, and drives only the like icon: its drawable
 * follows the model's islike observable, and its click goes to the model's likeClick command. A
 * bitmask of dirty flags records what changed: 0x1 for the contents of islike, 0x2 for the view
 * model reference and 0x4 for a full invalidate. Setters and change callbacks set these bits and
 * request a rebind. executeBindings later takes and clears the mask under the object lock and
 * redoes only the bindings whose bits are set.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityWorkVideoV2BindingImpl extends ActivityWorkVideoV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout boundRoot;

    static {
        sIncludes = null;
        // Maps views that have ids but no expressions to their slots in the bindings array; slots
        // 0 and 1 are not listed, and the constructor reads the root from slot 0 and ivLike from
        // slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_net, 2);
        sViewsWithIds.put(R.id.v_placeholder, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.tv_video_title, 6);
        sViewsWithIds.put(R.id.tv_like_num, 7);
        sViewsWithIds.put(R.id.layoutRefresh, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
        sViewsWithIds.put(R.id.layout_no_data, 10);
        sViewsWithIds.put(R.id.iv_empty, 11);
    }

    public ActivityWorkVideoV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWorkVideoV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields watched: only viewModel.islike, registered as
        // local field 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[3]
                , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[2]
        );
        this.ivLike.setTag(null);
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Queues the first binding pass so the icon is set before any variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 alone passes both the 0x7 and the 0x6 checks in
            // executeBindings, so every binding is redone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.viewModel, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.video.WorkVideoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.video.WorkVideoModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 passes both the 0x7 drawable check and the 0x6 click check, so a new model
            // refreshes the icon and its listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (islike, from updateRegistration(0, ...)) is registered, so any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIslike((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIslike(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIslike, int fieldId) {
        // Only a BR._all notification counts. The 0x1 it sets reruns the drawable binding but not
        // the click binding, since 0x1 lies outside 0x6.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the mask under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIslike = null;
        com.elmelix.unite.digitalplatform.module.video.WorkVideoModel viewModel = mViewModel;
        java.lang.Boolean ViewModelIsliked = null;
        BindingCommand viewModelLikeClick = null;
        boolean viewModelIslikeGet = false;
        android.graphics.drawable.Drawable likeDrawable = null;
        int likeDrawableRes = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.islike
                    ViewModelIslike = viewModel.islike;
                }
            // Registration is redone on each pass, so after a model swap the new model's islike
            // field is the one observed.
            updateRegistration(0, ViewModelIslike);


            // When viewModel or islike is null, ViewModelIsliked stays null and safeUnbox turns it
            // into false, so the unlike drawable is shown.
            if (ViewModelIslike != null) {
                // read viewModel.islike.get()
                ViewModelIsliked = ViewModelIslike.get();
            }

                // read safeUnbox(viewModel.islike.get())
                viewModelIslikeGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsliked);
            // Records the branch taken, 0x10 for liked and 0x8 otherwise; both bits lie outside
            // the 0x7 and 0x6 masks tested below.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIslikeGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.islike.get() ? @drawable/video_like : @drawable/video_unlike
                likeDrawableRes = viewModelIslikeGet ? R.drawable.video_like : R.drawable.video_unlike;

                // read viewModel.islike.get() ? @drawable/video_like : @drawable/video_unlike
                likeDrawable = getDrawableFromResource(ivLike, likeDrawableRes);

            // A change to islike alone (0x1) keeps the existing click listener; the command is
            // read again only on a model change or a full invalidate.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.likeClick
                viewModelLikeClick = viewModel.likeClick;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLike, likeDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.ivLike, viewModelLikeClick, false);
        }
    }
}
