/*
 * Builds the "mine" page as a RecyclerView of MineFragmentBean sections, with each bean's itemType
 * choosing its row type. Type 0 inflates a header, type 1 a banner, and any other value a dynamic
 * module whose holder also receives the outer RecyclerView. Binding dispatches on the holder's
 * class and gives the bean at that position to the holder. setTypeData must be called before the
 * list is laid out, because getItemCount and getItemViewType read mData and dynamic holders take
 * mRecyclerView when they are created.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.adapter.viewholder.BannerViewHolder;
import com.elmelix.unite.digitalplatform.module.mine.adapter.viewholder.DynamicViewHolder;
import com.elmelix.unite.digitalplatform.module.mine.adapter.viewholder.HeaderViewHolder;
import com.elmelix.unite.digitalplatform.module.mine.model.MineFragmentBean;

import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BANNER = 1;
    /**
     * Not final, because getTypeDynamic uses it as a counter.
     */
    public static int TYPE_DYNAMIC = 2;
    private Context mContext;
    private List<MineFragmentBean> mData;
    private RecyclerView mRecyclerView;

    /**
     * Increments the shared static counter and returns the new value. The first call returns 3,
     * the next 4, and so on, so dynamic types stay distinct from each other and from the header
     * and banner types for the life of the process.
     */
    public static int getTypeDynamic() {
        return ++TYPE_DYNAMIC;
    }

    /**
     * Keeps the list by reference. The RecyclerView is handed to dynamic holders created after
     * this call.
     */
    public void setTypeData(List<MineFragmentBean> data, RecyclerView rv) {
        this.mRecyclerView = rv;
        mData = data;
    }

    public MineFragmentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than header or banner falls through to the dynamic layout, including
        // 2 and the values from getTypeDynamic.
        if (viewType == TYPE_HEADER) {
            //引入头部的布局,返回Holder
            View convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_mine_fragment_header, parent, false);
            return new HeaderViewHolder(convertView);
        } else if (viewType == TYPE_BANNER) {
            //引入Banner的布局,返回Holder
            View convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_mine_fragment_banner, parent, false);
            return new BannerViewHolder(convertView);
        } else {
            //引入动态模块的布局
            View convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_mine_fragment_dynamic, parent, false);
            return new DynamicViewHolder(convertView, mRecyclerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        // Checking the holder's class keeps binding consistent with whichever holder
        // onCreateViewHolder created for that view type.
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            MineFragmentBean fragmentBean = mData.get(position);
            headerViewHolder.setFragmentBean(fragmentBean);
        } else if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            MineFragmentBean fragmentBean = mData.get(position);
            bannerViewHolder.setFragmentBean(fragmentBean);
        } else if (viewHolder instanceof DynamicViewHolder) {
            DynamicViewHolder dynamicViewHolder = (DynamicViewHolder) viewHolder;
            MineFragmentBean fragmentBean = mData.get(position);
            dynamicViewHolder.setFragmentBean(fragmentBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
