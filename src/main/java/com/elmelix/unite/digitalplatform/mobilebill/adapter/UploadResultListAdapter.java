/*
 * Shows upload results in a list, one row per bean with its date and an approval status label
 * derived from an integer state. The caller replaces the whole list through setmUploadResultBeans.
 * The adapter is not notified of that change here, so refreshing the view is left to whoever calls
 * the setter.
 */
package com.elmelix.unite.digitalplatform.mobilebill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.bean.UploadResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传审批结果列表的 Adapter
 */
public class UploadResultListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts empty so the list shows zero rows before any data arrives; the setter may still put
     * null here, which getItemCount tolerates.
     */
    private List<UploadResultBean> mUploadResultBeans = new ArrayList<>();

    public UploadResultListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<UploadResultBean> getmUploadResultBeans() {
        return mUploadResultBeans;
    }

    public void setmUploadResultBeans(List<UploadResultBean> mUploadResultBeans) {
        this.mUploadResultBeans = mUploadResultBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mobile_bill_result_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder mHolder = (ViewHolder) viewHolder;
        final UploadResultBean uploadResultBeans = mUploadResultBeans.get(i);
        mHolder.tvBillUploadDate.setText(uploadResultBeans.getDate() );
        // State 5 shows "审批通过" and 6 shows "审批不通过". Every other value, for example 0 or 7, falls
        // to the default "审批中".
        switch (uploadResultBeans.getState()) {
        case 5:
            mHolder.tvMobileUploadResultState.setText("审批通过");
            break;
        case 6:
            mHolder.tvMobileUploadResultState.setText("审批不通过");
            break;
        default:
            mHolder.tvMobileUploadResultState.setText("审批中");
        }

    }

    /**
     * 用来获取共有多少个有效的子项
     */
    @Override
    public int getItemCount() {
        return mUploadResultBeans == null ? 0 : mUploadResultBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBillUploadDate, tvMobileUploadResultState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBillUploadDate = itemView.findViewById(R.id.tv_bill_upload_date);
            tvMobileUploadResultState = itemView.findViewById(R.id.tv_mobile_upload_result_state);
        }
    }
}
