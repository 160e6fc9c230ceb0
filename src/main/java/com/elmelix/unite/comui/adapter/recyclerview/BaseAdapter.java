/*
 * Adapts a list of T to a RecyclerView that inflates one item layout and can put a single header
 * view at adapter position 0. With a header, getItemCount adds one and getItemViewType returns
 * TYPE_HEADER for position 0. onCreateViewHolder wraps the header view itself for that type and
 * inflates mLayoutId for all others. onBindViewHolder shifts each later position back by one to
 * get the data index, which it passes to the subclass's convert and to the click and long-click
 * listeners.
 */
package com.elmelix.unite.comui.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.adapter.BaseViewHolder;

import java.util.List;

/**
 * recyclerView 通用adapter
 *1.添加了header的功能。
 *2.添加了点击和长按事件。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected int mLayoutId;
    /**
     * Kept by reference, not copied, so changes to the caller's list show up after the usual
     * notify calls.
     */
    protected List<T> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;


    protected OnItemClickListener<T> onItemClickListener;
    protected OnLongClickListener<T> onLongClickListener;

    /**
     * Null means no header; when set, this one View instance backs the only header holder.
     */
    protected final View mHeader;

    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder; subclasses that add
     * their own types must avoid these values.
     */
    protected static final int TYPE_HEADER = 10000;
    protected static final int TYPE_ITEM = 20000;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }
    public interface OnLongClickListener<T> {
        void onLongClick(View view, int position, T item);
    }

    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        this(context,datas,null,layoutId);
    }
    public BaseAdapter(Context context, List<T> datas, View header, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mHeader = header;
        this.mLayoutId = layoutId;
        // The inflater is built once here and reused for every item view.
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener<T> onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == TYPE_HEADER){ //头部
            return new BaseViewHolder(mHeader);
        }else{ //普通控件
            // Passing the parent with attachToRoot false lets the item layout's params be resolved
            // against the RecyclerView, which attaches the view itself.
            View itemView = mInflater.inflate(mLayoutId, parent, false);
            return new BaseViewHolder( itemView);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mHeader != null) {
            //如果有头部，则数据源要比adapter的position-1
            if (position > 0) {
                convert(holder, mDatas.get(position - 1), position - 1);
                setListener(holder,position - 1);
            }
        }else{
            convert(holder, mDatas.get(position), position);
            setListener(holder, position);
        }
    }

    /**
     * The listeners capture the data index at bind time, not the adapter position, and read the
     * item from mDatas only when the click happens.
     */
    private void setListener(final BaseViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v, position, mDatas.get(position));
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onLongClickListener!=null){
                    onLongClickListener.onLongClick(v, position, mDatas.get(position));
                }
                // Returning false leaves the long press unconsumed, so the normal click listener
                // can also run when the finger lifts.
                return false;
            }
        });
    }


    /*
     * 判断是否是头部
     */
    public boolean isHeaderView(int position) {
        // Read by HeaderGridManager to make the header span a whole grid row.
        return mHeader != null && position == 0;
    }

    /*
     * 抽象方法，具体业务操作由子类继承实现
     */
    public abstract void convert(BaseViewHolder holder, T data, int position);


    /**
     * 根据position返回ViewType，有头部时第0项为头部类型
     *
     */
    @Override
    public int getItemViewType(int position) {

        if (mHeader == null) {
            return TYPE_ITEM;
        } else if(position == 0){
            return TYPE_HEADER;
        }else{
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty; for example, 5 items plus a header give a count of 6, and a
        // header alone gives 1.
        int count = mDatas != null ? mDatas.size() : 0;

        if (mHeader != null) {
            count++;
        }
        return count;
    }
}
