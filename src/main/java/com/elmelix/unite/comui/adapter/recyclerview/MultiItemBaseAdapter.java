/*
 * Extends BaseAdapter so that each item can pick its own layout through a MultiItemTypeSupport.
 * getItemViewType asks the support for a type based on the data index and item, after skipping the
 * header position. onCreateViewHolder then turns that type into a layout id through the same
 * support. When no support is given, both methods fall back to the single-layout behaviour of
 * BaseAdapter.
 */
package com.elmelix.unite.comui.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.comui.adapter.BaseViewHolder;

import java.util.List;

public abstract class MultiItemBaseAdapter<T> extends BaseAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemBaseAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this(context,datas,null,multiItemTypeSupport);
    }
    public MultiItemBaseAdapter(Context context, List<T> datas, View header, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The layout id is -1 because item layouts come from mMultiItemTypeSupport.
        super(context, datas,header, -1);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(mMultiItemTypeSupport == null) { //没有设置多类型
            return super.onCreateViewHolder(parent,viewType);
        }

        // Types returned by the support must not equal TYPE_HEADER, or a data item would be given
        // the header view.
        if(viewType == TYPE_HEADER){ //头部
            return new BaseViewHolder(mHeader);
        }else{
            int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
            View itemView = mInflater.inflate(layoutId, parent, false);
            return new BaseViewHolder( itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(mMultiItemTypeSupport == null) { //没有设置多类型
            return super.getItemViewType(position);
        }

        if(mHeader != null){
            if(position == 0){
                return TYPE_HEADER;
            }else{
                // With a header, position 4 asks for the type of mDatas.get(3) at index 3.
                return mMultiItemTypeSupport.getItemViewType(position-1, mDatas.get(position-1));
            }
        }else{
            return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
        }
    }

}
