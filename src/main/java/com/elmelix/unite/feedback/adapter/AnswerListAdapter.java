package com.elmelix.unite.feedback.adapter;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;

/**
 * Lists feedback entries with title, subtitle, content, answer and unread state; the item click
 * listener is fixed at construction.
 */
public class AnswerListAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {

    public AnswerListAdapter(OnItemClickListener itemClickListener) {
        super(R.layout.adapter_answer_list);
        setOnItemClickListener(itemClickListener);
    }

    /**
     * Every branch sets visibility and colour on both paths, because recycled holders keep
     * whatever the previous item set.
     */
    @Override
    protected void convert(BaseViewHolder holder, FeedBackBean item) {
        if (!StringUtils.isEmpty(item.getTitle())) {
            String title = item.getTitle();
            // Example: "【A】B,C" gives main title "B" and subtitle "C". The subtitle is everything
            // after the first comma, so "【A】B,C,D" gives "C,D".
            String[] titles = title.trim().split(",");
            String[] titleTrim = titles[0].trim().split("】");
            holder.setText(R.id.text_title, titleTrim[1]);
            holder.getView(R.id.text_feed_sub_title).setVisibility(titles.length > 1 ? View.VISIBLE : View.GONE);
            if (titles.length > 1) {
                holder.setText(R.id.text_feed_sub_title, title.substring(titles[0].length() + 1));
            }
        } else {
            holder.setText(R.id.text_title, mContext.getString(R.string.other_problem));
            holder.getView(R.id.text_feed_sub_title).setVisibility(View.GONE);
        }
        holder.setText(R.id.text_content, item.getTaskContent());
        if (!StringUtils.isEmpty(item.getProcessContent())) {
            // Concatenating turns the parsed HTML into a plain String, so tags are removed and no
            // styling is kept.
            holder.setText(R.id.text_answer, mContext.getString(R.string.feedback_hint_answer_shot, "") + Html.fromHtml(item.getProcessContent()));
        } else {
            holder.setText(R.id.text_answer, mContext.getString(R.string.feedback_hint_noanswer));
        }
        // Items without a task sequence number never show the unread badge and always use
        // comm_color5. Otherwise the read flag picks both the badge and the colour.
        if (StringUtils.isEmpty(item.getTaskSeqNumber())) {
            holder.getView(R.id.image_unread).setVisibility(View.GONE);
            holder.setTextColor(R.id.text_title, mContext.getResources().getColor(R.color.comm_color5));
            holder.setTextColor(R.id.text_content, mContext.getResources().getColor(R.color.comm_color5));
        } else {
            holder.getView(R.id.image_unread).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
            holder.setTextColor(R.id.text_title, mContext.getResources().getColor(item.isRead() ? R.color.comm_color6 : R.color.comm_color5));
            holder.setTextColor(R.id.text_content, mContext.getResources().getColor(item.isRead() ? R.color.comm_color6 : R.color.comm_color5));
        }
    }
}
