/*
 * Lists the user's feedback reports, each row showing a status label, the feedback text and the
 * modification time. The caller supplies the list in the constructor and can swap it later with
 * setnotify, which redraws every row. Row clicks go to an optional listener, identified by the
 * row's current position.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.MyReportListBean;

import java.util.List;

public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ListViewHolder> {

    private Context mContext;
    private List<MyReportListBean> reportBeanList;
    private AdapterItemClickListener itemClickListener;

    public MyReportAdapter(Context context, List<MyReportListBean> reportBeans) {
        this.mContext = context;
        this.reportBeanList = reportBeans;
    }

    /**
     * Must be called before rows are bound; rows bound while no listener is set get no click
     * handler until they are bound again.
     */
    public void setOnItemsclickListener(AdapterItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_new, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, int position) {
        MyReportListBean reportBean = reportBeanList.get(position);
        // The checks run in order and stop at the first match, so a bean that is both to be
        // accepted and in follow-up shows the first label; a bean matching none of them gets no
        // status text set.
        if (reportBean.isToBeAccepted()) {
            holder.textStatus.setText("待受理");
        } else if (reportBean.isPendingDisposal() || reportBean.isFollowUp()) {
            holder.textStatus.setText("处理中");
        } else if (reportBean.isComplate()) {
            holder.textStatus.setText("已完成");
        }
        holder.textContent.setText(reportBean.getFeedbackContent());
        holder.textTime.setText(reportBean.getModifyTm());

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows any items moved since the row was bound.
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
        }
    }

    /**
     * Replaces the list reference outright and redraws all rows; the new list must not be null,
     * since getItemCount reads its size.
     */
    public void setnotify(List<MyReportListBean> reportBeans) {
        this.reportBeanList = reportBeans;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return reportBeanList.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView textStatus;
        private TextView textContent;
        private TextView textTime;

        public ListViewHolder(View itemView) {
            super(itemView);
            textStatus = itemView.findViewById(R.id.text_status);
            textContent = itemView.findViewById(R.id.text_content);
            textTime = itemView.findViewById(R.id.text_time);
        }
    }

    public interface AdapterItemClickListener {
        void onItemClick(int pos);
    }
}
