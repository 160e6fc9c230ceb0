/*
 * Shows a list of file beans, one row per bean with its file name and a checkbox, and keeps a
 * shared MutableLiveData list of selected beans in step with the boxes. The caller supplies the
 * rows through setmSearchFileBeans and the selection holder through setmSelectListBinding. Both
 * must be set before rows are bound, because the checkbox listener reads mSelectList without a
 * null check. Binding reads the selection to set each box, and toggling a box adds its bean to
 * that same list or removes it.
 */
package com.elmelix.unite.digitalplatform.mobilebill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.bean.SearchFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Excel 文件查找列表的 Adapter
 */
public class SearchExcelListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchFileBean> mSearchFileBeans;

    public List<SearchFileBean> mSelectListTemp = new ArrayList<>();
    /**
     * 已选中的文件列表
     */
    public MutableLiveData<List<SearchFileBean>> mSelectList;

    public SearchExcelListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<SearchFileBean> getmSearchFileBeans() {
        return mSearchFileBeans;
    }

    public void setmSearchFileBeans(List<SearchFileBean> mSearchFileBeans) {
        this.mSearchFileBeans = mSearchFileBeans;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_excel_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder mHolder = (ViewHolder) viewHolder;
        // Position i is always below getItemCount, so a null bean list yields zero rows and this
        // line is never reached.
        final SearchFileBean searchFileBean = mSearchFileBeans.get(i);
        //显示文件名
        mHolder.mTvFileName.setText(searchFileBean.getFileName());
        //选中文件
        mHolder.mCbSelectExcel.setOnCheckedChangeListener(null);
        // A box is ticked only when a selection list exists and contains this bean, compared with
        // equals; an empty or missing list leaves every box unticked.
        mHolder.mCbSelectExcel.setChecked(mSelectList != null && mSelectList.getValue() != null
                && mSelectList.getValue().contains(searchFileBean));
        mHolder.mCbSelectExcel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The list is created on the first toggle. Only this setValue notifies observers;
                // later adds and removes change the same list in place.
                if (mSelectList.getValue() == null) {
                    mSelectList.setValue(new ArrayList<SearchFileBean>());
                }
                //如果选中了
                if (isChecked) {
                    mSelectList.getValue().add(searchFileBean);
                } else {
                    if (mSelectList.getValue().contains(searchFileBean)) {
                        mSelectList.getValue().remove(searchFileBean);
                    }
                }
            }
        });
    }

    /**
     * 用来获取共有多少个有效的子项
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return mSearchFileBeans == null ? 0 : mSearchFileBeans.size();
    }

    /**
     * 设置 Adapter对象 中的 MutableLiveData
     *
     * @param Select_DataList
     */
    public void setmSelectListBinding(MutableLiveData<List<SearchFileBean>> Select_DataList) {
        mSelectList = Select_DataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //是否选中
        private CheckBox mCbSelectExcel;
        //excel 文件名
        private TextView mTvFileName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCbSelectExcel = itemView.findViewById(R.id.cb_select_excel);
            mTvFileName = itemView.findViewById(R.id.tv_file_name);
        }
    }
}
