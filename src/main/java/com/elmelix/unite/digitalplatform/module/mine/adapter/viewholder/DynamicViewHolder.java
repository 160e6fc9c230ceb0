/*
 * Shows one titled group of app items as a three-column grid nested in an outer list, with a
 * bottom bar that animates the grid between a collapsed and an expanded height. The bound bean
 * holds the state: isExpand, startHeight and finalHeight drive the animations, while
 * observableList and appType drive saving. Tapping the bar calls notifyLayoutAnim, which picks
 * expand or collapse. Drag reordering is switched on only when expansion finishes, and each
 * finished drag writes the new order to the preferences store matching appType. The constructor
 * runs initView before any bind, since binding uses the adapter and drag callback created there.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.binding.viewadapter.recyclerview.FixedFullyGridLayoutManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.OtherAppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.homepage.utils.PDAppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.ItemTouchCallback;
import com.elmelix.unite.digitalplatform.module.mine.adapter.DynamicAppAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.MineFragmentBean;
import com.elmelix.unite.digitalplatform.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DynamicViewHolder extends RecyclerView.ViewHolder {
    MineFragmentBean fragmentBean;

    public TextView tvTitle;//标签

    /**
     * Drag callback shared with the touch helper; its drag flag follows isExpand, so items can be
     * reordered only while the grid is expanded.
     */
    private ItemTouchCallback callback;
    public RecyclerView innerRelView;//内层RecycleView


    private Animation animation;
    public RelativeLayout rlBottom;//底部收起展开
    public TextView tvBottomTips;// 更多应用
    public ImageView ivArrow;
    private GridItemDecoration divider;
    private DynamicAppAdapter appAdapter;
    private FixedFullyGridLayoutManager gridLayoutManager;
    public int type;
    public Context mContext;
    /**
     * Outer list holding this row; collapse scrolls it back to this row.
     */
    private RecyclerView outerRelView;

    public void setFragmentBean(MineFragmentBean fragmentBean) {
        this.fragmentBean = fragmentBean;

        tvTitle.setText(fragmentBean.typeName);

        setDynamicData(fragmentBean.getListData());
        setBottomStatus();
    }

    private void setDynamicData(List<ItemModel> list) {
        if(appAdapter!=null){
            appAdapter.setListData(list);
        }
    }

    private void setBottomStatus() {
        // Runs on every bind, so a recycled holder takes its drag state and label from the new
        // bean rather than the previous one.
        callback.setDragEnable(fragmentBean.isExpand);
        if (fragmentBean.isExpand) {
            tvBottomTips.setText("收起");
        } else {
            tvBottomTips.setText("更多应用");
            // A collapsed arrow sits at 180 degrees, the start of the expand animation's 180 to
            // 360 sweep.
            ivArrow.setRotation(180);
        }
    }

    public DynamicViewHolder(View itemView, RecyclerView outerRelView) {
        super(itemView);
        mContext = itemView.getContext();
        this.outerRelView = outerRelView;
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        innerRelView = (RecyclerView) itemView.findViewById(R.id.tag_recyclerview);
        rlBottom = (RelativeLayout) itemView.findViewById(R.id.rl_bottom);
        tvBottomTips = (TextView) itemView.findViewById(R.id.tv_bottom_tips);
        ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);


        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyLayoutAnim();
            }
        });
        initView();
    }

    private void initView() {
        appAdapter = new DynamicAppAdapter(mContext);
        // Three columns; with scrolling off and auto-measure on, the grid takes its full content
        // height and the outer list does the scrolling.
        gridLayoutManager = new FixedFullyGridLayoutManager(innerRelView.getContext(), 3);
        //禁止内部RecyclerView滑动
        gridLayoutManager.setScrollEnabled(false);
        gridLayoutManager.setAutoMeasureEnabled(true);
        divider = new GridItemDecoration.Builder(itemView.getContext()).setHorizontalSpan(R.dimen.x1).setVerticalSpan(R.dimen.y1)
                .setColorResource(R.color.color_ebebeb).setShowLastLine(false).build();
        callback = new ItemTouchCallback(appAdapter,mContext);


        initRecycleDragModel(callback);


        innerRelView.setLayoutManager(gridLayoutManager);
        innerRelView.addItemDecoration(divider);
        innerRelView.setAdapter(appAdapter);
        // Nested scrolling is off for the same reason, so scroll gestures go to the outer list.
        innerRelView.setNestedScrollingEnabled(false);


    }


    private void initRecycleDragModel(ItemTouchCallback callback) {
        callback.setOnDragListener(new ItemTouchCallback.OnDragListener() {
            @Override
            public void onStartDrag() {
                // Edit mode stays on for the length of a drag and is switched off in onFinishDrag.
                appAdapter.setEditMode(true);


            }

            @Override
            public void onFinishDrag() {
                appAdapter.setEditMode(false);
                // Every finished drag persists the order, so a reordering survives rebinding.
                saveListOrder();

            }
        });

        // Drag starts disabled; only the last frame of the expand animation enables it.
        callback.setDragEnable(false);
        callback.setSwipeEnable(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(innerRelView);
    }

    /**
     * 保存应用顺序
     * 当应用顺序发生改变时，需要调用此方法保存顺序
     */
    public void saveListOrder() {
        Log.e("mmc","saveListOrder");
        // Locks on the class object, which all holders share, so saves from different rows never
        // run at the same time.
        synchronized (DynamicViewHolder.class) {
            List<String> strlist = new ArrayList<>();
            List<String> cachelist = new ArrayList<>();
            // Removes duplicates by serviceId, keeping the first: items [Mail s1, Map s2, Mail s1]
            // save [Mail, Map]. The stored values are item names, not ids.
            for (ItemModel itemModel : fragmentBean.observableList) {
                if (cachelist.contains(itemModel.serviceId)) {
                    continue;
                }
                cachelist.add(itemModel.serviceId);
                strlist.add(itemModel.itemName);
            }
            // appType 1 saves to the PD list store; any other value saves to the other store.
            if(fragmentBean.appType==1){
                PDAppListSharedPreferences.saveAppList(strlist);
            }else{
                OtherAppListSharedPreferences.saveAppList(strlist);
            }

        }
    }

    /**
     * 通知布局动画
     */
    public void notifyLayoutAnim() {

        // Toggles on the current isExpand, which collapse clears only on its last frame.
        if (fragmentBean.isExpand) {
            collapse();
        } else {
            expand();
        }
    }

    private void expand() {
        // The flag is set and the list reloaded before animating, so getListData is read with
        // isExpand already true while the grid grows.
        fragmentBean.isExpand = true;
        setDynamicData(fragmentBean.getListData());
        // Growth distance, e.g. startHeight 200 and finalHeight 600 give 400.
        int canReduceHeight = fragmentBean.finalHeight - fragmentBean.startHeight;
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT rather than finalHeight so the
                // grid fits its real content; the label and drag switch only then.
                if (interpolatedTime == 1) {
                    tvBottomTips.setText("收起");
                    callback.setDragEnable(true);

                    innerRelView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    //这里的innerLayoutHeight最大为finalHeight=canReduceHeight+startHeight
                    innerRelView.getLayoutParams().height = (int) (canReduceHeight * interpolatedTime) + fragmentBean.startHeight;
                }
                innerRelView.requestLayout();

                if (ivArrow != null) {
                    // The arrow turns from 180 degrees at the start to 360 at the end.
                    float rotation = interpolatedTime * 180 + 180;
                    ivArrow.setRotation(rotation);
                }

            }

            @Override
            public boolean willChangeBounds() {
                // Declares that the view bounds change on each frame, which this animation does by
                // resizing the grid.
                return true;
            }
        };
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(500);
        innerRelView.startAnimation(animation);
    }

    private void collapse() {
        // Collapse always starts from finalHeight, whatever height the wrapped grid had.
        int initialHeight = fragmentBean.finalHeight;
        int canReduceHeight = fragmentBean.finalHeight - fragmentBean.startHeight;
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    tvBottomTips.setText("更多应用");
                    callback.setDragEnable(false);
                    // The collapsed state and the reloaded list take effect only on the last
                    // frame, after the grid has shrunk.
                    fragmentBean.isExpand = false;
                    setDynamicData(fragmentBean.getListData());
                    innerRelView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // innerLayoutHeight最小为initialHeight-canReduceHeight=startHeight
                    innerRelView.getLayoutParams().height = initialHeight - (int) (canReduceHeight * interpolatedTime);
                }
                innerRelView.requestLayout();

                if (ivArrow != null) {
                    // Turns from 0 to 180 degrees, ending where setBottomStatus places a collapsed
                    // arrow.
                    float rotation = interpolatedTime * 180;
                    ivArrow.setRotation(rotation);
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(500);
        innerRelView.startAnimation(animation);
        //如果不是最后一项，则滚动到该项位置
        if (checkObjEmpty() && outerRelView.getAdapter().getItemCount() != getAdapterPosition() + 1) {
            outerRelView.smoothScrollToPosition(getAdapterPosition());
        }
    }


    /**
     * Returns true only when outerRelView and its adapter are both non-null, which the scroll in
     * collapse needs.
     */
    private boolean checkObjEmpty() {
        if (outerRelView == null || outerRelView.getAdapter() == null) {
            return false;
        }
        return true;
    }


}
