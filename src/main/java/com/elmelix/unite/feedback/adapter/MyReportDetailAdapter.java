/*
 * Shows the processing history of one feedback report. Each row maps an operation type code to a
 * status label, plus a default message used when the entry has no operation content. A single
 * evaluation flag, set through setEvaluate, decides how the appraise button looks on OT30 rows,
 * the only rows that show it. A listener set before binding receives row clicks by current
 * position and appraise clicks with no position; setnotify swaps the list and redraws all rows.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.JobHistoryBean;

import java.util.List;

public class MyReportDetailAdapter extends RecyclerView.Adapter<MyReportDetailAdapter.DetailViewHolder> {
    private Context mContext;
    private List<JobHistoryBean> reportBeanList;
    private AdapterItemClickListener itemClickListener;
    /**
     * Shared by every OT30 row: when true, their appraise buttons read as already evaluated and
     * are disabled.
     */
    private boolean isEvaluate = false;

    public MyReportDetailAdapter(Context context, List<JobHistoryBean> reportBeans) {
        this.mContext = context;
        this.reportBeanList = reportBeans;
    }

    public void setOnItemsclickListener(AdapterItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DetailViewHolder holder, int position) {
        JobHistoryBean reportBean = reportBeanList.get(position);
        String type;
        type = reportBean.getOperationType();
        // The button is hidden first because holders are reused; without this, a row recycled from
        // an OT30 entry would keep showing the button.
        holder.appraiseButton.setVisibility(View.GONE);
        // type is dereferenced directly, so an entry with a null operation type throws here; codes
        // are compared exactly and case-sensitively.
        if (type.equals("OT00")) {
            holder.textStatus.setText("已提交");
            if (StringUtils.isEmpty(reportBean.getOperationContent())) {
                holder.textContent.setText("已成功提交，等待处理中。");
            } else {
                holder.textContent.setText(reportBean.getOperationContent());
            }

        } else if (type.equals("OT10") || type.equals("OT11") || type.equals("OT20")) {

            // Three codes share this label and fallback message; for example, an OT11 entry with
            // empty content shows the processing label and the follow-up message.
            holder.textStatus.setText("处理中");
            if (StringUtils.isEmpty(reportBean.getOperationContent())) {
                holder.textContent.setText("反馈跟进中。");
            } else {
                holder.textContent.setText(reportBean.getOperationContent());
            }
        } else if (type.equals("OT30")) {

            holder.textStatus.setText("已处理");

            holder.appraiseButton.setVisibility(View.VISIBLE);
            // Selected and enabled are flipped together, so the button's look and whether it can
            // be clicked always match the flag.
            if (isEvaluate) {
                holder.appraiseButton.setSelected(false);
                holder.appraiseButton.setText("已评价");
                holder.appraiseButton.setEnabled(false);
            } else {
                holder.appraiseButton.setSelected(true);
                holder.appraiseButton.setText("评价");
                holder.appraiseButton.setEnabled(true);
            }
            if (StringUtils.isEmpty(reportBean.getOperationContent())) {
                holder.textContent.setText("处理完成。");
            } else {
                holder.textContent.setText(reportBean.getOperationContent());
            }

        } else if (type.equals("OT01")) {

            holder.textStatus.setText("已处理");

            if (StringUtils.isEmpty(reportBean.getOperationContent())) {
                holder.textContent.setText("该问题不属于客户声音，请在使用反馈中提交。");
            } else {
                holder.textContent.setText(reportBean.getOperationContent());
            }
        } else if (type.equals("OT02")) {
            holder.textStatus.setText("已修改");

            if (StringUtils.isEmpty(reportBean.getOperationContent())) {
                holder.textContent.setText("反馈已成功修改。");
            } else {
                holder.textContent.setText(reportBean.getOperationContent());
            }
        } else {
            // Any code not listed above, including an empty string, falls here and is shown as
            // still being processed.
            holder.textStatus.setText("处理中");
            if (StringUtils.isEmpty(reportBean.getOperationContent())) {
                holder.textContent.setText("问题正在处理中，请耐心等待。");
            } else {
                holder.textContent.setText(reportBean.getOperationContent());
            }
        }
        // Whatever StringUtils treats as empty is shown as an empty string, so the operator view
        // is always overwritten.
        holder.processName.setText(StringUtils.isEmpty(reportBean.getOperationEmpNo()) ? "" : reportBean.getOperationEmpNo());
        holder.textTime.setText(reportBean.getOperationTm());

        // Both handlers are attached only when a listener exists at bind time; the appraise
        // handler passes no position, so the receiver cannot tell which row's button was pressed.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
            holder.appraiseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onAppraiseClick();
                }
            });
        }
    }

    /**
     * Only stores the flag; rows already on screen keep their old button state until they are
     * bound again, for example through setnotify.
     */
    public void setEvaluate(boolean isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    /**
     * Replaces the list reference and redraws all rows; a null list would make getItemCount throw.
     */
    public void setnotify(List<JobHistoryBean> reportBeans) {
        this.reportBeanList = reportBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reportBeanList.size();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        private TextView textStatus;
        private TextView textContent;
        private TextView textTime;
        private TextView processName;
        private TextView appraiseButton;

        public DetailViewHolder(View itemView) {
            super(itemView);

            textStatus = itemView.findViewById(R.id.text_status);
            textContent = itemView.findViewById(R.id.text_content);
            textTime = itemView.findViewById(R.id.text_time);
            processName = itemView.findViewById(R.id.process_name);
            appraiseButton = itemView.findViewById(R.id.appraise_button);
        }
    }

    public interface AdapterItemClickListener {
        void onItemClick(int pos);

        void onAppraiseClick();
    }
}
