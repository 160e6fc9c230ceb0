/*
 * Shows app entrances from a list of ItemModel in a RecyclerView, with drag reordering through
 * ItemTouchCallback and an edit mode. In normal mode, a tap that passes the FastClickUtils
 * throttle records a click count, sets the model's source type and launches the app. The grab-task
 * market entry also posts an event to HomeItemObervable that turns its red dot off. In edit mode a
 * gray overlay is drawn on each row and taps launch nothing. setListData, clean and setEditMode
 * only change state; the caller has to notify the adapter for the rows to redraw.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmelix.unite.business.utils.FastClickUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.ItemTouchCallback;
import com.elmelix.unite.digitalplatform.utils.AppClickCountUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynamicAppAdapter extends RecyclerView.Adapter<DynamicAppAdapter.DynamicAppViewHolder> implements ItemTouchCallback.ItemTouchAdapter {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setListData is called.
     */
    private List<ItemModel> observableList = new ArrayList<>();
    private Context mContext;
    private boolean isEditMode;

    public DynamicAppAdapter(Context context) {
        this.mContext = context;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    /**
     * Keeps the given list by reference. Later reorders and clean act directly on the caller's
     * list.
     */
    public void setListData(List<ItemModel> listData) {
        this.observableList = listData;
    }

    /**
     * Empties the held list in place. Since setListData keeps a reference, this also empties the
     * list the caller passed in.
     */
    public void clean() {
        observableList.clear();
    }

    @Override
    public DynamicAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_body_entrance_mine_new, viewGroup, false);
        return new DynamicAppViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DynamicAppViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        //通过模型对象绑定数据
        final ItemModel model = observableList.get(position);
        viewHolder.tvName.setText(model.itemName);
        drawableTopForModule(viewHolder.ivIcon, model);
        // The edit-mode overlay is set only during binding, so a change made with setEditMode
        // appears on rows once they are rebound.
        viewHolder.vGrayBg.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        viewHolder.ivRedDot.setVisibility(model.redDotVisible ? View.VISIBLE : View.GONE);
        viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtils reports as too quick are dropped before any launch
                // logic runs.
                if (FastClickUtils.isFastClick()) return;
                if (model != null) {
                    if (!isEditMode) { //非编辑模式，才启动
                        // For the grab-task market entry, posts a HomeItemBean keyed by that
                        // service id with redDotVisible false, so observers of HomeItemObervable
                        // can hide its red dot.
                        if (HomeItemObervable.GRAB_TASK_MARKET_ITEM.equals(model.serviceId)) {
                            HomeItemObervable.HomeItemBean itemBean = new HomeItemObervable.HomeItemBean
                                    .Builder()
                                    .redDotVisible(false)
                                    .localDefaultServiceId(HomeItemObervable.GRAB_TASK_MARKET_ITEM)
                                    .build(HomeItemObervable.GRAB_TASK_MARKET_ITEM);
                            HomeItemObervable.getInstance().postValue(itemBean);
                        }
                        AppClickCountUtils.setClickCount(model.itemName, model.serviceId);
                        // The source type is written onto the model object itself just before
                        // startApp, so the item keeps that value after the launch.
                        model.sourceType = 4;
                        model.startApp(mContext);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return observableList.size();
    }


    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Moves the item by swapping neighbours, so every item in between shifts one place. For
        // example, from 1 to 3 swaps (1,2) and then (2,3): the moved item ends at index 3 and the
        // old items at 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(observableList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(observableList, i, i - 1);
            }
        }
        // Reports one move to the RecyclerView, so it can animate the change without rebinding the
        // whole list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
    }


    /**
     * Looks up the row's child views once when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    class DynamicAppViewHolder extends RecyclerView.ViewHolder {
        View vGrayBg;
        RelativeLayout rlContent;
        ImageView ivIcon;
        TextView tvName;
        ImageView ivRedDot;
        ImageView ivClose;

        public DynamicAppViewHolder(View itemView) {
            super(itemView);
            vGrayBg = itemView.findViewById(R.id.v_gray_bg);
            rlContent = itemView.findViewById(R.id.rl_content);
            ivIcon = itemView.findViewById(R.id.icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivRedDot = itemView.findViewById(R.id.redDot);
            ivClose = itemView.findViewById(R.id.icon_close);
        }
    }

    /**
     * Loads the entrance icon with Glide, using a placeholder while loading. The itemTopImg object
     * is preferred over itemTopImgUrl. If neither is set, no load is started.
     */
    public void drawableTopForModule(ImageView itemTopImg, ItemModel model) {
        if (model != null) {
            if (model.itemTopImg != null) {
                Glide.with(itemTopImg.getContext()).load(model.itemTopImg)
                        .placeholder(R.mipmap.icon_courierm_home_mark)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemTopImg);
            } else if (!TextUtils.isEmpty(model.itemTopImgUrl)) {
                Glide.with(itemTopImg.getContext()).load(model.itemTopImgUrl)
                        .placeholder(R.mipmap.icon_courierm_home_mark)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemTopImg);
            }
        }
    }

}
