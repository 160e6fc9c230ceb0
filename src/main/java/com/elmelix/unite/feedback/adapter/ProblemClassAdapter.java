/*
 * Lists problem categories by name, with a trailing icon chosen by the entry's level and selection
 * value. Rows whose level is "3" show an empty or a checked circle, depending on whether the
 * select value is 0; all other levels show an arrow. notifyDataItem moves the selection from one
 * index to another and redraws just those two rows.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.ProblemClassBean;

public class ProblemClassAdapter extends BaseRecyclerViewAdapter<ProblemClassBean> {

    public ProblemClassAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_problem_class_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder mHolder = (ViewHolder) viewHolder;
        ProblemClassBean problemClassBean = getList().get(position);
        if (problemClassBean == null) {
            return;
        }
        String name = problemClassBean.getFeedbackName();
        mHolder.mContent.setText(name);
        String level = problemClassBean.getLevel();
        // Comparing from the literal means a null level falls to the arrow branch instead of
        // throwing.
        if ("3".equals(level)) {
            // Any select value other than 0 counts as selected, not only 1.
            if (problemClassBean.getSelect() == 0) {
                mHolder.mSign.setImageResource(R.drawable.ic_baseline_panorama_fish_eye_24);
            } else {
                mHolder.mSign.setImageResource(R.drawable.ic_baseline_check_circle_24);
            }
        } else {
            mHolder.mSign.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24);
        }
        onItemClickListener(mHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mContent;
        public ImageView mSign;

        public ViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content_item);
            mSign = itemView.findViewById(R.id.sign_mark);
        }
    }

    /**
     * Both indices must be within the list or get throws. Clearing runs before marking, so when
     * pre equals last, say both 4, item 4 ends selected and is notified twice.
     */
    public void notifyDataItem(int pre, int last) {
        ProblemClassBean preBean = getList().get(pre);
        if (preBean != null) {
            preBean.setSelect(0);
            notifyItemChanged(pre);
        }
        ProblemClassBean lastBean = getList().get(last);
        if (lastBean != null) {
            lastBean.setSelect(1);
            notifyItemChanged(last);
        }
    }
}
